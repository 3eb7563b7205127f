/*
 * Helpers shared by the report tests, kept in one object so the open screens and the rekap counter
 * persist across calls. start() records each controller in open; stop(), interrupt() and
 * closeAll() find them there by identity. waitUntil() advances the main looper 100 ms per poll so
 * delayed loads run. Data reaches the server as the same JSON the app posts, sent over OkHttp.
 * Logins and add-ons are stored the way the app stores them, and a loopback socket captures what
 * the app prints. The UI is driven by visible text: find() walks the view tree, click() climbs to
 * a tappable parent, and menu(), popupItem() and confirm() handle menus and alerts.
 */
package id.dalvavik.android.laporan

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.firebase.database.FirebaseDatabase
import id.dalvavik.android.Program
import id.dalvavik.android.common.SubsribtionCheckerWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterEntity
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlin.concurrent.thread

/** Report tests' support: data posted to the stand-in as the app posts it, and taps by text. */
object Reports {
    /**
     * Counter for the LOCAL- rekap numbers. It is never reset, so each number is used once per
     * JVM.
     */
    private var n = 0
    /**
     * Controllers of every started screen, in start order.
     */
    private val open = mutableListOf<ActivityController<*>>()

    /**
     * Program.start, keeping the controller: the report repositories are singletons whose
     * LiveData outlive a test, so screens a test leaves open would still observe the next one's.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T {
        // Read only for its side effect, so any setup it does happens before the screen's own
        // setup.
        Program.server
        // setClass pins the target class, so an intent captured from another screen can be reused.
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent.setClass(Program.app, cls)).also { open += it }.setup().get()
    }

    /** The next screen the activity started, skipping the system's permission requests (the reports ask for the camera). */
    fun started(activity: Activity): Intent {
        var next: Intent? = null
        // Drains started intents until one has a component; permission requests and implicit
        // intents are dropped.
        waitUntil { generateSequence { Program.nextStarted(activity) }.firstOrNull { it.component != null }?.also { next = it } != null }
        return next!!
    }

    /** Moves the activity to the background, as starting another screen over it does. */
    fun stop(activity: Activity) = open.first { it.get() === activity }.pause().stop()

    /**
     * Pauses the activity and runs the clock task by task until the condition holds, then resumes
     * it: a system dialog over it (the reports ask for the camera) answered at that moment.
     */
    fun interrupt(activity: Activity, until: () -> Boolean) {
        // first() throws if the activity was not started through start().
        val c = open.first { it.get() === activity }.pause()
        var tasks = 0
        while (!until()) {
            // Stops after 1000 tasks, so a condition that never holds fails instead of looping
            // forever.
            check(tasks++ < 1000) { "not reached" }
            shadowOf(android.os.Looper.getMainLooper()).runOneTask()
        }
        c.resume()
    }

    /** Ends every screen the test started (call from @After). */
    fun closeAll() {
        // Reversed so top screens close before the ones under them. runCatching keeps one failing
        // teardown from stopping the rest.
        open.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        open.clear()
    }

    /** Program.waitUntil with the clock running: the report screens load after postDelayed. */
    fun waitUntil(condition: () -> Boolean) =
        Program.waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * Posts JSON to a server script by its path and parses the reply body as a JSON object.
     */
    private fun post(script: String, body: JSONObject): JSONObject = JSONObject(OkHttpClient().newCall(
        Request.Builder().url(Program.server.baseUrl() + "/" + script)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
    ).execute().body!!.string())

    /** The cashier's login (few authorities, outlet 1), stored as Program.loginAsDemo stores the owner's. */
    fun loginKasir() {
        // Logs in with the server's USERLOGIN request; the reply is stored as the app's auth.
        val login = post("api_app_global.php", JSONObject(mapOf("ajax_req_type" to "USERLOGIN",
            "useremail" to "kasir@demo.example", "userpass" to "kasir123")))
        Util.saveAuth(Program.app, login.toString())
        // Writes the user's token under the client and user ids in Firebase; the completion
        // listener ignores the outcome.
        FirebaseDatabase.getInstance().getReference("klien").child("id_" + login.getString("idklien"))
            .child("pengguna").child("id_" + login.getString("idpengguna"))
            .setValue(mapOf("token" to login.getString("token"), "email" to "kasir@demo.example")) { _, _ -> }
        // commit() writes synchronously, so outlet 1 is set before the next screen reads it.
        PreferenceManager.getDefaultSharedPreferences(Program.app).edit().putInt("outlet", 1).commit()
    }

