/*
 * Models one receipt recap (products, payments, shipping, discount settings) for the selected
 * outlet and computes its money totals; toString turns the whole object into JSON with Gson. The
 * factory in the companion loads the outlet row from the database and fills in starting values,
 * and that row's service percentage, tax percentage, service-with-tax flag and rounding rule drive
 * the calculations. Totals are always recomputed from dataproduk and the flag fields, in this
 * order: subTotal, then product discounts, then the invoice discount, then service, then tax, and
 * finally getGrandTotal adds shipping and other charges.
 */
package id.dalvavik.android.main.home.penerimaan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.toRupiah
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.absoluteValue

class PenerimaanRekap(val outletDetailEntity: OutletDetailEntity) {

    companion object {
        const val UI_MODE_PENERIMAAN = 1
        const val UI_MODE_PENERIMAAN_PESANAN = 2
        const val UI_MODE_PENERIMAAN_RETUR = 3
        const val REKAP_MODE_KASIR = "kasir"
        const val REKAP_MODE_KONTRAK_PENJUALAN = "kontrak penjualan"

        /**
         * Runs on Dispatchers.Default and returns null when no outlet detail row exists for the
         * selected outlet id; otherwise the id comes from the current millisecond clock and
         * idpengguna falls back to an empty string when there is no auth.
         */
        suspend fun createPenerimaanRekap(uiMode: Int = UI_MODE_PENERIMAAN): PenerimaanRekap? {
            return withContext(Dispatchers.Default) {
                val outletId = Util.getSelectedOutletId()
                val outletDetail = AppDatabase.getInstance().outletDao().getOutletDetail(outletId.toString())
                if (outletDetail != null) {
                    PenerimaanRekap(outletDetail).apply {
                        this.id = System.currentTimeMillis()
                        this.uiMode = uiMode
                        idoutlet = outletDetail.IDOUTLET
                        idpengguna = Util.getAuth()?.idpengguna ?: ""
                        idpelanggan = "1"
                        namapelanggan = "No name"
                    }
                } else null
            }
        }
    }
    var id: Long = 0L
    var uiMode: Int = UI_MODE_PENERIMAAN

    @SerializedName("usePajak")
    var usePajak: Boolean = true

    @SerializedName("biayaservis")
    var biayaservis: Double = 0.toDouble()

    @SerializedName("diskonperinvoicediskon")
    var diskonperinvoicediskon: Double = 0.toDouble()

    @SerializedName("diskonperinvoicediskonplus1")
    var diskonperinvoicediskonplus1: Double = 0.toDouble()

    @SerializedName("diskonperinvoicediskonplus2")
    var diskonperinvoicediskonplus2: Double = 0.toDouble()

    @SerializedName("grandtotal")
    var grandtotal: Double = 0.toDouble()

    @SerializedName("kembalian")
    var kembalian: Double = 0.toDouble()

    @SerializedName("persentasepajak")
    var persentasepajak: Double = 0.toDouble()

    @SerializedName("serviswithtax")
    var serviswithtax: Int = 0

    @SerializedName("sisa")
    var sisa: Double = 0.toDouble()

    @SerializedName("subtotal")
    var subtotal: Double = 0.toDouble()

    @SerializedName("tipepenjualan")
    var tipepenjualan: Int = 0

    @SerializedName("totaldonasi")
    var totaldonasi: Double = 0.toDouble()

    @SerializedName("totallainlain")
    var totallainlain: Double = 0.toDouble()

    @SerializedName("totalongkir")
    var totalongkir: Double = 0.toDouble()

    @SerializedName("totalpembayaran")
    var totalpembayaran: Double = 0.toDouble()

    @SerializedName("totalservis")
    var totalservis: Double = 0.toDouble()

    @SerializedName("totaltax")
    var totaltax: Double = 0.toDouble()

    @SerializedName("usediskonperinvoice")
    var usediskonperinvoice: Int = 0

    @SerializedName("usediskonplusperinvoice")
    var usediskonplusperinvoice: Int = 0

    @SerializedName("usedonasi")
    var usedonasi: Int = 0

    @SerializedName("useongkir")
    var useongkir: Int = 0

    @SerializedName("useservis")
    var useservis: Int = 0

    @SerializedName("usetax")
    var usetax: Int = 0

    @SerializedName("action")
    var action: Int = 1

