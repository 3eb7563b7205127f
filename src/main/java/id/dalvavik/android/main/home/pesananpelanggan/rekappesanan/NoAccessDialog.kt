/*
 * Fills in an AlertDialog builder with a warning that the KASIR facility is not permitted, then
 * shows it.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

class NoAccessDialog(private val fragment: RekapPesananFragment) : Function1<AlertDialog.Builder, Unit> {
    override fun invoke(dialog: AlertDialog.Builder) {
        dialog.setTitle(R.string.dilarang)
        dialog.setMessage(
            fragment.getString(
                R.string.anda_tidak_memiliki_hak_akses_fasilitas_,
                "KASIR"
            )
        )
        // With a null listener, OK only dismisses the dialog.
        dialog.setPositiveButton("OK", null)
        dialog.show()
    }
}
