package id.dalvavik.android

import android.app.Activity
import android.content.Intent
import android.widget.Spinner
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.main.FlutterMainActivity
import id.dalvavik.android.pilihoutlet.PilihOutletActivity
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * The start command (see the README): starts the server stand-in, then the program under
 * Robolectric from its launcher, and walks the first start: log in, choose an outlet, home.
 * The e-mail and password are the system properties start.email / start.password (the demo owner
 * by default).
 */
object StartProgram {
    @JvmStatic
    fun main(args: Array<String>) {
        // JUnitCore runs the class in this JVM, so Robolectric's runner sets up the Android
        // environment just as in a test run.
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartRun {
    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        Program.texts(activity.window.decorView).forEach { println("   $it") }
    }

    /**
     * Screens start the next one only after network answers, so the intent is waited for rather
     * than read once. A different target throws with both names. The built activity is not added
     * to Program's running list.
     */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        Program.waitUntil(30_000) { Program.nextStarted(from)?.also { intent = it } != null }
        check(intent!!.component!!.className == cls.name) { "expected ${cls.simpleName}, got ${intent!!.component}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun start() {
        val email = System.getProperty("start.email", Program.DEMO_EMAIL)
        val password = System.getProperty("start.password", Program.DEMO_PASSWORD)
        println("Server stand-in at ${Program.server.baseUrl()}")
        // This comes before the launcher starts, so the sync the new session enqueues can run.
        Program.letWorkRun()

        // Without a stored session, the walk expects the launcher to start LoginActivity next.
        val launcher = Program.start(FlutterMainActivity::class.java)
        show(launcher)
        val login = follow(launcher, LoginActivity::class.java)
        show(login)
        login.findViewById<TextInputEditText>(R.id.editEmail).setText(email)
        login.findViewById<TextInputEditText>(R.id.editPassoword).setText(password)
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()

        val outlet = follow(login, PilihOutletActivity::class.java)
        // The count must pass 1 so there is an entry besides the first, which setSelection(1) then
        // picks.
        Program.waitUntil(30_000) { (outlet.findViewById<Spinner>(R.id.spinner).adapter?.count ?: 0) > 1 }
        show(outlet)
        outlet.findViewById<Spinner>(R.id.spinner).setSelection(1)
        outlet.findViewById<android.view.View>(R.id.btnLogin).performClick()

        val home = follow(outlet, FlutterMainActivity::class.java)
        show(home)
        // the session starts with the synchronisation of the outlet's data (wiped: a new client)
        Program.waitUntil(60_000) {
            // The wait is 60 s here, against 30 s elsewhere, because the whole sync has to finish,
            // not only one screen's request.
            Program.server.lastRequest("GET_DROPDOWN_KASBANK_ALL") != null && SynchronizationWorker.syncStateLiveData.value?.state == 2
        }
        println("Synchronisation ended; last step: " + SynchronizationWorker.syncStateLiveData.value?.message)
        // With no current messenger, current?. and orEmpty print an empty list instead of failing.
        println("Calls to the Flutter UI: " + BinaryMessenger.current?.sentToDart.orEmpty().joinToString { it.method })
        println("Requests the app sent: " + Program.server.requests().joinToString { it.type })
    }
}
