/*
 * Fills an AlertDialog.Builder with a confirmation. Cancel only dismisses, while confirming hands
 * the cart to baseViewModel.hapusCartTemp.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

internal class HapusCartConfirmDialog(
    private val activity: BasePenjualanActivity,
    private val cart: CartUi
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.konfirmasi)
        builder.setMessage(R.string.barang_dengan_jumlah_kurang_dari_satu_akan_dihapus)
        builder.setNegativeButton(R.string.batal, null)
        // The view model call happens only inside this click callback, so nothing is removed
        // unless the user confirms.
        builder.setPositiveButton(R.string.ok_hapus) { _, _ ->
            activity.baseViewModel.hapusCartTemp(cart)
        }
    }

}
