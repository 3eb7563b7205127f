/*
 * Fetches the delivery status of one sale and the outlet's wallet id, and publishes each result as
 * a UiState through its own LiveData. Assigning a non-null statusPengiriman starts loadData on its
 * own. getIdWallet runs only when a caller invokes it. Both requests post a JSON body from
 * Util.createJsonPostBody with the selected outlet id, using the client from Tls12SocketFactory.
 * Each callback replaces its LiveData value with a STATE_LOAD_DONE state that carries the message
 * and success flag.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState

import org.json.JSONObject

class StatusPengirimanDetailVM:ViewModel(){
    /**
     * The setter stores the value first so that loadData can read it, and it reloads only for
     * non-null values. Setting null leaves the last published states in place.
     */
    var statusPengiriman: StatusPengiriman?=null
        set(value) {
            field=value
            if(value!=null){
                loadData()
            }
        }

    /**
     * On a successful response, obj holds response.gosendStatus, and the loading state copies it
     * forward.
     */
    val statusGosendState= MutableLiveData<UiState>()
    /**
     * Here obj holds the whole response, even when success is false.
     */
    val getIdWalletLiveData= MutableLiveData<UiState>()

    fun loadData(){
        // With no selected sale there is no invoice to ask about, so it returns before any loading
        // state is emitted.
        statusPengiriman?:return
        // Loading state keeps the previously loaded status object
        statusGosendState.value=UiState(UiState.STATE_LOADING).apply {
            obj=statusGosendState.value?.obj
        }
        val body=Util.createJsonPostBody("get_status")
        // If a put fails, the exception is swallowed and the request is still sent with whatever
        // fields were added.
        try {
            body.put("idoutlet",Util.getSelectedOutletId())
            body.put("invoice",statusPengiriman?.nopenjualan)
        } catch (e: Exception) {
        }
        AndroidNetworking.post("https://member.shop-backend.example/api_gosend.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(StatusGosendResponse::class.java,object:ParsedRequestListener<StatusGosendResponse>{
                override fun onResponse(response: StatusGosendResponse?) {
                    // A null response gives the message text "null" and success false.
                    statusGosendState.value=UiState(UiState.STATE_LOAD_DONE,response?.message.toString(),response?.success?:false).apply {
                        // This branch is the only place obj is set. A failed or null response
                        // therefore drops the status that the loading state carried over.
                        if(response!=null && response.success)
                            obj=response.gosendStatus
                    }
                }

                override fun onError(anError: ANError?) {
                    // The error state carries only the error detail text, and obj is not set.
                    statusGosendState.value=UiState(UiState.STATE_LOAD_DONE,anError?.errorDetail.toString())
                }

            })
    }

    fun getIdWallet(){
        getIdWalletLiveData.value=UiState(UiState.STATE_LOADING)
        val body= Util.createJsonPostBody("GET_IDWALLET")
        try {
            body.put("idoutlet",Util.getSelectedOutletId())
        } catch (e: Exception) {
        }
        AndroidNetworking.post("https://api.shop-backend.example/api_app_laporan.php")
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsObject(GetIdWalletResponse::class.java,object:ParsedRequestListener<GetIdWalletResponse>{
                override fun onResponse(response: GetIdWalletResponse?) {
                    // Because success defaults to false, a null response becomes a failed state
                    // whose obj is null.
                    getIdWalletLiveData.value=UiState(UiState.STATE_LOAD_DONE,response?.message.toString(),response?.success ?: false)
                        .apply { obj=response }
                }

                override fun onError(anError: ANError?) {
                    getIdWalletLiveData.value=UiState(UiState.STATE_LOAD_DONE,anError?.errorDetail.toString())
                }

            })
    }


}
