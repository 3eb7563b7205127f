/*
 * Reads every notification row through the shared database's notification DAO and returns the
 * list; it suspends, so callers need a coroutine.
 */
package id.dalvavik.android

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.notifications.NotifikasiEntity

suspend fun loadAllNotifikasi(): List<NotifikasiEntity> {
    val db = AppDatabase.getInstance()
    return db.notifikasiDao().getAllNotifikasi()
}
