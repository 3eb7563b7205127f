/*
 * Turns an amount typed into etNominal into the first discount percentage of total, but only when
 * auto calculation is on and etNominal has focus. A zero amount clears both mode flags and
 * editTextDiskon1; any other amount clears editTextDiskon2 and writes the percentage into
 * editTextDiskon1.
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


class NominalDiskonWatcher(private val shouldAutoCalculateDiskon: () -> Boolean,
                           private val layout: View,
                           private val rekap: PenerimaanRekap,
                           private val total: Double)
    : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (!shouldAutoCalculateDiskon()) return

        val diskonNominal = layout.findViewById<AppCompatEditText>(R.id.etNominal)
        if (diskonNominal.isFocused) {
            val nominal = s.toString().toDoubleOrZero()
            //tentukan diskon mana yang akan digunakan
            if (nominal == 0.0) {
                rekap.usediskonperinvoice = 0
                rekap.usediskonplusperinvoice = 0
                layout.findViewById<EditText>(R.id.editTextDiskon1).setText("")
            } else {
                layout.findViewById<EditText>(R.id.editTextDiskon2).setText("")
                // For example, 5,000 of a total of 20,000 gives 25, while 30,000 gives 150, which
                // the cap below turns into 99.99. A total of zero makes any positive amount
                // infinite, and the cap turns that into 99.99 as well.
                var diskon = nominal * 100 / total
                if (diskon > 99.99) {
                    diskon = 99.99
                }
                layout.findViewById<EditText>(R.id.editTextDiskon1).setText(diskon.toRupiah().toString())
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
