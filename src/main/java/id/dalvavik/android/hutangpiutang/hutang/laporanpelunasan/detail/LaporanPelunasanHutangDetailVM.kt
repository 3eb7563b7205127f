/*
 * Runs two server requests for one selected LaporanPelunasanHutang: cancelling the settlement, and
 * checking the account codes before a cancellation. Each request posts a JSON body built by
 * Util.createJsonPostBody with an action name. Each publishes its progress through its own
 * LiveData, first a loading state and then a done state. laporanPelunasanHutang must be set before
 * either call; while it is null, both calls return without emitting anything. Nothing in this
 * class runs the check and the cancellation in sequence, so the caller decides the order.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.hutangpiutang.CekPembayaranCoaKosongResponse
import id.dalvavik.android.hutangpiutang.FakturPembayaranCoaKosong
import id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.LaporanPelunasanHutang
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class LaporanPelunasanHutangDetailVM : ViewModel() {
    /**
     * The !! reads further down depend on the null check made at the start of each request method.
     */
    var laporanPelunasanHutang : LaporanPelunasanHutang?=null

    /**
     * Goes from STATE_LOADING to STATE_LOAD_DONE, carrying the server message and a success flag.
     */
    val pembatalanState = MutableLiveData<UiState>()
    val cekKodeCoaTerisiState = MutableLiveData<UiState2<FakturPembayaranCoaKosong>>()

    fun batalkanPelunasan(){
        if(laporanPelunasanHutang==null) {
            return
        }

        // Assigned with value, so batalkanPelunasan has to be called on the main thread.
        pembatalanState.value = UiState(UiState.STATE_LOADING)

        val body = Util.createJsonPostBody("BATAL_PEMBAYARANHUTANG").apply {
            put("nopembayaranhutang", laporanPelunasanHutang!!.nopembayaranhutang)
        }

        AndroidNetworking.post("https://member.store.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse>{
                override fun onResponse(response: BaseApiResponse?) {
                    // A null response still finishes loading, with the message "null" and success
                    // set to false.
                    pembatalanState.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        response?.message.toString(),
                        response?.success?:false
                    )
                }

                // Network or parsing errors end loading with the error detail text, and the
                // success argument is left to UiState's default.
                override fun onError(anError: ANError?) {
                    pembatalanState.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        anError?.errorDetail.toString()
                    )
                }

            })
    }

    fun cekKodeCoaTerisiUntukPembatalan(){
        if(laporanPelunasanHutang==null) return
        cekKodeCoaTerisiState.value = UiState2(UiState2.STATE_LOADING)

        val body = Util.createJsonPostBody("CEK_KODECOA_TERISI").apply {
            // listfaktur is a one-element array whose nofaktur is filled with the settlement's
            // payment number, nopembayaranhutang.
            put("listfaktur", JSONArray().apply {
                put(JSONObject(
                    mapOf(
                        "nofaktur" to laporanPelunasanHutang!!.nopembayaranhutang
                    )
                ))
            })
        }

        // The start time is used only on the failure path, to hold the loading state for at least
        // one second.
        val start = System.currentTimeMillis()
        AndroidNetworking.post("https://member.store.example/api_hutangpiutang.php")
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(CekPembayaranCoaKosongResponse::class.java,
                object : ParsedRequestListener<CekPembayaranCoaKosongResponse>{
                    override fun onResponse(response: CekPembayaranCoaKosongResponse?) {
                        // A successful check is published at once as done with data true, without
                        // the minimum delay.
                        if(response?.success == true){
                            cekKodeCoaTerisiState.value = UiState2(
                                UiState2.STATE_LOAD_DONE,
                                "",
                                true
                            )
                        }else {
                            // The wait runs in a coroutine on Dispatchers.IO, which is why the
                            // result is sent with postValue instead of value.
                            viewModelScope.launch(Dispatchers.IO) {
                                // keep the loading state visible for at least one second
                                val end = System.currentTimeMillis()
                                // For example, if the reply arrives after 300 ms, the coroutine
                                // waits 700 ms more; if it arrives after 1200 ms, there is no
                                // wait.
                                if(end - start < 1000){
                                    delay(1000 - (end - start))
                                }
                                val data = UiState2<FakturPembayaranCoaKosong>(
                                    UiState2.STATE_LOAD_DONE,
                                    "",
                                    false
                                )
                                val list = response?.listFakturCoaKosong
                                // Only the first invoice in listFakturCoaKosong is attached. A
                                // null response or an empty list leaves data unset, with the flag
                                // false.
                                if (response != null && list.isNullOrEmpty().not()) {
                                    data.data = list!![0]
                                }
                                cekKodeCoaTerisiState.postValue(data)
                            }
                        }
                    }

                    // Errors skip the one-second padding and report the error detail at once, with
                    // the success argument left to its default.
                    override fun onError(anError: ANError?) {
                        cekKodeCoaTerisiState.value = UiState2(
                            UiState2.STATE_LOAD_DONE,
                            anError?.errorDetail.toString(),
                        )
                    }

                }
            )
    }
}
