/*
 * Pairs a display label with its filter code; toString returns the label.
 */
package id.dalvavik.android.main.home.produk.kartustok

class StatusProduk(
    val name: String,
    val tipeCari: Int
) {

    override fun toString(): String {
        return name
    }

}
