package id.dalvavik.android.penjualan

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.time.Duration

fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class ExploreTest {
    fun idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(300); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    fun wait(c: () -> Boolean) = Program.waitUntil(20000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); c() }
    @Test
    fun explore() {
        Program.loginAsDemo(1)
        Program.syncNow()
        Program.waitUntil { androidx.work.WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork("data_sync").get().none { it.state == androidx.work.WorkInfo.State.RUNNING } }
        val from = Program.server.requests().size
        println("PN1 " + Program.app.applicationInfo.processName + System.identityHashCode(Program.app) + " " + System.identityHashCode(Program.app.applicationInfo))
        val a = Program.start(PenjualanPortraitActivity::class.java, Intent().putExtra("extra_tipe", "4"))
        wait { Program.texts(a.window.decorView).any { it.contains("Kopi") } }
        fun tap(name: String, id: Int = R.id.layoutProduk) {
            val v = a.window.decorView.all().first { it.id == id && Program.texts(it).contains(name) }
            v.performClick()
            idle()
        }
        println("PN2 " + Program.app.applicationInfo.processName + System.identityHashCode(Program.app) + " " + System.identityHashCode(Program.app.applicationInfo))
        tap("Teh Manis")
        println("CART " + a.findViewById<android.widget.TextView>(R.id.textViewCart).text + " " + a.findViewById<android.widget.TextView>(R.id.textViewNilaiBayar).text)
        a.findViewById<View>(R.id.cardView).performClick()
        var next: Intent? = null
        wait { Program.nextStarted(a)?.also { next = it } != null }
        println("NEXT " + next + " " + next!!.extras?.keySet())
        val b = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<android.app.Activity>, next).setup().get()
        try { wait { Program.texts(b.window.decorView).any { it.contains("50,000") } } } catch (e: Exception) { println("TIMEOUT0") }
        println(Program.texts(b.window.decorView))
        org.robolectric.shadows.ShadowLog.stream = System.out
        println("PN " + Program.app.applicationInfo.processName + " " + Program.app.applicationContext.applicationInfo.processName + " " + (Program.app.applicationInfo === Program.app.applicationContext.applicationInfo))
        b.findViewById<View>(R.id.textView3).performClick()
        idle()
        try { wait { Program.nextStarted(b)?.also { next = it } != null } } catch (e: Exception) { println("TIMEOUT"); println(Program.texts(b.window.decorView)) }
        println("NEXT " + next + " " + next!!.extras?.keySet()?.map { it + "=" + next!!.extras!!.get(it) })
        val c = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<android.app.Activity>, next).setup().get()
        idle()
        println(Program.texts(c.window.decorView))
        try { wait { Program.server.lastRequest("POST_REKAP") != null } } catch (e: Exception) { println("TIMEOUT2") }
        println("WI " + androidx.work.WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork("data_sync").get() + " " + id.dalvavik.android.common.SynchronizationWorker.syncStateLiveData.value?.state+ " " + id.dalvavik.android.common.SynchronizationWorker.allowDowork)
        kotlin.concurrent.thread { println("JSON " + id.dalvavik.android.main.home.penjualan.RekapUtil.getPendingRekapJsonArray().length() + " rekaps " + id.dalvavik.android.common.database.AppDatabase.getInstance().rekapDao().getDoneTransaksiList().map { it.status.toString() + it.invoiceLocal }) }.join()
        println(Program.server.requests().drop(from).joinToString("\n"))
    }
}
