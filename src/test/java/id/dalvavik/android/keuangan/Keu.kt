package id.dalvavik.android.keuangan

import android.app.Dialog
import android.os.Looper
import android.view.View
import id.dalvavik.android.Program
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the P8/P9 tests share: the owner logged in at an outlet with the add-ons as the server has them. */
object Keu {
    /** Requests before this mark belong to earlier tests (the server lives as long as the JVM). */
    private var mark = 0

    fun login(vararg paidAddons: Int, outlet: Int = 1) {
        mark = Program.server.requests().size
        Program.loginAsDemo(outlet)
        paidAddons.forEach { Program.server.markAddonPaid(it) }
        // as the shell does after login: the add-ons the gates read, stored from the server's answer
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
    }

    /** Lets animations and delayed posts run. */
    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun dialogTexts(): List<String> = dialog()?.takeIf { it.isShowing }?.window?.decorView?.let { Program.texts(it) } ?: emptyList()

    fun sent(type: String) = Program.server.requests().drop(mark).lastOrNull { it.type == type }

    fun waitSent(type: String) = Program.waitUntil { sent(type) != null }.let { sent(type)!! }

    fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()
}
