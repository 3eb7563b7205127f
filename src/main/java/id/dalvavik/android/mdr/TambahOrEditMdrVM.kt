/*
 * Builds and posts a SIMPAN_MDR request for the add or edit dialog and reports its progress
 * through saveStateLiveData. The dialog fills masterMdr before simpanMdr in edit mode, and a null
 * masterMdr means a new entry. A successful reply starts SynchronizationWorker.
 */
package id.dalvavik.android.mdr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState

class TambahOrEditMdrVM : ViewModel() {
    val saveStateLiveData = MutableLiveData<UiState>()
    /**
     * Kept in the ViewModel so it lives as long as the fragment's ViewModel, along with
     * saveStateLiveData.
     */
    var masterMdr: MasterMdr? = null

    fun simpanMdr(namaMdr: String, persen: Double, nominal: Double) {
        // Assigned with value, so this must be called on the main thread, as the dialog's save
        // button does.
        saveStateLiveData.value = UiState(UiState.STATE_LOADING)

        val jo = Util.createJsonPostBody("SIMPAN_MDR")
        try {
            jo.put("waktu", Util.getCurrentDateString())
            jo.put("tanggal", Util.getCurrentDateString())
            jo.put("nama_mdr", namaMdr)
            jo.put("persen", persen)
            jo.put("nominal", nominal)
            // 1 keeps the entry active; the delete in MdrVM sends the same request with 0.
            jo.put("statuskeaktifan", 1)
            // Add mode sends an empty idmdr; edit mode sends the existing IDMDR.
            jo.put("idmdr", if (masterMdr != null) masterMdr?.IDMDR else "")
        } catch (e: Exception) {
            // A failed put is only logged, and the request still goes out with the keys added so
            // far.
            e.printStackTrace()
        }
        AndroidNetworking.post("https://api.example/api_app_pengaturan.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jo)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onError(anError: ANError?) {
                        saveStateLiveData.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )
                    }

                    override fun onResponse(response: BaseApiResponse?) {
                        // Success is true only when the reply is non-null and its flag is true; a
                        // null reply gives the message "null".
                        saveStateLiveData.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success == true
                        )
                        if (response?.success == true) {
                            SynchronizationWorker.startSyncrhronization()
                        }
                    }
                })
    }
}
