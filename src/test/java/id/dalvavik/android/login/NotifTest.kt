/*
 * Covers the daily reminders scheduled from LoginActivity. Each test lets WorkManager run,
 * backdates the stored first day by whole NotifWorker.INTERVAL steps, and inspects the posted
 * notifications through Robolectric's NotificationManager shadow. The day number follows from the
 * first day: three intervals back yields the day-3 reminder. That reminder's PendingIntent carries
 * hari 3 and opens NotifActivity, whose button leads to RegisterActivity. A missing first day is
 * only recorded, and a stored e-mail makes the unique work end as CANCELLED without posting.
 */
package id.dalvavik.android.login

import android.app.NotificationManager
import android.view.View
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.notifbelumdaftar.NotifActivity
import id.dalvavik.android.notifbelumdaftar.NotifWorker
import id.dalvavik.android.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "not registered yet" reminders LoginActivity schedules, one a day for a week. */
@RunWith(RobolectricTestRunner::class)
class NotifTest {

    /**
     * These getters re-read the preferences and the notification list on every access, so the
     * waits below see fresh values.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(Program.app)
    private val notifications get() = shadowOf(Program.app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The unique work is named after NotifWorker's class; singleOrNull yields a null state while
     * nothing is enqueued.
     */
    private fun workState() = WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork(NotifWorker::class.java.name).get().singleOrNull()?.state

    @Test
    fun theThirdDayRemindsAndLeadsToRegistration() {
        // letWorkRun comes before the activity start so the work LoginActivity enqueues can
        // execute here.
        Program.letWorkRun()
        // commit writes synchronously, so the stored day is in place before the activity schedules
        // the worker.
        prefs.edit().putLong(NotifWorker.PREF_FIRST_DAY, System.currentTimeMillis() - 3 * NotifWorker.INTERVAL).commit()
        Program.start(LoginActivity::class.java)
        Program.waitUntil { notifications.isNotEmpty() }

        val notification = notifications.single()
        assertEquals("Tips hari ke-3: kenali fitur aplikasi kasir", shadowOf(notification).contentText)
        // Android 12 and later refuse a PendingIntent that does not state its mutability
        assertTrue(shadowOf(notification.contentIntent).isImmutable)
        val intent = shadowOf(notification.contentIntent).savedIntent
        // 0 as the default makes a missing extra fail the check.
        assertEquals(3, intent.getIntExtra("hari", 0))

        val screen = Program.start(NotifActivity::class.java, intent)
        assertTrue(Program.texts(screen.window.decorView).containsAll(listOf("Tips hari ke-3: kenali fitur aplikasi kasir",
            "Hari ke-3 mencoba aplikasi. Daftar sekarang agar data transaksi Anda tersimpan.")))
        screen.findViewById<View>(R.id.btDaftar).performClick()
        assertEquals(RegisterActivity::class.java.name, Program.nextStarted(screen)!!.component!!.className)
    }

    @Test
    fun theFirstRunAndALoggedInUserGetNone() {
        Program.letWorkRun()
        Program.start(LoginActivity::class.java)
        // the first run only notes the day
        Program.waitUntil { prefs.getLong(NotifWorker.PREF_FIRST_DAY, 0) > 0 }
        assertTrue(notifications.isEmpty())

        // once an e-mail is saved (after a login) the reminders stop
        prefs.edit().putLong(NotifWorker.PREF_FIRST_DAY, System.currentTimeMillis() - 2 * NotifWorker.INTERVAL)
            .putString("jacbjhcb", Program.DEMO_EMAIL).commit()
        // NotifWorker.start runs the work again with the new preferences, without starting another
        // activity.
        NotifWorker.start()
        // Waiting for CANCELLED gives a definite end point, so the empty-list check that follows
        // cannot pass merely by running too early.
        Program.waitUntil { workState() == WorkInfo.State.CANCELLED }
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun theNextDaysReminderOpensThatDay() {
        Program.letWorkRun()
        prefs.edit().putLong(NotifWorker.PREF_FIRST_DAY, System.currentTimeMillis() - 3 * NotifWorker.INTERVAL).commit()
        Program.start(LoginActivity::class.java)
        Program.waitUntil { notifications.isNotEmpty() }

        // a day later, the third day's reminder still unread
        prefs.edit().putLong(NotifWorker.PREF_FIRST_DAY, System.currentTimeMillis() - 4 * NotifWorker.INTERVAL)
            .putLong(NotifWorker.PREF_LAST_NOTIF_DAY, System.currentTimeMillis() - NotifWorker.INTERVAL).commit()
        NotifWorker.start()
        val day4 = "Tips hari ke-4: kenali fitur aplikasi kasir"
        // The day-3 notification may still be listed, so the day-4 one is picked by its text
        // rather than taken with single.
        Program.waitUntil { notifications.any { shadowOf(it).contentText == day4 } }
        val notification = notifications.first { shadowOf(it).contentText == day4 }
        assertEquals(4, shadowOf(notification.contentIntent).savedIntent.getIntExtra("hari", 0))
    }
}
