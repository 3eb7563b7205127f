/*
 * Drives the screen that builds and submits a delivery order. Contract products are loaded from
 * the server, and scanned barcodes are resolved against the local database into ProdukDoItem
 * objects that are posted to LiveData; sample mode also expands package components. Before a
 * submit, a stock check runs, and the order is posted only if that check succeeds; a print-out of
 * the finished order can then be fetched. The fields noKontrak, idPelanggan, idOutletSelected,
 * customDate and catatanLiveData feed the request bodies, so they must be set before the calls
 * that read them. mapBarcodeUnik is shared by the scan, release and delete paths to stop a unique
 * code from being used twice.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.database.dao.CommonDaoObj
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.deliveryorder.printpreview.DetailPrintOut
import id.dalvavik.android.main.home.deliveryorder.printpreview.PrintOutDoResponse
import id.dalvavik.android.main.home.deliveryorder.selectcustomerorder.SoItem
import id.dalvavik.android.main.home.deliveryorder.shipping.AddShippingItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the screen's inputs as plain fields, which requests read directly, and the results as
 * LiveData, which network callbacks and coroutines fill through postValue.
 */
class InputDeliveryOrderVm : ViewModel() {
    /**
     * Sample mode. tambahProduk and setProdukPenyusun read it to pick the sample branch, which
     * uses a fixed sisajumlah of 999.0 instead of the stock quantity.
     */
    var isSample: Boolean = false
    /**
     * The first value of the Pair is true when the scan came from the package scanner, so the
     * observer knows where to put the product.
     */
    val produkByBarcodeLiveData = MutableLiveData<Pair<Boolean, ProdukDoItem>>()
    val sampleProdukByBarcodeLiveData = MutableLiveData<ProdukDoItem>()
    /**
     * Success carries the idproduk_var_item of the package component matched by a sample package
     * scan. Failed means the scanned variant is not in exactly one package row.
     */
    val isSamplePaketByBarcodeLiveData = MutableLiveData<ViewState<String>>()
    /**
     * doSubmitDo reads this value directly and sends an empty note when it is null.
     */
    val catatanLiveData = MutableLiveData<String>()
    val sampleProdukDoItemLiveData = MutableLiveData<ProdukDoItem>()
    val incrementSampleProdukLiveData = MutableLiveData<Int>()
    val listProdukLiveData = MutableLiveData<ViewState<List<ProdukDoItem>>>()
    val pelangganLiveData = MutableLiveData<MasterPelanggan>()
    val outletIdSelectedLiveData = MutableLiveData<String>()
    val shippingTeams = MutableLiveData<List<AddShippingItem>>()
    val submitDoLiveData = MutableLiveData<ViewState<SubmitDoResponse>>()
    val prosesBarcodeResultLiveData = MutableLiveData<UiState>()
    val mpopScannerRunningLiveData = MutableLiveData<UiState>()
    /**
     * Maps an idproduk_var to every raw code scanned for it. A code that carries the APS marker is
     * rejected if it is already in its variant's list.
     */
    val mapBarcodeUnik: MutableMap<String, MutableList<String>> = mutableMapOf()
    var produkPaketScanningPosition: Int = 0
    val printOutDoLiveData = MutableLiveData<ViewState<PrintOutDoResponse>>()
    var produkDoPosTemp: Int = -1
    /**
     * Filled by getPrintOutDo with the only detail in the response, or null when there is not
     * exactly one.
     */
    var detailPrintOutDo: DetailPrintOut? = null
    var itemSo: SoItem? = null
    /**
     * Sent as nokontrakpenjualan by loadKontrakPenjualanProduk and doSubmitDo, so it must be set
     * before either call.
     */
    var noKontrak: String = ""
    var idPelanggan: String = ""
    /**
     * Destination outlet, sent as idoutlettujuan. It differs from Util.getSelectedOutletId(),
     * which is the source outlet.
     */
    var idOutletSelected: String = ""
    /**
     * Back date for the order. When it is non-empty, doSubmitDo appends the current time to it and
     * doPreBackDate sends it as tanggal. It is reset to empty only after a successful submit.
     */
    var customDate: String = ""

    /**
     * The field is set synchronously so that a submit made right after this call already sees the
     * new outlet, even before the LiveData is delivered.
     */
    fun setOutletSelected(outletId: String) {
        idOutletSelected = outletId
        outletIdSelectedLiveData.postValue(outletId)
    }

