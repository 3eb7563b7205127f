/*
 * Handles the result of checking add-on "1" before an order is validated. If the add-on was never
 * bought or has expired, it opens the purchase screen for that add-on. If it is active, the user
 * also needs KONTRAKPENJUALAN authority; with it, validation runs on an IO coroutine in the given
 * scope, and without it a denial dialog appears. A failed check shows a generic error toast.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.Intent
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ValidasiPesananListener(private val activity: BasePenjualanActivity, private val scope: CoroutineScope) :
    OnCheckStatusAddonListener {
    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
        val intent = Intent(activity, InAppPurchaseActivity::class.java)
        // The extra holds "1", the same id looked up in validasiPesanan, so the purchase screen
        // opens on this add-on.
        intent.putExtra("idAddonExtra", "1")
        activity.startActivity(intent)
    }

    override fun onExpired(dataAddOn: DataAddOn) {
        val intent = Intent(activity, InAppPurchaseActivity::class.java)
        intent.putExtra("idAddonExtra", "1")
        activity.startActivity(intent)
    }

    override fun onOK(dataAddOn: DataAddOn) {
        // Because auth is accessed null-safely, the call gives a nullable result; orFalse turns it
        // into the Boolean the branch needs.
        if (activity.auth?.hasAuthority("KONTRAKPENJUALAN").orFalse())
            scope.async(Dispatchers.IO) {
                // This runs on Dispatchers.IO, so any UI work inside validasiPesananOnOK must
                // switch back to the main thread.
                activity.validasiPesananOnOK(this)
            }
        else
            activity.alertDialog(ValidasiPesananDilarangBuilder(activity))
    }

    override fun onFailed() {
        activity.toast("Terjadi kesalahan")
    }
}
