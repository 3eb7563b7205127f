package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

open class MasterKategoriProduk {

    @SerializedName("idkategoriproduk")
    var idkategoriproduk = ""

    @SerializedName("namakategoriproduk")
    var namakategoriproduk = ""

    /**
     * Text form is the name alone, never the id.
     */
    override fun toString(): String {
        return namakategoriproduk
    }
}
