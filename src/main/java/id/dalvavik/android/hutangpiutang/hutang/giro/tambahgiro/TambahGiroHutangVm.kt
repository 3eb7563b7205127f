/*
 * Drives a form for entering giro rows against a pemasok record. Creating the model starts loading
 * the bank list over HTTP. loadPemasok reads the pemasok from the local database, and
 * addInputNewGiroItem collects rows in an in-memory list. postPenerimaanGiro then sends the
 * pemasok id and every collected row in one JSON POST. Results reach the UI only through the
 * LiveData fields, and the pemasok must have arrived through loadPemasok before saving, or the
 * request carries no id.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro.tambahgiro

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
import id.dalvavik.android.common.database.MasterPemasok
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

class TambahGiroHutangVm : ViewModel() {

    /**
     * Used only by addInputNewGiroItem to stamp each new row's jatuhtempo as a yyyy-MM-dd string;
     * SimpleDateFormat is not thread-safe, so keep it off background threads.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val pemasokLiveData: MutableLiveData<MasterPemasok> = MutableLiveData()

    val daftarBank: MutableLiveData<UiState2<List<Bank>>> = MutableLiveData()
    val simpanGiroState: MutableLiveData<UiState> = MutableLiveData()
    /**
     * Rows are appended by addInputNewGiroItem and serialized in order into listgiro by
     * postPenerimaanGiro; nothing here clears the list after a save, so a second call sends the
     * same rows again.
     */
    val listInputNewGiro = mutableListOf<InputNewGiroItem>()

    init {
        // Loading starts at construction, so daftarBank is already in the loading state when a
        // view first observes it.
        loadDaftarBank()
    }

    fun loadPemasok(idPemasok: String) {
        // The database read runs on the IO dispatcher, hence postValue rather than setValue; when
        // no row matches the id nothing is posted and any earlier value stays.
        viewModelScope.launch(Dispatchers.IO) {
            val pemasok = AppDatabase.getInstance().masterDao().getPemasokById(idPemasok)
            pemasok?.let { pemasokLiveData.postValue(it) }
        }
    }

    fun postPenerimaanGiro() {
        val body = Util.createJsonPostBody("POST_PENGELUARANGIRO")
        // Read synchronously from the LiveData, so if loadPemasok has not delivered yet the value
        // is null and no pemasok id goes into the body.
        body.put("idpemasok", pemasokLiveData.value?.idpemasok)

        val listJsonArray = JSONArray()
        // Each row builds its own JSON through toJsonObject; an empty list still sends an empty
        // listgiro array.
        for (item in listInputNewGiro) {
            listJsonArray.put(item.toJsonObject())
        }

        body.put("listgiro", listJsonArray)

        // A state of 1 marks the request as in flight. Both callbacks set 2, and success
        // tells them apart.
        simpanGiroState.value = UiState(
            state = UiState.STATE_LOADING
        )
        AndroidNetworking.post("https://member.store.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    // Both callbacks use setValue, which relies on the listener being called on
                    // the main thread.
                    override fun onError(anError: ANError?) {
                        simpanGiroState.value = UiState(
                            state = UiState.STATE_LOAD_DONE,
                            message = anError?.errorDetail.toString(),
                        )
                    }

                    override fun onResponse(response: BaseApiResponse?) {
                        simpanGiroState.value = UiState(
                            state = UiState.STATE_LOAD_DONE,
                            message = response?.message.toString(),
                            success = response?.success ?: false
                        )
                    }
                }
            )
    }

    fun addInputNewGiroItem() {
        val item = InputNewGiroItem()
        item.jatuhtempo = dateFormat.format(System.currentTimeMillis())
        listInputNewGiro.add(item)
    }

    private fun loadDaftarBank() {
        val body = Util.createJsonPostBody("GET_DAFTAR_BANK")

        daftarBank.value = UiState2(
            state = UiState2.STATE_LOADING
        )

        AndroidNetworking.post("https://member.store.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(DaftarBankResponse::class.java, object : ParsedRequestListener<DaftarBankResponse>{
                override fun onError(anError: ANError?) {
                    daftarBank.value = UiState2(
                        state = UiState2.STATE_LOAD_DONE,
                        message = anError?.errorDetail.toString(),
                    )
                }

                override fun onResponse(response: DaftarBankResponse?) {
                    val uiState2 = UiState2<List<Bank>>(
                        state = UiState2.STATE_LOAD_DONE,
                        message = response?.message.toString(),
                        success = response?.success ?: false
                    )
                    // Only a successful response attaches listresult, so on failure the observer
                    // gets the message but no list from the response.
                    if (uiState2.success) {
                        uiState2.data = response?.listresult
                    }
                    daftarBank.value = uiState2
                }
            })
    }
}
