/*
 * Function object that fills an AlertDialog.Builder with a cancelable error title and a fixed
 * message; the caller still creates and shows the dialog.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

internal object VerifyLocationValidationAlert : (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {
        alert.apply {
            setCancelable(true)
            setTitle(R.string.terjadi_kesalahan)
            setMessage("Tidak berhasil mengambil lokasi sales")
        }
    }
}
