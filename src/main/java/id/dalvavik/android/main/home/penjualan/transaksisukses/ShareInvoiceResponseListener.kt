/*
 * Handles the reply to a share-invoice network request by showing the error detail or the server's
 * message as a toast.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import android.widget.Toast
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.toast

class ShareInvoiceResponseListener(val activity: TransaksiSuksesActivity): ParsedRequestListener<BaseApiResponse> {
    override fun onError(anError: ANError?) {
        Toast.makeText(activity, anError?.errorDetail.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(response: BaseApiResponse?) {
        // A null response or an empty message shows no toast.
        if ((response?.message ?: "").isNotEmpty()) {
            activity.toast(response?.message.toString())
        }
    }
}
