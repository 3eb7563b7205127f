/*
 * Loads a searchable, filterable page of entries from a remote endpoint, groups them by date for
 * the list, and tracks a multi-selection whose remaining amounts are summed into a total. loadData
 * sends the request and, on success, hands the entries to groupingDataResponse, which accumulates
 * them in dataList across pages. toggleSelection changes selectedsFaktur, flips flags on the
 * objects held in dataList and regroups them. Once something is selected, only entries sharing the
 * first selection's contact category, contact and outlet stay selectable. Creating the ViewModel
 * also starts a separate request for the closing date.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.addpelunasan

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
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.FilterPiutangLainnya
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.LaporanPiutangLainnya
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.LaporanPiutangLainnyaGroup
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.LaporanPiutangLainnyaResponse
import id.dalvavik.android.main.home.pemasukanpengeluaran.TanggalAkhirTutupBukuResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AddPelunasanPiutangLainVm : ViewModel() {
    /**
     * limit and page go into every request body. In groupingDataResponse, page 1 first clears
     * dataList, while any other page appends to what is already loaded.
     */
    var limit    = 200
    var page     = 1
    var filter   = FilterPiutangLainnya()
    var cariData = ""
    val loadDataState               = MutableLiveData<UiState2<List<LaporanPiutangLainnyaGroup>>>()
    val totalLiveData               = MutableLiveData<Double>()
    val selectedFakturLD            = MutableLiveData<List<LaporanPiutangLainnya>>()
    /**
     * Selected entries in the order they were picked. Element 0 decides which entries are
     * selectable. It is written on Dispatchers.Default in toggleSelection and read on the main
     * thread in loadData.
     */
    val selectedsFaktur             = mutableListOf<LaporanPiutangLainnya>()
    val tanggalAkhirTutupBukuState  = MutableLiveData<UiState2<String>>()
    val tanggalLiveData             = MutableLiveData<Calendar>()
    val dateFormatUi                = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    val dateFormatPosting           = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Every entry loaded so far across pages; toggleSelection regroups from this list rather than
     * from the last response.
     */
    internal val dataList           = mutableListOf<LaporanPiutangLainnya>()

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One lazily built instance, so removeCallbacks in searchData can cancel exactly the runnable
     * posted earlier.
     */
    private val searchRunnable by lazy { Runnable { loadData() } }

    /**
     * Both assignments use setValue, so the ViewModel has to be constructed on the main thread.
     */
    init {
        getTanggalAkhirTutupBuku()
        tanggalLiveData.value = Calendar.getInstance()
    }

    fun getSelectedFaktur() = selectedsFaktur

    /**
     * Clears the selection and its total before reloading; page keeps its current value.
     */
    fun refresh() {
        totalLiveData.postValue(0.0)
        selectedsFaktur.clear()
        loadData()
    }

    fun loadSelectedFaktur () {
        viewModelScope.launch(Dispatchers.Default){
            // Posts the selectedsFaktur list object itself, so observers see later changes made to
            // it.
            selectedFakturLD.postValue(selectedsFaktur)
        }
    }

    fun loadData() {
        val loadingState = UiState2<List<LaporanPiutangLainnyaGroup>>(UiState2.STATE_LOADING)
        // The loading state carries the previous data so the list stays on screen while the
        // request runs.
        loadingState.data = loadDataState.value?.data
        loadDataState.value = loadingState
        val postBodyJson = Util.createJsonPostBody("GET_LAPORANPIUTANGLAINNYA")
        postBodyJson.put("limit", limit)
        postBodyJson.put("page", page)
        postBodyJson.put("caridata", cariData)
        // filter.toString() must yield JSON object text, or the JSONObject constructor throws; its
        // keys overwrite any same-named keys already in the body.
        val filterJson = JSONObject(filter.toString())
        for (key in filterJson.keys()) {
            postBodyJson.put(key, filterJson[key])
        }
        // execute
        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(postBodyJson)
            .addBodyParameter(filter)
            .build()
            .getAsObject(
                LaporanPiutangLainnyaResponse::class.java,
                object : ParsedRequestListener<LaporanPiutangLainnyaResponse> {
                    override fun onError(anError: ANError?) {
                        // On failure the state carries only the error detail, with no data.
                        loadDataState.value = UiState2(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: LaporanPiutangLainnyaResponse?) {
                        // viewModelScope runs on the main dispatcher; only the grouping step moves
                        // to Dispatchers.Default.
                        viewModelScope.launch {
                            val resultState = UiState2<List<LaporanPiutangLainnyaGroup>>(
                                UiState2.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false
                            )
                            if (response != null && response.success) {
                                for (i in response.listresult) {
                                    // only entries of the same contact category, contact and outlet as the first selection stay selectable
                                    i.selectable = true
                                    if (selectedsFaktur.isNotEmpty()) {
                                        i.selectable = (i.idkategorikontak == selectedsFaktur[0].idkategorikontak && i.idkontak == selectedsFaktur[0].idkontak && i.idoutlet == selectedsFaktur[0].idoutlet)
                                    }
                                    // Entries arrive as new objects from the server, so the
                                    // selected flag is copied over from the stored selection with
                                    // the same nopiutanglainnya.
                                    for (j in selectedsFaktur) {
                                        if (j.nopiutanglainnya == i.nopiutanglainnya) {
                                            i.selected = j.selected
                                            break
                                        }
                                    }
                                }
                                // Data is only filled on success; otherwise the state's data stays
                                // unset.
                                resultState.data = groupingDataResponse(response.listresult)
                            }
                            loadDataState.value = resultState
                        }
                    }
                }
            )
    }

    /**
     * groupBy keeps the order in which each tanggal first appears and keeps item order within a
     * group. For example, entries dated A, B, A become group A with the first and third entries,
     * followed by group B with the second.
     */
    internal suspend fun groupingDataResponse(data: List<LaporanPiutangLainnya>): MutableList<LaporanPiutangLainnyaGroup> {
        return withContext(Dispatchers.Default) {
            val groupedList = mutableListOf<LaporanPiutangLainnyaGroup>()
            if (page == 1) dataList.clear()
            dataList.addAll(data)
            val groupHash = dataList.groupBy { it.tanggal }
            for ((key, item) in groupHash) {
                groupedList.add(LaporanPiutangLainnyaGroup(key, item))
            }
            groupedList
        }
    }

    fun searchData(keyword: String) {
        cariData = keyword
        // Each call cancels the pending load and reschedules it, so only a keyword that stands
        // unchanged for 400 ms triggers loadData on the main looper.
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400)
    }

    /**
     * laporan.selected is its state before this toggle. A selected entry is removed by matching
     * tanggal and nopiutanglainnya, while an unselected one is added only if it is selectable.
     */
    suspend fun toggleSelection(laporan: LaporanPiutangLainnya) {
        withContext(Dispatchers.Default){
            val index: Int
            if (laporan.selected) {
                index = selectedsFaktur.indexOfFirst {
                    it.tanggal == laporan.tanggal && it.nopiutanglainnya == laporan.nopiutanglainnya
                }
                if (index != -1) {
                    selectedsFaktur.removeAt(index)
                }
            } else {
                if (!laporan.selectable) {
                    // Nothing is posted and no flags change when an entry that isn't selectable is
                    // tapped.
                    return@withContext
                }
                selectedsFaktur.add(laporan)
            }

            val tmpData = mutableListOf<LaporanPiutangLainnya>()
            // tmpData is a new list, but it holds the same objects as dataList, so the flag
            // changes below also apply to the entries in dataList.
            tmpData.addAll(dataList)
            for (i in tmpData.indices) {
                if (tmpData[i].tanggal == laporan.tanggal && tmpData[i].nopiutanglainnya == laporan.nopiutanglainnya) {
                    tmpData[i].selected = !tmpData[i].selected
                }
            }
            // Selectability is recomputed because adding or removing the first selection changes
            // which contact, category and outlet are allowed; with an empty selection everything
            // becomes selectable again.
            for (i in tmpData) {
                i.selectable = true
                if (selectedsFaktur.isNotEmpty()) {
                    i.selectable = (i.idkategorikontak == selectedsFaktur[0].idkategorikontak && i.idkontak == selectedsFaktur[0].idkontak && i.idoutlet == selectedsFaktur[0].idoutlet)
                }
            }
            val groupedData = groupingDataResponse(tmpData)
            val resultState = UiState2<List<LaporanPiutangLainnyaGroup>>(UiState2.STATE_LOAD_DONE, "", true)
            resultState.data = groupedData
            // postValue is used because this code runs on Dispatchers.Default.
            loadDataState.postValue(resultState)
            var total = 0.0
            // The total is the sum of sisa over the selection; for example, entries with 150.0 and
            // 250.0 remaining give 400.0.
            for (i in selectedsFaktur) {
                total += i.sisa
            }
            totalLiveData.postValue(total)
        }
    }

    private fun getTanggalAkhirTutupBuku() {
        tanggalAkhirTutupBukuState.value = UiState2(UiState2.STATE_LOADING)
        val postBodyJson = Util.createJsonPostBody("GET_TANGGALAKHIR_TUTUPBUKU")
        // execute
        AndroidNetworking.post("https://member.shop.example/api_coa.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(postBodyJson)
            .build()
            .getAsObject(
                TanggalAkhirTutupBukuResponse::class.java,
                object : ParsedRequestListener<TanggalAkhirTutupBukuResponse> {
                    override fun onError(anError: ANError?) {
                        tanggalAkhirTutupBukuState.value =
                            UiState2(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: TanggalAkhirTutupBukuResponse?) {
                        val resultState = UiState2<String>(
                            UiState2.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                        // data is the returned tanggalAkhir text, or null when there is no
                        // response.
                        resultState.data = response?.tanggalAkhir
                        tanggalAkhirTutupBukuState.value = resultState
                    }
                }
            )
    }

    fun loadPemasok(){

    }

}