    /**
     * Evaluated only once, at construction; both flags are still 0 then, so diskonTransaksiRp
     * returns 0.0 early without touching dataproduk, which is not assigned until the init block.
     * Later discount changes do not update this field.
     */
    @SerializedName("totaldiskontambahan")
    var totaldiskontambahan: Double = this.diskonTransaksiRp

    @SerializedName("nopenjualan_retur")
    var nopenjualan_retur: String = ""

    @SerializedName("norekap")
    var norekap: String = ""

    @SerializedName("idoutlet")
    var idoutlet:String = ""

    @SerializedName("tanggal")
    var tanggal:String = ""

    @SerializedName("idpelanggan")
    var idpelanggan:String = "1"

    @SerializedName("namapelanggan")
    var namapelanggan:String = "No Name"

    @SerializedName("idsales")
    var idsales:String = ""

    @SerializedName("namaSales")
    var namaSales:String = ""

    @SerializedName("noshareproduk")
    var noshareproduk:String = ""

    @SerializedName("kurs")
    var kurs:String = "1"

    @SerializedName("idsatuanharga")
    var idsatuanharga:String = ""

    @SerializedName("isdiffrate")
    var isdiffrate:String = ""

    @SerializedName("totaldiskonmanualperproduk")
    var totaldiskonmanualperproduk:String = ""

    @SerializedName("totaldiskondaripromo")
    var totaldiskondaripromo:String = ""

    @SerializedName("catatan")
    var catatan:String = ""

    @SerializedName("idpengguna")
    var idpengguna:String = ""

    @SerializedName("namakontrak")
    var namakontrak:String = ""

    @SerializedName("nokontrakpenjualan")
    var nokontrakpenjualan:String = ""

    @SerializedName("rekap_mode")
    var rekap_mode:String = REKAP_MODE_KASIR

    @SerializedName("nosuratjalan")
    var nosuratjalan:String = ""

    @SerializedName("ongkir")
    var ongkir:PenerimaanOngkir = PenerimaanOngkir()

    @SerializedName("pembayaran")
    var pembayaran:MutableList<PenerimaanPembayaran>

    @SerializedName("dataproduk")
    var dataproduk:MutableList<PenerimaanDataProduk>

    var tanggalTrx:String

