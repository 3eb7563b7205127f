/*
 * Compares each table's update date from the server with the locally saved dates and syncs every
 * table that differs or is missing. Each syncTable call runs in its own async child of the
 * receiver scope. It returns true only if every launched sync returns true, and an exception
 * inside a sync counts as false. When no table is stale, the result is true.
 */
package id.dalvavik.android.common

import id.dalvavik.android.common.database.GetUpdatedTableResponse
import id.dalvavik.android.common.database.TableUpdateDate
import id.dalvavik.android.login.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.insertDataTableSuccess(
    response: GetUpdatedTableResponse,
    savedTableUpdateDateList: List<TableUpdateDate>,
    worker: SynchronizationWorker,
    auth: LoginResponse
): Boolean {
    val syncTableTasks = ArrayList<Deferred<Boolean>>()
    for (updatedDate in response.isidata) {
        // A table absent from the saved list counts as not up to date.
        val isUpToDate = savedTableUpdateDateList.firstOrNull {
            it.namatabel == updatedDate.namatabel
        }?.let { it.tanggal == updatedDate.tanggal } ?: false
        worker.debug("syncTable ${updatedDate.namatabel} uptodate:${isUpToDate}")
        if (!isUpToDate) {
            syncTableTasks.add(
                async {
                    try {
                        worker.syncTable(updatedDate, auth)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
            )
        }
    }
    return try {
        syncTableTasks.awaitAll()
        // getCompleted needs finished tasks, which awaitAll has ensured, and all on an empty list
        // gives true.
        syncTableTasks.all { it.getCompleted() }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
