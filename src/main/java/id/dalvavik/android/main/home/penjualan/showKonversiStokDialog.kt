/*
 * Shows a cancelable dialog saying that only the given available quantity of a product can be
 * sold, and offers a path to convert stock. The positive button launches a coroutine on the
 * activity's lifecycle scope. That coroutine looks up an add-on and, if one is found, registers an
 * AddonStatusListener that carries the cart item.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.R
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import kotlinx.coroutines.launch

suspend fun BasePenjualanActivity.showKonversiStokDialog(namaProduk: String, available: Double, cartUi: CartUi): AlertDialog {
    return alertDialog {
        setTitle(R.string.dilarang)
        setMessage(getString(R.string.produk_n_hanya_tersedia_n, namaProduk, available.toRupiahString(), cartUi.namasatuanproduk))
        setNegativeButton(R.string.perbaiki, null)
        setPositiveButton(R.string.konversi_stok_dari_produk_lain) { _, _ ->
            lifecycleScope.launch {
                // If findAddOn returns null, no listener is attached and the tap does nothing
                // more.
                InAppPurchaseRepository(this@showKonversiStokDialog).findAddOn("2")?.apply {
                    setOnCheckStatusAddonListener(AddonStatusListener(this@showKonversiStokDialog, cartUi))
                }
            }
        }
        setCancelable(true)
        show()
    }
}
