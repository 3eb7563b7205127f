package id.dalvavik.android.keuangan

import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon.AddKontrabonHutangActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addpelunasan.AddPelunasanActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.detail.HutangDetailActivity
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.PembayaranHutangActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Payables (AllFacilities 30): invoice collections, settlements, other payables, cheques. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class HutangTest {

    private fun open(): ManajemenHutangActivity {
        Keu.login()
        val a = Program.start(ManajemenHutangActivity::class.java)
        Keu.idle()
        return a
    }

    /** An option of the screen's bottom sheet (the more menu). */
    private fun option(a: ManajemenHutangActivity, title: Int) =
        Keu.item(a.findViewById(R.id.rvBottomSheet), R.id.textView, a.getString(title))!!.performClick()

    @Test
    fun collectsInvoicesOfOneSupplier() {
        val a = open()
        Program.waitUntil { Keu.scrollTo(a.findViewById(R.id.recycler_view), R.id.tvNoFaktur, "KBH/1/9") != null }
        option(a, R.string.plus_kontra_bon)
        Keu.idle()
        val add = Robolectric.buildActivity(AddKontrabonHutangActivity::class.java, Program.nextStarted(a)).setup().get()
        val list = add.findViewById<RecyclerView>(R.id.recycler_view)
        Program.waitUntil { Keu.scrollTo(list, R.id.tvNoFaktur, "PB/1/20250308/4") != null }
        // a second supplier's receipt can't join the first one's
        for (no in listOf("PB/1/20250301/1", "PB/1/20250308/4", "PB/1/20250305/2")) {
            Keu.item(list, R.id.tvNoFaktur, no)!!.performClick()
            Keu.idle()
        }
        Keu.click(add.window.decorView, R.id.button)
        Keu.idle()
        val confirm = (add.supportFragmentManager.findFragmentByTag("t") as DialogFragment).dialog!!
        confirm.findViewById<EditText>(R.id.etNoKontrabon).setText("INV-KN-11")
        confirm.findViewById<View>(R.id.btSave).performClick()

        val r = Keu.waitSent("POST_KONTRABONHUTANG")
        assertEquals(listOf("1", "INV-KN-11"), listOf(r.get("idpemasok"), r.get("nokontrabonpemasok")))
        assertEquals(1500000.0, r.body["jumlah"].asDouble, 0.0)
        assertEquals(listOf("PB/1/20250301/1", "PB/1/20250305/2"), r.body.getAsJsonArray("listfaktur").map { it.asJsonObject["nofaktur"].asString })
        Program.waitUntil { add.isFinishing }
    }

    @Test
    fun cancelsACollectionFromItsDetail() {
        val a = open()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        Program.waitUntil { Keu.scrollTo(list, R.id.tvNoFaktur, "KBH/1/1") != null }
        Keu.item(list, R.id.tvNoFaktur, "KBH/1/1")!!.performClick()
        val detail = Robolectric.buildActivity(HutangDetailActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.idle()
        val options = detail.findViewById<RecyclerView>(R.id.rvBottomSheet)
        (0 until options.childCount).map { options.getChildAt(it) }.first().performClick()
        Keu.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("KBH/1/1", Keu.waitSent("BATAL_KONTRABONHUTANG").get("nokontrabonhutang"))
        Program.waitUntil { detail.isFinishing }
    }

    /** From a collection to the payment screen, with one cash payment of `amount` filled in. */
    private fun payment(amount: String): PembayaranHutangActivity {
        val a = open()
        option(a, R.string.plus_pelunasan)
        Keu.idle()
        val add = Robolectric.buildActivity(AddPelunasanActivity::class.java, Program.nextStarted(a)).setup().get()
        val list = add.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { Keu.scrollTo(list, R.id.tvNoFaktur, "KBH/1/9") != null }
        Keu.item(list, R.id.tvNoFaktur, "KBH/1/9")!!.performClick()
        Keu.idle()
        Keu.click(add.window.decorView, R.id.button)
        Keu.idle()
        (add.supportFragmentManager.findFragmentByTag("konfirmasi") as DialogFragment).dialog!!.findViewById<View>(R.id.btSave).performClick()
        val pay = Robolectric.buildActivity(PembayaranHutangActivity::class.java, Program.nextStarted(add)).setup().get()
        val rows = pay.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { rows.childCount > 0 }
        val row = rows.getChildAt(0)
        row.findViewById<Spinner>(R.id.spinnerTipePembayaran).setSelection(1)  // Tunai, after "-pilih-"
        Keu.idle()
        println("PAY " + Program.texts(pay.window.decorView) + " " + rows.childCount)
        rows.getChildAt(0).findViewById<View>(R.id.tvKasbankOrCoa).performClick()
        Keu.idle(); println("DLG " + Keu.dialogTexts())
        Keu.alert().listView.let { it.performItemClick(null, (0 until it.count).first { i -> it.getItemAtPosition(i) == "Kas Outlet Pusat" }, 0) }
        Keu.idle()
        rows.getChildAt(0).findViewById<View>(R.id.tvNominalValue).performClick()
        Keu.alert().findViewById<EditText>(R.id.editText)!!.setText(amount)
        Keu.alert().findViewById<View>(R.id.buttonSave)!!.performClick()
        Keu.idle()
        Keu.click(pay.window.decorView, R.id.btSimpan)
        return pay
    }

    @Test
    fun paysACollectionInCash() {
        payment("300000")
        val r = Keu.waitSent("POST_PEMBAYARANHUTANG")
        assertEquals("KBH/1/9", r.body.getAsJsonArray("listfaktur")[0].asJsonObject["nofaktur"].asString)
        val paid = r.body.getAsJsonArray("listpembayaran")[0].asJsonObject
        assertEquals(listOf("1", "1", "300000"), listOf("idtipepembayaran", "idkasbank", "jumlah").map { paid[it].asString })
    }

    @Test
    fun aPaymentAboveWhatIsOwedIsRefused() {
        payment("350000")
        Keu.idle()
        assertTrue(Keu.dialogTexts().contains("Sisa tidak boleh minus"))
        assertNull(Keu.sent("POST_PEMBAYARANHUTANG"))
    }
}
