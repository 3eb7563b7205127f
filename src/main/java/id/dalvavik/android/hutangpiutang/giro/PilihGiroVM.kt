/*
 * Loads a customer's or supplier's giro list by POSTing a JSON body and publishes the result
 * through loadDataState, moving from a loading state to a done state. Search keywords are
 * debounced on the main looper before a reload. Date range and filter fields are read at request
 * time, so they must be set before loadData runs. Selection is toggled in place on the loaded
 * items and read back from the same state.
 */
package id.dalvavik.android.hutangpiutang.giro

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState2
import kotlinx.coroutines.launch
import org.json.JSONObject

class PilihGiroVM : ViewModel() {

    /**
     * Passed to Util.createJsonPostBody as the request type.
     */
    var refTipeGiro = "GET_DAFTARGIRO_PELANGGAN"

    /**
     * Sent as both idpelanggan and idpemasok, so one value serves either lookup.
     */
    var idPelangganOrPemasok = ""

    var limit = 200

    var page = 1

    var filter = FilterListGiro()

    var cariData = ""

    var caritanggalawal = ""

    var caritanggalakhir = ""

    val loadDataState = MutableLiveData<UiState2<List<Giro>>>()

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val searchRunnable by lazy {
        Runnable {
            loadData()
        }
    }

    /**
     * Clears the date range and filter but keeps cariData, limit and page.
     */
    fun refresh() {
        caritanggalawal = ""
        caritanggalakhir = ""
        filter = FilterListGiro()
        loadData()
    }

    /**
     * Each call cancels the pending reload, so typing within 400 ms triggers only one request,
     * with the last keyword.
     */
    fun searchData(keyword : String) {
        cariData = keyword
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400)
    }

    fun loadData() {
        // Carries the previous list into the loading state so the list stays visible while
        // reloading.
        loadDataState.value =
            UiState2<List<Giro>>(UiState2.STATE_LOADING).also {
                it.data = loadDataState.value?.data
            }


        val bodyJSON = Util.createJsonPostBody(refTipeGiro)
        bodyJSON.put("limit", limit)
        bodyJSON.put("page", page)
        bodyJSON.put("caridata", cariData)
        bodyJSON.put("idpelanggan", idPelangganOrPemasok)
        bodyJSON.put("idpemasok", idPelangganOrPemasok)
        bodyJSON.put("caritanggalawal", caritanggalawal)
        bodyJSON.put("caritanggalakhir", caritanggalakhir)

        // filter.toString() must be a JSON object; its keys are copied into the body and replace
        // any same-named key set above.
        val filterJsonObject = JSONObject(filter.toString())
        filterJsonObject.keys().forEach {
            bodyJSON.put(it, filterJsonObject.get(it))
        }


        AndroidNetworking.post("https://member.giroapp.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(bodyJSON)
            .addBodyParameter(filter)
            .build()
            .getAsObject(GiroListResponse::class.java, object : ParsedRequestListener<GiroListResponse> {
                override fun onError(anError: ANError?) {
                    // The previous data is not carried over, so the list clears on error.
                    loadDataState.value =
                        UiState2<List<Giro>>(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())

                }

                override fun onResponse(response: GiroListResponse?) {
                    viewModelScope.launch {

                        loadDataState.value =
                            UiState2<List<Giro>>(UiState2.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false).also {
                                // Data is attached only on success; otherwise it stays null.
                                if (response?.success == true)
                                    it.data = response?.listgiro
                            }
                    }
                }
            })
    }

    fun toggleSelection(position: Int) {
        // position must index the loaded list, or get throws.
        loadDataState.value?.data?.get(position)?.let {
            it.selected = !it.selected
        }
        // Reassigning the same value notifies observers of the in-place change.
        loadDataState.value = loadDataState.value
    }

    fun getSelectedGiroList(): List<Giro> {
        // Empty when nothing has loaded yet.
        return loadDataState.value?.data?.filter { it.selected } ?: emptyList()
    }
}
