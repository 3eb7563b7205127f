/*
 * Room queries over AppDatabase.TABLE_ORDER, returned as RekapUi or RekapEntity. Single lookups by
 * id, invoice, recap number, or client and outlet use limit 1 to return one row. List queries
 * filter the string column tagTransaksi on '0', '1' or '2' and page with limit and offset.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class RekapDao : BaseDAO<RekapEntity> {
    /**
     * Runs the same query as getRekapLiveDataById, but returns the row once instead of observing
     * it.
     */
    @Query("select * from " + AppDatabase.TABLE_ORDER + " as o where o.id =:idRekap order by o.id asc limit 1")
    abstract fun getRekapById(idRekap: Long): RekapUi

    /**
     * Names the RekapEntity table directly and filters on a numeric status column, not on
     * tagTransaksi.
     */
    @Query("SELECT RekapEntity.* FROM RekapEntity  WHERE  RekapEntity.idKlien= :idKlien AND RekapEntity.status = 1")
    abstract fun getAllDraftRekap(idKlien: String): List<RekapUi>

    @Query("select * from " + AppDatabase.TABLE_ORDER + " as o where o.id =:idRekap order by o.id asc limit 1")
    abstract fun getRekapLiveDataById(idRekap: Long): LiveData<RekapUi>

    /**
     * If an invoice repeats, the row with the highest id is the one returned.
     */
    @Query("select * from " + AppDatabase.TABLE_ORDER + " as o where o.invoice =:invoice order by o.id desc limit 1")
    abstract fun getRekapByInvoice(invoice: String): RekapUi

    @Query("select * from " + AppDatabase.TABLE_ORDER + " as o where o.noRekap =:noRekap order by o.id asc limit 1")
    abstract fun getRekapByNoRekap(noRekap: String): RekapUi

    /**
     * Deletes every row in the table.
     */
    @Query("delete from " + AppDatabase.TABLE_ORDER)
    abstract fun deletAllData()

    /**
     * Returns the newest '0' row for the client and outlet by created time, and emits again on
     * table changes.
     */
    @Query("select * from " + AppDatabase.TABLE_ORDER + " where idKlien = :idKlien and idOutlet = :idOutlet and tagTransaksi = '0' order by created desc limit 1")
    abstract fun getDraftRekapByKlienAndOutletId(
        idKlien: String,
        idOutlet: String
    ): LiveData<RekapUi>

    @Query("select * from " + AppDatabase.TABLE_ORDER + " where tagtransaksi = '2'")
    abstract fun getDoneTransaksiList(): List<RekapUi>

    @Query("select * from " + AppDatabase.TABLE_ORDER + " where tagTransaksi = '1'")
    abstract fun getAllSentTransaksi(): List<RekapEntity>

    /**
     * page goes straight into offset, so it counts rows, not pages. With limit 20 and page 40,
     * rows 41 to 60 of the newest-first list come back. The search text is matched anywhere inside
     * invoice.
     */
    @Query("select * from " + AppDatabase.TABLE_ORDER + " where tagTransaksi = '1' and invoice like '%' || :search || '%' order by last_modified desc limit :limit offset :page")
    abstract fun getSentTransactions(search: String, limit: Int, page: Int): List<RekapUi>

    /**
     * Same as getSentTransactions, but it also includes '2' rows.
     */
    @Query("select * from " + AppDatabase.TABLE_ORDER + " where (tagTransaksi = '1' or tagTransaksi = '2') and invoice like '%' || :search || '%' order by last_modified desc limit :limit offset :page")
    abstract fun getSentAndDoneTransactions(search: String, limit: Int, page: Int): List<RekapUi>

    /**
     * Here search is compared for equality with tagTransaksi instead of being matched against
     * invoice. Rows also need flag 2 and come oldest first.
     */
    @Query("select * from " + AppDatabase.TABLE_ORDER + " where tagTransaksi = :search and flag = 2 order by last_modified limit :limit offset :page")
    abstract fun getFailedTransaction(
        search: String,
        limit: Int,
        page: Int
    ): List<RekapUi>

    /**
     * Matches norekap against the result column, among offline '1' or '2' rows, and returns at
     * most the two most recently modified.
     */
    @Query("select * from " + AppDatabase.TABLE_ORDER + " where (tagTransaksi = '1' or tagTransaksi = '2') and isOffline = 1 and result = :norekap order by last_modified desc limit 2")
    abstract fun getOfflineTransaction(norekap: String): List<RekapUi>

    /**
     * Unlike getDraftRekapByKlienAndOutletId, this skips rows with a null created time and returns
     * the row once instead of as LiveData.
     */
    @Query("select * from " + AppDatabase.TABLE_ORDER + " where idKlien = :idKlien and idOutlet = :idOutlet and tagTransaksi = '0' and created is not null order by created desc limit 1")
    abstract fun getDraftRekapUiByKlienAndOutletId(
        idKlien: String,
        idOutlet: String
    ): RekapUi
}
