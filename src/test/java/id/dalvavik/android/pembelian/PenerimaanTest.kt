/*
 * Exercises the purchase screens and asserts on the first rekap object of the POST_REKAP request
 * that saving sends. Receipts and supplier orders are built in PenerimaanPortActivity, whose flow
 * is chosen by EXTRA_UI_MODE. open clears the outlet's draft, starts a mode, taps products into
 * the cart and answers the supplier pick through the activity result. proceed presses the cart's
 * button, and save completes ValidasiPenerimaanDialogFragment with a payment option.
 * openSupplierOrder reaches PesananKePemasokActivity from the receipt screen, and the return tests
 * use ReturPembelianActivity with the fixed po and pb.
 */
package id.dalvavik.android.pembelian

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanProdukDetailActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanSuksesActivity
import id.dalvavik.android.main.home.penerimaan.ValidasiPenerimaanDialogFragment
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.pesanankepemasok.PesananKePemasokActivity
import id.dalvavik.android.main.home.returpembelian.ReturPembelianActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import kotlin.concurrent.thread

/**
 * P5 purchasing, posted with POST_REKAP: receiving goods and ordering from a supplier on a phone
 * (AllFacilities 8 and 16), receiving against a supplier order, and the tablet's purchase return (17).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")   // a tall phone: the whole product list in view
class PenerimaanTest {
    /**
     * Neither number is created here. Tests that need a document of their own post it through
     * Beli.
     */
    private val po = "PO/1/20250301/1"
    private val pb = "PB/1/20250302/1"

    /**
     * The screen as AllFacilities opens it on a phone (PenerimaanActivity.start: ui_mode 1 for 8, 2 for 16),
     * with the products tapped into the cart and the supplier picked.
     */
    private fun open(mode: Int, supplier: String, vararg taps: String): PenerimaanPortActivity {
        // Room outlives a test here: start from no draft, as on a fresh device
        thread { AppDatabase.getInstance().penerimaanDao().deletAllDraftEntity("1") }.join()
        // EXTRA_UI_MODE 1 is receiving and 2 is ordering from a supplier.
        // receivingGoodsPostsTheReceipt uses 3 for the phone's return list.
        val a = Program.start(PenerimaanPortActivity::class.java, Intent().putExtra(PenerimaanActivity.EXTRA_UI_MODE, mode))
        // Waits for both the product list and a value in penerimaanRekapLiveData, so the taps
        // below land on a screen whose rekap is loaded.
        Beli.waitUntil { "Roti Bakar" in Program.texts(a.window.decorView) && a.basePenerimaanVM.penerimaanRekapLiveData.value != null }
        Beli.idle()
        // An idle after each tap lets the cart update finish before the next product or the
        // supplier button is touched.
        taps.forEach { Beli.tap(a.window.decorView, it); Beli.idle() }
        a.findViewById<View>(R.id.imageTambahPelanggan).performClick()
        // The supplier picker is never run. Its started-for-result intent is taken from the shadow
        // and answered with RESULT_OK and extra_id_pemasok.
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("extra_id_pemasok", supplier))
        // Every caller passes supplier 2, whose name must appear as UD Roti Segar before the
        // screen is handed back.
        Beli.waitUntil { Program.texts(a.window.decorView).contains("UD Roti Segar") }
        return a
    }

    /** The receipt's date, days from today, chosen through its date picker. */
    private fun pickDate(a: PenerimaanPortActivity, days: Int) {
        Beli.tap(a.window.decorView, "Input tanggal")
        // The picker is found by type among the fragments, not by a tag.
        Beli.waitUntil { a.supportFragmentManager.fragments.any { it is DatePickerDialog } }
        val picker = a.supportFragmentManager.fragments.first { it is DatePickerDialog } as DatePickerDialog
        // days is added to today, so 1 gives tomorrow and -1 yesterday. The month goes in
        // zero-based, as Calendar holds it.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        picker.onDateSetListener.onDateSet(picker, day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.dismiss()
        Beli.idle()
    }

    /** The cart's button (Terima / Pesan). */
    private fun proceed(a: PenerimaanPortActivity) =
        a.supportFragmentManager.fragments[0].childFragmentManager.fragments[0].requireView().findViewById<View>(R.id.cardView).performClick()

    /** Saves the validation dialog (tag in fm) with a payment option once it shows what it loaded. */
    private fun save(fm: FragmentManager, tag: String, shows: String, option: Int) {
        // The dialog loads asynchronously, so saving waits until its rootLayout shows the expected
        // text. as? keeps the wait going while the tag is absent or holds another fragment.
        Beli.waitUntil { (fm.findFragmentByTag(tag) as? ValidasiPenerimaanDialogFragment)?.let { shows in Program.texts(it.rootLayout) } == true }
        val dialog = (fm.findFragmentByTag(tag) as ValidasiPenerimaanDialogFragment).rootLayout
        // option is the id of a payment radio button, clicked before buttonSave.
        dialog.findViewById<View>(option).performClick()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
    }

    @Test
    fun receivingGoodsPostsTheReceipt() {
        // Logged in with 1 and 2. The first rekap must be uiMode 1 for supplier 2, with one Roti
        // Bakar as variant 1021 at quantity 1.
        Beli.login(1, 2)
        val a = open(1, "2", "Roti Bakar")
        proceed(a)
        save(a.supportFragmentManager, "alert", "Pemasok: UD Roti Segar", R.id.rbSimpanDanBayarTunai)
        val rekap = Beli.waitSent("POST_REKAP").body.getAsJsonArray("rekap")[0].asJsonObject
        assertEquals(1, rekap["uiMode"].asInt)
        assertEquals("2", rekap["idpelanggan"].asString)
        assertEquals(listOf("1021" to 1.0), rekap.getAsJsonArray("dataproduk").map { it.asJsonObject["idproduk_var"].asString to it.asJsonObject["jumlah"].asDouble })
        // The success screen is started from the launched intent, and its PB/1/ text becomes the
        // number looked up in the return list.
        val done = Program.start(PenerimaanSuksesActivity::class.java, Beli.started(a, PenerimaanSuksesActivity::class.java))
        val no = Program.texts(done.window.decorView).first { it.startsWith("PB/1/") }
        Beli.synced()
        // the phone's purchase return (AllFacilities 17) shows its line at the price it was received at
        val back = Program.start(PenerimaanPortActivity::class.java, Intent().putExtra(PenerimaanActivity.EXTRA_UI_MODE, 3))
        Beli.waitUntil { Beli.shown(back.window.decorView, no) != null }
        Beli.tap(back.window.decorView, no)
        val retur = Program.start(ReturPembelianActivity::class.java, Beli.started(back, ReturPembelianActivity::class.java))
        Beli.waitUntil { "Roti Bakar" in Program.texts(retur.window.decorView) }
        // The texts themselves are the failure message, so a miss shows what the screen held
        // instead of @7,000.
        assertTrue(Program.texts(retur.window.decorView).toString(), "@7,000" in Program.texts(retur.window.decorView))
    }

    @Test
    fun aScannedCodeKeepsItsResultOnScreen() {
        // Only setting editTextScanner's text is needed. The wait passes once textViewBarcode
        // starts with the code, an arrow and the product name, and that result must stay visible.
        Beli.login(1)
        val a = open(1, "2")
        (Beli.find(a.window.decorView) { it.id == R.id.editTextScanner } as EditText).setText("899000102101")
        Beli.waitUntil { Beli.find(a.window.decorView) { it.id == R.id.textViewBarcode && (it as TextView).text.startsWith("899000102101 -> Cokelat") } != null }
    }

    @Test
    fun withoutAddOnTwoTheReceiptGoesToThePurchaseScreen() {
        // Logged in with 1 only. Proceeding starts InAppPurchaseActivity for add-on 2, and no
        // validation dialog tagged alert is added.
        Beli.login(1)
        val a = open(1, "2", "Roti Bakar")
        proceed(a)
        assertEquals("2", Beli.started(a, InAppPurchaseActivity::class.java).getStringExtra("idAddonExtra"))
        assertNull(a.supportFragmentManager.findFragmentByTag("alert"))
    }

    @Test
    fun aReceiptDatedTomorrowIsRefused() {
        // A date one day ahead is refused by a dialog, and the validation dialog tagged alert
        // never opens.
        Beli.login(1, 2)
        val a = open(1, "2", "Roti Bakar")
        pickDate(a, 1)
        proceed(a)
        Beli.waitUntil { Beli.dialogTexts().contains("Tanggal penerimaan tidak boleh maju lebih dari hari ini") }
        assertNull(a.supportFragmentManager.findFragmentByTag("alert"))
    }

    @Test
    fun aBackdatedReceiptIsCheckedWithItsVariantIds() {
        // Yesterday's date makes proceeding send CEK_PRE_BACKDATE, whose item_data must list the
        // variant id 1021.
        Beli.login(1, 2)
        val a = open(1, "2", "Roti Bakar")
        pickDate(a, -1)
        proceed(a)
        val items = Beli.waitSent("CEK_PRE_BACKDATE").body.getAsJsonArray("item_data")
        assertEquals(listOf("1021"), items.map { it.asJsonObject["idproduk_var"].asString })
    }

    @Test
    fun aCutOnAFreeLineKeepsTheScreenAliveWhenThePriceIsSet() {
        // The detail opens at a price of 7000. The price is set to 0 so the line is free, a cut of
        // 1000 is typed, and the price is raised to 5000. After the delayed apply, the cut must
        // still read 1000 with the screen alive.
        Beli.login(1, 2)
        val a = open(1, "2", "Roti Bakar")
        // The activity method is called with the variant id instead of a tap, and the detail
        // screen it launches is then started from that intent.
        a.simpanPerubahanDanBukaProdukDetail("1021")
        val d = Program.start(PenerimaanProdukDetailActivity::class.java, Beli.started(a, PenerimaanProdukDetailActivity::class.java))
        val harga = d.findViewById<EditText>(R.id.editTextHargaJual)
        Beli.waitUntil { harga.text.toString() == "7000" }
        harga.setText("0")
        Beli.idle()
        d.findViewById<EditText>(R.id.editTextInputPotonganHarga).setText("1000")
        harga.setText("5000")
        Beli.idle()   // the price is applied half a second after typing
        assertEquals("1000", d.findViewById<EditText>(R.id.editTextInputPotonganHarga).text.toString())
    }

    @Test
    fun orderingFromASupplierPostsTheOrder() {
        // In mode 2, proceeding asks for a name in a dialog with a Proses button. The typed name
        // must arrive as namakontrak, and the success screen gets a PO/1/ number in
        // no_rekap_server.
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
        Beli.synced()
    }

    /** Opens the supplier order [no] from the receipt screen's "Buka transaksi" list, its lines loaded. */
    private fun openSupplierOrder(no: String): PesananKePemasokActivity {
        // Opens receiving mode with supplier 2 and an empty cart, then leaves through Buka
        // transaksi.
        val a = open(1, "2")
        Beli.tap(a.window.decorView, "Buka transaksi")
        val p = Program.start(PesananKePemasokActivity::class.java, Beli.started(a, PesananKePemasokActivity::class.java))
        Beli.waitUntil { Beli.shown(p.window.decorView, no) != null }
        Beli.tap(p.window.decorView, no)
        Beli.waitUntil { "Roti Bakar" in Program.texts(p.window.decorView) }
        return p
    }

    @Test
    fun aSupplierOrderIsOpenedAndReceived() {
        // The fixed po holds 20 of 1021. Receiving it with the rbSimpanDanBayarSecaraHutang option
        // must post po as nokontrakpenjualan, with a first payment named Hutang.
        Beli.login(1, 2)
        val p = openSupplierOrder(po)
        // Here the validation dialog belongs to the rekap fragment's childFragmentManager under
        // the tag d, not to the activity under alert.
        val rekap = p.supportFragmentManager.findFragmentById(R.id.fragment_rekap)!!
        rekap.requireView().findViewById<View>(R.id.buttonBayar).performClick()   // Terima
        save(rekap.childFragmentManager, "d", "Pemasok: UD Roti Segar", R.id.rbSimpanDanBayarSecaraHutang)
        val sent = Beli.waitSent("POST_REKAP").body.getAsJsonArray("rekap")[0].asJsonObject
        assertEquals(po, sent["nokontrakpenjualan"].asString)
        assertEquals("Hutang", sent.getAsJsonArray("pembayaran")[0].asJsonObject["namatipepembayaran"].asString)
        assertEquals(listOf("1021" to 20.0), sent.getAsJsonArray("dataproduk").map { it.asJsonObject["idproduk_var"].asString to it.asJsonObject["jumlah"].asDouble })
        Beli.started(p, PenerimaanSuksesActivity::class.java)
        Beli.synced()
    }

    @Test
    fun aLargeOrderedQuantityIsLoweredInItsDialog() {
        Beli.login(1, 2)
        // A supplier order of 1500 is posted first. One press of imageViewMin in the quantity
        // dialog, then save, must leave the row at 1499, lowered by one and written without a
        // thousands separator.
        val no = Beli.postSupplierOrder("1021" to 1500.0)
        val p = openSupplierOrder(no)
        val rekap = p.supportFragmentManager.findFragmentById(R.id.fragment_rekap)!!
        // The row is the RecyclerView child that contains Roti Bakar, searched among the rekap
        // view's descendants.
        Beli.find(rekap.requireView()) { it.parent is RecyclerView && "Roti Bakar" in Program.texts(it) }!!.performClick()
        Beli.waitUntil { p.getString(R.string.jumlah_barang) in Beli.dialogTexts() }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewById<View>(R.id.imageViewMin).performClick()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Beli.waitUntil { Beli.find(rekap.requireView()) { it.id == R.id.editTextJumlah && (it as TextView).text.toString() == "1499" } != null }
    }

    /** The tablet's purchase return (AllFacilities 17: PenerimaanActivity.start opens ReturPembelianActivity with no extra). */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun aReceiptIsReturnedNoMoreThanWasReceived() {
        // With the tablet configuration, ReturPembelianActivity opens with no extra and lists
        // receipts, pb among them.
        Beli.login(1, 2)
        val a = Program.start(ReturPembelianActivity::class.java, Intent())
        Beli.waitUntil { Beli.shown(a.window.decorView, pb) != null }
        Beli.tap(a.window.decorView, pb)
        Beli.waitUntil { "Roti Bakar" in Program.texts(a.window.decorView) }
        val row = a.findViewById<RecyclerView>(R.id.recyclerViewProduk).getChildAt(0)
        row.findViewById<View>(R.id.radioButton).performClick()   // the whole 10 received
        Beli.idle()
        // The row is read again after idling instead of reusing the earlier view. Plus on a line
        // already at its full 10 is refused with a toast.
        a.findViewById<RecyclerView>(R.id.recyclerViewProduk).getChildAt(0).findViewById<View>(R.id.viewPlus).performClick()
        assertEquals("Hanya tersedia 10 untuk diretur", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.buttonRetur).performClick()
        // The return sends CEK_STOK_MINUS for 1021 before its validation dialog is saved.
        assertEquals("1021", Beli.waitSent("CEK_STOK_MINUS").body.getAsJsonArray("listproduk")[0].asJsonObject["idproduk_var"].asString)
        save(a.supportFragmentManager, "d", a.getString(R.string.retur_pembelian), R.id.rbSimpanDanBayarTunai)
        val sent = Beli.waitSent("POST_REKAP").body.getAsJsonArray("rekap")[0].asJsonObject
        assertEquals(pb, sent["nopenjualan_retur"].asString)
        // The return posts against pb as nopenjualan_retur with a negative quantity: all 10
        // received and returned gives -10.0.
        assertEquals(listOf("1021" to -10.0), sent.getAsJsonArray("dataproduk").map { it.asJsonObject["idproduk_var"].asString to it.asJsonObject["jumlah"].asDouble })
        Beli.started(a, PenerimaanSuksesActivity::class.java)
        // the tablet stays on the receipt and reloads what is left of it
        Beli.waitUntil { Beli.sentAll("GET_LAPORAN_PENERIMAAN_DETAIL").size == 2 }
        Beli.synced()
    }
}
