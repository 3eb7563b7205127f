/*
 * Suspending extension that shows the keranjang_belanja_kosong string as a toast from the
 * activity.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.toast

internal suspend fun BasePenjualanActivity.showEmptyCartToast() {
    this@showEmptyCartToast
        .toast(getString(R.string.keranjang_belanja_kosong))
}
