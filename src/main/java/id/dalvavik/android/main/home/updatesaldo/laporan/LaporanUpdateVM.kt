/*
 * Fetches the cash/bank update report and publishes it through two LiveData fields. getReport()
 * posts a loading state, builds a JSON body from Util.createJsonPostBody plus every
 * ReportParam.param entry, and sends it with AndroidNetworking over the client from
 * Tls12SocketFactory. A parsed response goes to handlingResult(), which fills each group's total
 * and then posts load-done and the list. An error only posts load-done.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.updatesaldo.laporan.filter.ReportParam

import org.json.JSONObject

class LaporanUpdateVM : ViewModel() {

    /**
     * Holds the groups from the last successful response, with their totals filled in. An error
     * leaves the earlier value in place.
     */
    val laporan = MutableLiveData<List<LaporanUpdateResponse.Parent>>()
    val uiState = MutableLiveData<UiState>()
    var jsonPost = ""

    fun getReport() {

        uiState.postValue(UiState(UiState.STATE_LOADING))
        val json: JSONObject = Util.createJsonPostBody("GET_KASBANK")

        // Filter entries are put after the base body, so a filter key that matches a base key
        // replaces its value.
        ReportParam.param.forEach {
            json.put(it.key, it.value)
        }

        // Keeps the exact body that was sent, readable after getReport() returns.
        jsonPost = json.toString()

        AndroidNetworking
            .post("https://member.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(json)
            .build()
            .getAsObject(LaporanUpdateResponse::class.java, object :
                ParsedRequestListener<LaporanUpdateResponse> {
                override fun onResponse(response: LaporanUpdateResponse?) {
                    if (response != null) {
                        handlingResult(response)
                    }
                }

                override fun onError(anError: ANError?) {
                    uiState.postValue(UiState(UiState.STATE_LOAD_DONE))
                }

            })
    }

    private fun handlingResult(data: LaporanUpdateResponse) {
        val laporans = data.results

        // Each group's total is the sum of its rows' grandTotal. For example, rows of 10000 and
        // -2500 give 7500, and a group with no rows gets 0.0.
        laporans.forEachIndexed { index, s ->
            var total = 0.0
            s.listLaporan.forEach {
                total += it.grandTotal
            }
            s.total = total
            laporans[index] = s
        }

        uiState.postValue(UiState(UiState.STATE_LOAD_DONE))
        laporan.postValue(laporans)
    }
}
