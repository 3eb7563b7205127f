/*
 * Holds one payment entry of a purchase return as Gson maps it from lowercase JSON keys; only
 * namaTipePembayaran may be null.
 */
package id.dalvavik.android.main.home.returpembelian

import com.google.gson.annotations.SerializedName

data class Detilpembayaran(
    @SerializedName("catatan")
    val catatan: String = "",
    @SerializedName("jumlah")
    val jumlah: Double = 0.0,
    @SerializedName("namatipepembayaran")
    val namaTipePembayaran: String? = "",
    @SerializedName("nopembayaran")
    val noPembayaran: Int = 0
)
