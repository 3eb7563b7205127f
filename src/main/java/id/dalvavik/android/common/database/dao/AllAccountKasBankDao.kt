/*
 * Room DAO for PENGATURAN_AKUN rows: a listing ordered by name, a lookup by _id, a capped search
 * and a full wipe, on top of the writes inherited from BaseDAO.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.AllAccountKasBankEntity

@Dao
abstract class AllAccountKasBankDao : BaseDAO<AllAccountKasBankEntity> {
    @Query("SELECT * FROM PENGATURAN_AKUN ORDER BY name ASC")
    abstract fun getAllAccountKasBankList(): List<AllAccountKasBankEntity>

    @Query("SELECT * FROM PENGATURAN_AKUN WHERE _id = :id")
    abstract fun findById(id: String): AllAccountKasBankEntity

    /**
     * The one pattern is tested on both _id and name exactly as passed, so callers add % wildcards
     * for partial matches.
     */
    @Query("SELECT * FROM PENGATURAN_AKUN WHERE _id LIKE :query OR name LIKE :query ORDER BY name ASC LIMIT :limit")
    abstract fun queryAccount(query: String, limit: Int): List<AllAccountKasBankEntity>

    @Query("DELETE FROM PENGATURAN_AKUN")
    abstract fun deleteAll()
}
