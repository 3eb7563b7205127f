/*
 * Shows a short toast saying the shopping cart is empty.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.toast

internal fun BasePenjualanActivity.tampilkanKeranjangKosong() {
    toast(getString(R.string.keranjang_belanja_kosong))
}
