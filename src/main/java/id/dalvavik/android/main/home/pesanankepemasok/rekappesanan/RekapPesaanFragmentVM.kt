/*
 * Loads the detail of one purchase order from a server and turns it into a receipt draft. Setting
 * pesananSimple starts the request, and the parsed response is kept in pesananDetilResponse. Items
 * that still have a remaining quantity start out selected, and a filtered view of them is
 * published through filteredListLiveData. The selection and quantity methods find an item by
 * idprodukVar, change it in place in the full response, then re-run the filter.
 * convertToRekapPenerimaan combines the response with local outlet and master-product rows into a
 * PenerimaanRekap, which simpanUntukEditPesanan stores as a draft, while batalkanPesanan sends a
 * cancel request; conversion returns null until an order is set and its load has returned.
 */
package id.dalvavik.android.main.home.pesanankepemasok.rekappesanan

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
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanDiskonProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanOngkir
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekapEntity
import id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan.DataPesananSimple

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapPesaanFragmentVM: ViewModel() {
    /**
     * Holds the last parsed response and stays null until the first load returns. Filtering,
     * selection and conversion all read it, and the mutators change its detilproduk items in
     * place.
     */
    var pesananDetilResponse: PesananDetilResponse? = null
    /**
     * Setting a non-null value starts a new load at once. Setting null keeps the previous response
     * and list.
     */
    var pesananSimple: DataPesananSimple? = null
        set(newValue) {
            field = newValue
            if(newValue != null) {
                loadDataPesanan()
            }
        }
    /**
     * Carries the detail request state: loading first, then done with either the server message
     * and success flag or the error detail.
     */
    val penerimaanDetailState = MutableLiveData<UiState>()
    /**
     * Holds the response items that match filter. Positions passed in by the UI index into this
     * list, not into detilproduk.
     */
    val filteredListLiveData = MutableLiveData<List<DetilprodukPesanan>>()
    /**
     * The empty string matches every item, because contains with an empty needle is true.
     */
    var filter  = ""
    /**
     * When true, simpanUntukEditPesanan clears the contract number of the saved rekap.
     */
    var isCopyTransaksi = false

    /**
     * Does nothing when no order is selected.
     */
    fun loadDataPesanan() {
        if(pesananSimple != null) {
            penerimaanDetailState.value = UiState(UiState.STATE_LOADING)
            val body = Util.createJsonPostBody("GET_LAPORAN_PESANANPEMBELIAN_DETAIL")
            body.apply {
                // A failing put is only printed, and the request is still sent with whatever
                // fields were set.
                try {
                    put("idoutlet", Util.selectedOutletId)
                    put("nokontrakpembelian", pesananSimple?.nomorKontrak)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            AndroidNetworking.post("https://api.tokoku.example/api_app_laporanpenerimaan.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setTag(javaClass.simpleName)
                .addJSONObjectBody(body)
                .build().getAsObject(PesananDetilResponse::class.java, object : ParsedRequestListener<PesananDetilResponse> {
                    override fun onError(anError: ANError?) {
                        // The error detail becomes the message. The stored response is left as it
                        // was, so the list keeps its previous items.
                        penerimaanDetailState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: PesananDetilResponse?) {
                        penerimaanDetailState.value =
                        UiState(
                            UiState.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                        // A null response clears the stored one, so the filter that follows posts
                        // an empty list.
                        pesananDetilResponse = response
                        response?.let { it ->
                            for(pesanan in it.detilproduk) {
                                // An item with sisa 0.0 starts unselected and any other item
                                // starts selected. Its final quantity starts at the full
                                // remainder, so sisa 5.0 gives jumlahFinal 5.0.
                                pesanan.selected = if(pesanan.sisa == 0.0) false else true
                                pesanan.jumlahFinal = pesanan.sisa
                            }
                        }
                        applyFilter()
                    }
                })
        }
    }

    /**
     * Runs on a background dispatcher and publishes with postValue. The main thread sees the new
     * list later, so filteredListLiveData.value can still hold the old list right after this
     * returns.
     */
    fun applyFilter() {
        viewModelScope.launch(Dispatchers.Default) {
            val filtereds = ArrayList<DetilprodukPesanan>()
            pesananDetilResponse?.let {
                for(pesanan in it.detilproduk) {
                    // Matches the name or either variant name, ignoring case. For example, filter
                    // "merah" keeps an item whose varian1 is "Merah".
                    if(pesanan.namaproduk.contains(filter, true) ||
                            pesanan.varian1.contains(filter, true) ||
                            pesanan.varian2.contains(filter, true)) {
                        filtereds.add(pesanan)
                    }
                }
            }
            log(this, "Filtering... filter:$filter resultSize:${filtereds.size}")
            // The posted list holds the same objects as the response, so later in-place changes
            // appear in it as well.
            filteredListLiveData.postValue(filtereds)
        }
    }

    /**
     * Re-applies the starting rule, selecting every item with a remainder above zero. It leaves
     * jumlahFinal as it is.
     */
    fun selectAll () {
        pesananDetilResponse?.let {
            for(pesanan in it.detilproduk) {
                pesanan.selected = if(pesanan.sisa == 0.0) false else true
            }
        }
        applyFilter()
    }

    fun deSelectAll () {
        pesananDetilResponse?.let {
            for(pesanan in it.detilproduk) {
                pesanan.selected = false
            }
        }
        applyFilter()
    }

    /**
     * Maps the filtered position to an item by idprodukVar and flips only the first matching item
     * in the full response. A position outside the filtered list throws on the list access.
     */
    fun invertSelection(position: Int) {
        filteredListLiveData.value?.let {
            val target = it[position]
            pesananDetilResponse?.let { pesananDetailRes ->
                for(pesanan in pesananDetailRes.detilproduk) {
                    if(pesanan.idprodukVar == target.idprodukVar) {
                        pesanan.selected = !pesanan.selected
                        applyFilter()
                        return
                    }
                }
            }
        }
    }

    /**
     * Lowers the final quantity by one and clamps it at zero, so 0.5 becomes -0.5 and then 0.0.
     */
    fun decrement(position: Int) {
        filteredListLiveData.value?.let {
            val target = it[position]
            pesananDetilResponse?.let { pesananDetailRes ->
                for(pesanan in pesananDetailRes.detilproduk) {
                    if(pesanan.idprodukVar == target.idprodukVar) {
                        pesanan.jumlahFinal--
                        if(pesanan.jumlahFinal < 0) pesanan.jumlahFinal  = 0.0
                        applyFilter()
                        return
                    }
                }
            }
        }
    }

    /**
     * Raises the final quantity by one but never past sisa. With sisa 3.5 and jumlahFinal 3.0 the
     * result is 4.0, which is clamped to 3.5.
     */
    fun increment(position: Int) {
        filteredListLiveData.value?.let {
            val target = it[position]
            pesananDetilResponse?.let { pesananDetailRes ->
                for(pesanan in pesananDetailRes.detilproduk) {
                    if(pesanan.idprodukVar == target.idprodukVar) {
                        pesanan.jumlahFinal++
                        if(pesanan.jumlahFinal > pesanan.sisa) pesanan.jumlahFinal  = pesanan.sisa
                        applyFilter()
                        return
                    }
                }
            }
        }
    }

    /**
     * Copies the quantity and note from an edited copy onto the matching response item. Unlike
     * increment and decrement, this does not clamp against sisa or zero.
     */
    fun jumlahDanCatatanProduk(produk: DetilprodukPesanan) {
        pesananDetilResponse?.let { pesananDetailRes ->
            for(pesanan in pesananDetailRes.detilproduk) {
                if(pesanan.idprodukVar == produk.idprodukVar) {
                    pesanan.jumlahFinal = produk.jumlahFinal
                    pesanan.catatan = produk.catatan
                    applyFilter()
                    return
                }
            }
        }
    }


    /**
     * Returns null when the outlet row is missing locally, when no order is selected or when no
     * response has loaded. With isForEdit false, only selected items are included, using
     * jumlahFinal; with true, every item is included with its ordered jumlah.
     */
    suspend fun convertToRekapPenerimaan(isForEdit: Boolean = false): PenerimaanRekap? {
        return withContext(Dispatchers.Default) {
            val outlet = AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())
                ?: return@withContext null
            pesananSimple?.let { pesananS ->
                pesananDetilResponse?.let { pesananDetilRes ->
                    PenerimaanRekap(outlet).apply {
                        // A non-numeric flag from the server falls back to 0.
                        usediskonperinvoice = pesananDetilRes.usediskontambahan.toIntOrNull() ?: 0
                        // The second invoice-level discount counts as used only when its value is
                        // above zero.
                        usediskonplusperinvoice = if(pesananDetilRes.diskontambahan2 > 0.0) 1 else 0
                        diskonperinvoicediskon = pesananDetilRes.diskontambahan1
                        // Takes diskontambahan1, the same value as diskonperinvoicediskon.
                        diskonperinvoicediskonplus1 = pesananDetilRes.diskontambahan1
                        diskonperinvoicediskonplus2 = pesananDetilRes.diskontambahan2
                        nopenjualan_retur = ""
                        useongkir = pesananDetilRes.useongkir.toIntOrNull() ?: 0
                        // Each conversion generates a new receipt number with the PC prefix.
                        norekap = Util.generateInvoice("PC")
                        idoutlet = Util.selectedOutletId.toString()
                        tanggal = Util.getCurrentDateString()
                        idpelanggan = pesananDetilRes.idpemasok
                        namapelanggan = pesananDetilRes.namapemasok
                        idsales = ""
                        namaSales = ""
                        tipepenjualan = 0
                        noshareproduk = ""
                        kurs = "1"
                        idsatuanharga = Util.auth?.idsatuanharga.toString()
                        isdiffrate = ""
                        subtotal = pesananDetilRes.subtotal.toRupiah()
                        totaldiskonmanualperproduk = pesananDetilRes.getTotalDiskonProduk().toRupiah().toString()
                        totaldiskondaripromo = "0"
                        useservis = 0
                        biayaservis = 0.0
                        serviswithtax = 0
                        totalservis = 0.0
                        totalongkir = pesananDetilRes.totalongkir
                        persentasepajak = pesananDetilRes.persentasepajak
                        usedonasi = 0
                        totaldonasi = 0.0
                        // grandtotal and totalpembayaran both take the order grand total, which is
                        // why kembalian and sisa are zero.
                        grandtotal = pesananDetilRes.getGrandTotal().toDouble()
                        totalpembayaran = pesananDetilRes.getGrandTotal().toDouble()
                        kembalian = 0.0
                        sisa = 0.0
                        catatan = pesananDetilRes.catatan
                        idpengguna = Util.auth?.idpengguna.toString()
                        // Tax is used only when both the computed tax amount and the percentage
                        // are above zero. Otherwise totaltax is 0.0 and usetax is 0.
                        usePajak = pesananDetilRes.getPajakRp().toDouble() > 0.0 && pesananDetilRes.persentasepajak > 0.0
                        totaltax = if(!usePajak) 0.0 else pesananDetilRes.getPajakRp().toDouble()
                        totallainlain = 0.0
                        usetax = if(usePajak) 1 else 0
                        action = 0
                        namakontrak = pesananDetilRes.namakontrak
                        nokontrakpenjualan = pesananS.nomorKontrak
                        rekap_mode = "kasir"
                        nosuratjalan = ""

                            //create ongkir
                            ongkir = PenerimaanOngkir().apply {
                                total = pesananDetilRes.totalongkir
                            }

                            //buat pembayaran
                            pembayaran = ArrayList()


                            totaldiskontambahan = pesananDetilRes.getDiskonTransaksiRp()
                            //buat produk detil
                            val produks = ArrayList<PenerimaanDataProduk>()
                            // nomor counts only the items that are added, so line numbers stay
                            // consecutive. For example, items that are selected, unselected and
                            // selected are numbered 1 and 2.
                            var nomor = 0
                            if(!isForEdit) {
                                for (pesananDetail in pesananDetilRes.detilproduk) {
                                    if(!pesananDetail.selected) continue
                                    nomor++
                                    produks.add(buatPenerimaanDataProduk(nomor, pesananDetail))
                                }
                            }else {
                                for (pesananDetail in pesananDetilRes.detilproduk) {
                                    nomor++
                                    produks.add(buatPenerimaanDataProduk(nomor, pesananDetail, true))
                                }
                            }
                            dataproduk = produks
                    }
                }
            }
        }
    }

    /**
     * Builds one receipt line from an order item plus its master product and outlet-specific
     * detail rows. Both lookups must find a row; otherwise every field, hargabeli and isused
     * included, keeps its default.
     */
    private suspend fun buatPenerimaanDataProduk(nomor: Int, produkPesanan: DetilprodukPesanan, isForEdit: Boolean = false): PenerimaanDataProduk {
        return withContext(Dispatchers.Default) {
            PenerimaanDataProduk().apply {
                    val masterprodukDao = AppDatabase.getInstance().masterDao()
                    // an unknown product yields an empty entry
                    val masterProduk = masterprodukDao.getMasterprodukById(produkPesanan.idproduk) ?: return@apply
                    val detailProduk = masterprodukDao.getMasterProdukDetailById(
                        produkPesanan.idproduk,
                        produkPesanan.idprodukVar,
                        Util.selectedOutletId.toString()
                    ) ?: return@apply
                    namaProduk = produkPesanan.namaproduk
                    useCatatan = produkPesanan.catatan.length > 0
                    catatan = produkPesanan.catatan
                    tipeCatatan = "2"
                    namaVarian1 = produkPesanan.varian1
                    namaVarian2 = produkPesanan.varian2
                    namaproduk_var = produkPesanan.varian1
                    noitem = nomor.toString()
                    idproduk_var = produkPesanan.idprodukVar
                    idproduk = produkPesanan.idproduk
                    // For an edit the originally ordered jumlah is used; otherwise it is the
                    // quantity chosen on screen.
                    jumlah = if(!isForEdit) produkPesanan.jumlahFinal else produkPesanan.jumlah
                    jumlahKirim = produkPesanan.jumlahkirim
                    idkategoriproduk = masterProduk.idkategoriproduk
                    idsatuanproduk = masterProduk.idsatuanproduk
                    berat =  detailProduk.berat
                    deskripsiproduk = masterProduk.deskripsiproduk
                    isprodukkonsinyasi = masterProduk.isprodukkonsinyasi.toIntOrNull() ?: 0
                    persentasekonsinyasi = masterProduk.persentasekonsinyasi.toDoubleOrZero()
                    isprodukfavoritpelanggan = masterProduk.isprodukfavoritpelanggan.toIntOrNull() ?:0
                    idpelanganprodukfavorit = masterProduk.idpelanganprodukfavorit.toString()
                    idpromo = ""
                    namapromo = ""
                    jenispromo = ""
                    tipepromo = ""
                    varpromo1 = ""
                    varpromo2 = ""
                    minvar = ""
                    bebanpromo = ""
                    tipe = masterProduk.tipe
                    barcode = detailProduk.barcode
                    hppbeli = produkPesanan.hargabeli
                    // The selling price is set equal to the purchase price.
                    hargajual = hppbeli
                    // Gives the stock after receiving: the chosen quantity plus the local stock,
                    // so 4.0 and 10.0 give 14.0.
                    sisastok = produkPesanan.jumlahFinal + detailProduk.jumlah
                    isprodukfavorit = detailProduk.isprodukfavorit
                    //create diskon produk
                    diskonproduk = PenerimaanDiskonProduk().apply {
                        usediskon = produkPesanan.usediskon.toIntOrNull() ?:0
                        diskon = produkPesanan.diskon1
                        // Each enabled flag below overwrites tipeDiskon, so the last one wins.
                        // With all three set the result is 4.
                        if(usediskon == 1) tipeDiskon = 1
                        usepotonganharga = produkPesanan.usepotonganharga.toIntOrNull() ?:0
                        potonganharga = produkPesanan.diskonRp
                        if(usepotonganharga == 1) tipeDiskon = 2
                        usegratisproduk = 0
                        gratisproduk = 0.0
                        usediskonplus = if (produkPesanan.diskon2 > 0.0 ) 1 else 0
                        diskonplus1 = produkPesanan.diskon1
                        diskonplus2 = produkPesanan.diskon2
                        if(usediskonplus == 1) tipeDiskon =  4
                        totaldiskonproduk = produkPesanan.diskonRp
                    }
                hargabeli = produkPesanan.hargabeli
                isused  = produkPesanan.isused
            }
        }
    }

    /**
     * First deletes every draft for the outlet. It then stores the rekap, serialized with
     * toString, under a newly created entity. The rekap takes the entity id and a new PC number,
     * which also becomes trxId.
     */
    suspend fun simpanUntukEditPesanan(penerimaanRekap: PenerimaanRekap) {
        withContext(Dispatchers.Default) {
            AppDatabase.getInstance().penerimaanDao().let { penerimaanDao ->
                penerimaanDao.deletAllDraftEntity(penerimaanRekap.idoutlet)
                val entity = PenerimaanRekapEntity.createNewRekapEntity(2)
                penerimaanRekap.id = entity.id
                if(isCopyTransaksi) penerimaanRekap.nokontrakpenjualan = ""
                penerimaanRekap.norekap = Util.generateInvoice("PC")
                entity.jsonRekap = penerimaanRekap.toString()
                entity.trxId = penerimaanRekap.norekap
                penerimaanDao.update(entity)
                log(this, "simpan rekap untuk edit. produk:${penerimaanRekap.dataproduk}")
            }
        }
    }

    /**
     * Carries the cancel request state, following the same loading and done pattern as
     * penerimaanDetailState.
     */
    val batalPesananState = MutableLiveData<UiState>()
    /**
     * Does nothing when no order is selected. Otherwise it sends the order contract number as
     * nopesananpembelian.
     */
    fun batalkanPesanan() {
        pesananSimple?.let { dataPesananSimple ->
        batalPesananState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("BATAL_PESANANPEMBELIAN")
        body.put("nopesananpembelian", dataPesananSimple.nomorKontrak)

        // Runs at high priority and, unlike the detail load, sets no request tag.
        AndroidNetworking.post("https://api.tokoku.example/api_app_laporanpenerimaan.php")
                .addJSONObjectBody(body)
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .build()
                .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                    override fun onError(anError: ANError?) {
                        batalPesananState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: BaseApiResponse?) {
                        batalPesananState.value = UiState(UiState.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false)
                    }

                })
        }
    }

}
