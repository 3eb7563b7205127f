package id.dalvavik.android.main.home.penerimaan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.model.BaseApiResponse

/**
 * The body is the response's own message, so the text comes from the call result, not resources.
 */
internal class PreBackdateResponseAlert(
    private val preBackdateResponse: BaseApiResponse
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder): Unit = builder.run {
        setCancelable(true)
        setTitle(R.string.dilarang)
        setMessage(preBackdateResponse.message)
        setPositiveButton("OK", null)
    }
}
