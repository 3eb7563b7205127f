package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

class MasterPromoProdukDataProduk {
    @SerializedName("idpromoproduk")
    var idpromoproduk: String = ""

    /**
     * The JSON key "idproduk_var" maps to the camel-case property idprodukVar.
     */
    @SerializedName("idproduk_var")
    var idprodukVar: String = ""
}
