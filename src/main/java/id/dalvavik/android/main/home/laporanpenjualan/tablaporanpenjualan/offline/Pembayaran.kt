/*
 * Holds one payment entry that Gson fills from JSON, with each property bound to its same-named
 * key through @SerializedName.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline

import com.google.gson.annotations.SerializedName

/**
 * Identifiers such as idtipepembayaran and nopembayaran are typed Double, so a whole number reads
 * back as, say, 2.0.
 */
data class Pembayaran(
    @SerializedName("apprcode")
    val apprcode: String,
    @SerializedName("biayacharge")
    val biayacharge: Double,
    @SerializedName("catatan")
    val catatan: String,
    @SerializedName("idtipepembayaran")
    val idtipepembayaran: Double,
    @SerializedName("jumlah")
    val jumlah: Double,
    @SerializedName("kolompilihan")
    val kolompilihan: Double,
    @SerializedName("namatipepembayaran")
    val namatipepembayaran: String,
    @SerializedName("nopembayaran")
    val nopembayaran: Double
)
