package id.dalvavik.android.laporan

import android.content.Intent
import id.dalvavik.android.Program
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail.LaporanPenerimaanDetailActivity
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail.LaporanPembelianDetailActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Purchase reports as goToFacility opens them: receipts (18, add-on 2) and supplier orders (19, add-on 1). */
@RunWith(RobolectricTestRunner::class)
class LaporanPembelianTest {

    @After
    fun close() = Reports.closeAll()

    /** A receipt (uiMode 1) or supplier order (2) of 5 x Kopi Susu Regular from PT Kopi Nusantara. */
    private fun purchase(uiMode: Int) = Reports.post("penerimaan produk", "1", "PT Kopi Nusantara", "1011" to 5.0,
        extra = JSONObject().put("uiMode", uiMode).put("namakontrak", "Stok uji"))

    /** The report at the tab the facility opens, then the detail a tap on the row opens. */
    private fun <T : android.app.Activity> detail(intent: Intent, no: String, cls: Class<T>): T {
        val a = Reports.start(LaporanPembelianActivity::class.java, intent)
        Reports.waitUntil { no in Reports.texts(a.window.decorView) }
        Reports.click(a.window.decorView, no)
        val next = Reports.started(a)
        assertEquals(cls.name, next.component!!.className)
        Reports.stop(a)
        return Reports.start(cls, next).also { d ->
            Reports.waitUntil { "Kopi Susu" in Reports.texts(d.window.decorView).joinToString() }
        }
    }

    private fun cancel(d: android.app.Activity, type: String, field: String, no: String) {
        Reports.menu(d.window.decorView, "Batal")
        Reports.confirm()
        Reports.waitUntil { Program.server.lastRequest(type)?.get(field) == no }
    }

    @Test
    fun listsTheReceiptsAndCancelsOne() {
        Program.loginAsDemo(1)
        Reports.payAddon(2)
        val no = purchase(1)
        cancel(detail(Intent(), no, LaporanPenerimaanDetailActivity::class.java), "BATAL_PENERIMAAN", "nopenerimaanproduk", no)
    }

    @Test
    fun listsTheSupplierOrdersAndCancelsOne() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        val no = purchase(2)
        cancel(detail(Intent().putExtra("pos", "1"), no, LaporanPembelianDetailActivity::class.java), "BATAL_PESANANPEMBELIAN", "nopesananpembelian", no)
    }
}
