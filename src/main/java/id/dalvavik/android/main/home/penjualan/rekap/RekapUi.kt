/*
 * Computes a sales recap's money totals (items, subtotal, discounts, service, tax, shipping,
 * payments, change) and edits its cart, stock and promo state. Each total has two forms: one reads
 * the database-backed carts list, and the other takes a CartUi list passed in. Discounts feed
 * service, and both feed tax, so all three must be computed in that order. Tax and service read
 * only the first outlet detail, and promo results are written into the discount percentage fields
 * that the totals read. Cart removal puts physical stock back before deleting rows, and promo
 * loading runs on Dispatchers.Default.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import com.google.gson.Gson
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPengguna
import id.dalvavik.android.common.database.MasterPromoInvoice
import id.dalvavik.android.common.database.MasterPromoInvoiceSyaratPromo
import id.dalvavik.android.common.database.MasterPromoProduk
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends RekapEntity, whose fields (discount percentages, flags, ids, nopenjualan_retur) drive
 * every calculation here; the lists below must be filled before any total is read.
 */
class RekapUi : RekapEntity() {

    // menyimpan daftar cartUi
    var cartUiList = mutableListOf<CartUi>()

    /**
     * Cart rows that all parameterless totals and the stock-restoring deletions iterate.
     */
    var carts: MutableList<Cart> = mutableListOf()
    var sales: List<MasterPengguna> = mutableListOf()
    /**
     * Only the first element is ever read, by getNominalOngkir; hapusOngkir zeroes every element.
     */
    var ongkirs: List<OngkirEntity> = mutableListOf()
    /**
     * Only index 0 is used, for service percent, tax settings, rounding and charge percent; an
     * empty list turns service and tax off.
     */
    var outletDetails: List<OutletDetailEntity> = mutableListOf()

    /**
     * Payments whose nominal values make up total paid and whose biayacharge values are added to
     * the grand total as other costs.
     */
    var pembayaranList: List<PembayaranEntity> = mutableListOf()

    /** Daftar syarat promo Invoice yang mungkin, untuk menerapkan promo invoice ini, jumlah belanja harus lebih atau sama dengan nominal di syarat promo ini */
    var syaratsPromo = mutableListOf<MasterPromoInvoiceSyaratPromo>()

    val jumlahItem: Double @JvmName("jumlahItemValue") get() = getJumlahItem()
    val subTotal: Double @JvmName("subTotalValue") get() = getSubTotal()
    val grandTotal: Double @JvmName("grandTotalValue") get() = getGrandTotal()
    val totalDiskonProduk: Double @JvmName("totalDiskonProdukValue") get() = getTotalDiskonProduk()
    val nilaiDiskonTransaksiRp: Double @JvmName("nilaiDiskonTransaksiRpValue") get() = getNilaiDiskonTransaksiRp()
    val nominalOngkir: Double @JvmName("nominalOngkirValue") get() = getNominalOngkir()
    val servicePersen: Double @JvmName("servicePersenValue") get() = getServicePersen()
    val serviceRp: Double @JvmName("serviceRpValue") get() = getServiceRp()
    val pajakPersen: Double @JvmName("pajakPersenValue") get() = getPajakPersen()
    val pajakRp: Double @JvmName("pajakRpValue") get() = getPajakRp()
    val totalPembayaran: Double @JvmName("totalPembayaranValue") get() = getTotalPembayaran()
    val sisaBayar: Double @JvmName("sisaBayarValue") get() = getSisaBayar()
    val kembalian: Double @JvmName("kembalianValue") get() = getKembalian()
    val totalBerat: Double @JvmName("totalBeratValue") get() = getTotalBerat()
    val promoInvoiceObject: MasterPromoInvoice? @JvmName("promoInvoiceObjectValue") get() = getPromoInvoiceObject()

    /** Reason typed for the transaction discount in the tablet's discount dialog. */
    var alasanDiskonTransaksi = ""

