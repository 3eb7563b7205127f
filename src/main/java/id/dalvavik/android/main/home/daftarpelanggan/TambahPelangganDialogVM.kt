/*
 * Backs the dialog for adding a customer. It loads the customer categories from the local database
 * when created and holds one customer object that the dialog fills in. On save it sends that
 * object to the server. On success the server's id is written into the object, which is inserted
 * locally before the finished state is posted. An address format can separately be resolved to a
 * district in the background.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterKategoriPelanggan
import id.dalvavik.android.common.database.MasterKecamatan
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.ongkir.FormatAlamat

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class TambahPelangganDialogVM : ViewModel() {

    /**
     * Posted once from the init thread, so observers see no list until that read completes.
     */
    val kategoriPelangganListLiveData = MutableLiveData<List<MasterKategoriPelanggan>>()
    val savingStateLiveData = MutableLiveData<UiState>()
    /**
     * Serialized as it stands when savePelanggan runs, so its fields must be filled before that
     * call; its id is overwritten on a successful save.
     */
    val pelanggan = MasterPelanggan()
    val kecamatanFromFormatLiveData = MutableLiveData<MasterKecamatan>()

    init {
        thread {
            kategoriPelangganListLiveData.postValue(AppDatabase.instance.masterDao().getAllMasterKategoriPelanggan())
        }
    }

    fun savePelanggan() {
        savingStateLiveData.value = UiState(UiState.STATE_LOADING)

        val jsonBody = Util.createJsonPostBody("ADD_MASTERPELANGGAN")
        val pelangganJson = JSONObject(Gson().toJson(pelanggan))
        // Each field of the customer becomes a top-level key of the request body and replaces any
        // key of the same name that is already there.
        pelangganJson.keys().forEach {
            jsonBody.put(it, pelangganJson.get(it))
        }

        jsonBody.put("waktu", Util.getCurrentDateString())
        jsonBody.put("password", "YOUR_API_PASSWORD")

        AndroidNetworking.post("https://api.store.example/api_app_pengaturan.php")
            .addJSONObjectBody(jsonBody)
            .setPriority(Priority.HIGH)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(TambahPelangganResponse::class.java, object : ParsedRequestListener<TambahPelangganResponse> {
                override fun onResponse(response: TambahPelangganResponse) {
                    // The insert runs on a worker thread, and the state is posted only after it.
                    // An observer that sees success can therefore already read the customer from
                    // the local database.
                    thread {
                        if (response.success) {
                            AppDatabase.instance.masterDao().also { masterDao ->
                                pelanggan.idpelanggan = response.idpelanggan
                                masterDao.insertMasterPelanggan(listOf(pelanggan))
                            }
                        }
                        savingStateLiveData.postValue(UiState(
                            UiState.STATE_LOAD_DONE,
                            success =  response.success,
                            message = response.message
                        ).apply {
                            if (response.success) {
                                obj = response.idpelanggan
                            }
                        })
                    }
                }

                override fun onError(anError: ANError) {
                    // Assigns value directly, which LiveData allows only on the main thread; the
                    // message falls back to a fixed text when the error has none.
                    savingStateLiveData.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        message = anError.message?:"Terjadi kesalahan"
                    )
                }

            })
    }

    fun setFormatAlamat(formatAlamat: FormatAlamat) {
        viewModelScope.launch(Dispatchers.Default) {
            // A null district posts nothing and leaves any earlier value in place; the coroutine
            // is cancelled if the view model is cleared.
            formatAlamat.getMasterKecamatan()?.also {
                kecamatanFromFormatLiveData.postValue(it)
            }
        }
    }

    class TambahPelangganResponse : BaseApiResponse() {
        var idpelanggan = ""
    }
}
