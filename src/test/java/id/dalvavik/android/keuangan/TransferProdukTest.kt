package id.dalvavik.android.keuangan

import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.transferproduk.TransferProdukActivity
import id.dalvavik.android.main.home.transferproduk.TransferSuksesActivity
import id.dalvavik.android.main.home.transferproduk.rekaptransferkeluar.RekapTransferKeluarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stock transfers between outlets (AllFacilities 21 out, 7 in, 23 report), behind add-on 2. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class TransferProdukTest {

    private fun open(mode: Int): TransferProdukActivity {
        Keu.login(2)
        Keu.syncProducts()
        return Program.start(TransferProdukActivity::class.java, Intent().putExtra("mode", mode))
    }

    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in Program.texts(it) }

    @Test
    fun sendsStockToAnotherOutlet() {
        val a = open(0)
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        Keu.idle(2000); Thread.sleep(1500); Keu.idle(2000); println("LIST " + list.adapter?.itemCount + " " + list.childCount + " " + list.width + "x" + list.height + " " + list.isShown + " " + list.layoutManager + " " + Program.texts(a.window.decorView))
        var v: View? = list
        while (v != null) { println("UP " + v.javaClass.simpleName + " " + (if (v.id > 0) a.resources.getResourceEntryName(v.id) else "") + " " + v.width + "x" + v.height + " vis=" + v.visibility); v = v.parent as? View }
        Program.waitUntil { (list.adapter?.itemCount ?: 0) > 0 && Program.texts(list).contains("Teh Manis") }
        rowWith(list, "Teh Manis").performClick()
        Keu.idle()
        // the receiving outlet, chosen in the dialog the header opens
        Program.waitUntil { true }
        Keu.click(a.window.decorView, R.id.imageTambahPelanggan)
        val dialog = Keu.dialog()!!
        Program.waitUntil { (dialog.findViewById<Spinner>(R.id.spinner).adapter?.count ?: 0) > 1 }
        dialog.findViewById<Spinner>(R.id.spinner).setSelection(1)
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Keu.idle()
        Keu.click(a.window.decorView, R.id.frameCart)
        val rekap = Robolectric.buildActivity(RekapTransferKeluarActivity::class.java, Program.nextStarted(a)).setup().get()
        Program.waitUntil { Program.texts(rekap.window.decorView).contains("Outlet Cabang") }
        Keu.click(rekap.window.decorView, R.id.cardView)

        val r = Keu.waitSent("POST_TRANSFER_PRODUK")
        println(r)
        Program.waitUntil { Program.nextStarted(rekap) != null }
    }
}
