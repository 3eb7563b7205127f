/*
 * Room DAO for PenerimaanRekapEntity rows, where status 1 marks a draft scoped to an outlet id.
 * The two draft lookups return at most one row: one returns it once, the other wraps it in
 * LiveData. The other queries fetch or delete by row id, rewrite only the jsonRekap column, list
 * all rows, or clear the table.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract interface PenerimaanDao : BaseDAO<PenerimaanRekapEntity> {

    @Query("SELECT * FROM PenerimaanRekapEntity WHERE idoutlet = :idOutlet AND status = 1 LIMIT 1")
    fun getDraftPenerimaanRekap(idOutlet : String): PenerimaanRekapEntity?

    @Query("SELECT * FROM PenerimaanRekapEntity WHERE idoutlet = :idOutlet AND status = 1 LIMIT 1")
    fun getDraftPenerimaanRekapLiveData(idOutlet : String): LiveData<PenerimaanRekapEntity?>

    /**
     * Only jsonRekap changes; the other columns of that row keep their values.
     */
    @Query("UPDATE PenerimaanRekapEntity SET jsonRekap = :jsonRekap WHERE id = :entityId")
    fun updateJsonPenerimaanRekap(jsonRekap: String, entityId: Long)

    @Query("SELECT * FROM PenerimaanRekapEntity WHERE id = :idRekapEntity LIMIT 1")
    fun getRekapEntityById(idRekapEntity : Long): PenerimaanRekapEntity

    @Query("SELECT * FROM PenerimaanRekapEntity")
    fun getAllRekapEntity(): List<PenerimaanRekapEntity>

    @Query("DELETE FROM PenerimaanRekapEntity WHERE id = :id")
    fun deletePenerimaanEntity(id: Long)

    /**
     * Removes every draft of the outlet at once, while rows with any other status stay.
     */
    @Query("DELETE FROM PenerimaanRekapEntity WHERE PenerimaanRekapEntity.status = 1 AND PenerimaanRekapEntity.idoutlet = :idOutlet")
    fun deletAllDraftEntity(idOutlet : String)

    @Query("DELETE FROM PenerimaanRekapEntity")
    fun deleteAll()
}
