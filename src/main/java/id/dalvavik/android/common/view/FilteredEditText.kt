/*
 * Keeps certain punctuation characters out of an edit text: an input filter is appended to the
 * view's filters in the init block, and Android runs it on every edit. When a change contains any
 * of those characters, they are removed and the view shows an error naming the character.
 * Otherwise the change passes through as it is.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import id.dalvavik.android.R
import id.dalvavik.android.common.log

internal class FilteredEditText(context: Context, attributeSet: AttributeSet?, defStyle: Int) : AppCompatEditText(context, attributeSet, defStyle){

    init {
        // Each character of this string is blocked: quote, double quote, backtick, tilde,
        // exclamation mark, percent, pipe and backslash.
        val blacklist = "'\"`~!%|\\"
        // drops blacklisted characters and shows an error; returning null keeps the input unchanged
        val filter = object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                log(this, "Filtering source:$source start:$start, end:$end")
                // Sized for the whole changed range; removed characters only leave it shorter.
                val sb = StringBuilder(end - start)
                val s = source ?: ""

                // Becomes false once any blocked character is found. For example, typing "a!b"
                // gives start 0 and end 3, drops '!', and returns "ab".
                var acceptingInfo = true

                for (i in start until end) {
                    when (s[i]) {
                        in blacklist -> {
                            this@FilteredEditText.apply {
                                // Set again for each blocked character, so the message names the
                                // last one found.
                                error = resources.getString(R.string._dilarang, s[i])
                            }

                            acceptingInfo = false
                        }
                        else -> sb.append(s[i])
                    }
                }

                return when{
                    acceptingInfo -> null
                    source is Spanned -> SpannableStringBuilder(sb).apply {
                        // Clamped to the filtered length, because removing characters can make the
                        // result shorter than the source range.
                        val spanEnd = Math.min(end, length)
                        TextUtils.copySpansFrom(source, start, spanEnd, null, this, 0)
                    }
                    else -> sb
                }
            }
        }

        // Appended after any filters already set, such as ones from XML, so those still run first.
        filters = filters.toMutableList().apply {
            add(filter)
        }.toTypedArray()
    }

    constructor(context: Context) : this(context, null, android.R.attr.editTextStyle)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, android.R.attr.editTextStyle)
}
