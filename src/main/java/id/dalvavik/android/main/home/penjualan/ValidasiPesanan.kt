package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import kotlinx.coroutines.CoroutineScope

/**
 * Passes this scope to the listener, so its IO work ends if the scope is cancelled.
 */
internal suspend fun CoroutineScope.validasiPesanan(repository: InAppPurchaseRepository, activity: BasePenjualanActivity) {
    // Add-on "1" gates order validation; nothing happens if it is not found
    repository.findAddOn("1")?.setOnCheckStatusAddonListener(ValidasiPesananListener(activity, this))
}
