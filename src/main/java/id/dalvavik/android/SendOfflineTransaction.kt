/*
 * Builds the offline transaction JSON for the given recap number on a background dispatcher and
 * returns it to Flutter as text.
 */
package id.dalvavik.android

import id.dalvavik.android.main.home.penjualan.RekapUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendOfflineTransaction(result: MethodChannel.Result, norekap: String) {
    val json = withContext(Dispatchers.Default) {
        RekapUtil.getOfflineTransaction(norekap)
    }
    result.success("$json")
}
