/*
 * Shows a cancellable alert saying a cart line's sale value is below its allowed minimum. It lists
 * the product with its variants, the minimum quantity-times-price subtotal, the actual subtotal,
 * any discounts and the discounted total. The caller supplies both subtotals and the discounts;
 * only the final total is computed here.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

fun showPriceMinimumAlert(activity: BasePenjualanActivity, cartUi: CartUi, subTotalMin: Double, subTotalActual: Double, diskonProduk: Double, namaDiskon: String?, diskonTambahan: Double, namaDiskonTambahan: String?) {
    activity.alert {
        setTitle(R.string.dilarang)
        setCancelable(true)
        // Variant 2 is added only when variant 1 is non-empty, e.g. "Kaos", "Merah", "L" gives
        // "Kaos - Merah - L".
        var varian = cartUi.namaproduk
        if (cartUi.varian1.isNotEmpty()) {
            varian += " - " + cartUi.varian1
            if (cartUi.varian2.isNotEmpty()) {
                varian += " - " + cartUi.varian2
            }
        }

        var msg = "Nilai penjualan tidak boleh kurang dari batas minimum"
        msg += "\nProduk $varian"
        msg += "\nMinimum penjualan ${toRupiahString(cartUi.jumlah.toDouble())} x ${toRupiahString(cartUi.hargaMin)} = ${toRupiahString(subTotalMin)}"
        msg += "\n\nPenjualan saat ini:"
        msg += "\n${toRupiahString(cartUi.jumlah.toDouble())} x ${toRupiahString(cartUi.hargaJualFinal)} = ${toRupiahString(subTotalActual)}\n"
        // Each discount line appears only for a positive amount, and a null name prints as "null".
        if (diskonProduk > 0) {
            msg += "$namaDiskon = ${toRupiahString(diskonProduk)}\n"
        }
        if (diskonTambahan > 0) {
            msg += "$namaDiskonTambahan = ${toRupiahString(diskonTambahan)}\n"
        }
        // With subtotal 100000 and discounts 10000 and 5000, the total shown is 85000.
        if (diskonProduk > 0 || diskonTambahan > 0) {
            msg += "Total = ${toRupiahString(subTotalActual - diskonProduk - diskonTambahan)}\n"
        }

        setMessage(msg)
        setPositiveButton(android.R.string.ok, null)
    }
}
