/*
 * Tests FlutterMainActivity, the launcher that hosts the Dart UI, and the native answers it gives
 * on its method channel. Program.loginAsDemo stores a demo login first. dart invokes a channel
 * method as the Dart side would and returns the answer, optionally running a meanwhile block while
 * the call waits; sentToDart returns the latest argument the native side passed to a Dart method.
 * The tests cover the home route and sync start, notifications and offline sales kept in Room,
 * facility navigation, pickers answered with activity results, print queues and previews, deep
 * links, sharing, sync events, the down-payment flow and the full-screen toggle.
 */
package id.dalvavik.android.main

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import id.dalvavik.android.DeepLinkActivity
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.laporan.Reports
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.main.Shell.dart
import id.dalvavik.android.main.Shell.io
import id.dalvavik.android.main.Shell.sentToDart
import id.dalvavik.android.main.Shell.tap
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.RequestPickupDialogFragment
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman.StatusPengiriman
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.penjualan.PrintPreviewResiActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.pesananpelanggan.PesananPelangganActivity
import id.dalvavik.android.main.home.semuafasilitas.SemuaFasilitasActivity
import id.dalvavik.android.main.notifications.NotifikasiEntity
import com.google.gson.Gson
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.PrintLapPesananFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking

/** The launcher and the Dart side's calls through aps_method_channel. */
@RunWith(RobolectricTestRunner::class)
class FlutterShellTest {

    @Test
    fun withoutLoginTheLauncherOpensLogin() {
        Program.start(FlutterMainActivity::class.java)
        // Without a stored login, the launcher's next started activity must be LoginActivity.
        Program.waitUntil { org.robolectric.Shadows.shadowOf(Program.app).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun loggedInTheHomeStartsSyncAndAnswersDart() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        // getInitialPageRoute is not public, so it is reached by reflection; a logged-in user
        // starts at /homePage.
        val route = FlutterMainActivity::class.java.getDeclaredMethod("getInitialPageRoute").apply { isAccessible = true }
        assertEquals("/homePage", route.invoke(home))
        // Starting the home must enqueue unique work named data_sync.
        Program.waitUntil { WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork("data_sync").get().isNotEmpty() }

        assertEquals("13.1.8", dart("getAppVersion"))
        assertEquals("1", dart("getSelectedOutletId"))
        assertEquals(Program.DEMO_EMAIL, JSONObject(dart("getAuthString") as String).getString("emailpengguna"))
        assertEquals(false, dart("isHasAddon", "7"))
        assertEquals(true, dart("isHasUserAuthority", "KASIR"))
        assertEquals(false, dart("isHasUserAuthority", "TIDAKADA"))
        // A method the channel does not know is answered with error:1, the same string the refused
        // calls below return.
        assertEquals("error:1", dart("noSuchMethod"))

        val db = AppDatabase.getInstance()
        // Rows are inserted through io so the Room calls stay off the main thread.
        io {
            db.outletDao().insert(OutletSimpleEntity().apply { IDOUTLET = "1"; NAMAOUTLET = "Outlet Pusat" })
            db.notifikasiDao().insert(NotifikasiEntity().apply { id = 11; title = "Stok menipis" })
            db.notifikasiDao().insert(NotifikasiEntity().apply { id = 12; title = "Promo" })
        }
        val outlets = JSONObject(dart("getOutletSimpleList") as String)
        // The outlet answer wraps the selected id together with the Room rows, keyed by column
        // name.
        assertEquals("1", outlets.getString("selected_outlet"))
        assertEquals("Outlet Pusat", outlets.getJSONArray("outlet_list").getJSONObject(0).getString("NAMAOUTLET"))

        assertEquals(2, JSONArray(dart("getNotificationList") as String).length())
        // Deleting notification 11 answers with the remaining list and pushes the same list to
        // Dart through setNotificationList.
        val left = JSONArray(dart("deleteNotification", 11) as String)
        assertEquals(listOf("Promo"), (0 until left.length()).map { left.getJSONObject(it).getString("title") })
        assertEquals(left.toString(), JSONArray(sentToDart("setNotificationList") as String).toString())
    }

    @Test
    fun goToFasilitasOpensTheFacilitysScreen() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        // Every goToFasilitas call is answered true even when no screen opens, so the started
        // intent is what tells the facilities apart.
        fun open(id: Int): Intent? {
            assertEquals(true, dart("goToFasilitas", id.toString()))
            return Program.nextStarted(home)
        }
        // Facility ids map to screens and extras: 1 opens the portrait sales screen with
        // extra_tipe "4", 44 opens the products on tab "2", and 12 opens the sales report on page
        // 1.
        assertEquals("4", open(1)!!.also { assertEquals(PenjualanPortraitActivity::class.java.name, it.component!!.className) }.getStringExtra("extra_tipe"))
        assertEquals("2", open(44)!!.also { assertEquals(ProdukActivity::class.java.name, it.component!!.className) }.getStringExtra("tab_pos"))
        assertEquals(PenerimaanPortActivity::class.java.name, open(16)!!.component!!.className)
        assertEquals(1, open(12)!!.also { assertEquals(LaporanPenjualanActivity::class.java.name, it.component!!.className) }.getIntExtra("pos", -1))
        assertEquals(PrinterActivity::class.java.name, open(35)!!.component!!.className)
        // An unknown facility id starts nothing.
        assertNull(open(99))

        // Id -1 starts two activities, the facilities list and FlutterMainActivity again, and
        // tells Dart to navigate to /allFacilitiesPage. Both intents are keyed by class so their
        // order does not matter.
        val shown = listOf(open(-1)!!, Program.nextStarted(home)!!).associateBy { it.component!!.className }
        assertEquals(setOf(SemuaFasilitasActivity::class.java.name, FlutterMainActivity::class.java.name), shown.keys)
        assertEquals("/allFacilitiesPage", JSONObject(sentToDart("navigate") as String).getString("route"))
        val all = Program.start(SemuaFasilitasActivity::class.java, shown.getValue(SemuaFasilitasActivity::class.java.name))
        // The list shows the label in lowercase, so the string resource is lowercased before it is
        // searched for and tapped.
        val item = all.getString(R.string.laporan_pesanan_pelangganan).lowercase()
        Program.waitUntil { item in Program.texts(all.window.decorView) }
        tap(all.window.decorView, item)
        assertEquals(1, Program.nextStarted(all)!!.also { assertEquals(LaporanPenjualanActivity::class.java.name, it.component!!.className) }.getIntExtra("pos", -1))
    }

