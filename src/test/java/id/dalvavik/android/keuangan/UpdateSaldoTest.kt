/*
 * Robolectric tests drive the cash and bank screens: the balance list, the update form with its
 * adjustment and invoice-segment screens, the update report and its detail, and the mutation
 * report. Each test checks the request the app sent to the test server and what the screens show.
 * The form helper opens the form, starts the account screen from the intent the form asked for,
 * and passes that screen's result back by hand, because Robolectric starts no activity by itself.
 * Tests that add data later pause and resume formScreen so the form reads it again. Some tests
 * rely on server rows that only they change.
 */
package id.dalvavik.android.keuangan

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.common.Faktur
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.printpreview.LaporanUpdateSaldoPreview
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.sharingwa.WaUpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank.LaporanMutasiKasBankActivity
import id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank.LaporanMutasiKasBankPrintPreview
import id.dalvavik.android.main.home.updatesaldo.kasbank.KasbankActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateActivity
import id.dalvavik.android.main.home.updatesaldo.penyesuaian.PenyesuaianActivity
import id.dalvavik.android.main.home.updatesaldo.segmen.SegmenUpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.segmen.pembuattransaksi.PembuatTransaksiActivity
import id.dalvavik.android.main.home.updatesaldo.sukses.UpdateSaldoSuksesActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.LocalDate

