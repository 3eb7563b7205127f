/*
 * Sends text, raw bytes, bitmap files, views and bitmaps to a printer through one background
 * HandlerThread, so print jobs run off the caller's thread in the order they were posted. The
 * public methods post a message whose what-code picks a branch in BgHandler, and nearly every
 * branch ends in printBytes, which writes to the shared outputStream in chunks and reports
 * progress through stateLiveData. Bitmaps are scaled to 376 pixels wide and put in a synchronized
 * queue, which the handler drains one image at a time with a pause between images. The thread is
 * started in init before its handler is built, and onCleared closes the connection before the
 * thread is told to quit.
 */
package id.dalvavik.android.main.home.printer

import android.bluetooth.BluetoothSocket
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.printer.util.ESCUtil
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.Collections


class PrintUtilViewModel : ViewModel() {


    /**
     * Written with postValue from the handler thread, so observers get each state on the main
     * thread.
     */
    val stateLiveData = MutableLiveData<UiState>()
    private var socket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null
    /**
     * Holds the bytes of a print attempt that had no stream open; it is set to null only after a
     * write succeeds.
     */
    private var tempBytes: ByteArray? = null
    /**
     * Synchronized because resizeBitmapAndAddToQueue adds from the caller's thread while BgHandler
     * reads and removes on bgThread.
     */
    private val bitmapQueue: MutableList<Bitmap> = Collections.synchronizedList(mutableListOf<Bitmap>())
    /**
     * A single thread with one looper, so print messages are handled one at a time in the order
     * they were sent.
     */
    private var bgThread = HandlerThread("")
    private var bgHandler: BgHandler? = null

    init {
        // getLooper only has a looper to return once the thread is running, so start must come
        // before the handler is built.
        bgThread.start()
        bgHandler = BgHandler(bgThread.looper)
    }

    //connection and use with a handler bg thread
    fun sendToPrinter(s: String) {
        // The string travels as the message obj; the ACTION_PRINT_TEXT branch turns it into bytes
        // with Kotlin's default UTF-8 charset.
        bgHandler?.obtainMessage(ACTION_PRINT_TEXT, s)?.sendToTarget()
    }

    fun sendToPrinter(bytes: ByteArray) {
        bgHandler?.obtainMessage(ACTION_PRINT_BYTE_ARRAY, bytes)?.sendToTarget()
    }

    fun printBitmapFile(file: File) {
        // The handler deletes the file after printing it, but only if the file exists.
        bgHandler?.obtainMessage(ACTION_PRINT_BITMAP_FILE, file)?.sendToTarget()
    }

    fun testPrinter() {
        bgHandler?.obtainMessage(ACTION_PRINT_TEST)?.sendToTarget()
    }

