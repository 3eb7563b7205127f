package id.dalvavik.android.produk

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.apotek.tambahresep.detail.ProdukResepDetailActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.konversistok.KonversiStokDialog
import id.dalvavik.android.masterdata.latestAlert
import id.dalvavik.android.masterdata.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KonversiStokTest {

    @Test
    fun convertsStockByTheProductsOnlyRule() {
        Program.server.markAddonPaid(2)
        Program.loginAsDemo(1)
        Program.syncNow()
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        // a prescription line of Kopi Susu Regular, as TambahResepActivity opens its detail
        val line = ProdukResep().apply { idproduk_var = "1011"; namaproduk = "Kopi Susu"; varian1 = "Regular"; jumlah = 2.0; isRacikan = false }
        val a = Program.start(ProdukResepDetailActivity::class.java, Intent().putExtra(ProdukResepDetailActivity.EXTRA_PRODUK_RESEP, Gson().toJson(line)))
        a.findViewById<View>(R.id.btKonversi).performClick()
        waitFor { a.supportFragmentManager.fragments.any { it is KonversiStokDialog } }
        // its one rule (1 Large gives 2 Regular) is applied at once, after the stock check
        waitFor { Program.texts(latestAlert().window!!.decorView).contains("Produksi konversi stok berhasil") }
        assertEquals("1012", Program.server.lastRequest("CEK_STOK_MINUS").body.getAsJsonArray("listproduk")[0].asJsonObject.get("idproduk_var").asString)
        val sent = Program.server.lastRequest("PRODUKSI_KONVERSISTOK")
        assertEquals("1012", sent.get("idproduk_var_input"))
        assertEquals(1.0, sent.get("jumlah_input").toDouble(), 0.0)
        assertEquals("1011", sent.get("idproduk_var_output"))
        assertEquals(2.0, sent.get("jumlah_output").toDouble(), 0.0)
    }
}
