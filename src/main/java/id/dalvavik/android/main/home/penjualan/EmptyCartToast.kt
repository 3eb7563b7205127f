package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.toast

/**
 * Callback shown when checkout is tried with an empty cart.
 */
internal class EmptyCartToast(private val activity: BasePenjualanActivity) : () -> Unit {
    override fun invoke() {
        // Resolved at call time, so the message follows the current locale.
        val string = activity.getString(R.string.keranjang_belanja_kosong)
        activity.toast(string)
    }
}
