/*
 * Collects the criteria for a sales recap query and turns them into JSON through toString. Callers
 * set the public vars and then convert the object to a string. Gson writes every field under its
 * serialized key, including defaults that were never changed.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class RekapPenjualanFilter {
    /**
     * Each use flag starts as the string "0" and sits beside the value it pairs with. The values
     * start empty, so an unset filter still appears in the JSON.
     */
    @SerializedName("usetanggal")
    var usetanggal: String = "0"
    @SerializedName("usekasir")
    var usekasir: String = "0"
    @SerializedName("namakasir")
    var namakasir: String = ""
    @SerializedName("usepelanggan")
    var usepelanggan: String = "0"
    @SerializedName("namapelanggan")
    var namapelanggan: String = ""
    @SerializedName("usesales")
    var usesales: String = "0"
    @SerializedName("namasales")
    var namasales: String = ""
    /**
     * Unlike the cashier, customer and sales names, namakategoriproduk has no use flag of its own.
     */
    @SerializedName("namakategoriproduk")
    var namakategoriproduk: String = ""
    @SerializedName("useidpelanggan")
    var useidpelanggan: String = "0"
    @SerializedName("idpelanggan")
    var idpelanggan: String = ""
    @SerializedName("useidsales")
    var useidsales: String = "0"
    @SerializedName("idsales")
    var idsales: String = ""
    @SerializedName("useidkasir")
    var useidkasir: String = "0"
    @SerializedName("idkasir")
    var idkasir: String = ""
    @SerializedName("useidkategoriproduk")
    var useidkategoriproduk: String = "0"
    @SerializedName("idkategoriproduk")
    var idkategoriproduk: String = ""
    @SerializedName("tanggalawal")
    var tanggalawal: String = ""
    @SerializedName("tanggalakhir")
    var tanggalakhir: String = ""
    @SerializedName("usesearch")
    var usesearch: String = "0"
    @SerializedName("tipesearch")
    var tipesearch: String = ""
    @SerializedName("search")
    var search: String = ""

    /**
     * Builds a new Gson per call, so any string conversion of this object, such as logging or
     * interpolation, yields the JSON body.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
