/*
 * Backs a screen that creates or edits a dropshipper record. setDropshipper seeds dropsShipperLD
 * from a JSON string (edit mode) or with a blank object, and in edit mode fills in region ids from
 * the local database. As the user types an e-mail, cekIsEmailExist debounces a database lookup
 * into dropshipperEmailCek, which simpanDropshipper checks before posting the record to the
 * server. simpanStateLiveData reports loading and the save outcome.
 */
package id.dalvavik.android.dropshipper.tambahoredit

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.database.MasterKategoriDropshipper
import id.dalvavik.android.common.model.UiState
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

class TambahOrEditDropshipperVM : ViewModel() {
    /**
     * Set only by setDropshipper; when true, simpanDropshipper skips the duplicate e-mail check.
     */
    var isEditMode: Boolean = false
    val dropsShipperLD: MutableLiveData<MasterDropshipper> = MutableLiveData()
    val simpanStateLiveData: MutableLiveData<UiState> = MutableLiveData()
    /**
     * Holds the active dropshipper found for the last debounced e-mail, or null; simpanDropshipper
     * treats any non-null value as a duplicate.
     */
    val dropshipperEmailCek:MutableLiveData<MasterDropshipper?>  = MutableLiveData()
    /**
     * The runnable reads this field when it fires, so the query uses the latest text passed in,
     * not the text when it was posted.
     */
    private var emailForCek:String = ""
    /**
     * Handler() binds to the Looper of the thread that first calls cekIsEmailExist.
     */
    private val handler:Handler by lazy { Handler() }
    /**
     * Kept as one instance so removeCallbacks can cancel the pending check.
     */
    private val runnable:Runnable = Runnable { doCekIsEmailExist() }

    /**
     * Runs the e-mail lookups one at a time, in the order they were posted.
     */
    val singleThreadExecutor: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onCleared() {
        // Closing it shuts down the executor thread that the dispatcher owns.
        singleThreadExecutor.close()
        super.onCleared()
    }

    // Debounces the e-mail lookup so only the last input within 300 ms is checked
    fun cekIsEmailExist(s:String) {
        emailForCek = s
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 300L)
    }

    private fun doCekIsEmailExist() {
        // postValue is needed because the result arrives on the worker thread.
        viewModelScope.launch(singleThreadExecutor) {
            val masterdropshipperAktif =
                AppDatabase.getInstance().masterDao().getMasterDropshipperAktifByEmail(emailForCek)
            dropshipperEmailCek.postValue(masterdropshipperAktif)
        }
    }

    fun setDropshipper(stringExtra: String?) {
        if (stringExtra != null) {
            // Only strings that look like a JSON object are parsed; anything else ends with a
            // blank dropshipper.
            if (stringExtra.startsWith("{")) {
                val dropshipper =
                    Gson().fromJson(
                        stringExtra,
                        MasterDropshipper::class.java
                    )
                isEditMode = dropshipper != null
                if (dropshipper != null) {
                    // Resolves the district, city and province names to ids on a background
                    // thread; with no match, nothing is posted again.
                    viewModelScope.launch(Dispatchers.Default) {
                        val kecamatan = AppDatabase.getInstance().masterDao().getKecamatanByName(
                            dropshipper.KECAMATAN, dropshipper.KOTA, dropshipper.PROPINSI
                        )
                        if (kecamatan != null) {
                            dropshipper.idKecamatan = kecamatan.idkecamatan
                            dropshipper.idKabupaten = kecamatan.idkota
                            dropshipper.idPropinsi = kecamatan.idpropinsi
                            dropsShipperLD.postValue(dropshipper)
                        }
                    }
                }
                // Set at once so the screen sees the record; the coroutine later posts the same
                // object with ids filled in.
                dropsShipperLD.value = dropshipper
            }
        }
        // Ensures dropsShipperLD is non-null after this call, e.g. for null or non-JSON input.
        if (dropsShipperLD.value == null)
            dropsShipperLD.value = MasterDropshipper()
    }

    fun getKategoriListLD(): LiveData<List<MasterKategoriDropshipper>> {
        return AppDatabase.getInstance().masterDao().getAllMasterKategoriDropshipperLiveData()
    }

    fun simpanDropshipper() {

        // In create mode, a found e-mail stops the save before any network call.
        if (!isEditMode && dropshipperEmailCek.value != null) {
            simpanStateLiveData.value = UiState(
                UiState.STATE_LOAD_DONE,
                "Sudah terdapat dropshipper aktif dengan email ${dropsShipperLD.value?.EMAIL}"
            )
            return
        }


        simpanStateLiveData.value = UiState(UiState.STATE_LOADING)
        val jsonBody = Util.createJsonPostBody("POST_MASTERDROPSHIPPER")
        try {
            with(jsonBody) {
                dropsShipperLD.value?.let {
                    put("iddropshipper", it.IDDROPSHIPPER)
                    put("namadropshipper", it.NAMADROPSHIPPER)
                    put("namatoko", it.NAMATOKO)
                    put("idkategoridropshipper", it.IDKATEGORIDROPSHIPPER)
                    put("hp", it.HP)
                    put("email", it.EMAIL)
                    put("alamat", it.ALAMAT)
                    put("kodepos", it.KODEPOS)
                    put("propinsi", it.PROPINSI)
                    put("kota", it.KOTA)
                    put("kecamatan", it.KECAMATAN)
                    put("tanggal", Util.getCurrentDateString())
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        AndroidNetworking.post("https://api.dropship-app.example/api_app_dropshipper.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonBody).setPriority(Priority.HIGH)
            .build()
            .getAsObject(PostDropshipperResponse::class.java, object :
                ParsedRequestListener<PostDropshipperResponse> {
                override fun onResponse(response: PostDropshipperResponse?) {
                    val isSuccess = response?.success == true
                    if (!isSuccess) {
                        val uiState = UiState(UiState.STATE_LOAD_DONE, "${response?.message}")
                        // A failed response with code 1 and an id longer than four characters
                        // stores that id and sets obj to 1 so the observer can tell this case
                        // apart; e.g. an id of length 5 qualifies, length 4 does not.
                        if (response?.code == 1 && (response.iddropshipper?.length ?: 0) > 4) {
                            dropsShipperLD.value = dropsShipperLD.value?.also {
                                it.IDDROPSHIPPER = response.iddropshipper ?: ""
                            }
                            uiState.obj = 1
                        }
                        simpanStateLiveData.value = uiState
                        return
                    }
                    dropsShipperLD.value = dropsShipperLD.value?.also {
                        it.IDDROPSHIPPER = response?.iddropshipper ?: ""
                    }
                    // Sync starts only after a successful save, once the returned id is on the
                    // record.
                    SynchronizationWorker.startSyncrhronization()
                    simpanStateLiveData.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        response?.message ?: "",
                        response?.success == true
                    )
                }

                // Network or parse failures end loading with the error detail as the message.
                override fun onError(anError: ANError?) {
                    val uiState =
                        UiState(UiState.STATE_LOAD_DONE, "${anError?.errorDetail}")
                    simpanStateLiveData.value = uiState
                }
            })
    }
}
