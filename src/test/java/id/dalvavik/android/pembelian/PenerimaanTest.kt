package id.dalvavik.android.pembelian

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import id.dalvavik.android.common.database.AppDatabase
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread
import androidx.fragment.app.DialogFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanSuksesActivity
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** P5 receiving goods and ordering from a supplier on the phone (AllFacilities 8 and 16), posted with POST_REKAP. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")   // a tall phone: the whole product list in view
class PenerimaanTest {

    /**
     * The screen as AllFacilities opens it on a phone (PenerimaanActivity.start: ui_mode 1 for 8, 2 for 16),
     * with the products tapped into the cart and the supplier picked.
     */
    private fun open(mode: Int, supplier: String, vararg taps: String): PenerimaanPortActivity {
        // Room outlives a test here: start from no draft, as on a fresh device
        thread { AppDatabase.getInstance().penerimaanDao().deletAllDraftEntity("1") }.join()
        val a = Program.start(PenerimaanPortActivity::class.java, Intent().putExtra(PenerimaanActivity.EXTRA_UI_MODE, mode))
        Beli.waitUntil { Program.texts(a.window.decorView).contains("Roti Bakar") }
        taps.forEach { Beli.tap(a.window.decorView, it); Beli.idle() }
        a.findViewById<View>(R.id.imageTambahPelanggan).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("extra_id_pemasok", supplier))
        Beli.waitUntil { Program.texts(a.window.decorView).contains("UD Roti Segar") }
        return a
    }

    /** The cart's button (Terima / Pesan). */
    private fun proceed(a: PenerimaanPortActivity) =
        a.supportFragmentManager.fragments[0].childFragmentManager.fragments[0].requireView().findViewById<View>(R.id.cardView).performClick()

    private fun validation(a: PenerimaanPortActivity): View {
        Beli.waitUntil { a.supportFragmentManager.findFragmentByTag("alert") != null }
        Beli.idle()
        return (a.supportFragmentManager.findFragmentByTag("alert") as DialogFragment).dialog!!.window!!.decorView
    }

    @Test
    fun receivingGoodsPostsTheReceipt() {
        Beli.login(1, 2)
        val a = open(1, "2", "Kopi Susu", "Regular")
        proceed(a)
        val dialog = validation(a)
        assertTrue(Program.texts(dialog).contains("Pemasok: UD Roti Segar"))
        dialog.findViewById<View>(R.id.rbSimpanDanBayarTunai).performClick()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        val rekap = Beli.waitSent("POST_REKAP").body.getAsJsonArray("rekap")[0].asJsonObject
        assertEquals(1, rekap["uiMode"].asInt)
        assertEquals("2", rekap["idpelanggan"].asString)
        assertEquals(listOf("1011" to 1.0), rekap.getAsJsonArray("dataproduk").map { it.asJsonObject["idproduk_var"].asString to it.asJsonObject["jumlah"].asDouble })
        val done = Program.start(PenerimaanSuksesActivity::class.java, Beli.started(a, PenerimaanSuksesActivity::class.java))
        assertTrue(Program.texts(done.window.decorView).any { it.startsWith("PB/1/") })
    }

    @Test
    fun withoutAddOnTwoTheReceiptGoesToThePurchaseScreen() {
        Beli.login(1)
        val a = open(1, "2", "Roti Bakar")
        proceed(a)
        assertEquals("2", Beli.started(a, InAppPurchaseActivity::class.java).getStringExtra("idAddonExtra"))
        assertNull(a.supportFragmentManager.findFragmentByTag("alert"))
    }

    @Test
    fun aReceiptDatedTomorrowIsRefused() {
        Beli.login(1, 2)
        val a = open(1, "2", "Roti Bakar")
        Beli.tap(a.window.decorView, "Input tanggal")
        Beli.waitUntil { a.supportFragmentManager.fragments.any { it is DatePickerDialog } }
        val picker = a.supportFragmentManager.fragments.first { it is DatePickerDialog } as DatePickerDialog
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        picker.onDateSetListener.onDateSet(picker, tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        picker.dismiss()
        Beli.idle()
        proceed(a)
        Beli.waitUntil { Beli.dialogTexts().contains("Tanggal penerimaan tidak boleh maju lebih dari hari ini") }
        assertNull(a.supportFragmentManager.findFragmentByTag("alert"))
    }

    @Test
    fun orderingFromASupplierPostsTheOrder() {
        Beli.login(1, 2)
        val a = open(2, "2", "Roti Bakar")
        proceed(a)
        Beli.waitUntil { Beli.dialogTexts().contains("Proses") }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewById<EditText>(R.id.editText).setText("Stok minggu depan")
        dialog.findViewById<View>(R.id.btnPrimary).performClick()
        val rekap = Beli.waitSent("POST_REKAP").body.getAsJsonArray("rekap")[0].asJsonObject
        assertEquals(2, rekap["uiMode"].asInt)
        assertEquals("Stok minggu depan", rekap["namakontrak"].asString)
        assertTrue(Beli.started(a, PenerimaanSuksesActivity::class.java).getStringExtra("no_rekap_server")!!.startsWith("PO/1/"))
    }
}
