package id.dalvavik.android.pembelian

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import id.dalvavik.android.Program
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the P5 tests share: the owner at outlet 1, master data synced into Room, the add-ons as the server has them. */
object Beli {
    fun login(vararg paidAddons: Int) {
        Program.letWorkRun()
        Program.loginAsDemo(1)
        paidAddons.forEach { Program.server.markAddonPaid(it) }
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        val n = Program.server.requests().size
        SynchronizationWorker.startSyncrhronization()
        Program.waitUntil(60_000) {
            SynchronizationWorker.syncStateLiveData.value?.state == 2 && Program.server.requests().drop(n).any { it.type == "GET_OUTLETDETAIL" }
        }
    }

    /** Lets animations and delayed posts run. */
    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { Program.texts(it) } ?: emptyList()

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog on screen. */
    fun press(which: Int) = when (val d = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> d.getButton(which).performClick()
        else -> (d as android.app.AlertDialog).getButton(which).performClick()
    }

    fun sent(type: String) = Program.server.lastRequest(type)

    fun waitSent(type: String) = Program.waitUntil { sent(type) != null }.let { sent(type)!! }

    /** Taps the row (the nearest clickable view up the tree) that shows this text. */
    fun tap(root: View, text: String) {
        var v: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        checkNotNull(v) { "nothing to tap shows \"$text\"" }.performClick()
    }

    fun find(v: View, match: (View) -> Boolean): View? =
        if (match(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
}
