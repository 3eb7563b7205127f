/*
 * Shows a toast asking the user to use the save-order button.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.toast

internal fun BasePenjualanActivity.tampilkanSilakanSimpanPesanan() {
    toast("Silakan gunakan tombol simpan pesanan")
}
