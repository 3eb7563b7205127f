/*
 * Backs the pickup screen: it checks the wallet balance, sends pickup requests and asks for
 * top-ups, and reports each through its own LiveData. requestPickup walks the GoSend sales one by
 * one on a background coroutine and calls the instant-pickup endpoint for each sale. It counts
 * successes and failures and builds a per-sale summary. It then drops the sales that succeeded
 * from the list and takes their shipping cost off the cached balance. cekResponse must be set
 * before requestPickup or requestTopUp. loadSaldoDompet fills saldoDompet, which requestPickup
 * then lowers locally.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestPickupVM : ViewModel() {
    /**
     * Input for requestPickup; its GoSend list is changed in place as pickups succeed.
     */
    var cekResponse: CekTransaksiSiapPickupResponse? = null
    val requestPickupState = MutableLiveData<UiState>()
    val loadSaldoStateLiveData = MutableLiveData<UiState>()
    var saldoDompet: SaldoDompetResponse? = null
    var totalInvoice = 0
    /**
     * Counters and summary are reset at the start of each requestPickup call and are meant to be
     * read once STATE_LOAD_DONE is posted.
     */
    var berhasil = 0
    var gagal = 0
    val rangkuman = StringBuilder()

    fun requestPickup() {
        berhasil = 0
        gagal = 0
        rangkuman.clear()
        // Runs on Default while each network call switches to IO inside doRequestPickupGosend and
        // is awaited, so sales are sent one after another, never in parallel.
        viewModelScope.launch(Dispatchers.Default){
            val data = cekResponse?:return@launch
            totalInvoice = data.listgosend.size+data.listgrab.size
            // With no sales nothing is posted, so requestPickupState keeps whatever value it had.
            if (totalInvoice == 0){
                return@launch
            }
            // One UiState instance is reused and posted again and again; observers get the same
            // object, whose state turns to done at the end.
            UiState(UiState.STATE_LOADING, "Requesting pickup...").also { uiState ->
                val diproses = ArrayList<String>()
                for (x in data.listgosend){
                    requestPickupState.postValue(uiState)
                    val work = doRequestPickupGosend(x)
                    if (work.success) berhasil++ else gagal++
                    if (rangkuman.isNotEmpty()) rangkuman.appendLine()
                    // Summary lines read as the order number, an arrow, then OK or the server
                    // message, with one sale per line.
                    rangkuman.append(x.NOPENJUALAN).append(" -> ").append(if (work.success) "OK" else work.message)
                    requestPickupState.postValue(uiState)
                    if (work.success) {
                        diproses.add(x.NOPENJUALAN)
                        saldoDompet?.let {
                            // Local deduction only: a cash of 50000 after a sale with TOTALONGKIR
                            // 12000 becomes 38000, and a null cash counts as 0.
                            it.cash = (saldoDompet?.cash?:0.0) - x.TOTALONGKIR
                        }
                    }
                }
                // Walks backward by index so removeAt does not shift items still to be checked;
                // matching is by order number, so every entry sharing a successful number is
                // removed.
                for (i in data.listgosend.size-1 downTo 0){
                    if (diproses.contains(data.listgosend[i].NOPENJUALAN)){
                        data.listgosend.removeAt(i)
                    }
                }
                for (x in data.listgrab){
                }
                uiState.state = UiState.STATE_LOAD_DONE
                requestPickupState.postValue(uiState)
            }
        }
    }

    /**
     * Sends one sale to the pickup endpoint synchronously on IO and copies errcode and message
     * into a new BaseApiResponse; on a transport failure only message is set, from the error
     * detail.
     */
    private suspend fun doRequestPickupGosend(data: CekTransaksiSiapPickupResponse.Penjualan): BaseApiResponse {
        return withContext(Dispatchers.IO) {
            BaseApiResponse().apply {
                val body = Util.createJsonPostBody("request_instant_pickup").apply {
                    try {
                        put("idoutlet", Util.getSelectedOutletId())
                        put("nopenjualan", data.NOPENJUALAN)
                        put("tanggal", Util.getCurrentDateString())
                    } catch (_: Exception) {
                    }
                }
                val resp = AndroidNetworking.post("https://member.example/api_gosend.php")
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .setPriority(Priority.HIGH)
                    .addJSONObjectBody(body)
                    .build().executeForObject(BaseApiResponse::class.java)
                if (resp.isSuccess) {
                    (resp.result as BaseApiResponse).also {
                        errcode = it.errcode
                        message = it.message
                    }
                } else {
                    message = resp.error.errorDetail
                }
            }
        }
    }

    fun loadSaldoDompet(xenditId: String) {
        // Uses value rather than postValue, so this must be called on the main thread.
        loadSaldoStateLiveData.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("GET_BALANCE")
            .put("xenditid", xenditId)
        AndroidNetworking.post("https://member.example/api_payment.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(
                SaldoDompetResponse::class.java,
                object : ParsedRequestListener<SaldoDompetResponse> {
                    override fun onResponse(response: SaldoDompetResponse?) {
                        saldoDompet = response
                        // The same code 2 is posted for both outcomes; the success flag carries
                        // the server result, and a null response counts as failure.
                        loadSaldoStateLiveData.value = UiState(
                            2,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                    }

                    override fun onError(anError: ANError?) {
                        loadSaldoStateLiveData.value = UiState(
                            2,
                            anError?.errorDetail.toString()
                        )
                    }
                }
            )
    }

    val requesTopUpState = MutableLiveData<UiState>()
    fun requestTopUp(jumlah: Double) {
        requesTopUpState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("CREATE_TOPUP_INVOICE")
        try {
            body.put("amount", jumlah)
            // The wallet id comes from the last pickup check; a null value leaves the key out of
            // the JSON body.
            body.put("idwallet", cekResponse?.idwallet)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AndroidNetworking.post("https://member.example/api_payment.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(
                RequestTopUpResponse::class.java,
                object : ParsedRequestListener<RequestTopUpResponse> {
                    override fun onResponse(response: RequestTopUpResponse?) {
                        // The parsed response travels in obj so the screen can read the invoice
                        // fields; a null response falls back to a generic message.
                        requesTopUpState.value = UiState(
                            2,
                            response?.message ?: "Terjadi kesalahan",
                            response?.success ?: false
                        ).apply { obj = response }
                    }

                    override fun onError(anError: ANError?) {
                        requesTopUpState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }
                }
            )
    }

}
