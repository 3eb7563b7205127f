/*
 * Holds the settlement report being viewed and sends two requests about it to the same endpoint:
 * one cancels the settlement and one checks whether its account codes are filled.
 * laporanPelunasanPiutang must be set first. Each request then moves its LiveData from loading to
 * done, carrying a message, a success flag and, for a failed check, the first flagged invoice.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan.detail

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
import id.dalvavik.android.hutangpiutang.piutang.pelunasan.LaporanPelunasanPiutang
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PelunasanPiutangDetailVM : ViewModel() {

    /**
     * Both request methods return without changing any state while this is null, so observers
     * never see a loading state.
     */
    var laporanPelunasanPiutang: LaporanPelunasanPiutang? = null
    val pembatalanState by lazy { MutableLiveData<UiState>() }
    val cekKodeCoaTerisiState by lazy { MutableLiveData<UiState2<FakturPembayaranCoaKosong>>() }

    fun batalkanPelunasan() {
        val pp = laporanPelunasanPiutang ?: return
        pembatalanState.value = UiState(UiState.STATE_LOADING)

        // The body is built by Util.createJsonPostBody from the action name, and the payment
        // number is added as nopembayaranpiutang.
        val jsonObject = Util.createJsonPostBody("BATAL_PEMBAYARANPIUTANG")
        jsonObject.put("nopembayaranpiutang", pp.nopembayaranpiutang)

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onError(anError: ANError?) {
                    // Because of toString, a null error becomes the text "null". No success flag
                    // is passed here.
                    pembatalanState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                }

                override fun onResponse(response: BaseApiResponse?) {
                    // A missing response or missing success field is reported as a failure. A
                    // missing message becomes the text "null".
                    pembatalanState.value = UiState(UiState.STATE_LOAD_DONE,
                        response?.message.toString(), response?.success ?: false)
                }
            })
    }

    fun cekKodeCoaTerisiUntukPembatalan() {
        val pp = laporanPelunasanPiutang ?: return
        cekKodeCoaTerisiState.value = UiState2(UiState2.STATE_LOADING)

        val jsonObject = Util.createJsonPostBody("CEK_KODECOA_TERISI")
        val array = JSONArray()
        // The payment number is sent under the key nofaktur, inside a listfaktur array that holds
        // one element.
        val fakturItem = JSONObject(mapOf("nofaktur" to pp.nopembayaranpiutang))
        array.put(fakturItem)
        jsonObject.put("listfaktur", array)
        // Records when the request started, so that a failed check can be held in the loading
        // state for at least one second.
        val start = System.currentTimeMillis()

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .addJSONObjectBody(jsonObject)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(CekPembayaranCoaKosongResponse::class.java, object :
                ParsedRequestListener<CekPembayaranCoaKosongResponse> {
                override fun onError(anError: ANError?) {
                    cekKodeCoaTerisiState.value = UiState2(UiState2.STATE_LOAD_DONE,
                        anError?.errorDetail.toString())
                }

                override fun onResponse(response: CekPembayaranCoaKosongResponse?) {
                    if (response == null || !response.success) {
                        // This runs on an IO coroutine because it may sleep, so the result is
                        // delivered with postValue instead of value.
                        viewModelScope.launch(Dispatchers.IO) {
                            // keep the loading state for at least one second
                            val elapsed = System.currentTimeMillis() - start
                            if (elapsed < 1000) {
                                // Example: a response that arrives after 300 ms waits another 700
                                // ms, while one that arrives after 1200 ms is published at once.
                                delay(1000 - elapsed)
                            }
                            val uiState = UiState2<FakturPembayaranCoaKosong>(UiState2.STATE_LOAD_DONE, "", false)
                            // If the server sent an invoice with an empty account code, the first
                            // one becomes the state's data. Otherwise the failed state is posted
                            // without data.
                            val faktur = response?.listFakturCoaKosong?.getOrNull(0)
                            if (faktur == null) {
                                cekKodeCoaTerisiState.postValue(uiState)
                                return@launch
                            }
                            uiState.data = faktur
                            cekKodeCoaTerisiState.postValue(uiState)
                        }
                    } else {
                        // A successful check is published at once, with no minimum loading time.
                        cekKodeCoaTerisiState.value = UiState2(UiState2.STATE_LOAD_DONE, "", true)
                    }
                }
            })
    }
}
