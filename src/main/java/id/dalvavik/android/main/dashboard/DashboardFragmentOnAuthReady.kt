/*
 * Looks up one fixed add-on and hooks the dashboard's status listener to it.
 */
package id.dalvavik.android.main.dashboard

import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener

suspend fun onAuthReady(
    fragment: DashboardFragment,
    inAppPurchaseRepository: InAppPurchaseRepository
) {
    val addon = inAppPurchaseRepository.findAddOn("7")

    // When the lookup returns null no listener is registered, so the panels are never switched.
    if (addon != null) {
        setOnCheckStatusAddonListener(
            addon,
            DashboardAddonListener(fragment, addon, inAppPurchaseRepository)
        )
    }

}
