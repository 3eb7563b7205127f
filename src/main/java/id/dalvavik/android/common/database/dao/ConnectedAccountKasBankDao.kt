/*
 * Room DAO for ConnectedAccountKasBankEntity rows: a listing ordered by nama, exact lookups by
 * nama or id, a capped search and a full wipe, plus the writes inherited from BaseDAO.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.ConnectedAccountKasBankEntity

@Dao
abstract class ConnectedAccountKasBankDao : BaseDAO<ConnectedAccountKasBankEntity> {
    @Query("SELECT * FROM ConnectedAccountKasBankEntity ORDER BY nama ASC")
    abstract fun getConnectedAccountKasBankList(): List<ConnectedAccountKasBankEntity>

    @Query("SELECT * FROM ConnectedAccountKasBankEntity WHERE nama = :name")
    abstract fun findByName(name: String): ConnectedAccountKasBankEntity

    @Query("SELECT * FROM ConnectedAccountKasBankEntity WHERE id = :id")
    abstract fun findById(id: String): ConnectedAccountKasBankEntity

    /**
     * One pattern covers both nama and nomor_rekening and is applied exactly as passed, so partial
     * matches need % wildcards from the caller.
     */
    @Query("SELECT * FROM ConnectedAccountKasBankEntity WHERE nama LIKE :query OR nomor_rekening LIKE :query ORDER BY nama ASC LIMIT :limit")
    abstract fun queryAccount(query: String, limit: Int): List<ConnectedAccountKasBankEntity>

    @Query("DELETE FROM ConnectedAccountKasBankEntity")
    abstract fun deleteAll()
}
