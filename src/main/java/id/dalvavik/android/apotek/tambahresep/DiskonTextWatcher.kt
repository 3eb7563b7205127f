/*
 * Text watcher that only stores the trimmed, parsed discount text in a shared DoubleRef, without
 * touching any view.
 */
package id.dalvavik.android.apotek.tambahresep

import android.text.Editable
import android.text.TextWatcher

import id.dalvavik.android.common.toDoubleOrZero

import kotlin.jvm.internal.Ref

/**
 * Watcher yang mengelola nilai diskon 2
 */
class DiskonTextWatcher(private val diskon: Ref.DoubleRef) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The value is overwritten on every edit, and a null Editable stores 0.0.
        diskon.element = s?.toString()?.trim()?.toDoubleOrZero() ?: 0.0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
