/*
 * Holds the state for opening a doctor's prescription. loadLaporanResep posts a GET_LAPORAN_RESEP
 * request and publishes the grouped list in loadLaporanState, and getResep fetches one
 * prescription into loadResepDetailState. Paging widens limit and fetches the whole list again
 * instead of using offsets. cariresepdokter must be set before a load, because the request body
 * reads it when the call is made.
 */
package id.dalvavik.android.main.home.penjualan.resepdokter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.apotek.LaporanResepGroup
import id.dalvavik.android.apotek.LaporanResepResponse
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2

/**
 * Prescriptions to open into the cart: the list (searched by cariresepdokter, grouped by date,
 * paged by limit) and the detail of the chosen one.
 */
class BukaResepDokterActivityVM : ViewModel() {
    // state 1: loading, state 2: done; obj holds the List<LaporanResepGroup>
    val loadLaporanState = MutableLiveData<UiState>()
    val loadResepDetailState = MutableLiveData<UiState2<BukaResepDetailResponse>?>()

    var cariresepdokter = ""
    var selectedNoResepDokter = ""
    private var limit = PAGE
    /**
     * Size of the last successful list. loadMore compares it with limit to tell whether more rows
     * may exist.
     */
    private var jumlahTerakhir = 0

    fun loadLaporanResep() {
        loadLaporanState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("GET_LAPORAN_RESEP").apply {
            put("cariresepdokter", cariresepdokter)
            put("idoutlet", Util.selectedOutletId)
            put("limit", limit)
        }
        AndroidNetworking.post(URL)
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(LaporanResepResponse::class.java, object : ParsedRequestListener<LaporanResepResponse> {
                override fun onResponse(response: LaporanResepResponse?) {
                    // A null response becomes a failed state with an empty message.
                    val uiState = UiState(UiState.STATE_LOAD_DONE, response?.message ?: "", response?.success ?: false)
                    if (uiState.success) {
                        val list = response?.listresult ?: mutableListOf()
                        jumlahTerakhir = list.size
                        // groupBy keeps dates in the order they first appear in the server list.
                        // For example, rows dated A, B, A give group A with two rows, then group
                        // B.
                        uiState.obj = list.groupBy { it.TANGGAL }.map { LaporanResepGroup(it.key, it.value) }
                    }
                    loadLaporanState.value = uiState
                }

                override fun onError(anError: ANError?) {
                    // jumlahTerakhir is not changed on error, so loadMore still judges by the last
                    // successful answer.
                    loadLaporanState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail ?: "")
                }
            })
    }

    /** Asks for the next page only when the last answer filled the current one. */
    fun loadMore() {
        // With limit 50 and 50 rows back, limit becomes 100 and all 100 rows are requested again;
        // with 37 rows back, nothing is requested. The loading check stops repeated scrolls from
        // stacking requests.
        if (jumlahTerakhir < limit || loadLaporanState.value?.state == UiState.STATE_LOADING) return
        limit += PAGE
        loadLaporanResep()
    }

    fun resetLimit() {
        limit = PAGE
    }

    fun getResep(noResepDokter: String) {
        selectedNoResepDokter = noResepDokter
        // The number is stored before the request, so selectedNoResepDokter already names this
        // prescription while the answer is pending.
        loadResepDetailState.value = UiState2(UiState2.STATE_LOADING)
        val body = Util.createJsonPostBody("GET_RESEP").apply {
            put("noresepdokter", noResepDokter)
        }
        AndroidNetworking.post(URL)
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(BukaResepDetailResponse::class.java, object : ParsedRequestListener<BukaResepDetailResponse> {
                override fun onResponse(response: BukaResepDetailResponse?) {
                    val uiState = UiState2<BukaResepDetailResponse>(UiState2.STATE_LOAD_DONE, response?.message ?: "", response?.success ?: false)
                    // data is set even when success is false, so observers have to check success
                    // before using it.
                    uiState.data = response
                    loadResepDetailState.value = uiState
                }

                override fun onError(anError: ANError?) {
                    loadResepDetailState.value = UiState2(UiState2.STATE_LOAD_DONE, anError?.errorDetail ?: "")
                }
            })
    }

    companion object {
        private const val PAGE = 50
        private const val URL = "https://api.pharmacy-shop.example/api_resepdokter.php"
    }
}
