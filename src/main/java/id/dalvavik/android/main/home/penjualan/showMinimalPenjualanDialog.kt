/*
 * Shows a cancelable dialog that blocks a sale below the product's minimum, quoting the product
 * name, the cart's jumlahPenjualanMinimal formatted by toRupiahString, and its unit.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

suspend fun BasePenjualanActivity.showMinimalPenjualanDialog(namaProduk: String, cartUi: CartUi): AlertDialog {
    return alertDialog {
        setTitle(R.string.dilarang)
        setMessage(getString(R.string.produk_n_minial_penjualan_n, namaProduk,
                cartUi.jumlahPenjualanMinimal.toRupiahString(), cartUi.namasatuanproduk))
        setNegativeButton(R.string.perbaiki, null)
        // A back press or a tap outside also dismisses the dialog, just as the fix button does.
        setCancelable(true)
        show()
    }
}
