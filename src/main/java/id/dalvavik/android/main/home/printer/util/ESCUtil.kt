/*
 * Builds ESC/POS command sequences as plain byte arrays; nothing is sent to a printer here. Images
 * are converted by BytesUtil.getBytesFromBitMap first and then framed either as one GS v 0 raster
 * or as ESC * bands.
 */
package id.dalvavik.android.main.home.printer.util

import android.graphics.Bitmap

/**
 * ESC/POS command bytes for receipt printers (Epson-compatible thermal and TM-U220 style dot
 * matrix printers).
 */
object ESCUtil {
    private const val ESC: Byte = 0x1B
    private const val GS: Byte = 0x1D
    private const val LF: Byte = 0x0A

    /** ESC @: clears the buffer and resets the print modes. */
    fun init_printer() = byteArrayOf(ESC, 0x40)

    /** ESC a n: justification 0 left, 1 centre, 2 right. */
    fun alignLeft() = byteArrayOf(ESC, 0x61, 0)
    fun alignCenter() = byteArrayOf(ESC, 0x61, 1)
    fun alignRight() = byteArrayOf(ESC, 0x61, 2)

    /** ESC E n: emphasized mode. */
    fun boldOn() = byteArrayOf(ESC, 0x45, 1)
    fun boldOff() = byteArrayOf(ESC, 0x45, 0)

    /** ESC 4 / ESC 5: italic on and off. */
    fun italicOn() = byteArrayOf(ESC, 0x34)
    fun italicOff() = byteArrayOf(ESC, 0x35)

    /**
     * Gives one line feed per line. A count of zero gives an empty array, and a negative count
     * throws.
     */
    fun nextLine(lineNum: Int) = ByteArray(lineNum) { LF }

    /** GS V 66 0: feeds to the cutter and cuts (partial cut). */
    fun cutter() = byteArrayOf(GS, 0x56, 66, 0)

    /** GS ( k: QR code model 2, module size 8, error level M, store the data, print it. */
    fun printQrCode(code: String): ByteArray {
        // Kotlin's toByteArray encodes the text as UTF-8.
        val data = code.toByteArray()
        // The store command's length counts the three bytes after pL pH plus the data. For
        // example, 20 data bytes give len 23 (pL 23, pH 0), and 300 give 303 (pL 47, pH 1).
        val len = data.size + 3
        return byteArrayOf(GS, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0) +
                byteArrayOf(GS, 0x28, 0x6B, 3, 0, 0x31, 0x43, 8) +
                byteArrayOf(GS, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x31) +
                byteArrayOf(GS, 0x28, 0x6B, (len % 256).toByte(), (len / 256).toByte(), 0x31, 0x50, 0x30) + data +
                byteArrayOf(GS, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30)
    }

    /**
     * GS H (text position 0 none, 1 above, 2 below, 3 both), GS h height in dots, GS w module
     * width, then GS k m n data. symbology names the code: 128 (Code 128, code set B), 39, 13
     * (EAN-13) or 8 (EAN-8).
     */
    fun getPrintBarCode(data: String, symbology: Int, height: Int, width: Int, textPosition: Int): ByteArray {
        var content = data.toByteArray()
        val m: Byte = when (symbology) {
            39 -> 69
            13 -> 67
            8 -> 68
            else -> {
                // The length byte also counts the {B prefix, so Code 128 with 12345 sends n = 7.
                content = "{B".toByteArray() + content
                73
            }
        }
        // height, width, textPosition and the length are each sent as a single byte, so each must
        // stay within 0..255.
        return byteArrayOf(GS, 0x48, textPosition.toByte(), GS, 0x68, height.toByte(), GS, 0x77, width.toByte(),
            GS, 0x6B, m, content.size.toByte()) + content
    }

    /** GS v 0: the bitmap as one raster image. */
    fun printBitmap(bitmap: Bitmap): ByteArray {
        val widthBytes = (bitmap.width + 7) / 8
        // xL/xH and yL/yH split the sizes into low and high bytes. For example, width 384 gives 48
        // bytes, sent as (48, 0), and height 300 is sent as (44, 1).
        return byteArrayOf(GS, 0x76, 0x30, 0, (widthBytes % 256).toByte(), (widthBytes / 256).toByte(),
            (bitmap.height % 256).toByte(), (bitmap.height / 256).toByte()) + BytesUtil.getBytesFromBitMap(bitmap)
    }

    /**
     * ESC * m: the bitmap as bit-image bands for printers without raster support (dot matrix).
     * Mode 0/1 prints 8-dot bands, 32/33 24-dot bands; the line spacing is set to one band.
     */
    fun selectBitmap(bitmap: Bitmap, mode: Int): ByteArray {
        val raster = BytesUtil.getBytesFromBitMap(bitmap)
        val widthBytes = (bitmap.width + 7) / 8
        // Bytes per column in one band: 1 for the 8-dot modes and 3 for the 24-dot modes.
        val bandBytes = if (mode >= 32) 3 else 1
        val out = java.io.ByteArrayOutputStream()
        out.write(byteArrayOf(ESC, 0x33, if (mode >= 32) 24 else 16))
        var top = 0
        while (top < bitmap.height) {
            // nL nH give the column count in dots. For example, width 384 is sent as (128, 1).
            out.write(byteArrayOf(ESC, 0x2A, mode.toByte(), (bitmap.width % 256).toByte(), (bitmap.width / 256).toByte()))
            for (x in 0 until bitmap.width) {
                for (b in 0 until bandBytes) {
                    var column = 0
                    for (bit in 0 until 8) {
                        val y = top + b * 8 + bit
                        // Rows past the bottom of the image stay blank. A 30-row image in mode 33
                        // prints two bands, with rows 30 to 47 empty.
                        if (y < bitmap.height && raster[y * widthBytes + x / 8].toInt() and (0x80 shr (x % 8)) != 0) {
                            // The top row of each 8-row slice goes into the high bit.
                            column = column or (0x80 shr bit)
                        }
                    }
                    out.write(column)
                }
            }
            out.write(LF.toInt())
            top += bandBytes * 8
        }
        // ESC 2 sets the line spacing back to the printer default after the image.
        out.write(byteArrayOf(ESC, 0x32))
        return out.toByteArray()
    }
}
