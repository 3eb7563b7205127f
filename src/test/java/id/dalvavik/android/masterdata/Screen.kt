/*
 * View-tree helpers for the screen tests. They find list rows, labels, dialogs, popup items and
 * started activities by the text the user sees. Every helper that waits polls through
 * Program.waitUntil while moving the main looper's clock forward. Lookups see only views that are
 * attached and laid out, so callers scroll or wait until a row exists.
 */
package id.dalvavik.android.masterdata

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The innermost list row (a RecyclerView's child) that shows this text, or null. */
fun View.row(text: String): View? {
    // In a RecyclerView, the first child showing the text is taken, and its own children are
    // searched for a nested list's row. If none matches, the child itself is returned.
    if (this is RecyclerView) {
        val child = (0 until childCount).map { getChildAt(it) }.firstOrNull { Program.texts(it).any { t -> t.contains(text) } }
        return child?.let { (it as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { i -> g.getChildAt(i).row(text) } } ?: it }
    }
    // Outside lists, the first child subtree that holds a matching row is returned. A view that is
    // not a ViewGroup gives null.
    return if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).row(text) } else null
}

/** Program.waitUntil, letting the main looper's clock run (for posted delays and debounced searches). */
fun waitFor(condition: () -> Boolean) = Program.waitUntil {
    // Each poll moves the clock 50 ms forward before the condition is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/** Waits until a list row shows this text, and gives it. */
fun View.waitRow(text: String): View {
    var found: View? = null
    // The search starts from rootView, so any view of the window can be the receiver.
    waitFor { rootView.row(text)?.also { found = it } != null }
    return found!!
}

/** The shown TextView (or button) with exactly this text, or null. */
fun View.withText(text: String): TextView? = when {
    // Only this view's visibility is tested, but a hidden group is never descended, so its whole
    // subtree is skipped.
    visibility != View.VISIBLE -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The dialog shown last (an androidx AlertDialog), once it is up. */
fun latestAlert(): androidx.appcompat.app.AlertDialog {
    var d: android.app.Dialog? = null
    // Only a dialog that is still showing counts. The dialog found is cast to the androidx
    // AlertDialog.
    Program.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.also { d = it } != null }
    return d as androidx.appcompat.app.AlertDialog
}

/** Clicks the item with this text in the popup menu shown last (its list lives in a window of its own). */
fun clickPopupItem(text: String) {
    waitFor {
        val wm = android.view.WindowManagerGlobal.getInstance()
        // Popup lists sit in a window root of their own, so every root that WindowManagerGlobal
        // holds is searched for a list that shows the text.
        val list = wm.viewRootNames.map { wm.getRootView(it) }.firstNotNullOfOrNull { it.listWith(text) }
        // performItemClick with the item's position clicks it as the list would. The wait ends as
        // soon as a list was found and clicked.
        list?.let { l -> (0 until l.childCount).first { Program.texts(l.getChildAt(it)).contains(text) }.let { l.performItemClick(l.getChildAt(it), it, 0) } } != null
    }
}

private fun View.listWith(text: String): android.widget.AbsListView? = when {
    this is android.widget.AbsListView && Program.texts(this).contains(text) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).listWith(text) }
    else -> null
}

/** The activity of this class that the given one started, skipping the ones it started before. */
fun startedBy(from: android.app.Activity, cls: Class<*>): android.content.Intent {
    var found: android.content.Intent? = null
    // Started intents are pulled one at a time until one names this class, and the wait repeats
    // until such an intent appears.
    waitFor { generateSequence { Program.nextStarted(from) }.firstOrNull { it.component?.className == cls.name }?.also { found = it } != null }
    return found!!
}
