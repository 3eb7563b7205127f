/*
 * Test helpers shared by the payables, receivables, contacts and income/expense tests, run under
 * Robolectric against the in-process test server in Program. login() must come first: it records
 * how many requests the server already holds, so sent() and waitSent() only see requests made
 * since that login. The remaining helpers drive the screens the way a user would and wait on the
 * looper or on the server log. These are tapping rows, dialogs and popup menus, opening filter
 * sheets, taking invoices, paying by cheque and capturing printed previews. The sync helpers fetch
 * master data straight from the server and store it through Room on a worker thread.
 */
package id.dalvavik.android.keuangan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.dalvavik.android.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.dalvavik.android.Program
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.model.BaseApiResponse3
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.main.home.printer.PrinterEntity
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread
import id.dalvavik.android.hutangpiutang.giro.PilihGiroActivity
import org.robolectric.Robolectric

/** What the P8/P9 tests share: the owner logged in at an outlet with the add-ons as the server has them. */
object Keu {
    /** A phone's screen (Robolectric's default is smaller than any the app supports). */
    const val PHONE = "w360dp-h720dp"

    /** Requests before this mark belong to earlier tests (the server lives as long as the JVM). */
    private var mark = 0

    /**
     * Logs in at `outlet` and sets add-ons 2 and 11 paid or unpaid on the server. For example,
     * login(11) leaves add-on 11 paid and 2 unpaid, while login() leaves both unpaid. It then
     * syncs the purchase repository so that screens gated on these add-ons read the same state.
     */
    fun login(vararg paidAddons: Int, outlet: Int = 1) {
        // Taken before logging in, so the login's own requests count as this test's and every
        // request from earlier tests in the same JVM is skipped.
        mark = Program.server.requests().size
        Program.loginAsDemo(outlet)
        // the add-ons of these parts (2 transfers, 11 cash and bank) as this test needs them
        listOf(2, 11).forEach { if (it in paidAddons) Program.server.markAddonPaid(it) else Program.server.markAddonUnpaid(it) }
        // as the shell does after login: the add-ons the gates read, stored from the server's answer
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
    }

