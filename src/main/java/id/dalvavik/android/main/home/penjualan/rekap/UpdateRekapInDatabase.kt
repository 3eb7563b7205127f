/*
 * Saves the recap through the app database's recap DAO update.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import id.dalvavik.android.common.database.AppDatabase

suspend fun updateRekapInDatabase(rekapUi: RekapUi) {
    val db = AppDatabase.getInstance()
    db.rekapDao().update(rekapUi)
}
