/*
 * Builds a rekap of the given tipe, inserts it, then reloads it by id so an invoice promo can be
 * applied and saved if that succeeds.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPromoProduk
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity

suspend fun createNewRekapCoroutine(tipe: Int): RekapEntity {
    // A null from createNewRekap returns a default RekapEntity that is never inserted.
    val newRekap = RekapEntity.createNewRekap(tipe) ?: return RekapEntity()

    val rekapDao = AppDatabase.getInstance().rekapDao()
    rekapDao.insert(newRekap)

    val newRekapUi = rekapDao.getRekapById(newRekap.id) ?: return newRekap
    val promoResult = newRekapUi.loadDanTerapkanPromoInvoiceJikaAda()
    if (promoResult == MasterPromoProduk.Companion.SetPromoResult.PROMO_BERHASIL_DITERAPKAN)
        rekapDao.update(newRekapUi)
    return newRekap
}
