package id.dalvavik.android.keuangan

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon.AddKontrabonPiutangActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Receivables (AllFacilities 31), the mirror of the payables. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class PiutangTest {

    @Test
    fun collectsACustomersInvoices() {
        Keu.login()
        val a = Program.start(ManajemenPiutangActivity::class.java)
        Keu.idle()
        Keu.item(a.findViewById(R.id.rvBottomSheet), R.id.textView, a.getString(R.string.plus_kontra_bon))!!.performClick()
        Keu.idle()
        val add = Robolectric.buildActivity(AddKontrabonPiutangActivity::class.java, Program.nextStarted(a)).setup().get()
        val list = add.findViewById<RecyclerView>(R.id.recycler_view)
        Program.waitUntil { Keu.scrollTo(list, R.id.tvNoFaktur, "PJ/1/20250302/7") != null }
        Keu.item(list, R.id.tvNoFaktur, "PJ/1/20250302/7")!!.performClick()
        Keu.idle()
        Keu.click(add.window.decorView, R.id.button)
        Keu.idle()
        (add.supportFragmentManager.findFragmentByTag("t") as DialogFragment).dialog!!.findViewById<View>(R.id.btSave).performClick()

        val r = Keu.waitSent("POST_KONTRABONPIUTANG")
        assertEquals("3", r.get("idpelanggan"))
        assertEquals(listOf("PJ/1/20250302/7"), r.body.getAsJsonArray("listfaktur").map { it.asJsonObject["nofaktur"].asString })
        Program.waitUntil { add.isFinishing }
    }
}
