/*
 * Holds a function object that fills an AlertDialog.Builder with a cancelable warning that a
 * product already partly sent cannot be deleted from the order. Its message also asks the user to
 * reopen the order transaction to edit again.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.ProdukPesananDetail

class BasePenjualanDeleteBlockedAlert (
       private val produk : ProdukPesananDetail
): (AlertDialog.Builder) -> Unit{
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setCancelable(true)
        alert.setTitle(R.string.dilarang)
        var message = "Produk ${produk.namaproduk}"
        // The second variant is added only when the first is present. For example, name Kaos with
        // variants Merah and an empty string gives the line Produk Kaos - Merah.
        if (produk.varian1.isNotEmpty()){
            message += " - ${produk.varian1}"
            if (produk.varian2.isNotEmpty()){
                message += " - ${produk.varian2}"
            }
        }
        message += "\n"
        message += "Sudah dikirim sejumlah ${produk.jumlahkirim}. Tidak boleh dihapus dari pesanan"
        message += "\nSilakan ulangi proses edit dengan " +
                "cara buka ulang transaksi pesanan ini."

        alert.setMessage(message)
        alert.setPositiveButton(
                "OK"
        ) { _,_ -> }
    }
}
