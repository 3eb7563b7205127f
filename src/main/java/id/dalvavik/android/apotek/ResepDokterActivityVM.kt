/*
 * Backs the doctor's prescription screens by posting JSON bodies from Util.createJsonPostBody to a
 * prescription API and publishing each answer through LiveData. The report list grows page by
 * page: every request sends the whole row count wanted so far, so each answer replaces the list
 * instead of adding to it. The report and packaging-fee methods set LiveData values directly and
 * must be called on the main thread. loadResep and cancelResep use postValue and can be called
 * from any thread. A successful loadResep also keeps the detail in a field for later reads.
 */
package id.dalvavik.android.apotek

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.apotek.detailresep.DetailResepDokterResponse
import id.dalvavik.android.apotek.dokter.Dokter
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Prescription screens' state: the report list (filter, search, paging by limit), the packaging
 * fee setting, the customer and doctor picked for a new prescription, and the detail of one
 * prescription with its load and cancel results.
 */
class ResepDokterActivityVM : ViewModel() {
    /**
     * Set only by a successful loadResep; a failed load leaves the previous detail in place.
     */
    var detailResepDokterResponse: DetailResepDokterResponse? = null
    val detailResponseLiveData: MutableLiveData<ViewState<DetailResepDokterResponse>> =
        MutableLiveData()
    /**
     * Loading, then Success or Failed, for the last cancelResep call.
     */
    val cancelResepResponse = MutableLiveData<ViewState<BaseApiResponse>>()

    // state 1: loading, state 2: done; obj holds the MutableList<LaporanResepGroup>
    val loadLaporanState = MutableLiveData<UiState>()
    /**
     * loadLaporanResep reads mFilter, not this LiveData, so observers have to copy a new value
     * into mFilter before they reload.
     */
    val filterLaporan = MutableLiveData<LaporanResepFilter>()
    var mFilter = LaporanResepFilter()
    /** 0 when the filter dialog is opened from the list, 1 from the detail screen. */
    var filterType = 0
    /**
     * Sent on every report request; resetFilter empties it.
     */
    var cariresepdokter = ""
    /**
     * Total rows to request; starts at PAGE and grows by PAGE in loadMore.
     */
    private var limit = PAGE
    /**
     * Row count of the last successful report answer.
     */
    private var jumlahTerakhir = 0
    /**
     * The limit that answer was requested with; together with jumlahTerakhir it decides whether
     * loadMore may ask for more.
     */
    private var limitTerakhir = 0

    val loadEmbalaseSettingState = MutableLiveData<UiState>()
    /**
     * Nullable, so it can be cleared after a save result has been handled.
     */
    val simpanEmbalaseSettingState = MutableLiveData<UiState?>()

    /**
     * Filled from the local database by loadPelanggan; null until that lookup ends, or if no row
     * matches.
     */
    var pelanggan: MasterPelanggan? = null
    var dokter: Dokter? = null

