/*
 * Stateless singleton that fills a passed-in dialog builder with the dilarang title and a message
 * from a string resource.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

internal object PilihPelangganInfoDialog : Function1<AlertDialog.Builder, Unit> {
    override fun invoke(p1: AlertDialog.Builder) {
        // With a null listener, OK only closes the dialog.
        p1.setTitle(R.string.dilarang).setMessage(R.string.pada_tukar_barang_pelanggan_mengikuti_pelanggan_sebelumnya)
            .setCancelable(true).setPositiveButton("OK", null)
    }
}
