package id.dalvavik.android.main.home.penerimaan

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.main.home.pemasok.PemasokActivity

internal class PemasokChoiceAlert(
    private val activity: BasePenerimaanActivity,
    private val listener: ValidasiPesananListener
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder): Unit = builder.run {
        setCancelable(true)
        setTitle(R.string.konfirmasi)
        setMessage(R.string.apakah_pesanan_pembelian_ini_tidak_menggunakan_pemasok_)
        // Neutral opens the supplier picker and positive proceeds without a supplier. There is no
        // negative button.
        setNeutralButton(R.string.pilih_pemasok, ::onPilihPemasokClick)
        setPositiveButton(R.string.ya_tanpa_pemasok, ::onTanpaPemasokClick)
    }

    private fun onPilihPemasokClick(dialog: DialogInterface, which: Int) {
        activity.apply {
            Intent(activity, PemasokActivity::class.java).also { i ->
                i.putExtra("acticon_pick", true)
                // This click does not call prosesPemesanan. The picker's result comes back to the
                // activity under request code 21.
                startActivityForResult(i, 21)
            }
        }
    }

    private fun onTanpaPemasokClick(dialog: DialogInterface, which: Int) {
        listener.prosesPemesanan()
    }
}
