/*
 * Shows the return-order refusal through the alert helper. Its builder is a stateless object, so
 * no activity is passed to it.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.alert

class ValidasiPesananReturAlert(
    private val activity: BasePenjualanActivity
) {
    suspend operator fun invoke() {
        activity.alert(ValidasiPesananReturBuilder)
    }
}
