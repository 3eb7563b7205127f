/*
 * Loads a cash/bank mutation report and related detail records from a remote JSON API, and exposes
 * each result through its own LiveData for the UI. Each load method builds a JSON body for one
 * endpoint name with Util.createJsonPostBody and fills in search fields, many of them empty
 * strings. It posts the body with Fast Android Networking over the client from Tls12SocketFactory,
 * then turns the parsed response or error into a state object. The main report reads the mutable
 * search fields, which applyFilter rewrites from filter before reloading. The detail loads take an
 * invoice number as an argument or read nofaktur, so callers must set that first.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.InfoUpdateSaldoResponse
import id.dalvavik.android.common.model.ReportBalanceItem
import id.dalvavik.android.common.model.ReportBalanceResponse
import id.dalvavik.android.common.model.ReportMutasiKasBankResponse
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.pemasukanpengeluaran.laporan.LaporanInOutItem
import id.dalvavik.android.main.home.pemasukanpengeluaran.laporan.LaporanInOutResponse
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.DataPelunasanHutang
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.DataPelunasanPiutang
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.DataPelunasanPiutangResponse
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.DataPelunasanResponse

import org.json.JSONObject

/**
 * Holds the search state for the mutation report and one LiveData per request kind. The first
 * three loads report through ViewState with postValue; the last three report through UiState2 by
 * assigning value directly, which LiveData allows only on the main thread.
 */
class MutasiKasBankVM(application: Application) : AndroidViewModel(application) {

    /**
     * Sent inside the body and also used as the request tag, so it is the key for cancelling a
     * report request still running.
     */
    val endPoint: String = "GET_LAPORANMUTASIKASBANK"
    val reportLiveData = MutableLiveData<ViewState<ReportMutasiKasBankResponse>>()
    val filterReport: MutableLiveData<FilterMutasiKasBank> = MutableLiveData<FilterMutasiKasBank>()

    /**
     * Filter chosen by the user; the search fields below take its values only when applyFilter
     * runs.
     */
    var filter: FilterMutasiKasBank = FilterMutasiKasBank()
    var idKasBank: String = ""
    var cariInput: String = ""
    /**
     * Starts at "1"; applyFilter switches it to "2" when a date or transaction filter is on.
     */
    var tipefilter: String = "1"
    /**
     * Both bounds start as today's date from DateUtils, so a load before any filter sends today as
     * the start and end date.
     */
    var startDate: String = DateUtils.getTodayDate()
    var endDate: String = DateUtils.getTodayDate()
    var transactionName: String = ""

    /**
     * Posts the report search built from the current field values; the invoice number, amount,
     * note and getdefault criteria are always sent empty.
     */
    fun loadData() {
        val bodyJson: JSONObject = Util.createJsonPostBody(endPoint)
        bodyJson.put("idkasbank", idKasBank)
        bodyJson.put("cariinput", cariInput)
        bodyJson.put("tipefilter", tipefilter)
        bodyJson.put("caritanggalawal", startDate)
        bodyJson.put("caritanggalakhir", endDate)
        bodyJson.put("carinofaktur", "")
        bodyJson.put("carijumlahmasuk", "")
        bodyJson.put("carijumlahkeluar", "")
        bodyJson.put("caricatatan", "")
        bodyJson.put("carinamatransaksi", transactionName)
        bodyJson.put("getdefault", "")
        log(this, "BodyJson : $bodyJson")

        // Cancels an earlier report request that is still in flight, so only the newest search is
        // expected to fill reportLiveData.
        if (AndroidNetworking.isRequestRunning(endPoint)) {
            AndroidNetworking.cancel(endPoint)
        }
        // postValue queues the Loading state for the main thread rather than setting it at once.
        reportLiveData.postValue(ViewState.Loading)
        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(bodyJson)
            .setTag(endPoint)
            .build()
            .getAsObject(ReportMutasiKasBankResponse::class.java, object : ParsedRequestListener<ReportMutasiKasBankResponse> {
                override fun onResponse(response: ReportMutasiKasBankResponse?) {
                   // A null parsed body is reported as a failure instead of a Success with no
                   // data.
                   if (response != null) {
                       reportLiveData.postValue(ViewState.Success(response))
                   } else {
                       reportLiveData.postValue(ViewState.Failed("Data Null"))
                   }
                }

                // Network, HTTP and parse errors all arrive here; a null error or message is
                // passed through to Failed as a null text.
                override fun onError(anError: ANError?) {
                    log(this, "$endPoint Error ${anError?.message}")
                    reportLiveData.postValue(ViewState.Failed(anError?.message))
                }

            })
    }

