/*
 * Implements all three TextWatcher callbacks as no-ops; the class is open so a subclass or object
 * expression can override just one.
 */
package id.dalvavik.android.common

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty bodies, so a caller overrides only the callback it needs.
 */
open class TextListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
