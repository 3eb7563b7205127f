/*
 * Shows a tip on the detail screen's selling-price field saying the selling price is too low.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.R
import id.dalvavik.android.common.showTips

suspend fun showHargaJualTips(activity: DetailProdukActivity) {
    val editText =
        activity.findViewById<TextInputEditText>(R.id.editTextHargaJual)
    editText.showTips("Harga jual terlalu rendah")
}
