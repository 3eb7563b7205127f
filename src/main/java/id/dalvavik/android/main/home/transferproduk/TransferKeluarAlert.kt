/*
 * Fills an AlertDialog builder with a cancelable dialog whose title is fixed and whose message
 * comes from the given API response.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.common.model.BaseApiResponse

private class TransferKeluarAlert(private val preBackdateResponse: BaseApiResponse) :
    (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setCancelable(true)
        alert.setTitle(R.string.dilarang)
        alert.setMessage(preBackdateResponse.message)
        // A null listener means tapping OK only dismisses the dialog.
        alert.setPositiveButton("OK", null)
    }
}