    /** The lines of cartUiList that belong to this rekap. */
    fun getCartListFromRekap(cartUiList: List<CartUi>): List<CartUi> = cartUiList.filter { it.idRekap == id }

    /**
     * Absolute quantities are summed, so return lines (negative jumlah) still count as items: 2
     * sold plus -1 returned gives 3.
     */
    fun getJumlahItem(): Double {
        var jumlahItem = 0.0
        carts.forEach {
            jumlahItem += abs(it.jumlah)
        }
        return jumlahItem.toRupiah() // dibulat-kan
    }

    fun getJumlahItem(cartList: List<CartUi>): Double {
        // Replaces the shared cartUiList with the given list as a side effect, which
        // getNilaiPenjualanMinimum later reads.
        cartUiList.clear()
        cartUiList.addAll(cartList)

        var jumlahItem = 0.0
        cartList.forEach {
            jumlahItem += abs(it.jumlah)
        }
        return jumlahItem.toRupiah()
    }

    fun getSubTotal(): Double {
        var subTotal = 0.0
        carts.forEach {
            subTotal += it.subTotal
        }
        return subTotal.toRupiah()
    }

    fun getSubTotal(cartUiList: List<CartUi>): Double {
        var subTotal = 0.0
        cartUiList.forEach {
            subTotal += it.subTotal
        }
        return subTotal.toRupiah()
    }

    fun getGrandTotal(): Double {
        // Net of product and transaction discounts; service is left out for a return recap, then
        // tax, shipping and payment charges are added, and the result is rounded once.
        var grandTotal = getSubTotal() - getTotalDiskonProduk() - getNilaiDiskonTransaksiRp()
        grandTotal = if (nopenjualan_retur.isNotEmpty()) grandTotal else grandTotal + getServiceRp()
        grandTotal += getPajakRp()
        grandTotal += getNominalOngkir()
        grandTotal += getTotalLainLain()
        return grandTotal.toRupiah()
    }

    /**
     * Same order as getGrandTotal, but item-based figures come from the given list, while shipping
     * and other costs still come from ongkirs and pembayaranList.
     */
    fun getGrandTotal(cartUiList:List<CartUi>): Double {
        var grandTotal = getSubTotal(cartUiList) - getTotalDiskonProduk(cartUiList) - getNilaiDiskonTransaksiRp(cartUiList)
        grandTotal = if (nopenjualan_retur.isNotEmpty()) grandTotal else grandTotal + getServiceRp(cartUiList)
        grandTotal += getPajakRp(cartUiList)
        grandTotal += getNominalOngkir()
        grandTotal += getTotalLainLain()
        return grandTotal.toRupiah()
    }

    /** Grand total tanpa getTotalLainLain() */
    fun getGrandTotalTanpaLain2(): Double {
        // Unlike getGrandTotal, this adds service without checking nopenjualan_retur (getServiceRp
        // itself yields 0 before rounding on a return), leaves out payment charges and returns the
        // sum unrounded.
        var grandTotal = getSubTotal() - getTotalDiskonProduk() - getNilaiDiskonTransaksiRp()
        grandTotal += getServiceRp()
        grandTotal += getPajakRp()
        grandTotal += getNominalOngkir()
        return grandTotal
    }

    /**
     * Plain sum of per-line diskonRp without rounding.
     */
    fun getTotalDiskonProduk(): Double {
        var totalDiskon = 0.0
        carts.forEach { totalDiskon += it.diskonRp }
        return totalDiskon
    }

    fun getTotalDiskonProduk(cartUiList:List<CartUi>): Double {
        var totalDiskon = 0.0
        cartUiList.forEach { totalDiskon += it.diskonRp }
        return totalDiskon
    }

