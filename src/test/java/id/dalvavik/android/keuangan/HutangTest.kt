/*
 * Drives the payables screen ManajemenHutangActivity and the screens it opens, on a phone
 * configuration. The tests cover collecting supplier invoices, settling in cash or by cheque,
 * recording and cancelling other payables and cheques, and filtering each report. Robolectric only
 * records the intents a screen starts, so each step takes the intent with Program.nextStarted,
 * builds the child activity itself and, where the parent needs the answer, hands the child's
 * result back with receiveResult. Outcomes are read from the request the server recorded, through
 * Keu.waitSent or Keu.sent, and from the rows the lists show.
 */
package id.dalvavik.android.keuangan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangActivity
import id.dalvavik.android.hutangpiutang.hutang.giro.tambahgiro.TambahGiroHutangActivity
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.addpelunasan.AddPelunasanHutangLainActivity
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.tambah.TambahHutangLainActivity
import id.dalvavik.android.kontak.KontakListActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon.AddKontrabonHutangActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addpelunasan.AddPelunasanActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.detail.HutangDetailActivity
import id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.detail.LaporanPelunasanHutangDetailActivity
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.PembayaranHutangActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Payables (AllFacilities 30): invoice collections, settlements, other payables, cheques. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class HutangTest {

    private fun open(): ManajemenHutangActivity {
        // Every test logs in before the screen starts, since the screen loads its reports for the
        // logged-in account; the idle afterwards lets the first report request go out.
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
        // Waiting for a known row means the first report has loaded before the more menu is used.
        Program.waitUntil { Keu.scrollTo(a.findViewById(R.id.recycler_view), R.id.tvNoFaktur, "KBH/1/9") != null }
        option(a, R.string.plus_kontra_bon)
        Keu.idle()
        // The intent the payables screen started is built into an activity by hand; setup takes it
        // through create, start and resume.
        val add = Robolectric.buildActivity(AddKontrabonHutangActivity::class.java, Program.nextStarted(a)).setup().get()
        val list = add.findViewById<RecyclerView>(R.id.recycler_view)
        Program.waitUntil { Keu.scrollTo(list, R.id.tvNoFaktur, "PB/1/20250308/4") != null }
        // a second supplier's receipt can't join the first one's
        for (no in listOf("PB/1/20250301/1", "PB/1/20250308/4", "PB/1/20250305/2")) {
            // Tapped in this order, the middle receipt is refused. The request therefore lists
            // only the first and third receipts, in tap order, as asserted below.
            Keu.scrollTo(list, R.id.tvNoFaktur, no)!!.performClick()
            Keu.idle()
        }
        Keu.click(add.window.decorView, R.id.button)
        Keu.idle()
        // The confirmation is a DialogFragment tagged t. Its dialog is non-null only once it is
        // showing, which the idle above allows for.
        val confirm = (add.supportFragmentManager.findFragmentByTag("t") as DialogFragment).dialog!!
        confirm.findViewById<EditText>(R.id.etNoKontrabon).setText("INV-KN-11")
        confirm.findViewById<View>(R.id.btSave).performClick()

        val r = Keu.waitSent("POST_KONTRABONHUTANG")
        assertEquals(listOf("3", "INV-KN-11"), listOf(r.get("idpemasok"), r.get("nokontrabonpemasok")))
        // The comparison uses a zero delta, so any difference in the total fails.
        assertEquals(1500000.0, r.body["jumlah"].asDouble, 0.0)
        assertEquals(listOf("PB/1/20250301/1", "PB/1/20250305/2"), r.body.getAsJsonArray("listfaktur").map { it.asJsonObject["nofaktur"].asString })
        // The add screen finishes itself once the post went through.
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
        Keu.confirm()
        // waitSent waits for a request of that type and returns it; the collection goes as
        // nokontrabonhutang.
        assertEquals("KBH/1/1", Keu.waitSent("BATAL_KONTRABONHUTANG").get("nokontrabonhutang"))
        Program.waitUntil { detail.isFinishing }
    }

    @Test
    fun filtersCollectionsByTheirNumber() {
        val a = open()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        row(a, R.id.tvNoFaktur, "KBH/1/9")
        val filter = Keu.filter(a)
        // Checking the radio button selects search-by before its spinner and text are filled in.
        filter.findViewById<CompoundButton>(R.id.rbCariBerdasarkan).isChecked = true
        filter.findViewById<Spinner>(R.id.spinnerCariBerdasarkan).setSelection(2)  // by collection number
        filter.findViewById<EditText>(R.id.etCariBerdasarkan).setText("KBH/1/9")
        // Closing the filter with its back button applies it and sends a new report request.
        Keu.click(filter, R.id.imageViewBack)
        // The request is checked before the list, since the rows change only after its answer
        // arrives.
        Program.waitUntil { Keu.sent("GET_LAPORANKONTRABONHUTANG")?.get("carinokontrabon") == "KBH/1/9" }
        Program.waitUntil { Keu.shown(list, R.id.tvNoFaktur) == listOf("KBH/1/9") }
    }

    @Test
    fun aNumberSearchDropsTheSupplierPickedBefore() {
        val a = open()
        // Waiting for the first report request first keeps the later sent checks from matching it.
        Keu.waitSent("GET_LAPORANKONTRABONHUTANG")
        var filter = Keu.filter(a)
        Keu.click(filter, R.id.tvCariBerdasarkan)  // by supplier, the first search option
        // The supplier picker's answer is delivered by hand, as RESULT_OK with supplier 1.
        shadowOf(a).receiveResult(Program.nextStarted(a)!!, Activity.RESULT_OK, Intent().putExtra("extra_id_pemasok", "1"))
        Keu.click(filter, R.id.imageViewBack)
        Program.waitUntil { Keu.sent("GET_LAPORANKONTRABONHUTANG")?.get("cariidpemasok") == "1" }
        filter = Keu.filter(a)
        filter.findViewById<Spinner>(R.id.spinnerCariBerdasarkan).setSelection(2)  // by collection number
        filter.findViewById<EditText>(R.id.etCariBerdasarkan).setText("KBH/1/9")
        Keu.click(filter, R.id.imageViewBack)
        Program.waitUntil { Keu.sent("GET_LAPORANKONTRABONHUTANG")?.get("carinokontrabon") == "KBH/1/9" }
        // After switching to a number search, the supplier filter goes out as an empty string
        // instead of the supplier chosen before.
        assertEquals("", Keu.sent("GET_LAPORANKONTRABONHUTANG")!!.get("cariidpemasok"))
    }

    @Test
    fun filtersSettlementsByStatus() {
        val a = open()
        // Setting selectedItemId runs the navigation listener as a tap would, switching the report
        // to settlements.
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuPelunasan
        Keu.idle()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // at first the settlements in force only
        Keu.waitSent("GET_LAPORANPEMBAYARANHUTANG")
        Keu.idle()
        // PH/1/2 appears only once the status filter asks for cancelled settlements, which are
        // sent as caristatuskeaktifan 0.
        assertFalse("PH/1/2" in Keu.shown(list, R.id.tvNoFaktur))
        val filter = Keu.filter(a)
        filter.findViewById<CompoundButton>(R.id.rbStatus).isChecked = true
        filter.findViewById<Spinner>(R.id.spinnerStatus).setSelection(1)  // Batal
        Keu.click(filter, R.id.imageViewBack)
        Program.waitUntil { Keu.sent("GET_LAPORANPEMBAYARANHUTANG")?.get("caristatuskeaktifan") == "0" }
        Program.waitUntil { "PH/1/2" in Keu.shown(list, R.id.tvNoFaktur) }
    }

    /** From a collection to the payment screen, with one cash payment of `amount` filled in; the payables screen it started from. */
    private fun payment(amount: String): ManajemenHutangActivity {
        val a = open()
        option(a, R.string.plus_pelunasan)
        Keu.idle()
        // The chain runs from the payables screen to a new settlement, then the chosen collection,
        // then the payment screen, each built from the intent its parent started.
        val add = Robolectric.buildActivity(AddPelunasanActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.takeInvoice(add, "KBH/1/9")
        payInCash(Robolectric.buildActivity(PembayaranHutangActivity::class.java, Program.nextStarted(add)).setup().get(), amount)
        return a
    }

    /** One cash payment of `amount` from the outlet's cash account, then saved. */
    private fun payInCash(pay: PembayaranHutangActivity, amount: String): PembayaranHutangActivity {
        val rows = pay.findViewById<RecyclerView>(R.id.recyclerView)
        // Payment rows are added asynchronously, so the first row exists only after this wait.
        Program.waitUntil { rows.childCount > 0 }
        val row = rows.getChildAt(0)
        // Index 1 is used because index 0 holds the placeholder option.
        row.findViewById<Spinner>(R.id.spinnerTipePembayaran).setSelection(1)  // Tunai, after "-pilih-"
        Keu.idle()
        rows.getChildAt(0).findViewById<View>(R.id.tvKasbankOrCoa).performClick()
        Keu.idle()
        // The cash account is picked by its label in the alert list the tap opened.
        Keu.chooseInAlert("Kas Outlet Pusat")
        Keu.idle()
        rows.getChildAt(0).findViewById<View>(R.id.tvNominalValue).performClick()
        Keu.idle()
        // The amount is typed into the alert the nominal field opened and saved there before the
        // whole payment is saved.
        Keu.alert().findViewById<EditText>(R.id.editText)!!.setText(amount)
        Keu.alert().findViewById<View>(R.id.buttonSave)!!.performClick()
        Keu.idle()
        Keu.click(pay.window.decorView, R.id.bt_simpan)
        return pay
    }

    @Test
    fun paysACollectionInCashNoMoreThanIsOwed() {
        // 350,000 typed against 300,000 owed: the payment takes what is owed
        val a = payment("350000")
        val r = Keu.waitSent("POST_PEMBAYARANHUTANG")
        assertEquals("KBH/1/9", r.body.getAsJsonArray("listfaktur")[0].asJsonObject["nofaktur"].asString)
        val paid = r.body.getAsJsonArray("listpembayaran")[0].asJsonObject
        assertEquals(listOf("1", "1", "300000"), listOf("idtipepembayaran", "idkasbank", "jumlah").map { paid[it].asString })
        // the newest settlement's detail shows what it took off the collection
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuPelunasan
        Keu.waitSent("GET_LAPORANPEMBAYARANHUTANG")
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // Keu.idle inside the condition lets pending work run on every poll of the wait.
        Program.waitUntil { Keu.idle(100); Keu.shown(list, R.id.tvNoFaktur).isNotEmpty() }
        Keu.item(list, R.id.tvNoFaktur, Keu.shown(list, R.id.tvNoFaktur).first())!!.performClick()
        val detail = Robolectric.buildActivity(LaporanPelunasanHutangDetailActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.idle()
        val rows = detail.findViewById<View>(R.id.recyclerViewInfoHutang)
        // Amounts are listed with a comma thousands separator, so 300000 shows as 300,000.
        assertEquals(listOf("KBH/1/9") to listOf("300,000"), Keu.shown(rows, R.id.tvNoFaktur) to Keu.shown(rows, R.id.tvJumlah))
        assertEquals("300,000", detail.findViewById<TextView>(R.id.tvTotalHutang).text.toString())
    }

    @Test
    fun paysAnotherPayableWithACheque() {
        val a = open()
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuHutangLainnya
        Keu.idle()
        option(a, R.string.plus_pelunasan)
        Keu.idle()
        val add = Robolectric.buildActivity(AddPelunasanHutangLainActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.takeInvoice(add, "HL/1/1")
        val pay = Robolectric.buildActivity(PembayaranHutangActivity::class.java, Program.nextStarted(add)).setup().get()
        // one of the supplier's cheques not yet used; part of what is owed: saved once confirmed
        Keu.payByCheque(pay, "GR-100", R.id.bt_simpan)

        val r = Keu.waitSent("POST_PEMBAYARANHUTANG")
        // Every invoice is paired with the request's supplier, so this also checks that idpemasok
        // is 3.
        assertEquals(listOf("HL/1/1" to "3"), r.body.getAsJsonArray("listfaktur").map { it.asJsonObject["nofaktur"].asString to r.get("idpemasok") })
        val paid = r.body.getAsJsonArray("listpembayaran")[0].asJsonObject
        // The cheque payment is sent with its amount 150000, and its number is sent separately in
        // listgiro.
        assertEquals(listOf("10", "3", "150000"), listOf("idtipepembayaran", "idkasbank", "jumlah").map { paid[it].asString })
        assertEquals("GR-100", r.body.getAsJsonArray("listgiro")[0].asJsonObject["nogiro"].asString)
    }

    @Test
    fun recordsAnotherPayableToAContact() {
        val a = open()
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuHutangLainnya
        Keu.idle()
        Keu.click(a.window.decorView, R.id.ivAdd)
        Keu.idle()
        // The started intent is kept so the add screen's result can be handed back to the payables
        // screen later.
        val started = Program.nextStarted(a)!!
        val add = Robolectric.buildActivity(TambahHutangLainActivity::class.java, started).setup().get()
        add.findViewById<Spinner>(R.id.spinnerKategori).setSelection(1)  // Karyawan
        Keu.idle()
        // no contact yet: nothing to save
        assertFalse(add.findViewById<View>(R.id.button).isEnabled)
        Keu.click(add.window.decorView, R.id.tvKontak)
        val asked = Program.nextStarted(add)!!
        // Choosing category index 1 makes the contact list open with category 4, the same id later
        // posted as idkategorikontak.
        assertEquals("4", asked.getStringExtra("extra_kategori_kontak"))
        val kontak = Robolectric.buildActivity(KontakListActivity::class.java, asked).setup().get()
        val rows = kontak.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { Keu.item(rows, R.id.textViewNama, "Joko Karyawan") != null }
        Keu.item(rows, R.id.textViewNama, "Joko Karyawan")!!.performClick()
        // The contact list's result code and intent are forwarded to the add screen by hand.
        shadowOf(add).receiveResult(asked, shadowOf(kontak).resultCode, shadowOf(kontak).resultIntent)
        Keu.idle()
        add.findViewById<EditText>(R.id.etNominal).setText("250000")
        Keu.click(add.window.decorView, R.id.button)
        // With the reference empty, the tap sets the harus_diisi error on the field and posts
        // nothing. Only the second tap, after the field is filled, posts.
        assertEquals(add.getString(R.string.harus_diisi), add.findViewById<EditText>(R.id.etReferensi).error)
        add.findViewById<EditText>(R.id.etReferensi).setText("KASBON-03")
        Keu.click(add.window.decorView, R.id.button)

        val r = Keu.waitSent("POST_HUTANGLAINNYA")
        assertEquals(listOf("4", "1", "KASBON-03", "250000"), listOf("idkategorikontak", "idkontak", "noreferensi", "jumlah").map { r.get(it) })
        Program.waitUntil { Keu.idle(400); add.isFinishing }
        // back in the report, its detail cancels it
        shadowOf(a).receiveResult(started, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val row = row(a, R.id.tvRef, "KASBON-03")
        row.performClick()
        Keu.idle()
        Keu.alert().findViewById<View>(R.id.button)!!.performClick()
        Keu.confirm()
        // The cancel request carries the number shown in the tapped row's tvNoHutang.
        assertEquals(row.findViewById<TextView>(R.id.tvNoHutang).text.toString(), Keu.waitSent("BATAL_HUTANGLAINNYA").get("nohutanglainnya"))
    }

    /** The row of the current tab's report that shows `text` in view `id`, once the report has it. */
    private fun row(a: ManajemenHutangActivity, id: Int, text: String): View {
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // scrollTo is retried until the report holds the text; item then returns that row's view.
        Program.waitUntil { Keu.scrollTo(list, id, text) != null }
        return Keu.item(list, id, text)!!
    }

    /** The new-cheque screen opened from the cheque tab, with supplier 2 back from the supplier list and a row shown. */
    private fun addCheque(a: ManajemenHutangActivity): Pair<Intent, TambahGiroHutangActivity> {
        // Suppliers are synced first so the supplier picker and the cheque rows have data for
        // supplier 2.
        Keu.syncSuppliers()
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuGiroHutang
        Keu.idle()
        Keu.click(a.window.decorView, R.id.ivAdd)
        Keu.idle()
        val started = Program.nextStarted(a)!!
        val add = Robolectric.buildActivity(TambahGiroHutangActivity::class.java, started).setup().get()
        Keu.click(add.window.decorView, R.id.tvPelanggan)
        shadowOf(add).receiveResult(Program.nextStarted(add)!!, Activity.RESULT_OK, Intent().putExtra("extra_id_pemasok", "2"))
        // Cheque rows appear only after the supplier's answer is handled, so each poll idles until
        // a row is bound.
        Program.waitUntil { Keu.idle(100); add.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        return started to add
    }

    @Test
    fun givesASupplierACheque() {
        val a = open()
        val (started, add) = addCheque(a)
        val rows = add.findViewById<RecyclerView>(R.id.recyclerView)
        rows.getChildAt(0).findViewById<View>(R.id.tvBankGiro).performClick()
        Keu.idle()
        Keu.chooseInAlert("Mandiri")
        Keu.idle()
        rows.getChildAt(0).findViewById<View>(R.id.tvJatuhTampo).performClick()
        Keu.idle()
        val picker = add.supportFragmentManager.findFragmentByTag("datepicker") as DatePickerDialog
        // The date listener is called directly. The picker's month argument is zero-based, so
        // month 0 is expected back as month 01 in jatuhtempo.
        picker.onDateSetListener.onDateSet(picker, 2031, 0, 15)
        Keu.idle()
        // typed in: the row takes only what is typed into a focused field
        for ((field, text) in listOf(R.id.etNoGiro to "GR-778", R.id.et_nominal to "150000")) {
            rows.getChildAt(0).findViewById<EditText>(field).apply { requestFocus(); setText(text) }
        }
        Keu.click(add.window.decorView, R.id.button)

        val giro = Keu.waitSent("POST_PENGELUARANGIRO").body.getAsJsonArray("listgiro")[0].asJsonObject
        assertEquals("2", Keu.sent("POST_PENGELUARANGIRO")!!.get("idpemasok"))
        // idbank comes from the bank chosen in the alert, and jatuhtempo comes from the date set
        // above.
        assertEquals(listOf("GR-778", "2", "2031-01-15"), listOf("nogiro", "idbank", "jatuhtempo").map { giro[it].asString })
        assertEquals(150000.0, giro["jumlah"].asDouble, 0.0)
        // the report lists it; cancelling it there
        Program.waitUntil { Keu.idle(400); add.isFinishing }
        // Forwarding the add screen's result to the payables screen is what lets the cheque appear
        // in its report.
        shadowOf(a).receiveResult(started, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        row(a, R.id.tvNoGiro, "GR-778").performClick()
        Keu.idle()
        Keu.alert().findViewById<View>(R.id.cardBatalkan)!!.performClick()
        val batal = Keu.waitSent("BATAL_PENGELUARANGIRO")
        // The cancel request names the cheque by both its number and its bank.
        assertEquals("GR-778" to "2", batal.get("nogiro") to batal.get("idbank"))
    }

    @Test
    fun aChequeRowTappedTwiceToDeleteIsDeletedOnce() {
        val a = open()
        val (_, add) = addCheque(a)
        val rows = add.findViewById<RecyclerView>(R.id.recyclerView)
        // This is the item count before the taps; the double tap must lower it by exactly one.
        val count = rows.adapter!!.itemCount
        // a double tap: the second comes before the list is laid out again
        val delete = rows.getChildAt(0).findViewById<View>(R.id.btDelete)
        delete.performClick()
        delete.performClick()
        Keu.idle()
        // A count two lower would mean the second tap deleted the next row.
        assertEquals(count - 1, rows.adapter!!.itemCount)
    }

    @Test
    fun aNumberSearchGivesWayToEveryContactCategory() {
        val a = open()
        Keu.searchByNumber(a, R.id.menuHutangLainnya, "GET_LAPORANHUTANGLAINNYA", 3, 0, "carinoreferensi", "SEWA-GUDANG", R.id.tvRef)
        val f = Keu.filter(a, fromMenu = true)
        f.findViewById<Spinner>(R.id.spinnerCariBerdasarkan).setSelection(0)  // contact category: every one
        Keu.idle()
        // The request count is taken before applying the filter, so the wait matches only a
        // request sent after it.
        val before = Program.server.requests().size
        Keu.click(f, R.id.imageViewBack)
        Program.waitUntil { Program.server.requests().drop(before).any { it.type == "GET_LAPORANHUTANGLAINNYA" } }
        // Choosing every category drops the reference number from the search, which is sent as an
        // empty string.
        assertEquals("", Keu.sent("GET_LAPORANHUTANGLAINNYA")!!.get("carinoreferensi"))
    }

    @Test
    fun filtersOtherPayablesAndChequesByTheirNumbers() {
        val a = open()
        Keu.searchByNumber(a, R.id.menuHutangLainnya, "GET_LAPORANHUTANGLAINNYA", 3, 0, "carinoreferensi", "SEWA-GUDANG", R.id.tvRef)
        // The same helper runs on the other-payables tab and then on the cheque tab, each with its
        // own request type, search field and row view.
        Keu.searchByNumber(a, R.id.menuGiroHutang, "GET_LAPORANPENGELUARANGIRO", 2, 0, "carinogiro", "GR-100", R.id.tvNoGiro)
    }

    @Test
    fun givesASettlementItsAccountThenCancelsIt() {
        val a = open()
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuPelunasan
        Keu.idle()
        row(a, R.id.tvNoFaktur, "PH/1/1").performClick()
        val detail = Robolectric.buildActivity(LaporanPelunasanHutangDetailActivity::class.java, Program.nextStarted(a)).setup().get()
        Keu.idle()
        // Cancel is found by its label in the detail's bottom sheet, not by position.
        Keu.item(detail.findViewById(R.id.rvBottomSheet), R.id.textView, detail.getString(R.string.batalkan))!!.performClick()
        // its cash payment has no account yet: the account comes first
        assertEquals("PH/1/1", Keu.waitSent("CEK_KODECOA_TERISI").body.getAsJsonArray("listfaktur")[0].asJsonObject["nofaktur"].asString)
        Program.waitUntil { detail.supportFragmentManager.findFragmentByTag("update_coa") != null }
        val dialog = (detail.supportFragmentManager.findFragmentByTag("update_coa") as DialogFragment).dialog!!
        val rows = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The spinner counts more than one entry only after the accounts have loaded beyond the
        // placeholder.
        Program.waitUntil { Keu.idle(100); rows.childCount > 0 && rows.getChildAt(0).findViewById<Spinner>(R.id.spinnerPilihCoa).count > 1 }
        dialog.findViewById<View>(R.id.btSave).performClick()
        // Saving with no account chosen shows this error and sends nothing.
        assertEquals("Harap pilih kasbank terlebih dahulu", dialog.findViewById<TextView>(R.id.tvError).text.toString())
        rows.getChildAt(0).findViewById<Spinner>(R.id.spinnerPilihCoa).setSelection(1)  // Kas Outlet Pusat, after "-pilih kasbank-"
        Keu.idle()
        dialog.findViewById<View>(R.id.btSave).performClick()

        // The account update is awaited first and the cancel after it, the order the detail sends
        // them in.
        val fixed = Keu.waitSent("UPDATE_KODECOA_KOSONG").body.getAsJsonArray("listfakturupdatecoa")[0].asJsonObject
        assertEquals("PH/1/1", fixed["nofaktur"].asString)
        // idkasbank 1 is the account picked at spinner index 1.
        assertEquals("1", fixed.getAsJsonArray("listpembayaran")[0].asJsonObject["idkasbank"].asString)
        assertEquals("PH/1/1", Keu.waitSent("BATAL_PEMBAYARANHUTANG").get("nopembayaranhutang"))
        Program.waitUntil { detail.isFinishing }
    }
}
