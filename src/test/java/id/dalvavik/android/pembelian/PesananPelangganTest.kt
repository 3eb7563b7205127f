package id.dalvavik.android.pembelian

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.pesananpelanggan.PesananPelangganActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** P5 customer orders: the sales screen's "Pesanan" (more 6), its copy (copy transaksi) and the gate of add-on 1. */
@RunWith(RobolectricTestRunner::class)
class PesananPelangganTest {
    private val so = "SO/1/20250305/1"

    private fun openOrder(intent: Intent = Intent(), no: String = so): PesananPelangganActivity {
        val a = Program.start(PesananPelangganActivity::class.java, intent)
        Beli.waitUntil { Program.texts(a.window.decorView).contains(no) }
        Beli.tap(a.window.decorView, no)
        return a
    }

    private fun rekapButton(a: PesananPelangganActivity, id: Int) =
        a.supportFragmentManager.findFragmentById(R.id.fragment_rekap)!!.requireView().findViewById<View>(id)

    private fun started(a: PesananPelangganActivity): Intent {
        Beli.waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        return Program.nextStarted(a)!!
    }

    private fun draft() = AppDatabase.getInstance().let { db ->
        var rekap: id.dalvavik.android.main.home.penjualan.rekap.RekapUi? = null
        thread { rekap = db.rekapDao().getDraftRekapUiByKlienAndOutletId("7001", "1") }.join()
        rekap!!
    }

    @Test
    fun editingAnOrderLoadsItIntoTheCart() {
        Beli.login(1)
        val a = openOrder()
        // the total of what is left: 2 Kopi Susu (one went out on a delivery order) and 2 Roti Bakar
        Beli.waitUntil { Program.texts(a.window.decorView).contains("66,000") }
        rekapButton(a, R.id.buttonEdit).performClick()
        val next = started(a)
        assertEquals(RekapActivity2::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("extra_tipe", 0))
        val rekap = draft()
        assertEquals(so, rekap.nokontrakpenjualan)
        assertEquals(listOf("1011" to 3.0, "1021" to 2.0), rekap.carts.map { it.idProdukVarian to it.jumlah })
        assertEquals(listOf(20000.0), rekap.pembayaranList.map { it.nominal })
    }

    @Test
    fun payingTakesWhatIsLeftToTheCashier() {
        Beli.login(1)
        val a = openOrder()
        Beli.waitUntil { Program.texts(a.window.decorView).contains("66,000") }
        rekapButton(a, R.id.buttonBayar).performClick()
        val next = started(a)
        assertEquals(BayarActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("ada_dp", false))
        assertEquals(listOf("1011" to 2.0, "1021" to 2.0), draft().carts.map { it.idProdukVarian to it.jumlah })
    }

    @Test
    fun cancelAndCopyCancelsTheOrderThenCopiesIt() {
        Beli.login(1)
        val no = Beli.postOrder("1031" to 4.0)
        val a = openOrder(Intent().putExtra(PesananPelangganActivity.ACTION_COPY_TRX, true), no)
        Beli.press(DialogInterface.BUTTON_NEGATIVE)   // BATAL & COPY
        Beli.press(DialogInterface.BUTTON_POSITIVE)   // Ya, Lanjutkan
        assertEquals(no, Beli.waitSent("BATAL_PESANAN").get("nomorkontrak"))
        val next = started(a)
        assertEquals(4, next.getIntExtra("extra_tipe", 0))
        assertEquals("", draft().nokontrakpenjualan)
    }

    @Test
    fun withoutAddOnOneTheOrdersOpenThePurchaseScreen() {
        Beli.login()
        val a = Program.start(PesananPelangganActivity::class.java, Intent())
        val next = started(a)
        assertEquals(InAppPurchaseActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("idAddonExtra"))
        assertTrue(a.isFinishing)
    }
}
