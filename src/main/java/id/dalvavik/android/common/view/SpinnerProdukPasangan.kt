/*
 * Makes an auto-complete text view act as a picker that can't be typed into. Focus and text input
 * are turned off, and a click opens the suggestion list.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import id.dalvavik.android.R

/**
 * Non-editable AutoCompleteTextView that shows its dropdown when clicked, like a spinner.
 */
class SpinnerProdukPasangan @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.autoCompleteTextViewStyle) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0).apply {
            try {
                isFocusable = false
                isFocusableInTouchMode = false
                // With no input type, no soft keyboard comes up.
                inputType = InputType.TYPE_NULL
                // The view can't take focus, so this click is the path that opens the list.
                setOnClickListener { showDropDown() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after the try block, so the typed array is released even when an exception was
            // caught.
            recycle()
        }
    }
}
