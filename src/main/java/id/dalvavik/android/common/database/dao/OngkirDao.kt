/*
 * Reads and deletes the shipping-cost row of one rekap by id_rekap, either once or as LiveData.
 */
package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity

@Dao
abstract class OngkirDao:BaseDAO<OngkirEntity> {
    /**
     * Null when no row has this id_rekap; otherwise the first matching row.
     */
    @Query("SELECT * From ongkir_rekap WHERE id_rekap = :idRekap")
    abstract fun getOngkirByIdrekap (idRekap:Long):OngkirEntity?

    @Query("SELECT * From ongkir_rekap WHERE id_rekap = :idRekap")
    abstract fun getOngkirLiveDataByIdrekap (idRekap:Long):LiveData<OngkirEntity?>

    @Query("DELETE from ongkir_rekap WHERE id_rekap = :idRekap")
    abstract fun deleteOngkirByIdRekap (idRekap:Long)
}
