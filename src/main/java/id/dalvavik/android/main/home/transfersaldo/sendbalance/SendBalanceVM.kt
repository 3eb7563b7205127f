/*
 * Posts a cash/bank balance transfer to the server and reports its progress through
 * numberTransactionLiveData. The caller fills the sender, receiver and note fields before calling
 * sendBalance, because those fields are read into the JSON body only at send time. tanggalLiveData
 * starts as today's date and supplies the date part of the timestamp, and the current clock time
 * is added to it when the request is built.
 */
package id.dalvavik.android.main.home.transfersaldo.sendbalance

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONObject

class SendBalanceVM(application: Application):AndroidViewModel(application) {

    var totalBalance = 0.0
    var idSender = ""
    var senderName = ""
    var idReceiver = ""
    var receiverName = ""
    var catatan = ""
    var nominal = ""
    val numberTransactionLiveData = MutableLiveData<ViewState<SendBalanceResponse>>()
    val tanggalLiveData = MutableLiveData<String>()

    var dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    init {
        // Seeds the date so that a transfer sent without choosing one still has a yyyy-MM-dd
        // value.
        tanggalLiveData.value  = dateFormat.format(System.currentTimeMillis())
    }

    /**
     * The amount comes from the argument, not from the nominal field, which this method never
     * reads.
     */
    fun sendBalance(nominal: String) {
        // Loading is posted first, so observers see it before either callback posts Success or
        // Failed.
        numberTransactionLiveData.postValue(ViewState.Loading)
        val bodyJson = Util.createJsonPostBody("POST_TRANSFERSALDOKASBANK")
        bodyJson.put("idkasbank_pengirim", idSender)
        bodyJson.put("idkasbank_penerima", idReceiver)
        bodyJson.put("notransfersaldokasbank_pengirim", "")
        bodyJson.put("tipetransfer", "1")
        bodyJson.put("catatan", catatan)
        bodyJson.put("jumlah", nominal)
        // Joined with the date below, this gives a timestamp in the form "yyyy-MM-dd HH:mm:ss".
        val jam = SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis())
        bodyJson.put("tanggal", "${tanggalLiveData.value} $jam")
        log(this@SendBalanceVM, "BodyJson : $bodyJson")
        AndroidNetworking.post("https://member.app.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(bodyJson)
            .build().getAsObject(SendBalanceResponse::class.java, object : ParsedRequestListener<SendBalanceResponse> {
                override fun onResponse(response: SendBalanceResponse) {
                    numberTransactionLiveData.postValue(ViewState.Success(response))
                }

                override fun onError(anError: ANError?) {
                    // A null error still posts Failed, with a null detail, so the loading state
                    // always ends.
                    numberTransactionLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }

            })
    }
}
