/*
 * Holds a function object that fills an AlertDialog.Builder with a cancelable warning. The warning
 * names a product, states how much of it was already sent, and ends with a closing message
 * supplied by the caller.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.ProdukPesananDetail

class BasePenjualanSentCountAlert(
    private val produk : ProdukPesananDetail,
    private val message : String
) :
    (AlertDialog.Builder) -> Unit{
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        var varian = "${produk.namaproduk}"
        if (produk.varian1.isNotEmpty()){
            varian += " - ${produk.varian1}"
            if (produk.varian2.isNotEmpty()){
                varian += " - ${produk.varian2}"
            }
        }
        // The sent quantity goes through Util.trimZeroDecimal before it is shown. The caller's
        // message follows on its own line, so each caller provides the specific rule text.
        alert.setMessage(
            "Produk $varian\n" +
                    "Sudah dikirim sebanyak ${Util.trimZeroDecimal(
                        produk.jumlahkirim
                    )} \n"
                    + message
        )
        alert.setCancelable(true)
        alert.setPositiveButton("OK", null)
    }
}
