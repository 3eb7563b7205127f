/*
 * Stateless singleton that fills a passed-in dialog builder: cancelable, dilarang title and a
 * fixed message.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

internal object PenjualanTidakDapatDialog : Function1<AlertDialog.Builder, Unit> {
    override fun invoke(p1: AlertDialog.Builder) {
        // With a null listener, OK only closes the dialog.
        p1.setCancelable(true)
            .setTitle(R.string.dilarang)
            .setMessage("Penjualan tidak dapat dilakukan. Silakan lakukan penjualan berdasarkan pesanan pelanggan")
            .setPositiveButton("OK", null)
    }
}
