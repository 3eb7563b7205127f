/*
 * Fills an alert builder with a warning that discounts would sell a cart line below HPP. Unlike
 * the minimum-price dialog it shows no reference subtotal. It shows only quantity times final
 * price, each positive discount with its label, and a net total.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class HppAlertDialog(
    private val cartUi: CartUi,
    private val subTotalActual: Double,
    private val diskonProduk: Double,
    private val namaDiskon: String,
    private val diskonTambahan: Double,
    private val namaDiskonTambahan: String
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {
        // Uses the same title string as the minimum-price warning.
        alert.setTitle(R.string.dilarang)
        alert.setCancelable(true)
        var namaproduk = cartUi.namaproduk
        // Variant 2 is added only when variant 1 is non-empty.
        if (cartUi.varian1.isNotEmpty()) {
            namaproduk += " - ${cartUi.varian1}"
            if (cartUi.varian2.isNotEmpty()) {
                namaproduk += " - ${cartUi.varian2}"
            }
        }

        var msg =
            "Diskon/potongan harga tidak boleh menyebabkan produk dijual dibawah HPP\n" + "Produk $namaproduk\n"
        msg += "\n"
        msg += "Penjualan saat ini:\n" + "${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaJualFinal.toRupiahString()} = ${subTotalActual.toRupiahString()}\n"
        if (diskonProduk > 0) {
            msg += "$namaDiskon = ${diskonProduk.toRupiahString()}\n"
        }
        if (diskonTambahan > 0) {
            msg += "$namaDiskonTambahan = ${diskonTambahan.toRupiahString()}\n"
        }
        // The net total appears only when a discount is positive. Subtotal 50000 with product
        // discount 10000 and no extra discount gives Total = 40000.
        if (diskonProduk > 0 || diskonTambahan > 0) {
            val diskon = subTotalActual - diskonProduk - diskonTambahan
            msg += "Total = ${diskon.toRupiahString()}\n"
        }
        alert.setMessage(msg)
        alert.setPositiveButton(android.R.string.ok, null)
    }
}
