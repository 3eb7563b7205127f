/*
 * Shows a short toast with a second fixed error text on the sales activity.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.toast

fun BasePenjualanActivity.showSecondErrorToast() {
    toast("terjadi kesasalah")
}
