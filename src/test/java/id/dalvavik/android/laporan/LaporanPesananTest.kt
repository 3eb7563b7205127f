/*
 * Robolectric tests of the customer-order report tab and an order's detail screen. order() posts a
 * kontrak penjualan rekap with an optional cash down payment, report() opens the tab as the home
 * entry does, and detail() opens one order by its contract number. cancel() chooses Batal,
 * confirms it and waits for CEK_AUTOCLOSE. The answer to that check decides whether BATAL_PESANAN
 * goes out at once with autoclose 0, or only after a second confirmation with autoclose 1. Most
 * tests first mark add-on 1 paid so the tab works; the filter tests check that the sheet tagged
 * dialogPesanan keeps its state and what it sends.
 */
package id.dalvavik.android.laporan

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.CheckBox
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.LaporanPesananDetailActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.PrintLapPesananFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URLDecoder

/** The customer-order report tab (add-on 1) as goToFacility(12) opens it, its filter, and an order's detail: close, cancel, share, print. */
@RunWith(RobolectricTestRunner::class)
class LaporanPesananTest {

    @After
    fun close() = Reports.closeAll()

    /**
     * Two of variant 1011, 36,000 in all. A positive down payment becomes one Tunai payment line
     * and totalpembayaran; zero gives an empty payment list. Either way these extras replace the
     * full-amount payment that post() would add.
     */
    private fun order(name: String, downPayment: Double): String = Reports.post("kontrak penjualan", "2", "Andi Wijaya",
        "1011" to 2.0, extra = JSONObject().put("namakontrak", name).put("totalpembayaran", downPayment)
            .put("pembayaran", JSONArray(if (downPayment > 0) listOf(JSONObject().put("nopembayaran", 1)
                .put("idtipepembayaran", 1).put("namatipepembayaran", "Tunai").put("jumlah", downPayment)) else listOf())))

