/*
 * Fills a caller-supplied AlertDialog.Builder with a fixed title and message; the OK button has a
 * null listener, so it only dismisses, and the caller still shows the dialog.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

object SaveAndFinishAlamatKosong: (AlertDialog.Builder) -> Unit{
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setMessage(R.string.untuk_kurir_instant_alamat_harus_diisi)
        alert.setPositiveButton(android.R.string.ok, null)
        alert.setCancelable(true)
    }
}
