/*
 * Deletes the notification whose id arrives as the channel argument, then returns all
 * notifications that remain.
 */
package id.dalvavik.android

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.notifications.NotifikasiEntity
import io.flutter.plugin.common.MethodCall

fun deleteNotifikasiAndGetAll(call: MethodCall): List<NotifikasiEntity> {
    val notifikasiDao = AppDatabase.getInstance().notifikasiDao()
    val arguments = call.arguments<Any?>()
    // Any argument, null included, is turned into text first; text that does not parse as a number
    // deletes id 0.
    notifikasiDao.deleteNotifById("$arguments".toLongOrNull() ?: 0)
    val allNotifikasi = notifikasiDao.getAllNotifikasi()
    return allNotifikasi
}