    /** Nilai diskon yg dihitung per rekap */
    fun getNilaiDiskonTransaksiRp(): Double {
        // With no first percentage, no transaction discount exists even if diskonTransaksi2Persen
        // is set.
        if (diskonTransaksi1Persen == 0.0) return 0.0

        var nilaiDiskon = 0.0
        val subTotal = getSubTotal() - getTotalDiskonProduk()

        if (diskonTransaksi1Persen > 0.0  &&  abs(subTotal) > 0.0) {
            // Cascading discount: subtotal 100000, 10% then 5% gives 10000 + (90000 × 5 / 100) =
            // 14500.
            nilaiDiskon = diskonTransaksi1Persen * subTotal / 100
        }
        if (diskonTransaksi2Persen > 0.0  &&  abs(subTotal) > 0.0) {
            nilaiDiskon += (subTotal - nilaiDiskon) * diskonTransaksi2Persen / 100
        }

        // Pembulatan diskon dari promo
        val promoInvoice = promoInvoiceObject
        if (promoInvoice != null) {
            // Rounding works on the magnitude and then restores the sign, so a negative (return)
            // discount rounds the same way as a positive one.
            var nominal = abs(nilaiDiskon)
            if (isDiskonFromPromo  &&  nominal > 0.0) {
                // 2	Pembulatan ke atas
                if (promoInvoice.tipepembulatan == 2)
                    // Ceiling: 14500.4 becomes 14501. Other tipepembulatan values leave the
                    // nominal unrounded.
                    nominal = ceil(nominal)
                // 3	Pembulatan ke bawah
                else if (promoInvoice.tipepembulatan == 3)
                    // Floor: 14500.6 becomes 14500.
                    nominal = floor(nominal)

                if (nilaiDiskon < 0.0) nominal *= -1.0
                nilaiDiskon = nominal
            }
        }

        return nilaiDiskon.toRupiah()
    }

    /** Nilai diskon yg dihitung per rekap */
    fun getNilaiDiskonTransaksiRp(cartUiList: List<CartUi>): Double {
        // Mirrors the parameterless version exactly, with the base taken from the given CartUi
        // list; both versions must change together.
        if (diskonTransaksi1Persen == 0.0) return 0.0

        var nilaiDiskon = 0.0
        val subTotal = getSubTotal(cartUiList) - getTotalDiskonProduk(cartUiList)

        if (diskonTransaksi1Persen > 0.0  &&  abs(subTotal) > 0.0) {
            nilaiDiskon = diskonTransaksi1Persen * subTotal / 100
        }
        if (diskonTransaksi2Persen > 0.0  &&  abs(subTotal) > 0.0) {
            nilaiDiskon += (subTotal - nilaiDiskon) * diskonTransaksi2Persen / 100
        }

        // Pembulatan diskon dari promo
        val promoInvoice = promoInvoiceObject
        if (promoInvoice != null) {
            var nominal = abs(nilaiDiskon)
            if (isDiskonFromPromo  &&  nominal > 0.0) {
                // 2	Pembulatan ke atas
                if (promoInvoice.tipepembulatan == 2)
                    nominal = ceil(nominal)
                // 3	Pembulatan ke bawah
                else if (promoInvoice.tipepembulatan == 3)
                    nominal = floor(nominal)

                if (nilaiDiskon < 0.0) nominal *= -1.0
                nilaiDiskon = nominal
            }
        }

        return nilaiDiskon.toRupiah()
    }

    fun getNominalOngkir(): Double {
        // Uses the first shipping entry's nominalBiaya. There is no shipping when the list is
        // empty.
        return if (ongkirs.isNotEmpty()) ongkirs[0].nominalBiaya else 0.0
    }

