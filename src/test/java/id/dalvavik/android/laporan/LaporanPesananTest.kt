package id.dalvavik.android.laporan

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.LaporanPesananDetailActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The customer-order report tab (add-on 1) as goToFacility(12) opens it, and an order's detail: close, cancel. */
@RunWith(RobolectricTestRunner::class)
class LaporanPesananTest {

    @After
    fun close() = Reports.closeAll()

    private fun order(name: String, downPayment: Double): String = Reports.post("kontrak penjualan", "2", "Andi Wijaya",
        "1011" to 2.0, extra = JSONObject().put("namakontrak", name).put("totalpembayaran", downPayment)
            .put("pembayaran", JSONArray(if (downPayment > 0) listOf(JSONObject().put("nopembayaran", 1)
                .put("idtipepembayaran", 1).put("namatipepembayaran", "Tunai").put("jumlah", downPayment)) else listOf())))

    private fun report(): LaporanPenjualanActivity =
        Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("pos", 1).putExtra("fromIntent", true))

    /** The detail as a row of the report opens it (the tab itself no longer lists: it points to the app's new report). */
    private fun detail(no: String): LaporanPesananDetailActivity =
        Reports.start(LaporanPesananDetailActivity::class.java, Intent().putExtra("nomorKontrak", no)).also { d ->
            Reports.waitUntil { "Kopi Susu" in Reports.texts(d.window.decorView).joinToString() }
        }

    /** Batal in the detail's menu, confirmed; the answer to the down-payment check decides the rest. */
    private fun cancel(d: LaporanPesananDetailActivity) {
        Reports.menu(d.window.decorView, "Batal")
        Reports.confirm()
        Reports.waitUntil { Program.server.lastRequest("CEK_AUTOCLOSE")?.body.toString().contains(d.intent.getStringExtra("nomorKontrak")!!) }
    }

    private fun cancelled(no: String) = Reports.waitUntil { Program.server.requests().any { it.type == "BATAL_PESANAN" && no in it.body.toString() } }
        .let { Program.server.requests().last { it.type == "BATAL_PESANAN" && no in it.body.toString() }.body.getAsJsonArray("listnokontrak")[0].asJsonObject }

    @Test
    fun listsTheOrdersAndCancelsOneWithoutDownPayment() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        val no = order("Rapat Senin", 0.0)
        val d = detail(no)
        assertTrue(Reports.texts(d.window.decorView).containsAll(listOf(": $no", ": Sukses", ": Andi Wijaya")))
        cancel(d)
        assertEquals(0, cancelled(no)["autoclose"].asInt)
    }

    @Test
    fun anOrderWithADownPaymentIsClosedRatherThanCancelled() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        val no = order("Pesanan DP", 20000.0)
        cancel(detail(no))
        Reports.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is AlertDialog }
        Reports.confirm() // TUTUP PESANAN
        assertEquals(1, cancelled(no)["autoclose"].asInt)
    }

    @Test
    fun aCashierWithoutKontrakPenjualanSeesTheBlocker() {
        Reports.loginKasir()
        val a = report()
        val tab = a.supportFragmentManager.findFragmentByTag("fragment1")!!.requireView()
        Reports.waitUntil { tab.findViewById<android.view.View>(R.id.blockerView).visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, tab.findViewById<android.view.View>(R.id.konten_main).visibility)
    }
}
