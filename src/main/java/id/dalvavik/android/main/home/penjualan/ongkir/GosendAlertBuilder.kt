/*
 * Sets up a blocking dialog about the outlet location setting. Pressing OK resets
 * spinnerTipePengiriman to its first position.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

class GosendAlertBuilder(private val activity: OngkirActivity): (AlertDialog.Builder) -> Unit {
    override operator fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setMessage(R.string.lokasi_outlet_harus_diseting)
        // Resetting to position 0 undoes the shipping-type choice that triggered this alert.
        alert.setPositiveButton("OK") { _, _ ->
            activity.binding.spinnerTipePengiriman.setSelection(0)
        }
    }
}
