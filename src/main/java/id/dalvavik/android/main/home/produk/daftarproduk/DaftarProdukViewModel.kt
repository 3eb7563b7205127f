/*
 * Loads the product list for the selected outlet from the server in pages. It publishes the list,
 * the totals and the load state through LiveData. It also caches the first unfiltered page per
 * user and outlet, so parseSavedResponse can show that page before the network answers. A change
 * of the outlet preference calls reinit, which rereads the outlet, cancels any request in flight
 * and reloads from page 0. loadMore appends further pages, and getUrlShareProduk separately
 * requests a share link for one product.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import android.app.Application
import android.content.SharedPreferences
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.login.LoginResponse
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class DaftarProdukViewModel(val app: Application) : AndroidViewModel(app) {
    val produkListLiveData = MutableLiveData<List<Produk>>()
    val totalJenisProdukLiveData = MutableLiveData<Int>()
    val totalStokLiveData = MutableLiveData<Float>()
    val uiStateLiveData = MutableLiveData<UiState>()

    /**
     * Page size sent as limit; loadMore also uses it to tell whether the last page came back full.
     */
    var queryLimit = 50
    var auth: LoginResponse? = Util.getAuth(app)
    var idOutlet: Int = Util.getSelectedOutletId(app)
    /**
     * Search text sent with each request; a non-empty query keeps the response out of the cache.
     */
    var query = ""

    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Reacts only to the outlet key, and a missing key reads as -1. Comparing with the current id
     * avoids a reload when the same value is written again.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (key) {
            "outlet" -> {
                val nv = sharedPreferences.getInt(key, -1)
                if (idOutlet != nv) {
                    idOutlet = nv
                    reinit()
                }
            }
        }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Unregistering stops outlet changes from reloading a ViewModel that has been cleared.
     */
    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        super.onCleared()
    }

    /**
     * Runs on a background thread, so results are published with postValue. Nothing is posted when
     * auth is missing, when the cache entry is empty or when parsing throws. The key must match
     * the one written in loadDaftarProduk.
     */
    fun parseSavedResponse() {
        debug("parsing saved json")
        thread {
            try {
                if (auth == null) return@thread
                val fromCache = Util.getFromCache(app, "load_produk_${auth!!.idpengguna}_$idOutlet")
                if (fromCache.isEmpty()) return@thread
                val response = Gson().fromJson(
                    fromCache,
                    LoadProdukResponse::class.java
                )
                produkListLiveData.postValue(response.daftarproduk)
                totalJenisProdukLiveData.postValue(response.jumlahproduk)
                totalStokLiveData.postValue(response.jumlahstoktotal)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadDaftarProduk(cancelCurrent: Boolean, pageNumber: Int = 0) {
        // Only one load runs at a time. A second call is dropped unless cancelCurrent is set; in
        // that case the tagged request is cancelled and replaced.
        if (uiStateLiveData.value?.state == UiState.STATE_LOADING) {
            if (!cancelCurrent)
                return

            AndroidNetworking.cancel("load_produk")
        }
        debug("Loading produklist.....")
        uiStateLiveData.value = UiState(UiState.STATE_LOADING, "Loading...", false)
        if (auth == null) return
        val j = Util.createJsonPostBody(auth!!, "GET_MASTERPRODUK")
        j.put("idoutlet", idOutlet)
        j.put("search", query)
        j.put("limit", queryLimit)
        j.put("page", pageNumber)
        j.put("idkategori", "")
        j.put("statusproduk", "")
        j.put("stokoption", "")
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())
        j.put("tanggalklien", date)

        AndroidNetworking.post("https://api.retail-service.example/api_app_produk.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(j)
            .setTag("load_produk")
            .build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    val loadResp = Gson().fromJson(response.toString(), LoadProdukResponse::class.java)
                    // Only a successful, unfiltered first page is cached, and that page is what
                    // parseSavedResponse restores.
                    if (loadResp.success && query.isEmpty() && pageNumber == 0) {
                        thread {
                            debug("Saving... to cache")
                            Util.saveToCache(app, response.toString(), "load_produk_${auth!!.idpengguna}_$idOutlet")
                        }
                    }
                    uiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, loadResp.message, loadResp.success)
                    if (loadResp.success) {
                        // Page 0 replaces the list. Later pages are copied after the existing
                        // items into a new list, so observers receive a fresh instance.
                        if (pageNumber == 0)
                            produkListLiveData.value = loadResp.daftarproduk
                        else {
                            val updatedList = ArrayList<Produk>()
                            produkListLiveData.value?.let { updatedList.addAll(it) }
                            updatedList.addAll(loadResp.daftarproduk)
                            produkListLiveData.value = updatedList
                        }
                        totalJenisProdukLiveData.value = loadResp.jumlahproduk
                        totalStokLiveData.value = loadResp.jumlahstoktotal
                    }
                }

                override fun onError(anError: ANError?) {
                    debug(anError?.message.toString())
                    // Errors whose detail contains cancel, in any letter case, are ignored. A
                    // request cancelled in favour of a newer load therefore leaves that load's
                    // loading state in place.
                    if (anError != null) {
                        anError.errorDetail?.apply {
                            if (!contains("cancel", true)) {
                                uiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, this, false)
                            }
                        }
                    }
                }
            })
    }

    fun loadMore() {
        // If the list is unset it counts as 1 item, so for any limit above 1 the multiple test
        // fails and nothing loads. With a limit of 50, a list of 120 items is not a full page, so
        // nothing loads. A list of 100 items out of 230 requests page 100 / 50 + 1 = 3.
        if ((produkListLiveData.value?.size ?: 1) % queryLimit == 0
            &&
            (produkListLiveData.value?.size ?: 1) < (totalJenisProdukLiveData.value ?: 0)
        ) {
            loadDaftarProduk(false, ((produkListLiveData.value?.size ?: 1) / queryLimit) + 1)
            debug("Loading more...")
        }
    }

    fun reinit() {
        // The Handler is bound to the calling thread's looper, so the reload is posted back to
        // that thread after the outlet id is reread. Passing true for cancelCurrent replaces any
        // load still running for the old outlet.
        val mainHandler = Handler()
        viewModelScope.launch(Dispatchers.Default) {
            idOutlet = Util.getSelectedOutletId(app)
            mainHandler.post {
                loadDaftarProduk(true, 0)
            }
        }
    }

    /**
     * Wraps one request object in the senddata array and posts it synchronously on the Default
     * dispatcher, parsing the reply into GetUrlShareProdukResponse. Returns null if building the
     * body throws. Client and outlet fields are left out when auth or the outlet row is missing.
     */
    suspend fun getUrlShareProduk(idProduk: String?): ANResponse<*>? {
        return withContext(Dispatchers.Default) {
            val posData = Util.createJsonPostBody("SHARE_PRODUK")
            try {
                val obj = JSONObject()
                obj.put("idproduk", idProduk)
                obj.put("tanggal", Util.getCurrentDateString())
                val auth = Util.getAuth()
                if (auth != null) {
                    obj.put("idklien", auth.idklien)
                    obj.put("idsales", auth.idpengguna)
                }
                val outlet = AppDatabase.getInstance().outletDao()
                    .getOutletDetail(Util.getSelectedOutletId().toString())
                if (outlet != null) {
                    obj.put("idoutlet", outlet.IDOUTLET)
                    obj.put("namaoutlet", outlet.NAMAOUTLET)
                    var kodeOutlet = outlet.IDOUTLET.toString()
                    // Left-pads with zeros to at least three digits: 7 becomes 007, and 1234 stays
                    // as it is.
                    while (kodeOutlet.length < 3) kodeOutlet = "0$kodeOutlet"
                    obj.put("kodeoutlet", kodeOutlet)
                }
                val arr = JSONArray()
                arr.put(obj)
                posData.put("senddata", arr)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }

            AndroidNetworking.post("https://api.retail-service.example/api_katalogproduk.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(posData)
                .build().executeForObject(GetUrlShareProdukResponse::class.java)
        }
    }

    // Debug logging is disabled.
    private fun debug(msg: String) {
    }
}
