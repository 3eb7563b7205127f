/*
 * Sets up a warning dialog about the destination location with two exits. Cancel resets
 * spinnerTipePengiriman to position 0, and the positive button hands off to the activity's
 * pinLokasiPengiriman.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

class PinLokasiAlertBuilder(private val activity: OngkirActivity): (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.perhatian)
        alert.setMessage(R.string.lokasi_tujuan_pengiriman_harus_disetting)
        alert.setNegativeButton(R.string.batal) { _, _ ->
            activity.binding.spinnerTipePengiriman.setSelection(0)
        }
        alert.setPositiveButton(R.string.pin_lokasi) { _, _ ->
            pinLokasiPengiriman()
        }
    }

    /**
     * This only forwards the call and keeps no state of its own.
     */
    private fun pinLokasiPengiriman() {
        activity.pinLokasiPengiriman()
    }
}
