/*
 * Holds one row of the order list as Gson reads it from JSON, each property bound to its lowercase
 * key by @SerializedName. Every constructor parameter has a default, so a missing key leaves that
 * default in place.
 */
package id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan

import com.google.gson.annotations.SerializedName

data class DataPesananSimple(
    @SerializedName("grandtotal")
    val grandTotal: Double = 0.0,

    @SerializedName("idtipepembayaran")
    val idTipePembayaran: Any = Any(),

    @SerializedName("jam")
    val jam: String = "",

    @SerializedName("namapemasok")
    val namaPemasok: String = "",

    @SerializedName("namakasir")
    val namaKasir: String = "",

    @SerializedName("namatipepembayaran")
    val namaTipePembayaran: String = "",

    @SerializedName("nomorkontrak")
    val nomorKontrak: String = "",

    @SerializedName("namakontrak")
    val namakontrak: String = "",

    @SerializedName("status")
    val status: String = ""
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString,
     * and each parsed row starts unselected.
     */
    var selected: Boolean = false
}
