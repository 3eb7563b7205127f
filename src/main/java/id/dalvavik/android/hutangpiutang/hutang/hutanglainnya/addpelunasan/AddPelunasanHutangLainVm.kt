/*
 * A view model for choosing "hutang lainnya" rows to settle. It loads a page of report rows from
 * the backend and groups them by `tanggal` into `loadDataState`. It also tracks which rows the
 * user has selected and posts the sum of their `sisa` to `totalLiveData`. A row can only be
 * selected if its `idkategorikontak`, `idkontak` and `idoutlet` match the first selected row.
 * Search input is debounced on the main looper before `loadData` runs. On construction it requests
 * the closing end date and sets today's date.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.addpelunasan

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
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.FilterHutangLainnya
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.LaporanHutangLainnya
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.LaporanHutangLainnyaGroup
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.LaporanHutangLainnyaResponse
import id.dalvavik.android.main.home.pemasukanpengeluaran.TanggalAkhirTutupBukuResponse

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class AddPelunasanHutangLainVm : ViewModel() {
    /**
     * `limit` and `page` go into every `loadData` request. When `page` is 1,
     * `groupingDataResponse` drops the rows it has gathered; any higher page appends to them.
     */
    var limit = 200
    var page = 1
    var filter = FilterHutangLainnya()
    var cariData = ""
    val loadDataState = MutableLiveData<UiState2<List<LaporanHutangLainnyaGroup>>>()
    val totalLiveData = MutableLiveData<Double>()
    val selectedFakturLD = MutableLiveData<List<LaporanHutangLainnya>>()
    /**
     * The first element is the anchor that decides which rows are selectable. `getSelectedFaktur`
     * and `loadSelectedFaktur` hand out this same mutable list, not a copy.
     */
    val selectedsFaktur = mutableListOf<LaporanHutangLainnya>()

    val tanggalAkhirTutupBukuState = MutableLiveData<UiState2<String>>()
    val tanggalLiveData = MutableLiveData<java.util.Calendar>()
    val dateFormatUi = java.text.SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    val dateFormatPosting =
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())


    /**
     * `setValue` only works on the main thread, so this view model must be created there.
     */
    init {
        getTanggalAkhirTutupBuku()
        tanggalLiveData.setValue(java.util.Calendar.getInstance())
    }

    /**
     * The total and the selection are cleared before reloading, but `page` and `cariData` are left
     * as they are.
     */
    fun refresh() {
        totalLiveData.postValue(0.0)
        selectedsFaktur.clear()
        loadData()
    }

    fun loadSelectedFaktur() {
        viewModelScope.launch(Dispatchers.Default) {
            selectedFakturLD.postValue(selectedsFaktur)
        }
    }

    fun loadData() {
        // The loading state keeps the previous list data, so the screen is not blanked while a
        // request runs.
        val loadingState = UiState2<List<LaporanHutangLainnyaGroup>>(UiState2.STATE_LOADING)
        loadingState.data = loadDataState.value?.data
        loadDataState.value = loadingState

        val body = Util.createJsonPostBody("GET_LAPORANHUTANGLAINNYA")
        body.put("limit", limit)
        body.put("page", page)
        body.put("caridata", cariData)
        // `filter.toString()` must be JSON object text. Each of its keys is copied to the top
        // level of the body, and `put` replaces any same-named key written above.
        val fObject = JSONObject(filter.toString())
        val it = fObject.keys()
        while (it.hasNext()) {
            val key = it.next()
            body.put(key, fObject.get(key))
        }

        AndroidNetworking.post("https://member.shop-backend.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .addBodyParameter(filter)
            .build()
            .getAsObject(LaporanHutangLainnyaResponse::class.java,
                object : ParsedRequestListener<LaporanHutangLainnyaResponse> {
                    // The error state carries the error detail as its message and no list data.
                    override fun onError(anError: ANError?) {
                        loadDataState.value = UiState2(
                            UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString()
                        )
                    }

                    override fun onResponse(response: LaporanHutangLainnyaResponse?) {
                        // `viewModelScope` runs on the main dispatcher, so assigning `.value` at
                        // the end is allowed. Only the grouping step switches to a background
                        // dispatcher.
                        viewModelScope.launch {
                            val uiState2 = UiState2<List<LaporanHutangLainnyaGroup>>(
                                UiState2.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false
                            )
                            response?.let {
                                if (it.success) {
                                    // For example, if the first selected row has category 1,
                                    // contact 7 and outlet 2, only rows with all three of those
                                    // values are selectable. With an empty selection, every row is
                                    // selectable.
                                    it.listresult.forEach { laporan ->
                                        // only items with the same contact category, contact and outlet as the first selected one can be selected
                                        laporan.selectable =
                                            selectedsFaktur.isEmpty() || (laporan.idkategorikontak == selectedsFaktur[0].idkategorikontak && laporan.idkontak == selectedsFaktur[0].idkontak && laporan.idoutlet == selectedsFaktur[0].idoutlet)
                                        // Fresh row objects get their `selected` flag from the
                                        // stored selection. The match is made on `nohutanglainnya`
                                        // alone.
                                        for (f in selectedsFaktur) {
                                            if (f.nohutanglainnya == laporan.nohutanglainnya) {
                                                laporan.selected = f.selected
                                                break
                                            }
                                        }
                                    }
                                    uiState2.data = groupingDataResponse(it.listresult)
                                }
                            }

                            loadDataState.value = uiState2
                        }
                    }
                })
    }

    /**
     * This list holds every row loaded since the last page-1 load. `toggleSelection` rebuilds from
     * it.
     */
    private val dataList = mutableListOf<LaporanHutangLainnya>()
    private suspend fun groupingDataResponse(data: List<LaporanHutangLainnya>): List<LaporanHutangLainnyaGroup> {
        return withContext(Dispatchers.Default) {
            val groupedList = mutableListOf<LaporanHutangLainnyaGroup>()
            if (page == 1) {
                dataList.clear()
            }
            dataList.addAll(data)
            // `LinkedHashMap` keeps first-seen order. Rows dated A, B, A become group A with two
            // rows, followed by group B with one row.
            val hashMap = LinkedHashMap<String, MutableList<LaporanHutangLainnya>>()
            dataList.forEach {
                var list = hashMap[it.tanggal]
                if (list == null) {
                    list = mutableListOf()
                    hashMap[it.tanggal] = list
                }
                list.add(it)
            }
            hashMap.entries.forEach {
                groupedList.add(
                    LaporanHutangLainnyaGroup(
                        it.key,
                        it.value
                    )
                )
            }

            groupedList
        }
    }

    /**
     * Each call cancels the pending search and reschedules it. Only the last keystroke within 400
     * ms triggers `loadData`, and `page` is not reset.
     */
    fun searchData(keyword: String) {
        cariData = keyword
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400)
    }

    /**
     * The method has three cases. A selected row is removed from the selection. An unselected
     * selectable row is added. An unselected row that is not selectable returns without changing
     * anything. Rows are matched by `tanggal` plus `nohutanglainnya`.
     */
    suspend fun toggleSelection(laporanHutang: LaporanHutangLainnya) {
        withContext(Dispatchers.Default) {
            if (laporanHutang.selected) {// remove from selected
                selectedsFaktur.indexOfFirst {
                    it.tanggal == laporanHutang.tanggal && it.nohutanglainnya == laporanHutang.nohutanglainnya
                }.also {
                    if (it != -1)
                        selectedsFaktur.removeAt(it)
                }
            } else if (laporanHutang.selectable) {
                selectedsFaktur.add(
                    laporanHutang
                )
            } else {
                // Skipping here means no state or total is posted.
                return@withContext
            }

            // Only the list is copied. The row objects are shared with `dataList`, so flipping
            // `selected` below also changes them there.
            val newData = mutableListOf<LaporanHutangLainnya>().apply {
                this.addAll(dataList)
            }
            for (j in 0 until newData.size) {
                if (newData[j].let {
                        it.tanggal == laporanHutang.tanggal && it.nohutanglainnya == laporanHutang.nohutanglainnya
                    }) {
                    newData[j].selected = !newData[j].selected

                }
            }

            // Selectability is recomputed because the anchor may have changed. Removing the first
            // selected row makes the next one the anchor, and an empty selection makes every row
            // selectable again.
            newData.forEach {
                it.selectable =
                    selectedsFaktur.isEmpty() || (it.idkategorikontak == selectedsFaktur[0].idkategorikontak && it.idkontak == selectedsFaktur[0].idkontak && it.idoutlet == selectedsFaktur[0].idoutlet)
            }
            val responseData = groupingDataResponse(newData)

            val uiState2 = UiState2<List<LaporanHutangLainnyaGroup>>(
                UiState2.STATE_LOAD_DONE, "",
                true
            )
            uiState2.data = responseData
            // This code runs on `Dispatchers.Default`, so `postValue` is used instead of assigning
            // `.value`.
            loadDataState.postValue(uiState2)

            //hitung total
            var total = 0.0
            // For example, selected rows with `sisa` 150000 and 50000 post a total of 200000.0.
            selectedsFaktur.forEach {
                total += it.sisa
            }
            totalLiveData.postValue(total)
        }
    }

    /**
     * The handler is bound to the main looper, so the debounced `loadData` runs on the main
     * thread, where it sets `loadDataState.value`.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val searchRunnable: Runnable by lazy {
        Runnable {
            loadData()
        }
    }


    fun getSelectedFaktur(): List<LaporanHutangLainnya> {
        return selectedsFaktur
    }

    /**
     * `tanggalAkhir` is passed into the state as it comes, with no parsing. The loading state is
     * set with `setValue`, so this runs only from the main thread via `init`.
     */
    private fun getTanggalAkhirTutupBuku() {

        tanggalAkhirTutupBukuState.value = UiState2(UiState2.STATE_LOADING)

        val body = Util.createJsonPostBody("GET_TANGGALAKHIR_TUTUPBUKU")

        AndroidNetworking.post("https://member.shop-backend.example/api_coa.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(TanggalAkhirTutupBukuResponse::class.java,
                object : ParsedRequestListener<TanggalAkhirTutupBukuResponse> {
                    override fun onError(anError: ANError?) {
                        tanggalAkhirTutupBukuState.value = UiState2(
                            UiState2.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )
                    }

                    override fun onResponse(response: TanggalAkhirTutupBukuResponse?) {
                        val uistate = UiState2<String>(
                            UiState2.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                        uistate.data = response?.tanggalAkhir
                        tanggalAkhirTutupBukuState.value = uistate
                    }
                })
    }

    fun loadPemasok() {

    }
}
