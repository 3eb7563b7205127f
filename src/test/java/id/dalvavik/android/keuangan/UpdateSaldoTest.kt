package id.dalvavik.android.keuangan

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.kasbank.KasbankActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateActivity
import id.dalvavik.android.main.home.updatesaldo.penyesuaian.PenyesuaianActivity
import id.dalvavik.android.main.home.updatesaldo.sukses.UpdateSaldoSuksesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cash and bank balances (AllFacilities 10, 24, 25 with pos "0".."2"), behind add-on 11. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class UpdateSaldoTest {

    @Test
    fun updatesABalanceByAnAdjustment() {
        Keu.login(11)
        val a = Program.start(UpdateSaldoActivity::class.java, Intent().putExtra("pos", "1"))
        Keu.idle()
        val form = a.supportFragmentManager.findFragmentById(R.id.frameLayout)!!.requireView()
        // the account, from the account list the screen opens
        Keu.click(form, R.id.llChooseAccount)
        val asked = Program.nextStarted(a)!!
        val kasbank = Robolectric.buildActivity(KasbankActivity::class.java, asked).setup().get()
        Program.waitUntil { Keu.item(kasbank.findViewById<RecyclerView>(R.id.rvOutlet), R.id.tvName, "Kas Outlet Pusat") != null }
        Keu.item(kasbank.findViewById<RecyclerView>(R.id.rvOutlet), R.id.tvName, "Kas Outlet Pusat")!!.performClick()
        shadowOf(a).receiveResult(asked, shadowOf(kasbank).resultCode, shadowOf(kasbank).resultIntent)
        Keu.waitSent("GET_SALDOKASBANK")
        // the adjustment, from its own screen
        Keu.click(form, R.id.cvPenyesuaian)
        val adjust = Program.nextStarted(a)!!
        val penyesuaian = Robolectric.buildActivity(PenyesuaianActivity::class.java, adjust).setup().get()
        penyesuaian.findViewById<EditText>(R.id.etNominal).setText("50000")
        penyesuaian.findViewById<EditText>(R.id.etKeterangan).setText("Selisih kas")
        val toolbar = penyesuaian.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        shadowOf(a).receiveResult(adjust, shadowOf(penyesuaian).resultCode, shadowOf(penyesuaian).resultIntent)
        Keu.idle()
        Keu.click(form, R.id.btnUpdateSaldo)

        val r = Keu.waitSent("POST_UPDATESALDOKASBANK")
        assertEquals(listOf("1", "50000.0", "50000.0", "Selisih kas"),
            listOf(r.get("idkasbank"), r.get("grandtotal"), r.get("totalpenyesuaian"), r.get("catatanpenyesuaian")))
        var done: Intent? = null
        Program.waitUntil { Program.nextStarted(a)?.also { done = it } != null }
        assertEquals(UpdateSaldoSuksesActivity::class.java.name, done!!.component!!.className)
        assertTrue(done!!.getStringExtra("no")!!.startsWith("US/1/"))
        assertEquals(50000.0, done!!.getDoubleExtra("update_saldo", 0.0), 0.0)
    }

    @Test
    fun listsTheBalancesOfTheAccounts() {
        Keu.login(11)
        val a = Program.start(UpdateSaldoActivity::class.java, Intent().putExtra("pos", "0"))
        Program.waitUntil { Program.texts(a.window.decorView).containsAll(listOf("Kas Outlet Pusat", "Bank BCA 1234567890")) }
        assertEquals(null, Keu.sent("GET_LAPORANKASBANK")!!.get("cariidkasbank").ifEmpty { null })
    }

    @Test
    fun reportCancelsABalanceUpdate() {
        Keu.login(11)
        val a = Program.start(UpdateSaldoActivity::class.java, Intent().putExtra("pos", "2"))
        val list = a.findViewById<RecyclerView>(R.id.rvLaporan)
        Program.waitUntil { Keu.scrollTo(list, R.id.tvNoSaldo, "US/3/90") != null }
        Keu.item(list, R.id.tvNoSaldo, "US/3/90")!!.performClick()
        val detail = Robolectric.buildActivity(DetailLaporanUpdateActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.idle()
        Program.waitUntil { Program.texts(detail.window.decorView).contains(": Bunga bank") }
        Keu.item(detail.findViewById(R.id.bottomNav), R.id.textView_title, detail.getString(R.string.batal))!!
            .findViewById<View>(R.id.imageButton).performClick()
        Keu.confirm()
        assertEquals("US/3/90", Keu.waitSent("BATAL_UPDATESALDOKASBANK").body.getAsJsonArray("listupdatesaldokasbank")[0].asJsonObject["noupdatesaldokasbank"].asString)
    }
}
