/*
 * Looks up add-on "2" through InAppPurchaseRepository and, if it is found, registers a status
 * listener for it. A never-subscribed or expired status opens the in-app purchase flow for that
 * add-on. An OK status opens the stock conversion dialog for the cart line's product variant. A
 * failure shows an error toast. Being suspend, it must be called from a coroutine.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.toast
import id.dalvavik.android.konversistok.KonversiStokDialog
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

suspend fun checkAddonStatus(activity: BasePenjualanActivity, cartUi: CartUi) {
    val repo = InAppPurchaseRepository(activity)
    // When no add-on matches, findAddOn yields null and the function does nothing: no listener, no
    // dialog and no message.
    repo.findAddOn("2")?.let {
        setOnCheckStatusAddonListener(it, object : OnCheckStatusAddonListener {
            override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                openInAppPurchase(dataAddOn, activity)
            }

            override fun onOK(dataAddOn: DataAddOn) {
                // The authority flag is false when the activity has no auth object, so a missing
                // session counts as lacking KONVERSISTOK.
                KonversiStokDialog.newInstance(cartUi.idProdukVarian,
                    activity.auth?.hasAuthority("KONVERSISTOK") ?: false,
                    object : KonversiStokDialog.OnConversionStockListener {
                        override fun onConversionSuccess() {
                            log("OnKonversi Stok success")
                        }
                    }
                ).show(activity.supportFragmentManager, "dialog")
            }

            override fun onExpired(dataAddOn: DataAddOn) {
                openInAppPurchase(dataAddOn, activity)
            }

            override fun onFailed() {
                activity.toast(activity.getString(R.string.terjadi_kesalahan))
            }
        })
    }
}