    /**
     * Maps the filter to search fields and reloads. For example, with useDate off and
     * useTransaction on, both dates become empty, tipefilter becomes "2" and the filter's
     * transactionName is sent. With both flags off, the dates are cleared and tipefilter keeps its
     * previous value.
     */
    fun applyFilter() {
        if (filter.useDate) {
            tipefilter = "2"
            startDate = filter.startDate
            endDate = filter.endDate
        } else {
            startDate = ""
            endDate = ""
        }
        // A transaction filter alone also forces type "2", even when the dates were just cleared.
        if (filter.useTransaction) {
            tipefilter = "2"
        }
        transactionName =  if (filter.useTransaction) filter.transactionName else ""
        loadData()
    }

    val transferBalanceInfoLiveData = MutableLiveData<ViewState<ReportBalanceItem>>()

    /**
     * Looks up one transfer by its number through cariinput with every other criterion empty; its
     * own tag keeps it from cancelling the main report.
     */
    fun loadInfoTransferSaldo(no: String) {
        val endPoint = "GET_LAPORANTRANSFERSALDOKASBANK"
        val bodyJson = Util.createJsonPostBody(endPoint)
        bodyJson.put("cariinput", no)
        bodyJson.put("caritanggalawal", "")
        bodyJson.put("caritanggalakhir", "")
        bodyJson.put("tipetransfer", "")
        bodyJson.put("cariakunpengirim", "")
        bodyJson.put("cariakunpenerima", "")
        bodyJson.put("carijumlah", "")
        bodyJson.put("caristatuskeaktifan", "")
        log(this, "BodyJson : $bodyJson")

        if (AndroidNetworking.isRequestRunning(endPoint)) {
            AndroidNetworking.cancel(endPoint)
        }
        transferBalanceInfoLiveData.postValue(ViewState.Loading)
        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(bodyJson)
                .setTag(endPoint)
                .build()
                .getAsObject(ReportBalanceResponse::class.java, object : ParsedRequestListener<ReportBalanceResponse> {
                    override fun onResponse(response: ReportBalanceResponse) {
                        // Success needs the server flag, a non-null list and at least one row, and
                        // only the first row is kept. A null first row gives "Data Null", and any
                        // other case shows the server's message.
                        if (response.success && response.listResult != null && response.listResult.isNotEmpty()) {
                            val firstData = response.listResult.first()
                            if (firstData != null) {
                                transferBalanceInfoLiveData.postValue(ViewState.Success(firstData))
                            } else {
                                transferBalanceInfoLiveData.postValue(ViewState.Failed("Data Null"))
                            }
                        } else {
                            transferBalanceInfoLiveData.postValue(ViewState.Failed(response.message))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        log(this, "${this@MutasiKasBankVM.endPoint} Error ${anError?.message}")
                        transferBalanceInfoLiveData.postValue(ViewState.Failed(anError?.message))
                    }

                })
    }

    val updateBalanceInfoLiveData = MutableLiveData<ViewState<InfoUpdateSaldoResponse>>()

    /**
     * Fetches one balance-update record by its number and passes the whole response on, not a
     * single list item.
     */
    fun loadInfoUpdateSaldo(no: String) {
        val endPoint = "GET_LAPORANUPDATESALDOKASBANK_FAKTUR"
        val bodyJson = Util.createJsonPostBody(endPoint)
        bodyJson.put("noupdatesaldokasbank", no)
        log(this, "BodyJson : $bodyJson")

        if (AndroidNetworking.isRequestRunning(endPoint)) {
            AndroidNetworking.cancel(endPoint)
        }
        updateBalanceInfoLiveData.postValue(ViewState.Loading)
        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(bodyJson)
                .setTag(endPoint)
                .build()
                .getAsObject(InfoUpdateSaldoResponse::class.java, object : ParsedRequestListener<InfoUpdateSaldoResponse> {
                    override fun onResponse(response: InfoUpdateSaldoResponse) {
                        // The server's success flag alone decides the outcome, and its message
                        // becomes the Failed text.
                        if (response.success) {
                            updateBalanceInfoLiveData.postValue(ViewState.Success(response))
                        } else {
                            updateBalanceInfoLiveData.postValue(ViewState.Failed(response.message))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        log(this, "${this@MutasiKasBankVM.endPoint} Error ${anError?.message}")
                        updateBalanceInfoLiveData.postValue(ViewState.Failed(anError?.message))
                    }

                })
    }


    var namaTransaksi: String = ""
    var nofaktur: String = ""

    val pemasukkanPengeluaranLiveData = MutableLiveData<UiState2<LaporanInOutItem>>()
    /**
     * Searches income/expense entries by nofaktur alone and keeps at most the first match.
     */
    fun loadPemasukkanPengeluaran() {
        // state 1 while the request runs, 2 once it has finished
        pemasukkanPengeluaranLiveData.value = UiState2(UiState2.STATE_LOADING)
        val endPoint = "GET_LAPORANPEMASUKKANPENGELUARAN"
        val bodyJson =  Util.createJsonPostBody(endPoint)
        bodyJson.put("carinominal", "")
        bodyJson.put("carinamapembuat", "")
        bodyJson.put("tipefilter", "")
        bodyJson.put("cariinput", "")
        bodyJson.put("tipestatus", "")
        bodyJson.put("cariidkasbank", "")
        bodyJson.put("caricatatan", "")
        bodyJson.put("carino", nofaktur)
        bodyJson.put("carinoataucatatan", "")
        bodyJson.put("caritanggalawal", "")
        bodyJson.put("caritanggalakhir", "")
        bodyJson.put("cariidpembuat", "")
        bodyJson.put("cariidpengguna", "")
        bodyJson.put("caristatuskeaktifan", "")

        // the outlet id is the second dot-separated part of the invoice number
        var idOutletInsert = 0
        // For "AB.12.0005" the split gives three parts and 12 is used. A number with no dot, or a
        // non-numeric second part such as "AB.x.1", leaves 0, so the currently selected outlet is
        // sent instead.
        if (nofaktur.isNotEmpty() && nofaktur.contains(".")) {
            val splitNofaktur =  nofaktur.split(".")
            if (splitNofaktur.count() > 1) {
                idOutletInsert = splitNofaktur[1].toIntOrNull() ?: 0
            }
        }
        bodyJson.put("idoutlet", if (idOutletInsert == 0) Util.getSelectedOutletId() else idOutletInsert)
        bodyJson.put("tanggal", Util.getCurrentDateString())

        val  ENDPOINT_PEMASUKKANPENGELUARAN = "https://member.shop.example/api_pemasukkanpengeluaran.php"
        // No running request is cancelled first, so two quick calls both post and whichever
        // answers last sets the state.
        AndroidNetworking.post(ENDPOINT_PEMASUKKANPENGELUARAN)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(bodyJson)
                .setTag("PEMASUKKANPENGELUARAN")
                .build()
                .getAsObject(LaporanInOutResponse::class.java, object: ParsedRequestListener<LaporanInOutResponse> {

                    override fun onResponse(response: LaporanInOutResponse) {
                        // A null message would become the text "null". data stays at UiState2's
                        // own default unless the call succeeded with at least one row.
                        pemasukkanPengeluaranLiveData.value = UiState2<LaporanInOutItem>(UiState2.STATE_LOAD_DONE, response.message.toString(), response.success).apply {
                            if (response.success && response.listresult.isNotEmpty()) {
                                data = response.listresult[0]
                            }
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // The error detail goes through a string template, so a missing error or
                        // detail shows as "null"; the success flag is left at UiState2's default.
                        pemasukkanPengeluaranLiveData.value = UiState2(UiState2.STATE_LOAD_DONE, "${anError?.errorDetail}")
                    }

                })
    }

    val pelunasanHutangLiveData = MutableLiveData<UiState2<List<DataPelunasanHutang>>>()

    /**
     * Fetches debt payments matching nofaktur, asking only for page 1 with a limit of 50 rows.
     */
    fun loadPelunasanHutang() {
        pelunasanHutangLiveData.value = UiState2(UiState2.STATE_LOADING)
        val endPoint = "GET_LAPORANPEMBAYARANHUTANG"
        val bodyJson =  Util.createJsonPostBody(endPoint)
        bodyJson.put("caritanggalawal", "")
        bodyJson.put("caritanggalakhir", "")
        bodyJson.put("cariidpemasok", "")
        bodyJson.put("cariidoutlet", "")
        bodyJson.put("caristatuskeaktifan", "")
        bodyJson.put("limit", 50)
        bodyJson.put("page", 1)
        bodyJson.put("carinopembayaranhutang", nofaktur)

        // No tag is set, so this request cannot be cancelled by tag and overlapping calls each
        // post.
        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(bodyJson)
            .build()
            .getAsObject(DataPelunasanResponse::class.java, object: ParsedRequestListener<DataPelunasanResponse> {

                override fun onError(anError: ANError?) {
                    pelunasanHutangLiveData.value = UiState2(UiState2.STATE_LOAD_DONE, "${anError?.errorDetail}")
                }

                // A null response gives success false and the message "null". The list is passed
                // on as it is, possibly null or empty, rather than picking one row.
                override fun onResponse(response: DataPelunasanResponse?) {
                    pelunasanHutangLiveData.value = UiState2<List<DataPelunasanHutang>>(UiState2.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false).apply {
                        data = response?.listresult
                    }
                }
            })
    }

    val pelunasanPiutangLiveData = MutableLiveData<UiState2<List<DataPelunasanPiutang>>>()

    /**
     * Follows the same flow as loadPelunasanHutang for receivable payments, filtering by customer
     * instead of supplier and reporting to its own LiveData.
     */
    fun loadPelunasanPiutang() {
        pelunasanPiutangLiveData.value = UiState2(UiState2.STATE_LOADING)
        val endPoint = "GET_LAPORANPEMBAYARANPIUTANG"
        val bodyJson =  Util.createJsonPostBody(endPoint)
        bodyJson.put("caritanggalawal", "")
        bodyJson.put("caritanggalakhir", "")
        bodyJson.put("cariidpelanggan", "")
        bodyJson.put("cariidoutlet", "")
        bodyJson.put("caristatuskeaktifan", "")
        bodyJson.put("limit", 50)
        bodyJson.put("page", 1)
        bodyJson.put("carinopembayaranpiutang", nofaktur)

        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(bodyJson)
            .build()
            .getAsObject(DataPelunasanPiutangResponse::class.java, object: ParsedRequestListener<DataPelunasanPiutangResponse> {

                override fun onError(anError: ANError?) {
                    pelunasanPiutangLiveData.value = UiState2(UiState2.STATE_LOAD_DONE, "${anError?.errorDetail}")
                }

                // Every returned row is kept, unlike the income/expense load, and a null body
                // gives success false.
                override fun onResponse(response: DataPelunasanPiutangResponse?) {
                    pelunasanPiutangLiveData.value = UiState2<List<DataPelunasanPiutang>>(UiState2.STATE_LOAD_DONE, response?.message.toString(), response?.success ?: false).apply {
                        data = response?.listresult
                    }
                }
            })
    }
}
