/*
 * Room access to TableUpdateDate rows keyed by the namatabel column, with lookup by table name, a
 * full listing, and deletion of one row or all rows.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Query

import id.dalvavik.android.common.database.TableUpdateDate

@Dao
abstract class TableUpdateDateDAO : BaseDAO<TableUpdateDate> {

    @Query ("""
        select * from TableUpdateDate
        where namatabel = :tableName
    """)
    /**
     * Returns null when no row has this table name.
     */
    abstract fun getTableUpdateDateByTableName (tableName : String) : TableUpdateDate?

    @Query("""
        select * from TableUpdateDate
    """)
    abstract fun getAllTableUpdateDate() : List<TableUpdateDate>

    /**
     * This matches the namatabel column, so the caller passes the table name.
     */
    @Query("""
        delete from TableUpdateDate where namatabel = :namaTable
    """)
    abstract fun deleteItem(namaTable: String)

    @Query("""
        delete from TableUpdateDate
    """)
    abstract fun deleteAll()
}
