package id.dalvavik.android.common

import android.text.InputFilter
import android.text.Spanned

class DoubleFilter(private var min: Double, private var max: Double, private val onNotRange: (String) -> Unit = {}) : InputFilter {

    /**
     * Returning null accepts the edit and returning "" rejects it. The candidate value is dest
     * with the edited range replaced by source.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            // Lets a lone minus sign through so a negative number can be started.
            if (source.toString() == "-") return null
            val text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
            // Emptying the field is allowed; an empty field counts as 0.
            if (text.isEmpty()) return null
            val input = text.toDouble()
            if (isInRange(min, max, input)) return null
            onNotRange.invoke(formatPcs(max))
        } catch (nfe: NumberFormatException) {
            // Not a number: the input is rejected below
        }
        return ""
    }

    private fun formatPcs(pcs: Double): String {
        // A non-positive max is shown as "0".
        return if (pcs > 0) pcs.formatString() else "0"
    }

    private fun isInRange(rangeMin: Double, rangeMax: Double, c: Double): Boolean {
        // Accepts min and max given in either order, with both bounds inclusive.
        return if (rangeMax > rangeMin) c in rangeMin..rangeMax else c in rangeMax..rangeMin
    }
}
