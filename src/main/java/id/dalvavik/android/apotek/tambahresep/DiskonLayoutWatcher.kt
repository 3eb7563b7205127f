/*
 * Text watcher that parses the typed discount into a shared DoubleRef. It shows the second
 * discount layout only while that value is positive.
 */
package id.dalvavik.android.apotek.tambahresep

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout

import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero

import kotlin.jvm.internal.Ref

/**
 * Watcher yang mengelola visibilitas layout diskon 2
 */
class DiskonLayoutWatcher(
    private val diskon: Ref.DoubleRef,
    private val view: View
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The shared ref is overwritten after every edit, so its holder always reads the latest
        // value. A null Editable stores 0.0.
        diskon.element = s?.toString()?.trim()?.toDoubleOrZero() ?: 0.0
        // For example, 5 shows the layout, while 0 or a negative value hides it.
        view.findViewById<RelativeLayout>(R.id.layoutDiskon2).visibility =
            if (diskon.element > 0.0) View.VISIBLE else View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
