package id.dalvavik.android.main.home.penerimaan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

/**
 * Alert for a receipt date later than today. The OK button only dismisses.
 */
internal object PreBackdateFutureAlert : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder): Unit = builder.run {
        setCancelable(true)
        setTitle(R.string.dilarang)
        setMessage("Tanggal penerimaan tidak boleh maju lebih dari hari ini")
        setPositiveButton("OK", null)
    }
}
