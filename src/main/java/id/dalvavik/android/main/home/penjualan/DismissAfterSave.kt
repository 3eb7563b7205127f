/*
 * Closes the confirmation dialog once a save has finished.
 */
package id.dalvavik.android.main.home.penjualan

fun dismissAfterSave(dialog: KonfirmasiPesananDialog) {
    dialog.dismiss()
}