/** Cash and bank balances (AllFacilities 10, 24, 25 with pos "0".."2"), behind add-on 11. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class UpdateSaldoTest {

    /** The form's screen, to pause and resume as the screens it starts come and go. */
    private lateinit var formScreen: ActivityController<UpdateSaldoActivity>

    /** The update form (AllFacilities 24) with Kas Outlet Pusat chosen from the account list it opens. */
    private fun form(): Pair<UpdateSaldoActivity, View> {
        Keu.login(11)
        // pos "1" opens the form; "0" opens the balance list and "2" the report. The controller is
        // kept in formScreen so later steps can pause and resume the same screen.
        formScreen = Robolectric.buildActivity(UpdateSaldoActivity::class.java, Intent(Program.app, UpdateSaldoActivity::class.java).putExtra("pos", "1"))
        val a = formScreen.setup().get()
        Keu.idle()
        // The form is a fragment inside frameLayout, so its views are found through that
        // fragment's view rather than the activity's.
        val form = a.supportFragmentManager.findFragmentById(R.id.frameLayout)!!.requireView()
        Keu.click(form, R.id.llChooseAccount)
        // nextStarted only returns the intent the form asked to start, so the test builds
        // KasbankActivity from it itself.
        val asked = Program.nextStarted(a)!!
        val kasbank = Robolectric.buildActivity(KasbankActivity::class.java, asked).setup().get()
        // The account list fills asynchronously, so clicking before the row exists would fail on
        // the null from Keu.item.
        Program.waitUntil { Keu.item(kasbank.findViewById<RecyclerView>(R.id.rvOutlet), R.id.tvName, "Kas Outlet Pusat") != null }
        Keu.item(kasbank.findViewById<RecyclerView>(R.id.rvOutlet), R.id.tvName, "Kas Outlet Pusat")!!.performClick()
        // This delivers the account screen's result to the form as onActivityResult would. Without
        // it the form never learns which account was chosen and asks for no balance.
        shadowOf(a).receiveResult(asked, shadowOf(kasbank).resultCode, shadowOf(kasbank).resultIntent)
        // Waiting for GET_SALDOKASBANK ensures the chosen account's balance has been requested
        // before a test acts on the form.
        Keu.waitSent("GET_SALDOKASBANK")
        return a to form
    }

    @Test
    fun updatesABalanceByAnAdjustment() {
        val (a, form) = form()
        // the adjustment, from its own screen
        Keu.click(form, R.id.cvPenyesuaian)
        val adjust = Program.nextStarted(a)!!
        val penyesuaian = Robolectric.buildActivity(PenyesuaianActivity::class.java, adjust).setup().get()
        penyesuaian.findViewById<EditText>(R.id.etNominal).setText("50000")
        penyesuaian.findViewById<EditText>(R.id.etKeterangan).setText("Selisih kas")
        val toolbar = penyesuaian.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The adjustment only reaches the form through this hand-delivered result.
        shadowOf(a).receiveResult(adjust, shadowOf(penyesuaian).resultCode, shadowOf(penyesuaian).resultIntent)
        Keu.idle()
        Keu.click(form, R.id.btnUpdateSaldo)

        val r = Keu.waitSent("POST_UPDATESALDOKASBANK")
        // idkasbank "1" is the account chosen in form(). With no invoices taken in, the grand
        // total equals the adjustment alone, so typing 50000 gives "50000.0" in both fields.
        assertEquals(listOf("1", "50000.0", "50000.0", "Selisih kas"),
            listOf(r.get("idkasbank"), r.get("grandtotal"), r.get("totalpenyesuaian"), r.get("catatanpenyesuaian")))
        var done: Intent? = null
        // The success screen starts only after the server answers, so nextStarted is polled and
        // the first intent it returns is kept in done.
        Program.waitUntil { Program.nextStarted(a)?.also { done = it } != null }
        assertEquals(UpdateSaldoSuksesActivity::class.java.name, done!!.component!!.className)
        // Only the prefix of the update number is checked, since the rest comes back from the
        // server.
        assertTrue(done!!.getStringExtra("no")!!.startsWith("US/1/"))
        assertEquals(50000.0, done!!.getDoubleExtra("update_saldo", 0.0), 0.0)
    }

    @Test
    fun anAdjustmentOfOnlyASignStillReturnsToTheForm() {
        Keu.login(11)
        val p = Robolectric.buildActivity(PenyesuaianActivity::class.java, Intent(Program.app, PenyesuaianActivity::class.java)).setup().get()
        // A lone "-" is text that reads as no number, yet saving must still finish with RESULT_OK.
        p.findViewById<EditText>(R.id.etNominal).setText("-")
        val toolbar = p.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)
        assertTrue(p.isFinishing)
    }

    @Test
    fun anUpdateKeepsTheInvoicesPickedForAnotherAccount() {
        val (_, form) = form()
        // an invoice taken in for Kas Outlet Pusat, and one picked for Bank BCA still to be sent
        val dao = AppDatabase.getInstance().fakturDao()
        // One invoice is under account "1" for 20000 and one under "3" for 5000. The form must
        // total only its own account's invoices, so it shows 20000, not 25000.
        Keu.db { dao.insertAll(listOf(
            Faktur().apply { id = "SO/1/1"; idKasbank = "1"; kategori = UpdateSaldoParam.segmen_pesanan; jumlah = 20000.0 },
            Faktur().apply { id = "SO/1/2"; idKasbank = "3"; kategori = UpdateSaldoParam.segmen_pesanan; jumlah = 5000.0 })) }
        // Pausing and resuming makes the form reread the invoice table, as when a screen it
        // started closes.
        formScreen.pause().resume()
        Program.waitUntil { form.findViewById<TextView>(R.id.tvPesanan).text == 20000.0.toRupiahString() }
        Keu.click(form, R.id.btnUpdateSaldo)
        Keu.waitSent("POST_UPDATESALDOKASBANK")
        // Once the update is posted, account "1"'s invoices are cleared from the table. Account
        // "3"'s must survive, as the next line checks.
        Program.waitUntil { Keu.db { dao.getFakturs("1") }.isEmpty() }
        assertEquals(listOf("SO/1/2"), Keu.db { dao.getFakturs("3") }.map { it.id })
    }

    @Test
    fun aSegmentListsTheAccountsInvoicesStillToBeTakenIn() {
        val (a, form) = form()
        Keu.click(form, R.id.cvPesanan)
        val asked = Program.nextStarted(a)!!
        // A var, because the same intent builds the segment screen again at the end.
        var segmen = Robolectric.buildActivity(SegmenUpdateSaldoActivity::class.java, asked).setup().get()
        val r = Keu.waitSent("GET_DAFTARFAKTUR")
        // The invoice list is asked for by category and by the form's account, so only that
        // account's customer orders come back.
        assertEquals(listOf("Pesanan pelanggan", "1"), listOf(r.get("caritipefaktur"), r.get("idkasbank")))
        assertTrue(Program.texts(segmen.window.decorView).contains(segmen.getString(R.string.dp_pesanan_pelanggan)))
        // the customer order's down payment in cash, paid into Kas Outlet Pusat, picked
        val list = segmen.findViewById<RecyclerView>(R.id.rvPenjualan)
        Program.waitUntil { Keu.item(list, R.id.tvFaktur, "SO/1/20250305/1") != null }
        Keu.item(list, R.id.tvFaktur, "SO/1/20250305/1")!!.performClick()
        // tvSaldo sums the picked invoices; picking the one 20000 row gives 20000.
        Program.waitUntil { segmen.findViewById<TextView>(R.id.tvSaldo).text == 20000.0.toRupiahString() }
        // The segment's button stores the pick and finishes the screen; the form only sees it
        // after the resume below.
        Keu.click(segmen.window.decorView, R.id.btnUpdateSaldo)
        assertTrue(segmen.isFinishing)
        // back on the form, its total and the balance update posted take it in
        formScreen.pause().resume()
        Program.waitUntil { form.findViewById<TextView>(R.id.tvPesanan).text == 20000.0.toRupiahString() }
        Keu.click(form, R.id.btnUpdateSaldo)
        val posted = Keu.waitSent("POST_UPDATESALDOKASBANK")
        // single() fails unless exactly one invoice is posted.
        val faktur = posted.body.getAsJsonArray("listfaktur").single().asJsonObject
        assertEquals(listOf("20000.0", "SO/1/20250305/1", "1"),
            listOf(posted.get("grandtotal"), faktur["nofaktur"].asString, faktur["nopembayaran"].asString))
        // so the segment lists it no more
        segmen = Robolectric.buildActivity(SegmenUpdateSaldoActivity::class.java, asked).setup().get()
        Program.waitUntil { segmen.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
    }

    @Test
    fun listsTheBalancesOfTheAccounts() {
        Keu.login(11)
        // pos "0" opens the list of every account with its balance.
        val a = Program.start(UpdateSaldoActivity::class.java, Intent().putExtra("pos", "0"))
        Program.waitUntil { Program.texts(a.window.decorView).containsAll(listOf("Kas Outlet Pusat", "Bank BCA 1234567890")) }
        // The list sends an empty cariidkasbank, meaning no account filter; ifEmpty maps "" to
        // null so the assertion reads as "no filter".
        assertEquals(null, Keu.sent("GET_LAPORANKASBANK")!!.get("cariidkasbank").ifEmpty { null })
    }

    /** The update report (AllFacilities 25) with the detail of update `no` opened from it. */
    private fun detail(no: String, note: String): DetailLaporanUpdateActivity {
        Keu.login(11)
        val a = Program.start(UpdateSaldoActivity::class.java, Intent().putExtra("pos", "2"))
        val list = a.findViewById<RecyclerView>(R.id.rvLaporan)
        // The report pages in rows, so the helper scrolls until the row with the given number is
        // bound.
        Program.waitUntil { Keu.scrollTo(list, R.id.tvNoSaldo, no) != null }
        Keu.item(list, R.id.tvNoSaldo, no)!!.performClick()
        val detail = Robolectric.buildActivity(DetailLaporanUpdateActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.idle()
        // The detail shows the note after a ": " label; waiting for it means the detail has
        // loaded.
        Program.waitUntil { Program.texts(detail.window.decorView).contains(": $note") }
        return detail
    }

    /**
     * The bottom menu's entries are found by their title text, and the entry's imageButton is
     * clicked.
     */
    private fun menu(a: Activity, title: Int) =
        Keu.item(a.findViewById(R.id.bottomNav), R.id.textView_title, a.getString(title))!!.findViewById<View>(R.id.imageButton).performClick()

    @Test
    fun reportCancelsABalanceUpdate() {
        val detail = detail("US/3/90", "Bunga bank")
        menu(detail, R.string.batal)
        // The cancellation is sent only after its confirmation dialog is accepted.
        Keu.confirm()
        // The number of the cancelled update travels as the first item of listupdatesaldokasbank.
        assertEquals("US/3/90", Keu.waitSent("BATAL_UPDATESALDOKASBANK").body.getAsJsonArray("listupdatesaldokasbank")[0].asJsonObject["noupdatesaldokasbank"].asString)
    }

    @Test
    fun reportShowsWhyTheServerRefusesACancellation() {
        Keu.login(11)
        // setup: the back office holds an update of its own, which the detail cancels twice
        val body = Util.createJsonPostBody(Util.getAuth()!!, "POST_UPDATESALDOKASBANK").put("idkasbank", "1").put("grandtotal", 5000)
            .put("totalpenyesuaian", "5000").put("catatan", "Kas lebih").put("tanggal", "2025-03-01 10:00:00").put("idpengguna", "1")
        // use closes the response after the new update's number is read from its body.
        val no = OkHttpClient().newCall(Request.Builder().url(Program.server.baseUrl() + "/api_kasbank.php")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body!!.string()).getString("noupdatesaldokasbank") }
        val detail = detail(no, "Kas lebih")
        menu(detail, R.string.batal)
        Keu.confirm()
        Program.waitUntil { Keu.dialogTexts().contains("Pembatalan berhasil") }
        // This confirm dismisses the success dialog before the second attempt.
        Keu.confirm()
        menu(detail, R.string.batal)
        Keu.confirm()
        // The second cancellation is refused by the server, and its message must reach a dialog.
        Program.waitUntil { Keu.dialogTexts().contains("Update saldo tidak ditemukan atau sudah dibatalkan") }
    }

    @Test
    fun theCreatorListStopsRefreshingAfterAPull() {
        Keu.login(11)
        val a = Robolectric.buildActivity(PembuatTransaksiActivity::class.java, Intent(Program.app, PembuatTransaksiActivity::class.java)).setup().get()
        Keu.idle()
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // as a pull ends (its animation needs frames Robolectric does not draw): the spinner shows
        // and the screen's refresh listener runs
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The screen itself must clear isRefreshing once its reload ends; otherwise this wait
        // never ends.
        Program.waitUntil { !swipe.isRefreshing }
    }

    @Test
    fun detailSharesTheUpdateToWhatsAppAndPrintsIt() {
        // a report no other test cancels
        val detail = detail("US/1/91", "Koreksi kas")
        // WhatsApp on the phone
        shadowOf(detail.packageManager).addResolveInfoForIntent(Intent().setPackage("com.whatsapp"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" } })
        menu(detail, R.string.share_invoice)
        val wa = Robolectric.buildActivity(WaUpdateSaldoActivity::class.java, Program.nextStarted(detail)).setup().get()
        var shared: Intent? = null
        // Each poll idles for 100, giving the share screen time to render its image before it
        // starts the share intent.
        Program.waitUntil { Keu.idle(100); Program.nextStarted(wa)?.also { shared = it } != null }
        assertEquals(listOf(Intent.ACTION_SEND, "image/png", "com.whatsapp"), listOf(shared!!.action, shared!!.type, shared!!.`package`))
        // The image is passed as a content Uri from the app's FileProvider authority.
        assertEquals("id.dalvavik.android.fileprovider", shared!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        Keu.lanPrinter()
        menu(detail, R.string.print_invoice)
        val printed = Keu.printed(detail, LaporanUpdateSaldoPreview::class.java)
        assertTrue(printed.toString(), printed.containsAll(listOf("US/1/91", "Selisih")))
    }

    @Test
    fun mutationReportListsTheMoneyInAndOutOfAnAccount() {
        Keu.login(11)
        val a = Program.start(UpdateSaldoActivity::class.java, Intent().putExtra("pos", "0"))
        val accounts = a.findViewById<RecyclerView>(R.id.rvKasBank)
        Program.waitUntil { Keu.item(accounts, R.id.tvName, "Kas Outlet Cabang") != null }
        Keu.item(accounts, R.id.tvName, "Kas Outlet Cabang")!!.performClick()
        // The mutation report opens with the clicked account in its intent.
        val m = Robolectric.buildActivity(LaporanMutasiKasBankActivity::class.java, Program.nextStarted(a)).setup().get()
        // today's first, then the whole history from the bottom menu
        val today = Keu.waitSent("GET_LAPORANMUTASIKASBANK")
        // The first request is for account "2", filter type "2" and today's date only.
        assertEquals(listOf("2", "2", LocalDate.now().toString()), listOf("idkasbank", "tipefilter", "caritanggalawal").map { today.get(it) })
        menu(m, R.string.tampilkan_semua)
        Program.waitUntil { Program.texts(m.findViewById(R.id.recyclerView)).containsAll(listOf("TS/002/1 - Buat", "Kirim saldo")) }
        // After "show all", the start date is sent empty, which means no lower bound.
        assertEquals("", Keu.sent("GET_LAPORANMUTASIKASBANK")!!.get("caritanggalawal"))
        // a balance update's and an income's or expense's row, each in its own detail
        fun detail(no: String, tag: String, vararg shown: String) {
            // Scrolling to the last row makes the list bind rows further down; an unbound row is
            // never found. Each detail dialog is dismissed by its tag so its texts do not mix with
            // the next one's.
            val rows = m.findViewById<RecyclerView>(R.id.recyclerView).apply { scrollToPosition(adapter!!.itemCount - 1) }
            Program.waitUntil { Keu.item(rows, R.id.tvNoFaktur, "$no - Buat") != null }
            Keu.item(rows, R.id.tvNoFaktur, "$no - Buat")!!.performClick()
            Program.waitUntil { Keu.dialogTexts().containsAll(shown.toList()) }
            (m.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dismiss()
        }
        detail("US/2/92", "InfoUpdateSaldoDialog", "US/2/92 - Buat", 10000.0.toRupiahString(), "Dewi Sales", "Hitung kas")
        detail("CI.2.3", "InfoPemasukkanPengeluaran", "Pemasukkan", "CI.2.3", "Kas Outlet Cabang", 150000.0.toRupiahString(), "Titipan konsinyasi")
        detail("CO.2.4", "InfoPemasukkanPengeluaran", "Pengeluaran", "CO.2.4", 40000.0.toRupiahString(), "Beli galon", "Dewi Sales")
        // The expense's detail is fetched from the server by its number.
        assertEquals("CO.2.4", Keu.sent("GET_LAPORANPEMASUKKANPENGELUARAN")!!.get("carino"))
        // of one kind of transaction, from the filter
        Keu.click(m.window.decorView, R.id.imageFilter)
        Keu.idle()
        val filter = m.supportFragmentManager.findFragmentByTag("Dialog Filter")!!.requireView()
        val name = filter.findViewById<Spinner>(R.id.spinnerTransactionName)
        // The spinner's index is found by its label instead of a fixed position.
        name.setSelection((0 until name.count).first { name.getItemAtPosition(it) == "Kirim saldo" })
        Keu.idle()
        // Closing the filter applies it, and the report is asked for again with the transaction
        // name.
        Keu.click(filter, R.id.iconBack)
        Program.waitUntil { Keu.sent("GET_LAPORANMUTASIKASBANK")!!.get("carinamatransaksi") == "Kirim saldo" }
        Program.waitUntil { Program.texts(m.findViewById(R.id.recyclerView)).contains("TS/002/1 - Buat") }
        // a row's transfer in detail
        Keu.item(m.findViewById(R.id.recyclerView), R.id.tvNoFaktur, "TS/002/1 - Buat")!!.performClick()
        Program.waitUntil { Keu.dialogTexts().containsAll(listOf("TS/002/1", "Kas Outlet Cabang", "Dewi Sales", 300000.0.toRupiahString(), "Setoran cabang")) }
        // The transfer's detail is fetched by its number in cariinput.
        assertEquals("TS/002/1", Keu.sent("GET_LAPORANTRANSFERSALDOKASBANK")!!.get("cariinput"))
        (m.supportFragmentManager.findFragmentByTag("InfoTransferSaldoDialog") as DialogFragment).dismiss()

        // and printed as shown
        Keu.lanPrinter()
        menu(m, R.string.print_invoice)
        val printed = Keu.printed(m, LaporanMutasiKasBankPrintPreview::class.java)
        // The print preview must hold the same filtered rows the screen shows.
        assertTrue(printed.toString(), printed.containsAll(listOf("TS/002/1 - Buat", "Kirim saldo")))
    }
}
