/*
 * Builds and sends a new "other debt" record, holding the chosen date, the contact and the save
 * result in LiveData for the screen to observe. At construction it sets the date to today and,
 * when COA is active, fetches an account dropdown in the background into listCoa. The screen sets
 * a contact through setKontak or setPemasok and then calls saveToServer. On the IO dispatcher,
 * saveToServer first runs a blocking backdate check for dates before today and stops on failure,
 * then posts the debt asynchronously and reports the outcome through saveStateLD.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.tambah

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaResponse
import id.dalvavik.android.kontak.Kontak

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray

class TambahHutangLainVM : ViewModel() {
    val tanggalLiveData = MutableLiveData<String?>()
    /**
     * Holds either a Kontak or a MasterPemasok; saveToServer picks the id field to send by
     * checking the runtime type.
     */
    val kontakLiveData = MutableLiveData<Any>()
    val saveStateLD = MutableLiveData<UiState?>()
    /**
     * The date is stored in this yyyy-MM-dd form; saveToServer relies on it by checking for '-'
     * and parsing with the same pattern.
     */
    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    val dateFormatUi by lazy { SimpleDateFormat("d MMMM yyyy", Locale.getDefault()) }
    /**
     * Sent as idkategorikontak with every save; it is a var so the caller can change it before
     * saving.
     */
    var kategoriKontak = "2"
    /**
     * After a successful load, index 0 holds the "-pilih akun-" placeholder and the accounts
     * follow, so account positions are shifted by one.
     */
    val listCoa = mutableListOf<Any>()

    init {
        initializeTanggal()

        if (Util.isCoaAktif()) {
            loadListCoa()
        }

    }

    private fun loadListCoa() {
        val jsonBody = Util.createJsonPostBody("GET_LISTSUBAKUNCOA_KASBANK")
        jsonBody.put("tipe", 2)
        AndroidNetworking.post("https://member.shop.example/api_coa.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonBody)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(DropdownCoaResponse::class.java, object : ParsedRequestListener<DropdownCoaResponse> {
                override fun onResponse(response: DropdownCoaResponse?) {
                    // Cleared first so a repeated load does not duplicate entries; a null or
                    // unsuccessful response leaves the list empty.
                    listCoa.clear()
                    if (response != null) {
                        if (response.success) {
                            listCoa.add("-pilih akun-")
                            listCoa.addAll(response.listresult)
                        }
                    }
                }

                // Errors are ignored, so listCoa keeps whatever it held before, which is empty
                // when the load runs from init.
                override fun onError(anError: ANError?) {
                }

            })
    }

    private fun initializeTanggal() {
        // Formatting the current time with dateFormat makes today the default date.
        val tanggal = dateFormat.format(System.currentTimeMillis())
        tanggalLiveData.value = tanggal
    }

    /**
     * Assigns with value, so it must run on the main thread, while setPemasok uses postValue and
     * may be called from any thread.
     */
    fun setKontak(kontak: Kontak) {
        kontakLiveData.value = kontak
    }

    fun saveToServer(
        referensi: String,
        nominal: Double,
        pajak: Double,
        keterangan: String,
        kodeCoa: String
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this coroutine runs on an IO thread, where assigning
            // value directly is not allowed.
            saveStateLD.postValue(UiState(UiState.STATE_LOADING))
            val tanggal = tanggalLiveData.value

            if (tanggal != null) {
                // Only a string in the stored yyyy-MM-dd form goes through the backdate check; any
                // other string skips straight to posting the debt.
                if (tanggal.contains('-')) {
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(tanggal)
                    if (date != null) {
                        // calNow becomes midnight today; the parsed date is also at midnight, so
                        // yesterday's date is earlier and triggers the check, while today's date
                        // is equal and does not.
                        val calNow = Calendar.getInstance()
                        calNow[Calendar.HOUR_OF_DAY] = 0
                        calNow[Calendar.MINUTE] = 0
                        calNow[Calendar.SECOND] = 0
                        calNow[Calendar.MILLISECOND] = 0
                        if (date.time < calNow.timeInMillis) {
                            //cek apakah sudah pernah melakukan pre proses
                            val jsonBody = Util.createJsonPostBody("CEK_PRE_BACKDATE")
                            jsonBody.put("tanggal", tanggal)
                            jsonBody.put("idoutlet", Util.getSelectedOutletId())
                            jsonBody.put("sumber", "hutangpiutang")
                            val itemData = JSONArray()
                            jsonBody.put("item_data", itemData)
                            // executeForObject blocks until the server answers, which works here
                            // because the coroutine is on Dispatchers.IO, and it keeps the post
                            // from starting before the check finishes.
                            val apiResponse = AndroidNetworking.post(
                                "https://api.shop.example/api_app_rekap.php"
                            )
                                .setOkHttpClient(Tls12SocketFactory.createClent())
                                .addJSONObjectBody(jsonBody)
                                .setPriority(Priority.HIGH)
                                .build()
                                .executeForObject(BaseApiResponse::class.java)

                            // A transport failure reports the error detail and ends the coroutine
                            // without posting the debt.
                            if (!apiResponse.isSuccess) {
                                saveStateLD.postValue(
                                    UiState(UiState.STATE_LOAD_DONE, "${apiResponse.error.errorDetail}")
                                )
                                return@launch
                            }
                            val baseApiResponse = apiResponse.result as BaseApiResponse

                            // The server can refuse the backdate; its message is shown and the
                            // save is abandoned.
                            if (!baseApiResponse.success) {
                                saveStateLD.postValue(
                                    UiState(UiState.STATE_LOAD_DONE, "${baseApiResponse.message}")
                                )
                                return@launch
                            }
                        }
                    }
                }
            }

            val jsonBody = Util.createJsonPostBody("POST_HUTANGLAINNYA")
                jsonBody.put("idoutlet", Util.getSelectedOutletId())
                // Appends the current time of day to the stored date, giving a value such as
                // 2024-05-01 13:45:10.
                val tanggalLengkap = "${tanggalLiveData.value}" + " " + SimpleDateFormat(
                    "HH:mm:ss",
                    Locale.getDefault()
                ).format(System.currentTimeMillis())
                jsonBody.put("tanggal", tanggalLengkap)
                jsonBody.put("idkategorikontak", kategoriKontak)

                val lsKontak = kontakLiveData.value

                // With no contact set, idkontak is left out of the body entirely, while a value of
                // any other type sends an empty string.
                if (lsKontak != null) {
                    when (lsKontak) {
                        is MasterPemasok -> {
                            jsonBody.put("idkontak", lsKontak.idpemasok)
                        }
                        is Kontak -> {
                            jsonBody.put("idkontak", lsKontak.idkontak)
                        }
                        else -> {
                            jsonBody.put("idkontak", "")
                        }
                    }
                }

                jsonBody.put("noreferensi", referensi)
                jsonBody.put("jumlah", Util.trimZeroDecimal(nominal))
                jsonBody.put("pajak", Util.trimZeroDecimal(pajak))
                jsonBody.put("catatan", keterangan)
                jsonBody.put("kodecoa_sub", kodeCoa)
                // Unlike the backdate check, this request is asynchronous, so the coroutine
                // finishes before the response arrives.
                AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonBody)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsObject(
                        BaseApiResponse::class.java,
                        object : ParsedRequestListener<BaseApiResponse> {
                            override fun onResponse(response: BaseApiResponse?) {
                                // Assigns with value, which LiveData accepts only on the main
                                // thread; a null response is reported as a failure through the
                                // false default.
                                saveStateLD.value =
                                    UiState(
                                        UiState.STATE_LOAD_DONE,
                                        "${response?.message}",
                                        response?.success ?: false
                                    )
                            }

                            // A network error yields a state without an explicit success flag,
                            // carrying the error detail as its message.
                            override fun onError(anError: ANError?) {
                                saveStateLD.value =
                                    UiState(UiState.STATE_LOAD_DONE, "${anError?.errorDetail}")
                            }
                        })
        }
    }

    fun setPemasok(masterPemasok: MasterPemasok) {
        kontakLiveData.postValue(masterPemasok)
    }


}
