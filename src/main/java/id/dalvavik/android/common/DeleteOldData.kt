/*
 * Purges sent rekap records older than a week, together with their carts, ongkir and pembayaran
 * rows, and then purges sent rekap JSON records past the same cutoff. A rekap's id and a JSON
 * record's rekapId are compared against a millisecond cutoff, so they are read as epoch times.
 * Child rows are deleted per rekap inside the loop, and the rekaps themselves are removed in one
 * batch afterwards.
 */
package id.dalvavik.android.common

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteOldData() {
    /* hapus rekap yang sudah terkirim beserta data terkait berusia lebih dari 1 minggu  */
    val rekapDao = AppDatabase.getInstance().rekapDao()
    val oldRekaps = rekapDao.getAllSentTransaksi()
    val rekapsForDelete = ArrayList<RekapEntity>()

    // The cutoff base is today's calendar with the HOUR, MINUTE, SECOND and MILLISECOND fields
    // cleared.
    val startOfDay = Calendar.getInstance().apply {
        set(Calendar.HOUR, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    for (rekap in oldRekaps) {
        // One week is 604,800,000 ms, which fits in an Int; with startOfDay at 1,700,000,000,000,
        // any rekap id below 1,699,395,200,000 is selected.
        if (rekap.id < startOfDay.timeInMillis - (7 * 24 * 60 * 60 * 1000 /*7 hari*/)) {
            rekapsForDelete.add(rekap)
            /* hapus cart */
            log("Deleting carts of rekap id:${rekap.id}")
            val cartDao = AppDatabase.getInstance().cartDao()
            // The cart lookup takes the rekap id as a String, while the ongkir and pembayaran
            // calls take it as is.
            val carts = cartDao.getCartListByIdRekap(rekap.id.toString())
            if (carts.isNotEmpty()) {
                // Null entries are dropped before the batch delete.
                cartDao.deleteAll(carts.filterNotNull())
            }
            /* hapus ongkir */
            log("Deleting ongkir of rekap id:${rekap.id}")
            val ongkirDao = AppDatabase.getInstance().ongkirDao()
            val ongkir = ongkirDao.getOngkirByIdrekap(rekap.id)
            if (ongkir != null) ongkirDao.delete(ongkir)
            /* hapus pembayaran */
            val pembayaranDao = AppDatabase.getInstance().pembayaranDao()
            pembayaranDao.deletePembayaranByIdRekap(rekap.id)
        }
    }

    // The batch delete is skipped when no rekap passed the cutoff.
    if (rekapsForDelete.isNotEmpty()) {
        log("Deleting old rekap...")
        rekapDao.deleteAll(rekapsForDelete)
    }

    /* hapus data json yng lebih dari 1 minggu */
    val doneRekapJsonDao = AppDatabase.getInstance().doneRekapJsonDao()
    val rekapJsons = doneRekapJsonDao.getSentRekapJsonEntityList()
    val rekapJsonsForDelete = ArrayList<DoneRekapJsonEntity>()

    // The same one-week cutoff is applied to each sent JSON record's rekapId.
    for (entity in rekapJsons) {
        /* hapus rekap json yang berusia lebih dari 1 minggu */
        if (entity.rekapId < startOfDay.timeInMillis - (7 * 24 * 60 * 60 * 1000 /*7 hari*/)) {
            rekapJsonsForDelete.add(entity)
        }
    }

    if (rekapJsonsForDelete.isNotEmpty()) {
        log("Deleting old json rekap...")
        doneRekapJsonDao.deleteAll(rekapJsonsForDelete)
    }
}
