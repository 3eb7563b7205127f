/*
 * Holds the state of a screen that builds a list of giro entries for one customer and submits
 * them. At construction it requests the bank list from the API into daftarBank. It also looks up
 * the customer in the local database on an IO coroutine and exposes the result through
 * pelangganLiveData. Each new entry in listInputNewGiro starts with today's date.
 * postPenerimaanGiro sends the current customer id and every entry as one JSON request and reports
 * the outcome through simpanGiroState, so it should run after the customer has loaded.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro.tambahgiro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.hutangpiutang.Bank
import id.dalvavik.android.hutangpiutang.DaftarBankResponse
import id.dalvavik.android.hutangpiutang.InputNewGiroItem

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray

class TambahGiroPiutangVm : ViewModel() {
    /**
     * Formats as a four-digit year, then two-digit month and day, joined by hyphens, using the
     * device locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val pelangganLiveData = MutableLiveData<MasterPelanggan>()
    val daftarBank = MutableLiveData<UiState2<List<Bank>>>()
    val simpanGiroState = MutableLiveData<UiState>()
    /**
     * This is a plain list, not LiveData, so changes are not pushed to observers; entries are sent
     * in insertion order.
     */
    val listInputNewGiro = mutableListOf<InputNewGiroItem>()

    init {
        // Runs inside the constructor, so daftarBank is already in the loading state before any
        // observer attaches.
        loadDaftarBank()
    }

    fun loadPelanggan(idPelanggan: String) {
        // The database read runs on the IO dispatcher, so the result is delivered with postValue
        // rather than by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val masterPelanggan = AppDatabase.getInstance().masterDao()
                .getMasterPelanggan(idPelanggan)
            // If no row matches, the LiveData keeps its previous value and observers are not
            // notified.
            if (masterPelanggan != null) {
                pelangganLiveData.postValue(masterPelanggan)
            }
        }
    }

    fun postPenerimaanGiro() {
        val body = Util.createJsonPostBody("POST_PENERIMAANGIRO")
        // Reads the customer synchronously; if loadPelanggan has not delivered yet, null is passed
        // and org.json's put leaves the key out.
        body.put("idpelanggan", pelangganLiveData.value?.idpelanggan)

        val array = JSONArray()
        // map is used only for its side effect, converting each entry in list order.
        listInputNewGiro.map { array.put(it.toJsonObject()) }
        body.put("listgiro", array)

        // Setting value directly requires this method to be called on the main thread.
        simpanGiroState.value = UiState(UiState.STATE_LOADING)

        AndroidNetworking.post("https://app.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    // If the response is null, the message becomes the text "null" and success
                    // falls back to false.
                    simpanGiroState.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        response?.message.toString(),
                        response?.success ?: false,
                    )
                }

                override fun onError(anError: ANError?) {
                    simpanGiroState.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        anError?.errorDetail.toString(),
                    )
                }
            })
    }

    fun addInputNewGiroItem() {
        listInputNewGiro.add(InputNewGiroItem().apply {
            // Defaults the due date to today, formatted with dateFormat.
            jatuhtempo = dateFormat.format(System.currentTimeMillis())
        })
    }

    private fun loadDaftarBank() {
        val body = Util.createJsonPostBody("GET_DAFTAR_BANK")
        daftarBank.value = UiState2(UiState2.STATE_LOADING)

        AndroidNetworking.post("https://app.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(DaftarBankResponse::class.java, object : ParsedRequestListener<DaftarBankResponse> {
                override fun onResponse(response: DaftarBankResponse?) {
                    daftarBank.value = UiState2<List<Bank>>(
                        UiState2.STATE_LOAD_DONE,
                        response?.message.toString(),
                        response?.success ?: false,
                    ).apply {
                        // The bank list is attached only when the server reports success.
                        if (success) {
                            data = response?.listresult
                        }
                    }
                }

                override fun onError(anError: ANError?) {
                    daftarBank.value = UiState2(
                        UiState2.STATE_LOAD_DONE,
                        anError?.errorDetail.toString(),
                    )
                }
            })
    }
}
