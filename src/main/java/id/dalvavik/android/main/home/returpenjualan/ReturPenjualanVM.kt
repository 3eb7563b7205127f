/*
 * Backs a sales-return screen. It fetches the item lines of one past sale, shows those with a
 * quantity still returnable, and lets the user pick lines and adjust return quantities. It then
 * turns the picks into a draft transaction with negative cart lines. The full line list lives in
 * detilPenjualan, and each write of it or of filter rebuilds produkListLiveData, so UI positions
 * refer to the filtered list while edits land on the matching full-list entries. The expected
 * order is: set detilLaporanLiveData, call loadDetilPenjualan, edit with the selection and
 * quantity methods, then call doTukarBarang, which works against the local database on a
 * background coroutine.
 */
package id.dalvavik.android.main.home.returpenjualan

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.penjualan.retur.DataPenjualanResponse
import java.math.BigDecimal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReturPenjualanVM : ViewModel() {
    /**
     * Full line list of the loaded sale. Assigning it, even to itself, rebuilds the filtered list
     * through applyFilter, which sets LiveData.value, so the assignment has to happen on the main
     * thread.
     */
    var detilPenjualan : DetilPenjualanResponse? = null
        set(value) {
            field = value
            applyFilter()
        }

    /**
     * Header of the sale to return. loadDetilPenjualan reads its nopenjualan and returns without a
     * request when it is unset.
     */
    val detilLaporanLiveData = MutableLiveData<DataPenjualanResponse.DataPenjualan.Detillaporan>()

    val mpopScannerRunningLiveData = MutableLiveData<UiState>()
    /**
     * Moves to loading when a request starts and to done afterwards: with an empty message and the
     * true flag on success, or with the error detail text on failure.
     */
    val loadDetilPenjualanState = MutableLiveData<UiState>()
    /**
     * Filtered view shown to the user. The position arguments of invertProdukSelection, decrease
     * and increase index this list, not the full one.
     */
    val produkListLiveData = MutableLiveData<List<DetilPenjualanResponse.Produk>>()
    /**
     * Case-insensitive text matched against the product name and both variant fields. Writing it
     * rebuilds the filtered list.
     */
    var filter: String = ""
        set(value) {
            field = value
            applyFilter()
        }

    /**
     * Keeps lines with sisa above zero whose name or either variant contains the filter, in
     * full-list order; for example, sisa values 2, 0 and 1 yield two rows. With no sale loaded it
     * publishes an empty list rather than keeping the old one.
     */
    private fun applyFilter() {
        val list = mutableListOf<DetilPenjualanResponse.Produk>()
        detilPenjualan?.detilproduk?.filter {
            it.sisa > 0 &&
                    ( it.namaproduk.contains(filter, true) ||
                            it.varian1.contains(filter, true) ||
                            it.varian2.contains(filter, true)
                    )
        }?.let {
            list.addAll(it)
        }

        produkListLiveData.value = list
    }

    fun loadDetilPenjualan() {
        val item = detilLaporanLiveData.value ?: return
        val jsonBody = Util.createJsonPostBody("GET_LAPORAN_PENJUALAN_DETAIL")
        jsonBody.put("nopenjualan", item.nopenjualan)

        loadDetilPenjualanState.value = UiState(UiState.STATE_LOADING, "Loading dartar produk")

        AndroidNetworking.post("https://api.retail-app.example/api_app_laporan.php")
            .addJSONObjectBody(jsonBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsObject(DetilPenjualanResponse::class.java, object: ParsedRequestListener<DetilPenjualanResponse> {
                override fun onResponse(response: DetilPenjualanResponse?) {
                    loadDetilPenjualanState.value = UiState(UiState.STATE_LOAD_DONE, "", true)
                    // Every line starts with its whole remaining quantity as the return amount, so
                    // a line checked without adjustment returns everything still returnable.
                    response?.detilproduk?.forEach {
                        it.jumlahRetur = it.sisa
                    }
                    // Assigning through the setter publishes the filtered list; a null response
                    // clears it.
                    detilPenjualan = response
                    Log.e(javaClass.simpleName, response.toString())
                }

                override fun onError(anError: ANError?) {
                    loadDetilPenjualanState.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    anError?.printStackTrace()
                }

            })
    }

    /**
     * Maps the visible row back to the full list by idproduk plus idproduk_var, flips its checked
     * flag and resets jumlahRetur to sisa in both directions. The return exits the whole method
     * after the first match.
     */
    fun invertProdukSelection(position: Int) {
        produkListLiveData.value?.get(position)?.let { produkSelected ->
            detilPenjualan?.detilproduk?.forEach {
                if (it.idproduk == produkSelected.idproduk && it.idproduk_var == produkSelected.idproduk_var) {
                    it.checked = !it.checked
                    it.jumlahRetur = it.sisa
                    applyFilter()
                    return
                }
            }
        }

    }

    fun decrease(position: Int) {
        produkListLiveData.value?.get(position)?.let { produkSelected ->
            detilPenjualan?.detilproduk?.forEach {
                if (it.idproduk == produkSelected.idproduk && it.idproduk_var == produkSelected.idproduk_var) {
                    // Amounts at or below 1 are left as they are, so a whole quantity of 1 cannot
                    // drop to zero.
                    if (it.jumlahRetur > 1) {
                        // Going through a BigDecimal built from the string form keeps fractional
                        // quantities exact, e.g. 2.3 minus 1 gives 1.3 without a binary-rounding
                        // tail.
                        val bigDecimal = BigDecimal(it.jumlahRetur.toString()).subtract(BigDecimal.valueOf(1))
                        it.jumlahRetur = bigDecimal.toDouble()
                        applyFilter()
                    }
                    return
                }
            }
        }
    }

    fun increase(position: Int) {
        produkListLiveData.value?.get(position)?.let { produkSelected ->
            detilPenjualan?.detilproduk?.forEach {
                if (it.idproduk == produkSelected.idproduk && it.idproduk_var == produkSelected.idproduk_var) {
                    // Steps up by one only while under sisa, then clamps; with sisa 2.5 and
                    // jumlahRetur 2.0 the result is 2.5, not 3.0.
                    if (it.jumlahRetur < it.sisa) {
                        it.jumlahRetur += 1
                        if (it.jumlahRetur > it.sisa) {
                            it.jumlahRetur = it.sisa
                        }
                        applyFilter()
                    }
                    return
                }
            }
        }
    }

    /**
     * Sets every line's checked flag, including lines hidden by the filter or with sisa zero.
     * Deselecting also restores each jumlahRetur to sisa, and nothing happens while no sale is
     * loaded.
     */
    fun selectAll(select: Boolean) {
        detilPenjualan?.let { detil ->
            detil.detilproduk?.forEach {
                it.checked = select
                if (!select) {
                    it.jumlahRetur = it.sisa
                }
            }
            applyFilter()
        }
    }

    /**
     * Runs on GlobalScope, so it does its database work off the main thread and never touches
     * produkListLiveData. It reuses the draft transaction for the current client and outlet, or
     * inserts a new one. It then copies the sale header, writes cart lines and restock, and fills
     * shipping data.
     */
    fun doTukarBarang() {
        GlobalScope.launch {
            var masterOutletId = 0
            // Without an auth record the coroutine stops before any database write.
            val auth = Util.getAuth() ?: return@launch
            Util.getSelectedOutletId().let {
                masterOutletId = it
            }

            var rekap: RekapEntity? = AppDatabase.getInstance()
                .rekapDao()
                .getDraftRekapUiByKlienAndOutletId(auth.idklien, masterOutletId.toString())
            if (rekap == null) {
                rekap = RekapEntity.createNewRekap()
                rekap?.let {
                    AppDatabase.getInstance()
                        .rekapDao()
                        .insert(it)
                }
            }
            this.log("doTukar barang idPelanggan asal:${detilPenjualan?.idpelanggan} namaPelangganAsal:${detilPenjualan?.namapelanggan}")

            val finalRekap = rekap ?: return@launch
            //INIT REKAP
            finalRekap.apply {
                idPelanggan = detilPenjualan?.idpelanggan ?: ""
                namaPelanggan = detilPenjualan?.namapelanggan ?: ""
                emailPelanggan = detilPenjualan?.email ?: ""
                diskonTransaksi1Persen = detilPenjualan?.diskontambahan1 ?: 0.0
                diskonTransaksi2Persen = detilPenjualan?.diskontambahan2 ?: 0.0
                nopenjualan_retur = detilPenjualan?.nopenjualan ?: ""
                // Falls back to norekap when the sale has no nopenjualan.
                catatan = "Retur ex ${detilPenjualan?.nopenjualan ?: detilPenjualan?.norekap}"
                nokontrakpenjualan = ""
                iddropshipper = detilPenjualan?.iddropshipper ?: ""
            }
            // The dropshipper name is filled only when a matching master record exists; otherwise
            // the name already on the draft stays.
            if (finalRekap.iddropshipper.isNotEmpty()) {
                AppDatabase.getInstance()
                    .masterDao()
                    .getMasterDropshipper(finalRekap.iddropshipper)
                    ?.run {
                        finalRekap.apply {
                            namaDropshipper = NAMADROPSHIPPER
                        }
                    }
            }

            // SET PROMO NOTA / FAKTUR
            finalRekap.idpromoinvoice = detilPenjualan?.idpromoinvoice ?: ""
            // A promo id marks the discount as promo-driven even if the promo record is not found
            // locally, in which case jsonPromoInvoice is left as it was.
            if (finalRekap.idpromoinvoice.isNotEmpty()) {
                finalRekap.isDiskonFromPromo = true
                AppDatabase.getInstance()
                    .masterDao()
                    .getPromoInvoiceById(finalRekap.idpromoinvoice)
                    ?.let {
                        finalRekap.jsonPromoInvoice = it.toString()
                    }
            }

            // The header is saved before the cart lines, which reference finalRekap.id.
            finalRekap.update()

            //INIT CART
            val invertedCartList = mutableListOf<Cart>()
            detilPenjualan?.detilproduk?.forEach { produk ->
                if (!produk.checked) return@forEach
                val cart = Cart(masterOutletId.toLong())
                cart.apply {
                    idRekap = finalRekap.id
                    // A negative quantity marks the line as returned goods, e.g. a return of 2
                    // becomes -2.
                    jumlah = produk.jumlahRetur * -1
                    idProduk = produk.idproduk
                    idProdukVarian = produk.idproduk_var

                    isUseCatatan = produk.catatan.isNotEmpty()
                    catatan = produk.catatan

                    diskonPlus1 = produk.diskon1
                    diskonPlus2 = produk.diskon2
                    jenisDiskon = produk.getJenisDiskon()
                    // Type 1 puts diskon1 into diskonSatuan, type 2 puts getDiskonRp into
                    // potonganHarga, and any other type leaves both at zero.
                    diskonSatuan = if (produk.getJenisDiskon() == 1) {
                        produk.diskon1
                    } else {
                        0.0
                    }
                    potonganHarga = if (produk.getJenisDiskon() == 2) {
                        produk.getDiskonRp()
                    } else {
                        0.0
                    }
                    hargaJualFinal = produk.hargajual
                }
                val daoMaster = AppDatabase.getInstance().masterDao()
                daoMaster.getMasterProdukDetailById(produk.idproduk, produk.idproduk_var, masterOutletId.toString())?.let {  produkDetail ->
                    if (produkDetail.tipe == "0") { //if produk tipe barang
                        // The returned amount goes back into the outlet's stock record at once,
                        // before the cart is inserted, e.g. jumlah 10 with a return of 2 becomes
                        // 12.
                        produkDetail.jumlah+= produk.jumlahRetur
                        daoMaster.updateMasterProdukDetail(produkDetail)
                    }
                }

                cart.idpromoproduk = produk.idpromoproduk
                if (cart.idpromoproduk.isNotEmpty()) {
                    cart.isDiskonFromPromo = true
                    daoMaster
                        .getPromoProdukById(cart.idpromoproduk)
                        ?.let {
                            cart.jsonPromoProduk = it.toString()
                        }
                }
                invertedCartList.add(cart)
            }
            // Cart lines are inserted in one batch, which is skipped when no line is checked; the
            // header has already been saved in that case.
            if (!invertedCartList.isEmpty()) {
                AppDatabase.getInstance()
                    .cartDao()
                    .insertAll(invertedCartList)
            }

            //INIT ONGKIR
            val ongkir = AppDatabase.getInstance()
                .ongkirDao()
                .getOngkirByIdrekap(finalRekap.id) ?: OngkirEntity()

            // Shipping data is prefilled only when the customer id is neither blank nor "1";
            // otherwise the whole block is skipped and no ongkir row is written.
            if (!finalRekap.idPelanggan.isBlank() && finalRekap.idPelanggan != "1") {
                AppDatabase.getInstance()
                    .masterDao()
                    .getMasterPelanggan((detilPenjualan?.idpelanggan ?: -1).toString())
                    ?.let { pelanggan ->
                        ongkir.apply {
                            namapenerima = pelanggan.namapelanggan
                            alamatpenerima = pelanggan.alamat
                            telepon = pelanggan.hp1
                            // hp2 is appended only when both numbers exist, e.g. hp1 A and hp2 B
                            // give "A - B".
                            if (pelanggan.hp1.isNotEmpty() && pelanggan.hp2.isNotEmpty())
                                telepon += " - ${pelanggan.hp2}"
                            kodepos = pelanggan.kodepos
                            propinsi = pelanggan.propinsi
                            kecamatan = pelanggan.kecamatan
                            kota = pelanggan.kota
                            idRekap = finalRekap.id
                        }
                        if (!ongkir.kecamatan.isBlank()) {
                            // City and province are wrapped in % so the lookup can match them as
                            // substrings. Ids that are not numeric become 0.
                            AppDatabase.getInstance()
                                .masterDao()
                                .getKecamatanByName(
                                    ongkir.kecamatan,
                                    "%${ongkir.kota}%",
                                    "%${ongkir.propinsi}%"
                                )
                                ?.run {
                                    ongkir.apply {
                                        idkecamatan_ongkir = idkecamatan.toIntOrNull() ?: 0
                                        idkota_ongkir = idkota.toIntOrNull() ?: 0
                                        idpropinsi_ongkir = idpropinsi.toIntOrNull() ?: 0
                                    }
                                }
                        }
                        // The fee is reset, and a status of 2 is moved to 3 with its weight
                        // cleared; other status values are kept.
                        ongkir.nominalBiaya = 0.0
                        if (ongkir.status == 2) {
                            ongkir.status = 3
                            ongkir.calculatedBerat = 0.0
                        }
                        // Runs only when the customer record is found.
                        AppDatabase.getInstance()
                            .ongkirDao()
                            .insert(ongkir)
                    }
            }
        }
    }

    /**
     * Copies only jumlahRetur and catatan from the edited item onto the stored one; the checked
     * flag and all other fields of the argument are ignored. When no sale is loaded, the final
     * assignment still runs and publishes an empty list.
     */
    fun saveProduk(produk: DetilPenjualanResponse.Produk) {
        detilPenjualan?.apply {
            this.detilproduk?.let { list ->
                for (produkSaya in list) {
                    // Like the other handlers this matches on idproduk plus idproduk_var, and only the
                    // first match is updated.
                    if (produkSaya.idproduk == produk.idproduk && produkSaya.idproduk_var == produk.idproduk_var) {
                        produkSaya.jumlahRetur = produk.jumlahRetur
                        produkSaya.catatan = produk.catatan
                        break
                    }
                }
            }
        }
        // re-assign so the setter refreshes the filtered list
        detilPenjualan = detilPenjualan

    }
}
