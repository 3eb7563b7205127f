/*
 * Builds the configuration for an error dialog from a network response, for passing to a dialog
 * builder.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import com.androidnetworking.common.ANResponse
import id.dalvavik.android.R

internal fun alertErrorResponse(response: ANResponse<*>?): AlertDialog.Builder.() -> Unit {
    return {
        setCancelable(true)
        setTitle(R.string.terjadi_kesalahan)
        // A null response or error gives the literal text "null", because Kotlin's toString on
        // null returns that.
        setMessage(response?.error?.errorDetail.toString())
    }
}
