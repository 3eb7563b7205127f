package id.dalvavik.android.main.home

import id.dalvavik.android.common.database.dao.BaseDAO

abstract class MenuUtamaClickCountDao : BaseDAO<MenuUtamaClickCountEntity> {

    /**
     * Null means no count is stored for this id.
     */
    abstract fun getClickCountEntity(id: Int): MenuUtamaClickCountEntity?

    abstract fun getClickCountList(): List<MenuUtamaClickCountEntity>?
}
