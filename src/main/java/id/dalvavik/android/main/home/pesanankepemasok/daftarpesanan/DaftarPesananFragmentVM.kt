/*
 * Fetches purchase-order groups from a backend POST, tracks the loading state and marks one
 * selected order. loadDataPesanan builds a JSON body from limit, filter, page and the selected
 * outlet, then sets the state to loading. On a response it hands the groups to applySelected,
 * which flags each order against selectedPesananSimple on a background dispatcher and posts the
 * list. Assigning selectedPesananSimple reruns that marking on the list already held.
 */
package id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class DaftarPesananFragmentVM : ViewModel() {

    /**
     * Moves from loading to done. It is also set to done, with no request made, when there is no
     * network.
     */
    val loadStateLiveData = MutableLiveData<UiState>()
    val daftarPesananParentListLiveData = MutableLiveData<List<DaftarPesananParent>>()


    /**
     * 20 unless changed, and sent as "limit" with each request.
     */
    var limit = DEFAULT_LIMIT
    var filter = ""
    var page = 1
        /**
         * The setter re-marks the current list. Setting null clears every flag, since no order
         * equals null.
         */
        var selectedPesananSimple: DataPesananSimple? = null
        set(value) {
            field = value
            applySelected(daftarPesananParentListLiveData.value)
        }
    fun loadDataPesanan(cancelCurrent: Boolean = false) {
        if (!Util.isNetworkConnected()) {
            loadStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "No network")
            return
        }
        val loadState = loadStateLiveData.value
        // A call made while loading is ignored unless cancelCurrent is set. With it, the in-flight
        // request tagged with this class's simple name is cancelled, and then a new one starts.
        if (loadState?.state == UiState.STATE_LOADING && !cancelCurrent)
            return // already on load
        if (cancelCurrent) {
            AndroidNetworking.cancel(javaClass.simpleName)
        }
        val dataJson = Util.createJsonPostBody("GET_LAPORAN_PESANANPEMBELIAN")
        dataJson.put("limit", limit)
        dataJson.put("search", filter)
        dataJson.put("page", page)
        dataJson.put("idoutlet", Util.getSelectedOutletId())
        dataJson.put("usesearch", "")
        dataJson.put("tipesearch", "")
        dataJson.put("usestatuskeaktifan", 1)
        dataJson.put("statuskeaktifan", 1)

        // Set before the request is sent, so a repeated call sees the loading state and returns
        // early.
        loadStateLiveData.value = UiState(UiState.STATE_LOADING,"Loading...")
        AndroidNetworking.post("https://api.shop-backend.example/api_app_laporanpenerimaan.php")
            .setTag(javaClass.simpleName)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(dataJson)
            .build()
            .getAsObject(DaftarPesananResponse::class.java,
                object : ParsedRequestListener<DaftarPesananResponse> {
                    override fun onError(anError: ANError?) {
                        // On an error the list LiveData is left untouched, so the previous groups
                        // stay in place.
                        loadStateLiveData.value =
                            UiState(UiState.STATE_LOAD_DONE, "Error: ${anError?.errorDetail}")
                    }

                    override fun onResponse(response: DaftarPesananResponse?) {
                        loadStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "Sukses: ${response?.message}",true)
                        // A null response or a missing list ends up as an empty list being posted.
                        applySelected(response?.datapesananpembelian)
                    }
                })
    }

    /**
     * Items are changed in place and the same list instance is posted. Matching uses ==, so it
     * depends on DataPesananSimple's equals.
     */
    private fun applySelected(dataList: List<DaftarPesananParent>?) {
        if (dataList != null)
            viewModelScope.launch(Dispatchers.Default) {
                dataList.forEach { daftar ->

                    daftar.dataPesanan.forEach { data ->
                        data.selected = data==selectedPesananSimple
                    }
                }
                // postValue is used because this runs on Dispatchers.Default, off the main thread.
                daftarPesananParentListLiveData.postValue(dataList)
            }
        else
            daftarPesananParentListLiveData.postValue(emptyList())
    }

    fun loadMore(){
        log(this,"todo load more")
    }

    companion object{
        const val DEFAULT_LIMIT=20
    }
}
