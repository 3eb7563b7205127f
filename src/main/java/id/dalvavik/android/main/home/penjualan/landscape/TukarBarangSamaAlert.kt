/*
 * Fills an AlertDialog builder with the dilarang title and the same-item exchange message. OK has
 * no listener, so it only dismisses, and the caller must show the dialog.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

private object TukarBarangSamaAlert: (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setMessage(R.string.tukar_barang_tidak_boleh_sama)
        alert.setPositiveButton("OK", null)
    }
}
