/*
 * Deletes all payment rows of one rekap by id_rekap; the other writes come from the inherited
 * BaseDAO.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.PembayaranEntity

@Dao
abstract class PembayaranDao:BaseDAO<PembayaranEntity> {
    @Query("DELETE FROM pembayaran_rekap WHERE id_rekap = :idRekap")
    abstract fun deletePembayaranByIdRekap (idRekap : Long)
}
