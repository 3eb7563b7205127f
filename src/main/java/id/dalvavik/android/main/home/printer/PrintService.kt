/*
 * Turns views, bitmaps and raw bytes into rows of a database print queue, and sends queued data to
 * a printer as ESC/POS bytes. The companion methods render views on white, scale to 376 pixels
 * wide and insert the data hex-encoded. doPrint decodes a queued row by its type code and passes
 * the bytes to printBytes. printBytes writes them to outputStream and reports progress through the
 * shared stateLiveData. printImage and recollectSlice turn a pixel grid into 24-dot bit-image
 * bands.
 */
package id.dalvavik.android.main.home.printer

import android.app.Activity
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.core.app.JobIntentService
import androidx.lifecycle.MutableLiveData

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.PrintQueueEntity
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.printer.util.BytesUtil
import id.dalvavik.android.main.home.printer.util.ESCUtil

import java.io.OutputStream
import java.lang.ref.WeakReference

import kotlin.concurrent.thread

class PrintService : JobIntentService() {

    companion object {
        val CUT_PAPER = byteArrayOf(0x1D, 'V'.toByte(), 0x00) // Full cut paper
        val LINE_FEED = byteArrayOf(0x0A)

        const val GS = 0x1D.toByte()
        const val ESC_CHAR = 0x1B.toByte()
        /**
         * ESC @ resets the printer to its default settings.
         */
        val INIT_PRINTER = byteArrayOf(ESC_CHAR, '@'.toByte())
        val SELECT_BIT_IMAGE_MODE = byteArrayOf(ESC_CHAR, 0x2A.toByte(), 0x33) // Selects Bit Image Mode to send graphic data
        val SET_LINE_SPACE_24 = byteArrayOf(ESC_CHAR, 0x33.toByte(), 0x24) // Sets line spacing before printing new line
        val SET_LINE_SPACE_30 = byteArrayOf(ESC_CHAR, 0x33.toByte(), 0x30) // Sets line spacing before printing POS HEADER


        const val BLUETOOTH_DISABLED = 1
        const val NO_PAIRED_DEVICE = 2
        const val NO_PRINTER_SELECTED = 3
        const val SAVED_DEVICE_NOT_FOUND = 4
        const val EXCEPTION = 5

        const val ACTION_PRINT_STARTED = "action_print_started"

        /**
         * Lives in the companion, so every instance and every observer share one stream of
         * printing states.
         */
        val stateLiveData: MutableLiveData<UiState> = MutableLiveData()

        /**
         * Paints white under the view so transparent areas come out opaque white, which
         * shouldPrintColor treats as blank paper.
         */
        private fun addViewToQueue(activity: Activity, v: View) {
            Log.e("PrintService", "Add view to queue w:${v.width} h:${v.height}")
            if (v.width == 0) {
                Log.e("PrintService", "view paramater is null or 0 width")
                return
            }
            val bm = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            Canvas(bm).apply {
                drawColor(Color.WHITE)
                v.draw(this)
            }
            // Only a weak reference is passed on, so queuing does not keep the activity alive.
            addBitmapToDatabaseQueue(bm, WeakReference(activity))
        }

        // bm max width 376
        @Synchronized
        private fun addBitmapToDatabaseQueue(
            bm: Bitmap,
            aRef: WeakReference<Activity>,
        ) {
            // The width is forced to 376 and the height follows the same ratio: a 752x1000 bitmap
            // gives scale 0.5 and 376x500.
            val scale = 376f / bm.width
            val bmFinal = Bitmap.createScaledBitmap(
                bm,
                376,
                (bm.height * scale).toInt(),
                false
            )
            Log.e("PrintService", "BMfinal w:${bmFinal.width} h:${bmFinal.height}")
            val dataHex = BytesUtil.getHexStringFromBytes(BytesUtil.getBytesFromBitMap(bm))

            // If the activity has already been collected, nothing is inserted and the bitmap is
            // dropped without any error.
            if (aRef.get() != null) {
                val data = PrintQueueEntity(0L, 2, dataHex)
                @Suppress("BlockingMethodInNonBlockingContext")
                AppDatabase.getInstance().PrintQueueDao().insert(data)
            }
        }

        /**
         * Each view is drawn on a white background, and the bitmaps keep the same order as the
         * views.
         */
        fun addViewsToQueu(list: List<View>, callback: Callback?) {
            val bmList = list.map {
                Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).apply {
                        drawColor(Color.WHITE)
                        it.draw(this)
                    }
                }
            }
            addBmListToQueu(bmList, callback)
        }

        /**
         * Uses the application context and the action "open_drawer" to start this service.
         */
        fun openCashDrawer(activity: Activity) {
            val intent = Intent(activity.applicationContext, PrintService::class.java)
            intent.action = "open_drawer"
            activity.startService(intent)
        }

        fun addBmListToQueu(list: List<Bitmap>, callback: Callback?) {}
    }

    override fun onHandleWork(intent: Intent) {}

    private var printData: PrintQueueEntity? = null

    /**
     * The connection is kept across calls; disconnect closes it and clears both fields.
     */
    private var socket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null

    fun interface Callback {
        fun onDone()
    }

    /**
     * The insert runs on a new thread, while onDone runs on the calling thread right after that
     * thread starts, so it can fire before the row is stored. Type 3 marks hex data, which doPrint
     * decodes with getBytesFromHexString.
     */
    fun addBytesToQueu(bytes: ByteArray, callback: Callback?) {
        thread(start = true) {
            System.currentTimeMillis().let { now ->
                BytesUtil.getHexStringFromBytes(bytes).also { hexStr ->
                    val data = PrintQueueEntity(now, 3, hexStr)
                    @Suppress("BlockingMethodInNonBlockingContext")
                    AppDatabase.getInstance().PrintQueueDao().insert(data)
                }
            }
        }
        callback?.onDone()
    }

    override fun onDestroy() {
        log("onDestroy")
        // The connection is closed before the superclass tears the service down.
        disconnect()
        super.onDestroy()
    }

    fun disconnect() {
        log("disconnecting")
        // The stream is closed before the socket. If either close throws, the fields are not
        // cleared.
        try {
            outputStream?.close()
            socket?.close()
            socket = null
            outputStream = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun doPrint(data: PrintQueueEntity) {
        debug("doPrint id:${data.id} type:${data.type} data:${data.data}")

        // Type 1 is text encoded as UTF-8, type 2 is Base64 image data and type 3 is a hex string.
        // Any other type prints nothing.
        when (data.type) {
            1 -> {
                val bytes: ByteArray = data.data.toByteArray()
                printBytes(bytes)
            }
            2 -> {
                val array: ByteArray = Base64.decode(data.data, Base64.DEFAULT)
                // decodeByteArray returns null for data that is not an image; that case only logs
                // and prints nothing.
                BitmapFactory.decodeByteArray(array, 0, array.size)
                    ?.let { bitmap ->
                        debug("Decoded bitmap from byte array w=${bitmap.width} h:${bitmap.height}")
                        val byteArray = ESCUtil.printBitmap(bitmap)
                        printBytes(byteArray)
                    }
                    ?: debug("Decoded bitmap result is null")
            }
            3 -> {
                val bytes: ByteArray = BytesUtil.getBytesFromHexString(data.data)
                printBytes(bytes)
            }
        }
    }

    private fun printBytes(bytes: ByteArray) {
        stateLiveData.postValue(UiState(UiState.STATE_LOADING, "Printing..."))
        try {
            // At most the first 1,000,000 bytes are written: an input of 1,500,000 bytes gives
            // offset 1,000,000, and the rest is not sent.
            val maxChunkSize = 1_000_000

            val offset = if (bytes.size <= maxChunkSize) bytes.size else maxChunkSize
            debug("printBytes size: ${bytes.size} offset: $offset")
            // With a null outputStream, both calls are skipped and the done state is still posted.
            outputStream?.write(bytes, 0, offset)
            outputStream?.flush()
            stateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "Selesai", true))
        } catch (e: Exception) {
            stateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, e.message.toString()))
        }
    }

    /**
     * The result is indexed [row][column], which is the layout printImage and recollectSlice
     * expect.
     */
    private fun getPixelsArraysFromBitmap(image: Bitmap): Array<IntArray> =
        Array(image.height) { row ->
            IntArray(image.width) { col ->
                getRGB(image, col, row)
            }
        }

    /**
     * Color.rgb sets alpha to 0xff, so every pixel returned here is opaque; for example 0x00FF0000
     * becomes 0xFFFF0000.
     */
    private fun getRGB(bmpOriginal: Bitmap, col: Int, row: Int): Int {
        // get one pixel color
        val pixel = bmpOriginal.getPixel(col, row)
        // retrieve color of all channels
        val R = pixel shr 16 and 0xff
        val G = pixel shr 8 and 0xff
        val B = pixel and 0xff
        // take conversion up to one single value
        return Color.rgb(R, G, B)
    }

    /**
     * Each band of 24 rows starts with ESC * followed by the width as low and high bytes; a width
     * of 376 gives 0x78 and 0x01. After that come 3 bytes per column.
     */
    private fun printImage(pixels: Array<IntArray>) {
        debug("printImage pixels array size: ${pixels.size}")

        try {
            for (y in pixels.indices step 24) {
                outputStream?.write(SELECT_BIT_IMAGE_MODE)
                outputStream?.write(
                    byteArrayOf(
                        ((pixels[y].size and 0xFF).toByte()),
                        (((pixels[y].size shr 8) and 0xFF).toByte())
                    )
                )

                for (x in pixels[y].indices) {
                    val slice = recollectSlice(y, x, pixels)
                    outputStream?.write(slice)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Packs the 24 pixels of column x starting at row y into 3 bytes, with the top pixel in the
     * high bit of each byte. Rows past the bottom of the image stay 0, so they print blank. For
     * example, in a 30-row image the band at y=24 sets only rows 24–29 in the first byte.
     */
    private fun recollectSlice(y: Int, x: Int, img: Array<IntArray>): ByteArray {
        val slices = byteArrayOf(0x00, 0x00, 0x00)

        var yy = y
        var sliceIndex = 0
        while (yy < y + 24 && sliceIndex < 3) {
            var slice = 0b0
            for (b in 0..7) {
                val yyy = yy + b

                if (yyy >= img.size) continue

                val imgval = shouldPrintColor(img[yyy][x])
                val bit = if (imgval) 1 else 0
                // Offset b=0 (the topmost row) goes to bit 7, and b=7 goes to bit 0.
                slice = slice or (bit shl (7 - b))
            }
            slices[sliceIndex] = slice.toByte()
            yy += 8
            sliceIndex++
        }
        return slices
    }

    /**
     * Converts to brightness with the 0.299/0.587/0.114 weights and prints dots darker than 200. A
     * grey of 128 prints, while 220 and white 255 stay blank.
     */
    private fun shouldPrintColor(colorInt: Int): Boolean {
        val threshold: Int = 200
        val alpha: Int = colorInt shr 24 and 0xff
        // Any pixel that is not fully opaque counts as blank paper.
        if (alpha != 0xff) {
            // ignore pixels with alpha channel
            return false
        }
        val color: Int =
            ((colorInt shr 16 and 0xff) * 0.299 + (colorInt shr 8 and 0xff) * 0.587 + (colorInt and 0xff) * 0.114).toInt()
        return color < threshold
    }

    private fun debug(msg: String) {}

    private fun log(msg: String) {}



}
