/*
 * Robolectric tests that drive the cashier screens through their own views and then check what
 * reaches the screen, the local database, the print queue, WorkManager or the test server. Most
 * tests open a cashier screen through Kasir.open, build a cart by tapping products or scanning a
 * barcode, and follow each started screen with Kasir.next, passing results back with
 * Kasir.returnResult. Sales are sent only when Program.syncNow runs, so money checks read the
 * first rekap of the last POST_REKAP request afterwards. The private helpers payCash,
 * pickCustomer, shipByCourier and returnOneOfTwo chain the common steps and are meant to be called
 * in the order the tests show.
 */
package id.dalvavik.android.penjualan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.Program
import id.dalvavik.android.keuangan.Keu
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterCatatan
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.penjualan.BasePenjualanActivity
import id.dalvavik.android.main.home.penjualan.PrintPreviewResiActivity
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivityVM
import id.dalvavik.android.main.home.penjualan.catatan.hapus.HapusCatatanActivity
import id.dalvavik.android.main.home.penjualan.deliveryorder.BukaDeliveryOrderActivity
import id.dalvavik.android.main.home.penjualan.hargabertingkat.HargaBertingkatActivity
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.PilihKategoriActivity
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirActivity
import id.dalvavik.android.main.home.penjualan.rekap.DetailProdukActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.penjualan.transaksisukses.TransaksiSuksesActivity
import id.dalvavik.android.main.home.pesananpelanggan.PesananPelangganActivity
import id.dalvavik.android.main.home.printer.PrintPreviewActivity
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity
import id.dalvavik.android.main.home.returpenjualan.penggantiretur.PenggantiReturActivity
import id.dalvavik.android.main.home.returpenjualan.penggantiretur.ReturSuksesActivity
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The phone sales screen as the home opens it (goToFasilitas 1, 3, 4, 5) and the screens behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class PenjualanTest {

    /**
     * Reads the first entry of the rekap array in the last POST_REKAP request; the double bang
     * makes the test fail here if no sync has sent a sale yet.
     */
    private fun sentRekap() = Program.server.lastRequest("POST_REKAP")!!.body.getAsJsonArray("rekap")[0].asJsonObject

    /**
     * Three lines are added in three ways: a plain tap, a tap that opens a variant choice, and a
     * scan, and the cart count is checked after each. The total works out as 47,000 before tax and
     * 47,000 × 1.1 = 51,700.
     */
    @Test
    fun cartTakesTapsVariantsAndScans() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.tapProduct(a, "Kopi Susu")
        // Kopi Susu has variants, so the tap alone adds nothing until "Large" is picked; the count
        // only reaches 2 after this click.
        Kasir.click(a.window.decorView, "Large")
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "2" }
        // Setting the scanner field's text is all it takes to look up and add the scanned product.
        a.findViewById<EditText>(R.id.editTextScanner).setText("899000102101")
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "3" }
        // 8,000 + 24,000 + 15,000 and the outlet's 10% tax
        assertEquals("51,700", Kasir.text(a, R.id.textViewNilaiBayar))
    }

    /**
     * Has no assertion: it passes as long as nothing throws while the screen is gone and its
     * delayed hide still runs.
     */
    @Test
    fun leavingRightAfterAScanKeepsTheAppRunning() {
        val a = Kasir.open(1)
        a.findViewById<EditText>(R.id.editTextScanner).setText("899000102101")
        // The label shows a result containing "->" once the scanned code has been matched.
        Kasir.waitFor { Kasir.text(a, R.id.textViewBarcode).contains("->") }
        // the result label hides itself a second later; the cashier has left by then
        Kasir.leave(a)
        Kasir.settle(1500)
    }

    /**
     * Checks that stock is taken from the variant actually sold and not from a sibling variant of
     * the same product.
     */
    @Test
    fun aVariantInTheCartTakesItsOwnStock() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Kopi Susu")
        Kasir.click(a.window.decorView, "Large")
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "1" }
        // Opening the cart's recap screen is the step after which the stock change is expected to
        // be visible.
        a.findViewById<View>(R.id.frameCart).performClick()
        val rekap = Kasir.next(a) as RekapActivity2
        Kasir.waitFor { Kasir.texts(rekap).contains("Kopi Susu") }
        // Reads the stored quantity of one variant at outlet "1" from the local database through
        // Keu.db.
        fun stok(idVar: String) = Keu.db { AppDatabase.getInstance().masterDao().getMasterProdukDetailByIdVarian(idVar, "1")!!.jumlah }
        // one Large comes off the Large's 25 at the outlet, nothing off the Regular's 40
        Kasir.waitFor { stok("1012") != 25.0 || stok("1011") != 40.0 }
        assertEquals(24.0 to 40.0, stok("1012") to stok("1011"))
    }

    /**
     * Covers three list filters in turn: a text search, a category picked on its own screen, and
     * the photo dialog of the first shown product.
     */
    @Test
    fun searchCategoryAndProductPhotos() {
        val a = Kasir.open(1)
        val list = a.findViewById<View>(R.id.recyclerView)
        a.findViewById<View>(R.id.imageViewSearch).performClick()
        // "roti" in lower case still finds "Roti Bakar", so the search does not depend on letter
        // case.
        a.findViewById<EditText>(R.id.editTextSearch).setText("roti")
        Kasir.waitFor { !Program.texts(list).contains("Teh Manis") }
        // The first two texts of the list are the name of the first row and its short price label.
        assertEquals(listOf("Roti Bakar", "15K"), Program.texts(list).take(2))
        // Clearing the search brings back the full list before the category filter is tried.
        a.findViewById<EditText>(R.id.editTextSearch).setText("")

        a.findViewById<View>(R.id.textViewKategori).performClick()
        val kategori = Kasir.next(a) as PilihKategoriActivity
        Kasir.waitFor { Kasir.texts(kategori).contains("Minuman") }
        Kasir.click(kategori.window.decorView, "Minuman")
        // The category comes back as an activity result, so the list only changes after this
        // hand-back.
        Kasir.returnResult(kategori, a)
        Kasir.waitFor { !Program.texts(list).contains("Roti Bakar") }
        assertTrue(Program.texts(list).containsAll(listOf("Kopi Susu", "Teh Manis")))

        // The icon of the first row after the Minuman filter asks the server for that product's
        // photo; idproduk 101 and the "Kopi susu gula aren" text show the row is Kopi Susu.
        Kasir.view(list, R.id.imageIcon).performClick()
        Kasir.waitFor { Program.server.lastRequest("GET_FOTOPRODUK") != null }
        assertEquals("101", Program.server.lastRequest("GET_FOTOPRODUK")!!.get("idproduk"))
        Kasir.waitFor { Kasir.dialogTexts().contains("Kopi susu gula aren") }
    }

    /**
     * The detail screen limits a line's price to a range; a price outside it is refused with a
     * dialog and the screen stays open.
     */
    @Test
    fun cartLinePriceStaysWithinItsLimits() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Roti Bakar")
        a.findViewById<View>(R.id.frameCart).performClick()
        val rekap = Kasir.next(a) as RekapActivity2
        Kasir.waitFor { Kasir.texts(rekap).contains("Roti Bakar") }
        Kasir.click(rekap.window.decorView, "Roti Bakar")
        val detail = Kasir.next(rekap) as DetailProdukActivity
        Kasir.waitFor { Kasir.texts(detail).contains("Harga standar") }
        // The plus button makes the quantity 2, which gives the 2 × 13,000 at the end.
        detail.findViewById<View>(R.id.imageViewPlus).performClick()
        Kasir.settle()
        detail.findViewById<View>(R.id.btUbahHarga).performClick()
        val harga = Kasir.next(detail) as HargaBertingkatActivity
        // The allowed range, 12,000 to 20,000, is shown before any price is typed.
        assertTrue(Kasir.texts(harga).contains("Harga min: 12,000  max: 20,000"))

        // 10,000 is under the 12,000 minimum, so going back is refused and a "Dilarang" dialog
        // opens instead.
        harga.findViewById<EditText>(R.id.etHarga).setText("10000")
        harga.findViewById<View>(R.id.imageViewBack).performClick()
        assertFalse(harga.isFinishing)
        assertEquals("Dilarang", Kasir.dialogTexts()[0])
        ShadowDialog.getLatestDialog().dismiss()
        // 13,000 lies inside the range, so the same back button now finishes the screen.
        harga.findViewById<EditText>(R.id.etHarga).setText("13000")
        harga.findViewById<View>(R.id.imageViewBack).performClick()
        assertTrue(harga.isFinishing)

        // The price goes back to the detail screen as a result, and from there to the recap
        // screen, one hand-back per screen.
        Kasir.returnResult(harga, detail)
        Kasir.waitFor { Kasir.texts(detail).contains("13000") }
        detail.findViewById<View>(R.id.imageViewBack).performClick()
        Kasir.waitFor { detail.isFinishing }
        Kasir.returnResult(detail, rekap)
        // 2 x 13,000 and 10% tax
        Kasir.waitFor { Kasir.texts(rekap).contains("28,600") }
    }

    /**
     * A transaction discount is checked against each product's minimum price: 30% off 15,000 is
     * 10,500, under Roti Bakar's 12,000 minimum, while 10% off gives 13,500, which is allowed.
     */
    @Test
    fun transactionDiscountMayNotGoBelowMinimumPrice() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Roti Bakar")
        // Kasir.more picks an entry from the screen's transaction menu by its label.
        Kasir.more(a, "Diskon per transaksi")
        Kasir.waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // the dialog takes input a second after it is filled
        Kasir.settle(1500)
        val persen = dialog.findViewById<EditText>(R.id.editTextDiskon1)
        // The field is focused before it is filled, as a finger would do, so the dialog reacts to
        // the typed percentage.
        persen.requestFocus()
        persen.setText("30")
        Kasir.settle()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.settle()
        // The error is the second text of the dialog that opens, the first being its title or icon
        // text.
        assertTrue(Kasir.dialogTexts()[1].startsWith("Diskon tambahan tidak boleh menyebabkan produk dijual dibawah harga minimum"))
        ShadowDialog.getLatestDialog().dismiss()

        // The same open discount dialog is reused; only the value changes before saving again.
        persen.setText("10")
        Kasir.settle()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { !dialog.isShowing }
        // 15,000 less 10%, then 10% tax
        Kasir.waitFor { Kasir.text(a, R.id.textViewNilaiBayar) == "14,850" }
    }

    /**
     * A non-whole percentage such as 12.5 has to keep its decimal on the recap screen and not be
     * rounded to a whole number.
     */
    @Test
    fun theCartShowsAFractionalTransactionDiscountAsAPercentage() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Roti Bakar")
        Kasir.more(a, "Diskon per transaksi")
        Kasir.waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // the dialog takes input a second after it is filled
        Kasir.settle(1500)
        val persen = dialog.findViewById<EditText>(R.id.editTextDiskon1)
        persen.requestFocus()
        persen.setText("12.5")
        Kasir.settle()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { !dialog.isShowing }
        a.findViewById<View>(R.id.frameCart).performClick()
        val rekap = Kasir.next(a) as RekapActivity2
        Kasir.waitFor { Kasir.texts(rekap).contains("Diskon per Transaksi") }
        // The list of texts is passed as the assertion message so a failure shows what the recap
        // screen actually held.
        assertTrue(Kasir.texts(rekap).toString(), Kasir.texts(rekap).contains("12.5%"))
    }

    /**
     * A new note typed on the note screen is sent to the server and then carried in the cart's
     * recap held by the screen's view model.
     */
    @Test
    fun aNewTransactionNoteIsSavedAndKept() {
        val a = Kasir.open(1) as BasePenjualanActivity
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.more(a, "Catatan transaksi")
        val catatan = Kasir.next(a) as CatatanActivity
        catatan.findViewById<EditText>(R.id.editTextCatatanBaru).setText("Titip di satpam")
        catatan.findViewById<View>(R.id.textSimpanCatatan).performClick()
        Kasir.waitFor { catatan.isFinishing }
        // ADD_CATATAN is sent by the note screen itself, before it hands the note back.
        assertEquals("Titip di satpam", Program.server.lastRequest("ADD_CATATAN")!!.get("isicatatan"))
        Kasir.returnResult(catatan, a)
        // The note only reaches the cart's rekapLiveData after the result is handed back to the
        // sales screen.
        Kasir.waitFor { a.baseViewModel.rekapLiveData.value?.catatan == "Titip di satpam" }
    }

    @Test
    fun aFutureDateStopsTheSaleAndAPastOneIsCheckedWithTheServer() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.frameCart).performClick()
        val rekap = Kasir.next(a) as RekapActivity2
        Kasir.waitFor { Kasir.texts(rekap).contains("Teh Manis") }
        // Opens the date entry from the recap menu, picks a day on the date picker fragment by
        // calling its own selection and listener methods, closes it and then presses pay.
        fun pick(year: Int, month: Int, day: Int) {
            Kasir.more(rekap, "Input tanggal")
            Kasir.waitFor { rekap.supportFragmentManager.findFragmentByTag("date_picker") != null }
            val picker = rekap.supportFragmentManager.findFragmentByTag("date_picker") as DatePickerDialog
            // Month is zero-based here, as in java.util.Calendar, which is why the first month is
            // sent as 01.
            picker.onDayOfMonthSelected(year, month, day)
            picker.notifyOnDateListener()
            picker.dismiss()
            Kasir.settle()
            // The date is only checked when payment is started, not when it is picked.
            rekap.findViewById<View>(R.id.cardView).performClick()
            Kasir.settle(1000)
        }
        pick(2099, 0, 2)
        // A far-future date stops at a dialog whose second text is the refusal, and no payment
        // screen is started.
        assertEquals("Tanggal penjualan tidak boleh maju lebih dari hari ini", Kasir.dialogTexts()[1])
        assertEquals(null, Program.nextStarted(rekap))
        ShadowDialog.getLatestDialog().dismiss()

        // A past date is sent to the server as CEK_PRE_BACKDATE before the payment screen opens.
        pick(2025, 0, 2)
        assertEquals("2025-01-02", Program.server.lastRequest("CEK_PRE_BACKDATE")!!.get("tanggal"))
        assertEquals(BayarActivity::class.java.name, Program.nextStarted(rekap)!!.component!!.className)
    }

    /**
     * The change shown is 50,000 − 8,800 = 41,200, and the synced sale carries the same total,
     * payment and change.
     */
    @Test
    fun cashPaymentGivesChangeAndTheSaleIsQueuedForSync() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        // Teh Manis is 8,000 before tax, so its total with the outlet's 10% tax is 8,800.
        val sukses = payCash(a)
        // 50,000 paid for 8,800
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewKembalian) == "41,200" }

        Program.syncNow()
        val sent = sentRekap()
        // Only the variant id of the sold line is checked, here 1031 for Teh Manis.
        assertEquals("1031", sent.getAsJsonArray("dataproduk")[0].asJsonObject["idproduk_var"].asString)
        assertEquals(8800.0, sent["grandtotal"].asDouble, 0.0)
        assertEquals(50000.0, sent.getAsJsonArray("pembayaran")[0].asJsonObject["jumlah"].asDouble, 0.0)
        assertEquals(41200.0, sent["kembalian"].asDouble, 0.0)
    }

    /**
     * A card fee (MDR) chosen on its own screen is added to the card payment, so both the shown
     * totals and the synced payment carry it.
     */
    @Test
    fun cardPaymentCarriesTheMdrFee() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a) as BayarActivity
        Kasir.waitFor { Kasir.texts(bayar).contains("Kartu Kredit") }
        // Picking the card type fills the frame below the list; its first text then opens the
        // amount dialog.
        Kasir.click(bayar.window.decorView, "Kartu Kredit")
        Kasir.settle()
        Kasir.view(bayar.findViewById(R.id.frame), R.id.textView1).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val fee = ShadowDialog.getLatestDialog()
        // The nominal field of the dialog opens the list of MDR rates as a separate screen.
        fee.findViewById<View>(R.id.textViewNominalMDR).performClick()
        val mdr = Kasir.next(bayar)
        Kasir.waitFor { Kasir.texts(mdr).contains("Kartu Kredit 2%") }
        Kasir.click(mdr.window.decorView, "Kartu Kredit 2%")
        // After the rate comes back, the still open fee dialog holds the fee and the card amount:
        // 8,800 × 2% = 176, and 8,800 + 176 = 8,976.
        Kasir.returnResult(mdr, bayar)
        // 2% of 8,800 on top of the card payment
        assertTrue(Program.texts(fee.window!!.decorView).containsAll(listOf("176", "8,976")))
        fee.findViewById<View>(R.id.buttonSave).performClick()
        assertTrue(Kasir.next(bayar) is TransaksiSuksesActivity)

        Program.syncNow()
        // The synced payment carries 8,976 as its amount and the 176 apart in biayacharge.
        val paid = sentRekap().getAsJsonArray("pembayaran")[0].asJsonObject
        assertEquals(8976.0, paid["jumlah"].asDouble, 0.0)
        assertEquals(176.0, paid["biayacharge"].asDouble, 0.0)
    }

    /**
     * Credit sale (Piutang) for a chosen customer: the server is asked for the customer's terms
     * and remaining limit before the payment can be made.
     */
    @Test
    fun aCustomerPaysOnCreditWithinTheLimitTheServerGives() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        pickCustomer(a, "Andi Wijaya")
        a.findViewById<View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a) as BayarActivity
        // the payment types past the screen's edge
        val tipe = bayar.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter is first waited on for more than four items so the last position exists
        // before scrolling to it.
        Kasir.waitFor { (tipe.adapter?.itemCount ?: 0) > 4 }
        tipe.scrollToPosition(tipe.adapter!!.itemCount - 1)
        Kasir.waitFor { Kasir.texts(bayar).contains("Piutang") }
        Kasir.click(bayar.window.decorView, "Piutang")
        Kasir.waitFor { Program.server.lastRequest("CEK_TEMPOPIUTANG_DAN_GET_LIMITSISAPIUTANG_PELANGGAN") != null }
        // Andi Wijaya is customer id 2 in the demo data; the same id appears in the online share
        // test.
        assertEquals("2", Program.server.lastRequest("CEK_TEMPOPIUTANG_DAN_GET_LIMITSISAPIUTANG_PELANGGAN")!!.get("idpelanggan"))
        val frame = bayar.findViewById<View>(R.id.frame)
        // The frame shows the customer's name and a remaining limit of 1,000,000, well above the
        // 8,800 owed.
        Kasir.waitFor { Program.texts(frame).containsAll(listOf("Andi Wijaya", "1,000,000")) }
        Kasir.view(frame, R.id.textView1).performClick()
        assertTrue(Kasir.next(bayar) is TransaksiSuksesActivity)

        Program.syncNow()
        val paid = sentRekap().getAsJsonArray("pembayaran")[0].asJsonObject
        // Piutang goes out as payment type 9, for the whole 8,800.
        assertEquals(9, paid["idtipepembayaran"].asInt)
        assertEquals(8800.0, paid["jumlah"].asDouble, 0.0)
    }

    @Test
    fun stockShortageIsWarnedBeforePayment() {
        val a = Kasir.open(1)
        // The list row's texts are read as name, price and stock, so the stock is the second text
        // after the name, shown with a " Pcs" suffix.
        val shown = Program.texts(a.findViewById(R.id.recyclerView))
        val stok = shown[shown.indexOf("Roti Bakar") + 2].removeSuffix(" Pcs").toInt()
        Kasir.tapProduct(a, "Roti Bakar")
        a.findViewById<View>(R.id.frameCart).performClick()
        val rekap = Kasir.next(a) as RekapActivity2
        Kasir.waitFor { Kasir.texts(rekap).contains("Roti Bakar") }
        // The quantity field of the line opens a dialog rather than taking typing in place.
        Kasir.view(rekap.window.decorView, R.id.editTextJumlah).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val jumlah = ShadowDialog.getLatestDialog()
        // One more than the shown stock is what makes the shortage warning appear.
        jumlah.findViewById<EditText>(R.id.editText).setText((stok + 1).toString())
        jumlah.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { Kasir.texts(rekap).contains((stok + 1).toString()) }

        rekap.findViewById<View>(R.id.cardView).performClick()
        // The warning is a new dialog, so the wait skips the quantity dialog that may still be the
        // latest one.
        Kasir.waitFor { ShadowDialog.getLatestDialog().let { it != jumlah && it.isShowing } }
        // only what is in stock at the outlet; the owner (JUALSTOKMINUS) may go on regardless
        val texts = Kasir.dialogTexts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Produk Roti Bakar - Cokelat hanya tersedia $stok ") })
        // Going on despite the warning leads straight to the payment screen.
        Kasir.click(ShadowDialog.getLatestDialog().window!!.decorView, "abaikan & lanjutkan penjualan")
        assertTrue(Kasir.next(rekap) is BayarActivity)
    }

    /**
     * Kasir.open(3) without further arguments leaves the customer order path closed: paying sends
     * the cashier to the in-app purchase screen for addon "1" instead.
     */
    @Test
    fun customerOrderIsBehindItsAddon() {
        val a = Kasir.open(3)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        // peekNextStartedActivity only looks at the queued intent; Program.nextStarted then takes
        // it.
        Kasir.waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val next = Program.nextStarted(a)!!
        assertEquals(InAppPurchaseActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("idAddonExtra"))
    }

    @Test
    fun customerOrderIsSavedAndSentAsAnOrder() {
        // With the extra argument the same order path is open, and its first screen text reads
        // "Pesanan".
        val a = Kasir.open(3, 1)
        assertEquals("Pesanan", Kasir.texts(a)[0])
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(Kasir.dialogTexts().contains("Simpan pesanan"))
        // Saving an order goes through a confirm dialog instead of the payment screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
        val sukses = Kasir.next(a) as TransaksiSuksesActivity
        // The success screen is told it was reached from kasir type 5.
        assertEquals(5, sukses.intent.getIntExtra("extra_tipe_kasir", 0))

        Program.syncNow()
        val sent = sentRekap()
        // A saved order is numbered with an "SO" prefix and is sent with its whole 8,800 as sisa.
        assertTrue(sent["norekap"].asString.startsWith("SO"))
        assertEquals(8800.0, sent["sisa"].asDouble, 0.0)
    }

    /**
     * Sharing to the online store first needs a customer: without one a dialog appears and nothing
     * is started; with one, the missing addon sends the cashier to the purchase screen for addon
     * "4".
     */
    @Test
    fun onlineShareNeedsACustomerThenItsAddon() {
        val a = Kasir.open(4)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Nothing is started yet; only the dialog asking for a customer shows.
        assertFalse(Program.nextStarted(a) != null)
        ShadowDialog.getLatestDialog().dismiss()

        // the customer list shares its screen with the QR scanner
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        a.findViewById<View>(R.id.imageTambahPelanggan).performClick()
        val pelanggan = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(pelanggan).contains("Andi Wijaya") }
        Kasir.click(pelanggan.window.decorView, "Andi Wijaya")
        Kasir.waitFor { pelanggan.isFinishing }
        // The chosen customer comes back as a result, and its name then appears on the sales
        // screen.
        Kasir.returnResult(pelanggan, a)
        Kasir.waitFor { Kasir.text(a, R.id.textViewNamaPelanggan) == "Andi Wijaya" }

        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("4", Program.nextStarted(a)!!.getStringExtra("idAddonExtra"))
    }

    /**
     * The two opening options appear in the transaction menu only when Kasir.open is given the
     * further arguments, and a delivery order chosen from its list is loaded into a new cart.
     */
    @Test
    fun deliveryOrderAndPrescriptionOptionsFollowTheirAddonsAndADeliveryOrderOpensIntoTheCart() {
        val without = Kasir.open(1)
        val menu = Program.texts(without.findViewById(R.id.recyclerViewTransaksi))
        // Either label is enough to fail: neither option may show when the addons are missing.
        assertFalse(menu.contains("Buka delivery order") || menu.contains("Buka resep dokter"))

        val with = Kasir.open(1, 1, 17)
        val paid = Program.texts(with.findViewById(R.id.recyclerViewTransaksi))
        assertTrue(paid.containsAll(listOf("Buka delivery order", "Buka resep dokter")))
        Kasir.more(with, "Buka delivery order")
        val buka = Kasir.next(with) as BukaDeliveryOrderActivity
        Kasir.waitFor { Kasir.texts(buka).contains("DO/1/20250306/1") }
        Kasir.click(buka.window.decorView, "DO/1/20250306/1")
        // Picking the order opens the recap screen and closes the order list, so back does not
        // return to it.
        val rekap = Kasir.next(buka) as RekapActivity2
        assertTrue(buka.isFinishing)
        // one Kopi Susu (Regular) at the order's 18,000 and 10% tax, for the order's customer
        Kasir.waitFor { Kasir.texts(rekap).containsAll(listOf("Kopi Susu", "Andi Wijaya", "19,800")) }
    }

    /** Two Teh Manis sold and synced, the sale opened for return, one of the two chosen: the sale's number and the return screen. */
    private fun returnOneOfTwo(): Pair<String, ReturPenjualanActivity> {
        // The sale has to be synced first so that it gets its server number under PJ/1/ and shows
        // on the return list.
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a)
        // On the payment screen amounts are grouped with a dot, so two teas, 2 × 8,800 = 17,600,
        // show as "17.600"; tapping it pays that exact sum.
        Kasir.waitFor { Kasir.texts(bayar).contains("17.600") }
        Kasir.click(bayar.window.decorView, "17.600")
        Kasir.next(bayar)
        Program.syncNow()

        // Kasir.open(5) opens the list of past sales that can be returned.
        val retur = Kasir.open(5)
        Kasir.waitFor { Kasir.texts(retur).any { it.startsWith("PJ/1/") } }
        val no = Kasir.texts(retur).first { it.startsWith("PJ/1/") }
        Kasir.click(retur.window.decorView, no)
        val pilih = Kasir.next(retur) as ReturPenjualanActivity
        Kasir.waitFor { Kasir.texts(pilih).contains("Teh Manis") }
        // The radio button chooses how the return is made before any item is picked.
        Kasir.view(pilih.window.decorView, R.id.radioButton).performClick()
        Kasir.settle()
        Kasir.click(pilih.window.decorView, "Teh Manis")
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Only one of the two teas is returned, so the return line has quantity 1.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextJumlah).setText("1")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
        Kasir.settle()
        // The sale number is returned with the screen so callers can match it against the synced
        // return.
        return no to pilih
    }

    /**
     * The refund of one tea is 8,800, its price with its share of the tax, and the synced return
     * points at the original sale with negative quantity and amount.
     */
    @Test
    fun returnRefundsTheReturnedItems() {
        val (no, pilih) = returnOneOfTwo()
        pilih.findViewById<View>(R.id.buttonRetur).performClick()
        val pengganti = Kasir.next(pilih) as PenggantiReturActivity
        // one of the two back, with its share of the tax
        Kasir.waitFor { Kasir.texts(pengganti).contains("-8,800") }
        // button_nominal_pas pays the exact refund, with no change to give.
        Kasir.view(pengganti.window.decorView, R.id.button_nominal_pas).performClick()
        assertTrue(Kasir.next(pengganti) is ReturSuksesActivity)

        Program.syncNow()
        val sent = sentRekap()
        // The return is tied to its sale only through nopenjualan_retur.
        assertEquals(no, sent["nopenjualan_retur"].asString)
        assertEquals(-1.0, sent.getAsJsonArray("dataproduk")[0].asJsonObject["jumlah"].asDouble, 0.0)
        assertEquals(-8800.0, sent.getAsJsonArray("pembayaran")[0].asJsonObject["jumlah"].asDouble, 0.0)
    }

    @Test
    fun aReturnedItemIsExchangedForAnotherInTheCart() {
        // Exchange instead of refund: the returned tea stays in a new cart as a minus line and a
        // new item is bought against it.
        val (no, pilih) = returnOneOfTwo()
        pilih.findViewById<View>(R.id.buttonTukarBarang).performClick()
        val kasir = Kasir.next(pilih)
        // The cashier opened for the exchange gets extra_tipe 4, which the later total and synced
        // lines depend on.
        assertEquals("4", kasir.intent.extras!!.get("extra_tipe").toString())
        // the returned tea stands in the cart as a minus line; a Roti Bakar is scanned in its place
        Kasir.waitFor { Kasir.text(kasir, R.id.textViewNilaiBayar) == "-8,800" }
        // The scanned item costs 16,500 with tax, so the cart goes from −8,800 to 16,500 − 8,800 =
        // 7,700.
        kasir.findViewById<EditText>(R.id.editTextScanner).setText("899000102101")
        Kasir.waitFor { Kasir.text(kasir, R.id.textViewNilaiBayar) == "7,700" }
        val sukses = payCash(kasir)
        // Paid in cash with 50,000, the change is 50,000 − 7,700 = 42,300.
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewKembalian) == "42,300" }

        Program.syncNow()
        val sent = sentRekap()
        assertEquals(no, sent["nopenjualan_retur"].asString)
        val lines = sent.getAsJsonArray("dataproduk").map { it.asJsonObject["idproduk_var"].asString to it.asJsonObject["jumlah"].asDouble }
        // Lines are sent in cart order: the returned tea (1031) first with −1, then the new item
        // (1021) with +1.
        assertEquals(listOf("1031" to -1.0, "1021" to 1.0), lines)
        assertEquals(7700.0, sent["grandtotal"].asDouble, 0.0)
    }

    /**
     * Root view of the latest dialog, used to find views and texts inside it; fails if no dialog
     * has opened.
     */
    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The cart's customer picked as the sales screen picks it (the list shares its screen with the QR scanner). */
    private fun pickCustomer(a: Activity, name: String) {
        // The camera permission is granted up front so the customer screen, which also runs the QR
        // scanner, opens without a permission prompt.
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        a.findViewById<View>(R.id.imageTambahPelanggan).performClick()
        val pelanggan = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(pelanggan).contains(name) }
        // Tapping a name selects the customer and closes the list.
        Kasir.click(pelanggan.window.decorView, name)
        Kasir.waitFor { pelanggan.isFinishing }
        // The result has to be handed back before the sales screen shows the name; the last wait
        // checks exactly that.
        Kasir.returnResult(pelanggan, a)
        Kasir.waitFor { Kasir.text(a, R.id.textViewNamaPelanggan) == name }
    }

    /**
     * The shipping request goes from the outlet's district to the customer's, for the chosen
     * courier, and its price is added to the cart.
     */
    @Test
    fun shippingIsPricedByTheCourierForTheCustomersDistrict() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        pickCustomer(a, "Andi Wijaya")
        shipByCourier(a)
        // The last CEK_ONGKIR request is the one for the courier chosen in shipByCourier.
        val sent = Program.server.lastRequest("CEK_ONGKIR")!!
        // from the outlet's district (Gambir) to the customer's
        assertEquals(listOf("101", "102", "1"), listOf(sent.get("origin"), sent.get("destination"), sent.get("idlogistik")))
        // 8,800 and the YES package's 18,000 for the started kilogram
        Kasir.waitFor { Kasir.text(a, R.id.textViewNilaiBayar) == "26,800" }
    }

    /** Shipping to the cart's customer by the first courier's third package (18,000), as the shipping screen takes it. */
    private fun shipByCourier(a: Activity) {
        // Expects a customer already in the cart, since the screen opens on that customer's
        // district.
        Kasir.more(a, "Ongkos kirim")
        val ongkir = Kasir.next(a) as OngkirActivity
        Kasir.waitFor { Kasir.text(ongkir, R.id.textViewKecamatan).startsWith("Kebayoran Baru") }
        val tipe = ongkir.findViewById<Spinner>(R.id.spinnerTipePengiriman)
        // Two shipping types must be loaded before the selection is changed.
        Kasir.waitFor { tipe.adapter.count == 2 }
        // the first type (1) shows the courier form; chosen by a change, as a finger would
        tipe.setSelection(1)
        Kasir.settle()
        tipe.setSelection(0)
        Kasir.settle()
        val ekspedisi = ongkir.findViewById<Spinner>(R.id.spinnerPilihExpedisi)
        // Three entries in the courier spinner; index 1 is the first courier, with logistics id 1.
        Kasir.waitFor { ekspedisi.adapter.count == 3 }
        ekspedisi.setSelection(1)
        // Picking the courier sends CEK_ONGKIR, and its packages load from that answer.
        Kasir.waitFor { Program.server.lastRequest("CEK_ONGKIR")?.get("idlogistik") == "1" }
        val paket = ongkir.findViewById<Spinner>(R.id.spinnerPilihPaket)
        Kasir.waitFor { paket.adapter.count == 3 }
        // Index 2 is the package priced at 18,000 that the tests expect.
        paket.setSelection(2)
        Kasir.settle()
        // Going back returns the chosen shipping as a result; the last wait checks that it reached
        // the cart's recap with its 18,000.
        ongkir.findViewById<View>(R.id.imageViewBack).performClick()
        Kasir.waitFor { ongkir.isFinishing }
        Kasir.returnResult(ongkir, a)
        Kasir.waitFor { (a as BasePenjualanActivity).baseViewModel.rekapLiveData.value?.ongkirs?.firstOrNull()?.nominalBiaya == 18000.0 }
    }

    /**
     * The note list loads pages of 50; a list of exactly 50 asks once more at its end, and the
     * empty answer must stop it.
     */
    @Test
    fun aNoteListOfExactlyOnePageStopsAtItsEnd() {
        val a = Kasir.open(1)
        // with the demo's one general note, exactly a page of 50
        thread {
            // Ids 92 to 950 are used so they do not clash with the demo note; status and type "1"
            // put them in the same list as that note.
            AppDatabase.getInstance().masterDao().insertMasterCatatan((2..50).map { n ->
                MasterCatatan().apply { idcatatan = "9$n"; isicatatan = "Catatan $n"; status = "1"; tipecatatan = "1" }
            })
        }.join()
        Kasir.more(a, "Catatan transaksi")
        val catatan = Kasir.next(a) as CatatanActivity
        val list = catatan.findViewById<RecyclerView>(R.id.recyclerView)
        // All 50 rows, the demo's one note plus the 49 inserted, must be shown before scrolling.
        Kasir.waitFor { list.adapter?.itemCount == 50 }
        list.scrollToPosition(49)
        // Two seconds give the end-of-list request time to run and come back empty.
        Kasir.settle(2000)
        // the end asks once for a next page, which brings nothing new
        assertEquals(100, ViewModelProvider(catatan)[CatatanActivityVM::class.java].limit)
    }

    /**
     * Deleting needs a selection: pressing delete with nothing chosen only shows a toast, while
     * one chosen note is sent as DELETE_CATATAN and leaves the list.
     */
    @Test
    fun aNoteIsDeletedFromTheNoteList() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.more(a, "Catatan transaksi")
        val catatan = Kasir.next(a) as CatatanActivity
        val note = "Terima kasih atas kunjungan Anda"
        Kasir.waitFor { Kasir.texts(catatan).contains(note) }
        // The delete icon opens a separate selection screen instead of deleting in place.
        catatan.findViewById<View>(R.id.imageHapus).performClick()
        val hapus = Kasir.next(catatan) as HapusCatatanActivity
        Kasir.waitFor { Kasir.texts(hapus).contains(note) }
        hapus.findViewById<View>(R.id.buttonHapus).performClick()
        // The first press has nothing selected, so only a toast comes up and nothing is sent.
        assertEquals(hapus.getString(R.string.pilih_catatan_yg_ingin_dihapus), ShadowToast.getTextOfLatestToast())
        Kasir.click(hapus.window.decorView, note)
        Kasir.waitFor { Kasir.text(hapus, R.id.textViewSelected) == "1" }
        hapus.findViewById<View>(R.id.buttonHapus).performClick()
        // The confirm dialog's button carries the app's own "hapus" string.
        Kasir.click(dialogRoot(), hapus.getString(R.string.hapus))
        Kasir.waitFor { Program.server.lastRequest("DELETE_CATATAN") != null }
        // Only the demo note's id "1" is in the sent list.
        assertEquals("[\"1\"]", Program.server.lastRequest("DELETE_CATATAN")!!.body["listidcatatan"].toString())
        Kasir.waitFor { !Kasir.texts(hapus).contains(note) }
    }

    /**
     * The picked sales person and dropshipper are shown on the sales screen and sent with the
     * synced sale.
     */
    @Test
    fun salesPersonAndDropshipperGoWithTheSale() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        // the user list shares its screen with the QR scanner
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        // Both lists, like the customer list, share their screen with the QR scanner, hence the
        // permission granted above.
        Kasir.more(a, "Sales person")
        val sales = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(sales).contains("Dewi Sales") }
        Kasir.click(sales.window.decorView, "Dewi Sales")
        Kasir.waitFor { sales.isFinishing }
        Kasir.returnResult(sales, a)
        Kasir.more(a, "Dropshipper")
        val drop = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(drop).contains("Rina Reseller") }
        Kasir.click(drop.window.decorView, "Rina Reseller")
        Kasir.waitFor { drop.isFinishing }
        Kasir.returnResult(drop, a)
        Kasir.waitFor { Kasir.texts(a).containsAll(listOf("Dewi Sales", "Rina Reseller")) }

        payCash(a)
        Program.syncNow()
        val sent = sentRekap()
        // Dewi Sales is user 3 and Rina Reseller dropshipper 1 in the demo data.
        assertEquals(listOf("3", "1"), listOf(sent["idsales"].asString, sent["iddropshipper"].asString))
    }

    /**
     * Clearing needs a confirm dialog and leaves the cart count at 0; copying asks which list to
     * copy from and opens that list with its copy flag.
     */
    @Test
    fun clearEmptiesTheCartAndCopyOpensTheChosenList() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.more(a, "Clear rekap")
        Kasir.click(dialogRoot(), "Ya, hapus")
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "0" }

        // Picks a row of the list inside the copy dialog and returns the intent started for it.
        fun copy(choice: Int): Intent {
            Kasir.more(a, "Copy transaksi")
            Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val list = Kasir.views(dialogRoot()).first { it is ListView } as ListView
            // performItemClick is passed the child view, its position and the position again as
            // id.
            list.performItemClick(list.getChildAt(choice), choice, choice.toLong())
            return Program.nextStarted(a)!!
        }
        // Row 0 opens customer orders with ACTION_COPY_TRX, and row 1 the sales report with
        // action_copy_transaksi set to true.
        val pesanan = copy(0)
        assertEquals(PesananPelangganActivity::class.java.name, pesanan.component!!.className)
        assertTrue(pesanan.hasExtra(PesananPelangganActivity.ACTION_COPY_TRX))
        val penjualan = copy(1)
        assertEquals(LaporanPenjualanActivity::class.java.name, penjualan.component!!.className)
        assertTrue(penjualan.getBooleanExtra("action_copy_transaksi", false))
    }

    /** A LAN printer of the outlet (id 5), as the printer screen stores it. */
    @Test
    fun theReceiptIsQueuedForTheOutletsPrinter() {
        val a = Kasir.open(1)
        // Called after the screen is open, so the printer is already stored when the invoice is
        // printed later.
        Keu.lanPrinter()
        Kasir.tapProduct(a, "Teh Manis")
        val sukses = payCash(a)
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewKembalian) == "41,200" }
        // The invoice preview builds the receipt, queues it and closes itself, so the test waits
        // for it to finish.
        sukses.findViewById<View>(R.id.layoutPrintInvoice).performClick()
        val preview = Kasir.next(sukses)
        Kasir.waitFor { preview.isFinishing }
        assertTrue(Kasir.texts(preview).contains("Teh Manis"))
        var queued = 0
        // Queued jobs are counted on a separate thread that is joined, the same way queued() does
        // below.
        thread { queued = AppDatabase.getInstance().PrintQueueDao().getAllByIdPrinter(5).size }.join()
        assertTrue(queued > 0)
    }

    /** The cart paid in cash with 50,000: the success screen. */
    private fun payCash(a: Activity): TransaksiSuksesActivity {
        // Opens payment and taps the "50.000" amount (dot-grouped on this screen); with a cart of
        // 8,800 that leaves 41,200 in change.
        a.findViewById<View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(bayar).contains("50.000") }
        Kasir.click(bayar.window.decorView, "50.000")
        return Kasir.next(bayar) as TransaksiSuksesActivity
    }

    /**
     * Counts the print jobs stored for one printer id; the read runs on its own thread and is
     * joined before the count is returned.
     */
    private fun queued(idPrinter: Long): Int {
        var n = 0
        thread { n = AppDatabase.getInstance().PrintQueueDao().getAllByIdPrinter(idPrinter).size }.join()
        return n
    }

    /**
     * A second printer, id 6, is stored as a kitchen printer next to the outlet printer 5; the
     * kitchen ticket must go to it, and a label without shipping must print nothing.
     */
    @Test
    fun theKitchenTicketIsQueuedAndASaleWithoutShippingHasNoLabel() {
        val a = Kasir.open(1)
        Keu.lanPrinter()
        // The kitchen printer is stored on a joined thread so it exists before the ticket is
        // printed.
        thread {
            AppDatabase.getInstance().printerDao().insert(PrinterEntity().apply { id = 6; aktif = true; ipAddress = "127.0.0.1"
                typeConnection = PrinterEntity.TYPE_CONNECTION_LAN; typePrinting = PrinterEntity.TYPE_PRINTING_KITCHEN })
        }.join()
        Kasir.tapProduct(a, "Teh Manis")
        val sukses = payCash(a)
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewKembalian) == "41,200" }
        sukses.findViewById<View>(R.id.layoutPrintKitchen).performClick()
        val tiket = Kasir.next(sukses) as PrintPreviewActivity
        Kasir.waitFor { tiket.isFinishing }
        // the kitchen's ticket: the items, without the outlet's address
        assertTrue(Kasir.texts(tiket).contains("Teh Manis"))
        // The kitchen ticket lists the items but not the outlet's address, which the invoice would
        // carry.
        assertFalse(Kasir.texts(tiket).contains("Jl. Merdeka 10"))
        // The ticket is queued on printer 6 only; printer 5 still has no jobs at the end.
        assertTrue(queued(6) > 0)

        sukses.findViewById<View>(R.id.layoutPrintResi).performClick()
        val label = Kasir.next(sukses) as PrintPreviewResiActivity
        Kasir.waitFor { label.isFinishing }
        // Without shipping on the sale the label screen shows a toast and queues nothing.
        assertEquals("Tidak ada data ongkir", ShadowToast.getTextOfLatestToast())
        assertEquals(0, queued(5))
    }

    /** No printer yet: each button opens the picker, where one is added; back from it, the button's own print goes on. */
    @Test
    fun thePrinterPickedForTheKitchenTicketOrTheLabelPrintsThatNotTheInvoice() {
        // With no printer stored, each print button starts the printer screen; once a printer is
        // added and RESULT_OK comes back, that button's own preview opens next.
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        val sukses = payCash(a)
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewKembalian) == "41,200" }
        // Presses a print button, checks that the printer picker was started, stores the given
        // printer, hands back RESULT_OK and returns the class of the next started screen.
        fun pick(button: Int, printer: PrinterEntity): String {
            sukses.findViewById<View>(button).performClick()
            var pilih: Intent? = null
            Kasir.waitFor { Program.nextStarted(sukses)?.also { pilih = it } != null }
            assertEquals(PrinterActivity::class.java.name, pilih!!.component!!.className)
            thread { AppDatabase.getInstance().printerDao().insert(printer) }.join()
            // receiveResult answers the picker's intent as if the printer screen had finished with
            // RESULT_OK.
            shadowOf(sukses).receiveResult(pilih, Activity.RESULT_OK, null)
            var next: Intent? = null
            Kasir.waitFor { Program.nextStarted(sukses)?.also { next = it } != null }
            return next!!.component!!.className
        }
        // The kitchen button must go on to the kitchen preview, not the invoice preview.
        assertEquals(PrintPreviewActivity::class.java.name, pick(R.id.layoutPrintKitchen, PrinterEntity().apply { id = 6; aktif = true; ipAddress = "127.0.0.1"
            typeConnection = PrinterEntity.TYPE_CONNECTION_LAN; typePrinting = PrinterEntity.TYPE_PRINTING_KITCHEN }))
        // The label button goes on to the label preview even with a printer that has no printing
        // type set.
        assertEquals(PrintPreviewResiActivity::class.java.name, pick(R.id.layoutPrintResi, PrinterEntity().apply { id = 5; aktif = true; ipAddress = "127.0.0.1"
            typeConnection = PrinterEntity.TYPE_CONNECTION_LAN }))
    }

    /**
     * With shipping on the sale, the label shows the package, the shipping estimate, customer and
     * items, and is queued on printer 5.
     */
    @Test
    fun theShippingLabelIsQueuedForTheOutletsPrinter() {
        val a = Kasir.open(1)
        Keu.lanPrinter()
        Kasir.tapProduct(a, "Teh Manis")
        pickCustomer(a, "Andi Wijaya")
        shipByCourier(a)
        val sukses = payCash(a)
        // 8,800 + 18,000 = 26,800, so 50,000 leaves 23,200 in change.
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewKembalian) == "23,200" }
        sukses.findViewById<View>(R.id.layoutPrintResi).performClick()
        val label = Kasir.next(sukses) as PrintPreviewResiActivity
        Kasir.waitFor { label.isFinishing }
        assertTrue(Kasir.texts(label).containsAll(listOf("YES", "Estimasi ongkir: 18,000", "Andi Wijaya", "Teh Manis")))
        assertTrue(queued(5) > 0)
    }

    /**
     * Sharing the invoice sends SHARE_INVOICE for the sale's server number, which mails it to the
     * customer, then opens WhatsApp with the total and the invoice link.
     */
    @Test
    fun theInvoiceIsMailedToTheCustomerAndSentOnWhatsApp() {
        val a = Kasir.open(1)
        // Registering an activity for the com.whatsapp package lets the app find WhatsApp
        // installed in the test.
        shadowOf(a.packageManager).addResolveInfoForIntent(Intent().setPackage("com.whatsapp"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" } })
        Kasir.tapProduct(a, "Teh Manis")
        pickCustomer(a, "Andi Wijaya")
        val sukses = payCash(a)
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewKembalian) == "41,200" }
        // the server's number arrives with the sync
        Program.syncNow()
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewInvoice).startsWith("PJ/1/") }
        // The invoice field may hold more than one line; its first line is the sale number.
        val no = Kasir.text(sukses, R.id.textViewInvoice).lines()[0]
        sukses.findViewById<View>(R.id.layoutShareInvoice).performClick()
        Kasir.waitFor { Program.server.lastRequest("SHARE_INVOICE") != null }
        assertEquals(no, Program.server.lastRequest("SHARE_INVOICE")!!.get("nopenjualan"))
        Kasir.waitFor { ShadowToast.getTextOfLatestToast() == "Invoice $no dikirim ke andi@pelanggan.example" }
        var wa: Intent? = null
        // The last intent found is kept, since later polls may return null, until one aimed at
        // WhatsApp turns up.
        Kasir.waitFor { wa = Program.nextStarted(sukses) ?: wa; wa?.`package` == "com.whatsapp" }
        val link = wa!!.dataString!!
        // The text carries the total, 8,800, in bold and URL-encoded.
        assertTrue(link, link.startsWith("https://api.whatsapp.com/send?phone=+6281300000002&text=Total+*8%2C800*"))
        assertTrue(link, link.contains("Andi+Wijaya") && link.contains("invoice.php%3Fno%3DPJ%2F1%2F"))
    }

    /**
     * Without a printer the drawer command asks for one; once the outlet printer exists, the same
     * menu entry queues a print job that opens the drawer.
     */
    @Test
    fun theCashDrawerAsksForAPrinterThenOpensOnIt() {
        val a = Kasir.open(1)
        Kasir.more(a, "Buka cash drawer")
        Kasir.waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val pilih = Program.nextStarted(a)!!
        assertEquals(PrinterActivity::class.java.name, pilih.component!!.className)
        // The printer screen is started with pilih set to true, so it is opened to pick a printer.
        assertTrue(pilih.getBooleanExtra("pilih", false))

        Keu.lanPrinter()
        Kasir.more(a, "Buka cash drawer")
        // The drawer command is checked in WorkManager's own database rather than in the app's
        // print queue.
        val work = WorkManagerImpl.getInstance(Program.app).workDatabase.workSpecDao()
        var queued = false
        // Reads every stored work spec on a joined thread and looks for one whose input has
        // IS_OPEN_DRAWER set.
        Kasir.waitFor { thread { queued = work.getAllWorkSpecIds().mapNotNull { work.getWorkSpec(it) }.any { it.input.getBoolean(PrintWorker.IS_OPEN_DRAWER, false) } }.join(); queued }
    }

    /**
     * The settings dialog refuses a Bluetooth scanner when no device is chosen and stays open; a
     * USB scanner saves and closes it.
     */
    @Test
    fun settingsNeedABluetoothDeviceForABluetoothScanner() {
        val a = Kasir.open(1) as FragmentActivity
        Kasir.more(a, "Settings")
        Kasir.waitFor { a.supportFragmentManager.findFragmentByTag("settings") != null }
        val dialog = (a.supportFragmentManager.findFragmentByTag("settings") as DialogFragment).dialog!!
        Kasir.settle()
        // Choosing Bluetooth without picking a device is what makes the save fail.
        dialog.findViewById<View>(R.id.rbBluetoothScanner).performClick()
        dialog.findViewById<View>(R.id.btnSave).performClick()
        Kasir.settle()
        assertEquals("Harap pilih perangkat bluetooth", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.rbUsbScanner).performClick()
        dialog.findViewById<View>(R.id.btnSave).performClick()
        Kasir.waitFor { !dialog.isShowing }
        // The USB choice is stored as barcode reader type 2.
        assertEquals(2, Util.getBarcodeReaderTipe())
    }

    /**
     * Sharing to the online store: the outlet has one store, so it is chosen without asking, and
     * its payment types load into the share dialog.
     */
    @Test
    fun aCartIsSharedToTheOnlineStore() {
        // The further argument opens the addon the previous share test lacked, so the share dialog
        // appears instead of the purchase screen.
        val a = Kasir.open(4, 4) as BasePenjualanActivity
        // Registering an activity for the com.whatsapp package lets the app find WhatsApp
        // installed in the test.
        shadowOf(a.packageManager).addResolveInfoForIntent(Intent().setPackage("com.whatsapp"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" } })
        Kasir.tapProduct(a, "Teh Manis")
        pickCustomer(a, "Andi Wijaya")
        a.findViewById<View>(R.id.cardView).performClick()
        // the outlet's one store is taken at once; its payment types follow
        Kasir.waitFor { a.baseViewModel.tipePembayaranLiveData.value?.state == 2 }
        val share = dialogRoot()
        // No store was picked by hand; the single one was taken on its own.
        assertEquals("Toko Demo Online", a.baseViewModel.getNamaTokoOnlineTerpilih())
        val tipe = share.findViewById<Spinner>(R.id.spinnerTipePembayaran)
        // The store offers three payment types; index 1 is sent as payment type 5.
        assertEquals(3, tipe.adapter.count)
        tipe.setSelection(1)
        share.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { Program.server.lastRequest("SHARE_REKAP_APS_ONLINE") != null }
        val rekap = Program.server.lastRequest("SHARE_REKAP_APS_ONLINE")!!.body.getAsJsonObject("rekap")
        // The shared rekap names store 1 and customer 2, with the whole 8,800 as its one payment.
        assertEquals("1", rekap["idtokoonline"].asString)
        assertEquals("2", rekap["idpelanggan"].asString)
        val paid = rekap.getAsJsonArray("pembayaran")[0].asJsonObject
        assertEquals(5, paid["idtipepembayaran"].asInt)
        assertEquals(8800.0, paid["jumlah"].asDouble, 0.0)
        // the customer gets the order's link on WhatsApp, and the cart is emptied
        var wa: Intent? = null
        Kasir.waitFor { wa = Program.nextStarted(a) ?: wa; wa?.`package` == "com.whatsapp" }
        val text = wa!!.dataString!!
        // This link carries the phone without a plus and a plain total, unlike the invoice link,
        // and points at the store's order page numbered under ON/1/.
        assertTrue(text, text.contains("phone=6281300000002&text=Total%3A+8%2C800") && text.contains("toko.php%3Fno%3DON%2F1%2F"))
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "0" }
    }
}
