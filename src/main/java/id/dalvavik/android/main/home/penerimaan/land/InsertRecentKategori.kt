/*
 * Builds a recent-category record from a category's id and used count and inserts it through the
 * recent-category DAO of the shared AppDatabase instance.
 */
package id.dalvavik.android.main.home.penerimaan.land

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.RecentKategoriProduk
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent

/**
 * Marked suspend, so it can only be called from a coroutine or another suspend function.
 */
internal suspend fun insertRecentKategori(recent: KategoriProdukWithRecent) {
    AppDatabase.instance.recentKategoriProdukDao()
            .insert(RecentKategoriProduk().also {
                it.idKategoriProduk = recent.idkategoriproduk
                it.usedCount = recent.usedCount
            })
}
