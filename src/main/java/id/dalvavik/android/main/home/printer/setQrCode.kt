package id.dalvavik.android.main.home.printer

import android.graphics.Bitmap
import android.widget.ImageView
import id.dalvavik.android.R

/**
 * Sets the given bitmap, which may be null, on the preview's QR code image view.
 */
fun showQrCode(activity: PrintPreviewActivity, qrCode: Bitmap?) {
    activity
        .findViewById<ImageView>(R.id.imageViewQrCode)
        .setImageBitmap(qrCode)
}
