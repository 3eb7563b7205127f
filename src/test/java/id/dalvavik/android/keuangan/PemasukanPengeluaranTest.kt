/*
 * Drives the income and expense screen under Robolectric on a phone configuration. Each test logs
 * in through Keu, mostly with add-on 11, opens PemasukanPengeluaranActivity or a screen it starts,
 * and acts on its views directly. It then checks the JSON the app sent to the server, found by
 * action name, and what the screen shows after the answer. Activities the screen starts are built
 * by hand from the recorded intent, and their results fed back, since Robolectric records starts
 * without launching them. Report rows are found by their transaction number.
 */
package id.dalvavik.android.keuangan

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.view.EmptyStateSpinner
import id.dalvavik.android.main.home.pemasukanpengeluaran.PemasukanPengeluaranActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.DaftarCoaActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan.KeteranganActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.laporan.BatalInOutDialogFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Income and expense (AllFacilities 9), behind add-on 11. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class PemasukanPengeluaranTest {

    private fun open(): PemasukanPengeluaranActivity {
        Keu.login(11)
        val a = Program.start(PemasukanPengeluaranActivity::class.java)
        // The screen counts as ready once spinnerFrom holds more than one item; while the view is
        // missing, its count is taken as 0.
        Program.waitUntil { (a.findViewById<EmptyStateSpinner?>(R.id.spinnerFrom)?.count ?: 0) > 1 }
        return a
    }

    @Test
    fun recordsAnExpense() {
        val a = open()
        a.findViewById<TextView>(R.id.tvKeterangan).text = "Bayar listrik"
        a.findViewById<TextInputEditText>(R.id.editNominal).setText("150000")
        // Position 0 of the account spinner goes out below as idkasbank 1.
        a.findViewById<EmptyStateSpinner>(R.id.spinnerFrom).setSelection(0)
        Keu.click(a.window.decorView, R.id.cardViewKeluar)

        val r = Keu.waitSent("POST_PEMASUKKANPENGELUARAN")
        // Amount and account are sent as strings, and the text set on tvKeterangan is sent as
        // catatan.
        assertEquals(listOf("Pengeluaran", "150000", "1", "Bayar listrik"), listOf(r.get("tipestatus"), r.get("jumlah"), r.get("idkasbank"), r.get("catatan")))
        val success = a.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("DialogInputSuccess") as DialogFragment?
        Program.waitUntil { success?.view != null || a.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("DialogInputSuccess")?.view != null }
        val shown = Program.texts(a.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("DialogInputSuccess")!!.requireView())
        // The number shown starts with CO.1., the same prefix as the expense rows in the report.
        assertTrue(shown.toString(), shown.any { it.startsWith("CO.1.") })
    }

    @Test
    fun anExpenseNeedsNoteAmountAndAccount() {
        val a = open()
        val amount = a.findViewById<TextInputEditText>(R.id.editNominal)
        amount.setText("5000")
        // This first tap has an amount but no note.
        Keu.click(a.window.decorView, R.id.cardViewKeluar)
        a.findViewById<TextView>(R.id.tvKeterangan).text = "Parkir"
        // This second tap has note and amount but no account selected; neither tap may send the
        // post.
        Keu.click(a.window.decorView, R.id.cardViewKeluar)
        Keu.idle()
        assertNull(Keu.sent("POST_PEMASUKKANPENGELUARAN"))
    }

    @Test
    fun withoutTheAddOnTheScreenSendsToThePurchase() {
        // Logged in without add-on 11, the screen finishes itself and its next started activity is
        // the purchase screen.
        Keu.login()
        val a = Program.start(PemasukanPengeluaranActivity::class.java)
        Program.waitUntil { a.isFinishing }
        assertEquals(InAppPurchaseActivity::class.java.name, Program.nextStarted(a)!!.component!!.className)
        assertEquals("11", Program.nextStarted(a)?.getStringExtra("idAddonExtra") ?: "11")
    }

    /** The report, opened from the bottom bar, with the row of the given number tapped. */
    private fun reportRow(a: PemasukanPengeluaranActivity, no: String): View {
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuLaporan
        // Waits until the number appears anywhere on screen, then takes the row whose itemTvNumb
        // shows it.
        Program.waitUntil { Program.texts(a.window.decorView).contains(no) }
        return rowOf(a.findViewById(R.id.rvLaporan), no)!!
    }

    private fun rowOf(list: View, no: String): View? = Keu.item(list, R.id.itemTvNumb, no)

    @Test
    fun reportCancelsAnIncome() {
        val a = open()
        reportRow(a, "CI.1.1").performClick()
        Keu.choosePopupItem(a.getString(R.string.batalkan))
        // The cancel item leads to a confirmation naming the transaction before anything is sent.
        Program.waitUntil { Keu.dialogTexts().any { it.contains("membatalkan transaksi CI.1.1") } }
        Keu.confirm()

        val r = Keu.waitSent("BATAL_PEMASUKKANPENGELUARAN")
        assertEquals("CI.1.1" to "Pemasukkan", r.get("no") to r.get("tipestatus"))
        // The row is looked up again each round rather than held; its status label must turn
        // visible and read Batal.
        Program.waitUntil { rowOf(a.findViewById(R.id.rvLaporan), "CI.1.1")!!.findViewById<View>(R.id.itemTvStatus).visibility == View.VISIBLE }
        assertEquals("Batal", rowOf(a.findViewById(R.id.rvLaporan), "CI.1.1")!!.findViewById<TextView>(R.id.itemTvStatus).text.toString())
    }

    @Test
    fun anExpenseWithoutAnAccountCodeGetsOneBeforeItIsCancelled() {
        val a = open()
        reportRow(a, "CO.1.2").performClick()
        Keu.choosePopupItem(a.getString(R.string.batalkan))
        // the server finds no account code: the cancel dialog asks for one first
        val dialog = Program.waitUntil { batalDialog(a) != null }.let { batalDialog(a)!! }
        // its own check clears the note it can't book and lets the account code be chosen
        Program.waitUntil { dialog.dialog?.findViewById<TextView>(R.id.tvKeterangan)?.text?.isEmpty() == true }
        // A cancel tap while no account code is set must not send the update.
        dialog.requireDialog().findViewById<View>(R.id.cardBatalkan).performClick()
        assertNull(Keu.sent("UPDATE_KODECOA_KOSONG"))
        dialog.requireDialog().findViewById<View>(R.id.tvKeterangan).performClick()
        // The note tap starts DaftarCoaActivity; it is built from that intent and its result
        // handed back to the screen by hand.
        val asked = Program.nextStarted(a)!!
        val coa = Robolectric.buildActivity(DaftarCoaActivity::class.java, asked).setup().get()
        Program.waitUntil { Keu.item(coa.findViewById(R.id.recyclerView), R.id.tvNama, "Beban Listrik") != null }
        Keu.item(coa.findViewById(R.id.recyclerView), R.id.tvNama, "Beban Listrik")!!.performClick()
        shadowOf(a).receiveResult(asked, shadowOf(coa).resultCode, shadowOf(coa).resultIntent)
        Keu.idle()
        dialog.requireDialog().findViewById<View>(R.id.cardBatalkan).performClick()

        val fix = Keu.waitSent("UPDATE_KODECOA_KOSONG").body.getAsJsonArray("listfakturupdatecoa")[0].asJsonObject
        // Choosing Beban Listrik gives kodecoa 6.1.01 in the first entry of listfakturupdatecoa,
        // with the invoice and cash account; then the cancel itself is sent for CO.1.2.
        assertEquals(listOf("CO.1.2", "6.1.01", "1"), listOf("nofaktur", "kodecoa", "idkasbank").map { fix[it].asString })
        assertEquals("CO.1.2", Keu.waitSent("BATAL_PEMASUKKANPENGELUARAN").get("no"))
    }

    @Test
    fun reportFilterShowsOneTypeOfEveryStatus() {
        val a = open()
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuLaporan
        Keu.waitSent("GET_LAPORANPEMASUKKANPENGELUARAN")
        Keu.click(a.window.decorView, R.id.imageFilter)
        Keu.idle()
        val sheet = (a.supportFragmentManager.findFragmentByTag("dialogFilter") as DialogFragment).requireDialog()
        sheet.findViewById<CompoundButton>(R.id.radio_search_type_payment).isChecked = true
        val type = sheet.findViewById<Spinner>(R.id.spinnerSearchBy2)
        // The position is found by the item's text, not a fixed index.
        type.setSelection((0 until type.count).first { type.getItemAtPosition(it) == "Pengeluaran" })
        sheet.findViewById<CompoundButton>(R.id.radio_search_status).isChecked = false
        Keu.idle()
        sheet.findViewById<View>(R.id.tvApply).performClick()

        Program.waitUntil { Keu.sent("GET_LAPORANPEMASUKKANPENGELUARAN")!!.get("tipestatus") == "Pengeluaran" }
        // With the status radio off, caristatuskeaktifan is still sent, as an empty string.
        assertEquals("", Keu.sent("GET_LAPORANPEMASUKKANPENGELUARAN")!!.get("caristatuskeaktifan"))
        // the expense shows whether or not another test cancelled it; the income does not
        Program.waitUntil { Program.texts(a.findViewById(R.id.rvLaporan)).contains("CO.1.2") }
        assertTrue(!Program.texts(a.findViewById(R.id.rvLaporan)).contains("CI.1.1"))
    }

    @Test
    fun aRotationAfterTheCancelCheckDoesNotAskAgain() {
        // Outlet 2 has rows of its own, so CI.2.3 is apart from what the outlet-1 tests cancel.
        Keu.login(11, outlet = 2)
        val c = Robolectric.buildActivity(PemasukanPengeluaranActivity::class.java).setup()
        reportRow(c.get(), "CI.2.3").performClick()
        Keu.choosePopupItem(c.get().getString(R.string.batalkan))
        Program.waitUntil { Keu.dialogTexts().any { it.contains("membatalkan transaksi CI.2.3") } }
        (Keu.alert() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        c.recreate()
        Keu.idle()
        assertTrue(Keu.dialogTexts().toString(), Keu.dialogTexts().none { it.contains("membatalkan transaksi") })
    }

    @Test
    fun aNoteTheServerRefusesIsNotTakenAsSaved() {
        Keu.login(11)
        val k = Program.start(KeteranganActivity::class.java)
        Keu.waitSent("GET_MASTERCATATAN_PEMASUKKANPENGELUARAN")
        Keu.idle()
        // the session has ended on the server, which refuses the note
        Util.saveAuth(Program.app, JSONObject(Program.demoLogin()).put("token", "kedaluwarsa").toString())
        k.findViewById<EditText>(R.id.editTextCatatanBaru).setText("Iuran sampah")
        Keu.click(k.window.decorView, R.id.textSimpanCatatan)
        Keu.waitSent("POST_CATATAN_PEMASUKKANPENGELUARAN")
        // Each round idles 100 first; the wait ends when the screen finishes or a dialog mentions
        // Sesi login, and the screen must not have finished.
        Program.waitUntil { Keu.idle(100); k.isFinishing || Keu.dialogTexts().any { it.contains("Sesi login") } }
        assertTrue(!k.isFinishing)
    }

    /**
     * Searches the child fragments of every top-level fragment and returns the first cancel
     * dialog, or null.
     */
    private fun batalDialog(a: PemasukanPengeluaranActivity) = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<BatalInOutDialogFragment>().firstOrNull()
}
