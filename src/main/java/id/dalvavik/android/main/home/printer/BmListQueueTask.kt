/*
 * Runs as a plain function value that turns a list of bitmaps into type 2 image rows in the print
 * queue for one printer. Each bitmap is scaled to the paper width, optionally reduced to black and
 * white, PNG-compressed and Base64-encoded. The rows are then stored, and the callback is told
 * once the insert is done.
 */
package id.dalvavik.android.main.home.printer

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.PrintQueueEntity
import java.io.ByteArrayOutputStream

internal class BmListQueueTask(
    private val bitmaps: List<Bitmap>,
    private val printer: PrinterEntity?,
    private val convertBW: Int,
    private val callback: PrintWorker.Callback?,
    private val clearBefore: Boolean,
): () -> Unit {
    override fun invoke() {
        val queues = arrayListOf<PrintQueueEntity>()
        bitmaps.forEachIndexed { index, bm ->
            val ratio =
                (printer?.paperWidth ?: PrinterEntity.PAPER_WIDTH_58).div(bm.width.toFloat())
            val scaled = Bitmap.createScaledBitmap(
                bm,
                (printer?.paperWidth ?: PrinterEntity.PAPER_WIDTH_58).toInt(),
                bm.height.toFloat().times(ratio).toInt(),
                false
            )
            // Only the bitmap whose index equals convertBW is thresholded. A value outside the
            // list's indices, such as -1, converts none.
            if (index == convertBW) {
                // Threshold the luminance of each pixel to pure black or white
                for (x in 0 until scaled.width) {
                    for (y in 0 until scaled.height) {
                        val color = scaled.getPixel(x, y)
                        // Weighs red, green and blue by 0.299, 0.587 and 0.114 and ignores alpha.
                        // For example, RGB (210,190,150) gives about 191.4, which is below 200, so
                        // that pixel turns black.
                        val gray =
                            (color.shr(16).and(0xff) * 0.299 + color.shr(8)
                                .and(0xff) * 0.587 + color.and(
                                0xff
                            ) * 0.114)
                        // The cut-off is strict, so a gray of exactly 200 becomes white.
                        scaled.setPixel(x, y, if (gray < 200) Color.BLACK else Color.WHITE)
                    }
                }
            }

            val stream = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.PNG, 80, stream)
            val bytes = stream.toByteArray()
            val encoded = Base64.encodeToString(bytes, Base64.DEFAULT)
            // The positional arguments are id, type and data. The index offset keeps apart ids
            // made within the same millisecond.
            queues.add(PrintQueueEntity(System.currentTimeMillis() + index, 2, encoded).apply {
                this.idPrinter = printer!!.id
            })
        }
        val db = AppDatabase.getInstance()
        val queueDao = db.PrintQueueDao()

        if (clearBefore) {
            queueDao.deleteAllByIdPrinter(printer!!.id)
        }
        queueDao.insertAll(queues)
        // Runs only after insertAll returns, so the rows are already stored when the callback
        // fires.
        callback?.onDone()
    }
}
