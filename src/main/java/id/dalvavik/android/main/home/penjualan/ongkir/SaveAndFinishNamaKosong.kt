/*
 * Sets up a forbidding dialog for an empty recipient name. It is cancelable, and its OK button
 * only closes it.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

object SaveAndFinishNamaKosong : (AlertDialog.Builder) -> Unit {
    override operator fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setMessage(R.string.nama_penerima_harus_diisi)
        // The null listener means pressing OK takes no further action.
        alert.setPositiveButton(android.R.string.ok, null)
        alert.setCancelable(true)
    }
}
