package id.dalvavik.android.keuangan

import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.transferproduk.TransferProdukActivity
import id.dalvavik.android.main.home.transferproduk.TransferSuksesActivity
import id.dalvavik.android.main.home.transferproduk.rekaptransferkeluar.RekapTransferKeluarActivity
import id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk.RekapTransferMasukActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stock transfers between outlets (AllFacilities 21 out, 7 in), behind add-on 2. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class TransferProdukTest {

    private fun open(mode: Int, paid: Boolean = true): TransferProdukActivity {
        if (paid) Keu.login(2) else Keu.login()
        Keu.syncProducts()
        return Program.start(TransferProdukActivity::class.java, Intent().putExtra("mode", mode))
    }

    /** Puts one Teh Manis in the cart from the product list and opens the cart. */
    private fun cartWithTea(a: TransferProdukActivity, recipient: Boolean): RekapTransferKeluarActivity {
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { Program.texts(list).contains("Teh Manis") }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Teh Manis" in Program.texts(it) }
            .findViewById<View>(R.id.layoutProduk).performClick()
        Keu.idle()
        if (recipient) {
            Keu.click(a.window.decorView, R.id.imageTambahPelanggan)
            val dialog = Keu.dialog()!!
            Program.waitUntil { (dialog.findViewById<Spinner>(R.id.spinner).adapter?.count ?: 0) > 1 }
            dialog.findViewById<Spinner>(R.id.spinner).setSelection(1)
            dialog.findViewById<View>(R.id.buttonSave).performClick()
            Keu.idle()
        }
        Program.waitUntil { Program.texts(a.window.decorView).contains("1.0") }
        Keu.click(a.window.decorView, R.id.frameCart)
        return Robolectric.buildActivity(RekapTransferKeluarActivity::class.java, Program.nextStarted(a)).setup().get()
    }

    @Test
    fun sendsStockToAnotherOutlet() {
        val a = open(0)
        val rekap = cartWithTea(a, recipient = true)
        Program.waitUntil { Program.texts(rekap.window.decorView).contains("Outlet Cabang") }
        Keu.click(rekap.window.decorView, R.id.cardView)

        val sent = Keu.waitSent("POST_TRANSFER_PRODUK").body.getAsJsonArray("senddata")[0].asJsonObject
        assertEquals("2", sent["idoutletpenerima"].asString)
        assertEquals("1031" to 1.0, sent.getAsJsonArray("detilproduk")[0].asJsonObject.let { it["idproduk_var"].asString to it["jumlah"].asDouble })
        Program.waitUntil { Program.nextStarted(rekap) != null || Program.nextStarted(a) != null }
    }

    @Test
    fun aTransferWithoutARecipientAsksForOne() {
        val a = open(0)
        val rekap = cartWithTea(a, recipient = false)
        Program.waitUntil { rekap.findViewById<View>(R.id.cardView).hasOnClickListeners() }
        Keu.click(rekap.window.decorView, R.id.cardView)
        Keu.idle()
        val dialog = Keu.dialog() as AlertDialog
        assertTrue(Keu.dialogTexts().toString(), Keu.dialogTexts().contains("Harap pilih outlet penerima"))
        assertEquals("Pilih outlet", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertNull(Keu.sent("CEK_STOK_MINUS"))
    }

    @Test
    fun acceptsStockSentToTheOutlet() {
        val a = open(1)
        val list = a.findViewById<RecyclerView>(R.id.rv_transfer_main)
        Program.waitUntil { Keu.item(list, R.id.item_tf_status, "TK/002/1") != null }
        Keu.item(list, R.id.item_tf_status, "TK/002/1")!!.performClick()
        val rekap = Robolectric.buildActivity(RekapTransferMasukActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.click(rekap.window.decorView, R.id.cardView)
        (Keu.dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val sent = Keu.waitSent("POST_TRANSFER_PRODUK").body.getAsJsonArray("senddata")[0].asJsonObject
        assertEquals(listOf("0", "TK/002/1", "2", "1"), listOf("tipetransfer", "notransferproduk_pengirim", "idoutletpengirim", "idoutletpenerima").map { sent[it].asString })
        Program.waitUntil { Program.nextStarted(rekap) != null }
        val done = Program.nextStarted(rekap)!!
        assertEquals(TransferSuksesActivity::class.java.name, done.component!!.className)
        assertTrue(done.getStringExtra("invoice")!!.startsWith("TM/001/"))
    }

    @Test
    fun withoutTheAddOnTheScreenSendsToThePurchase() {
        val a = open(0, paid = false)
        Program.waitUntil { a.isFinishing }
        assertEquals(InAppPurchaseActivity::class.java.name, Program.nextStarted(a)!!.component!!.className)
    }
}
