/*
 * Stateless byte helpers for building and queueing printer jobs. getBytesFromBitMap supplies the
 * raster that ESCUtil wraps in GS v 0 and ESC * commands.
 */
package id.dalvavik.android.main.home.printer.util

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Byte helpers for the print queue: joining command arrays, the hex form queued rows are stored
 * in, and a bitmap as ESC/POS raster data (one bit a dot, 1 = black, rows padded to whole bytes).
 */
object BytesUtil {

    fun byteMerger(first: ByteArray, second: ByteArray?): ByteArray = if (second == null) first else first + second

    /**
     * and 0xff maps signed bytes to 0..255, so -1 becomes FF.
     */
    fun getHexStringFromBytes(bytes: ByteArray): String =
        bytes.joinToString("") { String.format("%02X", it.toInt() and 0xff) }

    fun getBytesFromHexString(hex: String): ByteArray {
        val clean = hex.filter { !it.isWhitespace() }
        // Whitespace is removed first. An odd trailing digit is dropped by the integer division,
        // and a pair that is not hex throws NumberFormatException.
        return ByteArray(clean.length / 2) { clean.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    fun getBytesFromBitMap(bitmap: Bitmap): ByteArray {
        val widthBytes = (bitmap.width + 7) / 8
        val data = ByteArray(widthBytes * bitmap.height)
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                val pixel = bitmap.getPixel(x, y)
                val gray = 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel)
                // Pixels that are dark and mostly opaque become dots. For example, x = 10 sets
                // mask 0x20 in byte 1 of its row.
                if (Color.alpha(pixel) > 127 && gray < 128) {
                    val i = y * widthBytes + x / 8
                    data[i] = (data[i].toInt() or (0x80 shr (x % 8))).toByte()
                }
            }
        }
        return data
    }
}
