/*
 * Backs a product deletion screen: loadDaftarProduk fetches products page by page into
 * produkListLiveData, the selection methods flag items and count the selected zero-stock items,
 * and deleteSelected posts the flagged ids and then reloads from page 0. Items are changed in
 * place and the list is assigned again, so observers must redraw from each item's selected flag.
 * uiStateLiveData follows list loading, and deletionStateLiveData separately follows the delete
 * request.
 */
package id.dalvavik.android.main.home.produk.hapusproduk

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.produk.daftarproduk.LoadProdukResponse

import java.util.ArrayList

import kotlin.concurrent.thread

import org.json.JSONArray
import org.json.JSONObject

class HapusProdukViewModel(val app: Application) : AndroidViewModel(app) {

    val produkListLiveData = MutableLiveData<List<Produk>>()
    val uiStateLiveData = MutableLiveData<UiState>()
    val totalJenisProdukLiveData = MutableLiveData<Int>()
    val totalSelectedLiveData = MutableLiveData<Int>()
    val deletionStateLiveData = MutableLiveData<UiState>()

    /**
     * Sent as "limit"; loadMore treats a list whose size is a multiple of this as having more
     * pages to fetch.
     */
    var queryLimit = 50
    /**
     * Read once at construction; when it is null, loadDaftarProduk posts the loading state and
     * then returns without a request.
     */
    var auth: LoginResponse? = Util.getAuth(app)
    var idOutlet: Int = Util.getSelectedOutletId(app)
    var query = ""
    var exitAfterSaved = false

    private fun debug(s: String) {
    }

    /**
     * When the current UI state is 1, a call with cancelCurrent false is dropped, and a call with
     * true cancels the request tagged "load_produk" first. Page 0 replaces the list; any other
     * page is appended.
     */
    fun loadDaftarProduk(cancelCurrent: Boolean, pageNumber: Int = 0) {
        if (uiStateLiveData.value?.state ?: 0 == 1) {
            if (!cancelCurrent) return
            AndroidNetworking.cancel("load_produk")
        }
        debug("Loading produklist.....")
        uiStateLiveData.value = UiState(UiState.STATE_LOADING, "Loading...", false)
        val auth = auth ?: return
        val body: JSONObject =
                Util.createJsonPostBody(auth, "GET_MASTERPRODUKNOL")
        body.put("idoutlet", idOutlet)
        body.put("search", query)
        body.put("limit", queryLimit)
        body.put("page", pageNumber)
        body.put("idkategori", "")
        body.put("statusproduk", "")
        body.put("stokoption", "")
        AndroidNetworking.post("https://api.shop-backend.example/api_app_produk.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .setTag("load_produk")
                .build()
                .getAsObject(LoadProdukResponse::class.java, object :
                        ParsedRequestListener<LoadProdukResponse> {

                    override fun onError(anError: ANError?) {
                        debug(anError?.message.toString())
                        // Cancelled requests also end up here; details mentioning "cancel" are
                        // skipped so the loading state of the replacing request stays in place.
                        anError?.errorDetail?.also {
                            if (!it.contains("cancel", true)) {
                                uiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, it, false)
                            }
                        }

                        debug("LoadProdukErrorCode: ${anError?.errorCode}")
                    }

                    override fun onResponse(response: LoadProdukResponse) {
                        debug("Load produk onresponse")
                        uiStateLiveData.value = UiState(
                                2,
                                response.message, response.success
                        )
                        if (response.success) {
                            // A fresh first page drops earlier selections, so the selected count
                            // is reset along with it.
                            if (pageNumber == 0) {
                                produkListLiveData.value = response.daftarproduk
                                totalSelectedLiveData.value = 0
                            } else {
                                // Appends into a new ArrayList, so observers get a new list
                                // instance holding both the old and the new items.
                                val list = ArrayList<Produk>()
                                produkListLiveData.value?.also { list.addAll(it) }
                                list.addAll(response.daftarproduk)
                                produkListLiveData.value = list
                            }
                            totalJenisProdukLiveData.value = response.jumlahproduk
                            SynchronizationWorker.startSyncrhronization()
                        }
                    }
                })
    }

    fun loadMore() {
        // A missing list counts as size 1, so nothing loads unless queryLimit is 1. With a limit
        // of 50: 50 items asks for page 50/50+1 = 2, 0 items asks for page 1, and 73 items stops
        // at the check.
        val listSize = produkListLiveData.value?.size ?: 1
        if (listSize % queryLimit != 0) return
        val pageNumber = (listSize / queryLimit + 1)
        loadDaftarProduk(false, pageNumber)
        debug("Loading more...")
    }

    /**
     * The counter moves only for items with stock of zero or less, and it is clamped at 0, so
     * unchecking when the count is already 0 leaves 0.
     */
    fun onItemCheckedChanged(checked: Boolean, position: Int) {
        val list = produkListLiveData.value
        if (list != null) {
            list[position].selected = checked
            produkListLiveData.value = list
            if (list[position].jumlahstokproduk <= 0.0) {
                totalSelectedLiveData.value = (totalSelectedLiveData.value ?: 0).let {
                    if (checked) it + 1 else it - 1
                }.let {
                    if (it < 0) 0 else it
                }
            }
        }
    }

    fun selectAllItem() {
        thread {
            val list = produkListLiveData.value
            if (list != null) {
                var selectedCount = 0
                // Selects only products whose stock is zero or less
                for (item in list) {
                    // Items with positive stock are deselected, so the count is the number
                    // selected; stocks of 0, 5 and -2 give 2.
                    item.selected = item.jumlahstokproduk <= 0
                    if (item.selected) selectedCount++
                }
                produkListLiveData.postValue(list)
                totalSelectedLiveData.postValue(selectedCount)
            }
        }
    }

    fun clearSelection() {
        // Runs on a worker thread and publishes with postValue, so observers get the cleared list
        // and the zero count later on the main thread.
        thread {
            val list = produkListLiveData.value
            if (list != null) {
                for (item in list) {
                    item.selected = false
                }
                produkListLiveData.postValue(list)
                totalSelectedLiveData.postValue(0)
            }
        }
    }

    fun saveAndExit() {
        // Set before the request starts, so it is already true when the deletion result arrives.
        exitAfterSaved = true
        deleteSelected()
    }

    /**
     * Sends the ids of every selected item, whatever its stock; an empty selection still sends an
     * empty array. Auth is read again with !!, so it throws if there is no login.
     */
    fun deleteSelected() {
        deletionStateLiveData.value = UiState(UiState.STATE_LOADING, "Menghapus...", false)
        val listIdSelected = JSONArray()
        produkListLiveData.value?.forEach {
            if (it.selected) listIdSelected.put(it.idproduk)
        }
        val auth = Util.getAuth(app)!!
        val body =
                Util.createJsonPostBody(auth, "DELETE_MASTERPRODUK")
        body.put("daftaridproduk", listIdSelected)
        body.put("waktu", Util.getCurrentDateString())

        AndroidNetworking.post("https://api.shop-backend.example/api_app_produk.php")
                .addJSONObjectBody(body)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH).build()
                .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                    override fun onError(anError: ANError) {
                        val errorMessage = anError.message ?: app.getString(R.string.terjadi_kesalahan)
                        deletionStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, errorMessage, false)
                    }

                    override fun onResponse(response: BaseApiResponse) {
                        // Every response, successful or not, reloads page 0 with cancellation,
                        // which also resets the selected count, before the result is published.
                        loadDaftarProduk(true, 0)
                        deletionStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, response.message, response.success)
                    }
                })
    }
}