    /**
     * Posts one cash transaction of the given variants at their demo prices, as the sync worker
     * posts a rekap (mode "kasir" a sale, "kontrak penjualan" a customer order, "penerimaan produk"
     * with uiMode 1/2 a receipt or a supplier order), with the extra fields over the usual ones;
     * returns the number the server gave it.
     */
    fun post(mode: String, idpelanggan: String, nama: String, vararg items: Pair<String, Double>, extra: JSONObject = JSONObject()): String {
        // getValue throws for a variant not in this map, so tests must use these ids.
        val prices = mapOf("1011" to 18000.0, "1012" to 24000.0, "1021" to 15000.0, "1031" to 8000.0)
        // Example: 1011 to 2.0 gives 18,000 × 2 = 36,000.
        val total = items.sumOf { prices.getValue(it.first) * it.second }
        // norekap comes from the counter (LOCAL-1, LOCAL-2 and so on); the outlet is the one
        // currently selected.
        val one = JSONObject().put("norekap", "LOCAL-" + ++n).put("idoutlet", Util.selectedOutletId.toString())
            .put("tanggal", Util.getCurrentDateString()).put("idpelanggan", idpelanggan).put("namapelanggan", nama)
            .put("grandtotal", total).put("subtotal", total).put("totalpembayaran", total).put("kembalian", 0)
            .put("idpengguna", Util.auth!!.idpengguna).put("rekap_mode", mode)
            .put("dataproduk", JSONArray(items.map { JSONObject().put("idproduk_var", it.first).put("jumlah", it.second)
                .put(if (mode.startsWith("penerimaan")) "hargabeli" else "hargajual", prices[it.first]) }))
            .put("pembayaran", JSONArray().put(JSONObject().put("nopembayaran", 1).put("idtipepembayaran", 1).put("namatipepembayaran", "Tunai").put("jumlah", total)))
        // extra is applied last, so its keys replace the defaults, for example an empty pembayaran
        // for an order with no down payment.
        extra.keys().forEach { one.put(it, extra.get(it)) }
        val body = Util.createJsonPostBody("POST_REKAP").put("rekap_mode", mode).put("rekap", JSONArray().put(one))
        // Returns norekapbaru from the first listnorekap entry: the number the server assigned.
        return post("api_app_rekap.php", body).getJSONArray("listnorekap").getJSONObject(0).getString("norekapbaru")
    }

    /**
     * A cash sale to customer 2 with the default payment of the full total.
     */
    fun sale(vararg items: Pair<String, Double>) = post("kasir", "2", "Andi Wijaya", *items)

    /** A sale sent by the instant courier (GoSend) for 15,000. */
    fun shippedSale(vararg items: Pair<String, Double>) = post("kasir", "2", "Andi Wijaya", *items, extra = JSONObject(
        """{"useongkir":1,"totalongkir":15000,"ongkir":{"idlogistik":"gosend","namalogistik":"GoSend","tipepengiriman":2}}"""))

    /** Marks the add-on unpaid and lets the purchase sync fill the local add-on table with that. */
    fun unpayAddon(id: Int) {
        Program.server.markAddonUnpaid(id)
        // runBlocking waits for the sync, so the local add-on table is updated before this
        // returns.
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
    }

    /**
     * Marks the add-on paid and lets the app learn it as it does: the purchase sync fills the
     * local add-on table, the subscription check the stored login.
     */
    fun payAddon(id: Int) {
        Program.server.markAddonPaid(id)
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        // Queued work must be able to run for the subscription check below to run.
        Program.letWorkRun()
        SubsribtionCheckerWorker.startCheck()
        // Returns only once the stored login lists the add-on.
        waitUntil { Util.auth!!.hasAddon(id) }
    }

