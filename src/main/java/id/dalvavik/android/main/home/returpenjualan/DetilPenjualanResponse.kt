/*
 * Models a sale fetched from the API for a sales return, filled in by Gson, and works out the
 * money owed on the returned items. Each Produk line has its own discount settings. getSubTotal
 * adds up only the lines marked checked, using jumlahRetur times price minus that line's
 * getDiskonRp. getGrandTotal then subtracts the invoice-level extra discount and adds tax, and
 * getSisaBayar subtracts the payments in listPembayaran. The discount, tax and total methods are
 * suspend functions that read promo and outlet rows from AppDatabase for rounding, so they must be
 * called from a coroutine.
 */
package id.dalvavik.android.main.home.returpenjualan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.toRupiah
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Gson fills this object through its no-arg constructor, so any key missing from the JSON keeps
 * the initial value written here.
 */
class DetilPenjualanResponse : BaseApiResponse() {

    @SerializedName("nopenjualan") val nopenjualan = ""
    @SerializedName("norekap") val norekap = ""
    @SerializedName("tanggal") val tanggal = ""

    @SerializedName("idpelanggan") val idpelanggan = "1"
    @SerializedName("namapelanggan") val namapelanggan = ""
    @SerializedName("hp1") val hp1 = ""
    @SerializedName("email") val email = ""

    @SerializedName("idsales") val idsales = "0"
    @SerializedName("namasales") val namasales = ""
    @SerializedName("idkasir") val idkasir = "5"
    @SerializedName("namakasir") val namakasir = ""
    @SerializedName("idpembatal") val idpembatal = ""
    @SerializedName("namapembatal") val namapembatal = ""
    @SerializedName("tanggalbatal") val tanggalbatal = ""

    @SerializedName("nokontrakpenjualan") val nokontrakpenjualan = ""
    @SerializedName("noshareproduk") val noshareproduk = ""

    @SerializedName("kurs") val kurs = 1
    @SerializedName("isdiffrate") val isdiffrate = "0"

    @SerializedName("useongkir") val useongkir = "0"
    @SerializedName("tipepengiriman") val tipepengiriman = ""
    @SerializedName("namapenerima") val namapenerima = ""
    @SerializedName("alamatpenerima") val alamatpenerima = ""
    @SerializedName("kodepos") val kodepos = ""
    @SerializedName("idnegara") val idnegara = ""
    @SerializedName("namanegara") val namanegara = ""
    @SerializedName("propinsi") val propinsi = ""
    @SerializedName("kota") val kota = ""
    @SerializedName("kecamatan") val kecamatan = ""
    @SerializedName("telepon") val telepon = ""
    @SerializedName("namalogistik") val namalogistik = ""
    @SerializedName("namaservislogistik") val namaservislogistik = ""
    @SerializedName("noresi") val noresi = ""
    @SerializedName("tanggalkirim") val tanggalkirim = ""

    @SerializedName("catatan") val catatan = ""

    @SerializedName("iddropshipper") var iddropshipper = ""

    @SerializedName("idpromoinvoice") var idpromoinvoice = ""

    /**
     * With a private setter, outside code cannot change these values, but Gson still writes the
     * fields directly by reflection during parsing.
     */
    @SerializedName("biayaservis") var biayaservis = 0
        private set
    @SerializedName("diskontambahan1") var diskontambahan1 = 0.0
        private set
    @SerializedName("diskontambahan2") var diskontambahan2 = 0.0
        private set
    @SerializedName("kembalian") var kembalian = 0.0
        private set
    @SerializedName("persentasepajak") var persentasepajak = 0.0
        private set
    @SerializedName("sisa") var sisa = 0.0
        private set
    @SerializedName("subtotal") var subtotal = 0.0
        private set
    @SerializedName("totalberat") var totalberat = 0f
        private set
    @SerializedName("totaldiskondaripromo") var totaldiskondaripromo = 0.0
        private set
    @SerializedName("totaldiskonmanualperproduk") var totaldiskonmanualperproduk = 0.0
        private set
    @SerializedName("totaldiskontambahan") var totaldiskontambahan = 0.0
        private set
    @SerializedName("totaldonasi") var totaldonasi = 0.0
        private set
    @SerializedName("totallainlain") var totallainlain = 0.0
        private set
    @SerializedName("totalpembayaran") var totalpembayaran = 0.0
        private set
    @SerializedName("totalservis") var totalservis = 0.0
        private set
    @SerializedName("totaltax") var totaltax = 0.0
        private set

    @SerializedName("detilproduk") val detilproduk = emptyList<Produk>()

