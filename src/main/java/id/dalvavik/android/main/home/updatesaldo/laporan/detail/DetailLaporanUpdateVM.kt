/*
 * Holds the report state shared by the detail activity and its fragments, and sends three POST
 * requests to the same endpoint: one for the line items of a record, one for the parent report
 * list and one for a cancellation. Callers set noUpdateSaldo before getData or batalkanLaporan,
 * and getReportParam before getDataParent. Each reply is delivered through postValue, so the
 * callbacks may run on any thread and observers receive the values on the main thread.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.updatesaldo.laporan.LaporanUpdateResponse

import org.json.JSONArray
import org.json.JSONObject

class DetailLaporanUpdateVM: ViewModel() {
    val actionGetData = "get_data"

    /**
     * Key of the record being shown. Both getData and batalkanLaporan send it exactly as set.
     */
    var noUpdateSaldo = ""
    /**
     * Raw JSON text used as the getDataParent body without changes. It must hold a JSON object,
     * because JSONObject throws JSONException on anything else.
     */
    var getReportParam = ""

    var namaOutlet = ""
    var namaKasbank = ""
    /**
     * DetailLaporanRightFragment observes this and replaces its rows on each value.
     */
    val detailLaporan = MutableLiveData<DetailLaporanUpdateResponse>()
    val laporan = MutableLiveData<List<LaporanUpdateResponse.Parent>>()
    val uistate = MutableLiveData<UiState>()

    fun getData() {
        val body = Util.createJsonPostBody("GET_KASBANK")
        with(body) {
            put("ref", "GET_LAPORANUPDATESALDOKASBANK_FAKTUR")
            put("noupdatesaldokasbank", noUpdateSaldo)
        }
        AndroidNetworking.post("https://api.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(DetailLaporanUpdateResponse::class.java, object : ParsedRequestListener<DetailLaporanUpdateResponse>{
                override fun onResponse(response: DetailLaporanUpdateResponse?) {
                    // Posted exactly as received, including a null response.
                    detailLaporan.postValue(response)
                }

                // A failed request posts nothing, so observers keep the last value they had.
                override fun onError(anError: ANError?) {

                }

            })
    }

    fun getDataParent() {
        val body = JSONObject(getReportParam)
        AndroidNetworking.post("https://api.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(LaporanUpdateResponse::class.java, object : ParsedRequestListener<LaporanUpdateResponse>{
                override fun onResponse(response: LaporanUpdateResponse?) {
                    // A null response is dropped, and only its results list is posted.
                    response?.let {
                        laporan.postValue(it.results)
                    }
                }

                override fun onError(anError: ANError?) {

                }

            })
    }

    /**
     * Posts UiState(1) first. It ends with UiState(2): obj = true when errcode is "OK" ignoring
     * case, otherwise the server's message, or the error message on network failure.
     */
    fun batalkanLaporan() {
        uistate.postValue(UiState(UiState.STATE_LOADING))
        val body = Util.createJsonPostBody("GET_KASBANK")
        body.put("ref", "BATAL_UPDATESALDOKASBANK")
        // The request takes a list of records, and exactly one entry, wrapping noUpdateSaldo, is
        // sent.
        body.put("listupdatesaldokasbank", JSONArray().apply {
            val jsonItem = JSONObject().apply {
                put("noupdatesaldokasbank", noUpdateSaldo)
            }
            put(jsonItem)
        })
        body.put("tanggal", Util.getCurrentDateString())

        AndroidNetworking.post("https://api.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse>{
                override fun onResponse(response: BaseApiResponse?) {
                    // A null parsed response falls through to the elvis branch. It ends with the
                    // same fallback text used for network errors.
                    response?.let {
                        if (it.errcode.equals("OK", true)) {
                            uistate.postValue(UiState(UiState.STATE_LOAD_DONE).apply {
                                this.obj = true
                            })
                        } else {
                            uistate.postValue(UiState(UiState.STATE_LOAD_DONE, it.message))
                        }
                    } ?: uistate.postValue(UiState(UiState.STATE_LOAD_DONE, "Terjadi kesalahan"))
                }

                override fun onError(anError: ANError?) {
                    // Uses the fixed fallback text when either the error or its message is null.
                    val res = anError?.message ?: "Terjadi kesalahan"
                    uistate.postValue(UiState(UiState.STATE_LOAD_DONE, res))
                }
            })
    }
}
