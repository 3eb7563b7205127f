/*
 * Holds the receipt rekap and the selected outlet's detail for the validation dialog. On creation
 * it loads the outlet detail from the Room database on a background dispatcher. postRekap submits
 * whatever rekap is currently in the LiveData as a POST_REKAP request, or returns null when none
 * has been set. The dialog therefore must set the rekap before calling it.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.main.home.penjualan.rekap.PostRekapResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ValidasiPenerimaanDialogFragmentVM : ViewModel() {
    val penerimaanRekapLiveData = MutableLiveData<PenerimaanRekap>()
    val outletDetailLiveData = MutableLiveData<OutletDetailEntity>()

    init {
        // The database query runs on Dispatchers.Default rather than the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            val detail = AppDatabase.getInstance().outletDao().getOutletDetail(Util.getSelectedOutletId().toString())
            // Uses postValue because this coroutine is not on the main thread.
            outletDetailLiveData.postValue(detail)
        }
    }

    suspend fun postRekap(
        isUpdateKonsinyasi: Boolean = false,
        newKonsinyasi: Double = 0.0
    ): ANResponse<*>? = withContext(Dispatchers.Default) {
        val value = penerimaanRekapLiveData.value ?: return@withContext null
        AndroidNetworking.post("https://api.rekap-service.example/api_app_rekap.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(Util.createJsonPostBody("POST_REKAP").run {
                put("waktu", Util.getCurrentDateString())
                // The rekap is serialized to text and parsed back into a JSONObject so keys can be
                // edited before it is wrapped in a one-element array.
                put("rekap", JSONArray().put(JSONObject(value.toString()).run {
                    // Drops the embedded outlet detail so it is not sent with the rekap.
                    remove("outletDetailEntity")
                    // With the defaults, a plain post sends false and 0.0 for the consignment
                    // update fields.
                    put("is_update_konsinyasi", isUpdateKonsinyasi)
                    put("nilai_konsinyasi_baru", newKonsinyasi)
                    this
                }))
                put("rekap_mode", "penerimaan produk")
                this
            })
            .build()
            .executeForObject(PostRekapResponse::class.java)
    }
}
