/*
 * Loads sales records that are eligible for returns from a backend report endpoint and publishes
 * them, with a loading and result state, through LiveData. A load can be started by the fragment,
 * by a change to the "outlet" preference (which resets the limit and reloads page 1), or by the
 * synchronization worker reporting that its load is done. The search settings (query,
 * cariBerdasarkanTipe and the selected customer) must be set before calling loadDataPenjualan.
 * Paging works by raising queryLimit in loadMore and requesting again. A LOADING state in
 * uiStateLiveData, together with a network request tag, keeps a second request from starting
 * unless the caller asks to cancel the first.
 */
package id.dalvavik.android.main.home.penjualan.retur

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class ReturFragmentVM(val app: Application): AndroidViewModel(app) {

    /**
     * Step size: queryLimit starts at this value and grows by it on each successful loadMore.
     */
    val DEFAULT_LIMIT = 20

    val penjualanListLiveData = MutableLiveData<List<DataPenjualanResponse.DataPenjualan>>()
    val onOutletChangedLiveData = MutableLiveData<Int>()
    val uiStateLiveData = MutableLiveData<UiState>()
    val selectedPelangganLiveData = MutableLiveData<MasterPelanggan>()

    var queryLimit = DEFAULT_LIMIT
    /**
     * Search mode: 0 searches by the selected customer id, 1 by invoice number (at least 17
     * characters), 2 by invoice name and 3 by receipt number (at least 3 characters each).
     */
    var cariBerdasarkanTipe = 0
    var query = ""

    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Runs for every preference change, but only the "outlet" key matters: it emits 0 to
     * onOutletChangedLiveData and then reloads page 1 with the default limit, cancelling any
     * running request.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "outlet"){
            onOutletChangedLiveData.value = 0
            reInit()
        }
    }

    /**
     * Registered with observeForever, so it has no lifecycle owner; every sync that reaches
     * LOAD_DONE starts a reload that does not cancel a request already in flight.
     */
    private val syncStateObserver = Observer<UiState> {
        if (it.state == UiState.STATE_LOAD_DONE){
            loadDataPenjualan(false)
        }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        SynchronizationWorker.syncStateLiveData.observeForever(syncStateObserver)
    }

    /**
     * Both registrations outlive the fragment, so they must be removed here or the shared LiveData
     * and the preferences keep this ViewModel reachable.
     */
    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        SynchronizationWorker.syncStateLiveData.removeObserver(syncStateObserver)
        super.onCleared()
    }

    private fun reInit(){
        queryLimit = DEFAULT_LIMIT
        loadDataPenjualan(true, 1)
    }

    fun loadDataPenjualan(cancelCurrent: Boolean, pageNumber:Int = 1){

        // When offline it returns silently, so uiStateLiveData keeps its previous state.
        if (!Util.isNetworkConnected) return

        // While a request is loading, a call with cancelCurrent false is dropped; otherwise the
        // running request is cancelled by its tag before the new one starts.
        if (uiStateLiveData.value?.state == UiState.STATE_LOADING) {
            if (!cancelCurrent) return
            AndroidNetworking.cancel("GET_LAPORAN_PENJUALAN")
        }

        log("Loading GET_LAPORAN_PENJUALAN.....")
        uiStateLiveData.value = UiState(state = UiState.STATE_LOADING, message = "Loading...", success = false)

        // Failed validation ends in LOAD_DONE with a message and sends no request; an empty query
        // skips the checks entirely.
        if (query.isNotEmpty()){
            if (cariBerdasarkanTipe == 1 && query.count() < 17){
                uiStateLiveData.value = UiState(state = UiState.STATE_LOAD_DONE, message = "Input no invoice dengan lengkap", success = false)
                return
            }
            if ((cariBerdasarkanTipe == 2 || cariBerdasarkanTipe == 3) && query.count() < 3){
                uiStateLiveData.value = UiState(state = UiState.STATE_LOAD_DONE, message = "Minimal pencarian 3 digit", success = false)
                return
            }
        }

        val body = Util.createJsonPostBody("GET_LAPORAN_PENJUALAN_UNTUK_RETUR")
        body.put("idoutlet", Util.selectedOutletId)
        body.put("usesearch", "1")
        body.put("search", "")
        // Only the field that matches cariBerdasarkanTipe carries the query; the other fields are
        // sent empty.
        body.put("carinofaktur", if (cariBerdasarkanTipe == 1) query else "")
        body.put("carinamafaktur", if (cariBerdasarkanTipe == 2) query else "")
        body.put("carinoresi", if (cariBerdasarkanTipe == 3) query else "")
        body.put("cariid", if (cariBerdasarkanTipe == 0) selectedPelangganLiveData.value?.idpelanggan ?: "" else "")
        // loadMore keeps page at 1 and raises limit, so a single response holds the whole list,
        // which then replaces the current one.
        body.put("limit", queryLimit)
        body.put("page", pageNumber)
        body.put("usetanggal", "0")
        body.put("tanggalawal", "")
        body.put("tanggalakhir", "")
        body.put("usepelanggan", "0")
        body.put("namapelanggan", "")
        body.put("usesales", "")
        body.put("namasales", "")
        body.put("usekasir", "")
        body.put("namakasir", "")
        body.put("usenorekap", "")
        body.put("norekap", "")
        body.put("usenopenjualan", "0")
        body.put("nopenjualan", "")
        body.put("usenokontrakpenjualan", "")
        body.put("nokontrakpenjualan", "")
        body.put("usenamaproduk", "0")
        body.put("namaproduk", "")
        body.put("usecatatan", "0")
        body.put("catatan", "")
        body.put("useapprcode", "0")
        body.put("apprcode", "")
        body.put("usetipepembayaran", "")
        body.put("idtipepembayaran", "")
        body.put("usestatuskeaktifan", "1")
        body.put("statuskeaktifan", "1")

        AndroidNetworking.post("https://api.retail-backend.example/api_app_laporan.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .setTag("GET_LAPORAN_PENJUALAN")
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(json: JSONObject?) {
                        // Load-more is allowed only while the response contains the
                        // "datapenjualan" key.
                        enableLoadMore = json !== null && json.has("datapenjualan")
                        val response = Gson().fromJson(json.toString(), DataPenjualanResponse::class.java)
                        uiStateLiveData.value = UiState(state = UiState.STATE_LOAD_DONE, message = response.message, success = response.success)

                        if (response.success) {
                            // Page 1 replaces the list; any other page is appended to a copy of
                            // the current list.
                            if (pageNumber == 1){
                                penjualanListLiveData.value = response.data
                            }else{
                                val newValue = arrayListOf<DataPenjualanResponse.DataPenjualan>()
                                penjualanListLiveData.value?.let { newValue.addAll(it) }
                                newValue.addAll(response.data)
                                penjualanListLiveData.value = newValue
                            }
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // success is not passed here, so it takes the UiState default.
                        uiStateLiveData.value = UiState(state = UiState.STATE_LOAD_DONE, message = anError?.errorDetail.toString())
                    }
                })
    }

    /**
     * Counts detail rows across all groups. With limit 20 and 20 rows, 20 % 20 == 0 and 20 is not
     * below the limit, so the limit becomes 40 and the list reloads. With 15 rows, 15 % 20 != 0,
     * so nothing happens. An empty list counts as 1 row, so it stops unless the limit is 1.
     */
    fun loadMore(){
        var totalCurrentData = 0

        penjualanListLiveData.value?.forEach {
            totalCurrentData += it.detillaporan.size
        }
        log("Loading more. currentTotal:$totalCurrentData")
        if (totalCurrentData == 0) {
            totalCurrentData = 1
        }
        // only request more when the loaded rows fill the current limit
        if (totalCurrentData.rem(queryLimit) != 0) return
        if (queryLimit > totalCurrentData) return

        queryLimit += DEFAULT_LIMIT
        loadDataPenjualan(false)
    }

    /**
     * Returns "1" when value equals flag and "" otherwise.
     */
    private fun strToBool(value: String, flag:String): String{
        return if (value == flag) "1" else ""
    }

    /**
     * Marks exactly one detail row, at parentIndex/childIndex, as selected across all groups and
     * clears every other row. It changes the existing objects in place on a background coroutine
     * and then publishes the same list with postValue.
     */
    fun selectPenjualan(parentIndex: Int, childIndex: Int){
        GlobalScope.launch {
            val list = penjualanListLiveData.value
            list?.forEachIndexed { itemp, value ->
                value.detillaporan.forEachIndexed { itemc, _ ->
                    value.detillaporan[itemc].selected = itemp == parentIndex && itemc == childIndex
                }
            }
            penjualanListLiveData.postValue(list!!)
        }
    }

    /**
     * Overwritten by each successful response; errors leave it unchanged.
     */
    var enableLoadMore = false
}
