/*
 * Backs the dashboard screen. Each load method reads the saved date range and the selected outlet,
 * posts a JSON action to one dashboard endpoint over a client from Tls12SocketFactory, and
 * publishes the parsed result into its own MutableLiveData for the UI to observe. The date range
 * is persisted through Util rather than held here, so init, updateDate and every loader meet in
 * that shared store, and a loader called after updateDate uses the new range. Chart-type choices
 * live in companion-object variables that the pie, bubble and top-ten entry points read at call
 * time to pick an action. Most loaders toggle a loading flag around their request, and onCleared
 * cancels the requests tagged with the class name.
 */
package id.dalvavik.android.main.dashboard

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieEntry
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.toFloatOrZero
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.pilihoutlet.Outlet

/**
 * Keeps the Application as app because the Util date, outlet and auth calls in the loaders take it
 * as their Context.
 */
class DashboardViewModel(private val app: Application) : AndroidViewModel(app) {

    init {

        // Every new instance overwrites the stored range with yesterday as both start and end, so
        // the loaders start on a one-day range whatever was saved before. startEndDate itself
        // stays unset until updateDate runs.
        Util.saveDashboardStartEndDate(
            app,
            Pair(DateUtils.getYesterdayDate(), DateUtils.getYesterdayDate())
        )

    }

    val outletListLiveData = MutableLiveData<List<Outlet>>()
    val startEndDate: MutableLiveData<Pair<String, String>> = MutableLiveData()
    /**
     * The element type is nullable because a successful response hands over listGrafik as is,
     * which may be null. A failed response becomes an empty list instead.
     */
    val grafikListLiveData =
        MutableLiveData<List<ChartPenjualanResponse.GrafikPenjualan>?>()
    val loadingChartLiveData = MutableLiveData<Boolean>()

    /**
     * Receives the GET_SUMBERPEMBAYARAN result even though that loader is reached through the
     * pie-chart switch. A null data field becomes an empty list.
     */
    val dataEntryBarChartLiveData = MutableLiveData<List<SpResponse.SpModel>>()
    /**
     * Holds the whole GET_PEMASUKANPENGELUARAN response as parsed, without any success check.
     */
    val dataInOutBarChartLiveData = MutableLiveData<PPResponse>()

    /**
     * Shared by the three pie loaders that build PieEntry lists (GET_SUMBERTRANSAKSI,
     * GET_PENDAPATANLAIN, GET_BEBANLAIN), so whichever response is handled last is what the chart
     * shows.
     */
    val dataEntryPieChartLiveData = MutableLiveData<List<PieEntry>>()
    /**
     * Shared by all five loaders of the pie switch. Each posts true before sending and false on
     * both response and error.
     */
    val loadingPieChartLiveData = MutableLiveData<Boolean>()


    /**
     * Set straight from the bubble-chart response with no success check. On error the previous
     * value stays.
     */
    val nilaiStokLiveData = MutableLiveData<NilaiStokResponse>()

    val dataPenjualanProdukLiveData = MutableLiveData<PenjualanProdukResponse>()
    val loadingBubbleChartLiveData = MutableLiveData<Boolean>()

    /**
     * Shared by the three top-ten loaders, each of which maps its rows into TopTenItem.
     */
    val topTensLiveData = MutableLiveData<List<TopTenItem>>()
    val loadingTopTensLiveData = MutableLiveData<Boolean>()

    /**
     * These six LineDataSet holders are filled only through the setDataSet methods below, never by
     * a request in this class.
     */
    val dataSetPenjualanBersihLiveData = MutableLiveData<LineDataSet>()
    val dataSetLabaLiveData = MutableLiveData<LineDataSet>()
    val dataSetPenjualanKotorLiveData = MutableLiveData<LineDataSet>()
    val dataSetReturLiveData = MutableLiveData<LineDataSet>()
    val dataSetDiskonLiveData = MutableLiveData<LineDataSet>()
    val dataSetPesananPelangganLiveData = MutableLiveData<LineDataSet>()