    /** Lets animations and delayed posts run. */
    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * May be a dialog that has already been dismissed, or null when no dialog has been shown.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The latest alert still on screen (androidx or platform). */
    fun alert(): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && (it is AlertDialog || it is android.app.AlertDialog) }

    /** Taps the positive button of the latest alert. */
    fun confirm() = alert().let { (it as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) ?: (it as android.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE) }.performClick()

    /** Taps the item of the latest alert's list that shows `text`. */
    fun chooseInAlert(text: String) = ((alert() as? AlertDialog)?.listView ?: (alert() as android.app.AlertDialog).listView).let {
        // `first` throws when no list item's toString() equals `text`. The click passes no view
        // and an id of 0, so the handler sees only the position.
        it.performItemClick(null, (0 until it.count).first { i -> it.getItemAtPosition(i).toString() == text }, 0)
    }

    /** What every dialog on screen shows. */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { Program.texts(it.window!!.decorView) }

    /**
     * The newest request of `type` since login(), or null when none has been sent yet.
     */
    fun sent(type: String) = Program.server.requests().drop(mark).lastOrNull { it.type == type }

    /**
     * Waits until one such request exists, then reads it again, so it returns the newest at that
     * moment rather than the first one seen.
     */
    fun waitSent(type: String) = Program.waitUntil { sent(type) != null }.let { sent(type)!! }

    /** The list row (its item view) whose view `id` shows `text`. */
    fun item(list: View, id: Int, text: String): View? {
        // Depth-first search for the first TextView with this id and exact text. Its ViewGroups
        // are walked in child order.
        fun find(v: View): View? = when {
            v.id == id && v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(list) ?: return null
        // Climbs from the matching text view up to the direct child of the RecyclerView, which is
        // the row that click listeners are attached to.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Like item(), scrolling the list through its rows until one shows up. */
    fun scrollTo(list: RecyclerView, id: Int, text: String): View? {
        // Checks before each scroll, so a row already on screen is returned without moving the
        // list. The loop runs at most itemCount times and does nothing for a list with no adapter.
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            item(list, id, text)?.let { return it }
            // Scrolling only rebinds rows once the looper runs, so the idle after it is what makes
            // the next item() check see new rows.
            list.scrollToPosition(position)
            idle(100)
        }
        return item(list, id, text)
    }

    /** Taps the item of the popup menu (androidx PopupMenu: a list in the latest PopupWindow) with this title. */
    fun choosePopupItem(title: String) {
        // Finds the first ListView anywhere in the popup's content, searching depth-first.
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val menu = list(shadowOf(Program.app).latestPopupWindow.contentView)!!
        val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == title }
        menu.performItemClick(null, position, menu.adapter.getItemId(position))
    }

    /** Runs a DAO call off the main thread, as Room requires, and returns its result. */
    fun <T> db(call: () -> T): T {
        // The join happens before the read, so the value written on the worker thread is visible
        // here. T may be nullable, which is why the result is cast rather than asserted non-null.
        var result: T? = null
        thread { result = call() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Throws when `root` has no view with this id.
     */
    fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /** What the views `id` under `v` show. */
    fun shown(v: View, id: Int): List<String> = when {
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it), id) }
        else -> emptyList()
    }

    /** The current tab's filter sheet of a payables/receivables screen, opened from the toolbar or from the more menu. */
    fun filter(a: FragmentActivity, fromMenu: Boolean = false): View {
        // From the menu it taps the "filter" row of the screen's bottom-sheet list; otherwise it
        // taps the toolbar filter image.
        if (fromMenu) item(a.findViewById(R.id.rvBottomSheet), R.id.textView, a.getString(R.string.filter))!!.performClick()
        else (a.findViewById<View>(R.id.imageFilter) ?: a.findViewById(R.id.image_filter)).performClick()  // the receivables screen names it image_filter
        idle()
        // The tab shown is the nav host's primary navigation fragment. The filter sheet is a
        // DialogFragment in that tab's child manager, tagged "filter", and it needs the idle above
        // to exist.
        val tab = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        return (tab.childFragmentManager.findFragmentByTag("filter") as DialogFragment).requireView()
    }

    /**
     * On tab `tab` of `a`, searches its report by number `no` (search option `by`) in every status (status option `every`):
     * the request `type` sends it as `field`, and the list's views `shows` show it alone.
     */
    fun searchByNumber(a: FragmentActivity, tab: Int, type: String, by: Int, every: Int, field: String, no: String, shows: Int, fromMenu: Boolean = true) {
        // Switching tabs triggers the tab's report request, and waiting for it keeps the filter
        // from being applied before the first load.
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
        idle()
        waitSent(type)
        val f = filter(a, fromMenu)
        // The search and status radios are ticked before their spinners are set, and `by` and
        // `every` are spinner positions, not ids.
        f.findViewById<CompoundButton>(R.id.rbCariBerdasarkan).isChecked = true
        f.findViewById<Spinner>(R.id.spinnerCariBerdasarkan).setSelection(by)
        f.findViewById<CompoundButton>(R.id.rbStatus).isChecked = true
        f.findViewById<Spinner>(R.id.spinnerStatus).setSelection(every)
        f.findViewById<EditText>(R.id.etCariBerdasarkan).setText(no)
        // Closing the sheet with its back image applies the filter, which sends the request waited
        // for below.
        click(f, R.id.imageViewBack)
        idle()
        // The request must carry the number in `field` and send caristatuskeaktifan blank, which
        // is what choosing every status produces.
        Program.waitUntil { sent(type)?.let { it.get(field) == no && it.get("caristatuskeaktifan") == "" } == true }
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // Idles on every poll so the adapter can rebind. It passes only when the list shows
        // exactly one row, and that row shows `no`.
        Program.waitUntil { idle(100); shown(list, shows) == listOf(no) }
    }

    /** The products and their stock per outlet, fetched and stored as SynchronizationWorker does. */
    /** Ticks invoice [no] in an add screen's list, goes on, and saves in its confirmation (the dialog fragment tagged [tag]). */
    fun takeInvoice(add: FragmentActivity, no: String, tag: String = "konfirmasi") {
        // Rows may arrive after the screen opens, so it scrolls until the invoice row has been
        // bound.
        val list = add.findViewById<RecyclerView>(R.id.recycler_view)
        Program.waitUntil { scrollTo(list, R.id.tvNoFaktur, no) != null }
        // Ticking the row selects that invoice for the screen's next step.
        item(list, R.id.tvNoFaktur, no)!!.performClick()
        idle()
        // The screen's continue button shows the confirmation DialogFragment under `tag`, after
        // the idle.
        click(add.window.decorView, R.id.button)
        idle()
        (add.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<View>(R.id.btSave).performClick()
    }

    /**
     * Pays the pay screen's first row by cheque [no], picked in the list the screen opens and drawn
     * on Bank BCA, then saves with [save] and confirms a partial payment; gives the pick request.
     */
    fun payByCheque(pay: Activity, no: String, save: Int): Intent {
        val rows = pay.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<Spinner>(R.id.spinnerTipePembayaran).setSelection(3)  // Giro
        idle()
        // Choosing that payment type starts the cheque list. Robolectric only records the intent,
        // so the list is built by hand from it.
        val asked = Program.nextStarted(pay)!!
        val pick = Robolectric.buildActivity(PilihGiroActivity::class.java, asked).setup().get()
        val cheques = pick.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { item(cheques, R.id.tvNoFaktur, no) != null }
        item(cheques, R.id.tvNoFaktur, no)!!.performClick()
        idle()
        click(pick.window.decorView, R.id.button)
        // Passes the list's result back to the pay screen as if the started activity had returned.
        shadowOf(pay).receiveResult(asked, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        idle()
        // The account is picked from an alert list after the cheque, whose items show name and
        // account number.
        rows.getChildAt(0).findViewById<View>(R.id.tvKasbankOrCoa).performClick()
        idle()
        chooseInAlert("Bank BCA 1234567890")
        idle()
        click(pay.window.decorView, save)
        idle()
        // Answers the partial-payment alert that saving raises.
        confirm()
        return asked
    }

    /**
     * Room refuses main-thread access, so both inserts run on a worker thread that the test joins.
     * Products and their details each come from page 1 of table masterproduk.
     */
    fun syncProducts() {
        val db = AppDatabase.getInstance().masterDao()
        thread {
            // The anonymous TypeToken subclass keeps the generic type so Gson can build
            // BaseApiResponse3<MasterProduk>.
            db.insertMasterProduk(page("GET_DATAPRODUK", object : TypeToken<BaseApiResponse3<MasterProduk>>() {}))
            db.insertMasterProdukDetail(page("GET_DATAPRODUK_DETAIL", object : TypeToken<BaseApiResponse3<MasterProdukDetail>>() {}))
        }.join()
    }

    /** The suppliers, as SynchronizationWorker stores them. */
    fun syncSuppliers() = db { AppDatabase.getInstance().masterDao().insertMasterPemasok(page("GET_MASTERPEMASOK", object : TypeToken<BaseApiResponse3<MasterPemasok>>() {}, "masterpemasok")) }

    /** The customers, as SynchronizationWorker stores them. */
    fun syncCustomers() = db { AppDatabase.getInstance().masterDao().insertMasterPelanggan(page("GET_MASTERPELANGGAN", object : TypeToken<BaseApiResponse3<MasterPelanggan>>() {}, "masterpelanggan")) }

    /** An active LAN cashier printer (id 5), as PrinterActivity stores one. */
    fun lanPrinter() = db { AppDatabase.getInstance().printerDao().insert(PrinterEntity().apply { id = 5; aktif = true; ipAddress = "127.0.0.1"; typeConnection = PrinterEntity.TYPE_CONNECTION_LAN }) }

    /** Starts the print preview `from` asked for and lets it queue its pages for printer 5 and close; what it showed. */
    fun <T : Activity> printed(from: Activity, preview: Class<T>): List<String> {
        var asked: Intent? = null
        // Keeps polling until `from` has started something, capturing that intent as it goes.
        Program.waitUntil { Program.nextStarted(from)?.also { asked = it } != null }
        val a = Program.start(preview, asked!!)
        Program.waitUntil { idle(100); a.isFinishing }
        // Id 5 is the printer lanPrinter() stores, so the assertion needs lanPrinter() to have run
        // first.
        assertTrue("nothing queued", db { AppDatabase.getInstance().PrintQueueDao().getAllByIdPrinter(5) }.isNotEmpty())
        return Program.texts(a.window.decorView)
    }

    /**
     * Fetches only page 1 of `table` with a synchronous OkHttp call, so callers run it off the
     * main thread (syncProducts' thread or db()).
     */
    private fun <T> page(type: String, token: TypeToken<BaseApiResponse3<T>>, table: String = "masterproduk"): List<T> {
        // The authenticated post body names the request `type`, then adds the table and page
        // number as JSON fields.
        val body = Util.createJsonPostBody(Util.getAuth()!!, type).put("namatabel", table).put("page", 1)
        val answer = OkHttpClient().newCall(Request.Builder().url(Program.server.baseUrl() + "/sqliteapi.php")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        // Only the isidata list of the answer is used; any other field the server returns is
        // dropped.
        return Gson().fromJson<BaseApiResponse3<T>>(answer, token.type).isidata
    }
}
