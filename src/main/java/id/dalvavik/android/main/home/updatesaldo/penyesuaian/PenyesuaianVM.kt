/*
 * Holds the saved notes and a load state for PenyesuaianActivity, both as LiveData. getCatatanApi
 * posts a loading state, sends the request, then posts done, with the message on error, and the
 * parsed notes on success. saveCatatan checks the note against the last loaded list and sends a
 * save request only when the note is new, ignoring the reply. postValue is used because these
 * updates come from network callbacks.
 */
package id.dalvavik.android.main.home.updatesaldo.penyesuaian

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState

import org.json.JSONObject

class PenyesuaianVM : ViewModel() {
    /**
     * Nullable because response.catatan is posted as is, and the activity treats null as an empty
     * list.
     */
    val catatanLiveData = MutableLiveData<List<CatatanPenyesuaian>?>()
    val uistate = MutableLiveData<UiState>()
    fun getCatatanApi() {
        uistate.postValue(UiState(UiState.STATE_LOADING))
        val json = Util.createJsonPostBody("GET_KASBANK")
        json.put("ref", "GET_CATATAN_UPDATESALDO_PENYESUAIAN")
        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(json)
            .build()
            .getAsObject(CatatanResponse::class.java,object:ParsedRequestListener<CatatanResponse>{
                override fun onResponse(response: CatatanResponse?) {
                    uistate.postValue(UiState(UiState.STATE_LOAD_DONE))
                    // A null parsed response posts only the done state and leaves the notes
                    // unchanged.
                    if (response != null){
                        catatanLiveData.postValue(response.catatan)
                    }
                }

                override fun onError(anError: ANError?) {
                    // The same done state carries the error text, and the notes keep their
                    // previous value.
                    uistate.postValue(UiState(UiState.STATE_LOAD_DONE,"error ${anError?.message}"))
                }

            })
    }

    fun saveCatatan(catatan : String) {
       // The comparison ignores case, so "Bonus" is skipped when "bonus" is loaded; if nothing has
       // loaded yet, the note is always sent.
       if (catatanLiveData.value != null){
           for (penyesuaian in catatanLiveData.value!!)
           {
               if (catatan.equals(penyesuaian.isi, true)){
                   return
               }
           }
       }
        val json = Util.createJsonPostBody("GET_KASBANK")
        json.put("ref", "POST_CATATAN_PEMASUKKANPENGELUARAN")
        json.put("tipecatatan", "3");
        json.put("isicatatan", catatan);
        json.put("tanggal", Util.getCurrentDateString());
        // Saved with note type "3" and an empty account code.
        json.put("kodecoa", "");

        AndroidNetworking.post("https://member.shop.example/api_pemasukkanpengeluaran.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(json)
            .build()
            .getAsJSONObject(object:JSONObjectRequestListener{
                // Both callbacks are empty, so the screen never learns the outcome and the loaded
                // list is not refreshed.
                override fun onResponse(response: JSONObject?) {

                }

                override fun onError(anError: ANError?) {

                }

            })
    }
}
