/*
 * Checks, under Robolectric, the figures that four sales summary screens and the daily cash screen
 * show for sales posted through Reports.post. Each counting test first reads a baseline with
 * read(), which closes its screen again. It then posts one sale, reopens the screen and polls
 * number() until the transaction count is exactly one higher, so sales left by other tests do not
 * matter. The two outlet 1 tests post a sale dated a day back and tick the date option to see the
 * count drop. One test writes a response straight into RekapPenjualanViewModel instead of going
 * through the server.
 */
package id.dalvavik.android.laporan

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan.RekapPenerimaanResponse
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse
import id.dalvavik.android.main.home.laporanpenjualan.tabrekapharianuangtunai.RekapHarianUangTunaiActivity
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.RekapLaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.RekapPenjualanViewModel
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappesanan.RekapPesananActivity
import id.dalvavik.android.main.home.laporanpenjualan.tabrekapproduk.RekapLaporanProdukActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The day's summaries (report tab "Rekap", type 1 = sales) at outlet 2. Other tests post sales
 * too, so each test reads the summary, posts one sale and reads it again.
 */
@RunWith(RobolectricTestRunner::class)
class RekapTest {

    /**
     * Runs after each test and calls Reports.closeAll, the same call read() makes once its
     * baseline is taken.
     */
    @After
    fun close() = Reports.closeAll()

    /** One cash sale of 2 x Teh Manis (16,000) paid with 20,000: 4,000 change. */
    private fun cashSale() = Reports.post("kasir", "2", "Andi Wijaya", "1031" to 2.0, extra = JSONObject()
        .put("totalpembayaran", 20000).put("kembalian", 4000).put("pembayaran", JSONArray().put(JSONObject()
            .put("nopembayaran", 1).put("idtipepembayaran", 1).put("namatipepembayaran", "Tunai").put("jumlah", 20000))))

