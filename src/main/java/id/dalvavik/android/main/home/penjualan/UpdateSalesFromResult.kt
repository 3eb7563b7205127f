/*
 * Stores the idpengguna intent extra as the given rekap record's idSales, then saves the record
 * through the rekap DAO.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.Intent

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

internal suspend fun BasePenjualanActivity.updateSalesFromResult(ui: RekapUi, data: Intent?) {
  val dao = AppDatabase.getInstance().rekapDao()
  val integer: Int? =
    data?.getIntExtra("idpengguna", 0) ?: 0
  ui.apply {
    // A null intent or a missing extra gives 0, which is stored as an empty string. An extra of 42
    // is stored as "42".
    idSales = if (integer != 0) integer.toString() else ""
  }.let {
    dao.update(it)
  }
}
