/*
 * Drives stock transfers between outlets under Robolectric: sending stock from the cart, receiving
 * an incoming transfer, the report with its detail and cancel, and behaviour after rotation and on
 * a tablet layout. Screens are driven through their views, and the activities they start are built
 * by hand from the recorded intent. The tests check the JSON bodies sent to the server, the
 * success screen's extras, the printed text, and list contents. One test posts transfers straight
 * to the server over OkHttp to set up a full page of incoming days.
 */
package id.dalvavik.android.keuangan

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.laporantransferproduk.LaporanTransferProdukActivity
import id.dalvavik.android.main.home.laporantransferproduk.detailtransfer.DetailLaporanTransferActivity
import id.dalvavik.android.main.home.laporantransferproduk.masuk.TransferMasukAdapter
import id.dalvavik.android.common.Util
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import id.dalvavik.android.main.home.transferproduk.PrintPreviewActivity
import id.dalvavik.android.main.home.transferproduk.TransferProdukActivity
import id.dalvavik.android.main.home.transferproduk.TransferSuksesActivity
import id.dalvavik.android.main.home.transferproduk.rekaptransferkeluar.RekapTransferKeluarActivity
import id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk.RekapTransferMasukActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stock transfers between outlets (AllFacilities 21 out, 7 in, 23 report), behind add-on 2. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class TransferProdukTest {

    /**
     * mode goes in as the intent extra; the tests below use 0 to send stock and 1 for the incoming
     * list. Products are synced before start so Teh Manis can be picked.
     */
    private fun open(mode: Int, paid: Boolean = true): TransferProdukActivity {
        if (paid) Keu.login(2) else Keu.login()
        Keu.syncProducts()
        return Program.start(TransferProdukActivity::class.java, Intent().putExtra("mode", mode))
    }

    /** Puts one Teh Manis in the cart from the product list and opens the cart. */
    private fun cartWithTea(a: TransferProdukActivity, recipient: Boolean): RekapTransferKeluarActivity {
        // Only children laid out at that moment are searched, so Teh Manis must be on the first
        // screen of the list.
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { Program.texts(list).contains("Teh Manis") }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Teh Manis" in Program.texts(it) }
            .findViewById<View>(R.id.layoutProduk).performClick()
        Keu.idle()
        if (recipient) {
            Keu.click(a.window.decorView, R.id.imageTambahPelanggan)
            val dialog = Keu.dialog()!!
            // The recipient spinner is ready once it holds more than one entry; position 1 is then
            // picked.
            Program.waitUntil { (dialog.findViewById<Spinner>(R.id.spinner).adapter?.count ?: 0) > 1 }
            dialog.findViewById<Spinner>(R.id.spinner).setSelection(1)
            dialog.findViewById<View>(R.id.buttonSave).performClick()
            Keu.idle()
        }
        // The text 1.0 is awaited as the sign the item reached the cart before the cart is opened.
        Program.waitUntil { Program.texts(a.window.decorView).contains("1.0") }
        Keu.click(a.window.decorView, R.id.frameCart)
        // The cart activity is built from the intent the screen started, as Robolectric only
        // records the start.
        return Robolectric.buildActivity(RekapTransferKeluarActivity::class.java, Program.nextStarted(a)).setup().get()
    }

    @Test
    fun sendsStockToAnotherOutletAndPrintsIt() {
        val a = open(0)
        val rekap = cartWithTea(a, recipient = true)
        Program.waitUntil { Program.texts(rekap.window.decorView).contains("Outlet Cabang") }
        Keu.click(rekap.window.decorView, R.id.cardView)

        val sent = Keu.waitSent("POST_TRANSFER_PRODUK").body.getAsJsonArray("senddata")[0].asJsonObject
        // The recipient picked in the dialog goes out as outlet id 2.
        assertEquals("2", sent["idoutletpenerima"].asString)
        // Teh Manis is sent as variant 1031 with quantity 1.0, from the single tap.
        assertEquals("1031" to 1.0, sent.getAsJsonArray("detilproduk")[0].asJsonObject.let { it["idproduk_var"].asString to it["jumlah"].asDouble })
        var done: Intent? = null
        // also keeps the started intent while the wait tests it.
        Program.waitUntil { Program.nextStarted(a)?.also { done = it } != null }
        assertEquals(TransferSuksesActivity::class.java.name, done!!.component!!.className)
        assertEquals("Outlet Cabang", done!!.getStringExtra("outlet_penerima"))
        val invoice = done!!.getStringExtra("invoice")!!
        assertTrue(invoice.startsWith("TK/001/"))

        // printed from the success screen on the outlet's printer, with the outlets the sync stores
        Program.syncNow()
        Keu.lanPrinter()
        val sukses = Program.start(TransferSuksesActivity::class.java, done!!)
        Keu.click(sukses.window.decorView, R.id.layoutPrintInvoice)
        val printed = Keu.printed(sukses, PrintPreviewActivity::class.java)
        // The printed text must hold the invoice, both outlets and the product.
        assertTrue(printed.toString(), printed.containsAll(listOf(invoice, "Outlet Pusat", "Outlet Cabang", "Teh Manis")))
    }

    @Test
    fun aTransferWithoutARecipientAsksForOne() {
        val a = open(0)
        val rekap = cartWithTea(a, recipient = false)
        Program.waitUntil { Program.texts(rekap.window.decorView).contains("Teh Manis") }
        Keu.click(rekap.window.decorView, R.id.cardView)
        Keu.idle()
        val dialog = Keu.alert() as AlertDialog
        // Without a recipient an alert asks for one, its positive button reads Pilih outlet, and
        // no stock check is sent.
        assertTrue(Keu.dialogTexts().toString(), Keu.dialogTexts().contains("Harap pilih outlet penerima"))
        assertEquals("Pilih outlet", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertNull(Keu.sent("CEK_STOK_MINUS"))
    }

    @Test
    fun acceptsStockSentToTheOutlet() {
        val a = open(1)
        val list = a.findViewById<RecyclerView>(R.id.rv_transfer_main)
        // The incoming transfer TK/002/1 is found through its item_tf_status text.
        Program.waitUntil { Keu.item(list, R.id.item_tf_status, "TK/002/1") != null }
        Keu.item(list, R.id.item_tf_status, "TK/002/1")!!.performClick()
        val rekap = Robolectric.buildActivity(RekapTransferMasukActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.click(rekap.window.decorView, R.id.cardView)
        Keu.confirm()

        val sent = Keu.waitSent("POST_TRANSFER_PRODUK").body.getAsJsonArray("senddata")[0].asJsonObject
        // An incoming receipt goes out with tipetransfer 0, the sender's number, outlet 2 as
        // sender and 1 as receiver.
        assertEquals(listOf("0", "TK/002/1", "2", "1"), listOf("tipetransfer", "notransferproduk_pengirim", "idoutletpengirim", "idoutletpenerima").map { sent[it].asString })
        var done: Intent? = null
        Program.waitUntil { Program.nextStarted(rekap)?.also { done = it } != null }
        assertEquals(TransferSuksesActivity::class.java.name, done!!.component!!.className)
        // The receipt gets a number of its own, starting TM/001/.
        assertTrue(done!!.getStringExtra("invoice")!!.startsWith("TM/001/"))
    }

    @Test
    fun reportShowsAndCancelsATransferNotYetReceived() {
        Keu.login(2)
        val a = Program.start(LaporanTransferProdukActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.rv_laporan)
        // scrollTo is used because the row may lie beyond the first screen of the report.
        Program.waitUntil { Keu.scrollTo(list, R.id.txt_kode_tf, "TK/001/90") != null }
        Keu.item(list, R.id.txt_kode_tf, "TK/001/90")!!.performClick()
        val detail = Robolectric.buildActivity(DetailLaporanTransferActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.idle()  // the detail is asked for half a second after the screen opens
        Program.waitUntil { Program.texts(detail.window.decorView).contains("Belum diterima") }
        // 2 x Kopi Susu Regular at its cost of 9,000
        assertEquals("18000", detail.findViewById<TextView>(R.id.total_semua).text.toString())
        // Cancel is picked from the more menu by its title, then confirmed.
        Keu.item(detail.findViewById(R.id.menu_item_more), R.id.textView_title, a.getString(R.string.batal))!!
            .findViewById<View>(R.id.imageButton).performClick()
        Keu.confirm()

        Keu.idle()
        val r = Keu.waitSent("BATAL_TRANSFER_PRODUK")
        // The cancel names the transfer and sends tipetransfer 1; the detail must then show Batal.
        assertEquals("TK/001/90" to "1", r.get("notransfer") to r.get("tipetransfer"))
        Keu.idle()
        Program.waitUntil { Program.texts(detail.window.decorView).contains("Batal") }
    }

    @Test
    fun afterARotationTheReportShowsOneList() {
        Keu.login(2)
        val c = Robolectric.buildActivity(LaporanTransferProdukActivity::class.java).setup()
        Program.waitUntil { Keu.scrollTo(c.get().findViewById(R.id.rv_laporan), R.id.txt_kode_tf, "TK/001/90") != null }
        c.recreate()
        Keu.idle()
        val frame = c.get().findViewById<android.view.ViewGroup>(R.id.frame)
        // After recreate, exactly one child of frame must be visible; two would mean lists drawn
        // over each other.
        assertEquals(1, (0 until frame.childCount).count { frame.getChildAt(it).visibility == View.VISIBLE })
    }

    @Test
    fun theDatePickerOutlivesARotation() {
        Keu.login(2)
        val c = Robolectric.buildActivity(LaporanTransferProdukActivity::class.java).setup()
        // Tapping the start date opens the picker, which must be restored under the tag
        // date-picker after recreate.
        c.get().findViewById<View>(R.id.value_dari).performClick()
        Keu.idle()
        c.recreate()
        Keu.idle()
        assertTrue(c.get().supportFragmentManager.findFragmentByTag("date-picker") != null)
    }

    @Test
    fun incomingDaysAPageRepeatsShowOnce() {
        // Logged in to outlet 2, the receiving side of the transfers posted below.
        Keu.login(2, outlet = 2)
        // setup: outlet 1 has sent outlet 2 a page (50) of transfers, each on a day of its own
        val client = OkHttpClient()
        // plusDays(i) gives 50 consecutive days, the first date plus 0 up to plus 49, one transfer
        // of one Cuci Gelas each.
        for (i in 0 until 50) {
            val transfer = JSONObject().put("idoutlet", "1").put("kodeoutlet", "001").put("idoutletpenerima", "2").put("idpengguna", "1")
                .put("tanggal", LocalDate.of(2024, 1, 1).plusDays(i.toLong()).toString() + " 08:00:00").put("grandtotal", 2000)
                .put("detilproduk", JSONArray().put(JSONObject().put("idproduk_var", "1041").put("jumlah", 1).put("nama", "Cuci Gelas")))
            // Built with the stored auth and the same action name the app uses to send a transfer.
            val body = Util.createJsonPostBody(Util.getAuth()!!, "POST_TRANSFER_PRODUK").put("senddata", JSONArray().put(transfer))
            // The call runs synchronously and its response is closed at once, since only the
            // stored transfers matter.
            client.newCall(Request.Builder().url(Program.server.baseUrl() + "/api_transferproduk_android.php")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val a = Program.start(LaporanTransferProdukActivity::class.java)
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menu_transfer_produk_masuk
        // the incoming tab's list (the outgoing tab's layout has one of the same id)
        val list = { a.supportFragmentManager.findFragmentByTag("2")!!.requireView().findViewById<RecyclerView>(R.id.rv_trf_produk) }
        // Waits for at least 50 rows, the full page, idling 100 each round.
        Program.waitUntil { Keu.idle(100); (list().adapter?.itemCount ?: 0) >= 50 }
        // the end of the list asks for the next page, which this server answers with the same days
        val asked = Program.server.requests().size
        // Scrolls to the last row each round until a report request appears after that mark.
        Program.waitUntil {
            list().scrollToPosition(list().adapter!!.itemCount - 1)
            Keu.idle(600)
            Program.server.requests().drop(asked).any { it.type == "GET_LAPORAN_TRANSFER_PRODUK" }
        }
        Keu.idle()
        val days = (list().adapter as TransferMasukAdapter).isiajaxList.mapNotNull { it.tanggal }
        // distinct equal to the list means no day appears twice once the second page is merged.
        assertEquals(days.distinct(), days)
    }

    /**
     * The large landscape configuration gives the tablet layout, where onMoreItemClick(11) called
     * twice must still end on transferMasukFragment.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun onATabletPickingIncomingTwiceStaysOnIt() {
        val a = open(0)
        a.onMoreItemClick(11)
        Keu.idle()
        a.onMoreItemClick(11)
        Keu.idle()
        assertEquals(R.id.transferMasukFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun withoutTheAddOnTheScreenSendsToThePurchase() {
        // Without add-on 2 the screen finishes and its next start is the purchase screen.
        val a = open(0, paid = false)
        Program.waitUntil { a.isFinishing }
        assertEquals(InAppPurchaseActivity::class.java.name, Program.nextStarted(a)!!.component!!.className)
    }
}
