/*
 * Holds one record that Gson maps to and from JSON under the @SerializedName keys. toString builds
 * that JSON with a new Gson instance on each call.
 */
package id.dalvavik.android.main.home.penerimaan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PenerimaanPembayaran {
    @SerializedName("jumlah")
    var jumlah: Double = 0.0


    @SerializedName("nopembayaran")
    var nopembayaran: Int = 1


    @SerializedName("idtipepembayaran")
    var idtipepembayaran: String = ""


    @SerializedName("namatipepembayaran")
    var namatipepembayaran: String = ""

    @SerializedName("apprcode")
    var apprcode: String = ""

    @SerializedName("catatan")
    var catatan: String = ""

    /**
     * Unlike jumlah, this is a String, so it must be parsed before any arithmetic.
     */
    @SerializedName("biayacharge")
    var biayacharge: String = ""

    @SerializedName("kolompilihan")
    var kolompilihan: String = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
