/*
 * Gson model of one order row: tanggal, jam, names, contract number and a mutable total, each
 * defaulting to empty or zero.
 */
package id.dalvavik.android.main.home.pesananpelanggan

import com.google.gson.annotations.SerializedName

data class DataPesananSimple(
    @SerializedName("tanggal")
    val tanggal: String = "",
    @SerializedName("jam")
    val jam: String = "",
    @SerializedName("namaKontrak")
    val namaKontrak: String = "",
    @SerializedName("namaPelanggan")
    val namaPelanggan: String = "",
    @SerializedName("noKontrakPenjualan")
    val noKontrakPenjualan: String = "",
    @SerializedName("total")
    var total: Double = 0.0
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it starts false.
     */
    var selected = false
}
