/*
 * Drives MainActivity under Robolectric the way the app reaches it, with a demo login in place and
 * usually the Flutter activity already started, and checks its tabs: the home menu and slides, the
 * unread badge and inbox, the dashboard's add-on gate, help, settings and the log upload. Most
 * tests start through main(), which waits until the activity has its auth and then gives
 * background threads and the main looper 300 ms each. Program supplies the fake server, started
 * intents and visible texts, and Shell supplies Dart calls, taps and Room access off the main
 * thread. The one test that marks add-on 7 paid sets it back to unpaid in a finally block, so the
 * reset also happens when an assertion fails.
 */
package id.dalvavik.android.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.logs.AppLogger
import id.dalvavik.android.logs.OpenLogActivity
import id.dalvavik.android.main.Shell.io
import id.dalvavik.android.main.Shell.tap
import id.dalvavik.android.main.bantuan.WebViewActivity
import id.dalvavik.android.main.dashboard.DashboardFragment
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.notifications.NotifikasiEntity
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.BinaryMessenger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.time.Duration

/** MainActivity, the native shell the app's notifications open, and its tabs. */
@RunWith(RobolectricTestRunner::class)
class NativeShellTest {

    /** MainActivity as a notification opens it while the Flutter shell runs; tab as the extra the app sends. */
    private fun main(tab: String? = null): MainActivity {
        // The demo login has to exist before the activities start; the wait below only returns
        // once MainActivity has picked it up into auth.
        Program.loginAsDemo(1)
        // The Flutter activity is started first, so MainActivity opens while that shell is
        // running.
        Program.start(FlutterMainActivity::class.java)
        // tabPosition goes in as a String, for example "3" for help or "4" for settings; with tab
        // null no extra is put and the default tab shows.
        val main = Program.start(MainActivity::class.java, Intent().apply { tab?.let { putExtra("tabPosition", it) } })
        // auth being set shows the activity has read the login, and the views the tests read
        // depend on it.
        Program.waitUntil { main.auth != null }
        // The real sleep lets work on other threads progress; the looper is then advanced by the
        // same 300 ms, so delayed main-thread posts from the start also run.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return main
    }

    /**
     * All texts shown in the window's view tree as Program collects them; tests poll this until a
     * network or database load appears.
     */
    private fun texts(activity: Activity) = Program.texts(activity.window.decorView)

    @Test
    fun homeMenuOpensItsScreen() {
        val main = main()
        Program.waitUntil { "produk" in texts(main) }
        // tap climbs from the "produk" text to the nearest ancestor with a click listener, so the
        // menu item's own handler runs.
        tap(main.window.decorView, "produk")
        // The intent the tap started; !! fails the test if the tap started nothing.
        val opened = Program.nextStarted(main)!!
        assertEquals(ProdukActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("fromIntent", false))
    }

    @Test
    fun homeSlidesTheBlogsPosts() {
        val main = main()
        // Any one of these titles being shown passes; which one is on screen first is left open.
        val posts = setOf("5 cara menghitung stok opname", "Promo akhir pekan untuk kedai kopi")
        Program.waitUntil { texts(main).any { it in posts } }
    }

    @Test
    fun homeSlidesTheServersAddOns() {
        val main = main()
        val slides = main.findViewById<RecyclerView>(R.id.recyclerViewAddOn)
        // The slider's adapter must end with 2 items, and the request check below ties them to a
        // GET_SLIDER call to the fake server.
        Program.waitUntil { slides.adapter!!.itemCount == 2 }
        assertTrue(Program.server.lastRequest("GET_SLIDER") != null)
    }

    @Test
    fun dartSelectsTheShellsTab() {
        val main = main()
        // Dart's selectMainPageTab with index 2 must be answered with true, exactly once, and move
        // the bottom navigation to navNotification.
        assertEquals(true, Shell.dart("selectMainPageTab", 2))
        assertEquals(R.id.navNotification, main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId)
    }

