/*
 * Loads purchase receipt entries that can be returned and publishes them to the UI as a UiState
 * through penerimaanLiveData. loadData sends the search text and limit to the report endpoint, and
 * on a response it filters the entries off the main thread before setting the LiveData. loadMore
 * enlarges limit and reloads, judging whether more exists by lastServerCount. selectPembelian
 * edits the list already held in the LiveData and posts the same state again.
 */
package id.dalvavik.android.main.home.penerimaan.port.retur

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
import kotlinx.coroutines.withContext

class ReturPembelianFragmentVM : ViewModel() {

    /**
     * On a successful response, obj holds the filtered entry list, which selectPembelian later
     * changes in place.
     */
    val penerimaanLiveData = MutableLiveData<UiState>()

    var search: String = ""
    /**
     * page stays 1, so every load-more fetches again from the start with a larger limit: 50, then
     * 100, then 150.
     */
    var limit : Int = DEFAULT_LIMIT
    val page : Int = 1

    // Entry count the server returned for the last successful request, before filtering.
    private var lastServerCount: Int = 1

    companion object {
        const val DEFAULT_LIMIT = 50
    }

    fun loadData(cancelCurrent: Boolean = false) {
        if(cancelCurrent) {
            // The request below carries this same class-name tag, so an earlier in-flight request
            // is dropped instead of overwriting the newer result.
            AndroidNetworking.cancel(this::class.java.name)
        }
        penerimaanLiveData.value = UiState(UiState.STATE_LOADING)

        val jsonObject = Util.createJsonPostBody("GET_LAPORAN_PENERIMAAN")

        // If a put throws, the error is only printed and the request is still sent with the fields
        // added up to that point.
        try {
            jsonObject.put("idoutlet", Util.getSelectedOutletId())
            jsonObject.put("usetanggal", 0)
            jsonObject.put("tanggalawal", "")
            jsonObject.put("tanggalakhir", "")
            jsonObject.put("usesearch", "1")
            jsonObject.put("tipesearch", "")
            jsonObject.put("search", search)
            jsonObject.put("usetipepembayaran", 0)
            jsonObject.put("idtipepembayaran", "")
            jsonObject.put("usestatuskeaktifan", 1)
            jsonObject.put("statuskeaktifan", 1)
            jsonObject.put("limit", limit)
            jsonObject.put("page", page)
            jsonObject.put("khususbisaretur", 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AndroidNetworking.post("https://api.shop-backend.example/api_app_laporanpenerimaan.php")
            .addJSONObjectBody(jsonObject)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setTag(this::class.java.name)
            .build().getAsObject(DataPenerimaanResponse::class.java, object : ParsedRequestListener<DataPenerimaanResponse> {
                override fun onError(anError: ANError?) {
                    penerimaanLiveData.value = UiState(UiState.STATE_LOAD_DONE, "Terjadi kesalahan: ${anError?.errorDetail}")
                    anError?.printStackTrace()
                }

                override fun onResponse(response: DataPenerimaanResponse?) {
                    // A coroutine is needed because filterData suspends; the LiveData is then set
                    // back on the main thread.
                    viewModelScope.launch {
                        penerimaanLiveData.value = UiState(
                            2, response?.message.toString(), response?.success ?: false
                        ).apply {
                            if(response != null && response.success) {
                                // Example: the server returns 50 entries and filtering keeps 12,
                                // so lastServerCount is 50 and loadMore still asks for more.
                                lastServerCount = response.dataPenerimaan.size
                                // When the response is null or unsuccessful, obj is left unset,
                                // and loadMore then treats the state as having no data.
                                obj = filterData(response.dataPenerimaan)
                            }
                        }
                    }
                }

            })
    }

    // Keeps only entries that have at least one returnable detail line
    private suspend fun filterData(list: List<Datapenerimaan>): List<Datapenerimaan> {
        return withContext(Dispatchers.Default) {

            val tempResult = ArrayList<Datapenerimaan>()

            list.forEach { datapenerimaan ->
                val tempListDetilLaporan = ArrayList<Detillaporan>()
                datapenerimaan.detilLaporan.forEach {
                    if(it.bisaRetur == 1) {
                        tempListDetilLaporan.add(it)
                    }
                }

                if(tempListDetilLaporan.isNotEmpty()) {
                    // This replaces the detail list on the response object itself rather than on a
                    // copy.
                    datapenerimaan.detilLaporan = tempListDetilLaporan
                    tempResult.add(datapenerimaan)
                }
            }

            tempResult
        }
    }

    fun loadMore() {
        val lastResult: Int = if(penerimaanLiveData.value?.obj != null) {
            lastServerCount
        } else 1
        log(this, "loadMore lastResult: $lastResult")
        // Fewer than a full multiple of DEFAULT_LIMIT (or none) returned by the server means it has
        // nothing more; no data yet gives 1, which also stops here. Example: 50 returned, so limit
        // becomes 100.
        if(lastResult == 0 || lastResult % DEFAULT_LIMIT > 0) return
        limit+= DEFAULT_LIMIT
        loadData(true)
    }

    fun selectPembelian(parentIndex: Int, childIndex: Int) {
        // This runs on Dispatchers.Default, so the result is published with postValue rather than
        // by setting value. Only the detail matching both indices ends up selected, and indices
        // outside the list clear every selection.
        viewModelScope.launch(Dispatchers.Default) {
            val result = penerimaanLiveData.value
            if(result != null) {
                (result.obj as List<Datapenerimaan>?)?.forEachIndexed { index1, datapenerimaan ->
                    datapenerimaan.detilLaporan.forEachIndexed { index2, detillaporan ->
                        detillaporan.selected = index1 == parentIndex && index2 == childIndex
                    }
                }

                // The same UiState instance is posted again so that observers redraw with the new
                // selection flags.
                penerimaanLiveData.postValue(result)
            }
        }
    }

}
