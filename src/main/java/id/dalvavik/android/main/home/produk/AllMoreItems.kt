/*
 * Lists the extra actions for the product screen as plain maps. Each entry carries a numeric id, a
 * string resource for the title, a drawable resource for the icon, the Activity class to open and
 * a module name, which is DAFTARPRODUK for all five. Values are typed Any, so readers must cast
 * each one by its key. The ids are not contiguous (1, 3, 5, 9, 10), so they name an action rather
 * than index the array. Entries 1 and 10 open the same Activity class and differ only in id, title
 * and icon.
 */
package id.dalvavik.android.main.home.produk

import id.dalvavik.android.R
import id.dalvavik.android.main.home.produk.editfavorit.EditFavoritActivity
import id.dalvavik.android.main.home.produk.editkategori.EditKategoriActivity
import id.dalvavik.android.main.home.produk.hapusproduk.HapusProdukActivity
import id.dalvavik.android.main.home.produk.tambahproduk.TambahProdukActivity

@Suppress("LocalVariableName", "UNCHECKED_CAST")
object AllMoreItems {

    @JvmStatic
    fun getAllMoreItems(): Array<Map<String, Any>> =
        arrayOf(
            mapOf<String, Any>(
                "id" to 1,
                "title" to R.string.tambah_produk,
                "drawable" to R.drawable.ic_more_tambah_produk,
                "class" to TambahProdukActivity::class.java,
                "namaModule" to "DAFTARPRODUK"
            ),

            mapOf<String, Any>(
                "id" to 3,
                "title" to R.string.hapus_produk,
                "drawable" to R.drawable.ic_more_hapus_produk,
                "class" to HapusProdukActivity::class.java,
                "namaModule" to "DAFTARPRODUK"
            ),

            mapOf<String, Any>(
                    "id" to 5,
                    "title" to R.string.edit_favorit,
                    "drawable" to R.drawable.ic_more_edit_fav,
                    "class" to EditFavoritActivity::class.java,
                    "namaModule" to "DAFTARPRODUK"
            ),

            mapOf<String, Any>(
                    "id" to 9,
                    "title" to R.string.edit_kategori,
                    "drawable" to R.drawable.ic_icon_more_edit_kategori,
                    "class" to EditKategoriActivity::class.java,
                    "namaModule" to "DAFTARPRODUK"
            ),

            mapOf<String, Any>(
                    "id" to 10,
                    "title" to R.string.copy_produk,
                    "drawable" to R.drawable.ic_copy_produk,
                    "class" to TambahProdukActivity::class.java,
                    "namaModule" to "DAFTARPRODUK"
            )
        )
}
