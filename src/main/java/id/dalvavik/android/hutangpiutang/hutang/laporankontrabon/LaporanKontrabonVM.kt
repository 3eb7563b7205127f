/*
 * Loads LaporanKontrabonHutang entries from the API page by page, groups them by tanggal and
 * publishes the groups through loadDataState. Construction starts the first load, refresh resets
 * the filter before reloading, and searchData delays reloads while the keyword keeps changing.
 * dataList keeps entries across loads and is cleared only when page is 1, so page must be set
 * before loading.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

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

class LaporanKontrabonVM : ViewModel() {
    /**
     * A page above 1 appends its entries to the earlier ones instead of replacing them.
     */
    var limit = 200
    var page = 1
    var filter=FilterLaporanKontrabonHutang()
    var cariData=""
    val loadDataState = MutableLiveData<UiState2<List<LaporanKontrabonHutangGroup>>>()

    private val dataList = arrayListOf<LaporanKontrabonHutang>()

    // Handler for search delay (debounce)
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single lazily created instance, so removeCallbacks in searchData can cancel the pending
     * post.
     */
    private val searchRunnable by lazy { Runnable { loadData() } }

    init {
        loadData()
    }

    fun refresh(){
        // Only the filter is reset; page, limit and cariData keep their current values.
        filter=FilterLaporanKontrabonHutang()

        loadData()
    }



    /**
     * Load data dari API
     */
    fun loadData() {
        // Earlier data is carried into the loading state so the list stays visible while
        // reloading; setting value directly means loadData must run on the main thread.
        loadDataState.value=UiState2<List<LaporanKontrabonHutangGroup>>(UiState2.STATE_LOADING).apply { data = loadDataState.value?.data }

        val data = Util.createJsonPostBody("GET_LAPORANKONTRABONHUTANG")
        data.put("limit", limit)
        data.put("page", page)


        data.put("caridata", cariData)
        data.put("carinofaktur", "")

        // filter.toString() must give JSON object text; a filter key with the same name as an
        // earlier one, such as page, replaces that value.
        val jo=JSONObject(filter.toString())
        jo.keys().forEach { key->
            data.put(key,jo.get(key))
        }
        AndroidNetworking.post("https://member.toko.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(data)
            .addBodyParameter(filter)
            .build()
            .getAsObject(LaporanKontrabonHutangResponse::class.java, object :
                ParsedRequestListener<LaporanKontrabonHutangResponse> {
                override fun onResponse(r: LaporanKontrabonHutangResponse?) {
                    // The launch lets grouping suspend, and loadDataState is set back on the
                    // scope's main dispatcher.
                    viewModelScope.launch {
                        val state = UiState2<List<LaporanKontrabonHutangGroup>>(
                            UiState2.STATE_LOAD_DONE,
                            r?.message.toString(),
                            r?.success ?: false)
                        // Groups are attached only on success; a null reply gives done state with
                        // message "null" and no data.
                        if(r!=null && r.success) state.data = groupingDataResponse(r.listresult)
                        loadDataState.value= state
                    }


                }

                override fun onError(error: ANError?) {
                    // No data is carried over, so the earlier list is dropped from the state.
                    loadDataState.value= UiState2(UiState2.STATE_LOAD_DONE, error?.errorDetail.toString())
                }

            })
        }




    /**
     * Mengelompokkan data berdasarkan tanggal di background thread
     */
    suspend fun groupingDataResponse(data: List<LaporanKontrabonHutang>): List<LaporanKontrabonHutangGroup> {
        return withContext(Dispatchers.Default) {
            val listGroup = arrayListOf<LaporanKontrabonHutangGroup>()

            // With page 2 and 200 new entries, the earlier 200 stay and all 400 are regrouped.
            if(page==1){
                dataList.clear()
            }

            dataList.addAll(data)
            // Group berdasarkan tanggal
            val grouped = dataList.groupBy { it.tanggal }

            grouped.forEach { (tanggal, listKontrabon) ->
                listGroup.add(LaporanKontrabonHutangGroup(tanggal, listKontrabon))
            }

            listGroup
        }
    }

    /**
     * Pencarian data dengan debounce
     */
    fun searchData(keyword: String) {
        cariData = keyword
        // Typing "abc" within 400 ms cancels the first two posts, leaving one loadData with
        // cariData "abc".
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400) // 400ms debounce
    }


}
