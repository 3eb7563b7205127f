/*
 * Gson model of one payment in a receivable settlement. The fields default to zero or empty, so
 * any JSON key that is missing leaves its default in place, and toString returns the object as
 * JSON.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PembayaranPelunasanPiutang {

    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    @SerializedName("catatan")
    var catatan: String = ""

    @SerializedName("namakasbank")
    var namakasbank: String = ""

    @SerializedName("namatipepembayaran")
    var namatipepembayaran: String = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
