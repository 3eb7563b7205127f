/*
 * Stores three outlet tables: outlet_simple_entity through the inherited BaseDAO,
 * outlet_detail_entity through its own insert, read and clear methods, and all_outlet_entity
 * through a list insert, read and clear. Lookups by id_toko return the first matching row or null.
 * The list reads return every row unfiltered, and the LiveData reads re-emit whenever their table
 * changes.
 */
package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.main.home.transferproduk.AllOutletEntity

@Dao
abstract class OutletDao:BaseDAO<OutletSimpleEntity> {
    /**
     * First row whose id_toko equals idOutlet, or null.
     */
    @Query("select * from outlet_simple_entity where id_toko = :idOutlet")
    abstract fun getOutletSimple (idOutlet:String): OutletSimpleEntity?

    @Query("select * from outlet_simple_entity")
    abstract fun getOutletSimpleList(): List<OutletSimpleEntity>

    @Query("select * from outlet_simple_entity")
    abstract fun getOutletSimpleListLiveData(): LiveData<List<OutletSimpleEntity>>

    /**
     * Varargs insert. Each detail replaces a stored row with the same key, and calling it with no
     * arguments writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOutletDetail (vararg outletDetailEntity: OutletDetailEntity)

    /**
     * First detail row with this id_toko, or null.
     */
    @Query("select * from outlet_detail_entity where id_toko = :idOutlet")
    abstract fun getOutletDetail (idOutlet:String): OutletDetailEntity?

    @Query("select * from outlet_detail_entity")
    abstract fun getOutletDetailList(): List<OutletDetailEntity>

    @Query("select * from outlet_detail_entity")
    abstract fun getOutletDetailListLiveData(): LiveData<List<OutletDetailEntity>>

    /**
     * List form of the detail insert, written in one transaction; rows with a clashing key are
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllOutletDetail (list:List<OutletDetailEntity>)

    /**
     * Clears every outlet detail, so the LiveData list above emits an empty list.
     */
    @Query("delete from outlet_detail_entity")
    abstract fun deleteAllOutletDetail ()

    /**
     * Every all_outlet_entity row; no outlet is left out.
     */
    @Query("select * from all_outlet_entity")
    abstract fun getAllOutletListTanpaKecuali (): List<AllOutletEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllOutletEntityList (list:List<AllOutletEntity>)

    /**
     * Clears all_outlet_entity only; the simple and detail tables keep their rows.
     */
    @Query("delete from all_outlet_entity")
    abstract fun deletAllOutletList ()

    @Query("delete from outlet_simple_entity")
    abstract fun deleteAllOutletSimple ()
}
