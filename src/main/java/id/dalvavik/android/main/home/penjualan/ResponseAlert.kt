/*
 * Builds an error dialog configuration from a transaction post response's own message.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

/**
 * The configuration only applies when the caller passes it to a dialog builder.
 */
internal fun alertPostResponse(response: PostTransaksiOnlineResponse): AlertDialog.Builder.() -> Unit {
    return {
        setCancelable(true)
        setTitle(R.string.terjadi_kesalahan)
        setMessage(response.message)
    }
}
