/*
 * Syncing counts as active while the shared LiveData reports loading or the "data_sync" unique
 * work is running.
 */
package id.dalvavik.android

import androidx.work.WorkInfo
import androidx.work.WorkManager
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.model.UiState
import kotlinx.coroutines.delay

// Waits up to 100 x 500 ms for a running sync to finish, then starts a new one. The worker posts
// its finished state before it returns, and a sync started while it still runs is dropped, so the
// work itself must have stopped too.
suspend fun waitForSyncAndStart() {
    // Counting runs from 1, so the check runs at most 100 times with no delay after the last one.
    var count = 0
    do {
        count++
        val uiState = SynchronizationWorker.syncStateLiveData.value
        val running = WorkManager.getInstance(App.app!!).getWorkInfosForUniqueWork("data_sync").get()
            .any { it.state == WorkInfo.State.RUNNING }
        if (uiState?.state != UiState.STATE_LOADING && !running) {
            break
        }
        delay(500)
    } while (count < 100)
    // This call runs after a timeout as well, even if a sync is still active.
    SynchronizationWorker.startSyncrhronization(true)
}
