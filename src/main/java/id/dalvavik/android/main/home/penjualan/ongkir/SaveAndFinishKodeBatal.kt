/*
 * Sets up a forbidding dialog for an unselected package type. It adds no buttons, so the user can
 * close it only by cancelling it.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

object SaveAndFinishJenisPaketKosong : (AlertDialog.Builder) -> Unit {
    override operator fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setMessage(R.string.jenis_paket_pengiriman_harus_dipilih)
        alert.setCancelable(true)
    }
}
