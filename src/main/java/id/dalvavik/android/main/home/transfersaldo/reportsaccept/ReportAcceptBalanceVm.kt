/*
 * Fetches a report of account-to-account balance transfers from the server and cancels single
 * transfers, publishing each result as a ViewState on its own LiveData. The search fields are
 * plain mutable vars that loadReport copies into the JSON body on every call. applyFilter fills
 * them from mFilter and then reloads. Report items are grouped by their tanggal, each group is
 * sorted by jam, and the groups are ordered by parsed date, newest first.
 */
package id.dalvavik.android.main.home.transfersaldo.reportsaccept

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
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.ReportBalanceItem
import id.dalvavik.android.common.model.ReportBalanceModel
import id.dalvavik.android.common.model.ReportBalanceResponse
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.transfersaldo.FilterReportBalance
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReportAcceptBalanceVm(application: Application) : AndroidViewModel(application) {

    var mFilter = FilterReportBalance()
    var parenPost = 0
    var childPos = 0
    var tipefilter = 1
    var cariinput = ""
    var carijumlah = ""
    var carinamakasbankpengirim = ""
    var carinamakasbankpenerima = ""
    var caritanggalawal = ""
    var caritanggalakhir = ""
    /**
     * Default status sent until applyFilter runs; applyFilter replaces it with the filter's value,
     * or with "" when that value is "4".
     */
    var caristatuskeaktifan = "3"

    val reportListLiveData = MutableLiveData<ViewState<List<ReportBalanceModel>>>()
    val cancelReportLiveData = MutableLiveData<ViewState<BaseApiResponse>>()

    fun loadReport() {
        log(this, "CariInputLog $cariinput")
        val bodyJson: JSONObject = Util.createJsonPostBody("GET_LAPORANTRANSFERSALDOKASBANK")
        bodyJson.put("tipetransfer", "0")
        bodyJson.put("caritanggalawal", caritanggalawal)
        bodyJson.put("caritanggalakhir", caritanggalakhir)
        bodyJson.put("cariinput", cariinput)
        bodyJson.put("carijumlah", carijumlah)
        bodyJson.put("cariakunpenerima", carinamakasbankpenerima)
        bodyJson.put("cariakunpengirim", carinamakasbankpengirim)
        bodyJson.put("caristatuskeaktifan", caristatuskeaktifan)
        log(this, "BodyJson : $bodyJson")

        // only one report request runs at a time
        if (AndroidNetworking.isRequestRunning("TRANSFERSALDO")) {
            AndroidNetworking.cancel("TRANSFERSALDO")
        }

        // postValue is used so the update is legal from any thread; observers see Loading before
        // the request is queued.
        reportListLiveData.postValue(ViewState.Loading)
        AndroidNetworking
            .post("https://member.store.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(bodyJson)
            .setTag("TRANSFERSALDO")
            .build()
            .getAsObject(ReportBalanceResponse::class.java, object :
                ParsedRequestListener<ReportBalanceResponse> {
                override fun onResponse(response: ReportBalanceResponse) {
                    val listResult = mutableListOf<ReportBalanceModel>()
                    val apiList = response.listResult
                    log(this, "LaporanResponseSize : ${apiList.size}")
                    // Items with null or empty tanggal are dropped. The linked map keeps dates in
                    // first-seen order until the sort below. Example: two items on date A and one
                    // on date B become two models, and A's two children are ordered by jam
                    // descending.
                    apiList.asSequence()
                        .filterNot { it.tanggal.isNullOrEmpty() }
                        .groupByTo(linkedMapOf<String, MutableList<ReportBalanceItem>>()) {
                            // The fallback is never reached after the filter above; it only gives
                            // the map a non-null key.
                            it.tanggal ?: ""
                        }
                        .forEach { date, dateLists ->
                            listResult += ReportBalanceModel(
                                mChildList = dateLists.sortedByDescending { it.jam }.toMutableList(),
                                tanggal = date
                            )
                        }
                    // The date text is parsed with formatDate. A ParseException maps to null, and
                    // sortedByDescending places null keys after all real dates, so unparseable
                    // groups end up last.
                    val sortedListResult = listResult.sortedByDescending {
                        try {
                            formatDate(it.tanggal)
                        } catch (e: ParseException) {
                            null
                        }
                    }
                    if (sortedListResult != null) {
                        reportListLiveData.postValue(ViewState.Success(sortedListResult))
                    } else {
                        reportListLiveData.postValue(ViewState.Failed("Data Null"))
                    }
                }

                override fun onError(anError: ANError?) {
                    // The error detail may be null when anError is null; observers must handle a
                    // null message.
                    reportListLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }
            })
    }

    /**
     * accountName is written to the sender field, the receiver field, both or neither, depending
     * on the two flags. cariinput and carijumlah are left untouched and keep whatever values they
     * already hold.
     */
    fun applyFilter() {
        caritanggalawal = mFilter.startDate
        caritanggalakhir = mFilter.endDate
        carinamakasbankpengirim =
            if (mFilter.useAccountSender) mFilter.accountName else ""
        carinamakasbankpenerima =
            if (mFilter.useAccountReceive) mFilter.accountName else ""
        caristatuskeaktifan =
            if (mFilter.statusKeaktifan != "4") mFilter.statusKeaktifan else ""
        loadReport()
    }

    /**
     * Posts the cancel request with the transfer number and the current date from Util. It sets no
     * tag, so loadReport's cancel never stops it. It does not reload the report list; the result
     * reaches only cancelReportLiveData.
     */
    fun cancelReport(noTransfer: String) {
        cancelReportLiveData.postValue(ViewState.Loading)
        val bodyJson: JSONObject = Util.createJsonPostBody("BATAL_TRANSFERSALDOKASBANK")
        bodyJson.put("notransfersaldokasbank", noTransfer)
        bodyJson.put("tanggal", Util.getCurrentDateString())
        log(this, "BodyJson : $bodyJson")
        AndroidNetworking.post("https://member.store.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(bodyJson).build()
            .getAsObject(BaseApiResponse::class.java, object :
                ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    if (response != null) {
                        cancelReportLiveData.postValue(ViewState.Success(response))
                    } else {
                        // A null parsed body is reported as a failure rather than as a success
                        // with no data.
                        cancelReportLiveData.postValue(ViewState.Failed("Data Null"))
                    }
                }

                override fun onError(anError: ANError?) {
                    cancelReportLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }

            })

    }

    /**
     * Parses text such as a two-digit day, a full English month name and a four-digit year. It
     * throws ParseException on a mismatch, which loadReport catches.
     */
    fun formatDate(date: String): Date? {
        val dateFormat = SimpleDateFormat(
            "dd MMMM yyyy",
            Locale.ENGLISH
        )
        return dateFormat.parse(date)
    }
}
