/*
 * Writes the caller's already-changed rekap back through the rekap DAO; this function itself
 * clears nothing.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

suspend fun hapusCartTempCoroutine(rekapUi: RekapUi) {
    val rekapDao = AppDatabase.getInstance().rekapDao()
    rekapDao.update(rekapUi)
}
