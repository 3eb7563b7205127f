/*
 * Text watcher that stores the typed price cut in a shared DoubleRef. It echoes the value,
 * formatted as rupiah, in a label inside the given view.
 */
package id.dalvavik.android.apotek.tambahresep

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString

import kotlin.jvm.internal.Ref

/**
 * Watcher yang mengelola potongan harga
 */
class PotonganHargaWatcher(
    private val potonganHarga: Ref.DoubleRef,
    private val view: View
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable stores 0.0, so the label then shows that zero formatted.
        potonganHarga.element = s?.toString()?.trim()?.toDoubleOrZero() ?: 0.0
        // The label is looked up by id again on every change.
        view.findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text =
            potonganHarga.element.toRupiahString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
