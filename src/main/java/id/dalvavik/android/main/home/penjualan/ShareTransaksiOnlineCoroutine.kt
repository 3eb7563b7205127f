/*
 * Waits five seconds, then starts SynchronizationWorker; cancelling during the delay skips the
 * sync.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.SynchronizationWorker
import kotlinx.coroutines.delay

suspend fun shareTransaksiOnlineCoroutine() {
    delay(5000)
    SynchronizationWorker.startSyncrhronization()
}
