/*
 * Gson-mapped record linking an idproduk_var to a component idproduk_var_item in a jumlah
 * quantity; it is open so a detail subclass can extend it.
 */
package id.dalvavik.android.common.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

open class MasterPaketProdukPenyusun {

    @SerializedName("idproduk_var_item")
    var idproduk_var_item:String = ""

    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    @SerializedName("idproduk_var")
    var idproduk_var: String = ""

    /**
     * Gson serializes the runtime class, so subclass fields appear in the JSON too.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
