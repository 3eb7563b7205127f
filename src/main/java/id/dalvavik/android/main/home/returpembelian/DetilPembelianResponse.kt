/*
 * Holds a purchase-detail API response and computes return totals from its product lines.
 * getSubTotal sums the checked lines. getDiskonTambahanRp applies the two additional discount
 * percentages to that sum. getPajakRp taxes the discounted sum and adjusts it with the selected
 * outlet's detail. getGrandTotal combines all three. Nothing is cached: each total is rebuilt from
 * detilProduk on every call, so it reflects whatever the products hold at that moment.
 */
package id.dalvavik.android.main.home.returpembelian

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiah
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and JSON keys missing from the response keep these defaults.
 */
data class DetilPembelianResponse(

    @SerializedName("biayaservis")
    val biayaServis: Double = 0.0,
    @SerializedName("catatan")
    val catatan: String = "",
    @SerializedName("detilpembayaran")
    val detilPembayaran: List<Detilpembayaran> = listOf(),
    @SerializedName("detilproduk")
    val detilProduk: List<Detilproduk> = listOf(),
    @SerializedName("diskontambahan1")
    val diskonTambahan1: Double = 0.0,
    @SerializedName("diskontambahan2")
    val diskonTambahan2: Double = 0.0,
    @SerializedName("email")
    val email: String = "",
    @SerializedName("hp1")
    val hp1: String = "",
    @SerializedName("idpemasok")
    val idpemasok: String = "",
    @SerializedName("idpembatal")
    val idpembatal: Int = 0,
    @SerializedName("idpembuat")
    val idpembuat: String = "",
    @SerializedName("isdiffrate")
    val isdiffrate: String = "",
    @SerializedName("kembalian")
    val kembalian: Double = 0.0,
    @SerializedName("kurs")
    val kurs: Double = 0.0,
    @SerializedName("namapemasok")
    val namapemasok: String = "",
    @SerializedName("namapembatal")
    val namapembatal: String = "",
    @SerializedName("namapembuat")
    val namapembuat: String = "",
    @SerializedName("nokontrakpembelian")
    val nokontrakpembelian: String = "",
    @SerializedName("nopenerimaanproduk")
    val nopenerimaanproduk: String = "",
    @SerializedName("nopenerimaanproduk_retur")
    val nopenerimaanprodukRetur: String = "",
    @SerializedName("nosuratjalan")
    val nosuratjalan: String = "",
    @SerializedName("persentasepajak")
    val persentasepajak: Double = 0.0,
    @SerializedName("sisa")
    val sisa: Double = 0.0,
    @SerializedName("statuskeaktifan")
    val statuskeaktifan: String = "",
    @SerializedName("subtotal")
    val subtotal: Double = 0.0,
    @SerializedName("tanggal")
    val tanggal: String = "",
    @SerializedName("tanggalbatal")
    val tanggalbatal: String = "",
    @SerializedName("totaldiskonmanualperproduk")
    val totaldiskonmanualperproduk: Double = 0.0,
    @SerializedName("totaldiskontambahan")
    val totaldiskontambahan: Double = 0.0,
    @SerializedName("totalharga")
    val totalharga: Double = 0.0,
    @SerializedName("totaljenisproduk")
    val totaljenisproduk: Int = 0,
    @SerializedName("totallainlain")
    val totallainlain: Double = 0.0,
    @SerializedName("totalongkir")
    val totalongkir: Double = 0.0,
    @SerializedName("totalpembayaran")
    val totalpembayaran: Double = 0.0,
    @SerializedName("totalservis")
    val totalservis: Double = 0.0,
    @SerializedName("totalstok")
    val totalstok: Double = 0.0,
    @SerializedName("totaltax")
    val totaltax: Double = 0.0,
    @SerializedName("useongkir")
    val useongkir: String = ""
) : BaseApiResponse() {
    // Serializes the whole object, including both product and payment lists, to JSON.
    override fun toString(): String {
        return Gson().toJson(this)
    }

    // The discounts cascade: the second percentage applies to what remains after the first. With
    // subtotal 1000, diskonTambahan1 10 and diskonTambahan2 5, this gives 100 + 900*5/100 = 145.
    // If diskonTambahan1 is zero, diskonTambahan2 is ignored.
    fun getDiskonTambahanRp(): Double {
        val st = getSubTotal()
        return if (diskonTambahan1 > 0 && st > 0) {
            var rp = (diskonTambahan1 * st) / 100.0
            if (diskonTambahan2 > 0) {
                rp += ((st - rp) * diskonTambahan2) / 100.0
            }
            toRupiah(rp)
        } else {
            toRupiah(0.0)
        }
    }

    // Only lines with checked set count. Each adds hargaBeli times jumlahReturFinal minus
    // diskonRp, so a line discount larger than its gross value lowers the total. The sum is logged
    // on every call.
    fun getSubTotal(): Double {
        var st = 0.0
        for (produk in detilProduk) {
            if (produk.checked)
                st += ((produk.hargaBeli * produk.jumlahReturFinal) - produk.diskonRp)
        }
        log(this, "getSubtotal:$st")
        return st
    }

    // getPajakRp recomputes the subtotal and discount itself, so getSubTotal runs several times
    // per grand total.
    suspend fun getGrandTotal(): Double {

        val tot = (getSubTotal() - getDiskonTambahanRp())
        return tot + getPajakRp()
    }

    // Tax is (subtotal − discount) × persentasepajak / 100; with 1000, 145 and 11 this is 94.05. A
    // negative base still gives a tax, since only an exact zero is skipped. The database lookup
    // runs on the Default dispatcher.
    suspend fun getPajakRp(): Double = withContext(Dispatchers.Default) {
        val subTotal = getSubTotal()

        var pajakRp = 0.0
        val rp = (subTotal - getDiskonTambahanRp()) * persentasepajak
        if (abs(rp) > 0
        ) {
            pajakRp = rp / 100.0
        }

        // If no outlet detail is found for the selected outlet, the unadjusted value is returned.
        AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())
            ?.let {
                pajakRp = it.bulatkanPajakOrService(pajakRp)
            }
        return@withContext pajakRp
    }
}
