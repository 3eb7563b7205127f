/*
 * Checks the purchase report on its two tabs, receipts (no pos extra) and supplier orders (pos
 * "1"), with cancelling, copying and filtering. Each test posts its own purchase through
 * Reports.post and uses the number it returns to find the row, open the detail and match the
 * request the fake server recorded. The detail helper checks which detail activity a row tap
 * starts and starts it itself from that intent. The copy tests open the report with
 * action_copy_transaksi and read the resulting draft back from Room, which needs the synced outlet
 * and product data.
 */
package id.dalvavik.android.laporan

import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail.LaporanPenerimaanDetailActivity
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail.LaporanPembelianDetailActivity
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekapEntity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

/** Purchase reports as goToFacility opens them: receipts (18, add-on 2) and supplier orders (19, add-on 1). */
@RunWith(RobolectricTestRunner::class)
class LaporanPembelianTest {

    /**
     * Runs after every test so the next one starts with nothing of this one's report left open.
     */
    @After
    fun close() = Reports.closeAll()

    /** A receipt (uiMode 1) or supplier order (2) of 5 x Kopi Susu Regular from PT Kopi Nusantara. */
    private fun purchase(uiMode: Int) = Reports.post("penerimaan produk", "3", "PT Kopi Nusantara", "1011" to 5.0,
        extra = JSONObject().put("uiMode", uiMode).put("namakontrak", "Stok uji"))

    /** The report at the tab the facility opens, then the detail a tap on the row opens. */
    private fun <T : android.app.Activity> detail(intent: Intent, no: String, cls: Class<T>): T {
        val a = Reports.start(LaporanPembelianActivity::class.java, intent)
        Reports.waitUntil { no in Reports.texts(a.window.decorView) }
        Reports.click(a.window.decorView, no)
        val next = Reports.started(a)
        // Asserting the class catches a tap that opened the wrong kind of detail before the test
        // goes on with it.
        assertEquals(cls.name, next.component!!.className)
        Reports.stop(a)
        return Reports.start(cls, next).also { d ->
            Reports.waitUntil { "Kopi Susu" in Reports.texts(d.window.decorView).joinToString() }
        }
    }

    private fun cancel(d: android.app.Activity, type: String, field: String, no: String) {
        Reports.menu(d.window.decorView, "Batal")
        Reports.confirm()
        // Done once the last request of the given type names this purchase in the given field,
        // e.g. BATAL_PENERIMAAN with nopenerimaanproduk.
        Reports.waitUntil { Program.server.lastRequest(type)?.get(field) == no }
    }

    @Test
    fun listsTheReceiptsAndCancelsOne() {
        Program.loginAsDemo(1)
        Reports.payAddon(2)
        val no = purchase(1)
        // An empty intent leaves the report on its receipts tab.
        cancel(detail(Intent(), no, LaporanPenerimaanDetailActivity::class.java), "BATAL_PENERIMAAN", "nopenerimaanproduk", no)
    }

