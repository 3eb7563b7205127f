/*
 * Fetches delivery order reports, report detail, print data and order cancellation from one HTTP
 * endpoint, and publishes each result through its own LiveData as a ViewState. Every request
 * follows the same path: check the network, post Loading, build a JSON body whose action name
 * comes from Util.createJsonPostBody, send it with AndroidNetworking, then post Success or Failed.
 * The UI edits mFilter, and applyFilter copies it into the request fields before reloading the
 * list. All requests share one tag, the class's simple name, so a cancelling reload can also
 * cancel pending detail, cancel or print calls.
 */
package id.dalvavik.android.main.home.deliveryorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.deliveryorder.printpreview.DetailPrintOut
import id.dalvavik.android.main.home.deliveryorder.printpreview.PrintOutDoResponse
import id.dalvavik.android.main.home.deliveryorder.reports.DetilLaporanDo
import id.dalvavik.android.main.home.deliveryorder.reports.LaporanDo
import id.dalvavik.android.main.home.deliveryorder.reports.LaporanDoFilter
import id.dalvavik.android.main.home.deliveryorder.reports.ListLaporanDo
import id.dalvavik.android.main.home.deliveryorder.reports.ReportDetailDoResponse
import id.dalvavik.android.main.home.deliveryorder.reports.ReportDoResponse

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no reference to views; results reach observers only through postValue, so callbacks on
 * worker threads can update it.
 */
class DeliveryOrderVm : ViewModel() {

    val scannerBarcodeIsOnLiveData = MutableLiveData<Boolean>()

    /**
     * Filter values the screen edits; applyFilter reads its startDate, endDate, typeSearchBy,
     * querySearchBy, useStatus and status.
     */
    var mFilter = LaporanDoFilter()

    private val defaultLimit = 50
    /**
     * The current page size; resetLimit sets it back to defaultLimit (50), and applyFilter calls
     * that before each reload.
     */
    var limit = defaultLimit
    var page = 1

    /**
     * Holds Loading while the list request runs, then Success with the parsed list or Failed with
     * a message.
     */
    val dataListLiveData = MutableLiveData<ViewState<List<ListLaporanDo>>>()

    /**
     * Sent as "cariinput" in every list request.
     */
    var query = ""

    //************************ Request Data

    var cariIdOutlet = ""
    var usetanggal = ""
    var caritanggalawal = ""
    var caritanggalakhir = ""
    /**
     * Sent as "tipefilter"; it defaults to "1" and no method here changes it.
     */
    var typeFilter = "1"
    var cariidpelanggan = ""
    var carinodeliveryorder = ""
    var carinokontrakpenjualan = ""
    var cariidteamekspedisi = ""
    var cariidpembuat = ""
    var usecaristatuskeaktifan = ""
    var caristatuskeaktifan = "1"

    /**
     * Maps the search type code onto exactly one search field and blanks the other four. For
     * example, typeSearchBy "2" with querySearchBy "DO-7" sets carinodeliveryorder to "DO-7" and
     * clears the rest, and a code outside "0".."4" clears all five. It then reloads with
     * cancellation so that an older list response is dropped.
     */
    fun applyFilter() {
        log(this, "Filter " + mFilter)
        caritanggalawal = mFilter.startDate
        caritanggalakhir = mFilter.endDate
        cariidpelanggan = if (mFilter.typeSearchBy == "0") mFilter.querySearchBy else ""
        carinokontrakpenjualan = if (mFilter.typeSearchBy == "1") mFilter.querySearchBy else ""
        carinodeliveryorder = if (mFilter.typeSearchBy == "2") mFilter.querySearchBy else ""
        cariidteamekspedisi = if (mFilter.typeSearchBy == "3") mFilter.querySearchBy else ""
        cariidpembuat = if (mFilter.typeSearchBy == "4") mFilter.querySearchBy else ""
        usecaristatuskeaktifan = if (mFilter.useStatus) "1" else "0"
        // Without the status filter every status is asked for, as the "Semua" choice ("2") does.
        caristatuskeaktifan = if (mFilter.useStatus) mFilter.status else "2"
        resetLimit()
        loadLaporan(true)
    }

    fun resetLimit() {
        limit = defaultLimit
    }

    /**
     * Only posts a fresh default filter to observers; request fields and the shown list stay as
     * they are until applyFilter runs again.
     */
    fun resetFilter() {
        filterLaporan.postValue(LaporanDoFilter())
    }