    /**
     * Runs on bgThread; when no stream is open it resets the socket, keeps the data in tempBytes
     * and tries connect, then checks the stream again before writing.
     */
    private fun printBytes(data: ByteArray) {
        if (outputStream == null) {
            disconnect()
            tempBytes = data
            connect()
        }
        if (outputStream == null) {
            this.stateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "Gagal menghubungkan"))
            return
        }
        this.stateLiveData.postValue(UiState(UiState.STATE_LOADING, "Printing..."))
        try {
            // write at most 125000 bytes in one go
            val offset = if (data.size > 125_000) {
                125_000
            } else {
                data.size
            }
            Log.e(this.javaClass.simpleName, "printbytes size ${data.size} offset:${offset}")
            // The data is written in chunks of at most 125,000 bytes; a 200,000-byte array sends
            // bytes 0 to 124,999 and then the remainder.
            var start = 0
            while (start < data.size) {
                // Capping len at what remains keeps each write inside the array; 300,000 bytes go
                // out as 125,000, 125,000 and 50,000.
                val len = minOf(offset, data.size - start)
                outputStream?.write(data, start, len)
                start += len
            }
            outputStream?.flush()
            // The third UiState argument is passed as true only on this success path.
            this.stateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "Selesai", true))
            tempBytes = null
        } catch (e: Exception) {
            e.printStackTrace()
            this.stateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "${e.message.toString()}"))
        }
    }

    private fun connect() {
        log("Connecting...")
    }


    fun disconnect() {
        log("disconnecting")
        // The stream is flushed and closed before the socket, and setting both fields to null
        // makes the next printBytes take its reconnect path.
        outputStream?.apply {
            flush()
            close()
        }
        socket?.close()
        socket = null
        outputStream = null
        return
    }

    override fun onCleared() {
        log("onCleared")
        // The connection is closed before pending messages are dropped and the thread is
        // told to quit.
        disconnect()
        // Removes pending messages with these three codes; quitSafely then lets messages that are
        // already due run before the looper stops.
        bgHandler?.removeMessages(ACTION_PRINT_TEXT)
        bgHandler?.removeMessages(ACTION_PRINT_IMAGE)
        bgHandler?.removeMessages(ACTION_PRINT_BYTE_ARRAY)
        bgThread.quitSafely()
        super.onCleared()
    }

    /**
     * An inner class, so it can reach the view model's stream, queue and printBytes.
     */
    private inner class BgHandler(l: Looper) : Handler(l) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                ACTION_PRINT_BITMAP -> {
                    // Each queued bitmap sends its own message, so later messages can find the
                    // queue already drained by an earlier one.
                    if (bitmapQueue.isEmpty()) return
                    // The safe cast leaves the value unchanged; this is only a null check before
                    // and after trying connect.
                    if (outputStream as? OutputStream? == null) connect()
                    if (outputStream as? OutputStream? == null) return//still null. return
                    printBytes(LINE_FEED)
                    // Bitmaps added while this loop runs are printed in the same pass.
                    while (bitmapQueue.isNotEmpty()) {
                        try {
                            printBytes(ESCUtil.printBitmap(bitmapQueue[0]))
                            // A bitmap leaves the queue after its bytes were handed to
                            // printBytes, or when converting it fails.
                            bitmapQueue.removeAt(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            bitmapQueue.removeAt(0)
                            continue
                        }
                        try {
                            // A 700 ms pause between images; a bitmap whose conversion threw skips
                            // the pause through continue.
                            Thread.sleep(700)
                        } catch (e: Exception) {
                        }
                    }
                    printBytes(LINE_FEED)
                }
                // Renders the View in obj on this thread and scales it to 376 wide; a 752 by 1000
                // view gives a scale of 0.5 and a 376 by 500 bitmap.
                99 -> {
                    val v = msg.obj as View
                    if (v.width == 0 || v.height == 0) return
                    val returnedBitmap =
                            Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(returnedBitmap)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawColor(Color.RED)
                    v.draw(canvas)
                    val bmScale = 376f / v.width
                    val bm2 = Bitmap.createScaledBitmap(
                            returnedBitmap,
                            (returnedBitmap.width * bmScale).toInt(),
                            (returnedBitmap.height * bmScale).toInt(),
                            false
                    )
                    log("printView bm w:${bm2.width} h:${bm2.height}")
                    printBytes(ESCUtil.alignCenter())
                    printBytes(ESCUtil.printBitmap(bm2)!!)
                    // The newline goes through sendToPrinter, so it is queued as a new message and
                    // printed after this branch returns.
                    sendToPrinter("\n".toByteArray())
                }
                ACTION_PRINT_BYTE_ARRAY -> {
                    printBytes(msg.obj as ByteArray)
                }
                ACTION_PRINT_TEXT -> {
                    printBytes("${msg.obj}".toByteArray())
                }

                ACTION_PRINT_TEST -> {
                    // A 380 by 130 test image; its text baseline is at row 65, half the height.
                    val bm =
                            Bitmap.createBitmap(380, 130, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bm)
                    canvas.drawColor(Color.WHITE)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.style = Paint.Style.STROKE// you should have STROKE here
                    paint.strokeWidth = 3f // 3 is the width of the line
                    paint.color = Color.BLACK

                    // bm is bitmap object
                    canvas.drawRect(1f, 1f, (bm.width - 1).toFloat(), (bm.height - 1).toFloat(), paint)
                    paint.textSize = 50f
                    paint.color = Color.BLACK
                    paint.isFakeBoldText = true
                    canvas.drawText(
                            "TEST bitmap",
                            10F,
                            bm.height.toFloat() / 2,
                            paint
                    )
                    printBytes(ESCUtil.alignCenter())
                    printBytes(ESCUtil.printBitmap(bm)!!)
                }
                ACTION_PRINT_BITMAP_FILE -> {
                    val file = msg.obj as File
                    if (file.exists()) {
                        // decodeFile gives null for a file it cannot decode; then nothing is
                        // printed, but the file is still deleted.
                        val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
                        myBitmap?.run { printBytes(ESCUtil.alignCenter()) }
                        myBitmap?.run {
                            printBytes(
                                    ESCUtil.printBitmap(
                                            myBitmap
                                    )
                            )
                        }
                        file.delete()
                    }
                }
            }
        }
    }

    fun printView(view: View) {
        // A view that has not been laid out has zero size and is skipped; otherwise it is drawn on
        // white so transparent areas print as blank paper.
        if (view.width == 0 || view.height == 0) return
        val bm = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        printBitmap(bm)
    }


    fun printBitmap(bm: Bitmap) {
        resizeBitmapAndAddToQueue(bm)
    }

    ////////////////////////////////////////////////////////////
    @Synchronized
    private fun resizeBitmapAndAddToQueue(bm: Bitmap) {
        if (bm.width == 0) return
        // Keeps the aspect ratio at a width of 376; a 1000 by 1500 bitmap becomes 376 by 564.
        var bm2 = Bitmap.createScaledBitmap(bm, 376, (376f / bm.width * bm.height).toInt(), false)
        //addBitmapToQueue
        bitmapQueue += bm2
        bgHandler?.sendEmptyMessage(ACTION_PRINT_BITMAP)

    }

    /**
     * Copies the pixels into rows indexed [row][column]; Color.rgb rebuilds each color with full
     * alpha, dropping the original alpha.
     */
    private fun getPixelsSlow(image: Bitmap): Array<IntArray> {
        val width = image.width
        val height = image.height
        val selectedImage: Array<IntArray> = Array(height) { IntArray(width) }
        // Loop through every pixel
        for (heightIdx in 0 until height) {
            for (widthIdx in 0 until width) {
                val color = image.getPixel(widthIdx, heightIdx)
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                selectedImage[heightIdx][widthIdx] =
                        Color.rgb(red, green, blue)
            }
        }
        return selectedImage
    }

    /**
     * Gives the same alpha-free color as getPixelsSlow, for one pixel.
     */
    private fun getRGB(bmpOriginal: Bitmap, col: Int, row: Int): Int {
        val pixel = bmpOriginal.getPixel(col, row)
        val red = Color.red(pixel)
        val green = Color.green(pixel)
        val blue = Color.blue(pixel)
        return Color.rgb(red, green, blue)
    }

    @Throws(IOException::class)
    private fun printImage(pixels: Array<IntArray>) {
        // one bit image band per 24 rows
        var y = 0
        while (y < pixels.size) {
            outputStream?.write(SELECT_BIT_IMAGE_MODE)
            outputStream?.write(
                    byteArrayOf(
                            (pixels[y].size and 0xff).toByte(),
                            ((pixels[y].size and 0xff00) shr 8).toByte()
                    )
            )
            for (x in 0 until pixels[y].size) {
                outputStream?.write(recollectSlice(y, x, pixels))
            }
            y += 24
        }
    }

    // packs the 24 vertical pixels at column x, starting at row y, into 3 bytes
    private fun recollectSlice(y: Int, x: Int, img: Array<IntArray>): ByteArray {
        val slices = byteArrayOf(0, 0, 0)
        var yy = y
        var i = 0
        // Three bytes of 8 rows each; bit 7 is the top row of each group, and rows past the end of
        // the image stay 0, so dark pixels only at rows y and y+9 give 0x80, 0x40, 0x00.
        while (yy < y + 24 && i < 3) {
            var slice = 0
            for (b in 0..7) {
                val yyy = yy + b
                if (yyy < img.size) {
                    val v = if (shouldPrintColor(img[yyy][x])) 1 else 0
                    // For bit 7 the byte is negative and toInt sign-extends it, but only the low 8
                    // bits are kept when slice is stored as a byte.
                    slice = slice or (v shl (7 - b)).toByte().toInt()
                }
            }
            slices[i] = slice.toByte()
            yy += 8
            i++
        }
        return slices
    }

    private fun log(log: String) {
    }

    /**
     * Only fully opaque pixels with weighted luminance under 160 print; gray 128,128,128 prints
     * and 200,200,200 does not.
     */
    private fun shouldPrintColor(col: Int): Boolean {
        val threshold = 160
        val a = col shr 24 and 0xff
        if (a != 0xff) // Ignore pixels with alpha
        {
            return false
        }
        val r = col shr 16 and 0xff
        val g = col shr 8 and 0xff
        val b = col shr 0 and 0xff
        val luminance = (0.299 * r + 0.587 * g + 0.114 * b).toInt()
        return luminance < threshold
    }

    companion object {
        // Feed control sequences
        val LINE_FEED = byteArrayOf(0x0A)
        val CUT_PAPER = byteArrayOf(0x1D, 'V'.code.toByte(), 0x00)

        // Printer hardware sequences
        val INIT_PRINTER = byteArrayOf(0x1B, '@'.code.toByte())
        const val ESC_CHAR: Byte = 0x1B
        const val GS: Byte = 0x1D
        val SELECT_BIT_IMAGE_MODE = byteArrayOf(0x1B, 0x2A, 0x33)
        val SET_LINE_SPACE_24 = byteArrayOf(ESC_CHAR, 0x33, 0x24)
        val SET_LINE_SPACE_30 = byteArrayOf(ESC_CHAR, 0x33, 0x30)
        /**
         * These codes are the message what values that handleMessage switches on; the view
         * rendering branch uses the literal 99 instead.
         */
        const val ACTION_PRINT_BITMAP_FILE=10
        const val ACTION_PRINT_TEST=9
        const val ACTION_PRINT_BYTE_ARRAY = 8
        const val ACTION_PRINT_IMAGE = 7
        const val ACTION_PRINT_TEXT = 6
        const val EXCEPTION = 5
        const val SAVED_DEVICE_NOT_FOUND = 4
        const val NO_PRINTER_SELECTED = 3
        const val NO_PAIRED_DEVICE = 2
        const val BLUETOOTH_DISABLED = 1
        const val ACTION_PRINT_BITMAP = 11
    }
}
