/*
 * Room DAO for KeteranganEntity that declares its own writes instead of extending BaseDAO. It
 * offers a bulk insert that overwrites on conflict, a single update and delete, a full wipe, and
 * reads by id, type or text.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import id.dalvavik.android.common.database.KeteranganEntity

@Dao
interface KeteranganDao {
    @Query("SELECT * FROM KeteranganEntity ORDER BY name ASC")
    fun getAllKeteranganEntity(): List<KeteranganEntity>

    /**
     * An incoming row whose key already exists replaces the stored row instead of aborting the
     * batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertKeterangan(list: List<KeteranganEntity>)

    @Update(entity = KeteranganEntity::class)
    fun updateKeteranganEntity(masterCatatan: KeteranganEntity)

    @Delete(entity = KeteranganEntity::class)
    fun deleteKeteranganEntity(masterCatatan: KeteranganEntity)

    @Query("DELETE FROM KeteranganEntity")
    fun deleteAllKeteranganEntity()

    @Query("SELECT * FROM KeteranganEntity WHERE id = :id")
    fun getKeteranganEntityById(id: String): KeteranganEntity?

    @Query("SELECT * FROM KeteranganEntity WHERE type LIKE :type LIMIT :limit")
    fun getByType(limit: Int, type: String): List<KeteranganEntity>

    /**
     * Both patterns are applied exactly as passed, so a type of '%' matches any non-null type.
     */
    @Query("SELECT * FROM KeteranganEntity WHERE (name LIKE :query OR description LIKE :query) AND type LIKE :type LIMIT :limit")
    fun queryCatatan(query: String, limit: Int, type: String): List<KeteranganEntity>
}
