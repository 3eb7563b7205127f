/*
 * Used as a configuring block for an AlertDialog builder in ValidasiPenerimaanDialogFragment. It
 * sets only the title, the message and two buttons, and does not show the dialog itself.
 */
package id.dalvavik.android.main.home.penerimaan

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.main.home.pemasok.PemasokActivity

/**
 * Configures the builder for the prompt that asks for a supplier on a consignment receipt.
 */
internal class PilihPemasokKonsinyasiAlert(private val fragment: ValidasiPenerimaanDialogFragment) :
    (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {

        builder.setTitle(R.string.perhatian)
        builder.setMessage(R.string.penerimaan_produk_konsinyasi_harus_terisisi_pemasoknya)

        // Cancelling closes the whole dialog, so the receipt is not continued.
        builder.setNeutralButton(R.string.batal) { _, _ ->
            fragment.dismiss()
        }

        // The supplier screen is started from the fragment, not from its activity, so the answer
        // comes back through the fragment's onActivityResult.
        builder.setPositiveButton(R.string.pilih_pemasok) { _, _ ->
            val intent = Intent(
                fragment.requireContext(),
                PemasokActivity::class.java
            )
            intent.putExtra("acticon_pick", true)
            // The chosen supplier returns to the fragment under request code 22.
            fragment.startActivityForResult(intent, 22)
        }
    }

}
