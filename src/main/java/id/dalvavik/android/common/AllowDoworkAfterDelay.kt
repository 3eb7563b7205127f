/*
 * Waits one second, then sets the worker's shared allowDowork flag to true.
 */
package id.dalvavik.android.common

import kotlinx.coroutines.delay

suspend fun allowDoworkAfterDelay() {
     delay(1000)
     SynchronizationWorker.allowDowork = true
}
