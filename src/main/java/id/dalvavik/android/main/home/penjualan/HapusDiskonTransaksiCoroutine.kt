/*
 * Zeroes both transaction discount percentages on the given rekap in place, then persists it
 * through the rekap DAO.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

suspend fun hapusDiskonTransaksiCoroutine(rekapUi: RekapUi) {
    val rekapDao = AppDatabase.getInstance().rekapDao()
    rekapUi.diskonTransaksi1Persen = 0.0
    rekapUi.diskonTransaksi2Persen = 0.0
    rekapDao.update(rekapUi)
}
