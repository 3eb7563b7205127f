/*
 * Edits a stored customer record. Assigning idPelanggan loads the customer from the local
 * database, adds its category name and region ids, and publishes it through pelangganLiveData.
 * savePelanggan sends whatever that LiveData currently holds to the server as a flattened JSON
 * body. On a successful response, the same object is written back locally and a synchronization
 * run starts. Saving progress goes to savingStateLiveData as a loading state followed by a done
 * state, so a load must have posted a value before saving.
 */
package id.dalvavik.android.main.home.daftarpelanggan.editpelanggan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterKategoriPelanggan
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.daftarpelanggan.TambahPelangganDialogVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class EditPelangganActivityVM(app: Application) : AndroidViewModel(app) {
    /**
     * Every assignment launches a new load in viewModelScope, even when the id is unchanged.
     */
    var idPelanggan = ""
        set(value) {
            field = value
            viewModelScope.launch {
                loadPelanggan()
            }
        }

    val pelangganLiveData = MutableLiveData<MasterPelanggan>()
    /**
     * Runs on the Default dispatcher. When no customer matches the id, nothing is posted and
     * observers keep any earlier value.
     */
    private suspend fun loadPelanggan() = withContext(Dispatchers.Default) {

        val dao = AppDatabase.getInstance().masterDao()
        val pelanggan = dao.getMasterPelanggan(idPelanggan)
        pelanggan?.let { pelangganNonNull ->

            val kategoriPelanggan = dao.getMasterKategoriPelanggan(pelangganNonNull.idkategoripelanggan)
            // A missing category leaves namaKategori untouched rather than clearing it.
            kategoriPelanggan?.let {
                pelangganNonNull.namaKategori = it.namakategoripelanggan
            }

            // Region ids are resolved only when a kecamatan name is stored. The lookup also
            // matches city and province, so the same kecamatan name elsewhere is not picked.
            if (pelangganNonNull.kecamatan.isNotEmpty()) {
                val kecamatan = dao.getKecamatanByName(pelangganNonNull.kecamatan, pelangganNonNull.kota, pelangganNonNull.propinsi)
                kecamatan?.let { kecamatanNonNull ->
                    pelangganNonNull.idKecamatan = kecamatanNonNull.idkecamatan
                    pelangganNonNull.idKabupaten = kecamatanNonNull.idkota
                    pelangganNonNull.idPropinsi = kecamatanNonNull.idpropinsi

                }
            }
            // postValue is used because this runs off the main thread.
            pelangganLiveData.postValue(pelangganNonNull)
        }
    }

    val kategoriPelangganListLiveData = MutableLiveData<List<MasterKategoriPelanggan>>()
    /**
     * Independent of the customer load, so the caller must invoke it separately.
     */
    fun loadKategoriPelanggan(){
        viewModelScope.launch(Dispatchers.Default) {
            val kategoriPelangganList = AppDatabase.getInstance().masterDao().getAllMasterKategoriPelanggan()
            kategoriPelangganListLiveData.postValue(kategoriPelangganList)
        }
    }

    val savingStateLiveData = MutableLiveData<UiState>()
    fun savePelanggan() {
        // Uses the value setter, which LiveData requires to be called on the main thread.
        savingStateLiveData.value = UiState(
            UiState.STATE_LOADING
        )
        val pelanggan = pelangganLiveData.value
        val jsonBody = Util.createJsonPostBody("UPDATE_MASTERPELANGGAN")
        // Copy every field of the customer into the request body
        val pelangganJsonObject = JSONObject(Gson().toJson(pelanggan))
        val keys = pelangganJsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            jsonBody.put(key, pelangganJsonObject.get(key))
        }

        // These keys are written after the copied fields, so they replace any customer field with
        // the same name.
        jsonBody.put("waktu", Util.getCurrentDateString())
        jsonBody.put("password", "")
        jsonBody.put("statuskeaktifan", "1")

        AndroidNetworking
            .post("https://api.shop.example/api_app_pengaturan.php")
            .addJSONObjectBody(jsonBody)
            .setPriority(Priority.HIGH)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(
                TambahPelangganDialogVM.TambahPelangganResponse::class.java,
                object : ParsedRequestListener<TambahPelangganDialogVM.TambahPelangganResponse> {
                    override fun onResponse(response: TambahPelangganDialogVM.TambahPelangganResponse) {

                        // Database work runs outside viewModelScope, so clearing the ViewModel
                        // does not cancel it.
                        GlobalScope.launch {
                            if (response.success) {
                                val dao = AppDatabase.getInstance().masterDao()
                                dao.insertMasterPelanggan(
                                    listOf(pelanggan!!)
                                )
                            }
                            val uiState =
                                UiState(UiState.STATE_LOAD_DONE, response.message, response.success)
                            if (response.success) {
                                // obj carries the id returned by the server, and only on success.
                                uiState.obj = response.idpelanggan
                            }

                            savingStateLiveData.postValue(uiState)
                            // Synchronization starts after both successful and failed responses.
                            SynchronizationWorker.startSyncrhronization()
                        }
                    }

                    override fun onError(anError: ANError) {
                        // No local write or synchronization happens here, and a fixed message is
                        // used when the error has none.
                        savingStateLiveData.value = UiState(
                            UiState.STATE_LOAD_DONE, anError.message ?: "Terjadi kesalahan"
                        )
                    }

                }
            )
    }
}
