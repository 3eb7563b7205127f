/*
 * Loads pages of received-goods invoices from a JSON POST endpoint, lets the user pick several of
 * them, and submits the picks as one kontrabon. loadData sends the paging, search text and filter
 * keys, marks each returned row selectable and selected against selectedsFaktur, and publishes the
 * rows grouped by tanggal through loadDataState. toggleSelection edits selectedsFaktur on a
 * background dispatcher, then regroups the rows and posts the new list and the selected total.
 * simpanKontrabon and loadPemasok read selectedFakturLD rather than selectedsFaktur, so
 * loadSelectedFaktur must publish the selection first; postValue delivers later, on the main
 * thread.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon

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
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.FilterLaporanKontrabonHutang
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class AddKontrabonHutangVM : ViewModel() {

    /**
     * Both are sent with every load; when page is 1, groupingDataResponse discards the rows it
     * already holds, and any other page adds to them.
     */
    var limit = 100
    var page = 1
    val filter = FilterLaporanKontrabonHutang().apply {
        caristatuskeaktifan = "1"
    }
    /**
     * The same keyword is sent both as the general search and as the invoice-number search.
     */
    var cariData = ""

    val loadDataState = MutableLiveData<UiState2<List<LaporanHutangGroup>>>()

    val totalLiveData = MutableLiveData<Double>()

    val selectedFakturLD = MutableLiveData<List<LaporanHutang>>()
    /**
     * This is the working selection that toggleSelection changes; its first element decides which
     * supplier and outlet may still be picked.
     */
    val selectedsFaktur = mutableListOf<LaporanHutang>()
    val simpanKontrabonState = MutableLiveData<UiState>()

    val pemasokLiveData = MutableLiveData<MasterPemasok>()

    /**
     * Sent only when selectedFakturLD holds at least one invoice.
     */
    var noKontrabonPemasok = ""

    init {
        loadData()
    }

    /**
     * Clears the selection and its total but keeps page, so previously loaded rows are dropped
     * only when page is 1.
     */
    fun refresh() {
        totalLiveData.postValue(0.0)
        selectedsFaktur.clear()
        loadData()
    }

    fun loadSelectedFaktur() {
        selectedFakturLD.postValue(selectedsFaktur)
    }

    fun loadData() {
        // Keep the previously shown data while loading
        loadDataState.value = UiState2<List<LaporanHutangGroup>>(UiState2.STATE_LOADING).apply {
            data = loadDataState.value?.data
        }
        val body = Util.createJsonPostBody("GET_LISTPENERIMAANPRODUK").apply {
            put("limit", limit)
            put("page", page)
            put("caridata", cariData)
            put("carinofaktur", cariData)
            // The filter's keys are copied after the fixed fields, so a filter key with the same
            // name replaces the value put above it.
            JSONObject(filter.toString()).run {
                keys().forEach {
                    put(it, get(it))
                }
            }
        }
        AndroidNetworking.post("https://member.tokoapp.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(
                LaporanHutangResponse::class.java,
                object : ParsedRequestListener<LaporanHutangResponse> {
                    // No data is attached here, so a failed load leaves the state with null data.
                    override fun onError(anError: ANError?) {
                        loadDataState.value =
                            UiState2(
                                UiState2.STATE_LOAD_DONE,
                                anError?.errorDetail.toString()
                            )
                    }

                    override fun onResponse(response: LaporanHutangResponse?) {
                        // Grouping is a suspend function, so the response is handled inside a
                        // coroutine on the ViewModel's main scope.
                        viewModelScope.launch {
                            loadDataState.value =
                                UiState2<List<LaporanHutangGroup>>(
                                    UiState2.STATE_LOAD_DONE,
                                    response?.message.toString(),
                                    response?.success ?: false
                                ).apply {
                                    if (response?.success ?: false) {
                                        // Only invoices of the same supplier and outlet as the current selection can be picked
                                        response?.listresult?.forEach {
                                            // For example, if the first selected invoice has
                                            // idpemasok 5 and idoutlet 2, only rows with both 5
                                            // and 2 stay selectable; with an empty selection every
                                            // row is selectable.
                                            it.selectable =
                                                selectedsFaktur.isEmpty() || (it.idpemasok == selectedsFaktur[0].idpemasok && it.idoutlet == selectedsFaktur[0].idoutlet)
                                            // Restores the selected flag for rows whose
                                            // nopenerimaanproduk is already in the selection, so
                                            // the marks survive a reload or a search.
                                            for (so in selectedsFaktur) {
                                                if (so.nopenerimaanproduk == it.nopenerimaanproduk) {
                                                    it.selected = so.selected
                                                    break
                                                }
                                            }
                                        }
                                        // If success is false, data stays null.
                                        data = response?.listresult?.let { groupingDataResponse(it) }
                                    }
                                }
                        }
                    }
                })
    }

    // Appends the data to the loaded list (reset on the first page) and groups it by date
    private suspend fun groupingDataResponse(data: List<LaporanHutang>) = withContext(Dispatchers.Default) {
        val result = mutableListOf<LaporanHutangGroup>()
        if (page == 1) {
            dataList.clear()
        }
        dataList.addAll(data)
        // groupBy keeps the dates in the order they first appear in the accumulated list.
        val grouped = dataList.groupBy {
            it.tanggal
        }
        grouped.forEach {
            result.add(LaporanHutangGroup(it.key, it.value))
        }
        result
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val searchRunnable by lazy {
        Runnable {
            loadData()
        }
    }

    // Debounces the search so the data is only reloaded after typing pauses
    fun searchData(keyword: String) {
        cariData = keyword
        // Removing the pending run before posting restarts the 400 ms wait, so typing "a" then
        // "ab" within that time causes a single load for "ab".
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400)
    }

    /**
     * Holds every row received since the last page-1 load.
     */
    internal val dataList = mutableListOf<LaporanHutang>()

    /**
     * A row counts as the same invoice when both tanggal and nopenerimaanproduk match. Picking a
     * row that is not selectable returns early, with no state or total posted.
     */
    suspend fun toggleSelection(laporanHutang: LaporanHutang) =
        withContext(Dispatchers.Default) {
            if (laporanHutang.selected) {
                val index = selectedsFaktur.indexOfFirst {
                    it.tanggal == laporanHutang.tanggal && it.nopenerimaanproduk == laporanHutang.nopenerimaanproduk
                }
                if (index != -1) {
                    selectedsFaktur.removeAt(index)
                }
            } else {
                if (!laporanHutang.selectable) {
                    return@withContext
                }
                selectedsFaktur.add(laporanHutang)
            }
            // The copy holds the same row objects as dataList, so flipping the flags below also
            // changes the rows in dataList.
            val temp = mutableListOf<LaporanHutang>().apply {
                addAll(dataList)
            }
            for (i in 0 until temp.size) {
                if (temp[i].tanggal == laporanHutang.tanggal && temp[i].nopenerimaanproduk == laporanHutang.nopenerimaanproduk) {
                    temp[i].selected = !temp[i].selected
                }
            }
            // Selectability is recomputed for every row because adding the first pick or removing
            // the last one changes the allowed supplier and outlet.
            temp.forEach {
                it.selectable =
                    selectedsFaktur.isEmpty() || (it.idpemasok == selectedsFaktur[0].idpemasok && it.idoutlet == selectedsFaktur[0].idoutlet)
            }
            // Goes through the same grouping as a network load, which uses the current page.
            val result = groupingDataResponse(temp)
            loadDataState.postValue(
                UiState2<List<LaporanHutangGroup>>(
                    UiState2.STATE_LOAD_DONE,
                    "",
                    true
                ).apply {
                    data = result
                }
            )
            // For example, picks with jumlah 150000 and 250000 give a total of 400000.
            totalLiveData.postValue(selectedsFaktur.sumOf { it.jumlah })
        }

    fun simpanKontrabon(catatan: String) {
        simpanKontrabonState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("POST_KONTRABONHUTANG").apply {
            put("catatan", catatan)
            // The supplier and outlet are taken from the first selected invoice, since the
            // selection rules only allow picks that match them.
            selectedFakturLD.value?.get(0)?.let {
                put("idpemasok", it.idpemasok)
                put(
                    "nokontrabonpemasok", noKontrabonPemasok
                )
            }
            // Becomes null when no selection has been published yet.
            put("jumlah",
                selectedFakturLD.value?.sumOf { it.jumlah })
            // Each selected invoice becomes one entry holding its invoice number and payment
            // number.
            val array = JSONArray()
            selectedFakturLD.value?.let {
                put("idoutlet", it[0].idoutlet)
                it.forEach { item ->
                    array.put(
                        JSONObject(
                            mapOf(
                                "nofaktur" to item.nopenerimaanproduk,
                                "nopembayaran" to item.noPembayaran
                            )
                        )
                    )
                }
            }
            put("listfaktur", array)
        }
        AndroidNetworking.post("https://member.tokoapp.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onError(anError: ANError?) {
                    // This handler reports the error's message, while the load handler reports
                    // errorDetail.
                    simpanKontrabonState.value = UiState(UiState.STATE_LOAD_DONE, anError?.message.toString())
                }

                override fun onResponse(response: BaseApiResponse?) {
                    simpanKontrabonState.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        response?.message.toString(),
                        response?.success ?: false
                    )
                }

            })
    }

    /**
     * Looks up the supplier of the first selected invoice in the local database off the main
     * thread; it does nothing when no selection has been published.
     */
    fun loadPemasok() {
        val lap = selectedFakturLD.value
        if (!lap.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.Default) {
                val pemasok =
                    AppDatabase.getInstance().masterDao().getPemasokById(lap[0].idpemasok)
                pemasokLiveData.postValue(pemasok)
            }
        }
    }

}
