/*
 * Wraps KelipatanPenjualanDialogBuilder so a caller can suspend on the activity's alertDialog
 * helper and get back the AlertDialog for the kelipatan notice.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class KelipatanPenjualanDialog(
    private val activity: BasePenjualanActivity,
    private val namaProduk: String,
    private val cartUi: CartUi
) {
    suspend fun show(): AlertDialog {
        return activity.alertDialog(
            KelipatanPenjualanDialogBuilder(
                activity,
                namaProduk,
                cartUi
            )
        )
    }
}
