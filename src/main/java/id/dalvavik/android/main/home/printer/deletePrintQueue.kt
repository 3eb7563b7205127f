/*
 * Deletes every queued print job for the preview activity's printer, which must be non-null.
 */
package id.dalvavik.android.main.home.printer

import id.dalvavik.android.common.database.AppDatabase

fun deletePrintQueue(activity: PrintPreviewActivity) {
    val dao = AppDatabase.getInstance().PrintQueueDao()
    dao.deleteAllByIdPrinter(activity.printer!!.id)
}
