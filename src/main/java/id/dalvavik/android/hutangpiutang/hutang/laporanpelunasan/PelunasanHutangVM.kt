/*
 * Loads a paged report of debt payments from a server and publishes it as live UI state grouped by
 * date. Creating the model starts the first load, refresh resets the filter before reloading, and
 * searchData waits for typing to pause. Each load first posts a loading state that keeps the old
 * data, then sends a JSON body of paging, search, outlet and all filter fields. On success, rows
 * are added to a shared list and regrouped off the main thread before the done state is set.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PelunasanHutangVM : ViewModel() {
    /**
     * Sent with every request; page 1 also clears the rows gathered so far.
     */
    var limit = 200
    var page = 1
    var filter = FilterLaporanPelunasanHutang()
    var cariData = ""
    val loadDataState = MutableLiveData<UiState2<List<LaporanPelunasanHutangGroup>?>>()
    /**
     * Rows gathered across pages, changed only inside groupingDataResponse.
     */
    private val dataList = arrayListOf<LaporanPelunasanHutang>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One Runnable instance, so removeCallbacks can cancel the one still waiting.
     */
    private val searchRunnable by lazy {
        Runnable {
            loadData()
        }
    }

    init {
        loadData()
    }

    fun refresh() {
        // Only the filter is reset; cariData, page and limit stay as they are.
        filter = FilterLaporanPelunasanHutang()
        loadData()
    }
    fun loadData() {
        // keep the previously loaded data visible while loading
        loadDataState.value = UiState2<List<LaporanPelunasanHutangGroup>?>(UiState2.STATE_LOADING).apply {
            data = loadDataState.value?.data
        }

        val jsonBody = Util.createJsonPostBody("GET_LAPORANPEMBAYARANHUTANG")
        jsonBody.put("limit", limit)
        jsonBody.put("page", page)
        jsonBody.put("caridata", cariData)
        jsonBody.put("idoutlet", Util.selectedOutletId)
        jsonBody.put("carinopembayaranhutang", "")
        // Cleared before the filter is turned into JSON, so the filter always sends an empty
        // cariidoutlet.
        filter.cariidoutlet = ""
        // copy every filter field into the request body
        val filterJsobBody = JSONObject(filter.toString())
        // Filter keys are put last, so a filter key with the same name replaces the fixed value
        // set above.
        filterJsobBody.keys().forEach { key ->
            jsonBody.put(key, filterJsobBody.get(key))
        }

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonBody)
            .addBodyParameter(filter)
            .build()
            .getAsObject(
                LaporanPelunasanHutangResponse::class.java,
                object : ParsedRequestListener<LaporanPelunasanHutangResponse> {
                    override fun onResponse(response: LaporanPelunasanHutangResponse?) {
                        // The coroutine lets grouping suspend on Dispatchers.Default while the
                        // result is set back on the main thread.
                        viewModelScope.launch {
                            loadDataState.value = UiState2<List<LaporanPelunasanHutangGroup>?>(
                                UiState2.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false
                            ).apply {
                                // A failed response sets no data, so the list shown before the
                                // load is dropped.
                                if (response?.success == true) {
                                    data = groupingDataResponse(response.listresult)
                                }
                            }
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // No data is attached here either, so earlier rows are not kept.
                        loadDataState.value = UiState2<List<LaporanPelunasanHutangGroup>?>(
                            UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString()
                        )
                    }
                })
    }
    private suspend fun groupingDataResponse(data: List<LaporanPelunasanHutang>) =
        withContext(Dispatchers.Default) {
            val listData = arrayListOf<LaporanPelunasanHutangGroup>()
            // With page 2 after a page 1 of 200 rows, 200 more are added and all 400 are
            // regrouped.
            if (page == 1) {
                dataList.clear()
            }
            dataList.addAll(data)
            // groupBy keeps keys in the order first seen, so groups follow the server's row order.
            val group = dataList.groupBy { item ->
                item.tanggal
            }
            group.forEach {
                listData.add(
                    LaporanPelunasanHutangGroup(it.key, it.value)
                )
            }
            listData
        }

    // debounce: reload only after typing pauses
    fun searchData(keyword: String) {
        cariData = keyword
        // Typing "a" then "b" within 400 ms cancels the first post, so only one load runs, 400 ms
        // after the "b".
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400)
    }
}
