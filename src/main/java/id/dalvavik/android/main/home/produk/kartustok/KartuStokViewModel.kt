/*
 * Holds the stock card list's filter state (outlet, search text, category, search type, date range
 * and page) and fetches the list with a tagged POST request. Results go to kartuStokListLiveData
 * as Loading, then Success or Failed. Every filter setter resets the state it owns and ends in
 * applyFilter, which reloads and cancels any request still running under the same tag. A
 * preference listener registered in init triggers the same reload when the "outlet" preference
 * changes. getJsonEkspor builds a separate JSON payload from the current filters plus the login
 * credentials.
 */
package id.dalvavik.android.main.home.produk.kartustok

import android.app.Application
import android.content.SharedPreferences
import android.os.Handler
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.produk.kartustok.data.KartuStokModel
import id.dalvavik.android.main.home.produk.kartustok.data.ListKartuStokResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class KartuStokViewModel constructor(
    application: Application
) : AndroidViewModel(application) {
    private val defaultLImit = 50
    var limit = defaultLImit
    var page = 1
    val kartuStokListLiveData = MutableLiveData<ViewState<List<KartuStokModel>>>()
    val statusProdukSelected = MutableLiveData<Pair<Int, String>>()
    val isTodayLiveData = MutableLiveData<Boolean>()
    private var tipecari = ""
    var startDate = DateUtils.getTodayDate()
    var endDate = DateUtils.getTodayDate()
    var filter = ""
    var idCategoryProduk = ""
    /**
     * Starts from the currently selected outlet and is later compared with the "outlet" preference
     * to decide whether a reload is needed.
     */
    var idOutlet = Util.getSelectedOutletId(application)

    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(application)
    }

    // Reloads the list when another outlet is selected
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == "outlet") {
            // The outlet is read as an Int with -1 as the default, and a reload happens only when
            // it differs from idOutlet, so rewriting the same outlet fetches nothing.
            val value = sharedPreferences.getInt(key, -1)
            if (idOutlet != value) {
                idOutlet = value
                viewModelScope.reinit()
            }
        }
    }

    private fun CoroutineScope.reinit() {
        // Handler() binds to the calling thread's looper, so the outlet id is re-read on
        // Dispatchers.Default and the reload is then posted back to the thread that called reinit.
        val handler = Handler()
        launch(Dispatchers.Default) {
            idOutlet = Util.getSelectedOutletId(getApplication<Application>())
            handler.post {
                loadKartuStokList(true)
            }
        }
    }

    init {
        // SharedPreferences keeps its listeners only weakly, so the listener is held in a field to
        // keep it reachable while the ViewModel lives.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    var mRangeDateSelected: Pair<Long, Long>? = null
    fun setTipeCari(value: String) {
        page = 1
        tipecari = value
        // Types "4", "5" and "6" reset both dates to today and post true to isTodayLiveData. Any
        // other type keeps the current dates and posts false.
        when (value) {
            "4" -> {
                startDate = DateUtils.getTodayDate()
                endDate = DateUtils.getTodayDate()
                isTodayLiveData.postValue(true)
            }
            "5" -> {
                startDate = DateUtils.getTodayDate()
                endDate = DateUtils.getTodayDate()
                isTodayLiveData.postValue(true)
            }
            "6" -> {
                startDate = DateUtils.getTodayDate()
                endDate = DateUtils.getTodayDate()
                isTodayLiveData.postValue(true)
            }
            else -> {
                isTodayLiveData.postValue(false)
            }
        }
        applyFilter()
    }

    fun setRangeDate(sd: String, ed: String) {
        startDate = sd
        endDate = ed
        page = 1
        applyFilter()
    }

    fun resetLimit() {
        limit = defaultLImit
    }

    fun loadKartuStokList(cancelCurrent: Boolean = false) {
        // When there is no network, Failed("No network") is posted and no request is sent.
        if (!Util.isNetworkConnected()) {
            kartuStokListLiveData.postValue(ViewState.Failed("No network"))
            return
        }
        // Cancelling by the same tag used on the request drops a request made for the previous
        // filters before the new one starts.
        if (cancelCurrent) AndroidNetworking.cancel("GET_LISTKARTUSTOK")
        kartuStokListLiveData.postValue(ViewState.Loading)
        val jsonObject = Util.createJsonPostBody("GET_LISTKARTUSTOK").apply {
            put("idoutlet", idOutlet)
            put("search", filter)
            put("idkategoriproduk", idCategoryProduk)
            put("tipecari", tipecari)
            put("limit", "")
            put("page", page)
            put("startdate", startDate)
            put("enddate", endDate)
        }
        AndroidNetworking.post("https://member.shop.example/api_kartustok.php")
            .setTag("GET_LISTKARTUSTOK")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build()
            .getAsObject(ListKartuStokResponse::class.java, object : ParsedRequestListener<ListKartuStokResponse> {
                override fun onResponse(response: ListKartuStokResponse) {
                    // A successful response with a null listproduk becomes Failed("Data Null"),
                    // and an unsuccessful one passes the server's message through.
                    if (response.success) {
                        log(this, "kartuStokListLiveData page: ${this@KartuStokViewModel.page} , size: ${response.listproduk?.size}")
                        response.listproduk?.let {
                            kartuStokListLiveData.postValue(ViewState.Success(it))
                        } ?: kartuStokListLiveData.postValue(ViewState.Failed("Data Null"))
                    } else {
                        kartuStokListLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    // The message may be null when anError itself is null.
                    kartuStokListLiveData.postValue(ViewState.Failed(anError?.message))
                }
            })
    }

    fun resetFilter() {
        // Only the page and the search type are reset; dates, search text and category keep their
        // values.
        page = 1
        tipecari = ""
        applyFilter()
    }

    fun applyFilter() {
        loadKartuStokList(true)
    }

    fun getJsonEkspor(auth: LoginResponse, fromDate: String, toDate: String): String {
        // The outlet comes from Util.getSelectedOutletId() rather than idOutlet, and the dates
        // come from the arguments, so the payload can use a range different from the list's
        // startDate and endDate.
        return mapOf("idoutlet" to Util.getSelectedOutletId(), "token" to auth.token, "idklien" to auth.idklien, "idpengguna" to auth.idpengguna,
            "startdate" to fromDate,
            "enddate" to toDate,
            "tipecari" to tipecari,
            "search" to filter,
            "idkategoriproduk" to idCategoryProduk
        ).let { JSONObject(it).toString() }
    }

    fun ekspor() {

    }
}
