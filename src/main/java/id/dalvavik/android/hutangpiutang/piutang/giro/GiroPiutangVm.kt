/*
 * Loads the customer giro receipt report from the API, groups its rows by customer, and exposes
 * the result as loading and done states through LiveData. It can also cancel a single giro.
 * loadLaporanGiro builds a JSON body from search, page, limit and the filter fields, then posts
 * it. A successful response goes through grouping on Dispatchers.Default and is posted to
 * laporanGiroLd. Creating the ViewModel starts the first load, and changing search schedules a
 * debounced reload on the main looper.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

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
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiroPiutangVm : ViewModel() {

    /**
     * Rows are kept across pages, so later pages are appended to earlier ones. The list is cleared
     * only when a successful page-1 response arrives.
     */
    val dataList = mutableListOf<LaporanGiroPiutang>()

    /**
     * While a request is running, the loading state carries the previous groups forward, so the UI
     * can keep showing the old list.
     */
    val laporanGiroLd = MutableLiveData<UiState2<List<LaporanGiroPiutangGroup>>>()

    val batalState = MutableLiveData<UiState>()

    /**
     * Each field of the filter is merged into the request body, and refresh replaces it with a
     * fresh default.
     */
    var filter = FilterLaporanGiroPiutang()

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Only one Runnable instance exists, so removeCallbacks can cancel a reload that is already
     * pending.
     */
    private val runnable = Runnable {
        loadLaporanGiro()
    }

    // Reloading is debounced while the search text keeps changing
    var search = ""
        set(value) {
            field = value
            // Cancelling before posting means only the last change within 1000 ms triggers a load.
            // For example, three letters typed 300 ms apart produce one request, sent 1 s after
            // the last letter.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 1000)
        }

    /**
     * When page is 1, the next successful response replaces dataList; any other value makes it
     * append.
     */
    var page = 1
    var limit = 200

    /**
     * The first request starts at construction with an empty search, page 1 and the default
     * filter.
     */
    init {
        loadLaporanGiro()
    }

    fun loadLaporanGiro() {
        laporanGiroLd.value = UiState2<List<LaporanGiroPiutangGroup>>(UiState2.STATE_LOADING).apply {
            data = laporanGiroLd.value?.data
        }

        val obj = Util.createJsonPostBody("GET_LAPORANPENERIMAANGIRO")
        obj.put("caridata", search)
        obj.put("page", page)
        obj.put("limit", limit)
        val filterObj = filter.toJsonObject()
        // Filter keys are copied after the base fields, so a filter key named caridata, page or
        // limit overwrites that value.
        for (key in filterObj.keys()) {
            obj.put(key, filterObj.get(key))
        }

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(obj)
            .build()
            .getAsObject(LaporanGiroPiutangResponse::class.java, object :
                ParsedRequestListener<LaporanGiroPiutangResponse> {

                override fun onResponse(response: LaporanGiroPiutangResponse?) {
                    viewModelScope.launch {
                        laporanGiroLd.postValue(
                            UiState2<List<LaporanGiroPiutangGroup>>(
                                UiState2.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false
                            ).apply {
                                // Only successful responses get data. A null listgiro yields an
                                // empty list and leaves dataList unchanged.
                                if (success) this.data = grouping(response?.listgiro)
                            }
                        )
                    }
                }

                override fun onError(anError: ANError?) {
                    laporanGiroLd.value = UiState2(
                        UiState2.STATE_LOAD_DONE,
                        anError?.errorDetail.toString()
                    )
                }

            })
    }

    /**
     * Groups keep the order in which each idpelanggan first appears in dataList, because groupBy
     * preserves insertion order. For example, rows A, B, A give the groups [A, A] and [B].
     */
    private suspend fun grouping(listgiro: List<LaporanGiroPiutang>?) =
        withContext(Dispatchers.Default) {
            listgiro?.let {
                if (page == 1) {
                    dataList.clear()
                }
                dataList.addAll(it)
                dataList.groupBy { it.idpelanggan }
                    .mapTo(mutableListOf()) { LaporanGiroPiutangGroup(it.value) }
            } ?: emptyList()
        }

    /**
     * Sends the giro's nogiro and idbank. The outcome is reported only through batalState, and the
     * report is not reloaded here.
     */
    fun batalKanGiro(giro: LaporanGiroPiutang) {
        batalState.value = UiState(UiState.STATE_LOADING)

        val obj = Util.createJsonPostBody("BATAL_PENERIMAANGIRO")
        obj.put("nogiro", giro.nogiro)
        obj.put("idbank", giro.idbank)

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(obj)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    batalState.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        response?.message.toString(),
                        response?.success ?: false
                    )
                }

                override fun onError(anError: ANError?) {
                    batalState.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        anError?.errorDetail.toString()
                    )
                }

            })
    }

    /**
     * Only the filter is reset; search, page and limit keep their current values.
     */
    fun refresh() {
        filter = FilterLaporanGiroPiutang()
        loadLaporanGiro()
    }
}
