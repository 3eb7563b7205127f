/*
 * Shared view model for the income and expense screens. On construction it sends two POST
 * requests, one for the cash/bank account dropdown and one for the closing-book end date, and
 * publishes each result as a UiState2 LiveData that moves from loading to load-done. It also holds
 * the report search terms and the filter, clear and sync signals that screens observe and post to.
 * The constructor sets LiveData with setValue, so this view model must be created on the main
 * thread.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.DropDownKasBankResponse
import id.dalvavik.android.common.model.UiState2
import org.json.JSONObject

class SharedVm(application: Application) : AndroidViewModel(application) {
    val dropdownKasBank = MutableLiveData<UiState2<List<AccountModel>>>()
    //filter laporan
    val runSearch = MutableLiveData<Boolean>()
    /**
     * The search terms are plain properties rather than LiveData, so changing them notifies no
     * observer; only the LiveData fields signal changes.
     */
    var cariNo: String = ""
    var cariCatatan: String = ""
    var cariInput: String = ""
    val clearAllValue = MutableLiveData<Boolean>()
    val syncLaporan = MutableLiveData<Boolean>()
    val filterLaporan = MutableLiveData<FilterLaporanInOut>()
    val tanggalAkhirTutupBukuState = MutableLiveData<UiState2<String>>()

    init {
        log(this, "Shared view model initializing...")
        getDropdownKasbank()
        getTanggalAkhirTutupBuku()
    }

    /**
     * Uses postValue, so it can be called from any thread; if it is called several times before
     * the main thread runs, observers may receive only the last value.
     */
    fun sendSearch(cond: Boolean){
        runSearch.postValue(cond)
    }

    private fun getTanggalAkhirTutupBuku() {
        // The loading state is set synchronously before the request is queued, so observers see it
        // first; the callback later replaces it with STATE_LOAD_DONE.
        tanggalAkhirTutupBukuState.value = UiState2(state = UiState2.STATE_LOADING)
        val body: JSONObject = Util.createJsonPostBody("GET_TANGGALAKHIR_TUTUPBUKU")
        AndroidNetworking.post("https://member.shop.example/api_coa.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(TanggalAkhirTutupBukuResponse::class.java,
                object : ParsedRequestListener<TanggalAkhirTutupBukuResponse> {
                    override fun onError(anError: ANError?) {
                        // On failure, success is not set here and the message is the error detail;
                        // a null error produces the text "null".
                        tanggalAkhirTutupBukuState.value = UiState2(
                            state = UiState2.STATE_LOAD_DONE,
                            message = anError?.errorDetail.toString()
                        )
                    }

                    override fun onResponse(response: TanggalAkhirTutupBukuResponse?) {
                        // A null response gives success false, message "null" and null data;
                        // otherwise data is the end-date string, which stays empty when the key is
                        // absent from the reply.
                        tanggalAkhirTutupBukuState.value = UiState2<String>(
                            state = UiState2.STATE_LOAD_DONE,
                            message = response?.message.toString(),
                            success = response?.success ?: false
                        ).apply {
                            data = response?.tanggalAkhir
                        }
                    }
                })
    }

    private fun getDropdownKasbank(){
        // Same pattern as the date request: loading first, then one load-done state from either
        // callback.
        dropdownKasBank.value = UiState2(state = UiState2.STATE_LOADING)
        val body: JSONObject = Util.createJsonPostBody("GET_DROPDOWN_KASBANK")
        // The request is tagged with the class's simple name and given HIGH priority in the
        // networking queue.
        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setTag(this.javaClass.simpleName)
            .build()
            .getAsObject(DropDownKasBankResponse::class.java, object : ParsedRequestListener<DropDownKasBankResponse> {
                override fun onError(anError: ANError?) {
                    dropdownKasBank.value = UiState2(
                        state = UiState2.STATE_LOAD_DONE,
                        message = anError?.errorDetail.toString()
                        )
                }

                // data is the response's account list; with a null response it is null and success
                // is false.
                override fun onResponse(response: DropDownKasBankResponse?) {
                    dropdownKasBank.value = UiState2<List<AccountModel>>(
                        state = UiState2.STATE_LOAD_DONE,
                        message = response?.message.toString(),
                        success = response?.success ?: false
                    ).apply {
                        data = response?.listResult
                    }
                }
            })
    }
}
