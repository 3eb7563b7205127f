/*
 * A suspend wrapper that shows the shipping-cost-changed alert for one recap, passing the activity
 * and recap through to its builder.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.alert
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

class ValidasiPesananOngkirAlert(
    private val activity: BasePenjualanActivity,
    private val rekap: RekapUi,
) {
    suspend operator fun invoke() {
        activity.alert(ValidasiPesananOngkirBuilder(activity, rekap))
    }
}
