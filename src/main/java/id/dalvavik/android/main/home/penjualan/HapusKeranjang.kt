/*
 * Empties every item in a recap's cart, passing true to the clear call.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

internal fun hapusKeranjangRekap(rekap: RekapUi) {
    rekap.hapusSemuaIsiKeranjang(true)
}
