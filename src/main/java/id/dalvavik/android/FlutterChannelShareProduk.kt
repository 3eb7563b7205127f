/*
 * Builds a share message from a list of products and opens WhatsApp with it. Each product name is
 * appended, followed by two line breaks, to one shared StringBuilder. When exactly one product
 * with a photo URL is shared, its photo is downloaded and turned into a Uri through getUriFromBm.
 * That nullable uri then decides the intent's MIME type and whether an image stream is attached.
 */
package id.dalvavik.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import com.androidnetworking.AndroidNetworking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FlutterChannel.shareProdukToWhatsApp(
    produkList: List<ShareProdukParam>,
    activity: Activity
) {
    val sb: StringBuilder = StringBuilder()
    var uri: Uri? = null
    produkList.forEach {
        sb.append(it.namaproduk)
        sb.appendLine()
        sb.appendLine()
        // The photo is only attached when a single product is shared
        if (it.urlfoto.isNotEmpty() && uri == null && produkList.size == 1) {
            // The download is blocking, so it runs on the IO dispatcher to keep the suspending
            // caller's thread free.
            withContext(Dispatchers.IO) {
                val response = AndroidNetworking.get(it.urlfoto)
                    .build().executeForBitmap()
                if (response.isSuccess) {
                    val bitmap = response.result as Bitmap?
                    if (bitmap != null) {
                        uri = getUriFromBm(bitmap)
                    }
                }
            }
        }
    }

    val waIntent = Intent(Intent.ACTION_SEND)
    // A failed download, a null bitmap or an empty urlfoto all leave uri null, so the message is
    // sent as text only.
    waIntent.type = if (uri != null) "image/*" else "text/*"
    waIntent.putExtra(Intent.EXTRA_TEXT, sb.toString())
    uri?.let {
        waIntent.putExtra(Intent.EXTRA_STREAM, it)
    }
    // Lets the receiving app read the attached image Uri.
    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    waIntent.setPackage("com.whatsapp")
    // If the standard WhatsApp package has no matching activity, the business package is tried
    // without checking again; the catch below absorbs the case where neither is installed.
    if (waIntent.resolveActivity(activity.packageManager) == null) {
        waIntent.setPackage("com.whatsapp.w4b")
    }
    try {
        activity.startActivity(waIntent)
    } catch (e: ActivityNotFoundException) {
    }

}