    @Test
    fun thePaymentDeepLinkReturnsToThePayment() {
        Program.loginAsDemo(1)
        var told = false
        // A local broadcast receiver records whether the payment success action is sent.
        LocalBroadcastManager.getInstance(Program.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { told = true }
        }, IntentFilter("kasir-apspay-success"))
        // Opening the payment link must both broadcast the success action and start BayarActivity.
        val link = Program.start(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("aps://deeplink.aps/kasir-apspay-success")))
        Program.waitUntil { told }
        assertEquals(BayarActivity::class.java.name, Program.nextStarted(link)!!.component!!.className)
    }

    @Test
    fun offlineSalesAreListedRetriedAndDeleted() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        val db = AppDatabase.getInstance()
        fun rekap(invoice: String, state: Int) = RekapEntity().apply {
            // nanoTime keeps the ids of the two rows apart; both belong to the logged-in client
            // and outlet 1.
            id = System.nanoTime(); idKlien = Util.auth!!.idklien; idOutlet = "1"; invoiceLocal = invoice; tanggal = "2024-05-02"; status = state
        }
        io { db.rekapDao().insert(rekap("INV-81", RekapEntity.STATUS_SELESAI)); db.rekapDao().insert(rekap("INV-82", RekapEntity.STATUS_GAGAL)) }
        fun shown(answer: Any?) = JSONArray(answer as String).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("norekap") } }
        fun list(status: Int, search: String = "") = shown(dart("loadTransaksiOffline", mapOf("status" to status, "search" to search)))

        // Status -1 lists only the finished sale and -2 only the failed one, and the search text
        // narrows by invoice.
        assertEquals(listOf("INV-81"), list(-1))
        assertEquals(listOf("INV-82"), list(-2, "82"))
        assertEquals(listOf("INV-82"), shown(dart("loadTransaksiOfflineByNoRekap", "INV-82")))

        // Success is answered with an empty string; an empty list of invoices is refused with
        // error:1.
        assertEquals("", dart("deleteOfflineTransaction", listOf("INV-81")))
        assertEquals(emptyList<String>(), list(-1))
        assertEquals("error:1", dart("deleteOfflineTransaction", emptyList<String>()))

        // Retrying the failed sale sets its status back to draft and opens the portrait sales
        // screen.
        assertEquals("", dart("ulangiTransaksi", "INV-82"))
        assertEquals(RekapEntity.STATUS_DRAFT, io { db.rekapDao().getRekapByNoRekap("INV-82") }.status)
        assertEquals(PenjualanPortraitActivity::class.java.name, Program.nextStarted(home)!!.component!!.className)
    }

    @Test
    fun aProductIsSharedOnWhatsApp() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        // In the shared text, each product name is followed by two line breaks.
        assertEquals("", dart("shareProduk", """[{"namaproduk":"Kopi Susu","urlfoto":""},{"namaproduk":"Teh Manis","urlfoto":""}]"""))
        // The next intent is peeked until it exists before it is taken, since the share need not
        // start before dart returns.
        Program.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val wa = Program.nextStarted(home)!!
        assertEquals(Intent.ACTION_SEND, wa.action)
        // The package only has to start with com.whatsapp.
        assertTrue(wa.`package`!!.startsWith("com.whatsapp"))
        assertEquals("Kopi Susu\n\nTeh Manis\n\n", wa.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A sale as the Dart report sends it to be printed. */
    private val sale = mapOf(
        "item" to mapOf("jam" to "10:15", "grandtotal" to "36000", "tanggal" to "02-05-2024"),
        "detail" to mapOf(
            "nopenjualan" to "PJ/1/0007", "norekap" to "INV-7", "namakasir" to "Pemilik", "tanggal" to "02-05-2024 10:15", "statuskeaktifan" to "1", "statuslogistik" to "Persiapan",
            "totalongkir" to "0", "detilproduk" to listOf(mapOf("idproduk" to "101", "namaproduk" to "Kopi Susu", "jumlah" to 2, "hargajual" to 18000))
        )
    )

    @Test
    fun salesReportsGoToThePrintPreviewsOfTheCashierPrinter() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        // With no printer stored, the report opens PrinterActivity with pilih set, to choose a
        // printer.
        assertEquals("", dart("printLaporanPenjualan", sale))
        // no printer yet: the printer list opens to choose one
        Program.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertTrue(Program.nextStarted(home)!!.also { assertEquals(PrinterActivity::class.java.name, it.component!!.className) }.getBooleanExtra("pilih", false))

        // With a single active cashier printer, id 6, the preview opens directly in a dialog
        // fragment tagged preview plus the printer id.
        io { AppDatabase.getInstance().printerDao().insert(PrinterEntity().apply { id = 6; name = "Kasir LAN"; aktif = true; typeConnection = 2; ipAddress = "127.0.0.1"; printMode = PrinterEntity.PRINT_MODE_TEXT }) }
        assertEquals("", dart("printLaporanPenjualan", sale))
        Program.waitUntil { (home.supportFragmentManager.findFragmentByTag("preview6") as DialogFragment?)?.dialog
            ?.let { "PJ/1/0007" in Program.texts(it.window!!.decorView) } == true }
        // A bare string in place of the sale map is answered error:1.
        assertEquals("error:1", dart("printLaporanPenjualan", "PJ/1/0007"))

        assertEquals("", dart("printResiLaporanPenjualan", sale))
        Program.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        // The receipt preview gets the sale as JSON in extra_rekap, with the sale number as
        // invoiceServer.
        assertEquals("PJ/1/0007", Program.nextStarted(home)!!.also { assertEquals(PrintPreviewResiActivity::class.java.name, it.component!!.className) }
            .getStringExtra("extra_rekap")!!.let { JSONObject(it).getString("invoiceServer") })

        // The daily cash summary is given every total key; the listed ones are filled with 0
        // besides the outlet, dates and amounts.
        val cash = JSONObject(mapOf("namaoutlet" to "Outlet Pusat", "tanggalawal" to "2024-05-02", "tanggalakhir" to "2024-05-02", "total" to 36000,
            "grandtotal" to 36000, "listpembayaran" to JSONArray()) + listOf("totaldppelanggan", "totalpemasukan", "totalpembayaranhutang",
            "totalpembayaranpenerimaan", "totalpembayaranpiutang", "totalpengeluaran", "totalpenjualantunai").associateWith { 0 })
        assertEquals("", dart("printRekapHarianUangTunai", cash.toString()))
        // its preview prints by itself once shown
        Program.waitUntil {
            // Each attempt advances the main looper by 100 ms so the preview's delayed print can
            // run, then reads printer 6's queue for the expected lines.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            io { AppDatabase.getInstance().PrintQueueDao().getAllByIdPrinter(6) }.map { it.data }.containsAll(listOf("[CB]Outlet Pusat", "[CB]TOTAL UANG TUNAI"))
        }

        // an order's report, with the detail the server gives the Dart side
        val body = Util.createJsonPostBody("GET_LAPORAN_PESANAN_DETAIL").put("nomorkontrak", "SO/1/20250305/1")
        val detail = OkHttpClient().newCall(Request.Builder().url(Program.server.baseUrl() + "/api_app_laporanpesananpelanggan.php")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        assertEquals("", dart("printLaporanPesananPelanggan", mapOf("item" to emptyMap<String, Any>(), "detail" to Gson().fromJson(detail, Map::class.java))))
        Program.waitUntil { home.supportFragmentManager.fragments.any { it is PrintLapPesananFragment && it.dialog
            ?.let { d -> "SO/1/20250305/1" in Program.texts(d.window!!.decorView) } == true } }

        // with two cashier printers the user picks the one to preview on
        io { AppDatabase.getInstance().printerDao().insert(PrinterEntity().apply { id = 8; name = "Kasir 2"; aktif = true; typeConnection = 2; ipAddress = "127.0.0.1"; printMode = PrinterEntity.PRINT_MODE_TEXT }) }
        assertEquals("", dart("printLaporanPenjualan", sale))
        Program.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        // The second printer's list position is looked up by name rather than assumed.
        val second = (0 until choice.listView.adapter.count).first { choice.listView.adapter.getItem(it) == "Kasir 2" }
        // Selecting the item and confirming opens the preview on printer 8, tagged preview8.
        choice.listView.performItemClick(null, second, second.toLong())
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Program.waitUntil { (home.supportFragmentManager.findFragmentByTag("preview8") as DialogFragment?)?.dialog
            ?.let { "PJ/1/0007" in Program.texts(it.window!!.decorView) } == true }
    }

    /** An order's kitchen ticket as the Dart report sends it. */
    private val order = mapOf("item" to emptyMap<String, Any>(), "detail" to mapOf(
        "invoice" to "PS/1/0003", "tanggal" to "2024-05-02", "nama_pelanggan" to "Budi", "statuslogistik" to "Persiapan",
        "nama_produk" to listOf("Kopi Susu"), "kategori_produk" to listOf("Minuman"), "jumlah_produk" to listOf("2"),
        "harga" to listOf("18000"), "varian1" to listOf("Dingin"), "varian2" to listOf("")
    ))

    @Test
    fun aKitchenTicketIsQueuedForTheKitchenPrinter() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        val queue = AppDatabase.getInstance().PrintQueueDao()
        io {
            AppDatabase.getInstance().printerDao().insert(PrinterEntity().apply {
                id = 7; name = "Dapur LAN"; aktif = true; typePrinting = PrinterEntity.TYPE_PRINTING_KITCHEN
                typeConnection = PrinterEntity.TYPE_CONNECTION_LAN; ipAddress = "127.0.0.1"; printMode = PrinterEntity.PRINT_MODE_TEXT
            })
        }
        assertEquals("", dart("printKitchenLaporanPesananPelanggan", order))
        // the lines handed to the printer's queue (the print work runs only where the test lets it)
        Program.waitUntil { io { queue.getAllByIdPrinter(7) }.size >= 6 }
        val ticket = io { queue.getAllByIdPrinter(7) }.map { it.data }
        assertTrue(ticket.toString(), ticket.containsAll(listOf("[C]PS/1/0003", "[L]Pelanggan[R]Budi", "[L]2 x Kopi Susu", "[L]  Dingin")))
        // Kitchen tickets carry no prices, so the unit price must appear on no line.
        assertTrue(ticket.toString(), ticket.none { "18000" in it })

        // a sale's kitchen copy is previewed on the kitchen printer
        assertEquals("", dart("printKitchenLaporanPenjualan", sale))
        // The sale's kitchen copy is previewed on the kitchen printer, so the tag holds its id, 7.
        Program.waitUntil { (home.supportFragmentManager.findFragmentByTag("preview7") as DialogFragment?)?.dialog
            ?.let { "PJ/1/0007" in Program.texts(it.window!!.decorView) } == true }
    }

    @Test
    fun anOrdersKitchenTicketReachesAPictureModePrinterAsAnImage() {
        Program.loginAsDemo(1)
        // the work queue runs before the home enqueues its work (WorkManager judges the process once)
        val received = Reports.lanPrinter(PrinterEntity.TYPE_PRINTING_KITCHEN)
        Program.start(FlutterMainActivity::class.java)
        assertEquals("", dart("printKitchenLaporanPesananPelanggan", order))
        val bytes = received()
        assertTrue(bytes, bytes.contains("1d 76 30 00")) // a raster image
        assertTrue(bytes, bytes.endsWith("1d 56 42 00")) // then the cut
    }

    @Test
    fun pickersAnswerDartWithTheChoice() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        // answer runs the channel call and, while it waits, checks that the activity started for
        // result is the given picker, then feeds it the result code and data.
        fun answer(method: String, picker: Class<*>, code: Int, data: Intent?) = dart(method, meanwhile = {
            val pick = shadowOf(home).nextStartedActivityForResult
            assertEquals(picker.name, pick.intent.component!!.className)
            shadowOf(home).receiveResult(pick.intent, code, data)
        })
        val produk = JSONObject(answer("pickProduk", PilihProdukActivity::class.java, Activity.RESULT_OK,
            Intent().putExtra("extra_result_idproduk", "101").putExtra("extra_result_nama_produk", "Kopi Susu")) as String)
        // An absent variant id comes back as an empty idprodukvar.
        assertEquals(listOf("101", "", "Kopi Susu"), listOf("idproduk", "idprodukvar", "namaproduk").map(produk::getString))
        val dokter = """{"namadokter":"dr. Sari"}"""
        assertEquals(dokter, answer("pickDokter", DokterActivity::class.java, Activity.RESULT_OK, Intent().putExtra("extra_dokter", dokter)))
        // A cancelled picker is answered with an empty string.
        assertEquals("", answer("pickIdProdukVar", PilihProdukActivity::class.java, Activity.RESULT_CANCELED, null))
    }

    @Test
    fun aPickIsAnsweredOnceThoughAnotherScreenReturnsAfterIt() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        val dokter = """{"namadokter":"dr. Sari"}"""
        // The pick's result arrives first. The later cancelled result for request code 9 must not
        // answer the call again, so the answer stays the doctor JSON.
        assertEquals(dokter, dart("pickDokter", meanwhile = {
            shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("extra_dokter", dokter))
            // then the Bluetooth prompt of a print preview (request code 9) is turned down
            home.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 9)
            shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        }))
    }

    @Test
    fun dartOpensTheScreensItAsksFor() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        fun opened() = Program.nextStarted(home)!!
        assertEquals(true, dart("goToLaporanTransaksiGagal"))
        assertTrue(opened().also { assertEquals(LaporanPenjualanActivity::class.java.name, it.component!!.className) }.getBooleanExtra("failedOnly", false))
        assertEquals("", dart("trackingOngkirGosend", "PJ/1/0007"))
        // The tracking screen receives a StatusPengiriman extra carrying the sale number.
        assertEquals("PJ/1/0007", (opened().extras!!.get("status_pengiriman") as StatusPengiriman).nopenjualan)
        assertEquals(true, dart("openUrl", "https://member.shop.example/bantuan"))
        assertEquals("https://member.shop.example/bantuan", opened().data.toString())

        val wa = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // An activity in the WhatsApp package with a view filter is registered so that an intent
        // aimed at it can resolve.
        shadowOf(Program.app.packageManager).addActivityIfNotPresent(wa)
        shadowOf(Program.app.packageManager).addIntentFilterForActivity(wa, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        assertEquals("", dart("shareTextToWaNumber", mapOf("phoneNumber" to "08123", "text" to "Struk PJ/1/0007")))
        // The number's leading 0 becomes 62 (08123 becomes 628123), and the text is URL-encoded,
        // with spaces as + and slashes as %2F.
        assertEquals("https://api.whatsapp.com/send?phone=628123&text=Struk+PJ%2F1%2F0007", opened().data.toString())

        assertEquals("", dart("requestPickup", """{"totalgosend":0}"""))
        // The pickup request shows RequestPickupDialogFragment under the tag dialog.
        Program.waitUntil { home.supportFragmentManager.findFragmentByTag("dialog") is RequestPickupDialogFragment }

        assertEquals(true, dart("logout"))
        assertEquals(LoginActivity::class.java.name, opened().component!!.className)
        // Logout opens LoginActivity, and Util.auth is then awaited until it becomes null.
        Program.waitUntil { Util.auth == null }
    }

    @Test
    fun theSyncIsToldToDartAndTheOutletsFollow() {
        Program.letWorkRun()
        Program.loginAsDemo(1)
        // Requests made before the home starts are skipped, so Shell.synced looks only at the sync
        // this start triggers.
        val since = Program.server.requests().size
        Program.start(FlutterMainActivity::class.java)
        Program.waitUntil(60_000) { Shell.synced(since) }
        // After the sync, Dart must have been sent onSynchronizationEvent with 2, along with the
        // outlet list.
        Program.waitUntil { sentToDart("onSynchronizationEvent") == 2 && sentToDart("setOutlet") != null }
        val outlets = JSONObject(sentToDart("setOutlet") as String)
        assertEquals("1", outlets.getString("selected_outlet"))
        val names = outlets.getJSONArray("outlet_list").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("NAMAOUTLET") } }
        assertEquals(setOf("Outlet Pusat", "Outlet Cabang"), names.toSet())

        // Dart asks for a sync: a queued sale is posted and its server number told to Dart
        val rekap = RekapEntity().apply { id = System.currentTimeMillis(); idKlien = Util.auth!!.idklien; idOutlet = "1"; idPengguna = "1"
            invoiceLocal = "INV-78"; tanggal = "2024-05-02"; status = RekapEntity.STATUS_SELESAI }
        // The cart line is tied to the sale through idRekap.
        val cart = Cart(1).apply { idRekap = rekap.id; idProduk = "101"; idProdukVarian = "1011"; jumlah = 1.0; hargaJualFinal = 18000.0 }
        io { AppDatabase.getInstance().rekapDao().insert(rekap); AppDatabase.getInstance().cartDao().insert(cart) }
        assertEquals("", dart("startSynchronization"))
        Program.waitUntil(60_000) { sentToDart("onPenjualanSent") != null }
        // Dart receives a list holding the server invoice number that was stored on the local sale
        // after it was posted.
        assertEquals(listOf(io { AppDatabase.getInstance().rekapDao().getRekapByInvoice("INV-78") }.invoiceServer), sentToDart("onPenjualanSent"))

        assertEquals(true, dart("setOutlet", "2"))
        // The outlet id arrives as a string and is stored as an int.
        assertEquals(2, Util.selectedOutletId)

        // Dart reloads the database: the local data is wiped and synced again
        val notifikasi = AppDatabase.getInstance().notifikasiDao()
        // A notification inserted now must be gone after the reload, showing the local tables were
        // wiped before the new sync.
        io { notifikasi.insert(NotifikasiEntity().apply { id = 13; title = "Lama" }) }
        val again = Program.server.requests().size
        assertEquals(true, dart("reloadDb"))
        Program.waitUntil(60_000) { io { notifikasi.getAllNotifikasi() }.isEmpty() && Shell.synced(again) }
    }

    @Test
    fun theSideMenusTabOpensItsPageInDart() {
        Program.loginAsDemo(1)
        // tabPosition "1" makes the home navigate Dart to /dashboardPage.
        Program.start(FlutterMainActivity::class.java, Intent().putExtra("tabPosition", "1"))
        Program.waitUntil { sentToDart("navigate") != null }
        assertEquals("/dashboardPage", JSONObject(sentToDart("navigate") as String).getString("route"))
    }

    @Test
    fun anOrdersDownPaymentIsTakenInDart() {
        Program.letWorkRun()
        Program.loginAsDemo(1)
        // Addon 1 is marked paid on the test server only for this test; finally unmarks it so
        // other tests see it unpaid.
        Program.server.markAddonPaid(1)
        try {
            // Purchases are synced before the home starts, so the paid addon is known when the
            // screens load.
            runBlocking { InAppPurchaseRepository(Program.app).sync() }
            val since = Program.server.requests().size
            Program.start(FlutterMainActivity::class.java)
            Program.waitUntil(60_000) { Shell.synced(since) }
            // the sales screen's "tambah DP" opens the orders; the one tapped goes to Dart's down-payment page
            val orders = Program.start(PesananPelangganActivity::class.java, Intent().putExtra("action_tambah_dp", true))
            val list = orders.supportFragmentManager.findFragmentById(R.id.fragment_daftar)!!.requireView()
            // The search-by choice at position 1 gets one waitUntil pass to take effect before the
            // query is typed.
            list.findViewById<Spinner>(R.id.spinnerCariBerdasarkan).setSelection(1)
            Program.waitUntil { true }
            list.findViewById<EditText>(R.id.editText).setText("Pesanan Kantor")
            list.findViewById<View>(R.id.btSearch).performClick()
            // Each try advances the main looper by 100 ms so the search results can render.
            Program.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "SO/1/20250305/1" in Program.texts(orders.window.decorView) }
            tap(orders.window.decorView, "SO/1/20250305/1")
            Program.waitUntil { orders.isFinishing }
            val page = JSONObject(sentToDart("navigate") as String)
            // Tapping the order finishes the orders screen and sends Dart the down-payment route
            // with the contract number, remove_current_route false and tambahdp true.
            assertEquals(listOf("/tambahDpPelanggan", "SO/1/20250305/1", false, true),
                listOf("route", "nokontrakpenjualan", "remove_current_route", "tambahdp").map(page::get))
        } finally {
            Program.server.markAddonUnpaid(1)
        }
    }

    @Test
    fun dartTurnsFullScreenOffAndTheAppRestarts() {
        Program.loginAsDemo(1)
        Program.start(FlutterMainActivity::class.java)
        // Full screen starts on; toggling it asks for confirmation in a dialog.
        assertEquals(true, dart("isFullScreen"))
        assertEquals(true, dart("toggleFullscreen"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Program.waitUntil { true }
        assertEquals(false, dart("isFullScreen"))
        // After confirming, full screen reads false and FlutterMainActivity is started again.
        assertEquals(FlutterMainActivity::class.java.name, shadowOf(Program.app).nextStartedActivity.component!!.className)
    }
}
