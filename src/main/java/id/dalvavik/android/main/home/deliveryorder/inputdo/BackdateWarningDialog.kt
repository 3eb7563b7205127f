/*
 * Fills an AlertDialog builder as a cancelable warning that the transaction date cannot be after
 * today.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

object BackdateWarningDialog: (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setCancelable(true)
        builder.setTitle(R.string.dilarang)
        builder.setMessage("Tanggal transaksi tidak boleh maju lebih dari hari ini")
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton("OK", null)
    }
}