    /**
     * The id is stored at once for the submit body, while the customer record is loaded on the IO
     * dispatcher and posted when it is ready.
     */
    fun setPelanggan(id: String) {
        idPelanggan = id
        viewModelScope.launch {
            val pelanggan = withContext(Dispatchers.IO) {
                AppDatabase.getInstance().commonDao().queryPelangganById(id)
            }
            pelangganLiveData.postValue(pelanggan)
        }
    }

    /**
     * Posts Loading first, then exactly one Success or Failed from the callback, depending on the
     * response.
     */
    fun loadKontrakPenjualanProduk() {
        listProdukLiveData.postValue(ViewState.Loading)
        val body = Util.createJsonPostBody("GET_LISTKONTRAKPENJUALAN_PRODUK")
        body.put("idoutlet", Util.getSelectedOutletId().toString())
        body.put("nokontrakpenjualan", noKontrak)
        AndroidNetworking.post("https://member.retailapp.example/api_deliveryorder.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build().getAsObject(
                KontrakPenjualanProdukResponse::class.java,
                object : ParsedRequestListener<KontrakPenjualanProdukResponse> {
                    override fun onResponse(response: KontrakPenjualanProdukResponse) {
                        // A successful response with a null list is still reported as Failed("Data
                        // Null"), so observers never get a null Success.
                        if (response.success) {
                            log("KontrakPenjualanProdukResponse size : ${response.listresult?.size}")
                            response.listresult?.let {
                                listProdukLiveData.postValue(ViewState.Success(it))
                            } ?: run {
                                listProdukLiveData.postValue(ViewState.Failed("Data Null"))
                            }
                        } else if (response.stockNotRegistered == true) {
                            listProdukLiveData.postValue(
                                ViewState.Failed(
                                    "STOCK_NOT_REGISTERED, Produk ${response.namaproduktidaktersedia} " +
                                            "di SO ini tidak terdaftar di outlet ini"
                                )
                            )
                        } else {
                            listProdukLiveData.postValue(ViewState.Failed(response.message))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        log("KontrakPenjualanProdukResponse Error : ${anError?.message}")
                        // Reports errorDetail rather than the error message, so the UI gets the
                        // library's error category.
                        listProdukLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                    }
                })
    }

    /**
     * First step of a two-step submit. Only the variant ids and quantities are sent to the
     * negative-stock check, and grandTotal and shipping are kept for doSubmitDo, which runs only
     * when that check succeeds.
     */
    fun submitDo(grandTotal: Double, data: List<ProdukDoItem>, shipping: List<AddShippingItem>) {
        val body = Util.createJsonPostBody("CEK_STOK_MINUS")
        body.put("idoutlet", Util.getSelectedOutletId())
        body.put("rekap_mode", "delivery order")

        // Each item becomes an object with just idproduk_var and jumlah. JSONArray turns each map
        // into a JSON object.
        val list = data.map {
            mapOf(
                "idproduk_var" to it.idprodukVar,
                "jumlah" to it.jumlah,
            )
        }
        body.put("listproduk", JSONArray(list))
        submitDoLiveData.postValue(ViewState.Loading)
        AndroidNetworking.post("https://api.retailapp.example/api_app_rekap.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onError(anError: ANError?) {
                        submitDoLiveData.postValue(ViewState.Failed(anError?.message.toString()))
                    }

                    // A null response and any unsuccessful response both get the same
                    // negative-stock message, whatever the server gave as the reason.
                    override fun onResponse(response: BaseApiResponse?) {
                        if (response?.success == true) {
                            doSubmitDo(grandTotal, data, shipping)
                        } else {
                            submitDoLiveData.postValue(ViewState.Failed("Dialarang. Tindakan ini menyebabkan stok minus"))
                        }
                    }

                }
            )
    }

    /**
     * Blocking request on the IO dispatcher that checks whether customDate can be used as a back
     * date for these items. Network and parse failures are returned as a new BaseApiResponse
     * carrying errorDetail in message, so callers get a response object instead of an exception.
     */
    suspend fun doPreBackDate(data: List<ProdukDoItem>): BaseApiResponse {
        return withContext(Dispatchers.IO) {
            val body = Util.createJsonPostBody("CEK_PRE_BACKDATE")
            body.put("tanggal", customDate)
            body.put("idoutlet", Util.getSelectedOutletId())
            body.put("sumber", "deliveryorder")
            val list = JSONArray()
            data.forEach {
                list.put(
                    JSONObject(
                        mapOf(
                            "idproduk_var" to it.idprodukVar,
                            "namaproduk" to it.namaproduk,
                            "jumlah" to it.jumlah
                        )
                    )
                )
            }
            // Unlike submitDo, each item here also carries namaproduk, and the list is sent under
            // item_data.
            body.put("item_data", list)
            val response = AndroidNetworking.post("https://api.retailapp.example/api_app_rekap.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .setPriority(Priority.HIGH)
                .build()
                .executeForObject(BaseApiResponse::class.java)
            if (!response.isSuccess) {
                BaseApiResponse().apply {
                    message = response.error.errorDetail
                }
            } else {
                // On success the parsed result is the BaseApiResponse requested through
                // executeForObject, so the cast matches the class passed above.
                response.result as BaseApiResponse
            }
        }
    }


    /**
     * Builds and sends the delivery order itself. Product lines, shipping teams, the note and the
     * date are taken from the arguments and the fields at call time, then Success or Failed is
     * posted to submitDoLiveData.
     */
    fun doSubmitDo(grandTotal: Double, data: List<ProdukDoItem>, shipping: List<AddShippingItem>) {
        submitDoLiveData.postValue(ViewState.Loading)
        val listProduk = createListProdukJsonArray(data)
        val listTeamEkspedisi = createListShippingTeamJsonArray(shipping)
        val catatan = catatanLiveData.value ?: ""
        val body = Util.createJsonPostBody("POST_DELIVERYORDER")
        body.put("nokontrakpenjualan", noKontrak)
        body.put("idoutlet", Util.getSelectedOutletId().toString())
        body.put("idoutlettujuan", idOutletSelected)
        // With a back date, tanggal is customDate, a space, then the current HH:mm:ss. For
        // example, customDate X sent at 14:05:09 gives "X 14:05:09". Without a back date, the
        // utility's current date string is used.
        body.put("tanggal",
            if (customDate.isNotEmpty())
                "$customDate ${SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    .format(System.currentTimeMillis())}"
            else
                Util.getCurrentDateString())
        body.put("idpelanggan", idPelanggan)
        body.put("grandtotal", grandTotal)
        body.put("catatan", catatan)
        body.put("listproduk", listProduk)
        body.put("listteamekspedisi", listTeamEkspedisi)
        log("SubmitDO Body: $body")
        AndroidNetworking.post("https://member.retailapp.example/api_deliveryorder.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build().getAsObject(
                SubmitDoResponse::class.java,
                object : ParsedRequestListener<SubmitDoResponse> {
                    override fun onResponse(response: SubmitDoResponse) {
                        log("submitDo response : $response")
                        if (response.success) {
                            // customDate is cleared only on success, so a failed submit can be
                            // retried with the same back date.
                            customDate = ""
                            submitDoLiveData.postValue(ViewState.Success(response))
                        } else {
                            submitDoLiveData.postValue(ViewState.Failed(response.message))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        log("submitDo Error : ${anError?.message}")
                        submitDoLiveData.postValue(ViewState.Failed(anError?.message.toString()))
                    }
                })
    }

    /**
     * Each shipping team is sent as an object holding only its idteamekspedisi, in list order.
     */
    private fun createListShippingTeamJsonArray(data: List<AddShippingItem>): JSONArray {
        val itemArr = data.map {
            val subMap = mapOf(
                "idteamekspedisi" to it.idteamekspedisi
            )
            JSONObject(subMap)
        }

        return JSONArray().apply {
            itemArr.forEach {
                put(it)
            }
        }
    }

    private fun createListProdukJsonArray(data: List<ProdukDoItem>): JSONArray {
        return JSONArray().apply {
            data.forEach {
                put(createProdukJsonObject(it))
            }
        }
    }

    /**
     * Each product line carries price, quantity, weight and note. The item's berat is sent under
     * the key totalberat.
     */
    private fun createProdukJsonObject(item: ProdukDoItem): JSONObject {
        val  map = mapOf(
            "idproduk_var" to item.idprodukVar,
            "hargajual" to item.hargajual,
            "jumlah" to item.jumlah,
            "totalberat" to item.berat,
            "catatan" to item.catatan
        )
        return JSONObject(map)
    }

    /**
     * The network check returns early with Failed before Loading is posted. The try block catches
     * exceptions thrown while the body is built and the request is set up, but not those in the
     * callbacks.
     */
    fun getPrintOutDo(numberDo: String) {
        if (!Util.isNetworkConnected()) {
            printOutDoLiveData.postValue(ViewState.Failed("No network"))
            return
        }
        printOutDoLiveData.postValue(ViewState.Loading)
        try {
            val jsonArray = JSONArray()
            val objDo = JSONObject()
            // The API takes a list of order numbers, and this call sends a list that holds one
            // order.
            objDo.put("nodeliveryorder", numberDo)
            jsonArray.put(objDo)
            val body = Util.createJsonPostBody("GET_PRINT_DELIVERYORDER")
            body.put("listdeliveryorder", jsonArray)
            AndroidNetworking.post("https://member.retailapp.example/api_deliveryorder.php")
                .setTag(this.javaClass.simpleName)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .build().getAsObject(
                    PrintOutDoResponse::class.java,
                    object : ParsedRequestListener<PrintOutDoResponse> {
                        override fun onError(anError: ANError?) {
                            printOutDoLiveData.postValue(ViewState.Failed("Error: ${anError?.message}"))
                        }

                        override fun onResponse(response: PrintOutDoResponse) {
                            if (response.success) {
                                // singleOrNull leaves the field null if the response holds zero
                                // details or more than one.
                                detailPrintOutDo = response.detailPrintOut.singleOrNull()
                                printOutDoLiveData.postValue(ViewState.Success(response))
                            } else {
                                printOutDoLiveData.postValue(ViewState.Failed(response.message))
                            }
                        }

                    })
        } catch (e: Exception) {
            printOutDoLiveData.postValue(ViewState.Failed(e.message))
        }
    }

    /**
     * Runs on the Default dispatcher. It posts STATE_LOADING, removes any unique suffix, looks the
     * barcode up in the local database, records the raw code in mapBarcodeUnik and then builds the
     * product through tambahProduk. For example, "B1APS7" is looked up as "B1", while "B1APS7"
     * itself is stored and checked for reuse.
     */
    fun prosesBarcode(c: String, isScannerProdukPaket: Boolean) {
        log("prosesBarcode: $c")
        viewModelScope.launch(Dispatchers.Default) {
            prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOADING, c))
            var barcode: String = c
            // A unique barcode carries the product barcode before the "APS"/"aps" marker
            val APS = if (c.contains("APS")) "APS" else "aps"
            val containBarcodeUnik = barcode.contains(APS, true)
            if (containBarcodeUnik) {
                // Only the part before the first marker is kept as the product barcode.
                barcode = c.split(APS).first()
            }
            val query = CommonDaoObj.getProdukItemListQuery(barcode, emptyList(), 1, true,
                0, "0")
            val result = AppDatabase.getInstance().commonDao().getProdukItemList(query)
            log("query barcode:$barcode resultSize:${result.size} mapBarcodeUnik:$mapBarcodeUnik")
            if (result.isNotEmpty()) {
                val productItem = result[0]
                // Only a variant whose barcode equals the looked-up barcode exactly is accepted.
                // If none matches, the coroutine ends without posting a done state.
                val productItemDetail = productItem.details.firstOrNull { pid ->
                    pid.barcode == barcode
                } ?: return@launch
                if (mapBarcodeUnik.containsKey(productItemDetail.idproduk_var)) {
                    // A code is rejected only when it carries the marker and was already recorded
                    // for this variant. Plain barcodes are appended again on every scan.
                    if (containBarcodeUnik && mapBarcodeUnik[productItemDetail.idproduk_var]?.contains(c) == true) {
                        prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, barcode).apply {
                            // obj set to 1 marks the done state as a duplicate. A successful scan
                            // carries the product item instead.
                            obj = 1
                            message = "Produk $c sudah digunakan"
                        })
                        return@launch
                    } else {
                        mapBarcodeUnik[productItemDetail.idproduk_var]?.add(c)
                    }
                } else {
                    // The first scan of a variant creates its list with this code.
                    mapBarcodeUnik[productItemDetail.idproduk_var] = mutableListOf(c)
                }
                tambahProduk(productItem, ProdukItemDetail(productItemDetail), isScannerProdukPaket, c)
                // The success flag and the product item are posted after tambahProduk has queued
                // its own product LiveData.
                prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, barcode, true).apply {
                    obj = productItem
                })
            } else {
                prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, barcode))
            }
        }
    }

    /**
     * Turns a resolved scan into a ProdukDoItem. Sample package scans post the matching component
     * id. Other sample scans post a sample item, with components added when the variant is a
     * package. Normal scans post the item with its stock quantity and unique code.
     */
    private fun tambahProduk(
        produkItem: ProdukItem,
        produkItemDetail: ProdukItemDetail,
        isScannerProdukPaket: Boolean,
        barcodeUnik: String
    ) {
        if (isSample) {
            if (isScannerProdukPaket) {
                // singleOrNull accepts the scan only when exactly one package-component row exists
                // for the variant.
                val paketSampleProdukDetailEntity =
                    AppDatabase.getInstance().masterDao()
                        .getListMasterPaketProdukPenyusunByIdProdukVarItem(produkItemDetail.idproduk_var).singleOrNull()
                if (paketSampleProdukDetailEntity != null) {
                    log("isSamplePaketByBarcodeLiveData postValue: ${paketSampleProdukDetailEntity.idproduk_var_item}")
                    paketSampleProdukDetailEntity.idproduk_var_item?.let {
                        isSamplePaketByBarcodeLiveData.postValue(ViewState.Success(it))
                    } ?: run {
                        isSamplePaketByBarcodeLiveData.postValue(ViewState.Failed("Data Null"))
                    }
                } else {
                    isSamplePaketByBarcodeLiveData.postValue(ViewState.Failed("Produk ini tidak ada dalam daftar paket"))
                    // Releases the code recorded by prosesBarcode so that it can be scanned again
                    // after the rejection.
                    removeBarcodeUnik(barcodeUnik)
                }
            } else {
                val produkDo = ProdukDoItem().apply {
                    barcode = produkItemDetail.barcode
                    hargajual = produkItemDetail.hargajual
                    idproduk = produkItemDetail.idproduk
                    idprodukVar = produkItemDetail.idproduk_var
                    namaproduk = produkItem.namaproduk
                    varian1 = produkItemDetail.varian1
                    varian2 = produkItemDetail.varian2
                    // Sample items are not limited by stock, so the remaining quantity is fixed at
                    // 999.0.
                    sisajumlah = 999.0
                }
                val listPenyusun = AppDatabase.getInstance().masterDao()
                    .getListMasterPaketProdukPenyusunByIdProdukVar(produkDo.idprodukVar, Util.getSelectedOutletId().toString())
                // A non-empty component list means the variant is a package, so each component is
                // filled from the master tables before the item is posted.
                if (!listPenyusun.isNullOrEmpty()) {
                    produkDo.listprodukpenyusun = listPenyusun.map {
                        ProdukPenyusunDoItem().apply {
                            idproduk_var = it.idproduk_var_item
                            jumlah = it.jumlah
                        }
                    }.toMutableList()
                    setProdukPenyusun(produkDo)
                    sampleProdukDoItemLiveData.postValue(produkDo)
                } else {
                    sampleProdukDoItemLiveData.postValue(produkDo)
                }
            }
        } else {
            val produkDo = ProdukDoItem().apply {
                barcode = produkItemDetail.barcode
                hargajual = produkItemDetail.hargajual
                idproduk = produkItemDetail.idproduk
                idprodukVar = produkItemDetail.idproduk_var
                namaproduk = produkItem.namaproduk
                varian1 = produkItemDetail.varian1
                varian2 = produkItemDetail.varian2
                // Normal mode takes the remaining quantity from the variant's stock jumlah.
                sisajumlah = produkItemDetail.jumlah
            }
            // Only normal-mode items carry the raw scanned code, so that it can be released when
            // the item is removed.
            produkDo.barcodeUnik = barcodeUnik
            produkByBarcodeLiveData.postValue(Pair(isScannerProdukPaket, produkDo))
        }
    }

    /**
     * Removes every occurrence of code from all variant lists, and keeps each variant key even
     * when its list becomes empty. split always returns at least one element, so the removal runs
     * for any code.
     */
    fun removeBarcodeUnik(code: String) {
        val APS = if (code.contains("APS")) "APS" else "aps"
        val containBarcodeUnik = code.split(APS).isNotEmpty()
        if (containBarcodeUnik) {
            mapBarcodeUnik.keys.forEach {
                val itemArr = mapBarcodeUnik[it] ?: listOf()
                if (itemArr.isNotEmpty()) {
                    // The loop walks backward so that removeAt does not shift the indices still to
                    // be checked.
                    for (i in itemArr.size - 1 downTo 0) {
                        if (mapBarcodeUnik[it]?.get(i) == code) {
                            mapBarcodeUnik[it]?.removeAt(i)
                        }
                    }
                }

            }
            print(mapBarcodeUnik)
        }
    }

    /**
     * Builds a sample item from a chosen product on the IO dispatcher and returns the launched
     * Job. Nothing is posted when the variant is not found for the selected outlet.
     */
    fun tambahProdukSample(idProdukVar: String, idProduk: String, namaProduk: String) =
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                log("tambahProdukSample idOutletSelected $idOutletSelected")
                val produk = AppDatabase.getInstance().masterDao().getMasterProdukDetailById(
                    idProduk,
                    idProdukVar,
                    Util.getSelectedOutletId().toString()
                )
                produk?.let {
                    val detailMaster = AppDatabase.getInstance().masterDao()
                        .getMasterprodukById(produk.idproduk)
                    val produkSample = ProdukDoItem().apply {
                        barcode = produk.barcode
                        hargajual = produk.hargajual
                        idproduk = produk.idproduk
                        idprodukVar = produk.idproduk_var
                        // The name and image come from the master product when it exists.
                        // Otherwise the passed name and an empty image are used.
                        namaproduk = detailMaster?.namaproduk ?: namaProduk
                        varian1 = produk.varian1
                        varian2 = produk.varian2
                        sisajumlah =  999.0
                        image = detailMaster?.fotoproduk ?: ""
                    }
                    // A sample item that is a package gets its components filled the same way as
                    // in the scan path.
                    val listPenyusun = AppDatabase.getInstance().masterDao()
                        .getListMasterPaketProdukPenyusunByIdProdukVar(produkSample.idprodukVar,
                            Util.getSelectedOutletId().toString())
                    if (!listPenyusun.isNullOrEmpty()) {
                        produkSample.listprodukpenyusun = listPenyusun.map {
                            ProdukPenyusunDoItem().apply {
                                idproduk_var = it.idproduk_var_item
                                jumlah = it.jumlah
                            }
                        }.toMutableList()
                        setProdukPenyusun(produkSample)
                        sampleProdukDoItemLiveData.postValue(produkSample)
                    } else {
                        sampleProdukDoItemLiveData.postValue(produkSample)
                    }
                }
            }
        }

    /**
     * Fills each component of pdi in place with name, variants, price, remaining quantity, photo
     * and product id from the master tables. The queries run on the caller's thread, and a
     * component whose variant is not found is left unchanged.
     */
    fun setProdukPenyusun(pdi: ProdukDoItem) {
        pdi.listprodukpenyusun.forEach {
            val produkDetailItem = AppDatabase.getInstance().masterDao()
                .getMasterProdukDetailByIdVarian(
                    it.idproduk_var,
                    Util.getSelectedOutletId().toString()
                )
            val produkItem = AppDatabase.getInstance().masterDao().getMasterprodukById(
                produkDetailItem?.idproduk ?: ""
            )
            log("FINDProdukPenyusunDoItem $produkDetailItem")
            produkDetailItem?.let { pdId ->
                it.namaproduk = produkItem?.namaproduk ?: ""
                it.varian1 = pdId.varian1
                it.varian2 = pdId.varian2
                it.hargajual = pdId.hargajual
                // Sample mode uses the fixed 999.0, as it does for the parent item.
                it.sisajumlah = if (isSample) 999.0 else pdId.jumlah
                it.foto = produkItem?.fotoproduk ?: ""
                it.idproduk = produkItem?.idproduk ?: ""
            }
            log("LogProdukPenyusunDoItem $it")
        }
    }

    /**
     * Deleting an item drops every code recorded for its variant, so any of those unique codes can
     * be scanned again.
     */
    fun onDelete(item: ProdukDoItem) {
        mapBarcodeUnik.remove(item.idprodukVar)
    }
}
