package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.RecentKategoriProduk
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent

/**
 * Joins the use counts kept in RecentKategoriProduk onto the master categories.
 */
@Dao
abstract class RecentKategoriProdukDao:BaseDAO<RecentKategoriProduk> {
    /**
     * Every master category except id 1, with its usedCount. The LEFT JOIN keeps categories never
     * used, whose usedCount reads as 0. The query sets no order.
     */
    @Query("SELECT MasterKategoriProduk.*, RecentKategoriProduk.usedCount FROM MasterKategoriProduk LEFT JOIN RecentKategoriProduk ON RecentKategoriProduk.idKategoriProduk = MasterKategoriProduk.idkategoriproduk WHERE MasterkategoriProduk.idkategoriproduk != 1")
    abstract fun getAllKategoriProdukWithUsedCount ():List<KategoriProdukWithRecent>

    @Query("SELECT MasterKategoriProduk.*, RecentKategoriProduk.usedCount FROM MasterKategoriProduk LEFT JOIN RecentKategoriProduk ON RecentKategoriProduk.idKategoriProduk = MasterKategoriProduk.idkategoriproduk WHERE MasterkategoriProduk.idkategoriproduk != 1")
    abstract fun getAllKategoriProdukWithUsedCountLiveData ():LiveData<List<KategoriProdukWithRecent>>?

}
