/*
 * Recomputes the invoice discount when the second discount field is edited. It stores the typed
 * value in rekap, picks which discount mode rekap uses and writes rekap's resulting amount into
 * etNominal. It does nothing unless shouldAutoCalculateDiskon returns true.
 */
package id.dalvavik.android.main.home.penerimaan

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah


class DiskonPlus2Watcher(
        private val shouldAutoCalculateDiskon: () -> Boolean,
        private val layout: View,
        private val rekap: PenerimaanRekap
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (!shouldAutoCalculateDiskon()) return

        val diskon2 = layout.findViewById<EditText>(R.id.editTextDiskon2)
        // It acts only while this field has focus, so text that other listeners set in it by code
        // does not rerun the calculation.
        if (diskon2.isFocused) {
            val diskon2Double = s.toString().toDoubleOrZero()
            rekap.diskonperinvoicediskonplus2 = diskon2Double
            // A positive value selects the plus mode, so 5 gives the flags 0 and 1; zero or a
            // negative value falls back to the single discount, giving 1 and 0.
            if (diskon2Double > 0) {
                rekap.usediskonperinvoice = 0
                rekap.usediskonplusperinvoice = 1
            } else {
                rekap.usediskonperinvoice = 1
                rekap.usediskonplusperinvoice = 0
            }
            layout.findViewById<AppCompatEditText>(R.id.etNominal).setText(rekap.diskonTransaksiRp.toRupiah().toString())
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
