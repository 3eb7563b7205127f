/*
 * Extends MasterPromoProduk with Gson-mapped discount, quantity, price-cut, variant and unit-name
 * fields, all defaulting to zero or an empty string.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.database.MasterPromoProduk

class MasterPromoProdukUi : MasterPromoProduk() {
    @SerializedName("diskon1")
    var diskon1:Double = 0.0

    @SerializedName("diskon2")
    var diskon2:Double = 0.0

    @SerializedName("jumlah")
    var jumlah:Double = 0.0

    @SerializedName("potonganharga")
    var potonganharga:Double = 0.0

    /**
     * The Kotlin name differs from the JSON key idproduk_var, and the annotation keeps them
     * linked.
     */
    @SerializedName("idproduk_var")
    var idprodukVar:String = ""

    @SerializedName("varian1")
    var varian1:String = ""

    @SerializedName("varian2")
    var varian2:String = ""

    @SerializedName("namasatuanproduk")
    var namasatuanproduk:String = ""
}
