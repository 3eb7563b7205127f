/*
 * Marks each listed rekap record as STATUS_TERKIRIM on the Default dispatcher, then answers the
 * Flutter call with an empty string.
 */
package id.dalvavik.android

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setRekapListStatus(result: MethodChannel.Result, norekapList: Iterable<*>) {
    withContext(Dispatchers.Default) {
        val rekapDao = AppDatabase.getInstance().rekapDao()
        norekapList.forEach {
            val rekapAudit = rekapDao.getRekapByNoRekap(it.toString())
            // Numbers without a matching record are skipped silently.
            if (rekapAudit != null) {
                rekapAudit.status = RekapEntity.STATUS_TERKIRIM
                rekapAudit.update()
            }
        }
    }
    // Sent only after every update finishes; an empty list replies at once.
    result.success("")
}
