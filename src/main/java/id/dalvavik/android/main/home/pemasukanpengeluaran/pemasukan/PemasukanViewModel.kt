/*
 * Sends an income ("Pemasukkan") entry to the transaction endpoint and reports progress through
 * numberTransactionLiveData as Loading, then Success or Failed. Callers set pelanggan and kodeCoa,
 * and may replace the dd-MM-yyyy date in tanggalLiveData, before calling inputPemasukan. That
 * method turns the held date into a Calendar, builds the JSON body and posts it over the client
 * from Tls12SocketFactory. The parsed PemasukanResponse, or the error detail, then goes back to
 * observers.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.pemasukan

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PemasukanViewModel(application: Application) :
    AndroidViewModel(application) {
    val numberTransactionLiveData = MutableLiveData<ViewState<PemasukanResponse>>()

    var pelanggan: MasterPelanggan? = null
    var kodeCoa: String = ""

    /**
     * Set once when the view model is created, so a model kept alive past midnight still holds the
     * earlier day until something replaces it.
     */
    val tanggalLiveData = MutableLiveData<String?>().apply {
        val now = Calendar.getInstance()
        value = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(now.timeInMillis)
    }

    fun inputPemasukan(jumlah: String, keterangan: String, idkasbank: String) {
        val now = Calendar.getInstance()
        // tanggal is held as dd-MM-yyyy
        tanggalLiveData.value?.let {
            if (it.contains("-")) {
                val split = it.split("-")
                if (split.size >= 3) {
                    val d = split[0].toIntOrNull() ?: 0
                    // Calendar months count from zero, so a month field of "11" becomes 10. An
                    // unreadable month falls back to 1, and an unreadable day or year to 0, which
                    // a lenient Calendar rolls over rather than rejects.
                    val m = (split[1].toIntOrNull() ?: 2) - 1
                    val y = split[2].toIntOrNull() ?: 0
                    // Only the date fields are replaced, so the posted time of day is the clock
                    // time when the method runs.
                    now.set(Calendar.DAY_OF_MONTH, d)
                    now.set(Calendar.MONTH, m)
                    now.set(Calendar.YEAR, y)
                }
            }
        }
        numberTransactionLiveData.postValue(ViewState.Loading)
        val idOutlet = Util.getSelectedOutletId(getApplication())
        val bodyJson = Util.createJsonPostBody("POST_PEMASUKKANPENGELUARAN").apply {
            // "0" is sent when no customer is selected.
            put("idpelangganpemasok", if (pelanggan == null) "0" else pelanggan?.idpelanggan)
            put("tipestatus", "Pemasukkan")
            put("catatan", keterangan)
            put("jumlah", jumlah)
            put("kodecoa", kodeCoa)
            put("idkasbank", idkasbank)
            put("idoutlet", idOutlet)
            put("tanggal", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now.timeInMillis))
        }
        log("BodyJson : $bodyJson")
        AndroidNetworking.post("https://member.shop.example/api_pemasukkanpengeluaran.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(bodyJson)
            .build()
            .getAsObject(PemasukanResponse::class.java, object : ParsedRequestListener<PemasukanResponse> {
                override fun onResponse(response: PemasukanResponse?) {
                    response?.let {
                        numberTransactionLiveData.postValue(ViewState.Success(it))
                    }?:also {
                        numberTransactionLiveData.postValue(ViewState.Failed("Data Null"))
                    }
                }

                override fun onError(anError: ANError?) {
                    numberTransactionLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }

            })
    }
}
