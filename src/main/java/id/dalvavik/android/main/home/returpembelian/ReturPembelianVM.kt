/*
 * Loads the detail of one goods receipt from a remote endpoint and lets the user pick products and
 * quantities to return. It then checks the stock effect of the return and builds the return recap
 * request. detilLaporanLiveData must be set before loadDetilPembelian runs. The loaded response
 * sits in detilPembelian, whose products are edited in place, and every change republishes a
 * filtered view through produkListLiveData. Row actions take a position in that filtered view and
 * map it back to the full list by idproduk plus idProdukVar. cekStokMinus and buatJsonRekapRetur
 * both read the checked rows, and each network step reports progress through its own UiState
 * LiveData.
 */
package id.dalvavik.android.main.home.returpembelian

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanDiskonProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanPembayaran
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penerimaan.port.retur.Detillaporan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class ReturPembelianVM : ViewModel() {
    val mpopScannerRunningLiveData = MutableLiveData<UiState>()
    val detilLaporanLiveData: MutableLiveData<Detillaporan> = MutableLiveData()
    val loadDetilPembelianState = MutableLiveData<UiState>()
    /**
     * Holds the filtered view; its items are the same objects as in detilPembelian.detilProduk, so
     * an edit made through either is seen by both.
     */
    val produkListLiveData = MutableLiveData<List<Detilproduk>>()
    val postReturState = MutableLiveData<UiState>()
    public val cekStokMinusState = MutableLiveData<UiState>()
    /**
     * Stays null until buatJsonRekapRetur gets past the outlet lookup; after that it holds the
     * most recently built recap.
     */
    var rekap: PenerimaanRekap? = null
    /**
     * The setter reruns the current filter, so the published list always matches the data;
     * assigning null publishes an empty list.
     */
    var detilPembelian: DetilPembelianResponse? = null
        set(value) {
            field = value
            applyFilter(filter)
        }

    /**
     * Returns silently without touching any state when no report has been selected yet.
     */
    fun loadDetilPembelian() {
        val param = detilLaporanLiveData.value ?: return
        val jsonObject: JSONObject = Util.createJsonPostBody("GET_LAPORAN_PENERIMAAN_DETAIL")
        jsonObject.put("nopenerimaanproduk", param.noPenerimaanProduk)
        loadDetilPembelianState.value = UiState(
            UiState.STATE_LOADING, "Loading dartar produk"
        )
        AndroidNetworking.post("https://api.shop.example/api_app_laporanpenerimaan.php")
            .addJSONObjectBody(jsonObject)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsObject(
                DetilPembelianResponse::class.java,
                object : ParsedRequestListener<DetilPembelianResponse> {
                    // On failure only the state changes, to done with the error detail text;
                    // detilPembelian keeps whatever it held before.
                    override fun onError(anError: ANError?) {
                        loadDetilPembelianState.value = UiState(
                            UiState.STATE_LOAD_DONE, "${anError?.errorDetail}"
                        )
                        anError?.printStackTrace()
                    }

                    override fun onResponse(response: DetilPembelianResponse?) {
                        // The done state here gets the extra true argument that the error path
                        // leaves out, so observers can tell the two outcomes apart.
                        loadDetilPembelianState.value = UiState(UiState.STATE_LOAD_DONE, "", true)
                        // Each return quantity starts at the full remaining quantity, so sisa 5
                        // starts as 5.0. This must happen before the assignment below, because the
                        // setter publishes the list at once.
                        response?.detilProduk?.forEach {
                            it.jumlahReturFinal = it.sisa
                        }
                        // Assigning through the setter is what publishes the first list; a null
                        // response publishes an empty one.
                        detilPembelian = response
                        Log.e(javaClass.simpleName, "$response")
                    }
                })

    }

    /**
     * An empty string matches every row, because contains("") is always true.
     */
    var filter: String = ""
        set(value) {
            field = value
            applyFilter(value)
        }

    /**
     * Works on every product, including rows hidden by the filter or with sisa 0. Checking keeps
     * the edited quantities, while unchecking resets each one to sisa.
     */
    fun selectAll(select: Boolean) {
        val pembelian = detilPembelian ?: return
        pembelian.detilProduk.forEach {
            it.checked = select
            if (!select) {
                it.jumlahReturFinal = it.sisa
            }
        }
        applyFilter(filter)
    }

    /**
     * Shows only rows with sisa above zero whose name, varian1 or varian2 contains the filter,
     * ignoring case; for example "mer" matches "Kaos Merah". A null filter is treated as empty. A
     * new list is built on every call, so observers always receive a fresh instance.
     */
    private fun applyFilter(filter: String?) {
        val newList = mutableListOf<Detilproduk>()
        detilPembelian?.detilProduk?.forEach {
            if (it.sisa > 0 && (
                        it.namaProduk.contains(
                            filter ?: "",
                            true
                        ) || it.varian1.contains(filter ?: "", true) || it.varian2.contains(
                            filter ?: "", true
                        ))
            ) {
                newList.add(it)
            }
        }
        produkListLiveData.value = newList
    }

    /**
     * The position must be a valid index into the current filtered list. The quantity grows by one
     * but is capped at sisa, so with sisa 2.5 and a quantity of 2.0 the result is 2.5, not 3.0.
     */
    fun increase(position: Int) {
        val produk = produkListLiveData.value?.get(position) ?: return
        val detilprodukArray = detilPembelian?.detilProduk ?: return
        for (detilproduk in detilprodukArray) {
            if (detilproduk.idproduk == produk.idproduk && detilproduk.idProdukVar == produk.idProdukVar) {
                // When the quantity already equals sisa, nothing changes and the list is not
                // republished.
                if (detilproduk.jumlahReturFinal < detilproduk.sisa) {
                    detilproduk.jumlahReturFinal += 1.0
                    if (detilproduk.jumlahReturFinal > detilproduk.sisa) {
                        detilproduk.jumlahReturFinal = detilproduk.sisa
                    }
                    applyFilter(filter)
                }
                break
            }
        }
    }

    /**
     * Toggles the checked flag in either direction and always resets the quantity to sisa, so any
     * earlier edit is discarded.
     */
    fun invertProdukSelection(position: Int) {
        val produk = produkListLiveData.value?.get(position) ?: return
        val detilprodukArray = detilPembelian?.detilProduk ?: return
        for (detilproduk in detilprodukArray) {
            if (detilproduk.idproduk == produk.idproduk && detilproduk.idProdukVar == produk.idProdukVar) {
                detilproduk.checked = !detilproduk.checked
                detilproduk.jumlahReturFinal = detilproduk.sisa
                applyFilter(filter)
                break
            }
        }
    }

    /**
     * Decreases only while the quantity is above 1, so 2.5 goes to 1.5 and then 0.5 before it
     * stops, while 1.0 stays at 1.0.
     */
    fun decrease(position: Int) {
        val produk = produkListLiveData.value?.get(position) ?: return
        val detilprodukArray = detilPembelian?.detilProduk ?: return
        for (detilproduk in detilprodukArray) {
            if (detilproduk.idproduk == produk.idproduk && detilproduk.idProdukVar == produk.idProdukVar) {
                if (detilproduk.jumlahReturFinal > 1) {
                    // BigDecimal avoids floating point residue on fractional quantities
                    detilproduk.jumlahReturFinal =
                        (detilproduk.jumlahReturFinal.toBigDecimal() - 1.toBigDecimal()).toDouble()
                    applyFilter(filter)
                }
                break
            }
        }
    }

    /**
     * Copies the quantity and note as given, with no cap at sisa. The list is republished even
     * when nothing matched or no data is loaded.
     */
    fun saveProduk(produk: Detilproduk) {
        detilPembelian?.apply {
            for (detilproduk in detilProduk) {
                // Matches on idproduk plus idProdukVar, like increase and decrease, and only the
                // first match is updated.
                if (detilproduk.idproduk == produk.idproduk && detilproduk.idProdukVar == produk.idProdukVar) {
                    detilproduk.jumlahReturFinal = produk.jumlahReturFinal
                    detilproduk.catatan = produk.catatan
                    break
                }
            }
        }
        applyFilter(filter)
    }


    /**
     * Asks the server whether returning the checked quantities would push stock below zero for the
     * selected outlet.
     */
    fun cekStokMinus() {
        val jsonBody = Util.createJsonPostBody("CEK_STOK_MINUS")
        jsonBody.put("idoutlet", Util.getSelectedOutletId())
        jsonBody.put("rekap_mode", "penerimaan produk batal")

        // Sends all checked rows with remaining quantity, whatever the current filter, using the
        // edited return quantities.
        val list = detilPembelian?.detilProduk?.filter { it.checked && it.sisa > 0 }?.map {
            // JSONArray turns each map into an object with the keys idproduk_var and jumlah.
            mapOf(
                "idproduk_var" to it.idProdukVar,
                "jumlah" to it.jumlahReturFinal
            )
        }


        jsonBody.put("listproduk", JSONArray(list))
        // The state is set with postValue, so observers receive it asynchronously rather than
        // during this call.
        cekStokMinusState.postValue(
            UiState(
                UiState.STATE_LOADING
            )
        )

        AndroidNetworking.post("https://api.shop.example/api_app_rekap.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonBody)
            .setPriority(Priority.HIGH)
            .build().getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onResponse(response: BaseApiResponse?) {
                        // Only a non-null response whose success is true counts as passing; a null
                        // or false response gets the stock-minus message.
                        if (response?.success == true) {
                            cekStokMinusState.postValue(
                                UiState(
                                    UiState.STATE_LOAD_DONE,
                                    "",
                                    true
                                )
                            )
                        } else {
                            cekStokMinusState.postValue(
                                UiState(
                                    UiState.STATE_LOAD_DONE,
                                    "Tindakan ini  menyebabakan stok minus"
                                )
                            )
                        }
                    }

                    // The message falls back to the text "null" when the error or its message is
                    // absent, because toString is called on a nullable value.
                    override fun onError(anError: ANError?) {
                        cekStokMinusState.postValue(
                            UiState(
                                UiState.STATE_LOAD_DONE, anError?.message.toString()
                            ))

                    }
                }
            )
    }

    /**
     * Runs on the Default dispatcher. If the outlet detail is not found, it returns a body holding
     * only the createJsonPostBody content, without any recap, and leaves the rekap field
     * unchanged.
     */
    suspend fun buatJsonRekapRetur() = withContext(Dispatchers.Default) {
        val jsonBody = Util.createJsonPostBody("POST_REKAP")
        val outletDetailEntity =
            AppDatabase.getInstance().outletDao().getOutletDetail(Util.getSelectedOutletId().toString()) ?: return@withContext jsonBody
        val rekap = PenerimaanRekap(outletDetailEntity)

        val detilLaporan: Detillaporan? = detilLaporanLiveData.value
        // When the report or the purchase is null, the recap keeps only the values built from the
        // outlet entity and is still stored and sent.
        if (detilLaporan != null) {
            val pembelian = detilPembelian
            if (pembelian != null) {
                // Each flag is 1 only when its invoice discount is positive;
                // diskonperinvoicediskon and diskonperinvoicediskonplus1 both take
                // diskonTambahan1.
                rekap.usediskonperinvoice = if (pembelian.getDiskonTambahanRp() > 0) 1 else 0
                rekap.usediskonplusperinvoice = if (pembelian.diskonTambahan2 > 0) 1 else 0
                rekap.diskonperinvoicediskon = pembelian.diskonTambahan1
                rekap.diskonperinvoicediskonplus1 = pembelian.diskonTambahan1
                rekap.diskonperinvoicediskonplus2 = pembelian.diskonTambahan2
                rekap.nopenjualan_retur = detilLaporan.noPenerimaanProduk
                rekap.useongkir =  0
                rekap.norekap = Util.generateInvoice("RI")
                rekap.idoutlet = outletDetailEntity.IDOUTLET
                rekap.tanggal = Util.getCurrentDateString()
                rekap.idpelanggan = pembelian.idpemasok
                rekap.namapelanggan = pembelian.namapemasok
                rekap.idsales = ""
                rekap.namaSales = ""
                rekap.tipepenjualan = 0
                rekap.noshareproduk = ""
                rekap.kurs = "1"
                rekap.idsatuanharga = Util.getAuth()?.idsatuanharga.toString()
                rekap.isdiffrate = ""
                // The subtotal is negated after toRupiah, so a return is recorded as a negative
                // amount.
                rekap.subtotal = -1 * toRupiah(pembelian.getSubTotal())
                rekap.log("getSubtotal:" + rekap.subtotal)
                rekap.totaldiskonmanualperproduk = "0"
                rekap.totaldiskondaripromo = "0"
                rekap.useservis = 0
                rekap.biayaservis = 0.0
                rekap.serviswithtax = 0
                rekap.totalservis = 0.0
                rekap.totalongkir = -1 * pembelian.totalongkir
                rekap.persentasepajak = pembelian.persentasepajak
                rekap.usedonasi = 0
                rekap.totaldonasi = 0.0
                // grandtotal carries the negative grand total while totalpembayaran keeps the
                // positive one; a grand total of 100000 gives -100000.0 and 100000.0.
                rekap.grandtotal = -1 * pembelian.getGrandTotal().toDouble()
                rekap.totalpembayaran = pembelian.getGrandTotal().toDouble()
                rekap.kembalian = 0.0
                rekap.sisa = 0.0
                rekap.catatan = "Retur ex " + pembelian.nopenerimaanproduk
                rekap.idpengguna = Util.getAuth()?.idpengguna.toString()
                // Tax amount, usetax and usePajak are all driven by the same test on
                // persentasepajak, so they stay consistent with each other.
                rekap.totaltax =
                    if (pembelian.persentasepajak > 0) pembelian.getPajakRp()
                        .toDouble() else 0.0
                rekap.log("getTotal tax:" + rekap.totaltax)
                rekap.totallainlain = 0.0
                rekap.usetax = if (pembelian.persentasepajak > 0) 1 else 0
                rekap.usePajak =
                    pembelian.persentasepajak > 0
                rekap.log(
                    "Membuat rekap. " +
                            "usePajak:" + rekap.usePajak +
                            " useTaxt:" + rekap.usetax +
                            " totalTax:" + rekap.totaltax
                )

                // 2 when the report has no payment type, otherwise 1
                rekap.action = if (detilLaporan.tipePembayaran == "") {
                    2
                } else {
                    1
                }

                rekap.namakontrak = ""
                rekap.nokontrakpenjualan = pembelian.nokontrakpembelian
                rekap.rekap_mode ="penerimaan produk"
                rekap.nosuratjalan = detilLaporan.noSuratJalan
                // Payments are copied in their original order, with nopembayaran set to the
                // zero-based position.
                pembelian.detilPembayaran.forEachIndexed { index, detilpembayaran ->
                    rekap.pembayaran.add(PenerimaanPembayaran().also {
                        it.nopembayaran = index
                        it.jumlah = detilpembayaran.jumlah
                        it.namatipepembayaran = detilpembayaran.namaTipePembayaran ?: ""
                        it.catatan = detilpembayaran.catatan
                    })
                }

                rekap.totaldiskontambahan =
                    pembelian.getDiskonTambahanRp()
                // Only checked rows with remaining quantity are included, whatever the current
                // filter. Products missing from the master tables are
                // skipped silently, which leaves gaps in noitem (for example 0, 2).
                pembelian.detilProduk.filter { it.checked && it.sisa > 0 }.forEachIndexed { index, detilproduk ->
                    val dao = AppDatabase.getInstance().masterDao()
                    // Both lookups go to the local database on this background dispatcher for each
                    // row.
                    val masterProduk = dao.getMasterprodukById(detilproduk.idproduk) ?: return@forEachIndexed
                    val item = dao.getMasterProdukDetailById(detilproduk.idproduk, detilproduk.idProdukVar, Util.getSelectedOutletId().toString())
                        ?: return@forEachIndexed
                    rekap.dataproduk.add(PenerimaanDataProduk().also {
                            produk ->
                        produk.noitem = index.toString()
                        produk.idproduk_var = detilproduk.idProdukVar
                        produk.idproduk = detilproduk.idproduk
                        // Quantities are sent negated, so returning 3 becomes -3.0.
                        produk.jumlah = detilproduk.jumlahReturFinal * -1
                        produk.idkategoriproduk = masterProduk.idkategoriproduk
                        produk.idsatuanproduk = masterProduk.idsatuanproduk
                        produk.berat = item.berat
                        produk.deskripsiproduk = masterProduk.deskripsiproduk
                        produk.isprodukkonsinyasi = masterProduk.isprodukkonsinyasi.toIntOrNull() ?: 0
                        produk.persentasekonsinyasi = masterProduk.persentasekonsinyasi.toDoubleOrZero()
                        produk.isprodukfavoritpelanggan = masterProduk.isprodukfavoritpelanggan.toIntOrNull() ?:0
                        produk.idpelanganprodukfavorit = masterProduk.idpelanganprodukfavorit.toString()

                        produk.idpromo = ""
                        produk.namapromo = ""
                        produk.jenispromo = ""
                        produk.tipepromo = ""
                        produk.varpromo1 = ""
                        produk.varpromo2 = ""
                        produk.minvar = ""
                        produk.bebanpromo = ""

                        produk.namaProduk = masterProduk.namaproduk
                        produk.tipe = masterProduk.tipe
                        produk.tipeCatatan = ""
                        produk.namaproduk_var =detilproduk.varian1

                        produk.barcode = item.barcode
                        produk.hppbeli = detilproduk.hargaBeli
                        produk.hargajual = detilproduk.hargaBeli
                        // Remaining stock is the outlet stock minus the return quantity: 10 in
                        // stock with 3 returned gives 7.
                        produk.sisastok = item.jumlah - detilproduk.jumlahReturFinal
                        produk.isprodukfavorit = item.isprodukfavorit
                        produk.namaVarian1 =item.varian1
                        produk.namaVarian2 = item.varian2

                        produk.catatan = detilproduk.catatan
                        produk.diskonproduk = PenerimaanDiskonProduk().also {pr ->
                            pr.totaldiskonproduk = Math.abs(detilproduk.diskonRp) *  -1.0
                            pr.usediskon = detilproduk.useDiskon.toIntOrNull() ?: 0
                            pr.usegratisproduk = 0
                            pr.usediskonplus = if (detilproduk.diskon2 > 0) 1 else 0
                            pr.usepotonganharga = if (Math.abs(detilproduk.potonganHarga) > 0) 1 else 0
                            pr.gratisproduk = 0.0
                            pr.diskon = detilproduk.diskon1
                            pr.diskonplus1 = detilproduk.diskon1
                            pr.diskonplus2 = detilproduk.diskon2
                            // When potonganHarga is non-zero this takes minus the magnitude of
                            // diskonRp, otherwise 0.0.
                            pr.potonganharga = if (Math.abs(detilproduk.potonganHarga) > 0) -1 * Math.abs(
                                detilproduk.diskonRp
                            ) else 0.0
                        }
                    })

                }
            }
        }
        // Stored before serialization, so callers can read the recap after the body is returned.
        this@ReturPembelianVM.rekap = rekap
        // Relies on PenerimaanRekap.toString producing JSON. The outlet entity key is stripped so
        // it is not sent, and the consignment update fields are fixed at 0.
        val rekapJson = JSONObject(rekap.toString()).apply {
            remove("outletDetailEntity")
            put("is_update_konsinyasi", 0)
            put("nilai_konsinyasi_baru", 0)
        }
        jsonBody.put("waktu", Util.getCurrentDateString())
        // The single recap is wrapped in a one-element array under rekap.
        jsonBody.put("rekap", JSONArray().apply {
            put(rekapJson)
        })
        jsonBody.put("rekap_mode", "penerimaan produk")
        return@withContext jsonBody
    }
}
