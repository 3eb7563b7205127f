/*
 * Drives the app's sales screens inside Robolectric for tests. `open` logs in the demo owner, sets
 * the add-ons, starts the Flutter home, runs the subscription worker and a sync, then asks the
 * home over its method channel for a facility and starts the activity the home launched. Every
 * later screen goes through `start` or `next`, which keep each activity's `ActivityController` in
 * one map; `returnResult` and `leave` use that map to drive pause, resume and the end of life in
 * Android's order. `waitFor` and `settle` move the main looper's clock in 100 ms steps, so posted
 * and delayed work runs while a condition is polled. Views are found by walking the whole tree,
 * and a tap on a text goes to its nearest clickable ancestor.
 */
package id.dalvavik.android.penjualan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.SubsribtionCheckerWorker
import id.dalvavik.android.main.FlutterMainActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID
import kotlin.concurrent.thread

/** Sales tests' support: the sales screens opened as their callers open them, taps by text, the clock run. */
object Kasir {
    /**
     * The demo owner in outlet 1, the home (Flutter shell) up, the add-on check and the data sync
     * run as the home starts them, then the facility opened as the Dart side opens it
     * (goToFasilitas: 1 cash sale, 3 customer order, 4 online share, 5 return).
     */
    fun open(facility: Int = 1, vararg paidAddons: Int): Activity {
        // The login comes first, so the home, the worker and the sync below all start after it.
        Program.loginAsDemo(1)
        // the add-ons of the sales jobs (1 orders, 4 online store, 17 prescriptions) as the test needs them
        listOf(1, 4, 17).forEach { if (it in paidAddons) Program.server.markAddonPaid(it) else Program.server.markAddonUnpaid(it) }
        // The home must be running before the channel call, because the facility's intent is read
        // back as the next activity the home started.
        val home = Program.start(FlutterMainActivity::class.java)
        // The worker is run to completion before the sync and the channel call, so the two never
        // overlap.
        runWorker { c, p -> SubsribtionCheckerWorker(c, p) }
        Program.syncNow()
        // Collects whatever the Dart-side call gets back. Success, error and not-implemented each
        // add one entry, so the wait below ends on any outcome.
        val given = mutableListOf<Any?>()
        // The facility travels as a string, so 3 is sent as "3".
        BinaryMessenger.current.sendFromDart("aps_method_channel", MethodCall("goToFasilitas", facility.toString()), object : MethodChannel.Result {
            override fun success(result: Any?) { given.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { given.add(errorCode) }
            override fun notImplemented() { given.add(null) }
        })
        // The started intent is looked for only after the call has answered. The `!!` on the next
        // line fails the test if the home started nothing.
        waitFor { given.isNotEmpty() }
        val a = start(Program.nextStarted(home)!!)
        // The return facility (5) shows sales, not products, so only the other facilities wait for
        // the product row. The wait runs up to the 20 s default.
        waitFor { facility == 5 || Program.texts(a.window.decorView).contains("Teh Manis") }
        return a
    }

    /** Runs one of the app's workers here, as WorkManager would start it. */
    private fun runWorker(make: (Context, WorkerParameters) -> CoroutineWorker) {
        // Parameters are built from the app's own WorkManager instance, so the worker gets its
        // executors, its factory and its database-backed progress and foreground updaters. The id
        // is random and the input is empty.
        val wm = WorkManagerImpl.getInstance(Program.app)
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        var done = false
        // `doWork` runs on its own thread inside `runBlocking`. The flag is set once it returns,
        // whatever its result, while the test thread polls for up to 30 s.
        thread { runBlocking { make(Program.app, params).doWork() }; done = true }
        Program.waitUntil(30_000) { done }
    }

    /** Program.waitUntil with the clock running: animations and postDelayed steps advance. */
    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) = Program.waitUntil(timeoutMs) {
        // Each poll first lets 100 ms of main-looper time pass, running whatever falls due, and
        // only then checks the condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition()
    }

    /** Lets the work a tap started finish: the clock runs ms on, other threads get time too. */
    fun settle(ms: Long = 500) = repeat((ms / 100).toInt()) { waitFor { true }; Thread.sleep(60) }

    /**
     * Depth first, with each parent before its children, so first-match searches pick the earliest
     * view in that order. A plain `View` gives a one-element list.
     */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Only shown views count, so hidden views with the same id are passed over. Throws
     * `NoSuchElementException` when none matches.
     */
    fun view(root: View, id: Int): View = views(root).first { it.id == id && it.isShown }

    /** Taps the product row showing this name (added once its fly-to-cart animation ends). */
    fun tapProduct(a: Activity, name: String) {
        // The row must be on screen and hold the name among any of its texts. The settle
        // afterwards gives the animation time to end and the line time to reach the cart.
        views(a.window.decorView).first { it.id == R.id.layoutProduk && it.isShown && Program.texts(it).contains(name) }.performClick()
        settle()
    }

    /** Taps the text as a finger would: the nearest view around it that takes a tap. */
    fun click(root: View, text: String) {
        // Matches the whole text exactly, and only on shown `TextView`s. The error lists every
        // text under the root, to show what was there instead.
        var v: View = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: error("no \"$text\" in ${Program.texts(root)}")
        // Climbs from the text to the first ancestor with a click listener, so a label inside a
        // clickable row taps the row. Some ancestor must take clicks.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * A missing id ends in a `NullPointerException` when `text` is read.
     */
    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    fun texts(a: Activity) = Program.texts(a.window.decorView)

    /**
     * Holds the controllers of activities started through `start`, keyed by activity. `next`,
     * `returnResult` and `leave` look them up, and skip their lifecycle call for an activity that
     * is absent. Entries are removed only by `leave`.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /**
     * The intent needs an explicit component. `setup` takes the activity through create, start and
     * resume to visible before it is returned and recorded.
     */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val c = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        return c.get().also { controllers[it] = c }
    }

    /** The activity the given one started next, created as Android would: the caller paused first. */
    fun next(a: Activity): Activity {
        var intent: Intent? = null
        // Polls until the given activity has started something, keeping that intent.
        waitFor { Program.nextStarted(a)?.also { intent = it } != null }
        // The caller is paused before the new activity is built, the order Android keeps. A caller
        // that is not tracked is not paused.
        controllers[a]?.pause()
        settle()
        return start(intent!!)
    }

    /** Hands the finished child's result back to the activity that started it, which then resumes. */
    fun returnResult(child: Activity, parent: Activity) {
        // The child's own intent is passed as the request, so the parent's `onActivityResult` gets
        // the request code it started the child with, plus the child's result code and data.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        // Resumed only after the result is delivered, as Android delivers results before
        // `onResume`.
        controllers[parent]?.resume()
        settle()
    }

    /** Leaves the screen as Android ends it: paused, stopped, destroyed. */
    fun leave(a: Activity) {
        // Removed first, so later `next` or `returnResult` calls no longer touch this activity. An
        // activity that is not tracked is left as it is.
        controllers.remove(a)?.pause()?.stop()?.destroy()
    }

    /**
     * Texts of the most recently shown dialog. Fails when no dialog has been shown.
     */
    fun dialogTexts(): List<String> = Program.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** The more menu's option with this title (the sheet of every sales screen). */
    fun more(a: Activity, title: String) = click(a.findViewById(R.id.recyclerViewTransaksi), title)
}
