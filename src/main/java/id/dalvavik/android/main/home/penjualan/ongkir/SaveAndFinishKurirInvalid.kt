/*
 * Sets up a cancelable AlertDialog.Builder with the kurir_tidak_valid message and an OK button
 * whose null listener just closes the dialog.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

object SaveAndFinishKurirInvalid: (AlertDialog.Builder) -> Unit{
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setMessage(R.string.kurir_tidak_valid)
        alert.setPositiveButton(android.R.string.ok, null)
        alert.setCancelable(true)
    }
}
