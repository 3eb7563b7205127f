/*
 * Starts the app's background work under Robolectric and checks where each result lands. Most
 * tests first bring up the logged-in, synced shell, then trigger one job: an add-on status check,
 * the base licence check, a push message or a print job. Each then waits for its effect in
 * WorkManager states, Room tables, calls sent to Dart, or the bytes a local socket receives. Tests
 * that change add-on 7 on Program.server set it back to unpaid in finally, so a failed assertion
 * does not leave it paid for the tests after it.
 */
package id.dalvavik.android.common

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import id.dalvavik.android.Program
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.fcm.FcmService
import id.dalvavik.android.common.fcm.SaveNotifWorker
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.main.FlutterMainActivity
import id.dalvavik.android.main.Shell
import id.dalvavik.android.main.Shell.dart
import id.dalvavik.android.main.Shell.io
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntity
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread
import java.time.Duration

/** The work the shell sets going: add-on refresh, licence check, push messages. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkersTest {

    /**
     * Blocks on get() and keeps only each WorkInfo's state, looking the work up by unique name or,
     * with byTag, by tag; no work under that name gives an empty list.
     */
    private fun states(work: String, byTag: Boolean = false) = WorkManager.getInstance(Program.app)
        .run { if (byTag) getWorkInfosByTag(work) else getWorkInfosForUniqueWork(work) }.get().map { it.state }

    /** The logged-in shell with its first sync done, as the launcher leaves it. */
    private fun shell() {
        Program.letWorkRun()
        Program.loginAsDemo(1)
        // The request count is taken before start, so Shell.synced is only handed the requests
        // this launch makes from that point on.
        val since = Program.server.requests().size
        Program.start(FlutterMainActivity::class.java)
        Program.waitUntil(60_000) { Shell.synced(since) }
    }

    private fun checkAddOns() {
        dart("reloadOnlineNotification")
        // all on an empty list is true, so this wait also ends when no subscribtion_checker work
        // was enqueued; it does not by itself prove a check ran.
        Program.waitUntil(30_000) { states("subscribtion_checker").all { it.isFinished } }
    }

    @Test
    fun addOnsRefreshUnpaidUntilPaid() {
        // Marked unpaid before the shell starts, so the first add-on check already sees it unpaid.
        Program.server.markAddonUnpaid(7)
        shell()
        checkAddOns()
        // the counts of the home's badges are handed to Dart
        assertEquals(0, org.json.JSONObject(Shell.sentToDart("setNotificationRaw") as String).getInt("totalinvoicegagal"))
        // The DAO read runs inside io because Room refuses queries on the main thread unless the
        // database allows them.
        assertEquals("NEVER_SUBSCRIBE", io { AppDatabase.getInstance().inAppPurchaseDao().getDataAddOnById("7") }?.statusAddon)
        assertEquals(false, dart("isHasAddon", "7"))

        Program.server.markAddonPaid(7)
        // The second check runs without restarting the shell and must flip isHasAddon to true;
        // finally restores the unpaid state even when the assertion fails.
        try {
            checkAddOns()
            assertEquals(true, dart("isHasAddon", "7"))
        } finally {
            Program.server.markAddonUnpaid(7)
        }
    }

    @Test
    fun anAddOnEndingInThreeDaysIsRemindedOfIt() {
        // The expiry is computed from today, so three days always remain whenever the test runs,
        // and the reminder must read tersisa 3 hari lagi.
        Program.server.markAddonPaid(7, java.time.LocalDate.now().plusDays(3).toString())
        try {
            shell()
            checkAddOns()
            Program.waitUntil(30_000) { io { AppDatabase.getInstance().notifikasiDao().getNotifikasiByIdAddon(7) }.any { "tersisa 3 hari lagi" in it.message } }
        } finally {
            Program.server.markAddonUnpaid(7)
        }
    }

    @Test
    fun theRefusedBaseLicenceClearsTheLoginAndTheGateHolds() {
        shell()
        // the shell starts its checkers a second after onStart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Util.auth turning null is the sign the stored login was cleared; the request behind it
        // must have carried tipeaddon 3.
        Program.waitUntil(30_000) { Util.auth == null }
        assertEquals("3", Program.server.lastRequest("GET_STATUS_ADDON")!!.get("tipeaddon"))

        // Starting the shell again with no login must hand over to LoginActivity, read from the
        // next activity Robolectric recorded as started.
        Program.start(FlutterMainActivity::class.java)
        Program.waitUntil { shadowOf(Program.app).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun aPushMessageLandsInTheInbox() {
        shell()
        val message = RemoteMessage.Builder("aps@fcm.example").addData("to", "aps").addData("aksi", "1")
            .addData("message_title", "Stok opname").addData("message_body", "Mulai jam 9").build()
        // setupService creates FcmService through its lifecycle, and onMessageReceived is called
        // directly with the hand-built data message.
        Robolectric.setupService(FcmService::class.java).onMessageReceived(message)

        // The inbox is checked twice: first the stored row by title, then the list sent to Dart,
        // which must contain the body text.
        Program.waitUntil(30_000) { io { AppDatabase.getInstance().notifikasiDao().getAllNotifikasi() }.any { it.title == "Stok opname" } }
        Program.waitUntil { BinaryMessenger.current.sentToDart.any { it.method == "setNotificationList" && "Mulai jam 9" in it.arguments.toString() } }
    }

    @Test
    fun aPushMessageWithTheAppClosedIsSaved() {
        // No shell is started here; the saving is checked through the work tagged with
        // SaveNotifWorker's class name.
        Shell.freshProcess()
        Program.letWorkRun()
        Program.loginAsDemo(1)
        val message = RemoteMessage.Builder("aps@fcm.example").addData("to", "aps").addData("aksi", "1")
            .addData("message_title", "Retur masuk").addData("message_body", "Dari Outlet Pusat").build()
        Robolectric.setupService(FcmService::class.java).onMessageReceived(message)

        Program.waitUntil(30_000) { states(SaveNotifWorker::class.java.name, byTag = true).any { it.isFinished } }
        // After any run finishes, exactly one SUCCEEDED entry is required, so a second enqueue or
        // a failed run fails the test.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), states(SaveNotifWorker::class.java.name, byTag = true))
        assertTrue(io { AppDatabase.getInstance().notifikasiDao().getAllNotifikasi() }.any { it.title == "Retur masuk" })
    }

    @Test
    fun aQueuedReceiptGoesToTheLanPrinterAndLeavesTheQueue() {
        Program.letWorkRun()
        Program.printerListener().use { lan ->
            lan.soTimeout = 30_000
            val printer = PrinterEntity().apply { id = 5; name = "Kasir LAN"; typeConnection = 2; ipAddress = "127.0.0.1"; printMode = 1 }
            val page = Bitmap.createBitmap(376, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            var queued = false
            PrintWorker.addBmListToQueu(printer, listOf(page), { queued = true }, -1, true)
            Program.waitUntil { queued }
            assertEquals(1, io { AppDatabase.getInstance().PrintQueueDao().getAllByIdPrinter(5) }.size)

            var received: ByteArray? = null
            // accept runs on its own thread so startPrint can connect; readBytes returns only when
            // the printing side closes, so received holds the whole job.
            thread { received = lan.accept().use { it.getInputStream().readBytes() } }
            PrintWorker.startPrint(printer)
            Program.waitUntil(30_000) { received != null }
            val sent = received!!
            // the page as a raster image 376 dots (47 bytes) wide, then the cut
            assertTrue(sent.toList().windowed(6).contains(listOf<Byte>(0x1D, 0x76, 0x30, 0, 47, 0)))
            // windowed(6) finds the raster header anywhere in the stream, but the cut must be
            // exactly the last four bytes; afterwards no row is left queued for printer 5.
            assertEquals(listOf<Byte>(0x1D, 0x56, 66, 0), sent.takeLast(4))
            assertEquals(0, io { AppDatabase.getInstance().PrintQueueDao().getAllByIdPrinter(5) }.size)
        }
    }

    @Test
    fun aReceiptTheLanPrinterDropsStaysQueuedAndTheWorkFails() {
        Program.letWorkRun()
        Program.printerListener().use { lan ->
            val printer = PrinterEntity().apply { id = 5; name = "Kasir LAN"; typeConnection = 2; ipAddress = "127.0.0.1"; printMode = 1 }
            val page = Bitmap.createBitmap(376, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            var queued = false
            PrintWorker.addBmListToQueu(printer, listOf(page), { queued = true }, -1, true)
            Program.waitUntil { queued }

            // the printer takes the connection and drops it at once
            thread { lan.accept().apply { setSoLinger(true, 0) }.close() }
            // Linger set to zero makes the listener's close reset the connection instead of ending
            // it normally, so the job's write fails; the run must end FAILED with the row still
            // queued.
            PrintWorker.startPrint(printer)
            Program.waitUntil(30_000) { states(PrintWorker::class.java.name, byTag = true).any { it.isFinished } }
            assertEquals(listOf(WorkInfo.State.FAILED), states(PrintWorker::class.java.name, byTag = true))
            assertEquals(1, io { AppDatabase.getInstance().PrintQueueDao().getAllByIdPrinter(5) }.size)
        }
    }
}
