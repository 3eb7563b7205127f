/*
 * Fills a passed-in dialog builder with the dilarang title, makes it cancelable and adds an OK
 * button with no listener.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

internal class DropshipperLockedDialog(
    private val cek: Any,
) : Function1<AlertDialog.Builder, Unit> {
    override fun invoke(p1: AlertDialog.Builder) {
        // The message is cek's string form, then a newline, then the fixed dropshipper text.
        p1.setTitle(R.string.dilarang)
            .setMessage("$cek\nInformasi terkait dropshipper sudah tidak bisa diubah")
            .setCancelable(true)
            .setPositiveButton("OK", null)
    }

}
