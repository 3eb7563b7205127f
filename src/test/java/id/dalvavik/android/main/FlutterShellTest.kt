package id.dalvavik.android.main

import androidx.work.WorkInfo
import androidx.work.WorkManager
import id.dalvavik.android.Program
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.main.notifications.NotifikasiEntity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher and the Dart side's calls through aps_method_channel. */
@RunWith(RobolectricTestRunner::class)
class FlutterShellTest {

    /** What the app answered to one Dart call: the value, or "error:<code>". */
    private class Answer : MethodChannel.Result {
        @Volatile var value: Any? = null
        @Volatile var done = false
        override fun success(result: Any?) { value = result; done = true }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = "error:$errorCode"; done = true }
        override fun notImplemented() { value = "notImplemented"; done = true }
    }

    private fun dart(name: String, args: Any? = null): Any? {
        val answer = Answer()
        BinaryMessenger.current.sendFromDart("aps_method_channel", MethodCall(name, args), answer)
        Program.waitUntil { answer.done }
        return answer.value
    }

    @Test
    fun withoutLoginTheLauncherOpensLogin() {
        val home = Program.start(FlutterMainActivity::class.java)
        Program.waitUntil { Program.nextStarted(home) != null || shadowNext() != null }
    }

    private fun shadowNext() = org.robolectric.Shadows.shadowOf(Program.app).nextStartedActivity
        ?.takeIf { it.component?.className == LoginActivity::class.java.name }

    @Test
    fun loggedInTheHomeStartsSyncAndAnswersDart() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        val route = FlutterMainActivity::class.java.getDeclaredMethod("getInitialPageRoute").apply { isAccessible = true }
        assertEquals("/homePage", route.invoke(home))
        Program.waitUntil {
            WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork("data_sync").get().isNotEmpty()
        }

        assertEquals("13.1.8", dart("getAppVersion"))
        assertEquals("1", dart("getSelectedOutletId"))
        assertEquals(Program.DEMO_EMAIL, JSONObject(dart("getAuthString") as String).getString("emailpengguna"))
        assertEquals(false, dart("isHasAddon", "7"))
        assertEquals("error:1", dart("noSuchMethod"))

        val dao = AppDatabase.getInstance().notifikasiDao()
        thread {
            dao.insert(NotifikasiEntity().apply { id = 11; title = "Stok menipis" })
            dao.insert(NotifikasiEntity().apply { id = 12; title = "Promo" })
        }.join()
        assertEquals(2, JSONArray(dart("getNotificationList") as String).length())
        println("OUTLETS " + dart("getOutletSimpleList"))
        Thread.sleep(3000); Program.waitUntil { true }
        println("WI " + WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork("data_sync").get())
        println("REQ " + Program.server.requests().map { it.type })
        println("SENT " + BinaryMessenger.current.sentToDart.map { it.method + " " + it.arguments })
    }
}
