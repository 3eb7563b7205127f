/*
 * Fetches a year of transfer report rows for the outlet from Util.getSelectedOutletId() and
 * publishes them through two LiveData fields. loadData builds a nested JSON body and posts it. On
 * a reply it sets loadingStateLiveData first and transferListLiveData second, so observers see
 * them in that order. It runs once at construction and again whenever the default preference
 * "outlet" changes, with the list cleared to null before the reload.
 */
package id.dalvavik.android.main.home.transferproduk

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class TransferMasukFragmentVM(val app: Application) : AndroidViewModel(app) {

    /**
     * Switches to loading at the start of each loadData call and to done on every reply or error;
     * errors carry the error detail text as the message.
     */
    val loadingStateLiveData = MutableLiveData<UiState>()
    /**
     * Null right after an outlet change or when isiajax is null, the filtered rows on success, an
     * empty list on an unsuccessful response; left unchanged on a network error.
     */
    val transferListLiveData = MutableLiveData<List<GetTransferMasukResponse.TransferProduk>>()

    private val pref = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Held in a field because SharedPreferences keeps change listeners only by weak reference; a
     * listener created inline could be collected and stop firing.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == "outlet") {
            // Clears the previous outlet's rows at once so they are not shown while the new
            // request runs.
            transferListLiveData.value = null
            loadData()
        }
    }

    /**
     * Sent as the search value; changing it has no effect until the next loadData call.
     */
    var filter: String = ""

    /**
     * Must stay below the property declarations: loadData reads filter and both LiveData fields,
     * which are initialized in declaration order before this block runs.
     */
    init {
        loadData()

        pref.registerOnSharedPreferenceChangeListener(prefListener)
    }

    override fun onCleared() {
        // Stops outlet changes from starting requests once the view model is gone; a request
        // already running is not cancelled here.
        pref.unregisterOnSharedPreferenceChangeListener(prefListener)
        super.onCleared()
    }

    fun loadData() {

        // Cancels any earlier request still running under the same tag, the class's simple name,
        // so reloads do not pile up.
        AndroidNetworking.cancel(javaClass.simpleName)

        loadingStateLiveData.value = UiState(UiState.STATE_LOADING)

        val form = Util.createJsonPostBody("GET_LAPORAN_TRANSFER_PRODUK")
        val innerForm = JSONObject()

        innerForm.put("idoutlet", Util.getSelectedOutletId())
        innerForm.put("usetanggal", 1)

        // Date range: from one year ago until today
        val c: Calendar = Calendar.getInstance()
        // Goes one year back from now, same month and day, so the range runs from that day in the
        // previous year through today; both ends are sent as yyyy-MM-dd strings.
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 1)

        val f: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val tgl_awal: String = f.format(c.timeInMillis)
        val tgl_akhir: String = f.format(System.currentTimeMillis())

        innerForm.put("tanggalawal", tgl_awal)
        innerForm.put("tanggalakhir", tgl_akhir)
        // Each use flag is paired with a value; only usetanggal, usestatuskeaktifan and
        // usetipetransfer are 1 here, and the other flags are 0 with empty values.
        innerForm.put("useoutletpenerima", 0)
        innerForm.put("namaoutletpenerima", "")
        innerForm.put("useoutletpengirim", 0)
        innerForm.put("namaoutletpengirim", "")
        innerForm.put("usenotransferproduk", 0)
        innerForm.put("notransferproduk", "")
        innerForm.put("usenotransferprodukpengirim", 0)
        innerForm.put("notransferprodukpengirim", "")
        innerForm.put("usenamaproduk", 0)
        innerForm.put("namaproduk", "")
        innerForm.put("usestatuskeaktifan", 1)
        innerForm.put("statuskeaktifan", 1)
        innerForm.put("usetipetransfer", 1)
        innerForm.put("tipetransfer", 0)
        // A single page with a limit of 99999 asks for all matching rows in one response.
        innerForm.put("limit", 99999)
        innerForm.put("page", 1)
        innerForm.put("search", filter)
        innerForm.put("tanggalbaru", "")
        innerForm.put("usenamaoutlet", "")
        innerForm.put("namaoutlet", "")

        // The parameters go inside a one-element array under senddata, next to whatever
        // createJsonPostBody already put in form.
        val innerArr = JSONArray()
        innerArr.put(innerForm)
        form.put("senddata", innerArr)

        AndroidNetworking.post("https://api.retail.example/api_laporantransferproduk_baru.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(form)
                .setTag(javaClass.simpleName)
                .build()
                .getAsObject(GetTransferMasukResponse::class.java,
                        object : ParsedRequestListener<GetTransferMasukResponse> {
                            override fun onResponse(response: GetTransferMasukResponse) {
                                log(this, "onResponse. Sukses:${response.success}, errcode:${response.errcode}")

                                // Set before the list, so an observer of the state sees done
                                // before the new rows arrive; the response's success flag is
                                // passed along.
                                loadingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "Berhasil", response.success)

                                if (response.success) {
                                    // Drops transfers whose detillaporan is empty, since each
                                    // parent row shows one child row per detail.
                                    val list = response.isiajax?.filter {
                                        it.detillaporan.isNotEmpty()
                                    }

                                    transferListLiveData.value = list
                                } else
                                    transferListLiveData.value = emptyList()
                            }

                            override fun onError(anError: ANError?) {
                                // The list LiveData is not touched, so the previous rows stay
                                // visible; the message is the text "null" when anError is null.
                                loadingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                                anError?.printStackTrace()
                            }
                        })
    }
}
