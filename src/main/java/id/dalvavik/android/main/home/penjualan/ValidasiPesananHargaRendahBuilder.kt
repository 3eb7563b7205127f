/*
 * Configures and shows a refusal naming the cart line whose selling price is too low. The product
 * and both variant fields are taken from the CartUi.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class ValidasiPesananHargaRendahBuilder(
    private val cartUi: CartUi
): (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.dilarang)
        // For example, namaproduk "Kaos", varian1 "Merah" and varian2 "L" give "Harga jual Kaos
        // Merah L terlalu rendah".
        builder.setMessage("Harga jual ${cartUi.namaproduk} ${cartUi.varian1} ${cartUi.varian2} terlalu rendah")
        builder.setPositiveButton("OK", null)
        builder.setCancelable(true)
        builder.show()
    }
}
