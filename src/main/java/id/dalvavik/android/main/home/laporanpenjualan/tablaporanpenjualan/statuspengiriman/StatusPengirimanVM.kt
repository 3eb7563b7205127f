/*
 * Holds two request states for the delivery status screen. loadData sends the outlet, the search
 * text and the current limit, and publishes a loading state that keeps the old rows, then a
 * finished state. setSearch and resetLimt only change fields, so the caller runs loadData after
 * them; loadMore loads by itself. retryRequestPickup is a separate wallet lookup with its own
 * LiveData.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState

/**
 * Delivery status list of StatusPengirimanActivity. Each load asks for the first `limit` rows, so
 * a finished state always holds every row to show; loadMore widens the limit by one page.
 */
class StatusPengirimanVM : ViewModel() {

    private val pageSize = 20
    private var limit = pageSize
    private var search = ""

    val dataState = MutableLiveData<UiState>()
    val retryRequestPickupState = MutableLiveData<UiState?>()

    init {
        // Loading starts as soon as the view model is created, with an empty search and the first
        // page.
        loadData()
    }

    fun setSearch(search: String) {
        this.search = search
    }

    fun resetLimt() {
        limit = pageSize
    }

    /**
     * Widens the limit only when the last answer filled it, so a short list does not ask again.
     */
    fun loadMore() {
        // If the current state holds no list, paging stops here.
        val rows = dataState.value?.obj as? List<*> ?: return
        // A running load also blocks paging. Example: limit 20 with 20 rows back widens to 40,
        // while 13 rows back means the list has ended and nothing is asked.
        if (dataState.value?.state == UiState.STATE_LOADING || rows.size < limit) return
        limit += pageSize
        loadData()
    }

    fun loadData() {
        // The loading state carries the previous rows, so the list can stay on screen while the
        // wider page loads.
        dataState.value = UiState(UiState.STATE_LOADING).apply { obj = dataState.value?.obj }
        val body = Util.createJsonPostBody("GET_STATUSPENGIRIMAN")
        try {
            body.put("idoutlet", Util.getSelectedOutletId())
            body.put("caridata", search)
            body.put("limit", limit)
        } catch (e: Exception) {
        }
        AndroidNetworking.post("https://api.shop-backend.example/api_app_laporan.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(StatusPengirimanResponse::class.java, object : ParsedRequestListener<StatusPengirimanResponse> {
                override fun onResponse(response: StatusPengirimanResponse?) {
                    // message and success come from the answer. A null answer gives the text
                    // "null" and success false, and rows are attached only on success.
                    dataState.value = UiState(UiState.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false).apply {
                        if (response != null && response.success) obj = response.listpenjualan
                    }
                }

                override fun onError(anError: ANError?) {
                    // A network or parse error ends as a finished state with the error detail as
                    // its message and no rows set here.
                    dataState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                }
            })
    }

    /**
     * Looks up the outlet's wallet; the activity offers the pickup retry with it.
     */
    fun retryRequestPickup() {
        // This state is kept apart from dataState, so the wallet lookup does not disturb the list.
        retryRequestPickupState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("GET_IDWALLET")
        try {
            body.put("idoutlet", Util.getSelectedOutletId())
        } catch (e: Exception) {
        }
        AndroidNetworking.post("https://api.shop-backend.example/api_app_laporan.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(GetIdWalletResponse::class.java, object : ParsedRequestListener<GetIdWalletResponse> {
                override fun onResponse(response: GetIdWalletResponse?) {
                    // The whole answer goes into obj even when success is false, so the activity
                    // must check success before using it.
                    retryRequestPickupState.value = UiState(UiState.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false)
                        .apply { obj = response }
                }

                override fun onError(anError: ANError?) {
                    retryRequestPickupState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                }
            })
    }
}
