/*
 * Gives Room access to AddonStatusEntity: deleteAll empties the table, and getAddon returns one
 * row with STATUSKEAKTIFAN 1 matching the given IDKLIEN, JENIS and TIPE, or null.
 */
package id.dalvavik.android.notiffreetrial

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class AddonstatusDao : BaseDAO<AddonStatusEntity> {
    @Query("DELETE FROM AddonStatusEntity")
    abstract fun deleteAll()

    @Query("SELECT * FROM AddonStatusEntity WHERE STATUSKEAKTIFAN = 1 AND JENIS =:jenis AND IDKLIEN = :idKlien AND TIPE = :tipe LIMIT 1")
    abstract fun getAddon(idKlien: String, jenis: String, tipe: String): AddonStatusEntity?
}
