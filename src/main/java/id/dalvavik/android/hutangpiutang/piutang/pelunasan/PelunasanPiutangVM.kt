/*
 * Loads the receivable settlement report for one page and publishes it, grouped by date, through
 * loadDataState. Each load posts the paging, search and filter values as JSON, and the parsed
 * response is grouped on a background dispatcher. A per-call request number stops older responses
 * from overwriting newer ones. Searches are debounced on the main looper, and the first load
 * starts as soon as the view model is created.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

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

class PelunasanPiutangVM : ViewModel() {
    var limit = 200
    /**
     * Set this before calling loadData: page 1 discards the rows gathered so far, and any other
     * page appends to them.
     */
    var page = 1
    var filter = FilterLaporanPelunasanPiutang()
    var cariData = ""

    val loadDataState = MutableLiveData<UiState2<List<LaporanPelunasanPiutangGroup>>>()
    /**
     * Holds the rows from every page loaded since the last page-1 load, and is regrouped in full
     * each time.
     */
    private val dataList = mutableListOf<LaporanPelunasanPiutang>()
    /**
     * Each load takes the next number, and only the call holding the latest number may update
     * loadDataState.
     */
    private var requestId = 0

    init {

        loadData()
    }

    fun refresh() {
        // Only the filter is reset here, so page, limit and cariData keep their current values.
        filter = FilterLaporanPelunasanPiutang()
        loadData()
    }

    fun loadData() {
        // Loading state keeps the data already shown
        loadDataState.value = UiState2<List<LaporanPelunasanPiutangGroup>>(UiState2.STATE_LOADING).apply { data = loadDataState.value?.data }
        val currentRequest = ++requestId
        val param = Util.createJsonPostBody("GET_LAPORANPEMBAYARANPIUTANG")
        param.put("limit", limit)
        param.put("page", page)
        param.put("caridata", cariData)
        param.put("cariidoutlet", "")
        param.put("carinopembayaranpiutang", "")

        // The filter serialises itself to JSON in toString, and each of its keys is copied into
        // the body, replacing any earlier key with the same name.
        val filterJson = JSONObject(filter.toString())

        for (key in filterJson.keys()) {
            param.put(key, filterJson[key])
        }

        AndroidNetworking
            .post("https://member.store.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(param)
            .addBodyParameter(filter)
            .build()
            .getAsObject(
                LaporanPelunasanPiutangResponse::class.java,
                object : ParsedRequestListener<LaporanPelunasanPiutangResponse> {
                    override fun onResponse(response: LaporanPelunasanPiutangResponse?) {
                        // A response to a superseded request is dropped before any grouping work
                        // starts.
                        if (currentRequest != requestId) return
                        viewModelScope.launch {
                            val state = UiState2<List<LaporanPelunasanPiutangGroup>>(
                                UiState2.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false
                            ).apply {
                                // On failure, data stays null, so the rows shown before the load
                                // are not carried into this state.
                                if (response != null && response.success) {
                                    data = groupingDataResponse(response.listresult)
                                }
                            }
                            // Checked again because a newer load may have started while the
                            // grouping was suspended.
                            if (currentRequest == requestId) loadDataState.value = state
                        }
                    }

                    override fun onError(anError: ANError?) {
                        if (currentRequest != requestId) return
                        loadDataState.value = UiState2(
                            UiState2.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )
                    }
                })
    }

    /**
     * Lazily created once, so removeCallbacks always receives the same instance that postDelayed
     * queued.
     */
    private val searchRunnable by lazy {
        Runnable {
            loadData()
        }
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // Accumulates pages (reset on page 1) and groups them by date
    private suspend fun groupingDataResponse(data: List<LaporanPelunasanPiutang>) =
        withContext(Dispatchers.Default) {
            val result = mutableListOf<LaporanPelunasanPiutangGroup>()
            val grouped = synchronized(dataList) {
                if (page == 1) {
                    dataList.clear()
                }
                dataList.addAll(data)

                // groupBy keeps dates in the order they first appear. For example, dates A, B, A
                // give groups A (2 rows) and B (1 row).
                dataList.groupBy { it.tanggal }
            }
            grouped.forEach { (tanggal, items) ->
                result.add(LaporanPelunasanPiutangGroup(tanggal, items))
            }
            return@withContext result
        }

    // Debounces searches by 400 ms
    fun searchData(keyword: String) {
        this.cariData = keyword
        handler.removeCallbacks(searchRunnable)
        // Each call within 400 ms cancels the pending load, so only the last keyword triggers
        // loadData.
        handler.postDelayed(searchRunnable, 400)
    }
}
