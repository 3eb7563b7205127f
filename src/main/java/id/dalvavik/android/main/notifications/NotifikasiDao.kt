/*
 * Room DAO for the notifikasi table. List reads return rows newest first, ordering by id. It
 * offers a LiveData feed, one-shot reads, a text search, lookups by addon, key or time window, and
 * deletes by id, by addon, in full, or of everything beyond the newest rows.
 */
package id.dalvavik.android.main.notifications

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class NotifikasiDao : BaseDAO<NotifikasiEntity> {
    @Query("select * from notifikasi order by id desc")
    abstract fun getAllNotifikasiLiveData(): LiveData<List<NotifikasiEntity>>

    /**
     * The same argument is matched with LIKE against msg, title and namaAddon but with = against
     * targetid. For example, "%promo%" finds a title containing promo but matches a targetid only
     * if it equals that string exactly.
     */
    @Query("select * from notifikasi where msg like :search or title like :search or targetid = :search or namaAddon like :search order by id desc")
    abstract fun searchNotifikasi(search: String): List<NotifikasiEntity>

    /**
     * targetid is matched as a prefix of idklien. BETWEEN includes both ends of the id range.
     */
    @Query("select * from notifikasi where addon = :idaddon and targetid like :idklien||'%' and id between :startMilis and :endMilis")
    abstract fun getNotifikasiForToday(
        idaddon: Int, idklien: String, startMilis: Long, endMilis: Long
    ): NotifikasiEntity

    @Query("select * from notifikasi where addon = :idAddon order by id desc")
    abstract fun getNotifikasiByIdAddon(idAddon: Int): List<NotifikasiEntity>

    @Query("delete from notifikasi where addon = :idaddon")
    abstract fun deleteNotifByAddonId(idaddon: Int)

    /**
     * key is back-quoted because KEY is an SQL keyword.
     */
    @Query("select * from notifikasi where `key`=:key")
    abstract fun getNotifikasiByKey(key: String): NotifikasiEntity

    @Query("delete from notifikasi where id=:id")
    abstract fun deleteNotifById(id: Long)

    @Query("select * from notifikasi order by id desc")
    abstract fun getAllNotifikasi(): List<NotifikasiEntity>

    /**
     * Keeps the threshold newest rows by id (the time in milliseconds) and deletes the rest. For
     * example, 520 rows with threshold 500 lose the 20 oldest. A threshold of 0 deletes every row.
     */
    @Query("delete from notifikasi where id in (select id from notifikasi where id not in (select id from notifikasi order by id desc limit :threshold))")
    abstract fun deleteVeryOldNotif(threshold: Long)

    @Query("delete from notifikasi")
    abstract fun deleteAll()
}