    /**
     * The Int is the pos argument of loadDataPenjualan echoed back, so an observer can tell which
     * caller's request produced this response. dataPenjualanResponseLiveData receives the same
     * response without the position.
     */
    val dataPenjualanLiveData = MutableLiveData<Pair<Int, DataPenjualanResponse>>()
    val dataPenjualanResponseLiveData = MutableLiveData<DataPenjualanResponse>()

    /**
     * Same pairing as dataPenjualanLiveData, with the pos argument of loadPesananPelanggan.
     */
    val dataPesananPelangganLiveData = MutableLiveData<Pair<Int, PesananPelangganResponse>>()
    val dataPesananPelangganResponseLiveData = MutableLiveData<PesananPelangganResponse>()

    /**
     * Moves to STATE_LOADING when the check starts and to STATE_LOAD_DONE, with a message, when it
     * ends.
     */
    val adaStokMinusLiveData = MutableLiveData<UiState>()

    /**
     * Asks the server whether the selected outlet has negative stock. The three guards return
     * silently, leaving the state untouched, when offline, when a request with this tag is still
     * in flight, or when there is no auth. Because of the in-flight guard, repeated calls send at
     * most one request at a time. Unlike the other loaders, it calls the Util overloads without
     * app.
     */
    fun cekAdaStokMinus() {

        if (!Util.isNetworkConnected()) return
        if (AndroidNetworking.isRequestRunning("CEK_STOK_ADA_YANG_MINUS")) return
        if (Util.getAuth() == null) return

        adaStokMinusLiveData.value = UiState(UiState.STATE_LOADING)

        val jsonObject = Util.createJsonPostBody("CEK_STOK_ADA_YANG_MINUS")
            .apply {

                put("idoutlet", Util.getSelectedOutletId())

            }

        // Tagged with its own action name instead of the class name, so onCleared does not cancel
        // it. The isRequestRunning guard above works only because this tag matches the one it
        // checks.
        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag("CEK_STOK_ADA_YANG_MINUS")
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onError(anError: ANError?) {

                    // An error yields STATE_LOAD_DONE carrying errorDetail as text. A null error
                    // gives the text "null", since toString on a null reference returns that.
                    adaStokMinusLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())

                }

