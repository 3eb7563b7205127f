/*
 * Room DAO extending BaseDAO<Faktur> with queries that read, delete and total Faktur rows by id,
 * kategori or idKasbank.
 */
package id.dalvavik.android.main.home.updatesaldo.common.dao

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.dao.BaseDAO
import id.dalvavik.android.main.home.updatesaldo.common.Faktur

@Dao
abstract class FakturDao : BaseDAO<Faktur> {

    @Query("SELECT * FROM Faktur WHERE kategori = :kategori ")
    abstract fun getList(kategori: String): List<Faktur>

    @Query("SELECT * FROM Faktur WHERE id = :id ")
    abstract fun getFaktur(id: String): Faktur

    @Query("SELECT * FROM Faktur WHERE idKasbank = :idKasbank ")
    abstract fun getFakturs(idKasbank: String): List<Faktur>

    @Query("DELETE FROM Faktur")
    abstract fun deleteAllFaktur()

    @Query("DELETE FROM Faktur WHERE idKasbank = :idKasbank")
    abstract fun deleteByKasbank(idKasbank: String)

    /**
     * Rows that do not match add 0 through the CASE, so the sum covers only rows matching both
     * kategori and idKasbank; matching jumlah values 10.0 and 5.5 give 15.5.
     */
    @Query("SELECT SUM(CASE WHEN kategori = :kategori AND idKasbank = :idKasbank THEN jumlah ELSE 0 END) " +
            "FROM Faktur")
    abstract fun getTotal(kategori: String, idKasbank: String): Double

}
