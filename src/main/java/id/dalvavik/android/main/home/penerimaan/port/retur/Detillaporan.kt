/*
 * Holds one receipt report entry that Gson reads from and writes to JSON, with each property bound
 * to its lowercase JSON key by SerializedName; the amounts are Doubles and the flags are Ints.
 */
package id.dalvavik.android.main.home.penerimaan.port.retur

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Detillaporan(
    @SerializedName("bisabatal")
    val bisaBatal: Int = 0,
    @SerializedName("bisaretur")
    val bisaRetur: Int = 0,
    @SerializedName("catatan")
    val catatan: String = "",
    @SerializedName("grandtotal")
    val grandTotal: Double = 0.0,
    @SerializedName("jam")
    val jam: String = "",
    @SerializedName("namapemasok")
    val namaPemasok: String = "",
    @SerializedName("namapembuat")
    val namaPembuat: String = "",
    @SerializedName("namasatuanharga")
    val namaSatuanHarga: String = "",
    @SerializedName("nokontrakpembelian")
    val noKontrakPembelian: String = "",
    @SerializedName("nopenerimaanproduk")
    val noPenerimaanProduk: String = "",
    @SerializedName("nosuratjalan")
    val noSuratJalan: String = "",
    @SerializedName("simbolmatauang")
    val simbolMataUang: String = "",
    @SerializedName("statuskeaktifan")
    val statusKeaktifan: String = "",
    @SerializedName("tipepembayaran")
    val tipePembayaran: String = "",
    @SerializedName("totalongkir")
    val totalOngkir: Double = 0.0,
    @SerializedName("useongkir")
    val useOngkir: Int = 0
) {
    /**
     * Declared in the body, so it starts false and is left out of equals, hashCode and copy, but
     * Gson still writes it out.
     */
    var selected = false
    /**
     * Returns the JSON text, including selected, using a new Gson on each call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
