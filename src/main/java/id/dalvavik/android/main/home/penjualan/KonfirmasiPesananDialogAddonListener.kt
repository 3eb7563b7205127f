/*
 * Handles addon-status callbacks for the confirmation dialog. If the addon was never subscribed or
 * has expired, it opens InAppPurchaseActivity with idAddonExtra set to "1" and dismisses the
 * dialog. When the status is OK, it starts sales-location detection only if
 * locationValidationRequired is set. On failure, it shows an error toast and dismisses the dialog.
 * No callback reads dataAddOn.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.Intent

import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener

class KonfirmasiPesananDialogAddonListener(private val dialog: KonfirmasiPesananDialog) :
    OnCheckStatusAddonListener {
    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
        val i = Intent(dialog.requireActivity(), InAppPurchaseActivity::class.java)
        i.putExtra("idAddonExtra", "1")
        dialog.startActivity(i)
        dialog.dismiss()
    }

    override fun onExpired(dataAddOn: DataAddOn) {
        val i = Intent(dialog.requireActivity(), InAppPurchaseActivity::class.java)
        i.putExtra("idAddonExtra", "1")
        dialog.startActivity(i)
        dialog.dismiss()
    }

    override fun onOK(dataAddOn: DataAddOn) {
        if (dialog.locationValidationRequired) {
            dialog.detectSalesLocation()
        }
    }

    override fun onFailed() {
        dialog.toast("Terjadi kesalahan")
        dialog.dismiss()
    }
}
