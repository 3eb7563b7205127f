/*
 * Fetches the print data for one delivery order and reports progress through printOutDoLiveData.
 * When offline, getData posts a failure and sends no request. Otherwise it posts Loading, sends a
 * JSON POST with the order number, and posts Success or Failed from the network callback.
 */
package id.dalvavik.android.main.home.deliveryorder.printpreview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.ViewState

class PrintPreviewDoViewModel : ViewModel() {
    /**
     * Written only with postValue, so it may be set from non-main threads; if two posts land
     * before dispatch, observers see only the latest.
     */
    val printOutDoLiveData = MutableLiveData<ViewState<PrintOutDoResponse>>()

    fun getData(numberDo: String) {
        if (!Util.isNetworkConnected()) {
            printOutDoLiveData.postValue(ViewState.Failed("No network"))
            return
        }
        printOutDoLiveData.postValue(ViewState.Loading)
        val body = Util.createJsonPostBody("GET_PRINT_DELIVERYORDER")
        body.put("nodeliveryorder", numberDo)
        AndroidNetworking.post("https://member.shop.example/api_deliveryorder.php")
            .setTag(javaClass.simpleName)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(PrintOutDoResponse::class.java, object : ParsedRequestListener<PrintOutDoResponse> {
                override fun onError(anError: ANError?) {
                    printOutDoLiveData.postValue(ViewState.Failed("Error: ${anError?.message}"))
                }

                override fun onResponse(response: PrintOutDoResponse) {
                    // A reply that parsed can still carry success false, and its message then
                    // becomes the failure text.
                    if (response.success) {
                        printOutDoLiveData.postValue(ViewState.Success(response))
                    } else {
                        printOutDoLiveData.postValue(ViewState.Failed(response.message))
                    }
                }
            })

    }
}
