/*
 * Any successful response marks the code as sent in activityVM. An error toasts its errorDetail,
 * which shows "null" when the detail is missing.
 */
package id.dalvavik.android.main.home.penjualan

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener

import id.dalvavik.android.common.toast

class SendCodeToWaListener(private val dialog: KonfirmasiPesananDialog) : StringRequestListener {
    override fun onResponse(response: String?) {
        dialog.activityVM.setKodeSudahDikirim()
    }

    override fun onError(anError: ANError?) {
        dialog.toast(anError?.errorDetail.toString())
    }
}
