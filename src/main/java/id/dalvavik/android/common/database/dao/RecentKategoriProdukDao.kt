package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.RecentKategoriProduk
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent

/**
 * Joins category usage from recent_kategori_produk_entity with the master categories.
 */
@Dao
abstract class RecentKategoriProdukDao:BaseDAO<RecentKategoriProduk> {
    /**
     * A counts the non-null id_produk values per category. B adds a 0 placeholder row for every
     * category alongside its latest timestamp, so categories never used still survive the inner
     * join. A recent row with a null category becomes 'ALL', which joins only a category whose id
     * is 'ALL'. Results are listed newest use first.
     */
    @Query("SELECT A.id_kategori_produk, A.nama_kategori, A.jml_item, max(B.last_used) AS last_used FROM (SELECT id_kategori_produk, nama_kategori, count(id_produk) AS jml_item FROM master_kategori_produk GROUP BY id_kategori_produk) AS A JOIN (SELECT IFNULL(id_kategori_produk,'ALL') AS idkategori, max(timestamps) AS last_used FROM recent_kategori_produk_entity GROUP BY id_kategori_produk UNION ALL SELECT id_kategori_produk, 0 AS last_used FROM master_kategori_produk) AS B ON A.id_kategori_produk = B.idkategori GROUP BY A.id_kategori_produk, A.nama_kategori ORDER BY max(B.last_used) DESC")
    abstract fun getAllKategoriProdukWithUsedCount ():List<KategoriProdukWithRecent>

    @Query("SELECT A.id_kategori_produk, A.nama_kategori, A.jml_item, max(B.last_used) AS last_used FROM (SELECT id_kategori_produk, nama_kategori, count(id_produk) AS jml_item FROM master_kategori_produk GROUP BY id_kategori_produk) AS A JOIN (SELECT IFNULL(id_kategori_produk,'ALL') AS idkategori, max(timestamps) AS last_used FROM recent_kategori_produk_entity GROUP BY id_kategori_produk UNION ALL SELECT id_kategori_produk, 0 AS last_used FROM master_kategori_produk) AS B ON A.id_kategori_produk = B.idkategori GROUP BY A.id_kategori_produk, A.nama_kategori ORDER BY max(B.last_used) DESC")
    abstract fun getAllKategoriProdukWithUsedCountLiveData ():LiveData<List<KategoriProdukWithRecent>>?

}