    /**
     * pos 1 with fromIntent opens the order tab directly, as the home entry does.
     */
    private fun report(): LaporanPenjualanActivity =
        Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("pos", 1).putExtra("fromIntent", true))

    /** The detail as a row of the report opens it. */
    private fun detail(no: String): LaporanPesananDetailActivity =
        Reports.start(LaporanPesananDetailActivity::class.java, Intent().putExtra("nomorKontrak", no)).also { d ->
            Reports.waitUntil { "Kopi Susu" in Reports.texts(d.window.decorView).joinToString() }
        }

    /** Batal in the detail's menu, confirmed; the answer to the down-payment check decides the rest. */
    private fun cancel(d: LaporanPesananDetailActivity) {
        // Batal sits in the detail's bottom menu, whose entries take taps only on their icon.
        Reports.menu(d.window.decorView, "Batal")
        Reports.confirm()
        // The wait ends once the down-payment check naming this contract has been sent; each
        // caller handles what follows.
        Reports.waitUntil { Program.server.lastRequest("CEK_AUTOCLOSE")?.body.toString().contains(d.intent.getStringExtra("nomorKontrak")!!) }
    }

    /**
     * Waits for a BATAL_PESANAN naming the order, then returns the first listnokontrak entry of
     * the last such request, so callers can read its autoclose flag.
     */
    private fun cancelled(no: String) = Reports.waitUntil { Program.server.requests().any { it.type == "BATAL_PESANAN" && no in it.body.toString() } }
        .let { Program.server.requests().last { it.type == "BATAL_PESANAN" && no in it.body.toString() }.body.getAsJsonArray("listnokontrak")[0].asJsonObject }

    @Test
    fun listsTheOrdersAndCancelsOneWithoutDownPayment() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        // With no down payment the check finds nothing paid, so the cancel goes straight out.
        val no = order("Rapat Senin", 0.0)
        val a = report()
        // Rows show the contract name. Joining the texts lets the check match within a longer
        // text.
        Reports.waitUntil { "Rapat Senin" in Reports.texts(a.window.decorView).joinToString() }
        val d = detail(no)
        // The detail's values carry a ": " prefix, so the exact texts include it.
        assertTrue(Reports.texts(d.window.decorView).containsAll(listOf(": $no", ": Sukses", ": Andi Wijaya")))
        cancel(d)
        assertEquals(0, cancelled(no)["autoclose"].asInt)
    }

    @Test
    fun sharingAnOrderMailsItAndOpensWhatsAppAtTheCustomersNumber() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        // WhatsApp installed: the app looks it up by its package alone
        shadowOf(Program.app.packageManager).addResolveInfoForIntent(Intent().setPackage("com.whatsapp"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "com.whatsapp.Main" } })
        val no = order("Pesanan dibagi", 0.0)
        val d = detail(no)
        Reports.menu(d.window.decorView, "Share invoice")
        // Share invoice first sends SHARE_INVOICE with the contract number, then starts the chat
        // intent.
        Reports.waitUntil { Program.server.lastRequest("SHARE_INVOICE")?.get("nomorkontrak") == no }
        var chat: Intent? = null // no component: Reports.started would skip it
        // Drains started intents until one targets the chat package. That intent has a package and
        // data but no component, which is why started() cannot be used.
        Reports.waitUntil { generateSequence { Program.nextStarted(d) }.firstOrNull { it.`package` == "com.whatsapp" }?.also { chat = it } != null }
        val link = chat!!.dataString!!
        // The link opens a chat at the customer's number, with the message in the text parameter.
        assertTrue(link, link.startsWith("https://api.whatsapp.com/send?phone=+6281300000002&text="))
        // Once URL-decoded, the message holds the contract number between asterisks.
        assertTrue(URLDecoder.decode(link, "UTF-8").contains("*$no*"))
    }

    @Test
    fun printsAnOrderThroughItsPreview() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        // The listener and saved printer are ready before the order is posted, as in the sales
        // print test.
        val received = Reports.lanPrinter()
        val no = order("Pesanan dicetak", 0.0)
        val d = detail(no)
        // Print invoice opens PrintLapPesananFragment, which prints from its preview.
        Reports.menu(d.window.decorView, "Print invoice")
        Reports.waitUntil { d.supportFragmentManager.fragments.any { it is PrintLapPesananFragment } }
        val preview = d.supportFragmentManager.fragments.first { it is PrintLapPesananFragment } as PrintLapPesananFragment
        Reports.waitUntil { no in Reports.texts(preview.dialog!!.window!!.decorView) }
        val bytes = received()
        // The same two byte checks as the sales print: the preview as an image, then the cut.
        assertTrue(bytes, bytes.contains("1d 76 30 00"))
        assertTrue(bytes, bytes.endsWith("1d 56 42 00"))
    }

    @Test
    fun anOrderWithADownPaymentIsClosedRatherThanCancelled() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        // A 20,000 down payment means the check finds that money was already taken.
        val no = order("Pesanan DP", 20000.0)
        cancel(detail(no))
        // A second alert offers to close the order instead. Requiring a showing AlertDialog skips
        // past the confirmation already answered.
        Reports.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is AlertDialog }
        Reports.confirm() // TUTUP PESANAN
        // autoclose 1 is what a close rather than a cancel sends.
        assertEquals(1, cancelled(no)["autoclose"].asInt)
    }

    @Test
    fun aCashierWithoutKontrakPenjualanSeesTheBlocker() {
        // The cashier lacks the kontrak penjualan right.
        Reports.loginKasir()
        val a = report()
        // fragment1 is the order tab's fragment; requireView throws if it has no view yet.
        val tab = a.supportFragmentManager.findFragmentByTag("fragment1")!!.requireView()
        Reports.waitUntil { tab.findViewById<android.view.View>(R.id.blockerView).visibility == android.view.View.VISIBLE }
        // The tab's content is hidden while the blocker shows.
        assertEquals(android.view.View.GONE, tab.findViewById<android.view.View>(R.id.konten_main).visibility)
    }

    /** The tab's filter sheet, open and showing the filter in force. */
    private fun openFilter(a: LaporanPenjualanActivity): android.app.Dialog {
        // The same icon as on the sales tab, but this tab's sheet is tagged dialogPesanan.
        a.findViewById<android.view.View>(R.id.ic_filter_white).performClick()
        Reports.waitUntil { (a.supportFragmentManager.findFragmentByTag("dialogPesanan") as DialogFragment?)?.dialog?.isShowing == true }
        // One more idle pass, so the sheet has put the filter in force onto its controls before
        // they are read or changed.
        Reports.waitUntil { true }
        return (a.supportFragmentManager.findFragmentByTag("dialogPesanan") as DialogFragment).dialog!!
    }

    @Test
    fun theStatusFilterKeepsTheChosenStatus() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        val a = report()
        var filter = openFilter(a)
        filter.findViewById<CheckBox>(R.id.radio_search_status).isChecked = true
        // In this sheet Batal is position 2, not 0 as in the sales filter.
        filter.findViewById<Spinner>(R.id.spinnerSearchBy3).setSelection(2) // Batal
        // Idles once so the spinner's selection is taken up before the sheet is dismissed.
        Reports.waitUntil { true }
        filter.dismiss()
        // Waits until the fragment is removed, so the reopened sheet is a new instance and the
        // kept state must come from outside it.
        Reports.waitUntil { a.supportFragmentManager.findFragmentByTag("dialogPesanan") == null }
        filter = openFilter(a)
        assertTrue(filter.findViewById<CheckBox>(R.id.radio_search_status).isChecked)
        assertEquals("Batal", filter.findViewById<Spinner>(R.id.spinnerSearchBy3).selectedItem.toString())
    }

    @Test
    fun untickingTheStatusFilterDropsIt() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        val filter = openFilter(report())
        assertTrue(filter.findViewById<CheckBox>(R.id.radio_search_status).isChecked) // active orders, as the tab opens
        filter.findViewById<CheckBox>(R.id.radio_search_status).isChecked = false
        Reports.waitUntil { true }
        filter.dismiss()
        // usestatustransaksi 0 is what the request carries once the status option is unticked.
        Reports.waitUntil { Program.server.lastRequest("GET_LAPORAN_PESANAN")?.get("usestatustransaksi") == "0" }
    }
}
