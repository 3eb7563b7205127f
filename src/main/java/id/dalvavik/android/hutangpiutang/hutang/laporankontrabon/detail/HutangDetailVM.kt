/*
 * Holds the state of one debt report detail screen. setLaporan parses a JSON string into a
 * LaporanKontrabonHutang off the main thread and posts it to laporanKontrabonHutangLiveData.
 * batalHutang sends a cancel request for that report and reports loading and the result through
 * batalStateLiveData. batalHutang reads nofaktur from the LiveData's current value, so setLaporan
 * must have finished first; otherwise null is passed for nokontrabonhutang.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.detail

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
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HutangDetailVM : ViewModel() {

    val laporanKontrabonHutangLiveData = MutableLiveData<LaporanKontrabonHutang>()
    val batalStateLiveData = MutableLiveData<UiState>()

    fun setLaporan(laporanRaw: String) {
        // The parse runs on Dispatchers.Default, so the result has to be delivered with postValue,
        // not by setting value directly.
        viewModelScope.launch(Dispatchers.Default) {
            // Only parse input that looks like a JSON object
            if (laporanRaw.startsWith("{")) {
                val laporanKontrabonHutang = Gson().fromJson(laporanRaw, LaporanKontrabonHutang::class.java)
                laporanKontrabonHutangLiveData.postValue(laporanKontrabonHutang)
            }
        }
    }

    fun batalHutang() {
        // This assigns value directly, which LiveData only allows on the main thread, so
        // batalHutang must be called from there.
        batalStateLiveData.value = UiState(UiState.STATE_LOADING)

        val jsonObject = Util.createJsonPostBody("BATAL_KONTRABONHUTANG")
        // The report's nofaktur is sent as the nokontrabonhutang key.
        jsonObject.put("nokontrabonhutang", laporanKontrabonHutangLiveData.value?.nofaktur)

        AndroidNetworking.post("https://member.store.example/api_hutangpiutang.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(jsonObject)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                    // If the response is null, success falls back to false and the message becomes
                    // the text "null", because toString is called on a null value.
                    override fun onResponse(response: BaseApiResponse?) {
                        batalStateLiveData.value = UiState(
                                UiState.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false
                        )
                    }

                    // A failure is still reported as STATE_LOAD_DONE. The message is errorDetail
                    // as text, and it reads "null" when there is no error object.
                    override fun onError(anError: ANError?) {
                        batalStateLiveData.value = UiState(
                                UiState.STATE_LOAD_DONE,
                                anError?.errorDetail.toString()
                        )
                    }
                })
    }
}
