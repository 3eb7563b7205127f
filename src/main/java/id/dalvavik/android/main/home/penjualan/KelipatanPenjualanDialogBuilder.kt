/*
 * Configures and shows the kelipatan notice for a cart item; being a function of
 * AlertDialog.Builder, it plugs into the alertDialog helper.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class KelipatanPenjualanDialogBuilder internal constructor(
    private val activity: BasePenjualanActivity,
    private val namaProduk: String,
    private val cartUi: CartUi
) : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.dilarang)
        // Argument order must match the resource's placeholders: product name, kelipatan amount
        // via toRupiahString, unit name.
        builder.setMessage(
            activity.getString(
                R.string.produk_n_jumlah_penjualan_harus_kelipatan_n,
                namaProduk,
                cartUi.jumlahPenjualanKelipatanDb.toRupiahString(),
                cartUi.namasatuanproduk
            )
        )
        // Null listener, so the button only dismisses.
        builder.setNegativeButton(R.string.perbaiki, null)
        builder.setCancelable(true)
        builder.show()
    }
}
