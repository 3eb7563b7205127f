package id.dalvavik.android.penjualan

import android.view.View
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class ExploreTest {
    @Test
    fun pesanan() {
        val a = Kasir.open(PenjualanPortraitActivity::class.java, "5", 1)
        println("T " + Program.texts(a.window.decorView).take(14))
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog() != null || Program.nextStarted(a) != null }
        Kasir.waitFor { true }
        println("D " + Kasir.dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
        val s = Kasir.next(a)
        println("S " + s + Program.texts(s.window.decorView) + s.intent.extras?.keySet())
        Program.syncNow()
        println("P " + Program.server.lastRequest("POST_REKAP"))
    }
}
