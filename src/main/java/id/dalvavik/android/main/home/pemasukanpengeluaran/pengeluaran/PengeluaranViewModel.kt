/*
 * Records an expense ("Pengeluaran") in the same way as the income model: it uses the same
 * endpoint and request action and parses the reply as PemasukanResponse. The body carries the
 * selected MasterPemasok's idpemasok, or "0" when pemasok is null, together with kodeCoa, the
 * idkasbank argument and the outlet id. Progress goes to numberTransactionLiveData as Loading,
 * then Success or Failed.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.pengeluaran

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.pemasukanpengeluaran.pemasukan.PemasukanResponse

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PengeluaranViewModel(application: Application) :
    AndroidViewModel(application) {
    var pemasok: MasterPemasok? = null
    var kodeCoa: String = ""
    val numberTransactionLiveData = MutableLiveData<ViewState<PemasukanResponse>>()

    /**
     * Starts at the device's current date in dd-MM-yyyy, and inputPengeluaran parses exactly that
     * layout back into day, month and year.
     */
    var tanggalLiveData = MutableLiveData<String?>().apply {
        val now = Calendar.getInstance()
        value = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(now.timeInMillis)
    }

    fun inputPengeluaran(jumlah: String, keterangan: String, idkasbank: String) {
        val now = Calendar.getInstance()
        // tanggal is held as dd-MM-yyyy
        tanggalLiveData.value?.let {
            // A value with no dashes, or with fewer than three parts, is ignored, and the request
            // is then dated with the current moment.
            if (it.contains("-")) {
                val split = it.split("-")
                if (split.size >= 3) {
                    val d = split[0].toIntOrNull() ?: 0
                    // The month is shifted down by one for Calendar's zero-based months, so "03"
                    // becomes 2. A non-numeric month falls back to 1.
                    val m = (split[1].toIntOrNull() ?: 2) - 1
                    val y = split[2].toIntOrNull() ?: 0
                    now.set(Calendar.DAY_OF_MONTH, d)
                    now.set(Calendar.MONTH, m)
                    now.set(Calendar.YEAR, y)
                }
            }
        }
        // Loading is posted before the request is sent, so observers can show progress while the
        // asynchronous call runs.
        numberTransactionLiveData.postValue(ViewState.Loading)
        val idOutlet = Util.getSelectedOutletId(getApplication())
        val bodyJson = Util.createJsonPostBody("POST_PEMASUKKANPENGELUARAN").apply {
            put("idpelangganpemasok", if (pemasok == null) "0" else pemasok?.idpemasok)
            put("tipestatus", "Pengeluaran")
            put("catatan", keterangan)
            put("jumlah", jumlah)
            put("kodecoa", kodeCoa)
            put("idkasbank", idkasbank)
            // The device locale is used for the yyyy-MM-dd HH:mm:ss layout, and the hour, minute
            // and second come from when the method ran.
            put("tanggal", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now.timeInMillis))
            put("idoutlet", idOutlet)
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
                    // If anError is null, Failed receives a null message.
                    numberTransactionLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }

            })
    }

}
