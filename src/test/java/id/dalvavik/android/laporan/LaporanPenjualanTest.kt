/*
 * Robolectric tests cover the sales report list and its detail screen. Sales are posted through
 * the Reports helpers, and the requests the app sends are read back from Program.server.
 * openDetail goes from report to tap to the started intent, stops the report, then starts the
 * detail from that intent. The tests cover printing through the preview to a LAN printer, an
 * unsent local sale, a cashier's limits, cancelling failed and posted sales, and the status
 * filter.
 */
package id.dalvavik.android.laporan

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.Shell
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.LaporanPenjualanDetailActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.PrintPreviewFragment
import id.dalvavik.android.main.home.laporantransferproduk.ThreadExecutor
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LaporanPenjualanTest {

    /**
     * Reports.closeAll runs after every test, whether it passed or failed.
     */
    @After
    fun close() = Reports.closeAll()

    /** The sales screen's "Copy penjualan" opens the report (the one mode that lists sales). */
    private fun report(shown: String): LaporanPenjualanActivity =
        Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("action_copy_transaksi", true)).also { a ->
            Reports.waitUntil { shown in Reports.texts(a.window.decorView) }
        }

    /** A tap on the sale opens its detail with the row as `detil`. */
    private fun openDetail(no: String): LaporanPenjualanDetailActivity {
        // report waits until the sale's number is on screen, so the tap below finds it.
        val a = report(no)
        Reports.click(a.window.decorView, no)
        val next = Reports.started(a)
        Reports.stop(a)
        // Checking the started class first means the detail is never built from some other intent.
        assertEquals(LaporanPenjualanDetailActivity::class.java.name, next.component!!.className)
        return Reports.start(LaporanPenjualanDetailActivity::class.java, next).also { d ->
            Reports.waitUntil { "Andi Wijaya" in Reports.texts(d.window.decorView) }
        }
    }

    @Test
    fun listsThePostedSalesAndShowsOne() {
        Program.loginAsDemo(1)
        // Two of product "1011" are sold, which the detail must show as "x2".
        val no = Reports.sale("1011" to 2.0)
        val shown = Reports.texts(openDetail(no).window.decorView)
        // The text itself is the failure message, so a failing run names what is missing.
        for (t in listOf("Andi Wijaya", "Budi Pemilik", "Sukses", "Kopi Susu", "x2", "Tunai")) assertTrue(t, t in shown)
    }

    @Test
    fun aSaleNotYetSentShowsBesideTheServersSales() {
        Program.loginAsDemo(1)
        val rekap = RekapEntity().apply {
            // The sale exists only in the local table, marked finished but not sent.
            idKlien = Util.auth!!.idklien; idOutlet = "1"; invoiceLocal = "INV-88"; status = RekapEntity.STATUS_SELESAI
        }
        Shell.io { AppDatabase.getInstance().rekapDao().insert(rekap) }
        Reports.sale("1011" to 1.0)
        val a = Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("action_copy_transaksi", true))
        Reports.waitUntil { Reports.texts(a.window.decorView).any { it.startsWith("ID Trx") } } // the server has answered
        val shown = Reports.texts(a.window.decorView)
        // The local sale appears with its local invoice number beside the server's sales.
        assertTrue(shown.toString(), "ID Trx INV-88" in shown)
    }

    @Test
    fun printsTheSaleThroughThePreviewOnTheSavedPrinter() {
        Program.loginAsDemo(1)
        // received is kept and called after printing to get the bytes the printer got.
        val received = Reports.lanPrinter()
        val no = Reports.sale("1011" to 1.0)
        val d = openDetail(no)
        d.findViewById<android.view.View>(R.id.btnPrint).performClick()
        Reports.waitUntil { d.supportFragmentManager.fragments.any { it is PrintPreviewFragment } }
        // The preview is a dialog fragment; its window's views are read, not the activity's.
        val preview = d.supportFragmentManager.fragments.first { it is PrintPreviewFragment } as PrintPreviewFragment
        // the sheet closes itself a second after printing: its view keeps the texts
        val sheet = preview.dialog!!.window!!.decorView
        Reports.waitUntil { no in Reports.texts(sheet) }
        assertTrue("Kopi Susu" in Reports.texts(sheet))
        val bytes = received()
        assertTrue(bytes, bytes.contains("1d 76 30 00")) // the preview as a raster image
        assertTrue(bytes, bytes.endsWith("1d 56 42 00")) // then the cut
    }

    @Test
    fun theReturnedLineShowsPriceTimesQuantityInThePreview() {
        Program.loginAsDemo(1)
        val received = Reports.lanPrinter()
        val no = Reports.sale("1011" to 2.0)
        // A return of one unit points at the sale through nopenjualan_retur; retur holds the
        // return's own number.
        val retur = Reports.post("kasir", "2", "Andi Wijaya", "1011" to -1.0, extra = JSONObject().put("nopenjualan_retur", no))
        val d = openDetail(no)
        d.findViewById<android.view.View>(R.id.btnPrint).performClick()
        Reports.waitUntil { d.supportFragmentManager.fragments.any { it is PrintPreviewFragment } }
        val sheet = (d.supportFragmentManager.fragments.first { it is PrintPreviewFragment } as PrintPreviewFragment).dialog!!.window!!.decorView
        Reports.waitUntil { retur in Reports.texts(sheet) }
        val row = Reports.texts(sheet.findViewById(R.id.layoutRetur))
        assertTrue(row.toString(), 18000.0.toRupiahString() in row && retur !in row) // 1 x 18,000, not the return's number
        received()
    }

    @Test
    fun closingThePreviewBeforeItHasLoadedDoesNotCrash() {
        Program.loginAsDemo(1)
        // The printer row is inserted on another thread and joined, so it exists before the detail
        // opens.
        thread {
            AppDatabase.getInstance().printerDao().insert(PrinterEntity().apply {
                id = System.currentTimeMillis(); aktif = true; name = "LAN Printer"; typePrinting = PrinterEntity.TYPE_PRINTING_KASIR
                ipAddress = "127.0.0.1"; typeConnection = PrinterEntity.TYPE_CONNECTION_LAN
            })
        }.join()
        val d = openDetail(Reports.sale("1011" to 1.0))
        // the outlet and its logo still loading (the reports' one background thread busy)
        var worker: Thread? = null
        val loading = CountDownLatch(1)
        // The latch holds the reports' worker busy, so the preview's loading cannot run until
        // released.
        ThreadExecutor.getInstance().execute { worker = Thread.currentThread(); loading.await() }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        try {
            d.findViewById<android.view.View>(R.id.btnPrint).performClick()
            Reports.waitUntil { d.supportFragmentManager.fragments.any { it is PrintPreviewFragment } }
            (d.supportFragmentManager.fragments.first { it is PrintPreviewFragment } as PrintPreviewFragment).dismiss()
            Reports.waitUntil { d.supportFragmentManager.fragments.none { it is PrintPreviewFragment } }
            // The handler is set only after the preview is gone, so it catches what the held load
            // throws when it finishes late.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e } // what ends the app's process
        } finally {
            // Releasing the latch lets the held load run against the dismissed preview.
            loading.countDown()
            val done = CountDownLatch(1)
            ThreadExecutor.getInstance().execute { done.countDown() }
            // A marker task queued behind it proves the load has finished before the handler is
            // restored.
            done.await()
            worker!!.join(200) // a thread that threw ends once its handler has run
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        Reports.waitUntil { true }
        // Any throwable from the late load would land in crashes and fail this check.
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun fromTheHomeTheReportTellsThatItGoes() {
        Program.loginAsDemo(1)
        // as goToFacility(11) opens it
        val a = Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("pos", 0).putExtra("fromIntent", true))
        Reports.waitUntil { "Fitur ini akan dihapus" in Reports.texts(a.window.decorView) }
    }

    @Test
    fun aCashierWithoutBatalTransaksiMayNotCancel() {
        Reports.loginKasir()
        val no = Reports.sale("1021" to 1.0)
        // "Batalkan" is tapped as a cashier without the cancel right.
        Reports.click(openDetail(no).window.decorView, "Batalkan")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Anda tidak memiliki hak akses untuk membatalkan transaksi", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The refusal must come before any request: no BATAL_PENJUALAN may carry this sale's
        // number.
        assertTrue(Program.server.requests().none { it.type == "BATAL_PENJUALAN" && it.get("nopenjualan") == no })
    }

    @Test
    fun aCashierWhoMayNotSeeAllUsersSearchesByCashierOnlyForThemself() {
        Reports.loginKasir()
        val a = report(Reports.sale("1021" to 1.0))
        a.findViewById<android.view.View>(R.id.ic_filter_white).performClick()
        // The filter sheet is shown asynchronously, so the test waits until its dialog is showing.
        Reports.waitUntil { (a.supportFragmentManager.findFragmentByTag("dialogPenjualan") as DialogFragment?)?.dialog?.isShowing == true }
        val filter = a.supportFragmentManager.findFragmentByTag("dialogPenjualan") as DialogFragment
        Reports.waitUntil { true } // the sheet first shows the filter in force
        filter.dialog!!.findViewById<Spinner>(R.id.spinnerSearchBy1).setSelection(1) // Kasir
        // Ticking this box makes the search-by choice part of the filter applied on dismiss.
        filter.dialog!!.findViewById<CheckBox>(R.id.radio_search_by).isChecked = true
        filter.dismiss()
        Reports.waitUntil { Program.server.lastRequest("GET_LAPORAN_PENJUALAN")?.get("tipecariberdasarkan") == "2" }
        val sent = Program.server.lastRequest("GET_LAPORAN_PENJUALAN")
        // A cashier limited this way searches with useidkasir "1" and their own user id, whatever
        // was typed.
        assertEquals("1", sent.get("useidkasir"))
        assertEquals(Util.auth!!.idpengguna, sent.get("search"))
    }

    @Test
    fun yesterdaysFailedSaleIsFoundAndCancelled() {
        Program.loginAsDemo(1)
        Program.server.markSaleFailed(Reports.sale("1011" to 1.0), -1)
        // as goToFacility(11) opens the report
        Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("pos", 0).putExtra("fromIntent", true))
        // A failed sale makes the report open with a warning dialog.
        Reports.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text
        assertTrue(message.toString(), "transaksi penjualan gagal" in message)
        Reports.confirm() // BATALKAN TRANSAKSI
        // The toast's count, 1, matches the one sale marked failed.
        Reports.waitUntil { ShadowToast.getTextOfLatestToast() == "1 transaksi gagal dibatalkan" }
    }

    @Test
    fun theOwnerCancelsAndTheStatusFilterFindsTheCancelledSale() {
        Program.loginAsDemo(1)
        // kept stays active, so the report still has a row to wait for after the cancellation.
        val kept = Reports.sale("1031" to 1.0)
        val no = Reports.sale("1011" to 1.0)
        val d = openDetail(no)
        Reports.click(d.window.decorView, "Batalkan")
        Reports.confirm()
        Reports.waitUntil { d.isFinishing }
        assertEquals(no, Program.server.lastRequest("BATAL_PENJUALAN").get("nopenjualan"))
        assertEquals(Activity.RESULT_OK, shadowOf(d).resultCode)
        // The detail returns type 2 in its result once the cancellation has gone through.
        assertEquals(2, shadowOf(d).resultIntent.getIntExtra("type", 0))

        val a = report(kept)
        // By default the report lists no cancelled sale.
        assertFalse(no in Reports.texts(a.window.decorView))
        a.findViewById<android.view.View>(R.id.ic_filter_white).performClick()
        Reports.waitUntil { (a.supportFragmentManager.findFragmentByTag("dialogPenjualan") as DialogFragment?)?.dialog?.isShowing == true }
        val filter = a.supportFragmentManager.findFragmentByTag("dialogPenjualan") as DialogFragment
        filter.dialog!!.findViewById<CheckBox>(R.id.radio_search_status).isChecked = true
        filter.dialog!!.findViewById<Spinner>(R.id.spinnerSearchBy3).setSelection(0) // Batal
        filter.dismiss()
        // a cancelled sale shows "Batal" where its number stood, and adds nothing to the day's total
        Reports.waitUntil { "Batal" in Reports.texts(a.window.decorView) }
        // The status filter "Batal" is sent as statuskeaktifan "0".
        assertEquals("0", Program.server.lastRequest("GET_LAPORAN_PENJUALAN").get("statuskeaktifan"))
        val shown = Reports.texts(a.window.decorView)
        assertFalse(kept in shown)
        // The text after "Hari Ini" is the day's total; with only the cancelled sale listed, it
        // reads "0".
        assertEquals("0", shown[shown.indexOf("Hari Ini") + 1])
    }
}
