package id.dalvavik.android.keuangan

import android.content.Intent
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.view.EmptyStateSpinner
import id.dalvavik.android.main.home.pemasukanpengeluaran.PemasukanPengeluaranActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PemasukanPengeluaranTest {

    @Test
    fun recordsAnExpense() {
        Program.loginAsDemo(1)
        Program.server.markAddonPaid(11)
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        val a = Program.start(PemasukanPengeluaranActivity::class.java, Intent())
        val spinner = a.findViewById<EmptyStateSpinner>(R.id.spinnerFrom)
        Program.waitUntil { spinner.count > 1 }
        a.findViewById<TextView>(R.id.tvKeterangan).text = "Bayar listrik"
        a.findViewById<TextInputEditText>(R.id.editNominal).setText("150000")
        spinner.setSelection(0)
        a.findViewById<android.view.View>(R.id.cardViewKeluar).performClick()
        Program.waitUntil { Program.server.lastRequest("POST_PEMASUKKANPENGELUARAN") != null }
        val r = Program.server.lastRequest("POST_PEMASUKKANPENGELUARAN")
        assertEquals("Pengeluaran", r.get("tipestatus"))
        assertEquals("150000", r.get("jumlah"))
        println(Program.server.requests())
    }
}
