package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.DataAddOn

@Dao
abstract class InAppPurchaseDao : BaseDAO<DataAddOn> {
    @Query(value = "SELECT * FROM DataAddOn")
    abstract fun getAllDataAddOns(): List<DataAddOn>

    /**
     * Looks up one add-on by tipeAddon. Returns null when none is stored.
     */
    @Query(value = "SELECT * FROM DataAddOn WHERE tipeAddon =:id LIMIT 1")
    abstract fun getDataAddOnById(id: String): DataAddOn?
}
