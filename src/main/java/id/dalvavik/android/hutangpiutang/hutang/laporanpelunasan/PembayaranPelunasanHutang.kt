/*
 * Holds one payment line of a debt settlement, mapped to JSON keys for Gson; toString gives its
 * JSON text.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class PembayaranPelunasanHutang(
    @SerializedName("catatan")
    var catatan: String,
    @SerializedName("jumlah")
    var jumlah: Double,
    @SerializedName("namakasbank")
    var namakasbank: String,
    @SerializedName("namatipepembayaran")
    var namatipepembayaran: String
) {
    override fun toString(): String = Gson().toJson(this)
}
