/*
 * Fetches a transfer-balance report and cancels single transfers against one endpoint, publishing
 * each result to LiveData as a ViewState. The UI fills mFilter and calls applyFilter, which copies
 * the filter into the cari* search fields and then calls loadReport. loadReport sends those
 * fields, groups the returned items into one ReportBalanceModel per date, and orders the groups
 * newest first. cancelReport runs on its own and reports through cancelReportLiveData.
 */
package id.dalvavik.android.main.home.transfersaldo.reportssend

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

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class ReportSendBalanceVM(application: Application) : AndroidViewModel(application) {
    var childPos = 0;
    var parenPost = 0;
    /**
     * The UI edits this object, but it changes no request until applyFilter copies it into the
     * cari* fields.
     */
    var mFilter = FilterReportBalance();
    var tipefilter = 1;

    var cariinput = ""
    var carijumlah = ""
    var carinamakasbankpengirim = ""
    var carinamakasbankpenerima = ""
    var caritanggalawal = ""
    var caritanggalakhir = ""
    var caristatuskeaktifan = "3"

    /**
     * Posts Loading, then either Success with the date groups or Failed with the error detail.
     */
    val reportListLiveData =  MutableLiveData<ViewState<List<ReportBalanceModel>>>()
    val cancelReportLiveData =  MutableLiveData<ViewState<BaseApiResponse>>()

    fun loadReport(){
        log(this,"CariInputLog ${cariinput}")
        log(this,"loadReport Loading")
        val body = Util.createJsonPostBody("GET_LAPORANTRANSFERSALDOKASBANK")
        body.put("tipetransfer","1")

        //filter tanggal
        body.put("caritanggalawal",caritanggalawal)
        body.put("caritanggalakhir",caritanggalakhir)

        //cari input
        body.put("cariinput", cariinput)

        //filter jumlah
        body.put("carijumlah", carijumlah)

        //filter bank
        body.put("cariakunpenerima", carinamakasbankpenerima)
        body.put("cariakunpengirim", carinamakasbankpengirim)

        //filter keaktifan
        body.put("caristatuskeaktifan", caristatuskeaktifan)

        log(this,"BodyJson : $body")

        val TAG = "TRANSFERSALDO"
        // Only report loads carry this tag, so starting a new load stops one still running and
        // leaves a single report request under this tag.
        if(AndroidNetworking.isRequestRunning(TAG))
            AndroidNetworking.cancel(TAG)

        reportListLiveData.postValue(ViewState.Loading)
        AndroidNetworking.post("https://api.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .setTag(TAG)
            .build().getAsObject(ReportBalanceResponse::class.java,object : ParsedRequestListener<ReportBalanceResponse>{
                override fun onResponse(response: ReportBalanceResponse) {
                    log(this,"loadReport Success")
                    val listres = arrayListOf<ReportBalanceModel>()
                    response.listResult.let { list->
                        log(this,"LaporanResponseSize : ${list.size}")
                        // Items with a null tanggal all fall into one group whose key is an empty
                        // string.
                        val mLaporan = list.groupBy { it.tanggal?:"" }
                        mLaporan.forEach { mutableEntry: Map.Entry<String, List<ReportBalanceItem>> ->
                            val temp = mutableEntry.value.sortedByDescending {
                                it.jam
                            }
                            listres.add(ReportBalanceModel(temp.toMutableList(),mutableEntry.key))
                        }
                    }
                    // A group whose key does not parse, such as the empty key, gets a null sort
                    // key through runCatching; a descending sort places nulls after every parsed
                    // date.
                    val sorted = listres.sortedByDescending { runCatching { formatDate(it.tanggal) }.getOrNull() }
                    if(sorted != null)
                        reportListLiveData.postValue(ViewState.Success(sorted))
                    else
                        reportListLiveData.postValue(ViewState.Failed("Data Null"))
                }

                override fun onError(anError: ANError?) {
                    log(this,"loadReport Failed : ${anError?.message}")
                    // errorDetail can be null when anError is null.
                    reportListLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }
            })
    }

    fun applyFilter(){
        log(this,"Filter $mFilter")
        caritanggalawal = mFilter.startDate
        caritanggalakhir = mFilter.endDate

        // One accountName is used for both sides; each flag decides whether it is sent as the
        // sender, the receiver, both or neither, and an unused side is sent as an empty string.
        carinamakasbankpengirim = if(mFilter.useAccountSender) mFilter.accountName else ""
        carinamakasbankpenerima = if(mFilter.useAccountReceive) mFilter.accountName else ""

        // A status of "4" is sent as an empty string, and any other status is sent unchanged.
        caristatuskeaktifan = if(mFilter.statusKeaktifan == "4") "" else mFilter.statusKeaktifan
        loadReport()
    }

    fun formatDate(date: String): Date? {
        // The pattern needs English month names; a string that does not match throws
        // ParseException, which loadReport catches. A new formatter is built on each call, so
        // calls share no formatter state.
        return SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).parse(date)
    }

    fun cancelReport(noTransfer: String){
        cancelReportLiveData.postValue(ViewState.Loading)
        val body = Util.createJsonPostBody("BATAL_TRANSFERSALDOKASBANK")
        body.put("notransfersaldokasbank",noTransfer)
        // The request carries the transfer number and the current date string from Util.
        body.put("tanggal",Util.getCurrentDateString())

        log(this,"BodyJson : $body")

        // This request has no tag, so loadReport's cancel does not touch it, and repeated calls
        // are not deduplicated.
        AndroidNetworking.post("https://api.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build().getAsObject(BaseApiResponse::class.java,object : ParsedRequestListener<BaseApiResponse>{
                override fun onResponse(response: BaseApiResponse?) {
                    // A null parsed body is reported as Failed("Data Null") instead of Success.
                    if(response != null)
                        cancelReportLiveData.postValue(ViewState.Success(response))
                    else
                        cancelReportLiveData.postValue(ViewState.Failed("Data Null"))
                }

                override fun onError(anError: ANError?) {
                    cancelReportLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }
            })
    }
}
