/*
 * Shared helpers for the shell tests: calls from the Dart side of aps_method_channel, a tap by
 * visible text, a check that a data sync has finished, a reset of the Flutter channel, and Room
 * work run on another thread. dart collects every answer the app gives in a list and then requires
 * exactly one. tap searches the view tree for exact text and clicks the nearest clickable
 * ancestor. synced combines the fake server's request log with WorkManager's state for the unique
 * work data_sync.
 */
package id.dalvavik.android.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.Program
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import kotlin.concurrent.thread

/** What the shell's tests share: the Dart side of aps_method_channel, a finger, Room off the main thread. */
object Shell {

    /**
     * Plays Dart calling the app and returns the app's answer ("error:<code>" for an error). Flutter
     * takes one answer a call, so a second one fails the test. meanwhile runs after the call, before
     * the wait: a screen the call opened can answer there.
     */
    fun dart(name: String, args: Any? = null, wait: Boolean = true, meanwhile: () -> Unit = {}): Any? {
        // Every kind of answer, error and notImplemented included, goes into one list, so a second
        // answer can be counted.
        val given = mutableListOf<Any?>()
        BinaryMessenger.current.sendFromDart("aps_method_channel", MethodCall(name, args), object : MethodChannel.Result {
            override fun success(result: Any?) { given.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { given.add("error:$errorCode") }
            override fun notImplemented() { given.add("notImplemented") }
        })
        meanwhile()
        // With wait false the answer is never checked and null is returned, for calls whose answer
        // comes later.
        if (!wait) return null
        Program.waitUntil { given.isNotEmpty() }
        // The sleep and the extra pass give a late second answer time to arrive before the count
        // is checked.
        Thread.sleep(300)
        Program.waitUntil { true }
        assertEquals("answers to $name", 1, given.size)
        return given[0]
    }

    /** The arguments of the app's latest call of method to Dart. */
    fun sentToDart(method: String) = BinaryMessenger.current.sentToDart.lastOrNull { it.method == method }?.arguments

    /** Taps the list item or button that shows text. */
    fun tap(root: View, text: String) {
        // Depth-first search for the first TextView whose text equals the given text exactly,
        // trying children in order.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View = find(root) ?: error("no \"$text\" shown")
        // Climbs to the first ancestor with a click listener; if none has one, the cast fails once
        // the walk passes the root view.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        Program.waitUntil { true }
    }

    /** Whether a data sync has run since the server had taken `since` requests, and none runs now. */
    fun synced(since: Int) = Program.server.requests().drop(since).any { it.type == "GET_LISTTABLEUPDATED" } &&
        WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork("data_sync").get().none { it.state == WorkInfo.State.RUNNING }

    /** As in a process started by a notification or a push message: no Flutter screen has made the channel. */
    fun freshProcess() = FlutterChannel::class.java.getDeclaredField("myInstance").apply { isAccessible = true }.set(null, null)

    /** Runs a Room call where Room allows it. */
    fun <T> io(block: () -> T): T {
        // The block runs on a new thread and join waits for it, so Room's main-thread check is
        // avoided and value is set before it is read.
        var value: T? = null
        thread { value = block() }.join()
        // value is declared T?, so a null result from block passes through the cast unchanged.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
