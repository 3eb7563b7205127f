package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.model.BaseApiResponse

/**
 * Any other server message is shown unchanged in the dialog.
 */
fun showBackdateResponseAlert(activity: BasePenjualanActivity, preBackdateResponse: BaseApiResponse) {
    var msg = preBackdateResponse.message
    // A connection error is shown as a hint that backdating needs an online connection
    if (msg.equals("connectionerror", ignoreCase = true)) {
        msg = "Proses backdate harus dalam keadaan internet online"
    }

    activity.alert {
        setCancelable(true)
        setTitle(R.string.dilarang)
        setMessage(msg)
        setPositiveButton("OK", null)
    }
}
