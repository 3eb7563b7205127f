/*
 * Fills an alert builder with a warning that discounts push a cart line below its minimum selling
 * price. It builds the product name, adding variant 2 only when variant 1 is set. It compares
 * quantity times minimum price against quantity times final price, then adds each positive
 * discount and a net total.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class DilarangAlertDialog(
    private val cartUi: CartUi,
    private val subTotalMin: Double,
    private val subTotalActual: Double,
    private val diskonProduk: Double,
    private val namaDiskon: String,
    private val diskonTambahan: Double,
    private val namaDiskonTambahan: String
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setCancelable(true)
        var namaproduk = cartUi.namaproduk
        if (cartUi.varian1.isNotEmpty()) {
            namaproduk += " - ${cartUi.varian1}"
            if (cartUi.varian2.isNotEmpty()) {
                namaproduk += " - ${cartUi.varian2}"
            }
        }
        var msg = "Diskon/potongan harga tidak boleh menyebabkan produk dijual dibawah harga minimum\n" +
                "Produk $namaproduk\n" +
                "Minimum penjualan ${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaMin.toRupiahString()} = ${subTotalMin.toRupiahString()}\n" +
                "\nPenjualan saat ini:\n" +
                "${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaJualFinal.toRupiahString()} = ${subTotalActual.toRupiahString()}\n"
        if (diskonProduk > 0) {
            msg += "$namaDiskon = ${diskonProduk.toRupiahString()}\n"
        }
        if (diskonTambahan > 0) {
            msg += "$namaDiskonTambahan = ${diskonTambahan.toRupiahString()}\n"
        }
        // The net total appears only when some discount applies. For example, subtotal 100000 with
        // product discount 15000 and extra discount 5000 gives Total = 80000.
        if (diskonProduk > 0 || diskonTambahan > 0) {
            val diskon = subTotalActual - diskonProduk - diskonTambahan
            msg += "Total = ${diskon.toRupiahString()}\n"
        }
        alert.setMessage(msg)
        // A null listener leaves the OK button just dismissing the dialog.
        alert.setPositiveButton(android.R.string.ok, null)
    }
}
