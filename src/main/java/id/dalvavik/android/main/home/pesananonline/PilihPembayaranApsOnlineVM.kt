/*
 * Holds the state of the payment-type fetch and exposes the stored recap for the payment screen.
 * loadTipePembayaran posts a loading state, sends a JSON POST carrying the store ID, and then
 * posts one done state with the success flag, message and parsed list. loadRekap returns a
 * LiveData from the local database DAO.
 */
package id.dalvavik.android.main.home.pesananonline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

class PilihPembayaranApsOnlineVM : ViewModel() {

    /**
     * Only loadTipePembayaran writes this. Each call emits a loading state first, then one done
     * state from whichever callback runs.
     */
    val tipePembayaranLiveData = MutableLiveData<UiState2<List<MasterOutletTipePembayaran>>>()

    fun loadTipePembayaran(idTokoOnline : String){

        // This is set through value, which only works on the main thread.
        tipePembayaranLiveData.value = UiState2(UiState2.STATE_LOADING)

        val jsonObject = Util.createJsonPostBody("GET_TIPE_PEMBAYARAN_APSONLINE").apply {
            put("idtokoonline",idTokoOnline)
        }

        AndroidNetworking.post("https://api.shop.example/api_app_pengaturan.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(jsonObject)
                .build()
                .getAsObject(PilihanPembayaranResponse::class.java, object : ParsedRequestListener<PilihanPembayaranResponse>{
                    // A network or parse failure becomes a done state whose message is the error
                    // detail. A null error gives the text "null".
                    override fun onError(anError: ANError?) {
                        tipePembayaranLiveData.value = UiState2(UiState2.STATE_LOAD_DONE,anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: PilihanPembayaranResponse?) {
                        // A null response still produces a done state, with success false, the
                        // message "null" and no data. The activity shows this as an error dialog.
                        tipePembayaranLiveData.value = UiState2<List<MasterOutletTipePembayaran>>(UiState2.STATE_LOAD_DONE,response?.message.toString(),response?.success ?: false).apply {
                            data = response?.data
                        }
                    }
                })

    }

    /**
     * Each call returns a new LiveData. The activity calls it once, from observeViewModel.
     */
    fun loadRekap(idRekap : Long) : LiveData<RekapUi> = AppDatabase.getInstance().rekapDao().getRekapLiveDataById(idRekap)
}
