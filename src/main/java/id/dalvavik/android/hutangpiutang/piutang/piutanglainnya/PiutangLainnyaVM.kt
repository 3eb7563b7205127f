/*
 * Fetches a paged, searchable and filterable list of LaporanPiutangLainnya rows from a JSON POST
 * API, groups them by their tanggal value, and publishes the groups through LiveData. It also
 * sends a cancel request for one entry by its number. loadData builds the request body from limit,
 * page, cariData and the filter, and the parsed response is grouped off the main thread before it
 * is posted as a UiState2. searchData debounces reloads through a main-looper Handler. dataList
 * carries rows across pages, so the page value decides whether a response replaces or extends it.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class PiutangLainnyaVM : ViewModel() {
    var limit = 200
    var page = 1
    /**
     * Sent as JSON produced by its toString(); refresh swaps in a fresh instance.
     */
    var filter = FilterPiutangLainnya()
    var cariData = ""
    var loadDataState = MutableLiveData<UiState2<List<LaporanPiutangLainnyaGroup>>>()
    val batalStateLiveData = MutableLiveData<UiState>()
    /**
     * Holds every row received since the last page-1 load; it is read and written only inside
     * groupingDataResponse.
     */
    private val dataList = mutableListOf<LaporanPiutangLainnya>()


    init {
        loadData()
    }

    /**
     * Only the filter is reset; page and cariData keep their current values.
     */
    fun refresh() {
        filter = FilterPiutangLainnya()
        loadData()
    }

    fun loadData() {
        // Carries the previous data into the loading state so an existing list can stay visible
        // during the request.
        loadDataState.value = UiState2<List<LaporanPiutangLainnyaGroup>>(UiState2.STATE_LOADING).apply {
            data = loadDataState.value?.data
        }
        val json = Util.createJsonPostBody("GET_LAPORANPIUTANGLAINNYA").apply {
            put("limit", limit)
            put("page", page)
            put("caridata", cariData)
            // filter.toString() must yield a JSON object string, or the JSONObject constructor
            // throws; each copied key overwrites a same-named key already in the body.
            val objectToupdate = JSONObject(filter.toString())
            objectToupdate.keys().forEach {
                put(it, objectToupdate.get(it))
            }
        }
        AndroidNetworking.post("https://member.shop-backend.example/api_hutangpiutang.php").setOkHttpClient(Tls12SocketFactory.createClent()).addJSONObjectBody(json).build()
            .getAsObject(LaporanPiutangLainnyaResponse::class.java, object : ParsedRequestListener<LaporanPiutangLainnyaResponse> {
                override fun onError(anError: ANError?) {
                    // No data is carried over here, unlike the loading state.
                    loadDataState.value = UiState2(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
                }

                override fun onResponse(response: LaporanPiutangLainnyaResponse?) {
                    // Launched on viewModelScope so the suspend grouping can run and the LiveData
                    // value is set back on the main thread.
                    viewModelScope.launch {
                        loadDataState.value = UiState2<List<LaporanPiutangLainnyaGroup>>(
                            UiState2.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false
                        ).apply {
                            if (response?.success == true) {
                                // Data is set only on success, so a failed response publishes no
                                // list.
                                data = groupingDataResponse(response.listresult)
                            }
                        }
                    }
                }
            })
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val searchRunnable by lazy { Runnable { loadData() } }

    internal suspend fun groupingDataResponse(data: List<LaporanPiutangLainnya>): List<LaporanPiutangLainnyaGroup> {
        return withContext(Dispatchers.Default) {
            val result = mutableListOf<LaporanPiutangLainnyaGroup>()
            // For example, page 1 with 200 rows followed by page 2 with 150 rows gives 350 rows
            // before grouping.
            if (page == 1) {
                dataList.clear()
            }
            dataList.addAll(data)
            // groupBy keeps the order in which each tanggal first appears, and the row order
            // within each group.
            val grouped = dataList.groupBy { it.tanggal }
            grouped.entries.forEach {
                result.add(LaporanPiutangLainnyaGroup(it.key, it.value))
            }

            return@withContext result
        }
    }

    fun searchData(keyword: String) {
        cariData = keyword
        // debounce: reload only after typing pauses
        handler.removeCallbacks(searchRunnable)
        // Each call cancels the pending run, so calls less than 400 ms apart trigger only one
        // loadData, using the latest cariData.
        handler.postDelayed(searchRunnable, 400)
    }

    fun batalkaHutang(no: String) {
        // Reported through its own LiveData, separate from the list load state.
        batalStateLiveData.value = UiState(UiState.STATE_LOADING)
        val json = Util.createJsonPostBody("BATAL_PIUTANGLAINNYA").apply {
            put("nopiutanglainnya", no)
        }
        AndroidNetworking.post("https://member.shop-backend.example/api_hutangpiutang.php").addJSONObjectBody(json).setOkHttpClient(Tls12SocketFactory.createClent()).setPriority(Priority.HIGH).build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    batalStateLiveData.value =
                        UiState(UiState.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false)
                }

                override fun onError(anError: ANError?) {
                    batalStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                }
            })
    }
}
