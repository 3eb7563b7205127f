/*
 * Wraps a cart line in HargaRendahDialogBuilder and has the activity's alertDialog helper build
 * and return the dialog.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

fun showCartAlertDialog(
        activity: BasePenjualanActivity, cartUi: CartUi
): AlertDialog {
    return activity.alertDialog(HargaRendahDialogBuilder(cartUi))
}
