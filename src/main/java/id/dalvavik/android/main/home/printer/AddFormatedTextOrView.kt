/*
 * Turns a mixed list of content into print-queue rows for one printer and stores them in the app
 * database. Each String becomes a row whose type depends on the markers it holds. Each laid-out
 * View is drawn to a white-backed bitmap on the main thread, scaled to the printer's paper width
 * and stored as Base64 PNG with type 2. Entries of any other class are dropped. Rows are built in
 * list order; the printer's old queue is then optionally deleted, and the new rows are inserted in
 * one call.
 */
package id.dalvavik.android.main.home.printer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import android.view.View
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.PrintQueueEntity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun formatTextOrView(
    formerBody: List<Any>,
    printer: PrinterEntity,
    clearBefore: Boolean
) {
    // Collects every row before touching the database, so the main-thread drawing finishes before
    // any delete or insert runs.
    val queues = arrayListOf<PrintQueueEntity>()

    formerBody.forEachIndexed { index, any ->
        when (any) {
            is String -> {
                when {
                    // The QR test runs first and ignores case, so a string holding both "[qr" and
                    // a barcode marker becomes a type 4 row.
                    any.contains("[QR", true) -> {
                        // Adding the list index to the clock keeps apart the ids of entries
                        // created within the same millisecond.
                        queues.add(
                            PrintQueueEntity(
                                id = System.currentTimeMillis() + index,
                                type = 4,
                                data = any
                            ).apply {
                                idPrinter = printer.id
                            }
                        )
                    }

                    // This regex is case-sensitive, so it matches only the upper-case markers
                    // [BCL], [BCC] and [BCR].
                    Regex("\\[BC[LCR]\\]").containsMatchIn(any) -> {
                        queues.add(
                            PrintQueueEntity(
                                id = System.currentTimeMillis() + index,
                                type = 5,
                                data = any
                            ).apply {
                                idPrinter = printer.id
                            }
                        )
                    }

                    else -> {
                        queues.add(
                            PrintQueueEntity(
                                id = System.currentTimeMillis() + index,
                                type = 0,
                                data = any
                            ).apply {
                                idPrinter = printer.id
                            }
                        )
                    }
                }
            }

            is View -> {
                // A view that has not been measured and laid out has zero size, and
                // Bitmap.createBitmap rejects zero dimensions, so such a view is skipped and adds
                // no row.
                if (any.width != 0 && any.height != 0) {
                    // Views must be drawn on the main thread
                    val bitmap = withContext(Dispatchers.Main) {
                        val bm = Bitmap.createBitmap(
                            any.width,
                            any.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bm)
                        // The white fill gives an opaque background to any area the view leaves
                        // transparent.
                        canvas.drawColor(Color.WHITE)
                        any.draw(canvas)
                        bm
                    }
                    if (bitmap != null) {
                        // Scales the width to the paper width and keeps the aspect ratio. For
                        // example, a 768x1000 view on paper width 384 gives a ratio of 0.5 and a
                        // 384x500 bitmap.
                        val ratio =
                            printer.paperWidth.div(bitmap.width.toFloat())
                        val scaled = Bitmap.createScaledBitmap(
                            bitmap,
                            printer.paperWidth.toInt(),
                            bitmap.height.toFloat().times(ratio).toInt(),
                            false
                        )
                        val stream = ByteArrayOutputStream()
                        scaled.compress(Bitmap.CompressFormat.PNG, 80, stream)
                        val byteArray = stream.toByteArray()

                        // Base64.DEFAULT breaks the encoded text into lines, and that text is
                        // stored as the row data unchanged.
                        val base64 = Base64.encodeToString(byteArray, Base64.DEFAULT)
                        queues.add(
                            PrintQueueEntity(
                                id = System.currentTimeMillis() + index,
                                type = 2,
                                data = base64
                            ).apply {
                                idPrinter = printer.id
                            }
                        )
                    }
                }
            }
        }
    }

    val db = AppDatabase.getInstance()
    val queueDao = db.PrintQueueDao()

    // With clearBefore, this batch replaces the printer's earlier queued rows; without it, the new
    // rows are appended after them.
    if (clearBefore) {
        queueDao.deleteAllByIdPrinter(printer.id)
    }
    queueDao.insertAll(queues)
}
