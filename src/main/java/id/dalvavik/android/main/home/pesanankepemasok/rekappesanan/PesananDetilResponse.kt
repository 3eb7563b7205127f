/*
 * Holds an order-detail response whose JSON keys map onto the fields through Gson's
 * SerializedName, and recomputes its money totals on the device from the selected product lines.
 * getGrandTotal is the end of the chain: it takes the subtotal of the selected lines, subtracts
 * the per-line discounts and the transaction discount, then adds tax, totalongkir and
 * totallainlain. The transaction discount is worked out from the gross after line discounts. Tax
 * is charged on the net after both discounts, using the percentage and rounding rule of the outlet
 * record in the local database for Util.selectedOutletId.
 */
package id.dalvavik.android.main.home.pesanankepemasok.rekappesanan

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.toRupiah
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

data class PesananDetilResponse(
    @SerializedName("alamatpenerima")
    val alamatpenerima: String = "",
    @SerializedName("biayaservis")
    val biayaservis: Double = 0.0,
    @SerializedName("catatan")
    val catatan: String = "",
    @SerializedName("detilpembayaran")
    val detilpembayaran: List<Any> = listOf(),
    @SerializedName("detilproduk")
    val detilproduk: List<DetilprodukPesanan> = listOf(),
    @SerializedName("diskontambahan1")
    val diskontambahan1: Double = 0.0,
    @SerializedName("diskontambahan2")
    val diskontambahan2: Double = 0.0,
    @SerializedName("idnegara")
    val idnegara: String = "",
    @SerializedName("kecamatan")
    val kecamatan: String = "",
    @SerializedName("kembalian")
    val kembalian: Double = 0.0,
    @SerializedName("kodepos")
    val kodepos: String = "",
    @SerializedName("kota")
    val kota: String = "",
    @SerializedName("namakontrak")
    val namakontrak: String = "",
    @SerializedName("namalogistik")
    val namalogistik: String = "",
    @SerializedName("namanegara")
    val namanegara: String = "",
    @SerializedName("namaoutlet")
    val namaoutlet: String = "",
    @SerializedName("namapemasok")
    val namapemasok: String = "",
    @SerializedName("idpemasok")
    val idpemasok: String = "",
    @SerializedName("namapembatal")
    val namapembatal: String = "",
    @SerializedName("namapembuat")
    val namapembuat: String = "",
    @SerializedName("namapenerima")
    val namapenerima: String = "",
    @SerializedName("namaservislogistik")
    val namaservislogistik: String = "",
    @SerializedName("nokontrakpembelian")
    val nokontrakpembelian: String = "",
    @SerializedName("noresi")
    val noresi: String = "",
    @SerializedName("persentasepajak")
    val persentasepajak: Double = 0.0,
    @SerializedName("propinsi")
    val propinsi: String = "",
    @SerializedName("statuskeaktifan")
    val statuskeaktifan: String = "",
    @SerializedName("subtotal")
    val subtotal: Double = 0.0,
    @SerializedName("tanggal")
    val tanggal: String = "",
    @SerializedName("tanggalkirim")
    val tanggalkirim: String = "",
    @SerializedName("telepon")
    val telepon: String = "",
    @SerializedName("tipepengiriman")
    val tipepengiriman: String = "",
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("totalberat")
    val totalberat: Double = 0.0,
    @SerializedName("totaldiskonmanualperproduk")
    val totaldiskonmanualperproduk: Double = 0.0,
    @SerializedName("totaldiskontambahan")
    val totaldiskontambahan: Double = 0.0,
    @SerializedName("totaljenisproduk")
    val totaljenisproduk: Double = 0.0,
    @SerializedName("totallainlain")
    val totallainlain: Double = 0.0,
    @SerializedName("totalongkir")
    val totalongkir: Double = 0.0,
    @SerializedName("totalservis")
    val totalservis: Double = 0.0,
    @SerializedName("totalstok")
    val totalstok: Double = 0.0,
    @SerializedName("totaltax")
    val totaltax: Double = 0.0,
    @SerializedName("usediskontambahan")
    val usediskontambahan: String = "",
    @SerializedName("useongkir")
    val useongkir: String = ""
) : BaseApiResponse() {

    // The total is rebuilt from the selected lines and does not use the total field. Tax is
    // computed on the amount left after both discounts.
    suspend fun getGrandTotal(): Double {
        val subtotal = getSubTotal()
        // When no line is selected, or the selected prices sum to zero or less, the result is zero
        // even if shipping or other costs are set.
        if (subtotal <= 0) {
            return toRupiah(0.0)
        }
        val diskonProduk = getTotalDiskonProduk()
        val diskonTrans = getDiskonTransaksiRp()

        return toRupiah(subtotal - diskonProduk - diskonTrans + getPajakRp() + totalongkir + totallainlain)
    }

    // Sums diskonRp over selected lines only, so unticked lines add no discount. An empty list
    // gives 0.0.
    fun getTotalDiskonProduk(): Double {
        var totalDiskonProduk = 0.0
        detilproduk.forEach {
            if (it.selected) {
                totalDiskonProduk += it.diskonRp
            }
        }
        return totalDiskonProduk
    }

    private fun getSubTotal(): Double {
        var totalHarga = 0.0
        detilproduk.forEach {
            if (it.selected) {
                // Each selected line contributes hargabeli times jumlahFinal. For example, 2 ×
                // 50000 gives 100000.
                totalHarga += (it.hargabeli * it.jumlahFinal)
            }
        }
        return totalHarga
    }

    suspend fun getPajakPersen(): Double {
        var pajak = 0.0
        // The database read runs on Dispatchers.Default. If totaltax is not above zero, or no
        // outlet record is found, the percentage stays 0.0.
        withContext(Dispatchers.Default) {
            if (totaltax > 0) {
                AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())?.let {
                    // A percentage text that does not parse as a number falls back to 0.0.
                    pajak = it.PERSENTASEPAJAK.toDoubleOrNull()?:0.0
                }
            }
        }
        return pajak
    }

    suspend fun getPajakRp(): Double {
        var pajak = 0.0

        // The taxable base is the net after both discount kinds. For example, 100000 − 10000 −
        // 13050 gives 76950.
        val jumlah = getSubTotal() - getTotalDiskonProduk() - getDiskonTransaksiRp()

        // getPajakPersen returns a whole percentage, such as 10, so the division by 100 comes
        // after. With a 10 percent rate, 76950 × 10 / 100 gives 7695 before rounding.
        val totalpajak = jumlah * getPajakPersen()

        if (abs(totalpajak) > 0) {
            pajak = totalpajak/100
        }

        // The outlet rounding rule is applied even when the computed tax is zero. If no outlet
        // record exists, the unrounded value is kept.
        withContext(Dispatchers.Default) {
            AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())?.let {
                pajak = it.bulatkanPajakOrService(pajak)
            }
        }

        return toRupiah(pajak)
    }

    fun getDiskonTransaksiRp(): Double {
        // The second percentage is only considered when the first one is non-zero.
        if (diskontambahan1 == 0.0) {
            return 0.0
        }

        var totalDiskon = 0.0
        val subTotal = getSubTotal()
        // Both percentages apply to the gross after per-line discounts. For example, a subtotal of
        // 100000 minus 10000 in line discounts gives 90000.
        val grossTransaksi = subTotal - getTotalDiskonProduk()
        if (diskontambahan1 > 0 && abs(grossTransaksi) > 0) {
            // With diskontambahan1 at 10, the discount is 90000 × 10 / 100, which gives 9000.
            totalDiskon = grossTransaksi * diskontambahan1 / 100
        }
        // With diskontambahan2 at 5, the extra discount is (90000 − 9000) × 5 / 100, which gives
        // 4050. That makes the total discount 13050.
        if (diskontambahan2 > 0 && abs(grossTransaksi) > 0) {
            // second discount applies to the amount left after the first one
            totalDiskon += ((grossTransaksi-totalDiskon) * diskontambahan2/100)
        }
        return toRupiah(totalDiskon)
    }
}
