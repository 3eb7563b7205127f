/*
 * Renders text as a black-and-white barcode or QR bitmap with ZXing. An integer code picks the
 * symbology; an unknown code falls back to a square QR code. The encoded bit matrix is copied
 * pixel by pixel into an RGB_565 bitmap, and the method returns null for empty content or when
 * encoding fails.
 */
package id.dalvavik.android.main.home.printer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class BitmapUtil {
    /**
     * Returns null at once for null or empty content, before any encoding is attempted.
     */
    public static Bitmap generateBitmap(String content, int format, int width, int height) {
        if (content == null || content.equals("")) {
            return null;
        }

        BarcodeFormat barcodeFormat;
        switch (format) {
            case 0:
                barcodeFormat = BarcodeFormat.UPC_A;
                break;
            case 1:
                barcodeFormat = BarcodeFormat.UPC_E;
                break;
            case 2:
                barcodeFormat = BarcodeFormat.EAN_13;
                break;
            case 3:
                barcodeFormat = BarcodeFormat.EAN_8;
                break;
            case 4:
                barcodeFormat = BarcodeFormat.CODE_39;
                break;
            case 5:
                barcodeFormat = BarcodeFormat.ITF;
                break;
            case 6:
                barcodeFormat = BarcodeFormat.CODABAR;
                break;
            case 7:
                barcodeFormat = BarcodeFormat.CODE_93;
                break;
            case 8:
                barcodeFormat = BarcodeFormat.CODE_128;
                break;
            case 9:
                barcodeFormat = BarcodeFormat.QR_CODE;
                break;
            // For example, format 12 with width 300 and height 100 gives a 300 by 300 QR code,
            // because height is overwritten with width.
            default:
                barcodeFormat = BarcodeFormat.QR_CODE;
                height = width;
                break;
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        Map <EncodeHintType, Object> hint = new HashMap<>();
        hint.put(EncodeHintType.CHARACTER_SET, "");

        // Asks for the highest QR error-correction level, which trades capacity for damage
        // tolerance when the format is QR_CODE.
        hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        BitMatrix bm = null;
        Bitmap mBitmap = null;
        try {
            // Content that does not suit the format, such as letters for EAN_13, throws, and the
            // catches below leave the result as null.
            bm = writer.encode(content, barcodeFormat, width, height, hint);
            // Output uses the matrix size, which may exceed the requested size
            int w = bm.getWidth();
            int h = bm.getHeight();
            // Pixels are stored row-major at index y*w+x, so with w = 4 the module at x = 1, y = 2
            // lands at index 9.
            int[] data = new int[w * h];

            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Set modules become 0, which shows as black in RGB_565 since that format has
                    // no alpha; all other modules are white.
                    if (bm.get(x, y))
                        data[y * w + x] = 0;
                    else
                        data[y * w + x] = Color.WHITE;
                }
            }

            // The stride is w because each row in data is exactly w ints long.
            mBitmap = Bitmap.createBitmap(data, 0, w, w, h, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException ill) {
            ill.printStackTrace();
        }

        return mBitmap;
    }
}
