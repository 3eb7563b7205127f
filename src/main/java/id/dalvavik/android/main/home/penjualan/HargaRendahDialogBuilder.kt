/*
 * Configures an AlertDialog.Builder with a notice that the cart item's selling price is too low,
 * naming the product and both variants, then shows it.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class HargaRendahDialogBuilder internal constructor(
    private val cartUi: CartUi
) : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.dilarang)
        builder.setMessage(
            "Harga jual ${cartUi.namaproduk} ${cartUi.varian1} ${cartUi.varian2} terlalu rendah"
        )
        // Null listener, so OK only dismisses the dialog.
        builder.setPositiveButton("OK", null)
        builder.setCancelable(true)
        builder.show()
    }
}
