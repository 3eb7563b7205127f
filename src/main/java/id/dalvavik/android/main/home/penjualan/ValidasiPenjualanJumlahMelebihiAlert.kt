/*
 * A suspend wrapper that passes the over-quantity confirmation builder, bound to the same
 * activity, to the activity's alert helper.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.alert

class ValidasiPenjualanJumlahMelebihiAlert(
    private val activity: BasePenjualanActivity
) {
    suspend operator fun invoke() {
        activity.alert(ValidasiPenjualanJumlahMelebihiBuilder(activity))
    }
}
