/*
 * Loads the report from the server and publishes it through loadDataState, grouped by tanggal.
 * loadData builds a JSON body from limit, page, cariData and the filter, then posts it. On success
 * it passes listresult to groupingDataResponse, which merges the rows into dataList under a mutex
 * and rebuilds the groups off the main thread. Each call bumps latestRequestId, so replies to
 * older calls are dropped. searchData debounces keyword changes through a main-looper Handler, and
 * the constructor starts the first load.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONObject

class LaporanKontrabonPiutangVM : ViewModel() {
    var limit: Int = 200
    /**
     * When page is 1, groupingDataResponse clears earlier rows first; any other value appends to
     * them.
     */
    var page: Int = 1
    var filter = FilterLaporanKontrabonPiutang()
    var cariData = ""
    val loadDataState: MutableLiveData<UiState2<List<LaporanKontrabonPiutangGroup>>> = MutableLiveData()
    private val dataList: MutableList<LaporanKontrabonPiutang> = ArrayList()
    private val dataListMutex = Mutex()
    /**
     * Example: calls 1 and 2 are in flight and reply 1 arrives last; its id no longer matches, so
     * it is ignored.
     */
    private var latestRequestId = 0
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * A single Runnable instance is reused, which lets removeCallbacks in searchData cancel a
     * pending one.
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
        // Only the filter is reset; page, limit and cariData keep their values.
        filter = FilterLaporanKontrabonPiutang()
        loadData()
    }

    fun loadData() {
        val requestId = ++latestRequestId
        val uiState = UiState2<List<LaporanKontrabonPiutangGroup>>(UiState2.STATE_LOADING)
        // The loading state carries the previous data, so the current list stays shown while
        // reloading.
        uiState.data = loadDataState.value?.data
        loadDataState.value = uiState

        val jsonparams = Util.createJsonPostBody("GET_LAPORANKONTRABONPIUTANG")
        jsonparams.put("limit", limit)
        jsonparams.put("page", page)
        jsonparams.put("caridata", cariData)
        jsonparams.put("carinofaktur", "")
        // Parses filter.toString() as a JSON object and copies each top-level key into the body; a
        // key named like limit or page overwrites that value.
        val filterReq = JSONObject(filter.toString())
        filterReq.keys().forEach {
            jsonparams.put(it, filterReq.get(it))
        }
        AndroidNetworking.post("https://member.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonparams)
            .addBodyParameter(filter)
            .build()
            .getAsObject(LaporanKontrabonPiutangResponse::class.java, object :
                ParsedRequestListener<LaporanKontrabonPiutangResponse> {
                override fun onResponse(response: LaporanKontrabonPiutangResponse?) {
                    viewModelScope.launch {
                        // The id is checked both before and after grouping, because a newer
                        // loadData may start while grouping suspends.
                        if (requestId != latestRequestId) return@launch
                        // A null response counts as a failure: success is false and data stays
                        // null.
                        val uiState = UiState2<List<LaporanKontrabonPiutangGroup>>(UiState2.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false)
                        if (response != null && response.success) {
                            uiState.data = groupingDataResponse(response.listresult)
                        }
                        if (requestId != latestRequestId) return@launch
                        loadDataState.value = uiState
                    }
                }

                override fun onError(anError: ANError?) {
                    if (requestId != latestRequestId) return
                    // The error state carries no data, so the previously shown list is dropped.
                    val uiState = UiState2<List<LaporanKontrabonPiutangGroup>>(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    loadDataState.value = uiState
                }
            })

    }

    private suspend fun groupingDataResponse(data: List<LaporanKontrabonPiutang>): List<LaporanKontrabonPiutangGroup> {
        // The mutex keeps overlapping replies from interleaving clear and addAll on dataList.
        return dataListMutex.withLock { withContext(Dispatchers.Default) {
            val listGroup: MutableList<LaporanKontrabonPiutangGroup> = ArrayList()
            if (page == 1) {
                dataList.clear()
            }
            dataList.addAll(data)
            // LinkedHashMap keeps groups in first-seen tanggal order; tanggal A, B, A yields group
            // A with two rows, then group B.
            val map: MutableMap<String, MutableList<LaporanKontrabonPiutang>> = LinkedHashMap()
            dataList.forEach {
                map.getOrPut(it.tanggal) {
                    ArrayList()
                }.add(it)
            }
            map.forEach {
                listGroup.add(LaporanKontrabonPiutangGroup(it.key, it.value))
            }
            listGroup
        } }
    }

    /**
     * A call within 400 ms cancels the pending load and restarts the delay, so typing quickly
     * sends one request with the final keyword.
     */
    fun searchData(keyword: String) {
        cariData = keyword
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400)
    }
}