    @Test
    fun listsTheSupplierOrdersAndCancelsOne() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        val no = purchase(2)
        // pos "1" (a String extra) opens the supplier-order tab, which needs add-on 1 rather than
        // 2.
        cancel(detail(Intent().putExtra("pos", "1"), no, LaporanPembelianDetailActivity::class.java), "BATAL_PESANANPEMBELIAN", "nopesananpembelian", no)
    }

    @Test
    fun aReceiptPickedForCopyingBecomesTheReceiptScreensDraft() {
        Program.loginAsDemo(1)
        Reports.payAddon(2)
        Program.syncNow() // the outlet, products and variants the copy reads from Room
        val no = purchase(1)
        // the receipt screen's "Copy penerimaan" opens the report to pick one
        val d = detail(Intent().putExtra("action_copy_transaksi", true), no, LaporanPenerimaanDetailActivity::class.java)
        // In copy mode the detail asks through a dialog; confirming it picks COPY.
        Reports.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        Reports.confirm() // COPY
        assertEquals(PenerimaanActivity::class.java.name, Reports.started(d).component!!.className)
        var draft: PenerimaanRekapEntity? = null
        // The draft is read on a separate thread and joined, so draft is set before the asserts
        // read it.
        thread { draft = AppDatabase.getInstance().penerimaanDao().getDraftPenerimaanRekap("1") }.join()
        val rekap = JSONObject(draft!!.jsonRekap)
        // The receipt's supplier lands in the draft as namapelanggan, and its single product keeps
        // variant 1011 and quantity 5.
        assertEquals("PT Kopi Nusantara", rekap.getString("namapelanggan"))
        val item = rekap.getJSONArray("dataproduk").getJSONObject(0)
        assertEquals("1011", item.getString("idproduk_var"))
        assertEquals(5.0, item.getDouble("jumlah"), 0.0)
        // Copying must leave the original receipt in force: no cancel request for it may go out.
        assertTrue(Program.server.requests().none { it.type == "BATAL_PENERIMAAN" && it.get("nopenerimaanproduk") == no })
    }

    @Test
    fun aCopiedReceiptKeepsBothInvoiceDiscounts() {
        Program.loginAsDemo(1)
        Reports.payAddon(2)
        Program.syncNow()
        // usediskonplusperinvoice 1 turns on the two stacked invoice discounts, here 10 and 5.
        val no = Reports.post("penerimaan produk", "3", "PT Kopi Nusantara", "1011" to 5.0, extra = JSONObject().put("uiMode", 1)
            .put("usediskonplusperinvoice", 1).put("diskonperinvoicediskonplus1", 10).put("diskonperinvoicediskonplus2", 5))
        detail(Intent().putExtra("action_copy_transaksi", true), no, LaporanPenerimaanDetailActivity::class.java)
        Reports.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        Reports.confirm() // COPY
        var rekap = JSONObject()
        // The draft is written asynchronously, so it is read again until the copied supplier
        // shows.
        Reports.waitUntil {
            thread { AppDatabase.getInstance().penerimaanDao().getDraftPenerimaanRekap("1")?.let { rekap = JSONObject(it.jsonRekap) } }.join()
            rekap.optString("namapelanggan") == "PT Kopi Nusantara"
        }
        // Both discount values must reach the draft unchanged: 10 and 5, not just the first.
        assertEquals(10.0, rekap.getDouble("diskonperinvoicediskonplus1"), 0.0)
        assertEquals(5.0, rekap.getDouble("diskonperinvoicediskonplus2"), 0.0)
    }

    /** The report's filter (tag as it shows it) set to status Batal: the active purchase leaves the list. */
    private fun filterCancelled(intent: Intent, tag: String, no: String, type: String) {
        val a = Reports.start(LaporanPembelianActivity::class.java, intent)
        Reports.waitUntil { no in Reports.texts(a.window.decorView) }
        // Opening the filter sheet for whichever tab the intent selected; the tag tells which
        // sheet.
        a.findViewById<android.view.View>(R.id.imageFilter).performClick()
        Reports.waitUntil { (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        val filter = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        Reports.waitUntil { true } // the sheet first shows the filter in force
        // The status criterion counts only while this box is ticked.
        filter.dialog!!.findViewById<CheckBox>(R.id.radio_search_status).isChecked = true
        filter.dialog!!.findViewById<Spinner>(R.id.spinnerSearchBy3).setSelection(0) // Batal
        Reports.waitUntil { true }
        // Dismissing the sheet applies the filter and reloads the list.
        filter.dismiss()
        // Spinner position 0 is sent as statuskeaktifan "0"; the new purchase is active, so its
        // row must leave the list.
        Reports.waitUntil { Program.server.lastRequest(type)?.get("statuskeaktifan") == "0" && no !in Reports.texts(a.window.decorView) }
        // A ticked status box is sent as usestatuskeaktifan "1".
        assertEquals("1", Program.server.lastRequest(type).get("usestatuskeaktifan"))
    }

    @Test
    fun anUntickedDateRangeNoLongerNarrowsTheSupplierOrders() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        val a = Reports.start(LaporanPembelianActivity::class.java, Intent().putExtra("pos", "1"))
        a.findViewById<android.view.View>(R.id.imageFilter).performClick()
        Reports.waitUntil { (a.supportFragmentManager.findFragmentByTag("dialogPesanan") as DialogFragment?)?.dialog?.isShowing == true }
        val filter = a.supportFragmentManager.findFragmentByTag("dialogPesanan") as DialogFragment
        Reports.waitUntil { true } // the sheet first shows the filter in force
        // The date range is ticked and both ends are set through the date picker before it is
        // unticked again, so the picked dates exist but must not count.
        val date = filter.dialog!!.findViewById<CheckBox>(R.id.radio_tanggal)
        date.isChecked = true
        for (id in listOf(R.id.tvFrom, R.id.tvTo)) {
            filter.dialog!!.findViewById<android.view.View>(id).performClick()
            (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply { updateDate(2024, 0, 15) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Lets the picked date reach the sheet before the next end is opened.
            Reports.waitUntil { true }
        }
        date.isChecked = false
        // Here the status is chosen before its box is ticked, the reverse of filterCancelled.
        filter.dialog!!.findViewById<Spinner>(R.id.spinnerSearchBy3).setSelection(0) // Batal
        filter.dialog!!.findViewById<CheckBox>(R.id.radio_search_status).isChecked = true
        filter.dismiss()
        // A request with statuskeaktifan "0" shows the new filter was applied before its date is
        // checked.
        Reports.waitUntil { Program.server.lastRequest("GET_LAPORAN_PESANANPEMBELIAN")?.get("statuskeaktifan") == "0" }
        // With the box unticked the request carries tanggalawal 2018-01-01, not the picked date.
        assertEquals("2018-01-01", Program.server.lastRequest("GET_LAPORAN_PESANANPEMBELIAN").get("tanggalawal"))
    }

    @Test
    fun theStatusFiltersFindOnlyCancelledReceiptsAndOrders() {
        Program.loginAsDemo(1)
        Program.server.markAddonPaid(2) // learnt with add-on 1
        Reports.payAddon(1)
        filterCancelled(Intent(), "dialogPenerimaan", purchase(1), "GET_LAPORAN_PENERIMAAN")
        // Closing the receipts report first lets the second run start a fresh report on the other
        // tab.
        Reports.closeAll()
        filterCancelled(Intent().putExtra("pos", "1"), "dialogPesanan", purchase(2), "GET_LAPORAN_PESANANPEMBELIAN")
    }
}
