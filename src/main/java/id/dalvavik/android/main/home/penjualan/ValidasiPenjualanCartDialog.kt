/*
 * Wraps the low-selling-price warning for one cart line in a suspend call that hands the matching
 * builder to the activity's alertDialog helper and returns the AlertDialog it gives back.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class ValidasiPenjualanCartDialog(
    private val activity: BasePenjualanActivity,
    private val cartUi: CartUi,
) {
    suspend operator fun invoke(): AlertDialog =
        activity.alertDialog(ValidasiPesananHargaRendahBuilder(cartUi))
}
