/*
 * Stores the intent's isiCatatan extra as the rekap's catatan and persists it with
 * rekapDao.update. A missing intent or extra saves an empty note.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.Intent
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import kotlinx.coroutines.CoroutineScope

internal class SaveCatatanRekap(
    private val rekap: RekapUi,
    private val intent: Intent?
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        val dao = AppDatabase.getInstance().rekapDao()
        rekap.catatan = intent?.getStringExtra("isiCatatan") ?: ""
        dao.update(rekap)
    }
}
