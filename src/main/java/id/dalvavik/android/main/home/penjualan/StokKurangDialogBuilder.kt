/*
 * Shows the stock-shortage notice with the available amount and unit, offering Perbaiki to
 * dismiss, a positive button that launches checkAddonStatus, and, for JUALSTOKMINUS holders, a
 * neutral button that continues the sale.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import kotlinx.coroutines.launch

class StokKurangDialogBuilder internal constructor(
    private val activity: BasePenjualanActivity,
    private val namaProduk: String,
    private val availible: Double,
    private val cartUi: CartUi
) : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.dilarang)
        builder.setMessage(
            activity.getString(
                R.string.produk_n_hanya_tersedia_n,
                namaProduk,
                availible.toRupiahString(),
                cartUi.namasatuanproduk
            )
        )
        builder.setNegativeButton(R.string.perbaiki, null)
        builder.setPositiveButton(R.string.konversi_stok_dari_produk_lain) { _, _ ->
            activity.lifecycleScope.launch {
                checkAddonStatus(activity, cartUi)
            }
        }
        builder.log("User has authority JUALSTOKMINUS: ${activity.auth?.hasAuthority("JUALSTOKMINUS")}")
        // Users allowed to sell with negative stock may skip this check
        if (activity.auth?.hasAuthority("JUALSTOKMINUS") == true) {
            builder.setNeutralButton("abaikan & lanjutkan penjualan") { _, _ ->
                activity.validasiPenjualan(true)
            }
            // Replaces the title set at the top, because the last setTitle call wins.
            builder.setTitle(activity.getString(R.string.perhatian))
        }
        builder.setCancelable(true)
        builder.show()
    }
}
