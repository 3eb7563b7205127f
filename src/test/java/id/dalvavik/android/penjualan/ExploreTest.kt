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
    @Test
    fun explore() {
        Program.loginAsDemo(1)
        Program.syncNow()
        val from = Program.server.requests().size
        val a = Program.start(PenjualanPortraitActivity::class.java, Intent().putExtra("extra_tipe", "4"))
        Program.waitUntil { Program.texts(a.window.decorView).any { it.contains("Kopi") } }
        fun tap(name: String, id: Int = R.id.layoutProduk) {
            val v = a.window.decorView.all().first { it.id == id && Program.texts(it).contains(name) }
            v.performClick()
            idle()
        }
        tap("Teh Manis")
        println("CART " + a.findViewById<android.widget.TextView>(R.id.textViewCart).text + " " + a.findViewById<android.widget.TextView>(R.id.textViewNilaiBayar).text)
        a.findViewById<View>(R.id.cardView).performClick()
        var next: Intent? = null
        Program.waitUntil { Program.nextStarted(a)?.also { next = it } != null }
        println("NEXT " + next + " " + next!!.extras?.keySet())
        val b = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<android.app.Activity>, next).setup().get()
        try { Program.waitUntil { Program.texts(b.window.decorView).any { it.contains("50,000") } } } catch (e: Exception) { println("TIMEOUT0") }
        println(Program.texts(b.window.decorView))
        b.findViewById<View>(R.id.textView3).performClick()
        idle()
        try { Program.waitUntil { Program.nextStarted(b)?.also { next = it } != null } } catch (e: Exception) { println("TIMEOUT"); println(Program.texts(b.window.decorView)) }
        println("NEXT " + next + " " + next!!.extras?.keySet()?.map { it + "=" + next!!.extras!!.get(it) })
        val c = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<android.app.Activity>, next).setup().get()
        idle()
        println(Program.texts(c.window.decorView))
        try { Program.waitUntil(20000) { Program.server.lastRequest("POST_REKAP") != null } } catch (e: Exception) { println("TIMEOUT2") }
        println(Program.server.requests().drop(from).joinToString("\n"))
    }
}
