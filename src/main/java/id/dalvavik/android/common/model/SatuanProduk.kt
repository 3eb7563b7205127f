/*
 * Binds two JSON keys to a name and a Long ID, and uses the name as its text form.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

open class SatuanProduk {
    @SerializedName("NAMASATUANPRODUK")
    var NAMASATUANPRODUK = ""

    @SerializedName("IDSATUANPRODUK")
    var IDSATUANPRODUK: Long = 0

    override fun toString(): String {
        return NAMASATUANPRODUK
    }
}
