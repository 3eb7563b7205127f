/*
 * Configures and immediately shows a refusal saying the user lacks access to a named facility,
 * with a single OK button that just closes it.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

class ValidasiPesananDilarangBuilder(
    private val activity: BasePenjualanActivity
): (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.dilarang)
        builder.setMessage(
            activity.getString(
                R.string.anda_tidak_memiliki_hak_akses_fasilitas_,
                "KONTRAKPENJUALAN"
            )
        )
        builder.setPositiveButton("OK", null)
        // show() is called here on the builder itself, so the dialog appears as soon as this
        // function is applied.
        builder.show()
    }
}
