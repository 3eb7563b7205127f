package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import kotlin.Unit

internal class MaximumSalesMessage(
    private val cartUi: CartUi,
    private val subTotalMax: Double,
    private val subTotalActual: Double,
    private val diskonProduk: Double,
    private val namaDiskon: String,
    private val diskonTambahan: Double,
    private val namaDiskonTambahan: String
) : ((AlertDialog.Builder) -> Unit) {
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setCancelable(true)
        // Variant names are appended in order, so varian2 is dropped unless varian1 is non-empty:
        // "Kaos - Merah - L" or just "Kaos".
        var namaproduk = cartUi.namaproduk
        if (cartUi.varian1.isNotEmpty()) {
            namaproduk += " - " + cartUi.varian1
            if (cartUi.varian2.isNotEmpty()) {
                namaproduk += " - " + cartUi.varian2
            }
        }
        // Both subtotals are printed as passed in, not recomputed from jumlah and the prices.
        var accMessage = "Nilai penjualan tidak boleh melebihi batas maksimum" +
                "\nProduk " + namaproduk +
                "\nMaksimum penjualan " + cartUi.jumlah.toRupiahString() + " x " + cartUi.hargaMax.toRupiahString() + " = " + subTotalMax.toRupiahString() +
                "\n\nPenjualan saat ini:" +
                "\n" + cartUi.jumlah.toRupiahString() + " x " + cartUi.hargaJualFinal.toRupiahString() + " = " + subTotalActual.toRupiahString() + "\n"
        if (diskonProduk > 0) {
            accMessage += "" + namaDiskon + " = " + diskonProduk.toRupiahString() + "\n"
        }
        if (diskonTambahan > 0) {
            accMessage += "" + namaDiskonTambahan + " = " + diskonTambahan.toRupiahString() + "\n"
        }
        // The net total is shown only when a discount is positive. For example, 100000 actual with
        // discounts of 10000 and 5000 shows Total = 85000 in toRupiahString form.
        if (diskonProduk > 0 || diskonTambahan > 0) {
            accMessage += "Total = " + (subTotalActual - diskonProduk - diskonTambahan).toRupiahString() + "\n"
        }
        alert.setMessage(accMessage)
        // With a null listener, OK simply dismisses the dialog.
        alert.setPositiveButton(android.R.string.ok, null)
    }

}
