/*
 * Loads a paged report of other-debt entries from a JSON POST endpoint, groups the rows by tanggal
 * and publishes the groups through loadDataState. It can also cancel one entry and report the
 * outcome through batalStateLiveData. The first load starts in init, and searchData delays keyword
 * reloads with a main-thread Handler. Rows build up in dataList across pages and are cleared when
 * page is 1.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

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

class HutangLainnyaVM : ViewModel() {

    /**
     * limit and page go out with every request; page 1 replaces the accumulated rows, and any
     * higher page appends to them.
     */
    var limit = 200
    var page = 1
    var filter = FilterHutangLainnya()
    var cariData = ""

    var loadDataState = MutableLiveData<UiState2<List<LaporanHutangLainnyaGroup>>>()
    val batalStateLiveData = MutableLiveData<UiState>()

    /**
     * Holds the rows of every page loaded since the last page-1 load; only groupingDataResponse
     * writes to it, on Dispatchers.Default.
     */
    private val dataList = mutableListOf<LaporanHutangLainnya>()

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * One shared Runnable instance, so that removeCallbacks in searchData can find and cancel a
     * pending reload.
     */
    private val searchRunnable: Runnable by lazy { Runnable { loadData() } }


    init {
        loadData()
    }

    fun refresh(){
        // Only the filter is reset; page, limit and cariData keep their current values.
        this.filter = FilterHutangLainnya()
        loadData()
    }

    fun loadData() {
        // keep the previously loaded data visible while loading
        loadDataState.value =
            UiState2<List<LaporanHutangLainnyaGroup>>(UiState2.STATE_LOADING).apply {
                data = loadDataState.value?.data
            }

        val body = Util.createJsonPostBody("GET_LAPORANHUTANGLAINNYA")
        body.put("limit", limit)
        body.put("page", page)
        body.put("caridata", cariData)
        // Snapshot of the search term this request was sent with, checked in onResponse to spot
        // stale replies.
        val keyword = cariData
        // The filter's fields are merged by parsing filter.toString() as JSON. Because put
        // replaces existing keys, a filter key named limit, page or caridata overrides the value
        // set above.
        val param = JSONObject(filter.toString())
        val paramKeys: Iterator<String> = param.keys()
        while (paramKeys.hasNext()) {
            val currentKey = paramKeys.next()
            val currentValue: Any = param.get(currentKey)
            body.put(currentKey, currentValue)
        }

        AndroidNetworking.post("https://member.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(LaporanHutangLainnyaResponse::class.java,
                object : ParsedRequestListener<LaporanHutangLainnyaResponse> {
                    override fun onError(anError: ANError?) {
                        loadDataState.value =
                            UiState2<List<LaporanHutangLainnyaGroup>>(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: LaporanHutangLainnyaResponse?) {
                        // Ignores replies for an outdated search, e.g. a request sent for "ab"
                        // after the user has typed "abc". onError has no such check.
                        if (keyword != cariData) return
                        // Grouping runs on Dispatchers.Default inside groupingDataResponse, and
                        // the LiveData assignment happens back on the main thread, where
                        // viewModelScope runs.
                        viewModelScope.launch {
                            val res = UiState2<List<LaporanHutangLainnyaGroup>>(
                                UiState2.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success?:false
                            )
                            // On failure or a null response, data stays null, so the previous data
                            // kept during loading is no longer shown.
                            if (response != null && response.success){
                                res.data = groupingDataResponse(response.listresult)
                            }
                            loadDataState.value = res
                        }
                    }
                })
    }

    private suspend fun groupingDataResponse(data: List<LaporanHutangLainnya>) : List<LaporanHutangLainnyaGroup> {
        return withContext(Dispatchers.Default) {
            val groupFinal = mutableListOf<LaporanHutangLainnyaGroup>()
            // Reads page at grouping time, not at the time the request was sent.
            if (page == 1){
                dataList.clear()
            }
            dataList.addAll(data)
            // groupBy keeps the order in which keys first appear. For example, rows dated A, B, A
            // give group A with two rows, then group B with one.
            val group = dataList.groupBy {
                it.tanggal
            }
            group.forEach {
                groupFinal.add(LaporanHutangLainnyaGroup(tanggal = it.key, listLaporanHutangLainnya = it.value))
            }
            return@withContext groupFinal
        }
    }

    // debounces the search so only the last keyword triggers a reload
    fun searchData(keyword : String){
        cariData = keyword
        handler.removeCallbacks(searchRunnable)
        // Each call restarts the 400 ms wait, so a reload happens only after typing pauses.
        handler.postDelayed(searchRunnable, 400)
    }

    fun batalkaHutang(no : String){
        batalStateLiveData.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("BATAL_HUTANGLAINNYA")
        body.put("nohutanglainnya", no)
        AndroidNetworking.post("https://member.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onResponse(response: BaseApiResponse?) {
                        batalStateLiveData.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success.toString().toBoolean()
                        )
                    }

                    override fun onError(anError: ANError?) {
                        // Network failures also end in STATE_LOAD_DONE, with the error detail as
                        // the message.
                        batalStateLiveData.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            anError?.errorDetail.toString())
                    }
                })
    }

}