    fun texts(root: View) = Program.texts(root)

    /**
     * An enabled LAN printer (the cashier's unless told) on loopback, saved as the printer screen
     * saves one (picture mode), and the work queue running; gives the bytes it received once the
     * print job has closed the connection, in hex. The app prints to port 9100, which another test
     * JVM may hold a while.
     */
    fun lanPrinter(printing: Int = PrinterEntity.TYPE_PRINTING_KASIR): () -> String {
        Program.letWorkRun()
        // The 60-second timeout ends the reader if nothing ever connects.
        val printer = Program.printerListener().apply { soTimeout = 60_000 }
        val received = ByteArrayOutputStream()
        // The reader accepts a single connection and copies it until the print job closes it; both
        // sockets are closed afterwards.
        val reader = thread { printer.use { s -> s.accept().use { it.getInputStream().copyTo(received) } } }
        // Room rejects database work on the main thread by default, so the insert runs on a thread
        // that is joined before returning.
        thread {
            AppDatabase.getInstance().printerDao().insert(PrinterEntity().apply {
                // An id taken from the clock keeps each saved printer distinct.
                id = System.currentTimeMillis(); aktif = true; name = "LAN Printer"; typePrinting = printing
                ipAddress = "127.0.0.1"; typeConnection = PrinterEntity.TYPE_CONNECTION_LAN
            })
        }.join()
        return {
            // The reader ends when the connection closes or accept times out, so its end marks a
            // finished job.
            waitUntil { !reader.isAlive }
            // Each byte becomes two lowercase hex digits, joined by spaces.
            received.toByteArray().joinToString(" ") { "%02x".format(it) }
        }
    }

    /** The shown TextView whose text is exactly this. */
    fun find(root: View, text: String): View? = when {
        // A hidden view is skipped along with its whole subtree, so text under a GONE parent is
        // never found.
        root.visibility != View.VISIBLE -> null
        root is TextView -> root.takeIf { it.text.toString() == text }
        // Depth-first; the first match in child order wins.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the text as a finger would: the nearest view around it that takes a tap. */
    fun click(root: View, text: String, long: Boolean = false) {
        var v: View = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        // Climbs to the first parent that takes the tap; the cast fails above the root if none
        // does.
        while (!(if (long) v.isLongClickable else v.hasOnClickListeners())) v = v.parent as View
        if (long) v.performLongClick() else v.performClick()
    }

    /** Taps an item of the popup menu shown last (appcompat's PopupMenu, which Robolectric does not track). */
    fun popupItem(title: String) {
        // Idles first so the popup window is attached.
        waitUntil { true }
        // Reads the window manager's private list of root views by reflection, since the popup is
        // a separate window.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun list(v: View): android.widget.ListView? = v as? android.widget.ListView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Roots are searched newest first, so the latest popup's list is used.
        val menu = roots.reversed().firstNotNullOf { list(it) }
        // Matches each adapter item's string against the title; first() throws if none matches.
        val pos = (0 until menu.count).first { menu.adapter.getItem(it).toString() == title }
        menu.performItemClick(menu.getChildAt(pos), pos, menu.adapter.getItemId(pos))
    }

    /** Taps the positive button of the dialog shown last (either AlertDialog kind). */
    fun confirm() = when (val d = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else -> error("no alert shown: $d")
    }

    /** Taps an item of the report's bottom menu: only its icon takes taps. */
    fun menu(root: View, title: String) {
        // A failed wait, surfacing as IllegalStateException, is rethrown with the visible texts
        // listed. The tap then goes to the imageButton beside the title.
        try { waitUntil { find(root, title) != null } } catch (e: IllegalStateException) { error("no \"$title\" in ${texts(root)}") }
        (find(root, title)!!.parent as View)
            .findViewById<View>(id.dalvavik.android.R.id.imageButton).performClick()
    }
}
