/*
 * Checks the result of an add-on status lookup. An expired or never-subscribed add-on is passed
 * with the activity to openInAppPurchase, and a failed check shows a generic error toast. An
 * active add-on opens the stock conversion dialog for the cart line's product variant.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.toast
import id.dalvavik.android.konversistok.KonversiStokDialog
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class AddonStatusListener(
    private val activity: BasePenjualanActivity,
    private val cartUi: CartUi
) : OnCheckStatusAddonListener {
    override fun onExpired(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, activity)
    }

    override fun onFailed() {
        activity.toast(activity.getString(R.string.terjadi_kesalahan))
    }

    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, activity)
    }

    /**
     * When activity.auth is null, the authority flag is false. Each call builds a new
     * StockConversionListener, which only logs on success.
     */
    override fun onOK(dataAddOn: DataAddOn) {
        // Conversion is only allowed when the logged-in user holds the KONVERSISTOK authority
        val dialog = KonversiStokDialog.newInstance(
            cartUi.idProdukVarian,
            activity.auth?.hasAuthority("KONVERSISTOK") ?: false,
            StockConversionListener()
        )
        dialog.show(activity.supportFragmentManager, "dialog")
    }
}
