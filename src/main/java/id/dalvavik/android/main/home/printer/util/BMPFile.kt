/*
 * Writes a packed 1-bit image as a BMP stream: a 62-byte header (14-byte file header, 40-byte info
 * header and two 4-byte palette entries), then the pixel rows.
 */
package id.dalvavik.android.main.home.printer.util

import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes 1-bit monochrome data as a BMP file. The rows of imageData run top to bottom, each padded
 * to a multiple of 4 bytes; a set bit is white (palette index 1), as BitmapConvertor packs them.
 */
class BMPFile {

    fun saveBitmap(out: OutputStream, imageData: ByteArray, width: Int, height: Int) {
        // Each row is rounded up to whole 32-bit words. For example, width 10 gives 4 bytes and
        // width 384 gives 48 bytes.
        val rowBytes = ((width + 31) / 32) * 4
        val header = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN)
            .put('B'.code.toByte()).put('M'.code.toByte()).putInt(62 + rowBytes * height).putInt(0).putInt(62)
            .putInt(40).putInt(width).putInt(height).putShort(1).putShort(1).putInt(0)
            .putInt(rowBytes * height).putInt(2835).putInt(2835).putInt(2).putInt(2)
            .putInt(0x000000).putInt(0xFFFFFF)
        out.write(header.array())
        // A positive height means the rows are stored bottom-up, so the last input row is written
        // first. imageData must hold rowBytes × height bytes, or write throws.
        for (row in height - 1 downTo 0) {
            out.write(imageData, row * rowBytes, rowBytes)
        }
        out.flush()
    }
}
