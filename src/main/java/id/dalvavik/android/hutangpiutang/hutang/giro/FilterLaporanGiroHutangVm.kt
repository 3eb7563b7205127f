/*
 * Loads the bank list through a POST request and publishes its progress in daftarBank. Observers
 * get a loading state first, then a done state that carries either the banks or a message.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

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

class FilterLaporanGiroHutangVm : ViewModel() {

    val daftarBank: MutableLiveData<UiState2<List<Bank>>> = MutableLiveData()

    fun loadDaftarBank() {
        val postBody = Util.createJsonPostBody("GET_DAFTAR_BANK")
        // Set before the request starts, so observers see the loading state while the request is
        // in flight.
        daftarBank.value = UiState2(UiState2.STATE_LOADING)
        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(postBody)
            .build()
            .getAsObject(
                DaftarBankResponse::class.java,
                object : ParsedRequestListener<DaftarBankResponse> {
                    override fun onResponse(response: DaftarBankResponse?) {
                        // A null response yields the message text "null" and success false. The
                        // bank list is attached only when success is true, so a failed reply
                        // carries just its message.
                        daftarBank.value = UiState2<List<Bank>>(
                            UiState2.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false,
                        ).also { uiState ->
                            if (uiState.success) {
                                uiState.data = response?.listresult
                            }
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // Network or parse failures also end in the done state, with the error
                        // detail text as the message and no data set.
                        daftarBank.value = UiState2(
                            UiState2.STATE_LOAD_DONE,
                            anError?.errorDetail.toString(),
                        )
                    }

                })
    }

}
