/*
 * One row in the category picker: a TIPE_ code, display text, an optional id object and a mutable
 * hidden flag.
 */
package id.dalvavik.android.main.home.penjualan.kasir.pilihkategori

class KategoriItem(val tipe:Int,val text:String, val obj:Any? = null) {
    companion object{
        const val TIPE_DEFAULT = 0
        const val TIPE_PRODUK_FAVORIT = 1
        const val TIPE_PRODUK_PROMO = 2
        const val TIPE_PRODUK_PAKET = 3
        const val TIPE_KATEGORI = 4
    }
    var hidden = false
}
