/*
 * Wraps StokKurangDialogBuilder, passing the available stock amount through, so the suspend show
 * call returns the shortage notice from the activity's alertDialog helper.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class StokKurangDialog(
    private val activity: BasePenjualanActivity,
    private val namaProduk: String,
    private val availible: Double,
    private val cartUi: CartUi
) {
    suspend fun show(): AlertDialog {
        return activity.alertDialog(
            StokKurangDialogBuilder(
                activity,
                namaProduk,
                availible,
                cartUi
            )
        )
    }
}
