/*
 * Holds one product line as Gson-mapped fields and derives money values from them. Each
 * SerializedName fixes the JSON key, so a Kotlin property can be renamed without changing the JSON
 * format. Discount rules live in the nested diskonproduk object: diskonRp reads its tipeDiskon and
 * amounts and applies them to jumlah times hppbeli, which is also what subTotal returns. toString
 * returns the object as JSON.
 */
package id.dalvavik.android.main.home.penerimaan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PenerimaanDataProduk {
    @SerializedName("noitem")
    var noitem : String = ""
    @SerializedName("idproduk_var")
    var idproduk_var : String = ""
    @SerializedName("idproduk")
    var idproduk : String = ""
    @SerializedName("idkategoriproduk")
    var idkategoriproduk : String = ""
    @SerializedName("idsatuanproduk")
    var idsatuanproduk : String = ""
    @SerializedName("deskripsiproduk")
    var deskripsiproduk : String = ""
    @SerializedName("idpelanganprodukfavorit")
    var idpelanganprodukfavorit : String = ""
    @SerializedName("idpromo")
    var idpromo : String = ""
    @SerializedName("namapromo")
    var namapromo : String = ""
    @SerializedName("jenispromo")
    var jenispromo : String = ""
    @SerializedName("tipepromo")
    var tipepromo : String = ""
    @SerializedName("varpromo1")
    var varpromo1 : String = ""
    @SerializedName("varpromo2")
    var varpromo2 : String = ""
    @SerializedName("minvar")
    var minvar : String = ""
    @SerializedName("bebanpromo")
    var bebanpromo : String = ""
    @SerializedName("namaProduk")
    var namaProduk : String = ""
    @SerializedName("tipe")
    var tipe : String = ""
    @SerializedName("tipeCatatan")
    var tipeCatatan : String = ""
    @SerializedName("namaproduk_var")
    var namaproduk_var : String = ""
    @SerializedName("barcode")
    var barcode : String = ""
    @SerializedName("namaVarian1")
    var namaVarian1 : String = ""
    @SerializedName("namaVarian2")
    var namaVarian2 : String = ""
    @SerializedName("berat")
    var berat : Double = 0.0
    @SerializedName("hargabeli")
    var hargabeli : Double = 0.0
    @SerializedName("hargajual")
    var hargajual : Double = 0.0
    @SerializedName("hargajualmargin")
    var hargajualmargin : Double = 0.0
    @SerializedName("hppbeli")
    var hppbeli : Double = 0.0
    /**
     * The JSON key here is hppAsli, not the property name, so payloads must use that key.
     */
    @SerializedName("hppAsli")
    var hppBeliAsli : Double = 0.0
    @SerializedName("margin")
    var margin : Double = 0.0
    @SerializedName("persentasekonsinyasi")
    var persentasekonsinyasi : Double = 0.0
    @SerializedName("jumlah")
    var jumlah : Double = 0.0
    @SerializedName("jumlahKirim")
    var jumlahKirim : Double = 0.0
    @SerializedName("sisastok")
    var sisastok : Double = 0.0
    @SerializedName("catatan")
    var catatan : String = ""
    @SerializedName("isused")
    var isused : Boolean = false
    @SerializedName("isProdukPaket")
    var isProdukPaket : Int = 0
    @SerializedName("isprodukfavorit")
    var isprodukfavorit : Int = 0
    @SerializedName("isprodukfavoritpelanggan")
    var isprodukfavoritpelanggan : Int = 0
    @SerializedName("isprodukkonsinyasi")
    var isprodukkonsinyasi : Int = 0

    /**
     * Has no SerializedName, so Gson reads and writes it under the key useCatatan.
     */
    var useCatatan : Boolean = false

    /**
     * Starts as a discount object with all flags at 0, so a new product reports TIPE_NO_DISKON and
     * diskonRp returns 0.0.
     */
    @SerializedName("diskonproduk")
    var diskonproduk: PenerimaanDiskonProduk = PenerimaanDiskonProduk()

    @SerializedName("kadaluarsa")
    var kadaluarsa: String = ""

    /**
     * Gson writes only backing fields, so the computed diskonRp and subTotal do not appear in this
     * JSON.
     */
    override fun toString(): String {
        val data = Gson()
        return data.toJson(this)
    }

    /**
     * Returns the discount in money, chosen by diskonproduk.tipeDiskon; TIPE_NO_DISKON matches no
     * branch and yields 0.0.
     */
    val diskonRp: Double get() {
        var diskon = 0.0
        when(diskonproduk.tipeDiskon) {
            // diskon is a percentage of jumlah times hppbeli: jumlah 2, hppbeli 5000 and diskon 10
            // give 100000, then 100000 / 100 = 1000.
            PenerimaanDiskonProduk.TIPE_DISKON -> {
                diskon = this!!.jumlah * this!!.hppbeli * diskonproduk.diskon
                diskon = if(diskon != 0.0) {
                    diskon/100
                } else {
                    0.0
                }
            }
            // Flat amounts are returned as stored, not multiplied by jumlah.
            PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA -> {
                diskon = diskonproduk.potonganharga
            }
            PenerimaanDiskonProduk.TIPE_GRATIS_PRODUK -> {
                diskon = diskonproduk.potonganharga
            }
            // Example: jumlah 2, hppbeli 5000, diskonplus1 10 and diskonplus2 5 give 1000 first,
            // then (10000 - 1000) * 5 / 100 = 450, so 1450 in all; when the first product is 0.0,
            // the whole result is 0.0.
            PenerimaanDiskonProduk.TIPE_DISKON_PLUS -> {
                diskon = this!!.jumlah * this!!.hppbeli * diskonproduk.diskonplus1
                diskon = if(diskon != 0.0) {
                    // second discount applies to the amount left after the first one
                    (diskon / 100) + ((((this!!.jumlah * this!!.hppbeli) - (diskon / 100)) * diskonproduk.diskonplus2) / 100)

                } else {
                    0.0
                }
            }
        }
        return diskon
    }

    /**
     * The line amount before discount, the same base that the percentage branches of diskonRp use.
     */
    val subTotal: Double get() {
        return (this!!.jumlah * this!!.hppbeli)
    }
}
