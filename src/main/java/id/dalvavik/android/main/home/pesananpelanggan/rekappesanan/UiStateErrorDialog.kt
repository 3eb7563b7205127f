/*
 * Sets up an error dialog that shows the UiState message. On a non-tablet layout, tapping OK also
 * leaves the screen through back navigation.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.model.UiState

class UiStateErrorDialog(private val fragment: RekapPesananFragment, private val uiState: UiState) :
    Function1<AlertDialog.Builder, Unit> {
    /**
     * Unlike NoAccessDialog, this does not call show, so the caller must show the dialog.
     */
    override fun invoke(builder: AlertDialog.Builder) {
       builder.setTitle(fragment.getString(R.string.terjadi_kesalahan))
       builder.setMessage(uiState.message)
       builder.setPositiveButton("OK") { _, _ ->
           if(!fragment.isTablet())
           {
               fragment.requireActivity().onBackPressed()
           }

       }
    }
}
