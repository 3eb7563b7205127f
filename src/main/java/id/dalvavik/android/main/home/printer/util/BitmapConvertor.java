package id.dalvavik.android.main.home.printer.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapConvertor {
    private static final String TAG = "BitmapConvertor";

    /*
        Bitmap Related
     */
    private int mWidth, mHeight;
    private byte[] mDataArray, mRawBitmapData;
    private int mDataWidth;

    private String mStatus, mFileName;

    /**
     * Call this method to convert bitmap and saving file.
     *
     * @param bmpOriginal   Bitmap object which is going to be printed.
     * @param mFileName  the name of image file to save on external storage.
     * @return Status code of output as string.
     */
    public String convertBitmap(Bitmap bmpOriginal, String mFileName) {
        mWidth = bmpOriginal.getWidth();
        mHeight = bmpOriginal.getHeight();
        this.mFileName = mFileName;

        mDataWidth = ((mWidth + 31) / 32) * 4 * 8; // Should be multiple of 32 bit then converting it to multiple of bytes
        int monoPixels = mDataWidth * mHeight;
        mDataArray = new byte[monoPixels]; // New bitmap mono array data
        mRawBitmapData = new byte[monoPixels / 8]; // Holds transformed raw bitmap data

        ConvertInBackground convertInBackground = new ConvertInBackground();
        convertInBackground.doInBackground(bmpOriginal); // Converts and saves here, so mStatus is set before it is returned

        return mStatus;
    }

    public byte[] convertBitmapToBuffer(Bitmap bmpOriginal) {
        mWidth = bmpOriginal.getWidth();
        mHeight = bmpOriginal.getHeight();
        mDataWidth = ((mWidth + 31) / 32) * 4 * 8; // Should be multiple of 32 bit then converting it to multiple of bytes

        int monoPixels = mDataWidth * mHeight;
        mDataArray = new byte[monoPixels]; // New bitmap mono array data
        mRawBitmapData = new byte[monoPixels / 8]; // Holds transformed raw bitmap data

        convertArgbToGrayscale(bmpOriginal, mWidth, mHeight);
        createRawMonochromeData();
        return saveImage(mWidth, mHeight);
    }

    private void convertArgbToGrayscale(Bitmap bmpOriginal, int width, int height) {
        int pixel;
        int k = 0;
        int B = 0, G = 0, R = 0;
        try {
            // Loop heights
            for (int x = 0; x < height; x++) {
                // Loop columns
                for (int y = 0; y < width; y++) {
                    // Get pixel
                    pixel = bmpOriginal.getPixel(y, x);
                    // Get color
                    R = Color.red(pixel);
                    G = Color.green(pixel);
                    B = Color.blue(pixel);

                    // Gray scale
                    int gray = (int) (0.299 * R + 0.587 * G + 0.114 * B);
                    if (gray < 128) {
                        mDataArray[k] = 0;
                    } else {
                        mDataArray[k] = 1;
                    }
                    k++;
                }
                // Filling trailing bits for SIZE to be multiple of 32
                if (mDataWidth > width) {
                    for (int m = width; m < mDataWidth; m++) {
                        mDataArray[k] = 1;
                        k++;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    private void createRawMonochromeData() {
        int k = 0;
        // Applying 1 bit  to each pixel to transform in 1 bit bitmap format
        for (int i = 0; i < mDataArray.length; ) {
            byte temp = mDataArray[i];
            for (int j = 0; j < 7; j++) {
                temp = (byte) ((byte) (temp << 1) | mDataArray[i + j + 1]);
            }
            mRawBitmapData[k] = temp;
            i = i + 8;
            k++;
        }
    }

    private String saveImage(String fileName, int width, int height) {
        BMPFile bmpFile = new BMPFile(); // Creating bmp file
        File dir = new File(Environment.getExternalStorageDirectory(), fileName + ".bmp");
        FileOutputStream fOut;
        try {
            dir.createNewFile();
            fOut = new FileOutputStream(dir); // Creating output stream to save image
        } catch (IOException ex) {
            return "Memory Access Denied";
        }
        bmpFile.saveBitmap(fOut, mRawBitmapData, width, height); // Saving raw image
        return "Success";
    }

    private byte[] saveImage(int width, int height) {
        byte[] rawBuffer;
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        try {
            BMPFile bmp = new BMPFile();
            bmp.saveBitmap(byteOS, mRawBitmapData, width, height);
            rawBuffer = byteOS.toByteArray();
            byteOS.close();
        } catch (Exception e) {
            rawBuffer = null;
        }
        return rawBuffer;
    }

    class ConvertInBackground extends AsyncTask<Bitmap, String, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Bitmap... bitmaps) {
            convertArgbToGrayscale(bitmaps[0], mWidth, mHeight);
            createRawMonochromeData();
            mStatus = saveImage(mFileName, mWidth, mHeight);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
