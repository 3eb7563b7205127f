/*
 * Debounces quantity edits: each text change cancels the pending save runnable and reposts it, so
 * it runs 500 ms after typing stops.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.os.Handler
import android.text.Editable

class JumlahTextListener(
    private val handler: Handler,
    private val saveEditTextJumlahRunnable: Runnable
) : DetailProdukActivity.TextListener() {

    override fun afterTextChanged(editable: Editable) {
        handler.removeCallbacks(saveEditTextJumlahRunnable)
        handler.postDelayed(saveEditTextJumlahRunnable, 500)
    }

}
