package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

/**
 * Both fields start empty, and the JSON keys match the property names exactly.
 */
open class MasterSatuanProduk {
    @SerializedName("idsatuanproduk")
    var idsatuanproduk: String = ""

    @SerializedName("namasatuanproduk")
    var namasatuanproduk: String = ""
}
