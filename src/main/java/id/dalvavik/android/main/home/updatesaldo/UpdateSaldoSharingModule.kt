/*
 * Sends the PNG at contentUri through ShareInvoice.doShareToWa.
 */
package id.dalvavik.android.main.home.updatesaldo

import android.app.Activity
import android.content.Intent
import android.net.Uri

import id.dalvavik.android.common.ShareInvoice

/**
 * Sends the rendered balance-update report image to WhatsApp, the way ShareInvoice shares invoices.
 */
object UpdateSaldoSharingModule {
    fun shareImage(activity: Activity, contentUri: Uri) {
        val itn = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            // Without this grant the receiving app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        ShareInvoice.doShareToWa(activity, itn)
    }
}
