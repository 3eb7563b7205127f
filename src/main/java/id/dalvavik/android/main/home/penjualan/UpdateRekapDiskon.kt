/*
 * Writes both discount percentages into the rekap and then persists the whole rekap with
 * rekapDao.update.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope

internal class UpdateRekapDiskon(
    private val rekap: RekapUi,
    private val disKon1: BigDecimal?,
    private val disKon2: BigDecimal?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dao = AppDatabase.getInstance().rekapDao()
        rekap.diskonTransaksi1Persen = disKon1?.toDouble() ?: 0.0
        rekap.diskonTransaksi2Persen = disKon2?.toDouble() ?: 0.0
        dao.update(rekap)
    }
}
