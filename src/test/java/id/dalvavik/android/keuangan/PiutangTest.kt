/*
 * Tests the receivables screen, whose bottom bar switches among collections, settlements, other
 * receivables and received cheques. Actions start from the bottom-sheet menu or the add button.
 * The activities they start are built from recorded intents, and their results are fed back with
 * receiveResult. Each test then checks the request sent, usually its JSON lists of invoices,
 * payments or cheques. Report rows are found by scrolling the shared recycler_view, and the filter
 * tests rely on Keu.searchByNumber and Keu.filter.
 */
package id.dalvavik.android.keuangan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.giro.tambahgiro.TambahGiroPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon.AddKontrabonPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addpelunasan.AddPelunasanPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.detail.PiutangDetailActivity
import id.dalvavik.android.hutangpiutang.piutang.pelunasan.PelunasanPiutangFragment
import id.dalvavik.android.hutangpiutang.piutang.pelunasan.detail.PelunasanPiutangDetailActivity
import id.dalvavik.android.hutangpiutang.piutang.pembayaran.PembayaranPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.addpelunasan.AddPelunasanPiutangLainActivity
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.tambah.TambahPiutangLainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Receivables (AllFacilities 31), the mirror of the payables. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class PiutangTest {

    /**
     * Logs in with no add-ons and optionally switches to tab `tab`. The idle after each step lets
     * the tab load its fragment and start its request.
     */
    private fun open(tab: Int? = null): ManajemenPiutangActivity {
        Keu.login()
        val a = Program.start(ManajemenPiutangActivity::class.java)
        Keu.idle()
        if (tab != null) {
            a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
            Keu.idle()
        }
        return a
    }

    /** The row of the screen's list that shows `text` in view `id`, once the report has it. */
    private fun row(a: Activity, id: Int, text: String): View {
        // The list starts empty, so it scrolls until the report has loaded and bound the row.
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        Program.waitUntil { Keu.scrollTo(list, id, text) != null }
        return Keu.item(list, id, text)!!
    }

    @Test
    fun collectsACustomersInvoices() {
        val a = open()
        // The first tab's bottom sheet holds the add-collection item, which starts the add screen.
        Keu.item(a.findViewById(R.id.rvBottomSheet), R.id.textView, a.getString(R.string.plus_kontra_bon))!!.performClick()
        Keu.idle()
        val add = Robolectric.buildActivity(AddKontrabonPiutangActivity::class.java, Program.nextStarted(a)).setup().get()
        // This add screen tags its confirmation "t" rather than the default "konfirmasi".
        Keu.takeInvoice(add, "PJ/1/20250302/7", "t")

        val r = Keu.waitSent("POST_KONTRABONPIUTANG")
        assertEquals("3", r.get("idpelanggan"))
        // Only the ticked invoice is sent, and customer 3 is the one it belongs to in the server's
        // data.
        assertEquals(listOf("PJ/1/20250302/7"), r.body.getAsJsonArray("listfaktur").map { it.asJsonObject["nofaktur"].asString })
        // Saving closes the add screen.
        Program.waitUntil { add.isFinishing }
    }

    @Test
    fun settlesACollectionInCash() {
        val a = open()
        Keu.item(a.findViewById(R.id.rvBottomSheet), R.id.textView, a.getString(R.string.plus_pelunasan))!!.performClick()
        Keu.idle()
        val add = Robolectric.buildActivity(AddPelunasanPiutangActivity::class.java, Program.nextStarted(a)).setup().get()
        // The settlement takes collection KBP/1/2; its confirmation then starts the payment
        // screen.
        Keu.takeInvoice(add, "KBP/1/2")
        val pay = Robolectric.buildActivity(PembayaranPiutangActivity::class.java, Program.nextStarted(add)).setup().get()
        val rows = pay.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { rows.childCount > 0 }
        // Position 1 is cash because position 0 is the "-pilih-" prompt. With cash the row asks
        // for a cash account.
        rows.getChildAt(0).findViewById<Spinner>(R.id.spinnerTipePembayaran).setSelection(1)  // Tunai, after "-pilih-"
        Keu.idle()
        rows.getChildAt(0).findViewById<View>(R.id.tvKasbankOrCoa).performClick()
        Keu.idle()
        Keu.chooseInAlert("Kas Outlet Pusat")
        Keu.idle()
        // Tapping the amount opens an alert with its own field and save button, rather than
        // editing inline.
        rows.getChildAt(0).findViewById<View>(R.id.tvNominalValue).performClick()
        Keu.idle()
        Keu.alert().findViewById<EditText>(R.id.editText)!!.setText("180000")
        Keu.alert().findViewById<View>(R.id.buttonSave)!!.performClick()
        Keu.idle()
        // The payment screen's save button sends the payment.
        Keu.click(pay.window.decorView, R.id.btSimpan)

        val r = Keu.waitSent("POST_PEMBAYARANPIUTANG")
        assertEquals("KBP/1/2", r.body.getAsJsonArray("listfaktur")[0].asJsonObject["nofaktur"].asString)
        val paid = r.body.getAsJsonArray("listpembayaran")[0].asJsonObject
        // Cash is payment type 1, paid from account 1, for the 180000 typed.
        assertEquals(listOf("1", "1", "180000"), listOf("idtipepembayaran", "idkasbank", "jumlah").map { paid[it].asString })
    }

    @Test
    fun settlesAnotherReceivableWithACheque() {
        // The other-receivables tab offers its own settlement screen in the bottom sheet.
        val a = open(R.id.menuPiutangLainnya)
        Keu.item(a.findViewById(R.id.rvBottomSheet), R.id.textView, a.getString(R.string.plus_pelunasan))!!.performClick()
        Keu.idle()
        val add = Robolectric.buildActivity(AddPelunasanPiutangLainActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.takeInvoice(add, "PL/1/1")
        val pay = Robolectric.buildActivity(PembayaranPiutangActivity::class.java, Program.nextStarted(add)).setup().get()
        // one of the customer's cheques not yet used; part of what is owed: saved once confirmed
        val asked = Keu.payByCheque(pay, "GR-200", R.id.btSimpan)
        // The cheque list is told which server request lists this customer's cheques.
        assertEquals("GET_DAFTARGIRO_PELANGGAN", asked.getStringExtra("extra_tipe_giro"))

        val r = Keu.waitSent("POST_PEMBAYARANPIUTANG")
        // The one settled entry is PL/1/1, and customer 2 is sent with it.
        assertEquals(listOf("PL/1/1" to "2"), r.body.getAsJsonArray("listfaktur").map { it.asJsonObject["nofaktur"].asString to r.get("idpelanggan") })
        val paid = r.body.getAsJsonArray("listpembayaran")[0].asJsonObject
        // A cheque payment is type 10, from account 3, for the cheque's 100000, and the cheque
        // itself goes in listgiro.
        assertEquals(listOf("10", "3", "100000"), listOf("idtipepembayaran", "idkasbank", "jumlah").map { paid[it].asString })
        assertEquals("GR-200", r.body.getAsJsonArray("listgiro")[0].asJsonObject["nogiro"].asString)
    }

    @Test
    fun filtersSettlementsOtherReceivablesAndChequesByTheirNumbers() {
        val a = open()
        // The integers are positions in the search-by and status spinners. The first search opens
        // the sheet from the toolbar image, the others from the menu, and all three run in one
        // activity.
        Keu.searchByNumber(a, R.id.menuPelunasan, "GET_LAPORANPEMBAYARANPIUTANG", 1, 2, "carinopp", "PP/1/1", R.id.tvNoFaktur, fromMenu = false)
        Keu.searchByNumber(a, R.id.menuPiutangLainnya, "GET_LAPORANPIUTANGLAINNYA", 3, 0, "carinoreferensi", "TALANGAN-01", R.id.tvRef)
        Keu.searchByNumber(a, R.id.menuGiroPiutang, "GET_LAPORANPENERIMAANGIRO", 2, 0, "carinogiro", "GR-200", R.id.tvNoGiro)
    }

    @Test
    fun theSettlementsTabOpensFromOtherReceivables() {
        val a = open(R.id.menuPiutangLainnya)
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuPelunasan
        Keu.idle()
        // After the switch, the nav host's current fragment must be the settlements fragment, even
        // though the screen opened on another tab.
        val tab = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        assertEquals(PelunasanPiutangFragment::class.java, tab?.javaClass)
    }

    @Test
    fun anUntickedStatusListsChequesOfEveryStatus() {
        val a = open(R.id.menuGiroPiutang)
        Keu.waitSent("GET_LAPORANPENERIMAANGIRO")
        // The sheet is looked up again for the second pass, since closing it removes the first
        // one.
        var f = Keu.filter(a, fromMenu = true)
        f.findViewById<CompoundButton>(R.id.rbStatus).isChecked = true
        // Choosing a status sends it as caristatuskeaktifan, here "0".
        f.findViewById<Spinner>(R.id.spinnerStatus).setSelection(3)  // Batal
        Keu.click(f, R.id.imageViewBack)
        Program.waitUntil { Keu.sent("GET_LAPORANPENERIMAANGIRO")?.get("caristatuskeaktifan") == "0" }
        // the status filter turned off again
        f = Keu.filter(a, fromMenu = true)
        // Unticking status must send the field blank again, rather than keep the last status.
        f.findViewById<CompoundButton>(R.id.rbStatus).isChecked = false
        Keu.click(f, R.id.imageViewBack)
        Program.waitUntil { Keu.sent("GET_LAPORANPENERIMAANGIRO")?.get("caristatuskeaktifan") == "" }
    }

    @Test
    fun cancelsACollectionFromItsDetail() {
        val a = open()
        // Tapping a report row starts its detail screen.
        row(a, R.id.tvNoFaktur, "KBP/1/1").performClick()
        val detail = Robolectric.buildActivity(PiutangDetailActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.idle()
        // The detail's own bottom sheet holds the cancel item, and the cancel is confirmed in an
        // alert.
        Keu.item(detail.findViewById(R.id.rvBottomSheet), R.id.textView, detail.getString(R.string.batalkan))!!.performClick()
        Keu.confirm()
        // The collection number is sent as nokontrabonpiutang, and the detail closes once the
        // cancel is done.
        assertEquals("KBP/1/1", Keu.waitSent("BATAL_KONTRABONPIUTANG").get("nokontrabonpiutang"))
        Program.waitUntil { detail.isFinishing }
    }

    @Test
    fun cancelsASettlementFromItsDetail() {
        val a = open(R.id.menuPelunasan)
        row(a, R.id.tvNoFaktur, "PP/1/1").performClick()
        val detail = Robolectric.buildActivity(PelunasanPiutangDetailActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.idle()
        Keu.item(detail.findViewById(R.id.rvBottomSheet), R.id.textView, detail.getString(R.string.batalkan))!!.performClick()
        // its payment has an account: straight to the confirmation
        Keu.waitSent("CEK_KODECOA_TERISI")
        // The confirmation names the settlement being cancelled.
        Program.waitUntil { Keu.dialogTexts().any { it.contains("PP/1/1") } }
        Keu.confirm()
        assertEquals("PP/1/1", Keu.waitSent("BATAL_PEMBAYARANPIUTANG").get("nopembayaranpiutang"))
        Program.waitUntil { detail.isFinishing }
    }

    @Test
    fun recordsAnotherReceivableFromACustomerAndCancelsIt() {
        val a = open(R.id.menuPiutangLainnya)
        // Customers are stored locally first, so that picking customer 2 can show their name.
        Keu.syncCustomers()
        Keu.click(a.window.decorView, R.id.ivAdd)
        Keu.idle()
        val started = Program.nextStarted(a)!!
        val add = Robolectric.buildActivity(TambahPiutangLainActivity::class.java, started).setup().get()
        // Position 2 is the customer category, which the server receives as idkategorikontak 1.
        add.findViewById<Spinner>(R.id.spinner_kategori).setSelection(2)  // Pelanggan
        Keu.idle()
        Keu.click(add.window.decorView, R.id.tvKontak)
        // Answers the contact picker with customer 2 instead of driving it.
        shadowOf(add).receiveResult(Program.nextStarted(add)!!, Activity.RESULT_OK, Intent().putExtra("idpelanggan", "2"))
        // The save button stays disabled until the contact has been set.
        Program.waitUntil { add.findViewById<View>(R.id.button).isEnabled }
        add.findViewById<EditText>(R.id.etReferensi).setText("PINJAM-07")
        Keu.click(add.window.decorView, R.id.button)
        // Saving without an amount marks the amount field as required and sends nothing.
        assertEquals(add.getString(R.string.harus_diisi), add.findViewById<EditText>(R.id.et_nominal).error)
        add.findViewById<EditText>(R.id.et_nominal).setText("120000")
        Keu.click(add.window.decorView, R.id.button)

        val r = Keu.waitSent("POST_PIUTANGLAINNYA")
        // The category id, the contact id, the reference and the amount are each sent as strings.
        assertEquals(listOf("1", "2", "PINJAM-07", "120000"), listOf("idkategorikontak", "idkontak", "noreferensi", "jumlah").map { r.get(it) })
        // Idles while waiting so the save's callback and the screen's closing can run.
        Program.waitUntil { Keu.idle(400); add.isFinishing }
        // Passing the add screen's result back to the report is what makes it reload and list the
        // new entry.
        shadowOf(a).receiveResult(started, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        // the report lists it; its detail cancels it
        val item = row(a, R.id.tvRef, "PINJAM-07")
        // The row shows the customer's name from the stored customers.
        assertEquals("Andi Wijaya", item.findViewById<TextView>(R.id.tvNama).text.toString())
        item.performClick()
        Keu.idle()
        // Tapping the row opens an alert whose button leads to the cancel confirmation.
        Keu.alert().findViewById<View>(R.id.button)!!.performClick()
        Keu.confirm()
        // The number sent is the one the row shows in tvNoHutang.
        assertEquals(item.findViewById<TextView>(R.id.tvNoHutang).text.toString(), Keu.waitSent("BATAL_PIUTANGLAINNYA").get("nopiutanglainnya"))
    }

    @Test
    fun takesACustomersChequeAndCancelsIt() {
        val a = open(R.id.menuGiroPiutang)
        // Customers are stored locally first, so that picking customer 2 works.
        Keu.syncCustomers()
        Keu.click(a.window.decorView, R.id.ivAdd)
        Keu.idle()
        val started = Program.nextStarted(a)!!
        val add = Robolectric.buildActivity(TambahGiroPiutangActivity::class.java, started).setup().get()
        Keu.click(add.window.decorView, R.id.tvPelanggan)
        // Once the customer is set, the screen adds a cheque row to fill in.
        shadowOf(add).receiveResult(Program.nextStarted(add)!!, Activity.RESULT_OK, Intent().putExtra("idpelanggan", "2"))
        val rows = add.findViewById<RecyclerView>(R.id.recyclerView)
        // Idles on each poll so the row can be added and laid out.
        Program.waitUntil { Keu.idle(100); rows.childCount > 0 }
        rows.getChildAt(0).findViewById<View>(R.id.tvBankGiro).performClick()
        Keu.idle()
        // The bank is picked by its name in an alert list, and the server receives it as idbank 1.
        Keu.chooseInAlert("BCA")
        Keu.idle()
        rows.getChildAt(0).findViewById<View>(R.id.tvJatuhTampo).performClick()
        Keu.idle()
        val picker = add.supportFragmentManager.findFragmentByTag("datepicker") as DatePickerDialog
        // The picker's month is zero-based, so (2031, 2, 1) is sent as jatuhtempo "2031-03-01".
        picker.onDateSetListener.onDateSet(picker, 2031, 2, 1)
        Keu.idle()
        for ((field, text) in listOf(R.id.etNoGiro to "GR-901", R.id.et_nominal to "90000")) {
            // Each field gets focus before its text is set, so the row's watchers store the value.
            rows.getChildAt(0).findViewById<EditText>(field).apply { requestFocus(); setText(text) }
        }
        Keu.click(add.window.decorView, R.id.button)

        val giro = Keu.waitSent("POST_PENERIMAANGIRO").body.getAsJsonArray("listgiro")[0].asJsonObject
        assertEquals("2", Keu.sent("POST_PENERIMAANGIRO")!!.get("idpelanggan"))
        // The cheque number, the bank id and the due date are read from the first entry of
        // listgiro.
        assertEquals(listOf("GR-901", "1", "2031-03-01"), listOf("nogiro", "idbank", "jatuhtempo").map { giro[it].asString })
        Program.waitUntil { Keu.idle(400); add.isFinishing }
        shadowOf(a).receiveResult(started, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        // the report lists it; cancelling it there
        row(a, R.id.tvNoGiro, "GR-901").performClick()
        Keu.idle()
        // Tapping the report row opens an alert whose cancel card sends the cancel at once,
        // without a further confirmation.
        Keu.alert().findViewById<View>(R.id.cardBatalkan)!!.performClick()
        val batal = Keu.waitSent("BATAL_PENERIMAANGIRO")
        // The cancel names the cheque and its bank.
        assertEquals("GR-901" to "1", batal.get("nogiro") to batal.get("idbank"))
    }
}
