/*
 * Holds the report of one receivable kontrabon and runs its cancellation. setLaporan parses the
 * raw JSON report off the main thread and posts it to laporanKontrabonPiutangLiveData.
 * batalPiutang then reads that report's nofaktur to build a POST request and reports progress
 * through batalStateLiveData, first loading and then load-done with the server's message.
 * batalPiutang therefore needs setLaporan to have delivered a report first, or the number it sends
 * is null.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PiutangDetailVM: ViewModel() {

    val laporanKontrabonPiutangLiveData = MutableLiveData<LaporanKontrabonPiutang>()

    val batalStateLiveData = MutableLiveData<UiState>()

    fun setLaporan(laporanRaw: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Only input starting with "{" is parsed; any other string, including an empty one,
            // leaves the LiveData unchanged.
            if (laporanRaw.startsWith("{")) {
                val laporanKontrabonPiutang = Gson().fromJson(laporanRaw, LaporanKontrabonPiutang::class.java)
                // Uses postValue rather than value because this code runs on Dispatchers.Default.
                laporanKontrabonPiutangLiveData.postValue(laporanKontrabonPiutang)
            }
        }
    }

    fun batalPiutang() {
        // Assigned directly, so batalPiutang must be called from the main thread.
        batalStateLiveData.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("BATAL_KONTRABONPIUTANG")
            .put("nokontrabonpiutang", laporanKontrabonPiutangLiveData.value?.nofaktur)

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(BaseApiResponse::class.java, object: ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    batalStateLiveData.value =
                        UiState(
                            UiState.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false)
                }

                override fun onError(anError: ANError?) {
                    // Network and parse failures end in the same done state, with the error detail
                    // as the message.
                    batalStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                }

            })
    }
}
