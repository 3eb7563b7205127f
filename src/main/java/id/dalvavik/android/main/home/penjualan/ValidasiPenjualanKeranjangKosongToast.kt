/*
 * Shows the activity's localized empty-cart message as a toast through the shared suspend toast
 * helper.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.toast

class ValidasiPenjualanKeranjangKosongToast(
    private val activity: BasePenjualanActivity,
) {
    suspend operator fun invoke() {
        activity.toast(activity.getString(R.string.keranjang_belanja_kosong))
    }
}
