/*
 * Same dialog as SaveAndFinishKurirTidakValid: it has the same title and message, a cancelable
 * setting, and an OK button that only closes it.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

object SaveAndFinishKurirTidakValid2: (AlertDialog.Builder) -> Unit {
    override operator fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setMessage(R.string.kurir_tidak_valid)
        // The null listener means pressing OK takes no further action.
        alert.setPositiveButton(android.R.string.ok, null)
        alert.setCancelable(true)
    }
}
