package id.dalvavik.android.masterdata

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program

/** The list row (a RecyclerView's child) that shows this text, or null. */
fun View.row(text: String): View? {
    if (this is RecyclerView) {
        return (0 until childCount).map { getChildAt(it) }.firstOrNull { Program.texts(it).any { t -> t.contains(text) } }
    }
    return if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).row(text) } else null
}

/** Waits until a list row shows this text, and gives it. */
fun View.waitRow(text: String): View {
    var found: View? = null
    Program.waitUntil { rootView.row(text)?.also { found = it } != null }
    return found!!
}

/** The shown TextView (or button) with exactly this text, or null. */
fun View.withText(text: String): TextView? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The dialog shown last (an androidx AlertDialog), once it is up. */
fun latestAlert(): androidx.appcompat.app.AlertDialog {
    var d: android.app.Dialog? = null
    Program.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.also { d = it } != null }
    return d as androidx.appcompat.app.AlertDialog
}