    @Test
    fun unreadNotificationsAreCountedUntilTheInboxShowsThem() {
        // Logs in before the inserts, so both rows exist before MainActivity starts and counts
        // them.
        Program.loginAsDemo(1)
        io {
            // Ids come from the clock and the second is one greater, so the two rows cannot share
            // an id even within the same millisecond.
            AppDatabase.getInstance().notifikasiDao().insert(NotifikasiEntity().apply { id = System.currentTimeMillis(); title = "Stok menipis" })
            AppDatabase.getInstance().notifikasiDao().insert(NotifikasiEntity().apply { id = System.currentTimeMillis() + 1; title = "Promo" })
        }
        val main = main()
        val nav = main.findViewById<BottomNavigationView>(R.id.navigationView)
        // The badge is the view tagged "tv" inside the navigation bar; it must read 2, one for
        // each unread row, and be visible.
        Program.waitUntil { nav.findViewWithTag<TextView>("tv")?.let { it.text == "2" && it.visibility == View.VISIBLE } == true }

        // Opening the inbox must show both titles, after which the badge turns INVISIBLE rather
        // than GONE.
        nav.selectedItemId = R.id.navNotification
        Program.waitUntil { texts(main).containsAll(listOf("Stok menipis", "Promo")) }
        Program.waitUntil { nav.findViewWithTag<TextView>("tv").visibility == View.INVISIBLE }
    }

