/*
 * Loads every stored notification off the main thread, then replies to the Flutter call with the
 * list's toString text.
 */
package id.dalvavik.android

import id.dalvavik.android.common.database.AppDatabase
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchNotifikasiList(result: MethodChannel.Result) {
    val list = withContext(Dispatchers.Default) {
        AppDatabase.getInstance().notifikasiDao().getAllNotifikasi()
    }
    result.success("$list")
}
