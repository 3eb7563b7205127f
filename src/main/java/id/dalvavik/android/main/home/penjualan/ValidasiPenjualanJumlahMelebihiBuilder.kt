/*
 * Configures the confirmation shown when a product quantity exceeds the order quantity. Cancel
 * only closes the dialog, while continue runs sale validation again with the over-quantity check
 * allowed.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

class ValidasiPenjualanJumlahMelebihiBuilder(
    private val activity: BasePenjualanActivity
): (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setCancelable(true)
        builder.setTitle(activity.getString(R.string.konfirmasi))
        builder.setMessage("Jumlah produk melebihi jumlah pesanan.\nApakah Anda yakin melanjutkan penjualan ini?")
        builder.setNegativeButton("BATAL", null)
        builder.setPositiveButton("LANJUTKAN") { _, _ ->
            activity.allowMoreThanSoQty = true
            activity.validasiPenjualan()
        }
    }
}
