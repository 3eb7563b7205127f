/*
 * Opens the transaction discount dialog by delegating to dialogDiskonTransaksi.
 */
package id.dalvavik.android.main.home.penjualan.landscape

private fun PenjualanLandActivity.tampilDialogDiskon() {
    dialogDiskonTransaksi()
}