                override fun onResponse(response: BaseApiResponse?) {

                    // When the response is non-null but success is false, its message is replaced
                    // by a fixed warning text, so the server's own message is not shown in that
                    // case.
                    if (response != null && !response.success) {

                        response.message = "Perhitungan laba berpotensi tidak akurat, karena ada produk yang stok nya minus. Silakan review stok produk Anda"

                    }

                    // Example: a null response gives the message "null" and success false. A
                    // response with success true passes the server message and true through
                    // unchanged.
                    adaStokMinusLiveData.value = UiState(UiState.STATE_LOAD_DONE, response?.message.toString(),
                        response?.success ?: false)

                }

            })

    }

    /**
     * Persists the range before posting it. A loader called right after this therefore reads the
     * new range, even though observers of startEndDate are notified later on the main thread.
     */
    fun updateDate(date: Pair<String, String>) {

        Util.saveDashboardStartEndDate(app, date)

        startEndDate.postValue(date)

    }

    /**
     * Fetches the GET_GRAFIKPENJUALAN series for the saved range and the selected outlet. Without
     * auth it returns before touching the loading flag.
     */
    fun loadDataGrafikPenjualan() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingChartLiveData.postValue(true)

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_GRAFIKPENJUALAN").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

        }

        // The class-name tag lets onCleared cancel this request along with the other dashboard
        // loads.
        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(ChartPenjualanResponse::class.java, object : ParsedRequestListener<ChartPenjualanResponse> {
                override fun onResponse(res: ChartPenjualanResponse) {

                    if (res.success) {

                        grafikListLiveData.value = res.listGrafik

                    } else {

                        grafikListLiveData.value = emptyList()

                    }

                    // The list is set immediately through value, while the flag is queued with
                    // postValue, so observers see the new list before loading turns false.
                    loadingChartLiveData.postValue(false)

                }

                // On error the previous list stays in grafikListLiveData. Only the flag is
                // cleared, and the error body is logged.
                override fun onError(anError: ANError?) {

                    Log.i(javaClass.simpleName, "Error : ${anError?.errorBody}")

                    loadingChartLiveData.postValue(false)

                }

            })

    }

    /**
     * Cancels every request tagged with the class simple name. That tag is the same for all
     * instances, so this also reaches requests started by any other live instance of this class.
     */
    override fun onCleared() {

        AndroidNetworking.cancel(javaClass.simpleName)

        super.onCleared()

    }

    /**
     * These setters only forward a prebuilt LineDataSet. Because they use postValue they can be
     * called from any thread. If several values are posted to one holder before the main thread
     * runs, only the last is delivered.
     */
    fun setDataSetLaba(datasetLaba: LineDataSet) {

        dataSetLabaLiveData.postValue(datasetLaba)

    }

    /**
     * The Omset dataset is stored in dataSetPenjualanBersihLiveData; there is no separate holder
     * for it.
     */
    fun setDataSetOmset(datasetOmset: LineDataSet) {

        dataSetPenjualanBersihLiveData.postValue(datasetOmset)

    }

    fun setDataSetPenjualanKotor(datasetPenjualanKotor: LineDataSet) {

        dataSetPenjualanKotorLiveData.postValue(datasetPenjualanKotor)

    }

    fun setDataSetRetur(datasetRetur: LineDataSet) {

        dataSetReturLiveData.postValue(datasetRetur)

    }

    fun setDataSetDiskon(datasetDiskon: LineDataSet) {

        dataSetDiskonLiveData.postValue(datasetDiskon)

    }

    fun setDataSetPesananPelanggan(dataset: LineDataSet) {

        dataSetPesananPelangganLiveData.postValue(dataset)

    }

    // chart section

    fun loadDataForPieChart() {

        // Dispatches on the companion value at call time: each value from 0 to 4 starts one
        // request. Any other value sends nothing and leaves the loading flag as it is.
        when(SPINNER_SELECTED_FOR_PIE_CHART) {

            0 -> loadSumberPembayaran()

            1 -> loadPemasukanPengeluaran()

            2 -> loadSumberTransaksi()

            3 -> loadPendapatanLain()

            4 -> loadBebanLain()

        }
    }

     /**
      * Builds the same body as the other pie loaders (auth, action name, startdate, enddate,
      * idoutlet). It publishes SpModel rows to dataEntryBarChartLiveData rather than building pie
      * entries.
      */
     private fun loadSumberPembayaran() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingPieChartLiveData.postValue(true)

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_SUMBERPEMBAYARAN").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(SpResponse::class.java, object : ParsedRequestListener<SpResponse> {
                override fun onResponse(response: SpResponse?) {

                    // The flag is posted before the data is set, but the post runs later, so
                    // observers still receive the data first.
                    loadingPieChartLiveData.postValue(false)

                    // A null response and a null data list both clear the chart with an empty
                    // list.
                    response?.data?.let { dataEntryBarChartLiveData.value = it } ?:
                        run { dataEntryBarChartLiveData.value = emptyList() }

                }

                // In every pie loader an error leaves the previous entries in place; only the flag
                // is reset.
                override fun onError(anError: ANError?) {

                    loadingPieChartLiveData.postValue(false)

                }

            })

    }

     /**
      * Unlike its neighbours, this loader checks neither success nor data and publishes the whole
      * response.
      */
     private fun loadPemasukanPengeluaran() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingPieChartLiveData.postValue(true)

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_PEMASUKANPENGELUARAN").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(PPResponse::class.java, object : ParsedRequestListener<PPResponse> {
                override fun onResponse(response: PPResponse?) {

                    loadingPieChartLiveData.postValue(false)

                    dataInOutBarChartLiveData.value = response

                }

                override fun onError(anError: ANError?) {

                    loadingPieChartLiveData.postValue(false)

                }

            })

    }

     /**
      * Turns each row into one PieEntry. The value is jumlahPenjualan passed through
      * toFloatOrZero, and the label is jenisPenjualan.
      */
     private fun loadSumberTransaksi() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingPieChartLiveData.postValue(true)

        log("Date : $date , OutletId : $selectedOutletId")

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_SUMBERTRANSAKSI").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(StResponse::class.java, object : ParsedRequestListener<StResponse> {
                override fun onResponse(response: StResponse?) {

                    loadingPieChartLiveData.postValue(false)

                    // A null response or null data produces an empty entry list rather than
                    // keeping the old slices.
                    response?.data?.let {

                        val entryChart = ArrayList<PieEntry>()

                        for (data in it) {

                            entryChart.add(PieEntry(data.jumlahPenjualan.toFloatOrZero(),
                                data.jenisPenjualan))

                        }

                        dataEntryPieChartLiveData.value = entryChart

                    } ?: run {

                        dataEntryPieChartLiveData.value = emptyList()

                    }

                }

                override fun onError(anError: ANError?) {

                    loadingPieChartLiveData.postValue(false)

                }

            })

    }

     /**
      * Same flow as loadSumberTransaksi, with nilaiPendapatan as the slice value and
      * namaPendapatan as the label.
      */
     private fun loadPendapatanLain() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingPieChartLiveData.postValue(true)

        log("Date : $date , OutletId : $selectedOutletId")

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_PENDAPATANLAIN").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(PendapatanLainResponse::class.java, object : ParsedRequestListener<PendapatanLainResponse> {
                override fun onResponse(response: PendapatanLainResponse?) {

                    loadingPieChartLiveData.postValue(false)

                    response?.data?.let {

                        val entryChart = ArrayList<PieEntry>()

                        for (data in it) {

                            entryChart.add(
                                PieEntry(data.nilaiPendapatan.toFloatOrZero(),
                                    data.namaPendapatan))

                        }

                        dataEntryPieChartLiveData.value = entryChart

                    } ?: run {

                        dataEntryPieChartLiveData.value = emptyList()

                    }

                }

                override fun onError(anError: ANError?) {

                    loadingPieChartLiveData.postValue(false)

                }

            })

    }

     /**
      * Same flow again for GET_BEBANLAIN, with namaBeban as the label.
      */
     private fun loadBebanLain() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingPieChartLiveData.postValue(true)

        log("Date : $date , OutletId : $selectedOutletId")

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_BEBANLAIN").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(BebanLainResponse::class.java, object : ParsedRequestListener<BebanLainResponse> {
                override fun onResponse(response: BebanLainResponse?) {

                    loadingPieChartLiveData.postValue(false)

                    response?.data?.let {

                        // Regex("-") removes every hyphen in the text, not only a leading one. For
                        // example, "-1500" becomes "1500" and then 1500f.
                        val entryChart = ArrayList<PieEntry>()

                        for (data in it) {

                            // expenses come back negative; the pie chart needs positive values
                            entryChart.add(PieEntry(data.nilaiBeban.replace(Regex("-"),
                                "").toFloatOrZero(),
                                data.namaBeban))

                        }

                        dataEntryPieChartLiveData.value = entryChart

                    } ?: run {

                        dataEntryPieChartLiveData.value = emptyList()

                    }

                }

                override fun onError(anError: ANError?) {

                    loadingPieChartLiveData.postValue(false)

                }

            })

    }

    // end chart section

    fun loadDataPenjualan(pos: Int) {

        // Has no loading flag. pos is only carried into the result pair, and without auth the
        // method returns silently.
        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        log("Date : $date , OutletId : $selectedOutletId")

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_DATAPENJUALAN").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(DataPenjualanResponse::class.java, object : ParsedRequestListener<DataPenjualanResponse> {
                override fun onResponse(response: DataPenjualanResponse?) {

                    // The explicit response != null is what lets the compiler treat response as
                    // non-null in the block. Both holders change only when this condition holds;
                    // otherwise, and on error below, they keep their previous values.
                    if (response?.success.orFalse() && response != null) {

                        dataPenjualanResponseLiveData.value = response

                        // Example: a successful loadDataPenjualan(2) emits Pair(2, response),
                        // after dataPenjualanResponseLiveData already holds the same response.
                        dataPenjualanLiveData.value = Pair(pos, response)

                    }

                }

                // errors are ignored
                override fun onError(anError: ANError?) {}

            })

    }

    fun loadPesananPelanggan(pos: Int) {

        // Mirrors loadDataPenjualan for GET_PESANANPELANGGAN, with the same pos pairing and the
        // same silent handling of failures.
        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        log("Date : $date , OutletId : $selectedOutletId")

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_PESANANPELANGGAN").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(PesananPelangganResponse::class.java, object : ParsedRequestListener<PesananPelangganResponse> {
                override fun onResponse(response: PesananPelangganResponse?) {

                    // Same guard as in loadDataPenjualan: the null check enables the smart cast,
                    // and when the condition fails nothing is published.
                    if (response?.success.orFalse() && response != null) {

                        dataPesananPelangganResponseLiveData.value = response

                        dataPesananPelangganLiveData.value = Pair(pos, response)

                    }

                }

                // errors are ignored
                override fun onError(anError: ANError?) {}

            })

    }

    // bubble chart section

    fun loadDataForBubbleChart() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        // The range is read before the switch even though the stock branch does not send it.
        val date = Util.getDashboardStartEndDate(app)

        // The flag turns true before the switch. For a companion value outside 0 to 3, no request
        // is sent and nothing sets the flag back to false.
        loadingBubbleChartLiveData.postValue(true)

        when(SPINNER_SELECTED_BUBBLE_CHART) {

            // Values 0 and 1 send an identical GET_EVALUASINILAISTOK body, which carries no date
            // fields.
            0, 1 -> {

                val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_EVALUASINILAISTOK").apply {

                    put("idoutlet", selectedOutletId)

                    put("idkategoriproduk", "")

                }

                AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonObject)
                    .setTag(javaClass.simpleName)
                    .build()
                    .getAsObject(NilaiStokResponse::class.java, object : ParsedRequestListener<NilaiStokResponse> {
                        override fun onResponse(response: NilaiStokResponse?) {

                            loadingBubbleChartLiveData.postValue(false)

                            // Published without a success check. Observers of nilaiStokLiveData
                            // get whatever the parser produced.
                            nilaiStokLiveData.value = response

                        }

                        override fun onError(anError: ANError?) {

                            loadingBubbleChartLiveData.postValue(false)

                        }

                    })

            }

            // Values 2 and 3 likewise share one GET_PENJUALANPRODUK body, which does carry the
            // saved range.
            2, 3 -> {

                val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_PENJUALANPRODUK").apply {

                    put("startdate", date.first)

                    put("enddate", date.second)

                    put("idoutlet", selectedOutletId)

                    put("idkategoriproduk", "")

                }

                AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonObject)
                    .setTag(javaClass.simpleName)
                    .build()
                    .getAsObject(PenjualanProdukResponse::class.java, object : ParsedRequestListener<PenjualanProdukResponse> {
                        override fun onResponse(response: PenjualanProdukResponse?) {

                            loadingBubbleChartLiveData.postValue(false)

                            // Published as parsed, like the stock branch. An error leaves the
                            // previous value in place.
                            dataPenjualanProdukLiveData.value = response

                        }

                        override fun onError(anError: ANError?) {

                            loadingBubbleChartLiveData.postValue(false)

                        }

                    })

            }

        }

    }

    // end bubble chart section

    // top ten

    fun loadDataTopTen() {

        // As with the pie switch, values other than 0 to 2 send nothing. The count sent as
        // jumlahtop is read from SPINNER_TOP_FILTER when each loader builds its body.
        when(SPINNER_TOPTEN_SELECTED) {

            0 -> loadTopOmset()

            1 -> loadTopLaba()

            2 -> loadTopCategory()

        }

    }

     /**
      * The three top-ten loaders differ only in action name and response type. Each maps rows
      * field by field into TopTenItem(id, produkName, nilai, jumlah).
      */
     private fun loadTopCategory() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingTopTensLiveData.postValue(true)

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_TOPKATEGORI").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

            // The companion value at call time, 3 unless something has changed it.
            put("jumlahtop", SPINNER_TOP_FILTER)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(TopCategoryResponse::class.java, object : ParsedRequestListener<TopCategoryResponse> {
                override fun onResponse(response: TopCategoryResponse?) {

                    // Here both the flag and the list go through postValue. The flag is posted
                    // first, so its update runs before the list's on the main thread.
                    loadingTopTensLiveData.postValue(false)

                    response?.data?.let {
                        val listItem = ArrayList<TopTenItem>()

                        for (data in it) {

                            listItem.add(TopTenItem(data.id, data.produkName, data.nilai, data.jumlah))

                        }

                        topTensLiveData.postValue(listItem)

                    } ?: run {

                        // A null response or null data yields an empty list, which clears the
                        // top-ten view instead of leaving the old rows.
                        topTensLiveData.postValue(emptyList())

                    }

                }

                override fun onError(anError: ANError?) {

                    // On error in any top-ten loader, the last list stays and only the flag is
                    // reset.
                    loadingTopTensLiveData.postValue(false)

                }

            })

    }

     /**
      * Same as loadTopCategory, except for the action GET_TOPLABA and TopLabaResponse.
      */
     private fun loadTopLaba() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingTopTensLiveData.postValue(true)

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_TOPLABA").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

            put("jumlahtop", SPINNER_TOP_FILTER)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(TopLabaResponse::class.java, object : ParsedRequestListener<TopLabaResponse> {
                override fun onResponse(response: TopLabaResponse?) {

                    loadingTopTensLiveData.postValue(false)

                    response?.data?.let {
                        val listItem = ArrayList<TopTenItem>()

                        for (data in it) {

                            listItem.add(TopTenItem(data.id, data.produkName, data.nilai, data.jumlah))

                        }

                        topTensLiveData.postValue(listItem)

                    } ?: run {

                        topTensLiveData.postValue(emptyList())

                    }

                }

                override fun onError(anError: ANError?) {

                    loadingTopTensLiveData.postValue(false)

                }

            })

    }

     /**
      * Same as loadTopCategory, except for the action GET_TOPOMSET and TopOmsetResponse.
      */
     private fun loadTopOmset() {

        if (Util.getAuth(app) == null) return

        val selectedOutletId = Util.getSelectedOutletId(app)

        val date = Util.getDashboardStartEndDate(app)

        loadingTopTensLiveData.postValue(true)

        val jsonObject = Util.createJsonPostBody(Util.getAuth(app)!!, "GET_TOPOMSET").apply {

            put("startdate", date.first)

            put("enddate", date.second)

            put("idoutlet", selectedOutletId)

            put("jumlahtop", SPINNER_TOP_FILTER)

        }

        AndroidNetworking.post("https://api.dashboard.example/api_app_dashboard.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setTag(javaClass.simpleName)
            .build()
            .getAsObject(TopOmsetResponse::class.java, object : ParsedRequestListener<TopOmsetResponse> {
                override fun onResponse(response: TopOmsetResponse?) {

                    loadingTopTensLiveData.postValue(false)

                    response?.data?.let {
                        val listItem = ArrayList<TopTenItem>()

                        for (data in it) {

                            listItem.add(TopTenItem(data.id, data.produkName, data.nilai, data.jumlah))

                        }

                        topTensLiveData.postValue(listItem)

                    } ?: run {

                        topTensLiveData.postValue(emptyList())

                    }


                }

                override fun onError(anError: ANError?) {

                    loadingTopTensLiveData.postValue(false)

                }

            })

    }

    /**
     * These values belong to the class, not to an instance. Setting one affects the next call on
     * any DashboardViewModel, and the value outlives a cleared instance for the life of the
     * process.
     */
    companion object {

        /**
         * 0 or 1 picks the stock request; 2 or 3 picks the product-sales request.
         */
        var SPINNER_SELECTED_BUBBLE_CHART = 0

        /**
         * Values 0 to 4 pick, in order, loadSumberPembayaran, loadPemasukanPengeluaran,
         * loadSumberTransaksi, loadPendapatanLain and loadBebanLain.
         */
        var SPINNER_SELECTED_FOR_PIE_CHART = 0

        /**
         * 0 picks loadTopOmset, 1 loadTopLaba and 2 loadTopCategory.
         */
        var SPINNER_TOPTEN_SELECTED = 0

        /**
         * Sent as jumlahtop in every top-ten request; it starts at 3.
         */
        var SPINNER_TOP_FILTER = 3

    }

}
