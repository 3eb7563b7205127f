package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.MasterCatatan

/**
 * Notes filtered by tipecatatan and sorted by their text, isicatatan. One variant is observable
 * through LiveData, the other is read once.
 */
@Dao
abstract class CatatanDao : BaseDAO<MasterCatatan> {
    @Query("SELECT * FROM MasterCatatan WHERE MasterCatatan.tipecatatan = :tipe ORDER BY isicatatan ASC")
    abstract fun getCatatanListLiveData(tipe: String): LiveData<List<MasterCatatan>>

    @Query("SELECT * FROM MasterCatatan WHERE MasterCatatan.tipecatatan = :tipe ORDER BY isicatatan ASC")
    abstract fun getCatatanListByTipe(tipe: String): List<MasterCatatan>
}
