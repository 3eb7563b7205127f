package id.dalvavik.android

import id.dalvavik.android.common.SynchronizationWorker
import kotlinx.coroutines.delay

// Waits up to 100 x 500 ms for a running sync to finish, then starts a new one.
suspend fun waitForSyncAndStart() {
    var count = 0
    do {
        count++
        val uiState = SynchronizationWorker.syncStateLiveData.value
        if (uiState?.state != 1) {
            break
        }
        delay(500)
    } while (count < 100)
    SynchronizationWorker.startSyncrhronization(true)
}
