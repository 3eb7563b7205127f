/*
 * Draws a layout into a bitmap, scales it to the paper width and saves it as a JPEG, and also
 * returns a record looked up by id from the database. createBitmapFile does the drawing, scaling
 * and writing on a background thread and reports the outcome through bitmapCreateLiveData. On
 * success it posts a done state built with extra arguments and with obj set to the saved File.
 * When the view has no width or the write throws an IOException, it posts a bare done state
 * instead.
 */
package id.dalvavik.android.main.home.printer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.widget.LinearLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.concurrent.thread

class PrintPreviewActivityVM : ViewModel() {

    /**
     * Updated from the worker thread, which is why postValue is used; it holds the outcome of the
     * latest createBitmapFile call.
     */
    val bitmapCreateLiveData = MutableLiveData<UiState>()

    /**
     * Returns the DAO's LiveData as is; this method adds no caching or threading of its own.
     */
    fun getRekapUiLiveData(idRekap: Long): LiveData<RekapUi> {
        return AppDatabase.getInstance().rekapDao().getRekapLiveDataById(idRekap)
    }

    /**
     * A null view returns at once and posts nothing, so an observer waiting on
     * bitmapCreateLiveData gets no state in that case.
     */
    fun createBitmapFile(printView: LinearLayout?, paperSize: Int, invoice: String) {
        if (printView == null) {
            debug("printView == null")
            return
        } else thread(start = true) {
            // createBitmap rejects a zero width, for example from a view not laid out yet, so that
            // case posts a done state with no file and stops the thread.
            val bitmap = if (printView.width != 0) {
                Bitmap
                    .createBitmap(printView.width, printView.height, Bitmap.Config.ARGB_8888)
                    .also {
                        debug("bitmap size w:${it.width} h:${it.height}")
                        val canvas = Canvas(it)
                        printView.draw(canvas)
                    }
            } else {
                bitmapCreateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE))
                return@thread
            }

            // Scales both sides by the same factor to keep the aspect ratio: a 752x1000 bitmap
            // with paperSize 376 gives scale 0.5 and a 376x500 result.
            val finalBitmap = if (bitmap.width == paperSize) bitmap else {
                val scale: Float = paperSize.toFloat() / bitmap.width.toFloat()
                bitmap.run {
                    Bitmap.createScaledBitmap(this, (width * scale).toInt(), (height * scale).toInt(), false)
                }
            }

            debug("final bitmap size w:${finalBitmap.width} h:${finalBitmap.height}")

            try {
                // The folder sits under the external storage root; if it cannot be created,
                // createNewFile throws an IOException and the catch below reports it.
                val root: File = Environment.getExternalStorageDirectory().absoluteFile
                val file = File(root, "APS")
                if (!file.exists()) {
                    file.mkdir()
                }
                // The millisecond suffix keeps repeated saves for one invoice from overwriting
                // each other: invoice INV1 gives INV1-<millis>.jpg.
                val myFile = File(file, "$invoice-${System.currentTimeMillis()}.jpg")
                myFile.createNewFile()

                val fos = FileOutputStream(myFile)

                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()

                // obj carries the File so the observer can reach the saved image.
                val state = UiState(UiState.STATE_LOAD_DONE, "", true)
                state.obj = myFile

                bitmapCreateLiveData.postValue(state)
            } catch (e: IOException) {
                // Only IOException is caught; any other exception ends the thread without posting
                // a state.
                bitmapCreateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE))
            }
        }
    }

    private fun debug(msg: String) {}
}
