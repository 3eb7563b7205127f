package id.dalvavik.android.penjualan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import id.dalvavik.android.Program
import id.dalvavik.android.common.SubsribtionCheckerWorker
import kotlinx.coroutines.runBlocking
import java.util.UUID
import id.dalvavik.android.R
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

/** Sales tests' support: the sales screen opened as AllFacilities opens it, taps by text, the clock run. */
object Kasir {
    /** The demo owner in outlet 1 with the master data synced, then the sales screen with extra_tipe as a String. */
    fun <T : Activity> open(cls: Class<T>, tipe: String = "4", vararg paidAddons: Int): T {
        Program.loginAsDemo(1)
        // the add-ons of the sales jobs (1 orders, 4 online store, 17 prescriptions) as the test needs them
        listOf(1, 4, 17).forEach { if (it in paidAddons) Program.server.markAddonPaid(it) else Program.server.markAddonUnpaid(it) }
        // as the shell does after login: the add-on status stored, then the master data synced
        runWorker { c, p -> SubsribtionCheckerWorker(c, p) }
        Program.syncNow()
        val a = start(Intent(Program.app, cls).putExtra("extra_tipe", tipe)) as T
        waitFor { Program.texts(a.window.decorView).contains("Teh Manis") }
        return a
    }

    /** Runs one of the app's workers here, as WorkManager would start it. */
    fun runWorker(make: (Context, WorkerParameters) -> CoroutineWorker) {
        val wm = WorkManagerImpl.getInstance(Program.app)
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        io { runBlocking { make(Program.app, params).doWork() } }
    }

    /** Program.waitUntil with the clock running: animations and postDelayed steps advance. */
    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) = Program.waitUntil(timeoutMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition()
    }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** Taps the shown view with this id whose texts include the given one (a product or variant row). */
    fun tap(root: View, text: String, id: Int) {
        views(root).first { it.id == id && it.isShown && Program.texts(it).contains(text) }.performClick()
        repeat(5) { waitFor { true }; Thread.sleep(50) }
    }

    fun tapProduct(a: Activity, name: String) = tap(a.window.decorView, name, R.id.layoutProduk)

    /** Taps the text as a finger would: the nearest view around it that takes a tap. */
    fun click(root: View, text: String) {
        var v: View = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: error("no \"$text\" in ${Program.texts(root)}")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        Program.server
        val c = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        return c.get().also { controllers[it] = c }
    }

    /** The activity the given one started next, created as Android would: the caller paused first. */
    fun next(a: Activity): Activity {
        var intent: Intent? = null
        waitFor { Program.nextStarted(a)?.also { intent = it } != null }
        controllers[a]?.pause()
        repeat(5) { waitFor { true }; Thread.sleep(50) }
        return start(intent!!)
    }

    fun dialogTexts(): List<String> = Program.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Runs a database read off the main thread, as Room requires. */
    fun <T> io(block: () -> T): T {
        var value: Result<T>? = null
        thread { value = runCatching(block) }.join()
        return value!!.getOrThrow()
    }
}
