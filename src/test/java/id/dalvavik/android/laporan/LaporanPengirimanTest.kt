/*
 * Tests the shipping actions the sales report offers on a selection of sales: receipt numbers,
 * logistics status, courier pickup and tracking. The report is opened in copy mode; a long press
 * on the first sale starts the selection and taps on the rest add to it, and the overflow menu
 * then acts on that selection. Sales come from Reports.shippedSale, Reports.sale or Reports.post,
 * and each check reads what the fake Program.server recorded. Server state carries from one test
 * to the next, so the pickup tests keep the wallet and the lists as the others expect them.
 */
package id.dalvavik.android.laporan

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman.StatusPengirimanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman.StatusPengirimanDetailActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.updateresi.UpdateResiActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Shipping of the sales from the sales report: receipt numbers, logistics status, pickup, tracking. */
@RunWith(RobolectricTestRunner::class)
class LaporanPengirimanTest {

    /**
     * Runs after every test so no activity or dialog of this test carries into the next.
     */
    @After
    fun close() = Reports.closeAll()

    /** The report as the sales screen's "Copy penjualan" opens it, with these sales long-pressed into a selection. */
    private fun open(vararg nos: String): LaporanPenjualanActivity =
        Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("action_copy_transaksi", true)).also { a ->
            Reports.waitUntil { nos.all { it in Reports.texts(a.window.decorView) } }
        }

    /**
     * The first long press enters selection mode; later plain taps add rows to it.
     */
    private fun select(vararg nos: String): LaporanPenjualanActivity =
        open(*nos).also { a ->
            Reports.click(a.window.decorView, nos[0], long = true)
            nos.drop(1).forEach { Reports.click(a.window.decorView, it) }
        }

    private fun dialog(a: LaporanPenjualanActivity): DialogFragment {
        // The status and pickup dialogs live in the child fragment manager of the fragment tagged
        // "fragment0", under the tag "dialog".
        val f = a.supportFragmentManager.findFragmentByTag("fragment0")!!
        Reports.waitUntil { (f.childFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.dialog?.isShowing == true }
        return f.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
    }

    /**
     * position picks the status in the sheet's spinner; the step ends once the request went out
     * and the sheet has closed.
     */
    private fun setStatus(a: LaporanPenjualanActivity, position: Int) {
        Reports.menu(a.window.decorView, "Update status")
        val d = dialog(a).dialog!!
        d.findViewById<Spinner>(R.id.spinnerPilihanStatus).setSelection(position)
        d.findViewById<android.view.View>(R.id.buttonOk).performClick()
        Reports.waitUntil { Program.server.lastRequest("UPDATE_STATUSLOGISTIK") != null && !d.isShowing }
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for both rows under the scanner's place
    fun receiptNumbersMustDifferAndAreSaved() {
        Program.loginAsDemo(1)
        val one = Reports.shippedSale("1031" to 1.0)
        val two = Reports.shippedSale("1021" to 1.0)
        val a = select(one, two)
        // Update resi starts UpdateResiActivity, started here from the recorded intent since
        // Robolectric does not launch it.
        Reports.menu(a.window.decorView, "Update resi")
        val next = Reports.started(a)
        Reports.stop(a)
        val u = Reports.start(UpdateResiActivity::class.java, next)
        val rows = u.findViewById<RecyclerView>(R.id.recyclerView)
        // One row per selected sale, so two rows are awaited before typing.
        Reports.waitUntil { rows.childCount == 2 }
        fun resi(i: Int, no: String) = rows.getChildAt(i).findViewById<EditText>(R.id.etNoResi).run { requestFocus(); setText(no) }
        // Back opens a popup whose "Update resi" item saves; back alone does not.
        fun save() {
            u.onBackPressed()
            Reports.popupItem("Update resi")
        }
        // Both rows get the same number, so saving must stop with the duplicate alert and send
        // nothing.
        resi(0, "GK-001"); resi(1, "GK-001")
        save()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("No resi tidak boleh ada yang ganda perbaiki", alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertTrue(Program.server.requests().none { it.type == "UPDATE_NORESI" && one in it.body.toString() })

        // With distinct numbers saving sends them and finishes the screen with RESULT_OK.
        resi(1, "GK-002")
        save()
        Reports.waitUntil { u.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(u).resultCode)
        val sent = Program.server.lastRequest("UPDATE_NORESI").body.getAsJsonArray("nopenjualan").map { it.asJsonObject }
        // The rows may not follow the selection order, so each row's sale number is read from the
        // row itself before pairing it with the sent receipt number.
        val nos = (0..1).map { rows.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvNoPenjualan).text.toString() }
        assertEquals(setOf(one, two), nos.toSet())
        assertEquals(mapOf(nos[0] to "GK-001", nos[1] to "GK-002"), sent.associate { it["nopenjualan"].asString to it["noresi"].asString })
    }

    @Test
    fun theLogisticsStatusGoesOnlyToShippedSales() {
        Program.loginAsDemo(1)
        val shipped = Reports.shippedSale("1031" to 2.0)
        // A plain sale without shipping joins the selection but must be left out of the status
        // request.
        val counter = Reports.sale("1031" to 1.0)
        setStatus(select(shipped, counter), 2) // Persiapan
        val sent = Program.server.lastRequest("UPDATE_STATUSLOGISTIK").body.getAsJsonArray("nopenjualan").map { it.asJsonObject }
        assertEquals(listOf(shipped), sent.map { it["nopenjualan"].asString })
        // Spinner position 2 (Persiapan) is sent as statuslogistik 1.
        assertEquals(1, sent[0]["statuslogistik"].asInt)
    }

    /** Asks for the pickup of the outlet's sales "Siap dikirim" and taps OK once the wallet's cash shows. */
    private fun requestPickup(no: String, cash: Double): android.app.Dialog {
        // Only sales "Siap dikirim" can be picked up, so the status is set first and the report
        // reopened to show it.
        setStatus(select(no), 3) // Siap dikirim
        Reports.closeAll()
        val a = open(no)
        Reports.menu(a.window.decorView, "Request pickup")
        val pickup = dialog(a).dialog!!
        // The sheet counts the selected sales; one sale gives "1 invoice".
        assertTrue("1 invoice" in Reports.texts(pickup.window!!.decorView))
        // The wallet line reads ": " plus the balance from toRupiahString; OK is tapped only once
        // it has loaded.
        Reports.waitUntil { pickup.findViewById<TextView>(R.id.tvSaldoSaatIni).text.toString() == ": " + cash.toRupiahString() }
        pickup.findViewById<android.view.View>(R.id.buttonOk).performClick()
        return pickup
    }

    @Test
    fun aPickupNeedsTheCourierFeeInTheWalletAndARequestedOneIsTracked() {
        Program.loginAsDemo(2) // Outlet Cabang's wallet holds 20,000
        Reports.payAddon(14)
        val no = Reports.shippedSale("1012" to 1.0)
        requestPickup(no, 20000.0)
        // A successful run ends in a "Summary" dialog listing one success and the sale with OK.
        Reports.waitUntil { ShadowDialog.getLatestDialog().let { it.isShowing && "Summary" in Reports.texts(it.window!!.decorView) } }
        assertTrue(Reports.texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "Berhasil :1" in it && "$no -> OK" in it })
        val sent = Program.server.lastRequest("request_instant_pickup")
        // The request names outlet "2", the outlet logged in above, and the sale.
        assertEquals(listOf("2", no), listOf(sent.get("idoutlet"), sent.get("nopenjualan")))

        // the 15,000 the courier cost left 5,000: the next sale's pickup is stopped
        Reports.closeAll()
        val next = Reports.shippedSale("1012" to 1.0)
        requestPickup(next, 5000.0)
        // With 5,000 left the sheet reports the wallet short and no pickup request for the new
        // sale goes out.
        assertTrue("Saldo dompet tidak mencukupi" in Reports.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertTrue(Program.server.requests().none { it.type == "request_instant_pickup" && next in it.body.toString() })

        Reports.closeAll()
        val a = open(no)
        Reports.menu(a.window.decorView, "Tracking")
        assertEquals(StatusPengirimanActivity::class.java.name, Reports.started(a).component!!.className)
        // Tracking starts StatusPengirimanActivity, which is started here with an empty intent;
        // the requested pickup must be listed with its status.
        val t = Reports.start(StatusPengirimanActivity::class.java, Intent())
        Reports.waitUntil { no in Reports.texts(t.window.decorView) }
        assertTrue("Request pickup" in Reports.texts(t.window.decorView))
        Reports.click(t.window.decorView, no)
        val d = Reports.start(StatusPengirimanDetailActivity::class.java, Reports.started(t))
        // Refresh fetches the shipment; its order id is the sale number with "GK-" in front.
        d.findViewById<android.view.View>(R.id.ivRefresh).performClick()
        Reports.waitUntil { d.findViewById<TextView>(R.id.tvOrderId).text.toString() == "GK-$no" }
        assertEquals("Andi Wijaya", d.findViewById<TextView>(R.id.tvNamaPenerima).text.toString())
    }

    @Test
    fun aSecondPickupRunDoesNotAskAgainForTheSaleAlreadyPickedUp() {
        Program.loginAsDemo(2)
        Reports.payAddon(14)
        // no courier fee, so the outlet's wallet stays as the other pickup test expects it
        fun shipped(courier: String) = Reports.post("kasir", "2", "Andi Wijaya", "1012" to 1.0, extra = JSONObject(
            """{"useongkir":1,"totalongkir":0,"ongkir":{"idlogistik":"$courier","tipepengiriman":2}}"""))
        val gosend = shipped("gosend")
        val grab = shipped("grab") // the app asks for GoSend pickups only, so the run ends with this one open
        setStatus(select(gosend, grab), 3) // Siap dikirim
        Reports.closeAll()
        val a = open(gosend, grab)
        Reports.menu(a.window.decorView, "Request pickup")
        val pickup = dialog(a).dialog!!
        // OK is tapped only after the wallet line has loaded.
        Reports.waitUntil { pickup.findViewById<TextView>(R.id.tvSaldoSaatIni).text.startsWith(": ") }
        val result = pickup.findViewById<TextView>(R.id.tvKeterangan)
        pickup.findViewById<android.view.View>(R.id.buttonOk).performClick()
        // The first run must finish with one success, the GoSend sale.
        Reports.waitUntil { "selesai" in result.text && "Berhasil :1" in result.text }
        val first = result.text.toString()
        // A second run on the same sheet must finish with a different result text.
        pickup.findViewById<android.view.View>(R.id.buttonOk).performClick()
        Reports.waitUntil { "selesai" in result.text && result.text.toString() != first }
        // Over both runs the GoSend sale is asked for exactly once.
        assertEquals(1, Program.server.requests().count { it.type == "request_instant_pickup" && it.get("nopenjualan") == gosend })
        Reports.closeAll()
        setStatus(select(grab), 4) // Request pickup: out of the later checks' lists
    }

    @Test
    fun withoutAddOn14TrackingOpensThePurchaseScreen() {
        Program.loginAsDemo(1)
        Reports.unpayAddon(14)
        // With no numbers open waits for nothing; the menu acts without a selection.
        val a = open()
        Reports.menu(a.window.decorView, "Tracking")
        val next = Reports.started(a)
        assertEquals(InAppPurchaseActivity::class.java.name, next.component!!.className)
        // The purchase screen is told which add-on to offer through idAddonExtra, here "14".
        assertEquals("14", next.getStringExtra("idAddonExtra"))
    }
}
