/*
 * Passes a PinLokasiAlertBuilder to the activity's alert helper to set up the dialog.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import id.dalvavik.android.common.alert

class PinLokasiAlert(private val activity: OngkirActivity) {
    operator fun invoke() {
        activity.alert(PinLokasiAlertBuilder(activity))
    }
}