    fun getServicePersen(): Double {
        return if (outletDetails.isNotEmpty()) {
            val sp = toDoubleOrZero(outletDetails[0].BIAYASERVIS)
            sp
        }
        else 0.0
    }
    fun getServiceRp(): Double {
        var servicerp = 0.0
        // Service applies only when enabled, when the percentage is positive and when this is not
        // a return recap.
        if (useService  &&  getServicePersen() > 0.0  &&  nopenjualan_retur.isEmpty()) {
            // Base is the subtotal after both discounts: 10% of 85500 gives 8550.
            val factor = getServicePersen() * ( getSubTotal() - getTotalDiskonProduk() - getNilaiDiskonTransaksiRp() )
            if (abs(factor) > 0.0) servicerp = factor / 100
        }

        if (outletDetails.isNotEmpty()) {
            val outletDetail = outletDetails[0]
            // The outlet's rounding rule is applied before the rupiah rounding, including when
            // servicerp is 0.
            val servicerpStr = outletDetail.bulatkanPajakOrService(servicerp)
            return servicerpStr.toRupiah()
        }
        return servicerp.toRupiah()
    }
    /**
     * List-based twin of getServiceRp; its base uses the list overloads of subtotal and discounts.
     */
    fun getServiceRp(cartUiList: List<CartUi>): Double {
        var servicerp = 0.0
        if (useService  &&  getServicePersen() > 0.0  &&  nopenjualan_retur.isEmpty()) {
            val subTotal = getSubTotal(cartUiList) - getTotalDiskonProduk(cartUiList) - getNilaiDiskonTransaksiRp(cartUiList)
            val factor = getServicePersen() * subTotal
            if (abs(factor) > 0.0) servicerp = factor / 100
        }

        if (outletDetails.isNotEmpty()) {
            val outletDetail = outletDetails[0]
            val servicerpStr = outletDetail.bulatkanPajakOrService(servicerp)
            return servicerpStr.toRupiah()
        }
        return servicerp.toRupiah()
    }

    fun getPajakPersen(): Double {
        // The tax percentage is 0 unless usePajak is set, so getPajakRp can have USETAX on and
        // still yield 0.
        return if (usePajak && outletDetails.isNotEmpty()) {
            val ppn = toDoubleOrZero(outletDetails[0].PERSENTASEPAJAK)
            ppn
        }
        else 0.0
    }
    fun getPajakRp(): Double {
        var pajakrp = 0.0
        if (outletDetails.isNotEmpty()) {
            val outlet = outletDetails[0]
            // USETAX must be the string "1"; any other value leaves tax at 0.
            if (outlet.USETAX == "1") {
                var factor = getSubTotal() - getTotalDiskonProduk() - getNilaiDiskonTransaksiRp()
                // Service is added to the tax base only for a positive base: 85500 + 8550 = 94050
                // at 11% gives 10345.5 before outlet rounding.
                if (factor > 0 && outlet.SERVISWITHTAX == "1") factor += getServiceRp()
                factor *= getPajakPersen()

                var ppnrp = 0.0
                if (abs(factor) > 0.0) ppnrp = factor / 100

                val outletDetail = outletDetails[0]
                val ppnString = outletDetail.bulatkanPajakOrService(ppnrp)
                pajakrp = ppnString
            }
        }
        return pajakrp.toRupiah()
    }
    /**
     * List-based twin of getPajakRp, with service taken from getServiceRp(cartUiList).
     */
    fun getPajakRp(cartUiList: List<CartUi>): Double {
        var pajakrp = 0.0
        if (outletDetails.isNotEmpty()) {
            val outlet = outletDetails[0]
            if (outlet.USETAX == "1") {
                var factor = getSubTotal(cartUiList) - getTotalDiskonProduk(cartUiList) - getNilaiDiskonTransaksiRp(cartUiList)
                if (factor > 0 && outlet.SERVISWITHTAX == "1") factor += getServiceRp(cartUiList)
                factor *= getPajakPersen()

                var ppnrp = 0.0
                if (abs(factor) > 0.0) ppnrp = factor / 100

                val outletDetail = outletDetails[0]
                val ppnString = outletDetail.bulatkanPajakOrService(ppnrp)
                pajakrp = ppnString
            }
        }
        log(this,"getPajakRp. result:$pajakrp")
        return pajakrp.toRupiah()
    }

