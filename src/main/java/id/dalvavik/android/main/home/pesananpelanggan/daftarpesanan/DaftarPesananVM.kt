/*
 * Loads the order list from a remote endpoint, groups it by date and publishes it through LiveData
 * for the screen. loadDataPesanan checks the filter and builds a JSON body from the search type,
 * selected customer, outlet and limit. It posts the request tagged "DaftarPesananVM", so a later
 * call can cancel it. On success, the flat result is grouped by tanggal on a background coroutine,
 * selection flags are applied, and dataListLiveData is updated with postValue. loadMore raises
 * limit by DEFAULT_LIMIT and reloads from page 1.
 */
package id.dalvavik.android.main.home.pesananpelanggan.daftarpesanan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.pesananpelanggan.DaftarPesananResponse
import id.dalvavik.android.main.home.pesananpelanggan.DataPesanan
import id.dalvavik.android.main.home.pesananpelanggan.DataPesananSimple

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This is the step size: the first request asks for 50 entries and each successful loadMore adds
 * 50 more.
 */
const val DEFAULT_LIMIT = 50

class DaftarPesananVM : ViewModel() {
    val loadStateLiveData = MutableLiveData<UiState>()
    val dataListLiveData = MutableLiveData<List<DataPesanan>>()

    val selectedPelangganLiveData = MutableLiveData<MasterPelanggan>()

    /**
     * Setting this re-marks the selected flag across the current list and republishes it, so the
     * adapter can highlight the chosen entry.
     */
    var selectedPesananSimple: DataPesananSimple? = null
        set(value) {
            field = value
            applySelected(dataListLiveData.value)
        }

    var hanyaYangPunyaPelanggan = false

    var cariBerdasarkanTipe = 0 // 0 = pencarian berdasarkan pelangganId, 1 = cari berdasarkan nama faktur, 2 = cari berdasarkan no faktur
    var filter: String = ""
    var limit = DEFAULT_LIMIT

    /**
     * While a load is running, the call is skipped unless cancelCurrent is true. In that case, the
     * running request is cancelled by its tag first.
     */
    fun loadDataPesanan(cancelCurrent: Boolean = false) {
        if (!Util.isNetworkConnected()) {
            loadStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "No network")
            return
        }

        // state 1 = sedang loading
        if (loadStateLiveData.value?.state == UiState.STATE_LOADING && !cancelCurrent)
            return

        if (cancelCurrent) {
            AndroidNetworking.cancel("DaftarPesananVM")
        }

        // The filter is checked only when it is non-empty. Search type 1 needs at least 3
        // characters and type 2 needs at least 17, so a 16-character number is rejected with a
        // message and no request is sent.
        if (cariBerdasarkanTipe == 1 && (filter.isNotEmpty() && filter.length < 3)) {
            loadStateLiveData.value =
                UiState(UiState.STATE_LOAD_DONE, "Minimal pencarian 3 digit")
            return
        } else if (cariBerdasarkanTipe == 2 && (filter.isNotEmpty() && filter.length < 17)) {
            loadStateLiveData.value =
                UiState(UiState.STATE_LOAD_DONE, "Input no pesanan dengan lengkap")
            return
        }

        // Without a selected customer, the id is sent as an empty string.
        val idpelanggan = selectedPelangganLiveData.value?.idpelanggan ?: ""
        val body = Util.createJsonPostBody("GET_LIST_KONTRAK_PENJUALAN")
        body.put("page", 1)
        body.put("limit", limit)
        // Only the field that matches cariBerdasarkanTipe carries the filter, and the other search
        // fields are sent empty.
        body.put("carinofaktur", if (cariBerdasarkanTipe == 2) filter else "")
        body.put("carinamafaktur", if (cariBerdasarkanTipe == 1) filter else "")
        body.put(
            "cariid",
            if (cariBerdasarkanTipe == 0) idpelanggan else ""
        )
        body.put("idoutlet", Util.getSelectedOutletId())
        body.put("punyapelanggan", if (hanyaYangPunyaPelanggan) 1 else 0)

        // This is set just before posting, so the guard above blocks overlapping calls until
        // onResponse or onError replaces it.
        loadStateLiveData.value = UiState(UiState.STATE_LOADING, "Loading...")

        AndroidNetworking.post("https://api.tokokasir.example/api_app_kontrak_penjualan_kasir.php")
            .setTag("DaftarPesananVM")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(
                DaftarPesananResponse::class.java,
                object : ParsedRequestListener<DaftarPesananResponse> {
                    override fun onResponse(response: DaftarPesananResponse?) {
                        val state = UiState(
                            UiState.STATE_LOAD_DONE,
                            "Sukses: ${response?.message}",
                            response?.data?.isNotEmpty() == true
                        )
                        state.obj = response?.data
                        loadStateLiveData.value = state

                        // A null data list is grouped as empty, which publishes an empty list.
                        doGrouping(response?.data ?: listOf())
                    }

                    override fun onError(anError: ANError?) {
                        val state = UiState(
                            UiState.STATE_LOAD_DONE,
                            "Error: ${anError?.errorDetail}"
                        )
                        loadStateLiveData.value = state
                    }
                })
    }

    /**
     * groupBy keeps each tanggal in the order it first appears and keeps entries in their original
     * order, so groups follow the order the server returned.
     */
    private fun doGrouping(flatList: List<DataPesananSimple>) {
        viewModelScope.launch(Dispatchers.Default) {
            val list = arrayListOf<DataPesanan>()
            val hasilGroup = flatList.groupBy { it.tanggal }
            hasilGroup.entries.forEach {
                list += DataPesanan(it.value, it.key)
            }
            applySelected(list)
        }
    }

    /**
     * Each entry is compared to selectedPesananSimple with ==, so the match depends on
     * DataPesananSimple's equals. postValue lets this run from the background grouping coroutine,
     * and a null list is published as empty.
     */
    private fun applySelected(list: List<DataPesanan>?) {
        list?.let {
            run {
                it.forEach { data ->
                    data.kontrakList.forEach { simple ->
                        simple.selected = simple == selectedPesananSimple
                    }
                }
            }
        }
        dataListLiveData.postValue(list ?: listOf())
    }

    /**
     * Counts entries across all groups and asks for more only when that count equals limit. For
     * example, limit 50 with 50 entries loaded raises limit to 100 and reloads everything from
     * page 1, while 37 entries leaves everything as it is.
     */
    fun loadMore() {
        val dataSize = dataListLiveData.value?.size ?: 0
        var totalSize = 0
        for (v in 0 until dataSize) {
            totalSize += dataListLiveData.value?.get(v)?.kontrakList?.size ?: 0
        }
        if (limit - totalSize != 0)
            return

        limit += DEFAULT_LIMIT
        loadDataPesanan()
    }
}
