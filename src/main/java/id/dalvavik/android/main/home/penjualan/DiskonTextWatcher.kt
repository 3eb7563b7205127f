/*
 * Reacts to each edit of a discount field by debouncing a show or hide action. While auto
 * calculation is on and editTextDiskon1 has focus, it copies the discount percentages into the
 * RekapUi and writes the resulting nilaiDiskonTransaksiRp into etNominal.
 */
package id.dalvavik.android.main.home.penjualan

import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

class DiskonTextWatcher(
    private val layout: View,
    private val showRunnable: Runnable,
    private val hideRunnable: Runnable,
    private val shouldAutoCalculateDiskon: BooleanArray,
    private val rekap: RekapUi
) : TextListener() {
    override fun afterTextChanged(p0: Editable?) {
        val text = p0.toString().trim()
        // Cancelling both pending runnables first lets only the last edit within 400 ms decide.
        // Typing "5" then "50" quickly posts just one show.
        layout.removeCallbacks(showRunnable)
        layout.removeCallbacks(hideRunnable)
        layout.postDelayed(
            if (text.isEmpty()) hideRunnable
            else showRunnable,
            400
        )
        // Element 0 of the shared array is a mutable switch. The focus check limits recalculation
        // to edits made while editTextDiskon1 is focused.
        if (shouldAutoCalculateDiskon[0]
            && layout.findViewById<EditText>(R.id.editTextDiskon1).isFocused
        ) {
            val diskon1 = text.toDoubleOrZero()
            rekap.diskonTransaksi1Persen = diskon1
            // When the first percentage reads as 0.0, diskonTransaksi2Persen is left as it was.
            // Otherwise it is refreshed from editTextDiskon2.
            if (diskon1 == 0.0) {
                layout.findViewById<AppCompatEditText>(R.id.etNominal).setText("")
            } else {
                rekap.diskonTransaksi2Persen = layout
                    .findViewById<EditText>(R.id.editTextDiskon2)
                    .text
                    .toString()
                    .toDoubleOrZero()
            }

            layout.findViewById<AppCompatEditText>(R.id.etNominal).setText(
                Util.trimZeroDecimal(rekap.nilaiDiskonTransaksiRp.toRupiah())
            )
        }
    }
}
