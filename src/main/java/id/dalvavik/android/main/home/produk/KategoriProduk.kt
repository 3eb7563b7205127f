/*
 * Gson category model keyed by upper-case JSON names, whose toString returns the name for list
 * widgets.
 */
package id.dalvavik.android.main.home.produk

import com.google.gson.annotations.SerializedName

open class KategoriProduk {
    @SerializedName("IDKATEGORIPRODUK")
    var IDKATEGORIPRODUK: Long = 0L

    @SerializedName("NAMAKATEGORIPRODUK")
    var NAMAKATEGORIPRODUK: String = ""

    override fun toString(): String {
        return NAMAKATEGORIPRODUK
    }
}
