/*
 * Loads a paged list of supplier debt invoices from a remote API, groups them by date for display,
 * and lets the user pick invoices to settle. Construction starts two requests: one for the invoice
 * list and one for the closing date. Rows arrive through loadData and groupingDataResponse, which
 * add them to dataList and publish grouped state through loadDataState. Selections live in
 * selectedsFaktur. The first selected invoice fixes the supplier and outlet that every other
 * selectable row must match, and toggleSelection regroups the rows and republishes the sum of the
 * selected sisa values.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addpelunasan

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
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.FilterLaporanKontrabonHutang
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutangGroup
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutangResponse
import id.dalvavik.android.main.home.pemasukanpengeluaran.TanggalAkhirTutupBukuResponse

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class AddPelunasanHutangVM : ViewModel() {
    /**
     * Sent with every list request. When page is 1, groupingDataResponse discards the rows it
     * already holds; any other page adds its rows to them.
     */
    var limit = 200
    var page = 1
    val filter = FilterLaporanKontrabonHutang()
    /**
     * Search text sent as caridata. Only searchData sets it.
     */
    var cariData: String = ""

    val loadDataState = MutableLiveData<UiState2<List<LaporanKontrabonHutangGroup>>>()
    val totalLiveData = MutableLiveData<Double>()
    val selectedFakturLD = MutableLiveData<List<LaporanKontrabonHutang>>()
    val pemasokLiveData = MutableLiveData<MasterPemasok>()
    /**
     * Order matters here. Index 0 is the reference row for the supplier and outlet check that
     * decides which rows can be selected.
     */
    val selectedsFaktur: MutableList<LaporanKontrabonHutang> = arrayListOf()

    val tanggalAkhirTutupBukuState = MutableLiveData<UiState2<String>>()
    val tanggalLiveData = MutableLiveData<Calendar>()

    val dateFormatUi = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    val dateFormatPosting = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Rows gathered across pages. groupingDataResponse and toggleSelection both group from this
     * list.
     */
    internal val dataList: MutableList<LaporanKontrabonHutang> = arrayListOf()

    init {
        loadData()
        getTanggalAkhirTutupBuku()
        tanggalLiveData.value = Calendar.getInstance()
    }

    /**
     * Clearing the selection before reloading means no row gets its selected flag restored from
     * the old selection, and every returned row becomes selectable.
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

    /**
     * Assigns loadDataState.value directly, so it must run on the main thread. The debounced
     * search path meets this because its handler uses the main looper.
     */
    fun loadData() {
        // status 1 = loading, keeps the previous data visible
        val loadingState = UiState2<List<LaporanKontrabonHutangGroup>>(UiState2.STATE_LOADING)
        // Copies the previous groups into the loading state, so the list stays on screen while the
        // request is running.
        loadingState.data = loadDataState.value?.data
        loadDataState.value = loadingState
        val dataToSend = Util.createJsonPostBody("GET_LAPORANKONTRABONHUTANG")
        dataToSend.put("limit", limit)
        dataToSend.put("page", page)
        dataToSend.put("caridata", cariData)
        dataToSend.put("carinofaktur", "")
        // filter.toString() must yield JSON object text. Each top-level key is copied into the
        // body and replaces any field of the same name set above.
        val rootCariData = JSONObject(filter.toString())
        for (key in rootCariData.keys()) {
            dataToSend.put(key, rootCariData[key])
        }
        AndroidNetworking.post("https://member.shop-backend.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(dataToSend)
            .addBodyParameter(filter)
            .build()
            .getAsObject(
                LaporanKontrabonHutangResponse::class.java,
                object : ParsedRequestListener<LaporanKontrabonHutangResponse> {
                    override fun onResponse(response: LaporanKontrabonHutangResponse?) {
                        // The launch runs on the main dispatcher of viewModelScope, so the final
                        // value assignment is main-thread safe while grouping moves to
                        // Dispatchers.Default.
                        viewModelScope.launch {
                            val state = UiState2<List<LaporanKontrabonHutangGroup>>(
                                UiState2.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false
                            )
                            if (response != null && response.success) {
                                for (i in response.listresult) {
                                    // For example, if the first selected invoice has idpemasok 5
                                    // and idoutlet 2, only rows with 5 and 2 stay selectable. With
                                    // nothing selected, every row is selectable.
                                    i.selectable = selectedsFaktur.isEmpty() || (i.idpemasok == selectedsFaktur[0].idpemasok
                                            && i.idoutlet == selectedsFaktur[0].idoutlet)
                                    // Matching on nofaktur carries the selected flag over to
                                    // freshly loaded objects, so a search or reload keeps the
                                    // ticks the user set.
                                    for (selected in selectedsFaktur) {
                                        if(selected.nofaktur == i.nofaktur){
                                            i.selected = selected.selected
                                            break
                                        }
                                    }
                                }
                                // Data is set only on success. On failure the state carries the
                                // message with no list.
                                state.data = groupingDataResponse(response.listresult)
                            }
                            loadDataState.value = state
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // No data is attached here, so the error state replaces the list that was
                        // shown.
                        loadDataState.value = UiState2(
                            UiState2.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )
                    }
                })
    }

    /**
     * groupBy keeps keys in the order they first appear and keeps row order inside each group.
     * Rows dated A, B, A become group A with rows 1 and 3, then group B with row 2.
     */
    internal suspend fun groupingDataResponse(data:List<LaporanKontrabonHutang>): List<LaporanKontrabonHutangGroup> {
        return withContext(Dispatchers.Default) {
            val r = arrayListOf<LaporanKontrabonHutangGroup>()
            if(page == 1){
                dataList.clear()
            }
            dataList.addAll(data)
            val grup = dataList.groupBy {
                it.tanggal
            }
            for (i in grup) {
                r.add(LaporanKontrabonHutangGroup(i.key, i.value))
            }
            r
        }
    }

    val selectedFaktur: List<LaporanKontrabonHutang> get() = selectedsFaktur
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val searchRunnable by lazy {
        Runnable {
            loadData()
        }
    }
    fun searchData(keyword: String) {
        cariData = keyword
        // Remove callback sebelumnya dan mulai baru (debounce)
        handler.removeCallbacks(searchRunnable)
        // A call made 200 ms after a previous one cancels the pending load, so only one request
        // runs, 400 ms after the last keystroke.
        handler.postDelayed(searchRunnable, 400)
    }

    /**
     * Deselecting removes the entry that matches both tanggal and nofaktur. Selecting a row that
     * is not selectable returns early and posts nothing.
     */
    suspend fun toggleSelection(laporanHutang: LaporanKontrabonHutang) {
        withContext(Dispatchers.Default) {
            if(laporanHutang.selected){
                val idx = selectedsFaktur.indexOfFirst { it.tanggal == laporanHutang.tanggal && it.nofaktur == laporanHutang .nofaktur}
                if(idx != -1){
                    selectedsFaktur.removeAt(idx)
                }
            }else{
                if(!laporanHutang.selectable) return@withContext
                selectedsFaktur.add(laporanHutang)
            }
            // addAll copies references, so flipping selected on copy entries changes the same row
            // objects that dataList holds.
            val copy = arrayListOf<LaporanKontrabonHutang>()
            copy.addAll(dataList)
            for ((index, p) in copy.withIndex()) {
                if (p.tanggal == laporanHutang.tanggal &&  p.nofaktur == laporanHutang.nofaktur) {
                    copy[index].selected = !p.selected
                }
            }
            // Selectability is recomputed from whichever invoice is now first. Removing the last
            // selection makes every row selectable again.
            for (i in copy) {
                i.selectable = selectedsFaktur.isEmpty() || (i.idpemasok == selectedsFaktur[0].idpemasok
                        && i.idoutlet == selectedsFaktur[0].idoutlet)
            }
            // If page is 1, dataList is cleared inside grouping and then refilled from this copy,
            // which was built before the clear.
            val r = groupingDataResponse(copy)
            val state = UiState2<List<LaporanKontrabonHutangGroup>>(
                UiState2.STATE_LOAD_DONE,
                "",
                true
            )
            state.data = r
            loadDataState.postValue(state)

            // The total is the sum of sisa over the current selection. Selecting rows with 1500
            // and 2500 posts 4000.
            var t = 0.0
            for (i in selectedsFaktur) {
                t += i.sisa
            }
            totalLiveData.postValue(t)
        }
    }

    /**
     * Reads selectedFakturLD, so loadSelectedFaktur must have posted first. With no selection it
     * returns without a lookup. The supplier comes from the local database, found by the first
     * invoice's idpemasok.
     */
    fun loadPemasok(){
        val selectedFaktur = selectedFakturLD.value
        if(selectedFaktur == null || selectedFaktur.isEmpty()) return
        viewModelScope.launch (Dispatchers.Default){
            val pemasok = AppDatabase.getInstance().masterDao().getMasterPemasok(selectedFaktur[0].idpemasok.toString())
            pemasokLiveData.postValue(pemasok)
        }
    }

    //region Ambil tanggal akhir tutup buku
    private fun getTanggalAkhirTutupBuku() {
        tanggalAkhirTutupBukuState.value = UiState2(UiState2.STATE_LOADING)
        val dataToSend = Util.createJsonPostBody("GET_TANGGALAKHIR_TUTUPBUKU")
        AndroidNetworking.post("https://member.shop-backend.example/api_coa.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(dataToSend)
            .build()
            .getAsObject(
                TanggalAkhirTutupBukuResponse::class.java,
                object :
                    ParsedRequestListener<TanggalAkhirTutupBukuResponse> {
                    override fun onResponse(response: TanggalAkhirTutupBukuResponse?) {
                        val state = UiState2<String>(
                            UiState2.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                        // tanggalAkhir may be null when the response is missing or unsuccessful.
                        // Observers get the success flag together with it.
                        state.data = response?.tanggalAkhir
                        tanggalAkhirTutupBukuState.value = state
                    }

                    override fun onError(anError: ANError?) {
                        val state = UiState2<String>(
                            UiState2.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )
                        tanggalAkhirTutupBukuState.value = state
                    }
                })
    }
    //endregion

}
