/*
 * Exercises the customer-order screen: a test finds an order by name in the list fragment, taps
 * it, then acts through the buttons of the rekap fragment beside the list. Edit and pay copy the
 * order into the outlet's draft rekap in Room. draft reads that back on a worker thread so the
 * tests can compare its cart lines and payments with the order. Orders are either the one in so,
 * which the server already holds, or ones a test posts itself with Beli.postOrder under its own
 * name, so a search finds only that order.
 */
package id.dalvavik.android.pembelian

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.preference.PreferenceManager
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.pesananpelanggan.PesananPelangganActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** P5 customer orders: the sales screen's "Pesanan" (more 6), its copy (copy transaksi) and the gate of add-on 1. */
@RunWith(RobolectricTestRunner::class)
class PesananPelangganTest {
    /**
     * The default order for openOrder. Its contents are spelled out in the first two tests.
     */
    private val so = "SO/1/20250305/1"

    /** The order list searched by the order's name (the list grows with every test), and the order tapped. */
    private fun openOrder(intent: Intent = Intent(), no: String = so, name: String = "Pesanan Kantor",
                          a: PesananPelangganActivity = Program.start(PesananPelangganActivity::class.java, intent)): PesananPelangganActivity {
        val list = a.supportFragmentManager.findFragmentById(R.id.fragment_daftar)!!.requireView()
        // The list lives in its own fragment, so its views are found through that fragment's view,
        // not the activity's.
        list.findViewById<Spinner>(R.id.spinnerCariBerdasarkan).setSelection(1)   // by the order's name
        // Idling lets the spinner's selection listener run before the search text is entered.
        Beli.idle()
        list.findViewById<EditText>(R.id.editText).setText(name)
        list.findViewById<View>(R.id.btSearch).performClick()
        // The search runs against the server, so the wait lasts until a label reads exactly the
        // order number.
        Beli.waitUntil { Beli.shown(a.window.decorView, no) != null }
        Beli.tap(a.window.decorView, no)
        return a
    }

    private fun rekapButton(a: PesananPelangganActivity, id: Int) =
        a.supportFragmentManager.findFragmentById(R.id.fragment_rekap)!!.requireView().findViewById<View>(id)

    /** The cart the order went into: the outlet's draft rekap. */
    private fun draft(): RekapUi {
        var rekap: RekapUi? = null
        // The query runs on a worker thread that is joined, because Room refuses main-thread
        // reads. The !! fails the test if no draft exists.
        thread { rekap = AppDatabase.getInstance().rekapDao().getDraftRekapUiByKlienAndOutletId("7001", "1") }.join()
        return rekap!!
    }

    @Test
    fun editingAnOrderLoadsItIntoTheCart() {
        Beli.login(1)
        val a = openOrder()
        // the total of what is left: 2 Kopi Susu (one went out on a delivery order) and 2 Roti Bakar
        Beli.waitUntil { Program.texts(a.window.decorView).contains("66,000") }
        rekapButton(a, R.id.buttonEdit).performClick()
        val next = Beli.started(a, RekapActivity2::class.java)
        // Editing opens the next screen with type 5, while the copy in
        // cancelAndCopyCancelsTheOrderThenCopiesIt opens it with 4.
        assertEquals(5, next.getIntExtra("extra_tipe", 0))
        val rekap = draft()
        assertEquals(so, rekap.nokontrakpenjualan)
        // Editing loads all 3 ordered Kopi Susu, while paying in the next test loads only the 2
        // still left.
        assertEquals(listOf("1011" to 3.0, "1021" to 2.0), rekap.carts.map { it.idProdukVarian to it.jumlah })
        // The draft carries the order's single recorded payment of 20,000.
        assertEquals(listOf(20000.0), rekap.pembayaranList.map { it.nominal })
    }

    @Test
    fun payingTakesWhatIsLeftToTheCashier() {
        Beli.login(1)
        val a = openOrder()
        Beli.waitUntil { Program.texts(a.window.decorView).contains("66,000") }
        rekapButton(a, R.id.buttonBayar).performClick()
        val next = Beli.started(a, BayarActivity::class.java)
        // The payment screen is told that the order already has a payment against it.
        assertTrue(next.getBooleanExtra("ada_dp", false))
        assertEquals(listOf("1011" to 2.0, "1021" to 2.0), draft().carts.map { it.idProdukVarian to it.jumlah })
    }

