/*
 * Fetches the kas/bank report from the backend and publishes Loading, then Success or Failed,
 * through reportLiveData for the screen to observe. The cari* fields and tipefilter form the JSON
 * request body. applyFilter derives those search fields from mFilter and then calls loadReport, so
 * callers update mFilter first.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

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
import id.dalvavik.android.common.model.ReportKasBankResponse
import id.dalvavik.android.common.model.ViewState

class ReportKasBankVM(application: Application) : AndroidViewModel(application) {
    /**
     * Serves both as the body's endpoint name and as the request tag, which lets a new load find
     * and cancel the previous one.
     */
    val endPointReportKasBank = "GET_LAPORANKASBANK"
    val reportLiveData = MutableLiveData<ViewState<ReportKasBankResponse>>()
    var mFilter = FilterReportKasBank()

    var tipefilter = "1"
    var cariinput = ""
    var caritipekas = ""
    var cariidoutlet = ""
    var cariidkasbank = ""


    fun loadReport() {
        val body = Util.createJsonPostBody(endPointReportKasBank)
        body.put("cariinput", cariinput)
        // carijumlah and carinamakasbank are always sent empty.
        body.put("carijumlah", "")
        body.put("tipefilter", tipefilter)
        body.put("carinamakasbank", "")
        body.put("caritipekas", caritipekas)
        body.put("cariidoutlet", cariidoutlet)
        body.put("cariidkasbank", cariidkasbank)
        log("BodyJson : $body")

        // Cancels any earlier report request still running under the same tag before the new
        // request starts.
        if (AndroidNetworking.isRequestRunning(endPointReportKasBank)) {
            AndroidNetworking.cancel(endPointReportKasBank)
        }
        // postValue is used here and in both callbacks, so it does not matter which thread runs
        // them.
        reportLiveData.postValue(ViewState.Loading)
        AndroidNetworking
            .post("https://backend.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .setTag(endPointReportKasBank)
            .build()
            .getAsObject(ReportKasBankResponse::class.java, object : ParsedRequestListener<ReportKasBankResponse> {
                override fun onResponse(response: ReportKasBankResponse?) {
                    // A null parsed response is reported as Failed("Data Null") rather than as a
                    // success.
                    reportLiveData.postValue(
                        response?.let {
                            ViewState.Success(it)
                        }
                            ?: ViewState.Failed("Data Null")
                    )
                }

                override fun onError(anError: ANError?) {
                    log("$endPointReportKasBank Error ${anError?.message}")
                    // The message passed on may be null if anError or its message is null.
                    reportLiveData.postValue(ViewState.Failed(anError?.message))
                }
            })
    }

    fun applyFilter() {
        log("Filter $mFilter")
        // Sends a type only when the type filter is on and the position is not 2. For example,
        // position 0 sends "0", while position 2 or a disabled filter sends "".
        caritipekas =
            if (mFilter.useTypeAkun && mFilter.typeAkunPosition != 2) {
                mFilter.typeAkunPosition.toString()
            } else {
                ""
            }
        cariidoutlet =
            if (mFilter.useOutlet) {
                mFilter.outletId
            } else {
                ""
            }
        // Copied without checking any use flag, so a kas/bank id left in the filter is always
        // sent.
        cariidkasbank = mFilter.cariidkasbank

        // Reloads immediately with the new criteria.
        loadReport()
    }

}