    /**
     * Sum of payment nominal values, rounded with toRupiah.
     */
    fun getTotalPembayaran(): Double {
        var totalBayar = 0.0
        pembayaranList.forEach {
            totalBayar += it.nominal
        }
        return totalBayar.toRupiah()
    }

    /**
     * Sums the same nominal values as getTotalPembayaran but returns them without toRupiah
     * rounding.
     */
    fun getTotalPembayaranTanpaMdrFee(): Double {
        var totalBayarNoFee = 0.0
        pembayaranList.forEach {
            totalBayarNoFee += it.nominal
        }
        return totalBayarNoFee
    }


    // komisi
    fun getMdrFeePercent(): Float {
        // Charge percent is used only when USECHARGE is not "0". A PERSENTASECHARGE that cannot be
        // parsed gives 0.
        var biayaCharge = 0F
            if (outletDetails.isNotEmpty()  &&  outletDetails[0].USECHARGE != "0") {
                val charge = outletDetails[0].PERSENTASECHARGE.toFloatOrNull()
                if (charge != null) biayaCharge = charge
            }
        return biayaCharge
    }

    /**
     * Sum of payment biayacharge values, which getGrandTotal adds to the total.
     */
    fun getTotalLainLain(): Double {
        var lain2 = 0.0
        pembayaranList.forEach {
            lain2 += it.biayacharge
        }
        return lain2
    }

    fun getSisaBayar(): Double {
        val grandTotal = getGrandTotal()
        // Compares magnitudes so returns work: a grand total of 100000 with 60000 paid leaves
        // 40000; overpayment clamps to 0.
        var sisaBayar = abs(grandTotal) - abs(getTotalPembayaran())

        if (sisaBayar < 0.0) sisaBayar = 0.0
        // A negative grand total gives a negative remainder: -50000 with -20000 paid gives -30000.
        if (sisaBayar > 0.0  &&  grandTotal < 0.0) {
            sisaBayar *= - 1
        }

        return sisaBayar.toRupiah()
    }

    /**
     * Paid in full when the absolute payment reaches the absolute grand total, so sales and
     * returns are handled alike.
     */
    fun isLunas(): Boolean {
        return abs(getTotalPembayaran()) >= abs(getGrandTotal())
    }

    /** Default nilai kembalian == 0 */
    fun getKembalian(): Double {
        // Change exists only when the absolute payment exceeds the absolute grand total.
        val grandTotal = getGrandTotal()
        val bayar = getTotalPembayaran()
        // jika tidak ada pembayaran atau pembayaran masih parsial, kembalian masih 0
        if (bayar == 0.0  ||  abs(bayar) <= abs(grandTotal))
            return 0.0

        var kembalian: Double
        if (grandTotal > 0.0) {
            // For a sale, 150000 paid on 100000 gives 50000.
            kembalian = bayar - grandTotal
        }
        else {
            // For a zero or negative total, the absolute gap is returned, so the change is never
            // negative here.
            kembalian = abs(abs(grandTotal) - abs(bayar))
        }
        return kembalian
    }

    fun hapusOngkir() {
        // Runs on a new thread and mutates the in-memory ongkirs entries, so getNominalOngkir
        // reads 0 only after this thread has updated them.
        thread(start = true) {
            val ongkirDao = AppDatabase.getInstance().ongkirDao()
            ongkirs.onEach {
                it.status = 1
                it.nominalBiaya = 0.0
                ongkirDao.update(it)
            }
        }
    }

    /**
     * Runs the default (new-recap) form on a background thread and discards the returned recap.
     */
    fun hapusSemuaIsiKeranjangAsync() {
        thread(start = true) {
            hapusSemuaIsiKeranjang()
        }
    }

