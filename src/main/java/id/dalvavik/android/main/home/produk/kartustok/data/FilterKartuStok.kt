/*
 * Mutable category filter settings: an on/off flag plus category id and name.
 */
package id.dalvavik.android.main.home.produk.kartustok.data

data class FilterKartuStok(
    var useCategory: Boolean = true,
    var idCategory: String = "",
    var nameCategory: String = ""
)
