/*
 * Holds a function object that fills an AlertDialog.Builder with a cancelable warning that an
 * edited quantity may not fall below the amount already sent for a product.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.ProdukPesananDetail

class BasePenjualanEditBelowSentAlert (
        private val produk : ProdukPesananDetail
): (AlertDialog.Builder) -> Unit{
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setCancelable(true)
        alert.setTitle(R.string.dilarang)
        var message = "Produk ${produk.namaproduk}"
        if (produk.varian1.isNotEmpty()){
            message += " - ${produk.varian1}"
            if (produk.varian2.isNotEmpty()){
                message += " - ${produk.varian2}"
            }
        }
        // A newline separates the product line from the sent-count line. The OK button only
        // dismisses the dialog, because its click handler is empty.
        message += "\n"
        message += "Sudah dikirim sejumlah ${produk.jumlahkirim}. Hasil edit tidak " +
                "boleh kurang dari jumlah yang sudah dikirim"

        alert.setMessage(message)
        alert.setPositiveButton(
                "OK"
        ) { _,_ -> }
    }
}
