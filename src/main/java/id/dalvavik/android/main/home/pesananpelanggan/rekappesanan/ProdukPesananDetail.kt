/*
 * Holds one ordered product line as mapped from JSON by Gson, with quantities, price and discount
 * settings. From these it derives a discount type, a label and rupiah amounts. The discount type
 * from jenisDiskon selects how namaDiskon and diskonRp work. Amounts are priced on the mutable
 * jumlahFinal rather than the ordered jumlah.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import com.google.gson.annotations.SerializedName

data class ProdukPesananDetail(

    @SerializedName("catatan")
    var catatan : String = "",
    @SerializedName("hargajual")
    val hargajual : Double = 0.0,
    @SerializedName("idproduk_var")
    val idprodukVar : String = "",
    @SerializedName("jumlah")
    val jumlah : Double = 0.0,
    @SerializedName("jumlahkirim")
    val jumlahkirim : Double = 0.0,
    @SerializedName("jumlahretur")
    val jumlahretur : Double = 0.0,
    @SerializedName("namaproduk")
    val namaproduk : String = "",
    @SerializedName("varian1")
    val varian1 : String = "",
    @SerializedName("varian2")
    val varian2 : String = "",
    @SerializedName("sisa")
    val sisa : Double = 0.0,
    @SerializedName("idproduk")
    val idproduk : String = "",
    @SerializedName("useDiskon")
    val useDiskon: Int = 0,
    @SerializedName("diskon1")
    var diskon1 : Double = 0.0,
    @SerializedName("diskon2")
    var diskon2 : Double = 0.0,

    @SerializedName("usePotonganHarga")
    val usePotonganHarga: Int = 0,
    @SerializedName("potonganHarga")
    var potonganHarga : Double = 0.0,

    @SerializedName("idpromoproduk")
    val idPromoProduk : String = "",

    @SerializedName("isused")
    val isused : Boolean = false,

    ) {
    var selected = true
    /**
     * Starts as the ordered jumlah; totalRp and diskonRp multiply by this value, so changing it
     * reprices the line.
     */
    var jumlahFinal: Double = jumlah

    /**
     * Potongan harga wins over percent discounts: 2 = potongan harga, 4 = two stacked percents
     * (diskon2 > 0), 1 = single percent, 0 = none.
     */
    val jenisDiskon: Int get() {
        if (usePotonganHarga == 1){
            return 2
        } else {
            if (useDiskon == 1){
                if (diskon2 > 0) return 4 else return 1
            } else return 0
        }
    }

    val namaDiskon: String get() {
        return when (jenisDiskon){
            1 -> "Diskon"
            4 -> "Diskon"
            2 -> "Potongan harga"
            3 ->  ""
            else -> ""
        }
    }

    /**
     * Gross line value before discount, e.g. 2 × 10000 = 20000.
     */
    val totalRp: Double get() {
        return jumlahFinal * hargajual
    }

    val diskonRp: Double get() {
        return when (jenisDiskon){
            1 -> {
                (((hargajual * diskon1)/100) * jumlahFinal)
            }
            // The second percent applies to what remains after the first: subtotal 20000, 10%
            // gives 2000, then 5% of 18000 gives 900, total 2900.
            4 -> {
                var ttlDiskon = 0.0
                val subTtl = (hargajual * jumlahFinal)
                if (diskon1 > 0) {
                    val disc1 = (subTtl * diskon1)/100
                    ttlDiskon += disc1
                }
                if (diskon2 > 0) {
                    val disc2 = ((subTtl - ttlDiskon) * diskon2)/100
                    ttlDiskon += disc2
                }
                ttlDiskon
            }
            2 -> {
                // For nonzero jumlah the division and multiplication cancel, so the result is the
                // flat potonganHarga, not scaled by jumlahFinal.
                if (potonganHarga > 0) (potonganHarga / jumlah) * jumlah else 0.0
            }
            3 -> {
                if (potonganHarga > 0) (potonganHarga / jumlah) * jumlah else 0.0
            }
            else -> {
                0.0
            }
        }

    }
}