    /**
     * Runs after all the property initializers above, so no initializer earlier in the class may
     * read these lists.
     */
    init {
        pembayaran = ArrayList()
        dataproduk = ArrayList()
        tanggalTrx = ""
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Adds up subtotal − product discounts − invoice discount + service (non-returns only) + tax +
     * ongkir.total + the totallainlain field, and only the final sum goes through toRupiah;
     * getTotalLainLain is not used here.
     */
    suspend fun getGrandTotal():Double {
        var grandTotal = this.subTotal - this.totalDiskonProduk - this.diskonTransaksiRp

        // service charge only applies when this is not a return
        if (nopenjualan_retur.isEmpty()) grandTotal += getServiceRp()

        grandTotal += getPajakRp()

        grandTotal = grandTotal
            .plus(ongkir.total)
            .plus(totallainlain)

        return grandTotal.toRupiah()
    }

    /**
     * Uses hppbeli × jumlah for each product, e.g. two lines of 10000×3 and 5000×2 give 40000; an
     * empty dataproduk gives 0.0.
     */
    val subTotal: Double get() {
        var subTotal = 0.toDouble()

        dataproduk.forEach {
            subTotal = subTotal.plus(it.hppbeli.times(it.jumlah))
        }

        return subTotal
    }

    val totalDiskonProduk: Double get() {
        var totalDisk = 0.toDouble()

        dataproduk.forEach {
            totalDisk = totalDisk.plus(it.diskonRp)
        }

        return totalDisk
    }

    /**
     * Returns 0 when neither discount mode is on, or when both diskonperinvoicediskon and plus1
     * are 0, even if plus2 is set.
     */
    val diskonTransaksiRp: Double get() {
        if (usediskonperinvoice == 0 && usediskonplusperinvoice == 0) return 0.0
        if (diskonperinvoicediskon == 0.0 && diskonperinvoicediskonplus1 == 0.0) return 0.0

        val subTotal = this.subTotal
        val totalProdukDiskon = this.totalDiskonProduk

        val base = subTotal - totalProdukDiskon

        // Chained mode: base 100000 with plus1 10 and plus2 5 gives disc1 10000, then disc2
        // (100000−10000)×5/100 = 4500, so 14500 after toRupiah.
        return if (usediskonplusperinvoice == 1) {
            var disc1 = 0.toDouble()

            if (diskonperinvoicediskonplus1 > 0.toDouble()) {
                if (base.absoluteValue > 0.0)
                    disc1 = base * diskonperinvoicediskonplus1 / 100
            }

            var disc2 = 0.toDouble()

            if (diskonperinvoicediskonplus2 > 0.toDouble()) {
                if (base.absoluteValue > 0.0) {
                    disc2 = (base - disc1) * diskonperinvoicediskonplus2 / 100
                }
            }

            (disc1 + disc2).toRupiah()
        } else {
            // Single-rate mode applies one percentage to the base and skips toRupiah, e.g. 100000
            // × 10 / 100 = 10000.
            base * diskonperinvoicediskon / 100
        }
    }

    /**
     * A BIAYASERVIS value that cannot be parsed counts as 0, which turns service off.
     */
    val servicePersen: Double get() {
        return outletDetailEntity.BIAYASERVIS.toDoubleOrNull() ?: 0.0
    }

    /**
     * Charged only when useservis is 1, the outlet rate is positive and this is not a return. For
     * example, a base of 85500 at 5% gives 4275 before the outlet's bulatkanPajakOrService
     * rounding and toRupiah.
     */
    suspend fun getServiceRp():Double {
        var servicePrice = 0.toDouble()

        if (useservis == 1 && this.servicePersen > 0 && nopenjualan_retur.isEmpty()) {
            val basePrice = this.subTotal.minus(this.totalDiskonProduk).minus(this.diskonTransaksiRp)
            val serviceHarga = basePrice * this.servicePersen

            if (serviceHarga.absoluteValue > 0) {
                servicePrice = (serviceHarga / 100)
            }
        }

        return outletDetailEntity.bulatkanPajakOrService(servicePrice).toRupiah()
    }

    /**
     * Gives 0 when usePajak is false, so getPajakRp then yields only the rounding of 0.
     */
    val pajakPersen: Double get() {
        var persenPajak = 0.0

        if (usePajak) {
            persenPajak = outletDetailEntity.PERSENTASEPAJAK.toDoubleOrNull() ?: 0.0
        }

        return persenPajak
    }

    /**
     * The local pajakPersen holds the tax amount, not a rate; the rate comes from
     * this.pajakPersen.
     */
    suspend fun getPajakRp():Double {
        val subTotal = this.subTotal
        val totalProdukDiskon = this.totalDiskonProduk
        val diskonTransaksiRp = this.diskonTransaksiRp

        var totalPajak = subTotal.minus(totalProdukDiskon).minus(diskonTransaksiRp)
        var pajakPersen = 0.toDouble()

        // Service is added to the taxable base only when that base is positive and the outlet's
        // SERVISWITHTAX is "1". For example, 85500 plus 4275 service at 10% tax gives 8977.5
        // before rounding.
        if (totalPajak > 0 && outletDetailEntity.SERVISWITHTAX == "1") {
            totalPajak += getServiceRp()
        }

        val pajak = totalPajak * this.pajakPersen

        if (pajak.absoluteValue > 0) {
            pajakPersen = (pajak / 100)
        }

        return outletDetailEntity.bulatkanPajakOrService(pajakPersen).toRupiah()
    }

    /**
     * Sums jumlah over pembayaran. It is separate from the totallainlain field that getGrandTotal
     * adds.
     */
    fun getTotalLainLain():Double {
        var totalLainLain = 0.toDouble()

        pembayaran.forEach {
            totalLainLain = totalLainLain.plus(it.jumlah)
        }

        return totalLainLain
    }

    /**
     * Clearing both mode flags makes diskonTransaksiRp return 0 through its first check.
     */
    fun hapusDiskonTransaksi() {
        diskonperinvoicediskon = 0.0
        diskonperinvoicediskonplus1 = 0.0
        diskonperinvoicediskonplus2 = 0.0

        usediskonperinvoice = 0
        usediskonplusperinvoice = 0
    }

    /**
     * Weight uses berat × jumlah for each product and is 0.0 when dataproduk is empty.
     */
    val totalBeratProduk: Double get() {
        var totalBerat = 0.toDouble()

        dataproduk.forEach {
            totalBerat += it.berat.times(it.jumlah)
        }

        return totalBerat
    }
}
