/*
 * Models one product line of a purchase return as Gson reads it, plus state set on the client: a
 * note, a checked flag and the final return quantity. diskonRp prices the discount for
 * jumlahReturFinal, so that field must be set before reading it, and namaDiskon gives a matching
 * label; toString serialises the whole object back to JSON.
 */
package id.dalvavik.android.main.home.returpembelian

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.log

data class Detilproduk(
    @SerializedName("diskon1")
    val diskon1: Double = 0.0,
    @SerializedName("diskon2")
    val diskon2: Double = 0.0,
    @SerializedName("hargabeli")
    val hargaBeli: Double = 0.0,
    @SerializedName("idproduk")
    val idproduk: String = "",
    @SerializedName("idproduk_var")
    val idProdukVar: String = "",
    @SerializedName("jumlah")
    val jumlah: Double = 0.0,
    @SerializedName("jumlah_retur")
    val jumlahRetur: Double = 0.0,
    @SerializedName("namaproduk")
    val namaProduk: String = "",
    @SerializedName("potonganharga")
    val potonganHarga: Double = 0.0,
    @SerializedName("sisa")
    val sisa: Double = 0.0,
    @SerializedName("totaldiskonmanual")
    val totalDiskonmanual: Double = 0.0,
    @SerializedName("usediskon")
    val useDiskon: String = "",
    @SerializedName("usepotonganharga")
    val usePotonganharga: String = "",
    @SerializedName("varian1")
    val varian1: String = "",
    @SerializedName("varian2")
    val varian2: String = ""
) {
    /**
     * Declared in the body, so catatan is left out of equals, hashCode and copy, yet Gson still
     * fills it from the catatan key.
     */
    @SerializedName("catatan")
    var catatan = ""
    var checked = false
    var jumlahReturFinal = 0.0

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Example: potonganHarga 10000 over jumlah 5 with 2 returned gives 4000; hargaBeli 50000, 2
     * returned, diskon1 10 and diskon2 5 gives 10000 + 90000*5/100 = 14500.
     */
    val diskonRp: Double get() {
        //diskon rp = (potonganharga/qty)*qtyRetur
        //diskon rp=(hargabeli*qtyretur*diskon1)/100
        //diskon rp(kedua)=((subtotal-diskon)*diskon2)/100+diskon
        val jumlah = jumlahReturFinal
        var diskon = 0.0

        if (usePotonganharga == "1") {
            if (potonganHarga > 0) {
                diskon = (potonganHarga / this.jumlah) * jumlah
            }
        }

        // Assigns rather than adds, so when both flags are "1" the percentage result replaces the
        // potongan one.
        if (useDiskon == "1" && diskon1 > 0) {
            val total = hargaBeli * jumlah
            diskon = ((total * diskon1) / 100)

            if (diskon2 > 0) {
                diskon += ((total - diskon) * diskon2) / 100
            }
        }

        log(
            this,
            "getDiskon rp:$diskon useDiskon:$useDiskon, diskon1:$diskon1 diskon2:$diskon2"
        )
        return diskon
    }

    val namaDiskon: String get() {
        if (usePotonganharga == "1") return "Potongan harga"
        if (useDiskon == "1") {
            if (diskon2 > 0) {
                // toInt drops fractions, so a diskon1 of 12.5 shows as 12%.
                return "Diskon ${diskon1.toInt()}% + ${diskon2.toInt()}%"
            } else {
                return "Diskon ${diskon1.toInt()}%"
            }
        }

        return ""
    }
}
