/*
 * ViewModel behind a form that records a receivable entry for the selected outlet: it keeps the
 * chosen date and contact in LiveData and, when `Util.isCoaAktif()` is true, fetches an account
 * list at creation. `saveToServer` runs on the IO dispatcher. If the stored date falls before
 * today, it first runs a blocking pre-backdate request and stops with that response's message when
 * it fails. Otherwise it builds one JSON body from the form values plus the stored state and sends
 * it asynchronously, reporting the outcome through `saveStateLD`.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.tambah

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaResponse
import id.dalvavik.android.kontak.Kontak

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class TambahPiutangLainVM : ViewModel() {
    /**
     * Receives STATE_LOADING when a save starts, then STATE_LOAD_DONE with a message; only the
     * final save response also passes a success flag, which is false when the response is null.
     */
    val saveStateLD = MutableLiveData<UiState>()
    val tanggalLiveData = MutableLiveData<String>()
    /**
     * Typed as Any because it may hold a Kontak from setKontak or a MasterPelanggan from
     * setPelanggan; saveToServer picks the id field by checking which type it holds.
     */
    val kontakLiveData = MutableLiveData<Any>()
    /**
     * The stored date text uses this pattern, and saveToServer parses it back with the same
     * pattern before comparing it to today.
     */
    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    val dateFormatUi by lazy { SimpleDateFormat("d MMMM yyyy", Locale.getDefault()) }

    /**
     * Sent unchanged as idkategorikontak; callers may overwrite the default before saving.
     */
    var kategoriKontak = "2"
    /**
     * After a successful load, index 0 holds the placeholder string and the accounts follow from
     * index 1. The list stays empty if the account feature is off or the request did not succeed.
     */
    val listCoa = mutableListOf<Any>()

    init {
        initializeTanggal()

        if (Util.isCoaAktif()) {
            loadListCoa()
        }
    }

    fun setKontak(kontak: Kontak) {
        kontakLiveData.value = kontak
    }

    private fun loadListCoa() {
        val body = Util.createJsonPostBody("GET_LISTSUBAKUNCOA_KASBANK").apply {
            put("tipe", 1)
        }
        AndroidNetworking.post("https://member.tokoapp.example/api_coa.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                DropdownCoaResponse::class.java,
                object : ParsedRequestListener<DropdownCoaResponse> {
                    override fun onResponse(response: DropdownCoaResponse?) {
                        // Clearing first keeps a repeated response from duplicating entries, and
                        // an unsuccessful response leaves the list empty.
                        listCoa.clear()

                        if (response != null && response.success) {
                            listCoa.add("-pilih akun-")
                            listCoa.addAll(response.listresult)
                        }
                    }

                    override fun onError(error: ANError?) {
                    }
                }
            )
    }


    private fun initializeTanggal() {
        // Uses setValue, so this runs on the thread that creates the ViewModel, which LiveData
        // requires to be the main thread.
        tanggalLiveData.value = dateFormat.format(System.currentTimeMillis())
    }

    fun saveToServer(
        referensi: String,
        nominal: Double,
        pajak: Double,
        keterangan: String,
        kodeCoa: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        // postValue is needed here because this block runs on Dispatchers.IO, where setValue would
        // throw.
        saveStateLD.postValue(UiState(UiState.STATE_LOADING))

        tanggalLiveData.value?.let {
            // Only text containing a dash is parsed; anything else skips the backdate check and
            // goes straight to the save.
            if (it.contains('-')) {
                val selected = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).parse(it)?.time ?: return@let null

                // a date before the start of today needs a server-side backdate check
                val isPreBackdate = selected < Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis

                // executeForObject blocks this IO coroutine until the check returns, so the save
                // below never starts before the check passes.
                if (isPreBackdate) {
                    val bodyBackdate = Util.createJsonPostBody("CEK_PRE_BACKDATE").apply {
                        put("tanggal", it)
                        put("idoutlet", Util.getSelectedOutletId())
                        put("sumber", "hutangpiutang")
                        put("item_data", JSONArray())
                    }
                    val preBackdate = AndroidNetworking.post("https://api.tokoapp.example/api_app_rekap.php")
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(bodyBackdate)
                        .setPriority(Priority.HIGH)
                        .build()
                        .executeForObject(BaseApiResponse::class.java)

                    // A transport or parse failure reports the error detail and ends the coroutine
                    // without saving.
                    if (!preBackdate.isSuccess) {
                        saveStateLD.postValue(UiState(UiState.STATE_LOAD_DONE, "${preBackdate.error.errorDetail}"))
                        return@launch
                    }

                    // The request went through but the server rejected the backdate, so its
                    // message is shown and nothing is saved.
                    if (!(preBackdate.result as BaseApiResponse).success) {
                        saveStateLD.postValue(
                            UiState(
                                UiState.STATE_LOAD_DONE,
                                "${(preBackdate.result as BaseApiResponse).message}"
                            )
                        )
                        return@launch
                    }
                }
            }
        }

        val body = Util.createJsonPostBody("POST_PIUTANGLAINNYA").apply {
            put("idoutlet", Util.getSelectedOutletId())
            // The server receives the stored date, a space, and the current clock time in
            // HH:mm:ss, so the time part is taken at the moment of saving.
            put(
                "tanggal",
                "${tanggalLiveData.value} ${
                    SimpleDateFormat(
                        "HH:mm:ss",
                        Locale.getDefault()
                    ).format(System.currentTimeMillis())
                }"
            )
            put("idkategorikontak", kategoriKontak)
            // When no contact has been chosen, the idkontak key is left out entirely; an
            // unexpected type sends an empty id instead.
            kontakLiveData.value?.let {
                when (it) {
                    is MasterPelanggan -> put("idkontak", it.idpelanggan)
                    is Kontak -> put("idkontak", it.idkontak)
                    else -> put("idkontak", "")
                }
            }

            put("noreferensi", referensi)
            put("jumlah", Util.trimZeroDecimal(nominal))
            put("pajak", Util.trimZeroDecimal(pajak))
            put("catatan", keterangan)

            put("kodecoa_sub", kodeCoa)
        }

        // Unlike the backdate check, this call is asynchronous, so the coroutine ends before the
        // result arrives in the listener.
        AndroidNetworking.post("https://member.tokoapp.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onResponse(response: BaseApiResponse?) {
                        saveStateLD.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            "${response?.message}",
                            response?.success ?: false
                        )
                    }

                    override fun onError(error: ANError?) {
                        saveStateLD.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            "${error?.errorDetail}"
                        )
                    }
                }
            )
    }

    fun setPelanggan(pelanggan: MasterPelanggan) {
        // postValue lets callers off the main thread set a customer, whereas setKontak uses
        // setValue and must be called on the main thread.
        kontakLiveData.postValue(pelanggan)
    }


}