    /**
     * This is a mutable list, so payments added after parsing are counted in getTotalPembayaran
     * and change getSisaBayar.
     */
    @SerializedName("listPembayaran") val listPembayaran: MutableList<PembayaranEntity> = ArrayList()

    /**
     * Serializes the whole response, including every nested Produk, with a new Gson instance on
     * each call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    class Produk {

        @SerializedName("idproduk") val idproduk = ""
        @SerializedName("idproduk_var") val idproduk_var = ""
        @SerializedName("namaproduk") val namaproduk = ""
        @SerializedName("varian1") val varian1 = ""
        @SerializedName("varian2") val varian2 = ""
        @SerializedName("usediskon") val usediskon = "0"
        @SerializedName("usepotonganharga") val usepotonganharga = "0"

        @SerializedName("diskon1") var diskon1 = 0.0
            private set
        @SerializedName("diskon2") var diskon2 = 0.0
            private set
        @SerializedName("hargajual") var hargajual = 0.0
            private set
        @SerializedName("jumlah") var jumlah = 0.0
            private set
        /**
         * This is the only quantity used in the return math; jumlah is read only to spread a price
         * cut across units.
         */
        @SerializedName("jumlahretur") var jumlahRetur = 0.0
        @SerializedName("potonganharga") var potonganharga = 0.0
            private set
        @SerializedName("sisa") var sisa = 0.0
            private set
        @SerializedName("totaldiskonmanual") var totaldiskonmanual = 0.0
            private set

        @SerializedName("catatan") var catatan = ""
        @SerializedName("namapromoproduk") var namapromoproduk = ""
        @SerializedName("idpromoproduk") var idpromoproduk = ""
        /**
         * Has no SerializedName, so Gson maps it by its field name and leaves it false when the
         * JSON lacks that key; only lines with checked set to true count toward getSubTotal.
         */
        var checked = false

        override fun toString(): String {
            return Gson().toJson(this)
        }

        // 0 = none, 1 = single percentage, 2 = price cut, 4 = two-level percentage
        fun getJenisDiskon(): Int {
            // usediskon is checked before usepotonganharga, so when both are "1" the percentage
            // discount is used; a diskon2 above zero selects the two-level kind 4.
            if (usediskon == "1") {
                return if (diskon2 > 0.0) {
                    4
                } else 1
            } else if (usepotonganharga == "1") {
                return 2
            }

            return 0
        }

        suspend fun getDiskonRp() : Double = withContext(Dispatchers.Default) {
            var diskon = 0.0
            when (getJenisDiskon()) {
                2 -> {
                    // The price cut is stored for the whole sold quantity and is split per unit.
                    // For example, potonganharga 3000 with jumlah 3 and jumlahRetur 2 gives 1000
                    // per unit, so 2000.
                    diskon = toRupiah(if (potonganharga > 0.0) {
                        val hargaSatuan = potonganharga / jumlah
                        val hargaRetur = hargaSatuan * jumlahRetur
                        hargaRetur
                    } else 0.0)
                }
                1 -> {
                    // Example: diskon1 10, hargajual 5000 and jumlahRetur 2 give 10 × 5000 / 100 ×
                    // 2 = 1000.
                    diskon = toRupiah(diskon1 * hargajual / 100 * jumlahRetur)
                }
                4 -> {
                    var totalDiskon = 0.0
                    // The second percentage applies to what is left after the first. For example,
                    // a total of 10000 with 10% and 5% gives 1000 + 450 = 1450.
                    var total = hargajual * jumlahRetur
                    if (diskon1 > 0.0) {
                        val diskon1Rp = diskon1 * total / 100
                        total -= diskon1Rp
                        totalDiskon += diskon1Rp
                    }
                    if (diskon2 > 0.0) {
                        val diskon2Rp = diskon2 * total / 100
                        totalDiskon += diskon2Rp
                    }

                    diskon = toRupiah(totalDiskon)
                }
            }

            // Rounding is changed only when the promo id is longer than three characters and a
            // matching promo row exists. tipepembulatan 2 rounds up, 3 rounds down, and any other
            // value leaves the amount as computed.
            if (idpromoproduk != null && idpromoproduk.length > 3) {
                // cari di database promonya
                AppDatabase.getInstance().masterDao().getPromoProdukById(idpromoproduk)?.apply {
                    // Rounding works on the absolute value and the sign is put back afterward. For
                    // example, -12.4 with ceil becomes -13, not -12.
                    var diskonAbs = abs(diskon)
                    if (diskonAbs > 0.0) {
                        if (tipepembulatan == 2) {
                            diskonAbs = ceil(diskonAbs)
                        } else if (tipepembulatan == 3) {
                            diskonAbs = floor(diskonAbs)
                        }

                        diskon = if (diskon < 0.0) diskonAbs * -1.0 else diskonAbs
                    }
                }
            }

            return@withContext diskon
        }

