/*
 * Generic Room insert, update and delete calls shared by the DAOs that extend it;
 * JvmSuppressWildcards makes Room see plain List<T> parameters.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

@JvmSuppressWildcards
interface BaseDAO<T> {
    @Insert
    fun insert(vararg obj: T)

    @Insert
    fun insertAll(list: List<T>)

    @Update
    fun update(vararg obj: T)

    @Delete
    fun delete(vararg obj: T)

    @Delete
    fun deleteAll(list: List<T>)
}