    /** Menghapus semua item keranjang. Jika buatRekapBaru == false, rekap ini tidak dihapus sehingga rekap ini masih bisa dipakai.
     *
     * Mengembalikan rekap baru */
    fun hapusSemuaIsiKeranjang(buatRekapBaru: Boolean = true): RekapEntity? {
        // Blocking database work; it must not run on the main thread.
        log(this,"Hapus semua isi keranjang. Buat rekap baru:$buatRekapBaru")
        val masterDao = AppDatabase.getInstance().masterDao()
        carts.forEach {
            val master = masterDao
                .getMasterProdukDetailById(it.idProduk, it.idProdukVarian, it.idOutlet.toString())
            // Only products of tipe "0" have stock; the cart quantity is added back to the master
            // stock (a negative return quantity lowers it).
            if (master != null && master.tipe == "0") { // produk fisik, balikin stok
                master.let { produk ->
                    produk.jumlah += it.jumlah
                    masterDao.updateMasterProdukDetail(produk)
                }
            }
        }
        // Cart rows are deleted only after every stock update has been done.
        AppDatabase.getInstance().cartDao().deleteAll(carts)

        // With buatRekapBaru, this recap is deleted and a new one for the same tipeKasir is
        // inserted and returned; that result is null if createNewRekap gives null.
        return if (buatRekapBaru) {
            AppDatabase.getInstance().rekapDao().delete(this)
            val rekapBaru = RekapEntity.createNewRekap(tipeKasir)
            if (rekapBaru != null) AppDatabase.getInstance().rekapDao().insert(rekapBaru)
            rekapBaru
        }
        else this
    }

    /**
     * Blocking database work. Only the database row is deleted here; carts itself is not changed.
     */
    fun hapusCart(cartId: Long) {
        val db = AppDatabase.getInstance()
        var isLastItem = true
        carts.forEach {
            if (it.id == cartId) {
                val masterDao = db.masterDao()
                val master = masterDao
                    .getMasterProdukDetailById(it.idProduk, it.idProdukVarian, it.idOutlet.toString())

                // Restores physical stock for the removed line, the same way
                // hapusSemuaIsiKeranjang does.
                if (master != null && master.tipe == "0") { // produk fisik, balikin stok
                    master.let { produk ->
                        produk.jumlah += it.jumlah
                        masterDao.updateMasterProdukDetail(produk)
                    }
                }

                db.cartDao().delete(it)
            }
            else {
                // Any other line with a negative quantity means return lines remain, so the return
                // link is kept.
                if (it.jumlah < 0) isLastItem = false
            }
        }

        if (!isLastItem) {
            return
        }

        // Reached only when no other return line is left, so the recap no longer counts as a
        // return.
        nopenjualan_retur = ""
        db.rekapDao().update(this) // hapus nopenjualan retur, pernah di retur, tapi kemudian produk penjualan tersebut di hapus dari keranjang
    }

    /**
     * Launches hapusCart in GlobalScope, so the work is not tied to any screen's lifecycle.
     */
    fun hapusCartAsync(cartId: Long) {
        GlobalScope.launch {
            hapusCart(cartId)
        }
    }

    fun getTotalBerat(): Double {
        // BigDecimal avoids double rounding error across lines: berat 0.25 × jumlah 3 gives
        // exactly 0.75. Negative quantities subtract weight.
        var totalBerat = 0.0.toBigDecimal()
        carts.forEach {
            totalBerat += it.berat.toBigDecimal().multiply(it.jumlah.toBigDecimal())
        }
        return totalBerat.toDouble()
    }

    /**
     * Reads cartUiList, so that list must be filled first (for example by
     * getJumlahItem(cartList)); only physical products (tipe "0") count.
     */
    fun getNilaiPenjualanMinimum(): Double {
        var nilai = 0.0
        cartUiList.forEach {
            if (it.tipe == "0") { // if produk Fisik
                nilai += it.penjualanMinimum
            }
        }
        return nilai
    }

