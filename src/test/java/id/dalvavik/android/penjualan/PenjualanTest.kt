package id.dalvavik.android.penjualan

import android.widget.EditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.penjualan.transaksisukses.TransaksiSuksesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone cashier (extra_tipe "4"): a cart from taps, variants and scans, paid in cash. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class PenjualanTest {

    @Test
    fun cartTakesTapsVariantsAndScans() {
        val a = Kasir.open(PenjualanPortraitActivity::class.java)
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.tapProduct(a, "Kopi Susu")
        Kasir.click(a.window.decorView, "Large")
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "2" }
        a.findViewById<EditText>(R.id.editTextScanner).setText("899000102101")
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "3" }
        // 8,000 + 24,000 + 15,000 and the outlet's 10% tax
        assertEquals("51,700", Kasir.text(a, R.id.textViewNilaiBayar))
    }

    @Test
    fun cashPaymentGivesChangeAndTheSaleIsQueuedForSync() {
        val a = Kasir.open(PenjualanPortraitActivity::class.java)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<android.view.View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a) as BayarActivity
        Kasir.waitFor { Program.texts(bayar.window.decorView).contains("50.000") }
        Kasir.click(bayar.window.decorView, "50.000")
        val sukses = Kasir.next(bayar) as TransaksiSuksesActivity
        Kasir.waitFor { Program.texts(sukses.window.decorView).any { it.endsWith("41,200") } }

        Program.syncNow()
        val sent = Program.server.lastRequest("POST_REKAP")!!.body.getAsJsonArray("rekap")[0].asJsonObject
        assertEquals("1031", sent.getAsJsonArray("dataproduk")[0].asJsonObject["idproduk_var"].asString)
        assertEquals(8800.0, sent["grandtotal"].asDouble, 0.0)
        assertEquals(50000.0, sent.getAsJsonArray("pembayaran")[0].asJsonObject["jumlah"].asDouble, 0.0)
    }
}
