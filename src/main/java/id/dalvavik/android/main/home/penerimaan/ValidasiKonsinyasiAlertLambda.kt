/*
 * Builds the alert shown when a supplier's consignment percentage differs, offering three
 * single-choice options: keep the old percentage, update to the new one, or cancel. Picking either
 * percentage option writes that value into every product of the rekap. It then publishes the rekap
 * through the fragment's view model and launches validasiKonsinyasiPost with the chosen index.
 * Cancel only dismisses the dialog and passes the old percentage text to the fragment's UI state.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import kotlinx.coroutines.launch

class ValidasiKonsinyasiAlertLambda(
    private val fragment: ValidasiPenerimaanDialogFragment,
    private val response: CekVendorKonsinyasiResponse,
    private val newPersen: Double,
    private val rekap: PenerimaanRekap
) : (AlertDialog.Builder) -> Unit {

    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.besaran_konsinyasi_berbeda_)
        // Only the two percentage options get " persen" shortened to "%"
        val items: Array<CharSequence> = arrayOf(
            fragment.getString(
                R.string.lanjutkan_tanpa_merubah,
                response.persentaseKonsinyasiLama.toRupiahString()
            ).replace(" persen", "%"),
            fragment.getString(
                R.string.lanjutkan_dan_update_,
                newPersen.toRupiahString()
            ).replace(" persen", "%"),
            fragment.getString(R.string.batal)
        )

        // A checked index of -1 means no option starts selected, so the listener fires only on a
        // real tap.
        alert.setSingleChoiceItems(
            items,
            -1,
            { dialog, i ->
                if (i == 2) {
                    dialog.dismiss()
                    // Passes false plus a message carrying the old percentage, formatted the same
                    // way as the first option.
                    fragment.setDialogUiState(
                        false,
                        fragment.getString(R.string.persentase_konsinyasi_lama_,
                            response.persentaseKonsinyasiLama.toRupiahString()
                        )
                    )
                } else {
                    // Index 0 keeps the server's old percentage, and index 1 applies newPersen.
                    val konsinyasi = if (i == 0) {
                        response.persentaseKonsinyasiLama
                    } else {
                        newPersen
                    }
                    // Every product is flagged as consignment with the same percentage. An empty
                    // product list changes nothing but is still posted.
                    rekap.dataproduk.forEach {
                        it.isprodukkonsinyasi = 1
                        it.persentasekonsinyasi = konsinyasi
                    }
                    // The LiveData is updated before the post is launched, because postRekap reads
                    // penerimaanRekapLiveData.value and returns null if it is unset.
                    fragment.viewModel.penerimaanRekapLiveData.value = rekap
                    fragment.lifecycleScope.launch {
                        validasiKonsinyasiPost(fragment, i)
                    }
                    dialog.dismiss()
                }
            }
        )
    }
}
