/*
 * Holds one printable column: an alignment tag from the constants below plus its text, with
 * toString rendering both as JSON through Gson.
 */
package id.dalvavik.android.common.database

import com.google.gson.Gson

class Column(var alignment: String = ALIGNMENT_LEFT) {

    var text: String = ""

    companion object {
        const val ALIGNMENT_LEFT_BOLD = "[LB]"
        const val ALIGNMENT_LEFT_ITALIC = "[LI]"
        const val ALIGNMENT_LEFT = "[L]"
        const val ALIGNMENT_CENTER_BOLD = "[CB]"
        const val ALIGNMENT_RIGHT_BOLD = "[RB]"
        const val ALIGNMENT_RIGHT = "[R]"
        const val ALIGNMENT_CENTER = "[C]"
        const val ALIGNMENT_QR_CENTER = "[QRC]"
        const val ALIGNMENT_BARCODE_CENTER = "[BCC]"
    }

    /**
     * A new Gson serializes the two instance fields, skipping the static companion constants, so
     * Column() with text Total gives {"alignment":"[L]","text":"Total"}.
     */
    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
