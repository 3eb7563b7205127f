/*
 * Holds one row of listresult, with each JSON key mapped by @SerializedName onto a String field
 * that stays empty if the key is absent.
 */
package id.dalvavik.android.apotek.tambahresep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ProdukRacikan {

    @SerializedName("no")
    var no: String = ""

    @SerializedName("idproduk_var")
    var idProdukVar: String = ""

    @SerializedName("namaproduk")
    var namaproduk: String = ""

    @SerializedName("varian1")
    var varian1: String = ""

    @SerializedName("varian2")
    var varian2: String = ""

    override fun toString(): String {
        // The output uses the JSON key names, not the property names.
        return Gson().toJson(this)
    }

}
