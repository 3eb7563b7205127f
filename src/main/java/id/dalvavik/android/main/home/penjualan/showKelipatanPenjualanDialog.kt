/*
 * Shows a cancelable dialog that blocks a sale whose quantity is not a multiple of the product's
 * step, quoting the product name, the cart's jumlahPenjualanKelipatanDb formatted by
 * toRupiahString, and its unit.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

suspend fun BasePenjualanActivity.showKelipatanPenjualanDialog(namaProduk: String, cartUi: CartUi): AlertDialog {
    return alertDialog {
        setTitle(R.string.dilarang)
        setMessage(getString(R.string.produk_n_jumlah_penjualan_harus_kelipatan_n, namaProduk,
                cartUi.jumlahPenjualanKelipatanDb.toRupiahString(), cartUi.namasatuanproduk))
        // With a null listener, the button only closes the dialog.
        setNegativeButton(R.string.perbaiki, null)
        setCancelable(true)
        show()
    }
}
