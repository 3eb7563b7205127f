/*
 * Gates the transfer screen on add-on "2" and the user's authority. It looks up the add-on and
 * registers a status listener. The listener then sends the user to the purchase screen, shows a
 * blocking access-denied dialog, or closes the activity.
 */
package id.dalvavik.android.main.home.transferproduk

import android.content.Intent

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.toast

internal suspend fun TransferProdukActivity.transferProdukOnAuthReady(inAppPurchaseRepository: InAppPurchaseRepository) {
    // If no add-on record is found, no listener is registered and the screen stays open.
    val addOn = inAppPurchaseRepository.findAddOn("2")
    addOn?.setOnCheckStatusAddonListener(object : OnCheckStatusAddonListener {
        override fun onNeverSubscribe(dataAddOn: DataAddOn) {
            // The purchase screen receives the same add-on id under idAddonExtra; finishing
            // afterwards means going back does not return here.
            startActivity(
                Intent(
                    this@transferProdukOnAuthReady, InAppPurchaseActivity::class.java
                ).putExtra("idAddonExtra", "2")
            )
            finish()
        }

        // An expired add-on is handled the same way as one never subscribed.
        override fun onExpired(dataAddOn: DataAddOn) {
            startActivity(
                Intent(
                    this@transferProdukOnAuthReady, InAppPurchaseActivity::class.java
                ).putExtra("idAddonExtra", "2")
            )
            finish()
        }

        override fun onOK(dataAddOn: DataAddOn) {
            // When auth is null, no authority check runs and the screen stays open.
            auth?.apply {
                if (!hasAuthority("TRANSFERPRODUK")) {
                    // The dialog is not cancelable, so its only way out is the button, which
                    // closes the activity.
                    AlertDialog.Builder(this@transferProdukOnAuthReady)
                        .setTitle(R.string.akses_dilarang)
                        .setMessage(R.string.anda_tidak_memiliki_hak_akses_transfer_produk)
                        .setCancelable(false)
                        .setPositiveButton(R.string.kembali) { _, _ ->
                            finish()
                        }
                        .show()
                }
            }
        }

        // A failed status check shows a generic error toast and closes the screen.
        override fun onFailed() {
            toast("Terjadi kesalahan")
            finish()
        }

    })
}
