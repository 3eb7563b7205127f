/*
 * Shows a short toast with a fixed error text on the sales activity.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.toast

fun BasePenjualanActivity.showErrorToast() {
    toast("Terjadi kesalahan")
}
