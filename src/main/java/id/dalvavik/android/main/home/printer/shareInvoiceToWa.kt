/*
 * Draws the printView layout at its current size onto an ARGB_8888 bitmap, then hands that bitmap
 * and the text to ShareInvoice.shareTextAndBitmapToWa. After a 100 ms pause it finishes the
 * activity. The layout must be measured first, since createBitmap rejects a zero size.
 */
package id.dalvavik.android.main.home.printer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.LinearLayout
import id.dalvavik.android.R
import id.dalvavik.android.common.ShareInvoice
import kotlinx.coroutines.delay

suspend fun shareInvoiceToWa(activity: PrintPreviewActivity, text: String) {
    val printViewBitmap = Bitmap.createBitmap(
        activity.findViewById<LinearLayout>(R.id.printView).width,
        activity.findViewById<LinearLayout>(R.id.printView).height,
        Bitmap.Config.ARGB_8888
    )
    val c = Canvas(printViewBitmap)
    activity.findViewById<LinearLayout>(R.id.printView).draw(c)
    ShareInvoice.shareTextAndBitmapToWa(text,printViewBitmap,activity)
    delay(100)
    activity.finish()
}
