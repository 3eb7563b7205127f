/*
 * Loads the bank list and reports its progress and outcome through the daftarBank LiveData.
 * loadDaftarBank first publishes a loading state. It then posts a JSON body built from
 * "GET_DAFTAR_BANK" using a client from Tls12SocketFactory. Either the response callback or the
 * error callback then replaces that value with a done state. Observers therefore see loading
 * first, then one done state that carries a message and, on success, the list.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.hutangpiutang.Bank
import id.dalvavik.android.hutangpiutang.DaftarBankResponse

class FilterLaporanGiroPiutangVm: ViewModel() {

    val daftarBank = MutableLiveData<UiState2<List<Bank>>>()

    fun loadDaftarBank() {
        val json = Util.createJsonPostBody("GET_DAFTAR_BANK")
        // state 1: loading, state 2: complete
        daftarBank.value = UiState2(UiState2.STATE_LOADING)
        AndroidNetworking.post("https://member.ledger-service.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .build().getAsObject(DaftarBankResponse::class.java, object : ParsedRequestListener<DaftarBankResponse> {
                // A null response gives the message "null", because toString is called on a null
                // value, and success false, so no list is attached.
                override fun onResponse(response: DaftarBankResponse?) {
                    daftarBank.value = UiState2<List<Bank>>(
                        UiState2.STATE_LOAD_DONE,
                        response?.message.toString(),
                        response?.success ?: false
                    ).apply {
                        // The list is attached only when success is true, so a failed reply still
                        // reaches the done state, just without data.
                        if (success) this.data = response?.listresult
                    }
                }
                // Network or parse failures also end in the done state, with the error detail as
                // the message and no list set here.
                override fun onError(anError: ANError?) {
                    daftarBank.value = UiState2(
                        UiState2.STATE_LOAD_DONE,
                        anError?.errorDetail.toString()
                    )
                }

            })
    }
}
