/*
 * Applies the result of a consignment-vendor check to the validation dialog. A failed request or
 * an unsuccessful response puts the dialog in an error state with its message. A successful one
 * fills the consignment percentage field with the previous percentage.
 */
package id.dalvavik.android.main.home.penerimaan

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.androidnetworking.common.ANResponse
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.Util

class NilaiKonsinyasiUpdater(
    private val fragment: ValidasiPenerimaanDialogFragment,
    private val cek: ANResponse<*>
) {

    operator fun invoke() {

        // The loading dots are hidden first, so they stop on every outcome.
        fragment.rootLayout.findViewById<LoadingDots>(R.id.loadingDotPercent)?.apply {
            visibility = View.INVISIBLE
        }

        if (!cek.isSuccess) {
            val error = cek.error
            val errorMessage = error.errorDetail
            fragment.setDialogUiState(false, errorMessage)
            // a failed request carries no result to read
            return
        }

        // The cast expects the request to have been made for CekVendorKonsinyasiResponse, and any
        // other result type throws ClassCastException.
        val response = cek.result as CekVendorKonsinyasiResponse
        if (!response.success) {
            fragment.setDialogUiState(false, response.message)
        } else {
            fragment.rootLayout.findViewById<AppCompatEditText>(R.id.etPercentaseKonsinyasi)
                ?.setText(Util.trimZeroDecimal(response.persentaseKonsinyasiLama))
        }
    }
}
