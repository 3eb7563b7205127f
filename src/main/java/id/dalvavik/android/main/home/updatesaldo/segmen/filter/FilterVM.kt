/*
 * Loads the payment types for the filter screen from the backend and publishes them through
 * LiveData. loadTipePembayaran first posts a loading state. It then builds a JSON body from
 * Util.createJsonPostBody plus a ref and a tipe field, and sends it with high priority. The parsed
 * reply fills tipePembayaran with the full objects and namaTipePembayaran with their names, then
 * the done state is posted. All updates use postValue, which may be called from any thread.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.common.TipePembayaran
import org.json.JSONObject

class FilterVM : ViewModel() {

    val tipePembayaran = MutableLiveData<List<TipePembayaran>>()
    val namaTipePembayaran = MutableLiveData<List<String>>()
    val uiState = MutableLiveData<UiState>()

    fun loadTipePembayaran() {
        uiState.postValue(UiState(UiState.STATE_LOADING))
        // Only segmen_penerimaan selects "penerimaan"; any other value of FilterParam.tipe sends
        // "penjualan".
        val tipe = if (FilterParam.tipe == UpdateSaldoParam.segmen_penerimaan)
            "penerimaan" else "penjualan"
        val json: JSONObject = Util.createJsonPostBody("GET_KASBANK")
        json.put("ref", "GET_DAFTARTIPEPEMBAYARAN")
        json.put("tipe", tipe)
        AndroidNetworking.post("https://backend.example/api_kasbank.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(json)
                .build()
                .getAsObject(TipePembayaranResponse::class.java, object :
                        ParsedRequestListener<TipePembayaranResponse?> {
                    override fun onResponse(response: TipePembayaranResponse?) {
                        // Nothing is posted when the parsed response is null.
                        response?.let {
                            this@FilterVM.tipePembayaran.postValue(response.results)
                            // Names are added in results order, so index i in namaTipePembayaran
                            // names item i in tipePembayaran.
                            val list = arrayListOf<String>()
                            val results = response.results
                            results.forEach {
                                val name = it.namaTipePembayaran
                                list.add(name)
                            }
                            namaTipePembayaran.postValue(list)
                            uiState.postValue(UiState(UiState.STATE_LOAD_DONE))
                        }
                    }

                    // The error ends the loading state without touching either list or setting a
                    // message.
                    override fun onError(anError: ANError?) {
                        uiState.postValue(UiState(UiState.STATE_LOAD_DONE))
                    }
                })
    }

}
