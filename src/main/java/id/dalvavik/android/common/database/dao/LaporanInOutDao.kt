/*
 * Room DAO for LaporanInOutEntity: listings in descending tanggal order, read once or as LiveData,
 * a lookup by no, and a full wipe.
 */
package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.LaporanInOutEntity

@Dao
abstract class LaporanInOutDao : BaseDAO<LaporanInOutEntity> {
    @Query(value = "SELECT * FROM LaporanInOutEntity ORDER BY tanggal DESC")
    abstract fun getAllLaporanInOut(): List<LaporanInOutEntity>

    @Query(value = "SELECT * FROM LaporanInOutEntity ORDER BY tanggal DESC")
    abstract fun getAllLaporanInOutLiveData(): LiveData<List<LaporanInOutEntity>>

    /**
     * Returns null when no row has that no; LIMIT 1 keeps a single row if several do.
     */
    @Query(value = "SELECT * FROM LaporanInOutEntity WHERE no =:no LIMIT 1")
    abstract fun getLaporanInOutById(no: String): LaporanInOutEntity?

    @Query(value = "DELETE FROM LaporanInOutEntity")
    abstract fun deleteAll()
}
