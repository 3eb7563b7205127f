/*
 * Fills an AlertDialog.Builder with a cancelable warning that a cart line's sale value falls below
 * HPP. The warning lists the quantity times the final price, any product or extra discount, and a
 * net total. Instances act as functions of the builder, which lets alert apply them. All inputs
 * are fixed at construction except namaDiskonTambahan, a Ref whose current element is read at
 * invoke time.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import kotlin.jvm.internal.Ref

class RekapPesananHppAlertBuilder(
        private val masterProduk: MasterProduk,
        private val masterProdukDetail: MasterProdukDetail,

        private val cart: Cart,
        private val subTotalActual: Double,
        private val diskonProduk: Double,
        private val namaDiskon: String,
        private val diskonTambahan: Double,
        private val namaDiskonTambahan: Ref.ObjectRef<String?>
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(it: AlertDialog.Builder) {
        it.setTitle(R.string.dilarang)
        it.setCancelable(true)

        var namaproduk = masterProduk.namaproduk
        // Variants are appended in order, and varian2 is skipped when varian1 is empty, so "Kopi -
        // Susu" never becomes "Kopi - - Susu".
        if (masterProdukDetail.varian1.isNotEmpty()) {
            namaproduk += " - " + masterProdukDetail.varian1
            if (masterProdukDetail.varian2.isNotEmpty()) {
                namaproduk += " - " + masterProdukDetail.varian2
            }
        }

        var message = "Nilai penjualan tidak boleh kurang dari HPP\n"
        message += "Produk $namaproduk\n"
        message += "\n"
        message += "Penjualan saat ini:\n"
        // The right-hand side shows subTotalActual as passed in, not jumlah times hargaJualFinal
        // recomputed here.
        message += "${toRupiahString(cart.jumlah)} x ${toRupiahString(cart.hargaJualFinal)} = ${toRupiahString(subTotalActual)}\n"
        if (diskonProduk > 0) {
            message += "$namaDiskon = ${toRupiahString(diskonProduk)}\n"
        }
        if (diskonTambahan > 0) {
            message += "${namaDiskonTambahan.element} = ${toRupiahString(diskonTambahan)}\n"
        }

        // The total line appears only when a discount applies, for example 100.000 - 10.000 -
        // 5.000 gives 85.000.
        if (diskonProduk > 0 || diskonTambahan > 0) {
            message += "Total = ${toRupiahString(subTotalActual - diskonProduk - diskonTambahan)}\n"
        }

        it.setMessage(message)
        // A null listener means OK only dismisses the dialog.
        it.setPositiveButton(android.R.string.ok, null)
    }
}