    /**
     * Keeps only the digits of the view's text, after cutting it at " transaksi" so that no digits
     * following that word are joined to the count. For example, "3 transaksi" gives 3 and "Rp
     * 16.000" gives 16000. substringBefore returns the whole text when the word is absent. Text
     * with no digits, or too many digits for a Long, gives -1.
     */
    private fun number(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString().substringBefore(" transaksi").filter { it.isDigit() }.toLongOrNull() ?: -1

    /** The summary as OptionRekapFragment opens it, read once loaded. */
    private fun <T : Activity> read(cls: Class<T>, vararg ids: Int): List<Long> {
        // Counts the server's requests before the screen opens, so the wait below can tell when
        // this screen has sent its own.
        val before = Program.server.requests().size
        val a = Reports.start(cls, Intent().putExtra("type", 1))
        // The screen counts as loaded once a new request has arrived and the loading view is
        // hidden or absent. A null view also passes because of the != true test.
        Reports.waitUntil { Program.server.requests().size > before && a.findViewById<android.view.View>(R.id.loading)?.isShown != true }
        // The condition already holds, so this call only adds whatever Reports.waitUntil does
        // before its first check.
        Reports.waitUntil { true }
        // maxOf turns the -1 that number() returns for an empty summary into 0. With no sale yet,
        // the baseline is therefore [0, 0] rather than [-1, -1].
        return ids.map { maxOf(0, number(a, it)) }.also { Reports.closeAll() } // with no sale yet it shows no figures
    }

    @Test
    fun theSalesSummaryCountsTheSaleAndItsChange() {
        Program.loginAsDemo(2)
        // The baseline holds the transaction count (index 0) and the total (index 1).
        val before = read(RekapLaporanPenjualanActivity::class.java, R.id.item_rekap_jumlah_trx, R.id.item_rekap_total)
        cashSale()
        val a = Reports.start(RekapLaporanPenjualanActivity::class.java, Intent().putExtra("type", 1))
        // Equality rather than >= is used, so the wait ends only once exactly this one sale is
        // counted.
        Reports.waitUntil { number(a, R.id.item_rekap_jumlah_trx) == before[0] + 1 }
        // The sale is 2 Teh Manis at 8,000 each, so the total rises by 2 x 8,000 = 16,000.
        assertEquals(before[1] + 16000, number(a, R.id.item_rekap_total))
        // The payment list must show "Kembalian" as its second-to-last text, after the cash row.
        assertEquals("Kembalian", Reports.texts(a.findViewById(R.id.rv_transfer_main)).let { it[it.size - 2] })
    }

    @Test
    fun theProductSummaryCountsTheItemsSold() {
        Program.loginAsDemo(2)
        val before = read(RekapLaporanProdukActivity::class.java, R.id.item_rekap_jumlah_trx, R.id.item_rekap_total)
        cashSale()
        val a = Reports.start(RekapLaporanProdukActivity::class.java, Intent().putExtra("type", 1))
        Reports.waitUntil { number(a, R.id.item_rekap_jumlah_trx) == before[0] + 1 }
        // On the product summary the total is counted in items, so the two Teh Manis add 2 rather
        // than 16,000.
        assertEquals(before[1] + 2, number(a, R.id.item_rekap_total))
        assertTrue("Teh Manis" in Reports.texts(a.findViewById(R.id.rv_transfer_main)))
    }

    @Test
    fun theOrderSummaryIsBlockedWithoutKontrakPenjualanAndCountsTheItemsOrdered() {
        Reports.loginKasir()
        // Reports.loginKasir is used here without paying add-on 1, so the screen must show its
        // unAuthorized view instead of figures.
        val blocked = Reports.start(RekapPesananActivity::class.java, Intent().putExtra("type", 1))
        Reports.waitUntil { blocked.findViewById<android.view.View>(R.id.unAuthorized).isShown }
        Reports.closeAll()

        Program.loginAsDemo(2)
        // The add-on is paid before read(), so the baseline comes from the screen's full view.
        Reports.payAddon(1)
        val before = read(RekapPesananActivity::class.java, R.id.item_rekap_jumlah_trx, R.id.item_rekap_total)
        // A "kontrak penjualan" post with no payments and 3 Teh Manis; the order summary must
        // count it as one transaction and 3 items.
        Reports.post("kontrak penjualan", "2", "Andi Wijaya", "1031" to 3.0, extra = JSONObject()
            .put("namakontrak", "Rekap pesanan").put("totalpembayaran", 0).put("pembayaran", JSONArray()))
        val a = Reports.start(RekapPesananActivity::class.java, Intent().putExtra("type", 1))
        Reports.waitUntil { number(a, R.id.item_rekap_jumlah_trx) == before[0] + 1 }
        assertEquals(before[1] + 3, number(a, R.id.item_rekap_total))
    }

    /** This and the next at outlet 1: the other tests count outlet 2's transactions of every day. */
    @Test
    fun switchingOnlyTheDateOptionOnNarrowsTheOrderSummaryToItsDays() {
        Program.loginAsDemo(1)
        Reports.payAddon(1)
        // One day earlier is now minus 86,400,000 ms, formatted with the app's default date format
        // so that the server reads it the same way the app writes dates.
        val yesterday = Util.getDefaultDateFormat().format(System.currentTimeMillis() - 86_400_000L)
        Reports.post("kontrak penjualan", "2", "Andi Wijaya", "1031" to 1.0, extra = JSONObject().put("tanggal", yesterday)
            .put("namakontrak", "Pesanan kemarin").put("totalpembayaran", 0).put("pembayaran", JSONArray()))
        val a = Reports.start(RekapPesananActivity::class.java, Intent().putExtra("type", 1))
        Reports.waitUntil { number(a, R.id.item_rekap_jumlah_trx) >= 1 } // the owner's first load: every day, yesterday's too
        // All transactions of every day, yesterday's included, form the upper bound for the
        // filtered count.
        val all = number(a, R.id.item_rekap_jumlah_trx)
        a.findViewById<android.view.View>(R.id.filter).performClick()
        a.findViewById<CheckBox>(R.id.radio_tanggal).isChecked = true // today to today, as the panel shows
        a.findViewById<android.view.View>(R.id.btn_want_show).performClick()
        // The range 0 until all accepts any count strictly below the unfiltered one while
        // excluding the -1 of an empty text. With all = 3, this means 0, 1 or 2.
        Reports.waitUntil { number(a, R.id.item_rekap_jumlah_trx) in 0 until all }
        // The filtered load must send usetanggal "1" in its GET_REKAP_PESANAN_PRODUK request.
        assertEquals("1", Program.server.lastRequest("GET_REKAP_PESANAN_PRODUK").get("usetanggal"))
    }

    @Test
    fun switchingOnlyTheDateOptionOnNarrowsTheSalesSummaryToItsDays() {
        Program.loginAsDemo(1)
        val yesterday = Util.getDefaultDateFormat().format(System.currentTimeMillis() - 86_400_000L)
        Reports.post("kasir", "2", "Andi Wijaya", "1031" to 1.0, extra = JSONObject().put("tanggal", yesterday))
        val a = Reports.start(RekapLaporanPenjualanActivity::class.java, Intent().putExtra("type", 1))
        Reports.waitUntil { number(a, R.id.item_rekap_jumlah_trx) >= 1 } // the owner's first load: every day, yesterday's too
        val all = number(a, R.id.item_rekap_jumlah_trx)
        // The sales screen uses imageFilter and button_apply where the order screen uses filter
        // and btn_want_show.
        a.findViewById<android.view.View>(R.id.imageFilter).performClick()
        a.findViewById<CheckBox>(R.id.radio_tanggal).isChecked = true // today to today, as the panel shows
        a.findViewById<android.view.View>(R.id.button_apply).performClick()
        Reports.waitUntil { number(a, R.id.item_rekap_jumlah_trx) in 0 until all }
        // The same date flag is checked, this time on the GET_REKAP_PENJUALAN_PEMBAYARAN request.
        assertEquals("1", Program.server.lastRequest("GET_REKAP_PENJUALAN_PEMBAYARAN").get("usetanggal"))
    }

    @Test
    fun aReceiptSummaryAnsweredWithoutATotalStillShowsItsPayments() {
        Program.loginAsDemo(2)
        Reports.payAddon(2)
        // Type 2 opens the receipt variant, which asks for GET_REKAP_PENERIMAAN and needs add-on
        // 2.
        val a = Reports.start(RekapLaporanPenjualanActivity::class.java, Intent().putExtra("type", 2))
        Reports.waitUntil { Program.server.lastRequest("GET_REKAP_PENERIMAAN") != null && a.findViewById<android.view.View>(R.id.loading)?.isShown != true }
        // The answer has a count and one payment row with its amount as a string, but no total
        // field.
        val answer = Gson().fromJson("""{"errcode":"OK","jumlahtransaksi":1,"daftarpembayaran":
            [{"IDTIPEPEMBAYARAN":"1","NAMATIPEPEMBAYARAN":"Tunai","JUMLAHPEMBAYARAN":"20000.00"}]}""", RekapPenerimaanResponse::class.java)
        // The answer is pushed straight into the activity's view model LiveData, so the screen
        // renders it as if it came from the server.
        ViewModelProvider(a)[RekapPenjualanViewModel::class.java].dataResponsePenerimaan.value = ProgressResponse.success("", answer, true)
        Reports.waitUntil { true }
        assertTrue("Tunai" in Reports.texts(a.findViewById(R.id.rv_transfer_main)))
    }

    @Test
    fun theDailyCashCountsCashLessChange() {
        Program.loginAsDemo(2)
        val before = read(RekapHarianUangTunaiActivity::class.java, R.id.total)
        cashSale()
        val a = Reports.start(RekapHarianUangTunaiActivity::class.java, Intent().putExtra("type", 1))
        // Cash counts what was paid minus the change: 20,000 - 4,000 = 16,000. Only this figure is
        // compared, so the sale's total of 16,000 is checked through the cash flow.
        Reports.waitUntil { number(a, R.id.total) == before[0] + 16000 }
    }
}