        /**
         * Builds a display label that matches the kind chosen by getJenisDiskon, so the label and
         * the amount in getDiskonRp always describe the same case.
         */
        fun getNamaDiskon(): String {
            return when (getJenisDiskon()) {
                2 -> {
                    "Potongan harga"
                }
                1 -> {
                    "Diskon ${diskon1}%"
                }
                4 -> {
                    "Diskon ${diskon1}% + ${diskon2}%"
                }
                else -> "-"
            }
        }

    }

    /**
     * Invoice-level discount taken from the subtotal of checked lines. diskontambahan2 applies
     * only when diskontambahan1 is above zero, and it cascades. For example, a subtotal of 100000
     * with 10% and 5% gives 10000 + 4500 = 14500. The promo rounding runs only for ids longer than
     * five characters.
     */
    suspend fun getDiskonTambahanRp() : Double = withContext(Dispatchers.Default) {
        var diskon = 0.0
        val subTotal = getSubTotal()
        if (diskontambahan1 > 0 && subTotal > 0) {
            diskon = diskontambahan1 * subTotal / 100
            if (diskontambahan2 > 0) {
                val total = subTotal - diskon
                diskon += total * diskontambahan2 / 100
            }
        }

        if (idpromoinvoice != null && idpromoinvoice.length > 5) {
            // cari di database promonya
            AppDatabase.getInstance().masterDao().getPromoInvoiceById(idpromoinvoice)
                ?.apply {
                    var diskonAbs = abs(diskon)
                    if (diskonAbs > 0.0) {
                        if (tipepembulatan == 2) {
                            diskonAbs = ceil(diskonAbs)
                        } else if (tipepembulatan == 3) {
                            diskonAbs = floor(diskonAbs)
                        }

                        diskon = if (diskon < 0.0) diskonAbs * -1.0 else diskonAbs
                    }
                }
        }

        return@withContext toRupiah(diskon)
    }

    /**
     * totaltax acts only as an on/off switch; its amount is never used. Tax is (subtotal − extra
     * discount) × persentasepajak / 100. For example, (100000 − 14500) × 10 / 100 = 8550.
     */
    suspend fun getPajakRp(): Double = withContext(Dispatchers.Default) {
        // cek dulu apakah pake tax atau tidak
        if (totaltax == 0.0) {
            return@withContext 0.0
        }

        var pajakRp = 0.0
        val subTotal = getSubTotal()
        val pajak = (subTotal - getDiskonTambahanRp()) * persentasepajak

        val pajakAbs = abs(pajak)
        if (pajakAbs > 0) {
            pajakRp = pajak / 100
        }

        // Rounding follows the currently selected outlet. If no outlet row is found, the tax is
        // returned unrounded.
        val detilOutlet =
            AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())
        if (detilOutlet != null) {
            pajakRp = detilOutlet.bulatkanPajakOrService(pajakRp)
        }

        return@withContext pajakRp
    }

    /**
     * Each call recomputes the subtotal up to four times: directly, inside getDiskonTambahanRp,
     * and twice again through getPajakRp. Every recomputation repeats the per-line promo lookups,
     * so the checked flags and quantities must not change while the total is being computed.
     */
    suspend fun getGrandTotal(): Double {
        var total = 0.0
        val subTotal = getSubTotal()

        total += subTotal
        val diskonTambahan = getDiskonTambahanRp()
        total -= diskonTambahan
        total += getPajakRp()
        return total
    }

    /**
     * Lines that are not checked are skipped, so an empty or fully unchecked list gives 0. The sum
     * is rounded with toRupiah only once, after all lines are added, and then logged.
     */
    suspend fun getSubTotal() : Double {
        var total = 0.0
        for (produk in detilproduk) {
            if (produk.checked) {
                // ini artinya ada urusan sama produk retur
                total += produk.jumlahRetur * produk.hargajual - produk.getDiskonRp()
            }
        }

        return toRupiah(total).apply { log(this@DetilPenjualanResponse, "getSubtotal: $this") }
    }

    /**
     * A plain sum of the nominal values with no rounding. This is not a suspend function, because
     * it touches neither the database nor getDiskonRp.
     */
    fun getTotalPembayaran(): Double {
        var total = 0.0
        listPembayaran.forEach {
            total += it.nominal
        }

        return total
    }

    /**
     * The result is negative when the payments exceed the grand total. The sisa field sent by the
     * server is not used here.
     */
    suspend fun getSisaBayar(): Double {
        val grandTotal = getGrandTotal()
        return grandTotal - getTotalPembayaran()
    }
}
