/*
 * Room DAO for click-count rows of main menu entries, with a lookup by menuId that returns null
 * when there is no row and a read of the whole table. Writes come from BaseDAO.
 */
package id.dalvavik.android.main.home

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class MenuUtamaClickCountDao : BaseDAO<MenuUtamaClickCountEntity> {

    @Query("SELECT * FROM MenuUtamaClickCountEntity WHERE MenuUtamaClickCountEntity.menuId = :id LIMIT 1")
    abstract fun getClickCountEntity(id: Int): MenuUtamaClickCountEntity?

    @Query("SELECT * FROM MenuUtamaClickCountEntity")
    abstract fun getClickCountList(): List<MenuUtamaClickCountEntity>
}