    /**
     * Set only by a successful print response; singleOrNull leaves it null when the response holds
     * zero entries or more than one.
     */
    var detailPrintOutDo : DetailPrintOut? = null

    /**
     * Loads one delivery order's detail into detailReportDoLiveData, using the same Loading,
     * Success and Failed sequence as the list.
     */
    fun loadLaporanDetail(numberDo: String) {
        if (!Util.isNetworkConnected()) {
            detailReportDoLiveData.postValue(ViewState.Failed("No network"))
            return
        }

        detailReportDoLiveData.postValue(ViewState.Loading)

        val body = Util.createJsonPostBody("GET_LAPORAN_DELIVERYORDER_DETAIL")

        body.put("nodeliveryorder", numberDo)

        // Same endpoint and tag as the other requests; the action name in the body selects the
        // operation.
        AndroidNetworking.post("https://member.shop.example/api_deliveryorder.php")
            .setTag(this::class.java.simpleName)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(ReportDetailDoResponse::class.java, object :
                ParsedRequestListener<ReportDetailDoResponse> {
                override fun onResponse(response: ReportDetailDoResponse) {
                    if (response.success) {
                        // A success flag with no detail object is still reported as Failed, so
                        // observers never get Success with null data.
                        response.detilLaporan?.let {
                            detailReportDoLiveData.postValue(ViewState.Success(it))
                        } ?: kotlin.run {
                            detailReportDoLiveData.postValue(ViewState.Failed("Data Null"))
                        }
                    } else {
                        detailReportDoLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                // anError is nullable, so a missing error yields the text "Error: null".
                override fun onError(anError: ANError?) {
                    log(this, "DaftarSoResponse Error: ${anError?.message}")
                    detailReportDoLiveData.postValue(ViewState.Failed("Error: ${anError?.message}"))
                }

            })
    }

    /**
     * Reloads the report list from the current request fields; with cancelCurrent true, pending
     * requests under the shared tag are cancelled first.
     */
    fun loadLaporan(cancelCurrent: Boolean = false) {
        if (!Util.isNetworkConnected()) {
            dataListLiveData.postValue(ViewState.Failed("No network"))
            return
        }

        if (cancelCurrent) {
            // Cancelling by tag affects every request this ViewModel has sent, not only earlier
            // list requests.
            AndroidNetworking.cancel(this::class.java.simpleName)
        }

        dataListLiveData.postValue(ViewState.Loading)

        val body = Util.createJsonPostBody("GET_LAPORAN_DELIVERYORDER_APPS")

        // The outlet id comes from Util on each call, not from cariIdOutlet, so a changed outlet
        // takes effect on the next load.
        body.put("cariidoutlet", Util.getSelectedOutletId().toString())
        body.put("tipefilter", typeFilter)
        body.put("cariinput", query)
        body.put("caritanggalawal", caritanggalawal)
        body.put("caritanggalakhir", caritanggalakhir)
        body.put("cariidpelanggan", cariidpelanggan)
        body.put("carinodeliveryorder", carinodeliveryorder)
        body.put("carinokontrakpenjualan", carinokontrakpenjualan)
        body.put("cariidteamekspedisi", cariidteamekspedisi)
        body.put("cariidpembuat", cariidpembuat)
        // The status value is "2" when the status filter is off, so the request then covers every
        // status.
        body.put("caristatuskeaktifan", caristatuskeaktifan)

        AndroidNetworking.post("https://member.shop.example/api_deliveryorder.php")
            .setTag(this::class.java.simpleName)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(ReportDoResponse::class.java, object :
                ParsedRequestListener<ReportDoResponse> {
                override fun onResponse(response: ReportDoResponse) {
                    if (response.success) {
                        log(this, "ReportDoResponse size: ${response.listLaporan?.size}")
                        // A null list with success true becomes Failed("Data Null"), while an
                        // empty list is still Success.
                        response.listLaporan?.let {
                            dataListLiveData.postValue(ViewState.Success(it))
                        } ?: kotlin.run {
                            dataListLiveData.postValue(ViewState.Failed("Data Null"))
                        }
                    } else {
                        dataListLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    log(this, "DaftarSoResponse Error: ${anError?.message}")
                    dataListLiveData.postValue(ViewState.Failed("Error: ${anError?.message}"))
                }

            })
    }

    fun loadMore() {
    }

    /**
     * Carries the result of cancelDo; on success its payload is the server message.
     */
    val cancelDoLiveData = MutableLiveData<ViewState<String>>()
    val detailReportDoLiveData = MutableLiveData<ViewState<DetilLaporanDo>>()
    /**
     * Posted by resetFilter for the filter screen to observe.
     */
    val filterLaporan = MutableLiveData<LaporanDoFilter>()
    /**
     * Carries the group position, item position and report item of the last tap to observers.
     */
    val onLaporanClickLiveData = MutableLiveData<ReportDoClicked>()

    fun onLaporanClick(groupPos: Int, laporanPost: Int, laporanDetail: LaporanDo) {
        onLaporanClickLiveData.postValue(ReportDoClicked(groupPos, laporanPost, laporanDetail))
    }

    /**
     * Cancels one delivery order by sending it as the only entry in "listdeliveryorder", along
     * with today's date from Util.
     */
    fun cancelDo(ldo: LaporanDo) {
        if (!Util.isNetworkConnected()) {
            cancelDoLiveData.postValue(ViewState.Failed("No network"))
            return
        }

        cancelDoLiveData.postValue(ViewState.Loading)

        try {
            val listdeliveryorder = JSONArray()
            val jsonListDeliveryOrder = JSONObject()
            // The server takes a list of objects, so even a single order is wrapped as
            // [{"nodeliveryorder": …}].
            jsonListDeliveryOrder.put("nodeliveryorder", ldo.nodeliveryorder)

            listdeliveryorder.put(jsonListDeliveryOrder)

            val body = Util.createJsonPostBody("BATAL_DELIVERYORDER")

            body.put("listdeliveryorder", listdeliveryorder)
            body.put("tanggal", Util.getCurrentDateString())

            AndroidNetworking.post("https://member.shop.example/api_deliveryorder.php")
                .setTag(this::class.java.simpleName)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .build()
                .getAsObject(BaseApiResponse::class.java, object :
                    ParsedRequestListener<BaseApiResponse> {
                    override fun onResponse(response: BaseApiResponse) {
                        // Success needs a non-null message, because that message is what observers
                        // receive.
                        if (response.success) {
                            response.message?.let {
                                cancelDoLiveData.postValue(ViewState.Success(it))
                            } ?: kotlin.run {
                                cancelDoLiveData.postValue(ViewState.Failed("Data Null"))
                            }
                        } else {
                            cancelDoLiveData.postValue(ViewState.Failed(response.message))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        log(this, "DaftarSoResponse Error: ${anError?.message}")
                        cancelDoLiveData.postValue(ViewState.Failed("Error: ${anError?.message}"))
                    }

                })
        } catch (e: Exception) {

        }
    }

    ///////////////////////////////////////////////////////////////
    //PRINT OUT DO

    val printOutDoLiveData = MutableLiveData<ViewState<PrintOutDoResponse>>()

    /**
     * Requests print data for one delivery order, using the same single-entry list shape as
     * cancelDo.
     */
    fun getPrintOutDo(numberDo: String) {
        if (!Util.isNetworkConnected()) {
            printOutDoLiveData.postValue(ViewState.Failed("No network"))
            return
        }

        printOutDoLiveData.postValue(ViewState.Loading)

        // Errors thrown while the JSON body is built are posted as Failed with the exception
        // message, which replaces the Loading state.
        try {
            val jsonListDO = JSONArray()
            val jsonGetPrintOutDo = JSONObject()
            jsonGetPrintOutDo.put("nodeliveryorder", numberDo)
            jsonListDO.put(jsonGetPrintOutDo)

            val body = Util.createJsonPostBody("GET_PRINT_DELIVERYORDER")

            body.put("listdeliveryorder", jsonListDO)

            AndroidNetworking.post("https://member.shop.example/api_deliveryorder.php")
                .setTag(this::class.java.simpleName)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .build()
                .getAsObject(PrintOutDoResponse::class.java, object :
                    ParsedRequestListener<PrintOutDoResponse> {
                    override fun onResponse(response: PrintOutDoResponse) {
                        if (response.success) {
                            // Saved before posting Success so observers reacting to that Success
                            // can read detailPrintOutDo.
                            detailPrintOutDo = response.detailPrintOut.singleOrNull()
                            // Observers get the whole response, not only the single detail that
                            // was saved.
                            printOutDoLiveData.postValue(ViewState.Success(response))

                        } else {
                            printOutDoLiveData.postValue(ViewState.Failed(response.message))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        printOutDoLiveData.postValue(ViewState.Failed("Error: ${anError?.message}"))
                    }

                })
        } catch (e: Exception) {
            printOutDoLiveData.postValue(ViewState.Failed(e.message))
        }
    }
}
