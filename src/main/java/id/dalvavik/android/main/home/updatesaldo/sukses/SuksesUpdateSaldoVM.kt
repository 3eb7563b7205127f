/*
 * Loads the detail of one cash/bank balance update report from a remote endpoint and exposes it as
 * LiveData. Assigning noUpdateSaldo starts getData, which builds a JSON body from
 * Util.createJsonPostBody plus a fixed reference and the number, then posts it through the client
 * from Tls12SocketFactory. The parsed response is pushed to detailLaporan, and a failed request
 * leaves it unchanged.
 */
package id.dalvavik.android.main.home.updatesaldo.sukses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateResponse

class SuksesUpdateSaldoVM : ViewModel() {

    // Setting the number reloads the report for it
    var noUpdateSaldo = ""
        set(value) {
            field = value
            // Every assignment sends a new request, even one that repeats the current number.
            getData()
        }

    val detailLaporan = MutableLiveData<DetailLaporanUpdateResponse>()

    fun getData() {
        val body = Util.createJsonPostBody("GET_KASBANK").apply {
            put("ref", "GET_LAPORANUPDATESALDOKASBANK_FAKTUR")
            // The number is read when the request is built, so calling getData before setting it
            // sends the initial empty value.
            put("noupdatesaldokasbank", noUpdateSaldo)
        }
        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(DetailLaporanUpdateResponse::class.java, object : ParsedRequestListener<DetailLaporanUpdateResponse> {
                override fun onResponse(response: DetailLaporanUpdateResponse) {
                    // postValue can be called from any thread; if several responses arrive before
                    // the main thread runs, observers see only the latest.
                    detailLaporan.postValue(response)
                }

                override fun onError(anError: ANError) {

                }

            })

    }
}
