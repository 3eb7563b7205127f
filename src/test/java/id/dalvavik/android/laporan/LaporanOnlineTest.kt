package id.dalvavik.android.laporan

import android.content.Intent
import id.dalvavik.android.Program
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail.LaporanOnlineDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Online-store orders (add-on 4), as goToFacility(14) opens their report, and their payment check. */
@RunWith(RobolectricTestRunner::class)
class LaporanOnlineTest {

    @After
    fun close() = Reports.closeAll()

    /** The order's detail, opened by a tap on its row in the report. */
    private fun detail(no: String): LaporanOnlineDetailActivity {
        Program.loginAsDemo(1)
        Reports.payAddon(4)
        val a = Reports.start(LaporanPenjualanActivity::class.java, Intent().putExtra("pos", 2).putExtra("fromIntent", true))
        Reports.waitUntil { no in Reports.texts(a.window.decorView) }
        Reports.click(a.window.decorView, no)
        val next = Reports.started(a)
        Reports.stop(a)
        return Reports.start(LaporanOnlineDetailActivity::class.java, next).also { d ->
            Reports.waitUntil { "Kopi Susu" in Reports.texts(d.window.decorView).joinToString() }
        }
    }

    private fun validate(d: LaporanOnlineDetailActivity) {
        Reports.menu(d.window.decorView, "Validasi pembayaran")
        Reports.confirm()
    }

    @Test
    fun listsTheStoreOrdersAndValidatesANewOnesPayment() {
        val d = detail("ON/1/20250307/2")
        assertTrue(Reports.texts(d.window.decorView).joinToString().contains("Andi Wijaya"))
        validate(d)
        Reports.waitUntil { Program.server.lastRequest("KONFIRMASI_APSONLINE") != null }
        assertEquals("ON/1/20250307/2", Program.server.lastRequest("KONFIRMASI_APSONLINE").body
            .getAsJsonArray("listpenjualan")[0].asJsonObject["nopenjualan"].asString)
    }

    @Test
    fun aPaidOrderIsNotValidatedAgain() {
        validate(detail("ON/1/20250307/1"))
        Reports.waitUntil { Program.server.requests().any { it.type == "CEK_TRANSAKSI_APSONLINE" && "ON/1/20250307/1" in it.body.toString() } }
        Reports.waitUntil { ShadowDialog.getLatestDialog() != null && "sudah lunas" in Reports.texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString() }
        assertTrue(Program.server.requests().none { it.type == "KONFIRMASI_APSONLINE" && "ON/1/20250307/1" in it.body.toString() })
    }
}
