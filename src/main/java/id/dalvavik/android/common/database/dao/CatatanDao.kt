package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.MasterCatatan

/**
 * Notes filtered by tipe and sorted by nama. One variant is observable through LiveData, the other
 * is read once.
 */
@Dao
abstract class CatatanDao : BaseDAO<MasterCatatan> {
    @Query("SELECT * FROM MasterCatatan WHERE tipe = :tipe ORDER BY nama ASC")
    abstract fun getCatatanListLiveData(tipe: String): LiveData<List<MasterCatatan>>

    @Query("SELECT * FROM MasterCatatan WHERE tipe = :tipe ORDER BY nama ASC")
    abstract fun getCatatanListByTipe(tipe: String): List<MasterCatatan>
}