    override fun toString(): String {
        // Serializes the whole object with Gson, including all lists held here.
        return Gson().toJson(this)
    }

    /** Load promo invoice, dan terapkan jika ada */
    suspend fun loadDanTerapkanPromoInvoiceJikaAda(): MasterPromoProduk.Companion.SetPromoResult {
        // Runs on Dispatchers.Default. When no conditions exist for idpromoinvoice, it returns
        // TIDAK_ADA_ID_PROMO and leaves the discount fields as they were.
        return withContext(Dispatchers.Default) {
            var hasil = MasterPromoProduk.Companion.SetPromoResult.TIDAK_ADA_ID_PROMO
            loadPromoInvoice()

            // cek syarat promo berdasarkan idPromoInvoice
            syaratsPromo.clear()
            // Conditions are reloaded every time; the cleared list drops any from an earlier
            // promo.
            val syarats = AppDatabase.getInstance().masterDao().getSyaratPromoInvoiceList(idpromoinvoice)
                log(this, "loadPromoInvoiceDanSyaratPromo syarat idPromo:$idpromoinvoice syarats:$syarats")
            if (syarats.isNotEmpty()) {
                syaratsPromo.addAll(syarats)

                hasil = kalkulasiDiskonPromoInvoice()
            }
            return@withContext hasil
        }
    }

    /** Hitung dan set diskonTransaksi1Persen dan diskonTransaksi2Persen berdasarkan jenis promo, Return hasil penerapan promo */
    fun kalkulasiDiskonPromoInvoice(): MasterPromoProduk.Companion.SetPromoResult {
        // isDiskonFromPromo is reset before any early return, so promo rounding stops unless a
        // condition matches below.
        log(this,"kalkulasiDiskonPromoInvoice idPromoInvoice:$idpromoinvoice, syarats:$syaratsPromo")
        isDiskonFromPromo = false

        if (idpromoinvoice.isEmpty()  ||  syaratsPromo.isEmpty()) {
            return MasterPromoProduk.Companion.SetPromoResult.TIDAK_ADA_ID_PROMO
        }

        // (harus sort dulu) kemudian bandingkan dengan subtotal dan terapkan promo dengan syarat diskon subtotal >= jumlah syarat promo
        if (syaratsPromo.size > 1) syaratsPromo.sortByDescending { it.jumlah } // urutkan desc
        log(this,"kalkulasiDiskonPromoInvoice setelah disort:$syaratsPromo")

        val syaratSatu = syaratsPromo.firstOrNull { getSubTotal() - getTotalDiskonProduk() >= it.jumlah }
        log(this,"kalkulasiDiskonPromoInvoice syarat final:$syaratSatu")

        // Terapkan diskon transaksi
        if (syaratSatu != null) {
            // A missing promo object counts as type 1, which uses only diskon1. Type 2 applies
            // both cascading percentages; other types keep the current percentages but still
            // report success.
            when (promoInvoiceObject?.jenispromo ?: 1) {
                1 -> {
                    diskonTransaksi1Persen = syaratSatu.diskon1
                    diskonTransaksi2Persen = 0.0
                }

                2 -> {
                    diskonTransaksi1Persen = syaratSatu.diskon1
                    diskonTransaksi2Persen = syaratSatu.diskon2
                }
            }

            isDiskonFromPromo = true // pakai pembulatan promo
            return MasterPromoProduk.Companion.SetPromoResult.PROMO_BERHASIL_DITERAPKAN
        }

        // tidak memenuhi syarat, hapus diskon
        diskonTransaksi1Persen = 0.0
        // No threshold is met, so both percentages are cleared and getNilaiDiskonTransaksiRp then
        // returns 0.
        diskonTransaksi2Persen = 0.0
        return MasterPromoProduk.Companion.SetPromoResult.TIDAK_MEMENUHI_SYARAT
    }
}