    @Test
    fun payingStopsAtALineBelowItsMinimumPriceWithoutTakingTheEarlierLines() {
        Beli.login(1)
        // Roti Bakar Cokelat (1021) may not go below 12,000 a piece; the Kopi Susu line before it may
        val no = Beli.postOrder("1011" to 2.0, "1021" to 1.0, name = "Di bawah minimum", price = mapOf("1011" to 18000.0, "1021" to 10000.0))
        // Reads the stock of 1011 at outlet 1 off the main thread, so it can be compared before
        // and after the pay attempt.
        val stock = { var n = 0.0; thread { n = AppDatabase.getInstance().masterDao().getMasterProdukDetailByIdVarian("1011", "1")!!.jumlah }.join(); n }
        val before = stock()
        val a = openOrder(no = no, name = "Di bawah minimum")
        // 46,000 is 2 × 18,000 plus 1 × 10,000.
        Beli.waitUntil { Program.texts(a.window.decorView).contains("46,000") }
        rekapButton(a, R.id.buttonBayar).performClick()
        Beli.waitUntil { "Harga di bawah harga minimum" in Beli.dialogTexts() }
        // The cart stays empty: the valid Kopi Susu line is not added either.
        assertEquals(emptyList<Any>(), draft().carts)
        // Stock of the earlier line is unchanged, to the exact value.
        assertEquals(before, stock(), 0.0)
    }

    @Test
    fun leavingWhileAnOrderGoesIntoTheCartStillSavesItForTheEdit() {
        Beli.login(1)
        val no = Beli.postOrder("1031" to 2.0, name = "Tinggalkan layar")
        val c = Robolectric.buildActivity(PesananPelangganActivity::class.java, Intent(Program.app, PesananPelangganActivity::class.java)).setup()
        val a = openOrder(no = no, name = "Tinggalkan layar", a = c.get())
        // 16,000 is 2 × 8,000.
        Beli.waitUntil { Program.texts(a.window.decorView).contains("16,000") }
        // the database held, so the order is still being written when the user leaves
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The holder thread opens a Room transaction and blocks inside it until release, so the
        // app's write for the edit has to wait.
        val holder = thread { AppDatabase.getInstance().runInTransaction { held.countDown(); release.await() } }
        // The test waits until the transaction is really open before tapping, or the write could
        // finish first.
        held.await()
        rekapButton(a, R.id.buttonEdit).performClick()
        // The activity is destroyed while the write is still blocked, and only then is the
        // database let go.
        c.pause().stop().destroy()
        release.countDown()
        holder.join()
        val prefs = PreferenceManager.getDefaultSharedPreferences(Program.app)
        // The saved order details must come to hold this order's number in quotes, even though the
        // screen that asked for them is gone.
        Beli.waitUntil { prefs.getString("saved_pesanan_detail", "")!!.contains("\"$no\"") }
        assertEquals(listOf("1031" to 2.0), draft().carts.map { it.idProdukVarian to it.jumlah })
    }

    @Test
    fun cancelAndCopyCancelsTheOrderThenCopiesIt() {
        Beli.login(1)
        val no = Beli.postOrder("1031" to 4.0, name = "Salin lalu batal")
        // The copy flag makes tapping the order open the copy choice dialog that the two presses
        // answer.
        val a = openOrder(Intent().putExtra(PesananPelangganActivity.ACTION_COPY_TRX, true), no, "Salin lalu batal")
        Beli.press(DialogInterface.BUTTON_NEGATIVE)   // BATAL & COPY
        Beli.press(DialogInterface.BUTTON_POSITIVE)   // Ya, Lanjutkan
        // The cancel request names this order.
        assertEquals(no, Beli.waitSent("BATAL_PESANAN").get("nomorkontrak"))
        val next = Beli.started(a, RekapActivity2::class.java)
        // After the cancel, the copy opens the next screen with type 4.
        assertEquals(4, next.getIntExtra("extra_tipe", 0))
        assertEquals("", draft().nokontrakpenjualan)
    }

    @Test
    fun withoutAddOnOneTheOrdersOpenThePurchaseScreen() {
        // All three add-ons are unpaid, so the orders screen must refuse to open.
        Beli.login()
        val a = Program.start(PesananPelangganActivity::class.java, Intent())
        assertEquals("1", Beli.started(a, InAppPurchaseActivity::class.java).getStringExtra("idAddonExtra"))
        // The screen finishes itself after handing over to the purchase screen.
        assertTrue(a.isFinishing)
    }
}
