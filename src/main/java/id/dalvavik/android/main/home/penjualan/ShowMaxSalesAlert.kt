/*
 * Shows a cancellable refusal alert for a cart line whose sale value exceeds its maximum. It sets
 * the allowed ceiling (quantity times hargaMax, with the caller's subTotalMak) against the current
 * sale. After that first block, the message is built exactly as in showHppAlert: variant name,
 * current quantity times final price, positive discounts and the net total.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi


fun showMaxSalesAlert(
    activity: BasePenjualanActivity,
    cartUi: CartUi,
    subTotalMak: Double,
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
            var msg = "Nilai penjualan tidak boleh melebihi batas maksimum\n" +
                    "Produk $detailVarian\n" +
                    "Maksimum penjualan ${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaMax.toRupiahString()} = ${subTotalMak.toRupiahString()}\n"

            msg += "\n"
            msg += "Penjualan saat ini:\n" +
                    "${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaJualFinal.toRupiahString()} = ${subTotalActual.toRupiahString()}\n"
            if (diskonProduk > 0) {
                msg += "$namaDiskon = ${diskonProduk.toRupiahString()}\n"
            }
            if (diskonTambahan > 0) {
                msg += "${namaDiskonTambahan} = ${diskonTambahan.toRupiahString()}\n"
            }
            if (diskonProduk > 0 || diskonTambahan > 0) {
                // Discounts are subtracted from subTotalActual only, never from subTotalMak. For
                // example, 12000 with discounts 2000 and 0 prints Total 10000.
                val total = subTotalActual - diskonProduk - diskonTambahan
                msg += "Total = ${total.toRupiahString()}\n"
            }

            setMessage(msg)
            setPositiveButton(android.R.string.ok, null)
        }
    }
}
