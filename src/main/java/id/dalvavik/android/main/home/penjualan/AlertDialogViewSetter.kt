/*
 * Configures an AlertDialog.Builder by attaching the View given at construction as the dialog's
 * content view.
 */
package id.dalvavik.android.main.home.penjualan

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class AlertDialogViewSetter(
    private val view: View
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(alertDialog: AlertDialog.Builder) {
        alertDialog.setView(view)
    }
}