    fun loadLaporanResep() {
        // Captures the limit at send time, so the callback records the limit this request used
        // even if limit changes before the answer arrives.
        val diminta = limit
        loadLaporanState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("GET_LAPORAN_RESEP").apply {
            put("cariresepdokter", cariresepdokter)
            put("idoutlet", Util.selectedOutletId)
            put("limit", limit)
            // The date range is sent only when the filter turns it on; otherwise the server
            // applies no date bounds from this request.
            if (mFilter.useTgl) {
                put("startdate", mFilter.startDate)
                put("enddate", mFilter.endDate)
            }
            // the filter dialog stores the picked doctor's or customer's id as the query
            if (mFilter.useSearchBy) put(if (mFilter.useDokter) "iddokter" else "idpelanggan", mFilter.query)
            if (mFilter.useStatus) put("statuskeaktifan", mFilter.status)
        }
        AndroidNetworking.post(URL)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(LaporanResepResponse::class.java, object : ParsedRequestListener<LaporanResepResponse> {
                override fun onResponse(response: LaporanResepResponse) {
                    val uiState = UiState(UiState.STATE_LOAD_DONE, response.message, response.success)
                    if (response.success) {
                        // Example: asked for 50 and got 50, so loadMore may go on to 100; asked
                        // for 100 and got 73, so loadMore stops.
                        jumlahTerakhir = response.listresult.size
                        limitTerakhir = diminta
                        // groupBy keeps the order in which each TANGGAL first appears and the
                        // answer's order within each group. Rows dated A, B, A give two groups: A
                        // with two rows, then B.
                        uiState.obj = response.listresult.groupBy { it.TANGGAL }
                            .map { LaporanResepGroup(it.key, it.value) }.toMutableList()
                    }
                    loadLaporanState.value = uiState
                }

                override fun onError(anError: ANError?) {
                    // No obj is set on error, so observers must not expect a list; a null
                    // errorDetail becomes an empty message.
                    loadLaporanState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail ?: "")
                }
            })
    }

    /**
     * Resets to the first page before loading, so a changed filter starts again at PAGE rows.
     */
    fun applyFilter() {
        resetLimit()
        loadLaporanResep()
    }

    /** Back to the default filter and no search; the filterLaporan observers reload. */
    fun resetFilter() {
        cariresepdokter = ""
        filterLaporan.value = LaporanResepFilter()
    }

    fun resetLimit() {
        limit = PAGE
    }

    /** Asks for the page after the rows shown, only when the last answer filled the limit it was asked with. */
    fun loadMore() {
        // Also blocked while a load is running, which stops repeated scroll events from sending
        // duplicate requests. Before any successful load both counts are 0, so the check passes
        // and the next limit is PAGE.
        if (jumlahTerakhir < limitTerakhir || loadLaporanState.value?.state == UiState.STATE_LOADING) return
        // Builds on the last answered limit, not on limit, so the sequence is 50, 100, 150, and
        // each request re-fetches every row.
        limit = limitTerakhir + PAGE
        loadLaporanResep()
    }

    fun loadPelanggan(idPelanggan: String) {
        // Writes the field from the IO dispatcher with no LiveData notification, so a reader right
        // after the call may still see the old value.
        viewModelScope.launch(Dispatchers.IO) {
            pelanggan = AppDatabase.getInstance().masterDao().getMasterPelanggan(idPelanggan)
        }
    }

    fun loadEmbalaseSetting() {
        loadEmbalaseSettingState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("GET_RESEPDOKTERSETTING").apply { put("idoutlet", Util.selectedOutletId) }
        AndroidNetworking.post(URL)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(GetEmbalaseSettingResponse::class.java, object : ParsedRequestListener<GetEmbalaseSettingResponse> {
                override fun onResponse(response: GetEmbalaseSettingResponse) {
                    // obj carries the whole response so the screen can read the saved setting from
                    // it.
                    loadEmbalaseSettingState.value = UiState(UiState.STATE_LOAD_DONE, response.message, response.success).apply { obj = response }
                }

                override fun onError(anError: ANError?) {
                    loadEmbalaseSettingState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail ?: "")
                }
            })
    }

    /**
     * The flag is sent as 1 or 0; persen is sent as an integer percentage.
     */
    fun simpanEmbalaseSetting(useEmbalase: Boolean, persen: Int) {
        simpanEmbalaseSettingState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("POST_RESEPDOKTERSETTING").apply {
            put("idoutlet", Util.selectedOutletId)
            put("useembalase", if (useEmbalase) 1 else 0)
            put("persentaseembalase", persen)
        }
        AndroidNetworking.post(URL)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse) {
                    simpanEmbalaseSettingState.value = UiState(UiState.STATE_LOAD_DONE, response.message, response.success)
                }

                override fun onError(anError: ANError?) {
                    simpanEmbalaseSettingState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail ?: "")
                }
            })
    }

    /**
     * JSONException can come from the put call that builds the body.
     */
    @Throws(JSONException::class)
    fun loadResep(noResep: String) {
        // postValue lets this run off the main thread; observers may get Loading after later
        // values posted in the same frame are merged.
        detailResponseLiveData.postValue(ViewState.Loading)

        val json: JSONObject = Util.createJsonPostBody("GET_RESEP")
        json.put("noresepdokter", noResep)
        val url = "https://api.pharmacy-shop.example/api_resepdokter.php"
        AndroidNetworking.post(url)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .build()
            .getAsObject(DetailResepDokterResponse::class.java,
                object : ParsedRequestListener<DetailResepDokterResponse> {
                    override fun onResponse(response: DetailResepDokterResponse) {
                        if (response.success) {
                            // Stored before Success is posted, so an observer that reads
                            // detailResepDokterResponse sees this answer.
                            detailResepDokterResponse = response
                            detailResepDokterResponse?.apply {
                                for (resep: ProdukResep in listproduk) {
                                    // Each product's rounding is estimated before the detail is
                                    // published, so observers never see products without it.
                                    resep.perkirakanPembulatan()
                                }
                            }
                            detailResponseLiveData.postValue(ViewState.Success(response))
                        } else {
                            detailResponseLiveData.postValue(ViewState.Failed(response.message))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // errorDetail may be null, giving Failed with no message.
                        detailResponseLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                    }

                })
    }

    @Throws(JSONException::class)
    fun cancelResep(noResep: String) {
        // The result is published only through cancelResepResponse; the stored detail is not
        // cleared here.
        cancelResepResponse.postValue(ViewState.Loading)
        val json: JSONObject = Util.createJsonPostBody("HAPUS_RESEP")
        json.put("noresepdokter", noResep)
        val url = "https://api.pharmacy-shop.example/api_resepdokter.php"
        AndroidNetworking.post(url)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse>{
                override fun onResponse(response: BaseApiResponse) {
                    if (response.success) {
                        cancelResepResponse.postValue(ViewState.Success(response))
                    } else {
                        cancelResepResponse.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    cancelResepResponse.postValue(ViewState.Failed(anError?.errorDetail))
                }

            })

    }

    companion object {
        /**
         * Page size added by each loadMore step.
         */
        private const val PAGE = 50
        private const val URL = "https://api.pharmacy-shop.example/api_resepdokter.php"
    }
}
