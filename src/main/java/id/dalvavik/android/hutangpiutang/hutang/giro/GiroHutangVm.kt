/*
 * Loads a report of outgoing giro payments from a JSON POST endpoint, groups the entries by
 * supplier and publishes them through LiveData, and also sends giro cancellations. loadLaporanGiro
 * builds the request body from search, page, limit and the filter fields. The parsed response goes
 * to grouping on a background dispatcher, and the grouped list is posted to laporanGiroLd.
 * dataList is shared state across calls: it gathers every page loaded since the last page-1
 * request. The first load starts in init, and later loads come from refresh, the debounced search
 * setter or direct calls after page is changed.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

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

class GiroHutangVm : ViewModel() {
    /**
     * Holds every entry loaded since the last page-1 request; grouping clears and appends to it,
     * so groups always cover all pages loaded so far.
     */
    val dataList = mutableListOf<LaporanGiroHutang>()
    val laporanGiroLd = MutableLiveData<UiState2<List<LaporanGiroHutangGroup>>>()
    val batalState = MutableLiveData<UiState>()

    /**
     * Each key of the filter's JSON is copied into the request body, and refresh swaps in a fresh
     * default instance.
     */
    var filter = FilterLaporanGiroHutang()

    // Reloads one second after the last change of the search text
    var search = ""
        set(value) {
            field = value
            // Cancelling the pending run first means quick edits trigger only one load; for
            // example, typing "a" then "b" within a second loads once, for "ab".
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 1000)
        }
    /**
     * Page 1 makes grouping clear dataList, and any other page appends to it; set this before
     * calling loadLaporanGiro.
     */
    var page = 1
    var limit = 200
    private val runnable = object : Runnable {
        override fun run() {
            loadLaporanGiro()
        }
    }
    /**
     * Uses the main looper so the debounced load runs on the main thread, where loadLaporanGiro
     * sets LiveData values directly.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        loadLaporanGiro()
    }

    fun loadLaporanGiro() {
        val state = UiState2<List<LaporanGiroHutangGroup>>(UiState2.STATE_LOADING)
        // Carries the previous groups into the loading state so the list can stay visible while
        // reloading.
        state.data = laporanGiroLd.value?.data
        laporanGiroLd.value = state

        val body = Util.createJsonPostBody("GET_LAPORANPENGELUARANGIRO")
        body.put("caridata", search)
        body.put("page", page)
        body.put("limit", limit)
        val filterBody = filter.toJsonObject()
        // Filter keys are written after caridata, page and limit, so a filter key with the same
        // name would overwrite them.
        filterBody.keys().forEach {
            body.put(it, filterBody.get(it))
        }
        AndroidNetworking.post("https://service.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(
                LaporanGiroHutangResponse::class.java,
                object : ParsedRequestListener<LaporanGiroHutangResponse> {
                    override fun onError(anError: ANError?) {
                        // Unlike the loading state, this one gets no data, so earlier groups are
                        // not carried over on a network error.
                        laporanGiroLd.value = UiState2(
                            UiState2.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )
                    }

                    override fun onResponse(response: LaporanGiroHutangResponse?) {
                        // Needed because grouping suspends; postValue publishes the result once
                        // grouping has finished.
                        viewModelScope.launch {
                            laporanGiroLd.postValue(
                                UiState2<List<LaporanGiroHutangGroup>>(
                                    UiState2.STATE_LOAD_DONE,
                                    response?.message.toString(),
                                    response?.success ?: false
                                ).apply {
                                    // Only successful responses touch dataList; a failed response
                                    // leaves it as it was.
                                    if (success) {
                                        data = grouping(response?.listgiro)
                                    }
                                }
                            )
                        }
                    }
                }
            )
    }

    // Merges the new page into dataList and groups all entries by supplier
    private suspend fun grouping(listgiro: List<LaporanGiroHutang>?) =
        withContext(Dispatchers.Default) {
            val listGroup = mutableListOf<LaporanGiroHutangGroup>()
            // A null list gives an empty group list and leaves dataList unchanged.
            listgiro?.let { lahs ->
                if (page == 1) {
                    dataList.clear()
                }
                // Example: page 1 returns 3 entries and page 2 returns 2, so after both loads
                // dataList holds 5.
                dataList.addAll(lahs)
                // mutableMapOf keeps insertion order, so groups follow the order in which each
                // supplier id first appears.
                val grouped = mutableMapOf<String, MutableList<LaporanGiroHutang>>()

                // All of dataList is regrouped, not just the new page; A and B on page 1 plus A on
                // page 2 give groups A with 2 entries and B with 1.
                dataList.forEach { lah ->
                    grouped.getOrPut(lah.idpemasok) {
                        mutableListOf()
                    }.add(lah)
                }

                grouped.forEach { (_, list) ->
                    listGroup.add(LaporanGiroHutangGroup(list))
                }
            }
            return@withContext listGroup
        }

    /**
     * Sends the giro number and bank id and reports only through batalState; the report list is
     * not reloaded here.
     */
    fun batalKanGiro(giro: LaporanGiroHutang) {
        batalState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("BATAL_PENGELUARANGIRO")
        body.put("nogiro", giro.nogiro)
        body.put("idbank", giro.idbank)
        AndroidNetworking.post("https://service.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onError(anError: ANError?) {
                        batalState.value = UiState(
                            UiState.STATE_LOAD_DONE, anError?.errorDetail.toString()
                        )
                    }

                    override fun onResponse(response: BaseApiResponse?) {
                        batalState.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                    }
                })
    }

    /**
     * Only the filter is reset; search, page and limit stay as they are, so a page above 1 still
     * appends to dataList.
     */
    fun refresh() {
        filter = FilterLaporanGiroHutang()
        loadLaporanGiro()
    }
}
