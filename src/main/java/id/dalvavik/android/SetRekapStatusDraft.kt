/*
 * Finds a stored recap by its number and, if it exists, sets its status to draft and saves it
 * through the entity's own update call.
 */
package id.dalvavik.android

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity

suspend fun setRekapStatusDraft(norekap: String) {
    val rekapDao = AppDatabase.getInstance().rekapDao()
    // An unknown norekap is silently ignored; nothing is created.
    val rekapAudit = rekapDao.getRekapByNoRekap(norekap)
    if (rekapAudit != null) {
        rekapAudit.status = RekapEntity.STATUS_DRAFT
        rekapAudit.update()
    }
}
