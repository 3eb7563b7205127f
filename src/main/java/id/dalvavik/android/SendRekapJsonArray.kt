/*
 * Picks a recap list by a negative status code, builds it off the main thread and answers the
 * Flutter call with its JSON text.
 */
package id.dalvavik.android

import id.dalvavik.android.main.home.penjualan.RekapUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

suspend fun sendRekapJsonArray(result: MethodChannel.Result, status: Any?, search: Any?) {
    val json = withContext(Dispatchers.Default) {
        // Searched lists fetch page 1 with up to 1000 rows; any status other than -1 to -4 yields
        // an empty array.
        when (status) {
            -1 -> RekapUtil.getPendingRekapJsonArray() // Menunggu dikirim
            -2 -> RekapUtil.getFailedTransactionJsonArray("$search", 1, 1000) // Gagal dikirim
            -3 -> RekapUtil.getSentRekapJsonArray("$search", 1, 1000) // Dikirim
            -4 -> RekapUtil.getSentAndDoneRekapJsonArray("$search", 1, 1000) // Dikirim dan selesai
            else -> JSONArray()
        }
    }
    result.success("$json")
}
