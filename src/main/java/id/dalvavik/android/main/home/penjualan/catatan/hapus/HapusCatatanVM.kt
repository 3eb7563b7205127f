/*
 * Adds selection and deletion to the shared note list view model. Selection flags live on the
 * MasterCatatan items themselves, and each change sets the same list back into catatanListLiveData
 * so observers redraw. The number of selected items is counted on a private HandlerThread and
 * posted to selectedCountLiveData. Deleting sends the selected ids to the server and removes those
 * notes from the local database only after a successful reply. Progress and outcome are reported
 * through deletionStateLiveData.
 */
package id.dalvavik.android.main.home.penjualan.catatan.hapus

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterCatatan
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivityVM
import kotlin.concurrent.thread
import org.json.JSONArray

class HapusCatatanVM : CatatanActivityVM() {

    /**
     * Written only with postValue from the handler thread.
     */
    val selectedCountLiveData = MutableLiveData<Int>()
    /**
     * Set to STATE_LOADING when a deletion starts and to STATE_LOAD_DONE when it ends, whether it
     * succeeded or not.
     */
    val deletionStateLiveData = MutableLiveData<UiState>()

    private var bgHandler : BgHandler? = null
    private var bgThread : HandlerThread? = null
    /**
     * One looper thread is started per view model instance, and every recount request is queued to
     * it and run in order.
     */
    init { val thread = HandlerThread(""); thread.start();bgHandler = BgHandler(thread.looper); bgThread = thread }
    /**
     * Message code 1 is the only code BgHandler acts on.
     */
    fun hitungCatatanTerpilih() {bgHandler?.sendEmptyMessage(1)}

    private fun hitungJumlahTerpilih() {
        // Nothing is posted while no list has been loaded.
        val catatanList = catatanListLiveData.value ?: return
        var count = 0
        for (c in catatanList) {
            if (c.selected) {
                count++
            }
        }
        selectedCountLiveData.postValue(count)
    }

    /**
     * quitSafely lets recounts that are already due finish before the thread stops.
     */
    override fun onCleared() {bgThread?.quitSafely()
        super.onCleared()}

    fun invertSelection(pos : Int) {
        val catatanList = catatanListLiveData.value
        catatanList ?: return
        // Flips the flag on the item itself. pos must be a valid index into the current list.
        catatanList[pos].selected = ! catatanList[pos].selected
        // Assigning the same list back is what notifies observers. The activity then copies the
        // list and asks for a recount.
        catatanListLiveData.value = catatanList
    }

    fun selectAll() {
        val catatanList = catatanListLiveData.value
        catatanList ?: return
        for (c in catatanList) {
            c.selected = true
        }
        catatanListLiveData.value = catatanList
    }
    fun unSelectAll() {
        val catatanList = catatanListLiveData.value
        catatanList ?: return
        for (c in catatanList) {
            c.selected = false
        }
        catatanListLiveData.value = catatanList
    }

    fun deleteSelected() {
        val listIdCatatan = JSONArray()
        val catatanList = catatanListLiveData.value
        catatanList?.forEach {
            if (it.selected) {
                listIdCatatan.put(it.idcatatan)
            }
        }

        // With no selected items, no request is sent and the deletion state is left unchanged.
        if (listIdCatatan.length() == 0) {return}

        deletionStateLiveData.value = UiState(UiState.STATE_LOADING, "Menghapus catatan...")
        val bodyJson = Util.createJsonPostBody("DELETE_CATATAN")
        bodyJson.put("listidcatatan", listIdCatatan)
        bodyJson.put("tipe", "DELETE_CATATAN")
        bodyJson.put("waktu", Util.currentDateString)
        AndroidNetworking.post("https://api.sales.example/api_app_catatan.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(bodyJson)
            .build().getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                    override fun onResponse(response: BaseApiResponse?) {
                        if (response == null || ! response.success) {
                            // A null response yields the message text "null". Either way the state
                            // ends as STATE_LOAD_DONE, so the activity reloads the list.
                            deletionStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "" + response?.message)
                            return
                        }
                        // Remove the deleted notes from the local database off the main thread
                        thread {
                            // Reads the list again at this point and deletes every item whose
                            // selected flag is set.
                            catatanListLiveData.value?.forEach {
                                if (it.selected) {
                                    AppDatabase.getInstance().catatanDao().delete(it)
                                }
                            }
                            // postValue is used because this runs on a worker thread, where
                            // LiveData.setValue is not allowed.
                            deletionStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, response.message, true))
                        }
                    }
                    override fun onError(anError: ANError?) {
                        // A network failure ends the same way as a refused delete, with the error
                        // text prefixed.
                        deletionStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "Error: " + anError?.message)
                    }
                })

    }

    /**
     * Declared inner so it can call hitungJumlahTerpilih on this view model. It runs on the looper
     * it is given, here the background thread's.
     */
    private inner class BgHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {hitungJumlahTerpilih()}
        }
    }
}
