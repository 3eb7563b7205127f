/*
 * Models one product line of an order, which Gson reads from JSON and toString writes back out.
 * jumlahFinal falls back to sisa until it is assigned. diskonRp and namaDiskon are recomputed from
 * the usepotonganharga and usediskon flags on every read, so assigning jumlahFinal changes
 * diskonRp at once.
 */
package id.dalvavik.android.main.home.pesanankepemasok.rekappesanan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class DetilprodukPesanan(
    @SerializedName("idproduk")
    val idproduk: String = "",
    @SerializedName("catatan")
    var catatan: String = "",
    @SerializedName("diskon1")
    val diskon1: Double = 0.0,
    @SerializedName("diskon2")
    val diskon2: Double = 0.0,
    @SerializedName("hargabeli")
    val hargabeli: Double = 0.0,
    @SerializedName("idproduk_var")
    val idprodukVar: String = "",
    @SerializedName("jumlah")
    val jumlah: Double = 0.0,
    @SerializedName("jumlahkirim")
    val jumlahkirim: Double = 0.0,
    @SerializedName("jumlahretur")
    val jumlahretur: Double = 0.0,
    @SerializedName("namaproduk")
    val namaproduk: String = "",
    @SerializedName("potonganharga")
    val potonganharga: Double = 0.0,
    @SerializedName("sisa")
    val sisa: Double = 0.0,
    @SerializedName("subtotal")
    val subtotal: Double = 0.0,
    @SerializedName("totaldiskonmanual")
    val totaldiskonmanual: Double = 0.0,
    @SerializedName("usediskon")
    val usediskon: String = "",
    @SerializedName("usepotonganharga")
    val usepotonganharga: String = "",
    @SerializedName("varian1")
    val varian1: String = "",
    @SerializedName("varian2")
    val varian2: String = "",
    @SerializedName("isused")
    val isused: Boolean = false) {
    var selected: Boolean = true  // bukan @SerializedName
    @SerializedName("jumlahFinal")
    private var jumlahFinalSet: Double? = null
    /**
     * Follows sisa until set; editing it later changes diskonRp but never sisa.
     */
    var jumlahFinal: Double
        get() = jumlahFinalSet ?: sisa
        set(value) { jumlahFinalSet = value }
    val diskonRp: Double
        get() {
            var diskon = 0.0

            if (usepotonganharga == "1" && potonganharga > 0) {
                // Spreads the line's fixed cut per unit and scales it to jumlahFinal. For example,
                // potonganharga 1000 with jumlah 10 and jumlahFinal 4 gives 400.
                diskon += (potonganharga / jumlah) * jumlahFinal
            }

            // diskon persen menggantikan potongan harga
            if (usediskon == "1" && diskon1 > 0) {
                val hargaAwal = hargabeli * jumlahFinal
                val diskon1Rp = hargaAwal * diskon1 / 100
                // This is an assignment, not an addition, so when both flags are on, the fixed cut
                // computed above is dropped.
                diskon = if (diskon2 > 0)
                    // The second percentage applies to what is left after the first. For example,
                    // hargabeli 10000 and jumlahFinal 2 give hargaAwal 20000; diskon1 10 takes
                    // 2000, then diskon2 5 takes 900 of the remaining 18000, for 2900 in total.
                    diskon1Rp + ((hargaAwal - diskon1Rp) * diskon2 / 100)
                else diskon1Rp
            }

            return diskon
        }
    val namaDiskon: String
        get() = when {
            // usepotonganharga is checked first, so it decides the label whenever both flags are
            // "1".
            usepotonganharga == "1" -> "Potongan harga"
            usediskon == "1" -> {
                // toInt truncates, so a diskon1 of 12.5 shows as 12%.
                if (diskon2 > 0)
                    "Diskon ${diskon1.toInt()}%+${diskon2.toInt()}%"
                else
                    "Diskon ${diskon1.toInt()}%"
            }
            else -> ""
        }

    override fun toString(): String {
        // Serializes the whole object, so selected appears too, and jumlahFinal once it has been set.
        return Gson().toJson(this)
    }
}