    @Test
    fun aNotificationTappedWithTheAppClosedOpensTheInbox() {
        // Clears FlutterChannel's static instance, so the app runs as if no Flutter screen had
        // made the channel in this process.
        Shell.freshProcess()
        Program.loginAsDemo(1)
        io { AppDatabase.getInstance().notifikasiDao().insert(NotifikasiEntity().apply { id = System.currentTimeMillis(); title = "Stok menipis" }) }
        // as SaveNotifWorker's notification opens it
        val main = Program.start(MainActivity::class.java, Intent().apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP; putExtra("tabPosition", "2") })
        // The same settle as in main(): real time for background threads, then looper time for
        // delayed posts.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Program.waitUntil { "Stok menipis" in texts(main) }
    }

    /**
     * Syncs the in-app purchase state from the server, then reads the status stored for add-on "7"
     * off the main thread; null if that row does not exist.
     */
    private fun addOn7(): String? {
        // runBlocking waits for sync to finish, so the read below sees what it stored.
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        return io { AppDatabase.getInstance().inAppPurchaseDao().getDataAddOnById("7")?.statusAddon }
    }

    /**
     * A new MainActivity on each call, so a second call after the server state changes builds its
     * dashboard from the updated add-on row.
     */
    private fun dashboardTab(): MainActivity {
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navDashboard
        Program.waitUntil { true }
        return main
    }

    @Test
    fun dashboardStopsAtItsAddOnUntilPaid() {
        // Marked unpaid before the login, so the sync in addOn7 stores NEVER_SUBSCRIBE.
        Program.server.markAddonUnpaid(7)
        Program.loginAsDemo(1)
        assertEquals("NEVER_SUBSCRIBE", addOn7())
        var main = dashboardTab()
        // The dashboard fragment's own view; its trial layout must show while the content view nsv
        // is GONE.
        val dashboard = main.supportFragmentManager.fragments.first { it is DashboardFragment }.requireView()
        Program.waitUntil { dashboard.findViewById<View>(R.id.layoutTrial).visibility == View.VISIBLE }
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.nsv).visibility)
        assertTrue(main.getString(R.string.coba_gratis_14) in Program.texts(dashboard))

        // Once paid, the next sync stores OK and a new dashboard tab must hand over to a
        // FlutterFragment.
        Program.server.markAddonPaid(7)
        try {
            assertEquals("OK", addOn7())
            main = dashboardTab()
            assertTrue(main.supportFragmentManager.fragments.any { it is FlutterFragment })
            // The latest navigate message sent to Dart carries a JSON string whose route must be
            // /dashboardPage.
            val route = JSONObject(BinaryMessenger.current.sentToDart.last { it.method == "navigate" }.arguments as String).getString("route")
            assertEquals("/dashboardPage", route)
        } finally {
            // Leaves add-on 7 unpaid even when an assertion above fails.
            Program.server.markAddonUnpaid(7)
        }
    }

    @Test
    fun dashboardTrialShowsTheServersRefusal() {
        Program.server.markAddonUnpaid(7)
        Program.loginAsDemo(1)
        // The result is ignored; the call only syncs the unpaid state into Room.
        addOn7()
        val dashboard = dashboardTab().supportFragmentManager.fragments.first { it is DashboardFragment }.requireView()
        Program.waitUntil { dashboard.findViewById<View>(R.id.layoutTrial).visibility == View.VISIBLE }
        // The free-trial button opens a confirmation dialog first, and confirm() presses its
        // positive button.
        dashboard.findViewById<View>(R.id.btnFreeTrial).performClick()
        confirm() // "Ya, Saya mau mencoba"
        // The server's refusal must appear as the message of the newest AlertDialog, matched by
        // the phrase "tidak dapat diaktifkan".
        Program.waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.contains("tidak dapat diaktifkan") == true }
        // The activation request must send idaddon as "7-14".
        assertEquals("7-14", Program.server.lastRequest("AKTIFASI_ADDON").get("idaddon"))
    }

    @Test
    fun helpCallsSupportOnWhatsApp() {
        // Tab "3" is help; the tap must launch an intent aimed at a WhatsApp package whose data
        // begins with the api.whatsapp.com send address checked below.
        val main = main("3")
        tap(main.window.decorView, "Hubungi kami (WhatsApp)")
        val wa = Program.nextStarted(main)!!
        assertTrue(wa.`package`!!.startsWith("com.whatsapp"))
        assertTrue(wa.data.toString().startsWith("https://api.whatsapp.com/send?phone="))
    }

    /**
     * Clicks the preference with this key in the first PreferenceFragmentCompat on screen; !!
     * fails the test if the key is absent.
     */
    private fun settings(main: MainActivity, key: String) =
        (main.supportFragmentManager.fragments.first { it is PreferenceFragmentCompat } as PreferenceFragmentCompat)
            .findPreference<Preference>(key)!!.performClick()

    /**
     * Presses the positive button of the newest AlertDialog, with a waitUntil pass before and
     * after the press; the cast fails if the newest dialog is not an AlertDialog.
     */
    private fun confirm() {
        Program.waitUntil { true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Program.waitUntil { true }
    }

    @Test
    fun settingsLogoutClearsTheLogin() {
        // Tab "4" is settings, where each of the remaining tests starts.
        val main = main("4")
        settings(main, "logout")
        confirm()
        // Logout counts as done once Util.auth, the shared login, becomes null.
        Program.waitUntil { Util.auth == null }
    }

    @Test
    fun settingsReloadWipesTheLocalDataAndSyncsAgain() {
        // Lets WorkManager jobs run, so the data sync the shell starts is underway when reload is
        // pressed.
        Program.letWorkRun()
        // An old notification row that the reload must remove.
        io { AppDatabase.getInstance().notifikasiDao().insert(NotifikasiEntity().apply { id = System.currentTimeMillis(); title = "Lama" }) }
        val main = main("4")
        // pressed while the sync the shell started is still running
        settings(main, "reload_data")
        confirm()
        // Up to 60 s: the notifications table must end up empty, and synced(0) must find a
        // GET_LISTTABLEUPDATED request with no data_sync work still running.
        Program.waitUntil(60_000) { io { AppDatabase.getInstance().notifikasiDao().getAllNotifikasi() }.isEmpty() && Shell.synced(0) }
    }

    @Test
    fun settingsShowThePrivacyPolicyPage() {
        val main = main("4")
        settings(main, "privacy_policy")
        // The settings click only starts an intent, so the page is started from that intent here
        // to read its title and loaded address.
        val page = Program.start(WebViewActivity::class.java, Program.nextStarted(main)!!)
        assertEquals("Privacy Policy", page.findViewById<TextView>(R.id.textTitle).text.toString())
        assertEquals("https://www.ksm-sample.example/privacy-policy/", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theLogIsShownAndSent() {
        // join waits until the line is written, so the log screen below can show it.
        runBlocking { AppLogger.INSTANCE.appendLog("Printer LAN terhubung").join() }
        val main = main("4")
        settings(main, "pref_open_log_file")
        val log = Program.start(OpenLogActivity::class.java, Program.nextStarted(main)!!)
        Program.waitUntil { log.findViewById<TextView>(R.id.tv).text.contains("Printer LAN terhubung") }
        // btKirim sends the log, and the toast "Berhasil" is the sign that sending succeeded.
        log.findViewById<View>(R.id.btKirim).performClick()
        Program.waitUntil { ShadowToast.getTextOfLatestToast() == "Berhasil" }

        var sent: Any? = null
        // The sent log is stored under the client's id, the demo email with dots turned into
        // underscores (Firebase keys cannot contain '.'), and today's date as dd-MM-yyyy.
        val date = SimpleDateFormat("dd-MM-yyyy").format(System.currentTimeMillis())
        FirebaseDatabase.getInstance().getReference("logs").child("klien_" + Util.auth!!.idklien)
            .child(Program.DEMO_EMAIL.replace(".", "_")).child(date)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                // A single read: sent stays null until a snapshot arrives, and a cancelled read
                // leaves it null, so the wait below never passes.
                override fun onDataChange(snapshot: DataSnapshot) { sent = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        Program.waitUntil { sent.toString().contains("Printer LAN terhubung") }
    }
}
