/*
 * Loads a paged receivable invoice report from the server, groups its rows by date for display,
 * and tracks which invoices the user picks for settlement along with their summed remaining
 * amount. loadData sends paging, keyword and filter fields; the rows come back marked selectable
 * and selected against selectedsFaktur, are merged into dataList by groupingDataResponse, and are
 * published through loadDataState. toggleSelection changes selectedsFaktur, recomputes the flags
 * and the total of sisa, then republishes. Construction also fetches the closing-book end date and
 * sets today's date. loadSelectedFaktur must post the selection before loadPelanggan reads its
 * first invoice.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addpelunasan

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
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.FilterLaporanKontrabonPiutang
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutangGroup
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutangResponse
import id.dalvavik.android.main.home.pemasukanpengeluaran.TanggalAkhirTutupBukuResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

class AddPelunasanPiutangVM : ViewModel(){

    /**
     * Sent with each report request; when page is 1, groupingDataResponse discards previously
     * gathered rows, and any other page appends to them.
     */
    var limit: Int = 200
    var page: Int = 1
    val filter = FilterLaporanKontrabonPiutang()
    var cariData: String = ""
    val loadDataState = MutableLiveData<UiState2<List<LaporanKontrabonPiutangGroup>>>()
    val totalLiveData = MutableLiveData<Double>()
    val selectedFakturLD = MutableLiveData<List<LaporanKontrabonPiutang>>()
    val pelangganLiveData = MutableLiveData<MasterPelanggan>()
    /**
     * Read-only view backed by the same list as selectedsFaktur, so it reflects every later add or
     * remove.
     */
    val selectedFaktur : List<LaporanKontrabonPiutang>
        get() = selectedsFaktur

    val selectedsFaktur = mutableListOf<LaporanKontrabonPiutang>()

    val tanggalAkhirTutupBukuState = MutableLiveData<UiState2<String>>()

    val tanggalLiveData = MutableLiveData<Calendar>()
    val dateFormatUi = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    val dateFormatPosting = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())


    /**
     * loadData and getTanggalAkhirTutupBuku assign LiveData with value, which LiveData allows only
     * on the main thread, so this ViewModel has to be created there.
     */
    init{
        loadData()
        getTanggalAkhirTutupBuku()
        tanggalLiveData.value = Calendar.getInstance()
    }

    /**
     * The page is left unchanged, and flags on rows already held in dataList are not reset here.
     */
    fun refresh(){
        totalLiveData.postValue(0.0)
        selectedsFaktur.clear()
        loadData()
    }

    /**
     * Posts the live selection list itself rather than a snapshot, so observers holding it see
     * later toggles too.
     */
    fun loadSelectedFaktur(){
        viewModelScope.launch(Dispatchers.Default) {
            selectedFakturLD.postValue(selectedsFaktur)
        }
    }

    fun loadData(){
        val progress = UiState2<List<LaporanKontrabonPiutangGroup>>(UiState2.STATE_LOADING)
        // Keeps the previous groups inside the loading state so the list can stay visible while
        // the request runs.
        progress.data = loadDataState.value?.data
        this.loadDataState.value = progress
        val json = Util.createJsonPostBody("GET_LAPORANKONTRABONPIUTANG")
        json.put("limit",limit)
        json.put("page",page)
        json.put("caridata",cariData)
        json.put("carinofaktur","")
        // filter.toString() must produce JSON object text, or JSONObject throws; each top-level
        // field is copied into the body and replaces any earlier key with the same name.
        val temp = JSONObject(filter.toString())
        val keys = temp.keys()
        while(keys.hasNext()){
            val key = keys.next()
            json.put(key, temp.get(key))
        }

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(
                Tls12SocketFactory.createClent()
            )
            .addJSONObjectBody(json)
            .addBodyParameter(filter)
            .build()
            .getAsObject(LaporanKontrabonPiutangResponse::class.java, object : ParsedRequestListener<LaporanKontrabonPiutangResponse>{
                override fun onError(anError: ANError?) {
                    // An error state carries only the message; success stays at its default and no
                    // data is set, so the earlier groups are not carried over.
                    loadDataState.value = UiState2<List<LaporanKontrabonPiutangGroup>>(UiState2.STATE_LOAD_DONE,message =  anError?.errorDetail.toString())
                }
                override fun onResponse(response: LaporanKontrabonPiutangResponse?) {
                    viewModelScope.launch {
                        // A null response counts as failure, and data stays null unless success is
                        // true.
                        val data = UiState2<List<LaporanKontrabonPiutangGroup>>(UiState2.STATE_LOAD_DONE,message =  response?.message.toString(),success = response?.success?: false)
                        if(response != null && response.success){
                            response.listresult.forEach {
                                // Only invoices of the same customer and outlet as the first selected one can be selected
                                it.selectable = selectedsFaktur.isEmpty() || (it.idpelanggan == selectedsFaktur[0].idpelanggan && it.idoutlet == selectedsFaktur[0].idoutlet)
                                // Invoices matched by nofaktur alone take their selected flag from
                                // the saved selection, so picks survive a reload or a search.
                                for(fp in selectedsFaktur){
                                    if(it.nofaktur == fp.nofaktur){
                                        it.selected = fp.selected
                                        break
                                    }
                                }
                            }
                            data.data = groupingDataResponse(response.listresult)
                        }

                        loadDataState.value = data
                    }
                }
            })
    }

    /**
     * Rows gathered over all loaded pages; both grouping and toggleSelection work from this list.
     */
    private val dataList = mutableListOf<LaporanKontrabonPiutang>()
    /**
     * LinkedHashMap keeps dates in the order they first appear, so rows dated A, B, A become group
     * A with the first and third rows, then group B.
     */
    private suspend fun groupingDataResponse(data: List<LaporanKontrabonPiutang>) = withContext(Dispatchers.Default){
        val result = mutableListOf<LaporanKontrabonPiutangGroup>()
        if(page == 1){
            dataList.clear()
        }
        dataList.addAll(data)
        val groupMap = LinkedHashMap<String, MutableList<LaporanKontrabonPiutang>>()
        for(obj in dataList){
            val kontrabonList = groupMap.getOrPut(obj.tanggal){ mutableListOf() }
            kontrabonList.add(obj)
        }
        for((tanggal, kontrabonList) in groupMap){
            result.add(LaporanKontrabonPiutangGroup(tanggal, kontrabonList))
        }
        result
    }

    /**
     * Bound to the main looper so the debounced loadData runs on the main thread, where its value
     * assignments are allowed.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val searchRunnable by lazy { Runnable {
        loadData()
    }}

    fun searchData(keyword: String){
        cariData = keyword
        // Debounce: reload only 400 ms after the last keyword change
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400)
    }
    /**
     * A row already selected is removed, matched by tanggal and nofaktur; an unselected row is
     * added only if selectable; an unselectable row returns early with nothing changed or
     * published.
     */
    suspend fun toggleSelection(laporanPiutang: LaporanKontrabonPiutang){
        withContext(Dispatchers.Default){
            if(laporanPiutang.selected){
                val posSelect = selectedsFaktur.indexOfFirst { it.tanggal == laporanPiutang.tanggal && it.nofaktur == laporanPiutang.nofaktur }
                if(posSelect != -1){
                    selectedsFaktur.removeAt(posSelect)
                }
            }else{
                if(laporanPiutang.selectable){
                    selectedsFaktur.add(laporanPiutang)
                }else{
                    return@withContext
                }
            }

            val copy = mutableListOf<LaporanKontrabonPiutang>()
            // A separate list is needed because groupingDataResponse clears dataList when page is
            // 1 before adding the given rows, which would empty dataList if it were passed
            // directly.
            copy.addAll(dataList)
            for(i in 0 until copy.size){
                if(copy[i].tanggal == laporanPiutang.tanggal && copy[i].nofaktur == laporanPiutang.nofaktur){
                    // The copy holds the same objects as dataList, so flipping the flag here also
                    // changes the stored row and the instance in selectedsFaktur.
                    copy[i].selected = !copy[i].selected
                }
            }
            copy.forEach {
                // Once the last invoice is deselected the selection is empty, so every row becomes
                // selectable again.
                it.selectable = selectedsFaktur.isEmpty() || (it.idpelanggan == selectedsFaktur[0].idpelanggan && it.idoutlet == selectedsFaktur[0].idoutlet)
            }
            val grouped = groupingDataResponse(copy)
            val state = UiState2<List<LaporanKontrabonPiutangGroup>>(UiState2.STATE_LOAD_DONE, "", true)
            state.data = grouped
            // postValue is required because this code runs on Dispatchers.Default.
            loadDataState.postValue(state)

            // Selected invoices with sisa 150000 and 50000 give a total of 200000.
            var total = 0.0
            selectedsFaktur.forEach {
                total+=it.sisa
            }
            totalLiveData.postValue(total)
        }

    }


    /**
     * Reads the value posted by loadSelectedFaktur; if that post has not landed yet or the
     * selection is empty, nothing is loaded.
     */
    fun loadPelanggan(){
        val data = selectedFakturLD.value
        if(data != null && data.isNotEmpty()){
            viewModelScope.launch(Dispatchers.Default) {
                // The customer is looked up from the first selected invoice only, which the
                // selectable rule ties to the customer of every other selected invoice.
                val pelanggan = AppDatabase.getInstance().masterDao().getMasterPelanggan(data[0].idpelanggan)
                pelangganLiveData.postValue(pelanggan)
            }
        }
    }

    private fun getTanggalAkhirTutupBuku() {
        tanggalAkhirTutupBukuState.value = UiState2<String>(UiState2.STATE_LOADING)
        val json = Util.createJsonPostBody("GET_TANGGALAKHIR_TUTUPBUKU")
        AndroidNetworking.post("https://member.shop.example/api_coa.php")
            .setOkHttpClient(
                Tls12SocketFactory.createClent()
            )
            .addJSONObjectBody(json)
            .build()
            .getAsObject(TanggalAkhirTutupBukuResponse::class.java, object : ParsedRequestListener<TanggalAkhirTutupBukuResponse>{

                override fun onError(anError: ANError?) {
                    tanggalAkhirTutupBukuState.value = UiState2<String>(UiState2.STATE_LOAD_DONE, message = anError?.errorDetail.toString())
                }

                override fun onResponse(response: TanggalAkhirTutupBukuResponse?) {
                    val data = UiState2<String>(UiState2.STATE_LOAD_DONE, message = response?.message.toString(), success = response?.success?: false )
                    // tanggalAkhir may be null even on success, and on a null response it is
                    // always null.
                    data.data = response?.tanggalAkhir
                    tanggalAkhirTutupBukuState.value = data
                }
            })

    }

}
