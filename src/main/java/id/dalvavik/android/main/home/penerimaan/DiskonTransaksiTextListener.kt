/*
 * Handles edits to the first invoice discount field. It debounces the show and hide runnables on
 * layout, and, when auto calculation is on and editTextDiskon1 has focus, copies the typed
 * percentage into rekap, picks the active discount mode from both discount fields and refreshes
 * etNominal from rekap.diskonTransaksiRp. Every branch leaves at most one of usediskonperinvoice
 * and usediskonplusperinvoice set to 1.
 */
package id.dalvavik.android.main.home.penerimaan

import android.text.Editable
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah


internal class DiskonTransaksiTextListener(
        private val layout: View,
        private val showRunnable: Runnable,
        private val hideRunnable: Runnable,
        private val shouldAutoCalculateDiskon: () -> Boolean,
        private val rekap: PenerimaanRekap
) : TextListener() {
    override fun afterTextChanged(p0: Editable?) {
        val key = p0.toString().trim()
        layout.apply {
            // Both pending runnables are cancelled first, so only the last edit within 400 ms
            // takes effect and an earlier show cannot fire after a later hide.
            removeCallbacks(showRunnable)
            removeCallbacks(hideRunnable)
            if (key.isEmpty()) {
                postDelayed(hideRunnable, 400)
            } else {
                postDelayed(showRunnable, 400)
            }
        }

        // auto calculate diskon nominal jika nilai diskon berubah
        if (shouldAutoCalculateDiskon()) {
            val diskon1 = layout.findViewById<EditText>(R.id.editTextDiskon1)
            if (diskon1.isFocused) {
                val diskon1Double = key.toDoubleOrZero()
                rekap.diskonperinvoicediskon = diskon1Double
                // The same percentage feeds both the single discount and the first step of the
                // plus discount, so whichever mode is chosen below already has it.
                rekap.diskonperinvoicediskonplus1 = diskon1Double
                if (diskon1Double == 0.0) {
                    layout.findViewById<AppCompatEditText>(R.id.etNominal).setText("")
                    //tentukan diskon aktif yang akan digunakan
                    rekap.usediskonperinvoice = 0
                    rekap.usediskonplusperinvoice = 0
                } else {
                    val diskon2 = layout.findViewById<EditText>(R.id.editTextDiskon2)
                    // The second field is read from its text, not its focus: 10 typed here with 5
                    // in editTextDiskon2 selects the plus mode, while an empty second field
                    // selects the single mode.
                    val diskon2Double = diskon2.text.toString().toDoubleOrZero()
                    rekap.diskonperinvoicediskonplus2 = diskon2Double
                    //tentukan diskon aktif yang akan digunakan
                    if (diskon2Double > 0) {
                        rekap.usediskonperinvoice = 0
                        rekap.usediskonplusperinvoice = 1
                    } else {
                        rekap.usediskonperinvoice = 1
                        rekap.usediskonplusperinvoice = 0
                    }
                }
                layout.findViewById<AppCompatEditText>(R.id.etNominal).setText(rekap.diskonTransaksiRp.toRupiah().toString())
            }
        }

    }
}
