/*
 * Drives the sales report's online-order tab against the fake Program.server and checks what each
 * action sends. Every test logs in as demo outlet 1, pays add-on 4 and starts
 * LaporanPenjualanActivity with pos 2 and fromIntent. The detail helper taps an order row, reads
 * back the intent that tap started, stops the report and starts LaporanOnlineDetailActivity itself
 * from that intent. The tests treat ON/1/20250307/1 as already paid and /2 and /3 as new orders.
 */
package id.dalvavik.android.laporan

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail.LaporanOnlineDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Online-store orders (add-on 4), as goToFacility(14) opens their report: payment check, cancel, filter. */
@RunWith(RobolectricTestRunner::class)
class LaporanOnlineTest {

    /**
     * Runs after every test, so nothing a test opened is still around when the next one starts.
     */
    @After
    fun close() = Reports.closeAll()

    /** The order's detail, opened by a tap on its row in the report. */
    private fun detail(no: String): LaporanOnlineDetailActivity {
        Program.loginAsDemo(1)
        Reports.payAddon(4)
        // A row can only be tapped once its order number is among the view's texts, so the
        // report's load is awaited first.
        val a = Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("pos", 2).putExtra("fromIntent", true))
        Reports.waitUntil { no in Reports.texts(a.window.decorView) }
        Reports.click(a.window.decorView, no)
        // Robolectric only records a started intent without launching it, so the intent is taken
        // here and the report stopped before the detail starts.
        val next = Reports.started(a)
        Reports.stop(a)
        // "Kopi Susu" is the item these orders carry; its appearance shows the detail has loaded.
        return Reports.start(LaporanOnlineDetailActivity::class.java, next).also { d ->
            Reports.waitUntil { "Kopi Susu" in Reports.texts(d.window.decorView).joinToString() }
        }
    }

    /**
     * Validation needs both the overflow item and its confirmation; either step alone sends
     * nothing.
     */
    private fun validate(d: LaporanOnlineDetailActivity) {
        Reports.menu(d.window.decorView, "Validasi pembayaran")
        Reports.confirm()
    }

    @Test
    fun listsTheStoreOrdersAndValidatesANewOnesPayment() {
        val d = detail("ON/1/20250307/2")
        assertTrue(Reports.texts(d.window.decorView).joinToString().contains("Andi Wijaya"))
        validate(d)
        // The request goes out asynchronously, so it is awaited; the first listpenjualan entry
        // must carry this order's number.
        Reports.waitUntil { Program.server.lastRequest("KONFIRMASI_APSONLINE") != null }
        assertEquals("ON/1/20250307/2", Program.server.lastRequest("KONFIRMASI_APSONLINE").body
            .getAsJsonArray("listpenjualan")[0].asJsonObject["nopenjualan"].asString)
    }

    @Test
    fun aPaidOrderIsNotValidatedAgain() {
        validate(detail("ON/1/20250307/1"))
        // For a paid order the app first asks CEK_TRANSAKSI_APSONLINE about it, then shows a
        // dialog containing "sudah lunas" instead of confirming.
        Reports.waitUntil { Program.server.requests().any { it.type == "CEK_TRANSAKSI_APSONLINE" && "ON/1/20250307/1" in it.body.toString() } }
        Reports.waitUntil { ShadowDialog.getLatestDialog() != null && "sudah lunas" in Reports.texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString() }
        assertTrue(Program.server.requests().none { it.type == "KONFIRMASI_APSONLINE" && "ON/1/20250307/1" in it.body.toString() })
    }

    @Test
    fun cancellingANewOrderSendsTheNoteWrittenForIt() {
        val d = detail("ON/1/20250307/3")
        // Cancelling asks for a reason: the confirmation starts CatatanActivity to write it.
        Reports.menu(d.window.decorView, "Batal")
        Reports.confirm()
        val pick = Reports.started(d)
        assertEquals(CatatanActivity::class.java.name, pick.component!!.className)
        val note = Reports.start(CatatanActivity::class.java, pick)
        note.findViewById<EditText>(R.id.editTextCatatanBaru).setText("Stok habis")
        // The back image ends the note screen and sets its result; that result is handed to the
        // detail by hand, as Robolectric does not deliver it.
        note.findViewById<android.view.View>(R.id.imageViewBack).performClick()
        shadowOf(d).receiveResult(pick, shadowOf(note).resultCode, shadowOf(note).resultIntent)
        Reports.waitUntil { Program.server.lastRequest("BATAL_APSONLINE") != null }
        // The cancel request must carry both the order number and the note typed above as
        // catatanpembatalan.
        val sent = Program.server.lastRequest("BATAL_APSONLINE").body.getAsJsonArray("listpenjualan")[0].asJsonObject
        assertEquals("ON/1/20250307/3", sent["nopenjualan"].asString)
        assertEquals("Stok habis", sent["catatanpembatalan"].asString)
    }

    @Test
    fun theReportOpensAgainAfterAnOrderWasTapped() {
        Program.loginAsDemo(1)
        Reports.payAddon(4)
        val intent = Intent().putExtra("pos", 2).putExtra("fromIntent", true)
        val a = Reports.start(LaporanPenjualanActivity::class.java, intent)
        Reports.waitUntil { "ON/1/20250307/2" in Reports.texts(a.window.decorView) }
        Reports.click(a.window.decorView, "ON/1/20250307/2")
        Reports.started(a)
        // Back on the report after a row tap must finish it, and the same intent must then open it
        // again and load the orders.
        a.onBackPressed()
        assertTrue(a.isFinishing)
        val again = Reports.start(LaporanPenjualanActivity::class.java, intent)
        // the camera-permission dialog, answered while the orders load
        Reports.interrupt(again) { "Memuat laporan pesanan online..." in Reports.texts(again.window.decorView) }
        Reports.waitUntil { "ON/1/20250307/2" in Reports.texts(again.window.decorView) }
    }

    @Test
    fun theStatusFilterListsOnlyThePaidOrders() {
        Program.loginAsDemo(1)
        Reports.payAddon(4)
        val a = Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("pos", 2).putExtra("fromIntent", true))
        Reports.waitUntil { "ON/1/20250307/3" in Reports.texts(a.window.decorView) }
        a.findViewById<android.view.View>(R.id.ic_filter_white).performClick()
        // The filter sheet is a DialogFragment tagged "dialogOnline"; its dialog is only read once
        // it shows.
        Reports.waitUntil { (a.supportFragmentManager.findFragmentByTag("dialogOnline") as DialogFragment?)?.dialog?.isShowing == true }
        val filter = a.supportFragmentManager.findFragmentByTag("dialogOnline") as DialogFragment
        Reports.waitUntil { true } // the sheet first shows the filter in force
        // The status criterion applies only while this box is ticked.
        filter.dialog!!.findViewById<CheckBox>(R.id.radio_search_status).isChecked = true
        filter.dialog!!.findViewById<Spinner>(R.id.spinnerSearchBy3).setSelection(2) // Lunas
        Reports.waitUntil { true }
        // Dismissing the sheet is what applies the filter and reloads the list.
        filter.dismiss()
        Reports.waitUntil { "ON/1/20250307/1" in Reports.texts(a.window.decorView) }
        // Order /3 is new, so with status Lunas it must drop out of the list.
        assertTrue("ON/1/20250307/3" !in Reports.texts(a.window.decorView))
        // Spinner position 2 is sent as caristatuskeaktifan "2".
        assertEquals("2", Program.server.lastRequest("GET_LAPORANAPSONLINE").get("caristatuskeaktifan"))
    }
}
