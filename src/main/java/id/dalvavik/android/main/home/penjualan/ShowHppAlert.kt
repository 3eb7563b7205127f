/*
 * Shows a cancellable refusal alert on the activity for a cart line whose sale value is below HPP.
 * The message gives the product name with its variants, the quantity times the final price, each
 * positive discount and the net total.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi


fun showHppAlert(
    activity: BasePenjualanActivity,
    cartUi: CartUi,
    subTotalActual: Double,
    diskonProduk: Double,
    namaDiskon: String,
    diskonTambahan: Double,
    namaDiskonTambahan: String
) {
    activity.apply {
        alert {
            setTitle(R.string.dilarang)
            setCancelable(true)
            // Variants are appended in order, and varian2 is dropped when varian1 is empty. For
            // example, "Kopi", "Susu" and "" gives "Kopi - Susu", while "Kopi", "" and "Susu"
            // gives just "Kopi".
            val detailVarian = cartUi.let {
                var namaproduk = it.namaproduk
                if (it.varian1.isNotEmpty()) {
                    namaproduk += " - ${it.varian1}"
                    if (it.varian2.isNotEmpty()) {
                        namaproduk += " - ${it.varian2}"
                    }
                }
                namaproduk
            }
            var msg = "Nilai penjualan tidak boleh kurang dari HPP\n" +
                    "Produk $detailVarian\n"

            msg += "\n"
            msg += "Penjualan saat ini:\n" +
                    "${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaJualFinal.toRupiahString()} = ${subTotalActual.toRupiahString()}\n"
            if (diskonProduk > 0) {
                msg += "$namaDiskon = ${diskonProduk.toRupiahString()}\n"
            }
            if (diskonTambahan > 0) {
                msg += "${namaDiskonTambahan} = ${diskonTambahan.toRupiahString()}\n"
            }
            // The total line appears only when some discount is positive. For example, subtotal
            // 10000 with discounts 1000 and 500 prints Total 8500. Zero or negative discounts are
            // left out of both the list and the sum.
            if (diskonProduk > 0 || diskonTambahan > 0) {
                val total = subTotalActual - diskonProduk - diskonTambahan
                msg += "Total = ${total.toRupiahString()}\n"
            }

            setMessage(msg)
            setPositiveButton(android.R.string.ok, null)
        }
    }
}
