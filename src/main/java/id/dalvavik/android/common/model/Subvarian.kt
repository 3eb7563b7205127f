/*
 * Holds one Subvarian record whose fields map to JSON keys. toString serializes the whole object
 * with Gson, and newSubVarian returns a blank record whose idproduk_var is a random UUID.
 */
package id.dalvavik.android.common.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.UUID

open class Subvarian {
    @SerializedName("varian1")
    var varian1 = ""
    @SerializedName("minstok")
    var minstok = 0.0
    @SerializedName("barcode")
    var barcode = ""
    @SerializedName("hpp")
    var hpp = 0.0
    @SerializedName("hargajual")
    var hargajual = 0f
    @SerializedName("idproduk_var")
    var idproduk_var = ""
    @SerializedName("jumlahstok")
    var jumlahstok = 0f
    @SerializedName("simbolmatauang")
    var simbolmatauang = ""
    @SerializedName("varian2")
    var varian2 = ""
    /**
     * This field has no SerializedName, so Gson still reads and writes it under its own name,
     * saved.
     */
    var saved = false

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun newSubVarian(): Subvarian {
            val hasil = Subvarian()
            hasil.idproduk_var = UUID.randomUUID().toString()
            return hasil
        }
    }
}
