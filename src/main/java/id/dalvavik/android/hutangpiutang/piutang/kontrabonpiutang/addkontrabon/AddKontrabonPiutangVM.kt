/*
 * A ViewModel that loads a paged list of sales invoices from the remote API, groups them by date
 * and lets the user pick invoices for one customer and outlet, then posts them together as a
 * kontrabon. loadData sends the paging, search text and filter, then marks each row as selectable
 * or selected against selectedsFaktur under selectionMutex. groupingDataResponse then merges the
 * rows into dataList. toggleSelection edits selectedsFaktur, regroups the rows and posts the
 * running total. simpanKontrabon and loadPelanggan read selectedFakturLD instead of
 * selectedsFaktur, so loadSelectedFaktur must run first and its posted value must reach the main
 * thread.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon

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
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.FilterLaporanKontrabonPiutang

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class AddKontrabonPiutangVM : ViewModel() {

    var limit: Int = 100
    /**
     * Sent with each request; when page is 1, groupingDataResponse replaces dataList, and any
     * other page appends to it.
     */
    var page: Int = 1
    val filter: FilterLaporanKontrabonPiutang = FilterLaporanKontrabonPiutang().apply {
        caristatuskeaktifan = "1"
    }
    /**
     * The same keyword is sent as both caridata and carinofaktur.
     */
    var cariData: String = ""


    val loadDataState = MutableLiveData<UiState2<List<LaporanPiutangGroup>>>()
    val totalLiveData = MutableLiveData<Double>()
    val selectedFakturLD = MutableLiveData<List<LaporanPiutang>>()
    /**
     * The chosen invoices; element 0 fixes the idpelanggan and idoutlet that every other row must
     * match to stay selectable.
     */
    val selectedsFaktur: MutableList<LaporanPiutang> = ArrayList()
    val simpanKontrabonState = MutableLiveData<UiState>()
    val pelangganLiveData = MutableLiveData<MasterPelanggan>()

    /**
     * page is left unchanged, so the reload fetches whatever page is current.
     */
    fun refresh() {
        totalLiveData.postValue(0.0)
        selectedsFaktur.clear()
        loadData()
    }

    fun loadSelectedFaktur() {
        selectedFakturLD.postValue(selectedsFaktur)
    }

    /**
     * Every row loaded so far across pages; it is the source that toggleSelection regroups.
     */
    private val dataList = mutableListOf<LaporanPiutang>()
    private val selectionMutex = Mutex()

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Posted on the main looper, so loadData, which sets LiveData.value directly, runs on the main
     * thread.
     */
    private val searchRunnable by lazy {
        Runnable {
            loadData()
        }
    }

    /**
     * The first page is requested as soon as the ViewModel is created.
     */
    init {
        loadData()
    }

    fun loadData() {
        // The loading state keeps the previous data so the list stays visible while the request
        // runs.
        loadDataState.value = UiState2<List<LaporanPiutangGroup>>(UiState2.STATE_LOADING).apply {
            data = loadDataState.value?.data
        }
        val jsonObject: JSONObject = Util.createJsonPostBody("GET_LISTPENJUALAN")
        jsonObject.put("limit", limit)
        jsonObject.put("page", page)
        jsonObject.put("caridata", cariData)
        jsonObject.put("carinofaktur", cariData)
        // The filter's toString output is parsed as a JSON object, and each of its keys is copied
        // into the body; a key that is already present, such as limit, is replaced by the filter's
        // value.
        val filterObject = JSONObject(filter.toString())
        filterObject.keys().forEach { key ->
            jsonObject.put(key, filterObject.get(key))
        }
        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build()
            .getAsObject(
                LaporanPiutangResponse::class.java,
                object : ParsedRequestListener<LaporanPiutangResponse> {
                    override fun onError(anError: ANError?) {
                        // On failure the state carries errorDetail as its message and no list
                        // data.
                        loadDataState.value = UiState2(
                            UiState2.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )
                    }

                    override fun onResponse(response: LaporanPiutangResponse?) {
                        // The mutex keeps this marking from interleaving with toggleSelection;
                        // viewModelScope runs on the main dispatcher, so setting .value at the end
                        // is allowed.
                        viewModelScope.launch { selectionMutex.withLock {
                            var state = UiState2<List<LaporanPiutangGroup>>(
                                UiState2.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false
                            )
                            response?.let { laporanPiutangResponse ->
                                if (laporanPiutangResponse.success) {
                                    // If the first selected invoice has idpelanggan 7 and idoutlet
                                    // 2, only rows with 7 and 2 become selectable; with no
                                    // selection every row is selectable. The selected flag is
                                    // copied from the entry with the same nopenjualan, so picks
                                    // survive a reload or page change.
                                    laporanPiutangResponse.listresult.forEach { s ->
                                        s.selectable =
                                            selectedsFaktur.isEmpty() || (s.idpelanggan == selectedsFaktur[0].idpelanggan && s.idoutlet == selectedsFaktur[0].idoutlet)
                                        for (sFaktur in selectedsFaktur) {
                                            if (sFaktur.nopenjualan == s.nopenjualan) {
                                                s.selected = sFaktur.selected
                                                break
                                            }
                                        }
                                    }
                                    state.data =
                                        groupingDataResponse(laporanPiutangResponse.listresult)
                                }
                            }
                            loadDataState.value = state
                        } }
                    }
                })
    }

    /**
     * Runs on Dispatchers.Default. groupBy keeps dates in order of first appearance, so groups
     * follow the order of dataList, and rows within each date keep their order.
     */
    private suspend fun groupingDataResponse(data: List<LaporanPiutang>): List<LaporanPiutangGroup> =
        withContext(Dispatchers.Default) {
            val result = mutableListOf<LaporanPiutangGroup>()
            if (page == 1) {
                dataList.clear()
            }
            dataList.addAll(data)
            dataList.groupBy { e -> e.tanggal }.forEach {
                result.add(
                    LaporanPiutangGroup(
                        tanggal = it.key,
                        listLaporanPiutang = it.value
                    )
                )
            }
            return@withContext result
        }

    /**
     * Debounce: typing three characters within 400 ms cancels the earlier posts and triggers one
     * loadData with the last keyword.
     */
    fun searchData(keyword: String) {
        cariData = keyword
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 400) // delay 400ms (debounce)
    }

    /**
     * Rows are matched by tanggal together with nopenjualan. A selected row is removed from the
     * selection, an unselectable unselected row returns without any change, and any other row is
     * added.
     */
    suspend fun toggleSelection(laporanPiutang: LaporanPiutang): Unit = selectionMutex.withLock {
        withContext(Dispatchers.Default) {
            if (laporanPiutang.selected) {
                val index = selectedsFaktur.indexOfFirst {
                    it.tanggal == laporanPiutang.tanggal && it.nopenjualan == laporanPiutang.nopenjualan
                }
                if (index != -1) {
                    selectedsFaktur.removeAt(index)
                }
            } else if (!laporanPiutang.selectable) {
                return@withContext
            } else {
                selectedsFaktur.add(laporanPiutang)
            }
            val data = mutableListOf<LaporanPiutang>()
            // The copy holds the same row objects as dataList, so flipping selected here also
            // changes the rows in dataList.
            data.addAll(dataList)
            val dataSize: Int = data.size
            for (i in 0 until dataSize) {
                if (data[i].tanggal == laporanPiutang.tanggal && data[i].nopenjualan == laporanPiutang.nopenjualan) {
                    // The flag is flipped, not set, so it must still hold its state from before
                    // the toggle, which the branch above read.
                    data[i].selected = !data[i].selected
                }
            }
            // Selectability is recomputed for all rows because removing the last selected invoice,
            // or adding the first one, changes which customer and outlet are allowed.
            data.forEach { s ->
                s.selectable =
                    selectedsFaktur.isEmpty() || (s.idpelanggan == selectedsFaktur[0].idpelanggan && s.idoutlet == selectedsFaktur[0].idoutlet)
            }
            loadDataState.postValue(
                UiState2<List<LaporanPiutangGroup>>(
                    UiState2.STATE_LOAD_DONE,
                    "",
                    true
                ).apply {
                    this.data = groupingDataResponse(data)
                }
            )
            // Hitung total terbayar dari list selectedsFaktur
            val totalTerbayar = selectedsFaktur.sumOf { it.jumlah }
            totalLiveData.postValue(totalTerbayar)
        }
    }

    /**
     * The customer, outlet and nokontrabonpelanggan come from the first invoice in
     * selectedFakturLD, jumlah is the sum over all of its invoices, and each invoice becomes one
     * object with nofaktur and nopembayaran in listfaktur.
     */
    fun simpanKontrabon(catatan: String) {
        simpanKontrabonState.value = UiState(UiState.STATE_LOADING)
        val jsonObject = Util.createJsonPostBody("POST_KONTRABONPIUTANG")
        jsonObject.put("catatan", catatan)
        jsonObject.put("idpelanggan", selectedFakturLD.value?.get(0)?.idpelanggan)
        jsonObject.put("nokontrabonpelanggan", selectedFakturLD.value?.get(0)?.nopenjualan)
        jsonObject.put("jumlah", selectedFakturLD.value?.sumOf { it.jumlah })
        val jsonArray = JSONArray()

        selectedFakturLD.value?.let {
            jsonObject.put("idoutlet", it[0].idoutlet)
            it.forEach { faktur ->
                jsonArray.put(
                    JSONObject(
                        mapOf(
                            "nofaktur" to faktur.nopenjualan,
                            "nopembayaran" to faktur.noPembayaran
                        )
                    )
                )
            }
        }
        jsonObject.put("listfaktur", jsonArray)

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(jsonObject)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onError(anError: ANError?) {
                    // This uses the exception message, while loadData reports errorDetail.
                    simpanKontrabonState.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        anError?.message.toString()
                    )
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
     * Looks up the first selected invoice's customer in the local database on a background
     * dispatcher and posts the result; nothing happens when selectedFakturLD is null or empty.
     */
    fun loadPelanggan() {
        selectedFakturLD.value?.let {
            if(it.isNotEmpty()) {
                viewModelScope.launch(Dispatchers.Default) {
                    pelangganLiveData.postValue(AppDatabase.getInstance().masterDao()
                        .getMasterPelanggan(it[0].idpelanggan))
                }
            }
        }
    }

}
