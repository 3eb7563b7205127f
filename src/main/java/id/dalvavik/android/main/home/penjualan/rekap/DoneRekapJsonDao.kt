/*
 * Room queries over the done-recap JSON table. Rows are fetched by rekapId or local invoice, or
 * listed by their numeric status, where 1 and 2 select separate sets.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class DoneRekapJsonDao : BaseDAO<DoneRekapJsonEntity> {
    /**
     * Being LiveData, the result is emitted again whenever the table changes.
     */
    @Query("select * from " + AppDatabase.TABLE_DONE_REKAP_JSON + " where rekapId = :rekapId")
    abstract fun getDoneJsonRekapByIdRekapLiveData(rekapId: Long): LiveData<DoneRekapJsonEntity>

    /**
     * Returns status 2 rows in ascending rekapId order.
     */
    @Query("select * from " + AppDatabase.TABLE_DONE_REKAP_JSON + " where status = 2 order by rekapId asc")
    abstract fun getDoneJsonRekapList(): List<DoneRekapJsonEntity>

    /**
     * Restricted to status 2 rows, so a row with the same invoice under another status is not
     * returned.
     */
    @Query("select * from " + AppDatabase.TABLE_DONE_REKAP_JSON + " where status = 2 and invoiceLocal = :invoiceLocal")
    abstract fun getDoneJsonRekapEntityByInvoiceLocal(invoiceLocal: String): DoneRekapJsonEntity

    @Query("select * from " + AppDatabase.TABLE_DONE_REKAP_JSON + " where status = 1")
    abstract fun getSentRekapJsonEntityList(): List<DoneRekapJsonEntity>
}
