/*
 * Passes a GosendAlertBuilder to the activity's alert helper to set up the dialog.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import id.dalvavik.android.common.alert

class GosendAlert(private val activity: OngkirActivity) {
    operator fun invoke() {
        activity.alert(GosendAlertBuilder(activity))
    }
}
