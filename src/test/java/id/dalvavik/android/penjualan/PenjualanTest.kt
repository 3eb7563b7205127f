package id.dalvavik.android.penjualan

import android.Manifest
import android.view.View
import android.widget.EditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.penjualan.BasePenjualanActivity
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.deliveryorder.BukaDeliveryOrderActivity
import id.dalvavik.android.main.home.penjualan.hargabertingkat.HargaBertingkatActivity
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.PilihKategoriActivity
import id.dalvavik.android.main.home.penjualan.rekap.DetailProdukActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.penjualan.transaksisukses.TransaksiSuksesActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity
import id.dalvavik.android.main.home.returpenjualan.penggantiretur.PenggantiReturActivity
import id.dalvavik.android.main.home.returpenjualan.penggantiretur.ReturSuksesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The phone sales screen as the home opens it (goToFasilitas 1, 3, 4, 5) and the screens behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class PenjualanTest {

    private fun sentRekap() = Program.server.lastRequest("POST_REKAP")!!.body.getAsJsonArray("rekap")[0].asJsonObject

    @Test
    fun cartTakesTapsVariantsAndScans() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.tapProduct(a, "Kopi Susu")
        Kasir.click(a.window.decorView, "Large")
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "2" }
        a.findViewById<EditText>(R.id.editTextScanner).setText("899000102101")
        Kasir.waitFor { Kasir.text(a, R.id.textViewCart) == "3" }
        // 8,000 + 24,000 + 15,000 and the outlet's 10% tax
        assertEquals("51,700", Kasir.text(a, R.id.textViewNilaiBayar))
    }

    @Test
    fun searchCategoryAndProductPhotos() {
        val a = Kasir.open(1)
        val list = a.findViewById<View>(R.id.recyclerView)
        a.findViewById<View>(R.id.imageViewSearch).performClick()
        a.findViewById<EditText>(R.id.editTextSearch).setText("roti")
        Kasir.waitFor { !Program.texts(list).contains("Teh Manis") }
        assertEquals(listOf("Roti Bakar", "15K"), Program.texts(list).take(2))
        a.findViewById<EditText>(R.id.editTextSearch).setText("")

        a.findViewById<View>(R.id.textViewKategori).performClick()
        val kategori = Kasir.next(a) as PilihKategoriActivity
        Kasir.waitFor { Kasir.texts(kategori).contains("Minuman") }
        Kasir.click(kategori.window.decorView, "Minuman")
        Kasir.returnResult(kategori, a)
        Kasir.waitFor { !Program.texts(list).contains("Roti Bakar") }
        assertTrue(Program.texts(list).containsAll(listOf("Kopi Susu", "Teh Manis")))

        Kasir.view(list, R.id.imageIcon).performClick()
        Kasir.waitFor { Program.server.lastRequest("GET_FOTOPRODUK") != null }
        assertEquals("101", Program.server.lastRequest("GET_FOTOPRODUK")!!.get("idproduk"))
        Kasir.waitFor { Kasir.dialogTexts().contains("Kopi susu gula aren") }
    }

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
        detail.findViewById<View>(R.id.imageViewPlus).performClick()
        Kasir.settle()
        detail.findViewById<View>(R.id.btUbahHarga).performClick()
        val harga = Kasir.next(detail) as HargaBertingkatActivity
        assertTrue(Kasir.texts(harga).contains("Harga min: 12,000  max: 20,000"))

        harga.findViewById<EditText>(R.id.etHarga).setText("10000")
        harga.findViewById<View>(R.id.imageViewBack).performClick()
        assertFalse(harga.isFinishing)
        assertEquals("Dilarang", Kasir.dialogTexts()[0])
        ShadowDialog.getLatestDialog().dismiss()
        harga.findViewById<EditText>(R.id.etHarga).setText("13000")
        harga.findViewById<View>(R.id.imageViewBack).performClick()
        assertTrue(harga.isFinishing)

        Kasir.returnResult(harga, detail)
        Kasir.waitFor { Kasir.texts(detail).contains("13000") }
        detail.findViewById<View>(R.id.imageViewBack).performClick()
        Kasir.waitFor { detail.isFinishing }
        Kasir.returnResult(detail, rekap)
        // 2 x 13,000 and 10% tax
        Kasir.waitFor { Kasir.texts(rekap).contains("28,600") }
    }

    @Test
    fun transactionDiscountMayNotGoBelowMinimumPrice() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Roti Bakar")
        Kasir.more(a, "Diskon per transaksi")
        Kasir.waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // the dialog takes input a second after it is filled
        Kasir.settle(1500)
        val persen = dialog.findViewById<EditText>(R.id.editTextDiskon1)
        persen.requestFocus()
        persen.setText("30")
        Kasir.settle()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.settle()
        assertTrue(Kasir.dialogTexts()[1].startsWith("Diskon tambahan tidak boleh menyebabkan produk dijual dibawah harga minimum"))
        ShadowDialog.getLatestDialog().dismiss()

        persen.setText("10")
        Kasir.settle()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { !dialog.isShowing }
        // 15,000 less 10%, then 10% tax
        Kasir.waitFor { Kasir.text(a, R.id.textViewNilaiBayar) == "14,850" }
    }

    @Test
    fun aNewTransactionNoteIsSavedAndKept() {
        val a = Kasir.open(1) as BasePenjualanActivity
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.more(a, "Catatan transaksi")
        val catatan = Kasir.next(a) as CatatanActivity
        catatan.findViewById<EditText>(R.id.editTextCatatanBaru).setText("Titip di satpam")
        catatan.findViewById<View>(R.id.textSimpanCatatan).performClick()
        Kasir.waitFor { catatan.isFinishing }
        assertEquals("Titip di satpam", Program.server.lastRequest("ADD_CATATAN")!!.get("isicatatan"))
        Kasir.returnResult(catatan, a)
        Kasir.waitFor { a.baseViewModel.rekapLiveData.value?.catatan == "Titip di satpam" }
    }

    @Test
    fun aFutureDateStopsTheSaleAndAPastOneIsCheckedWithTheServer() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.frameCart).performClick()
        val rekap = Kasir.next(a) as RekapActivity2
        Kasir.waitFor { Kasir.texts(rekap).contains("Teh Manis") }
        fun pick(year: Int, month: Int, day: Int) {
            Kasir.more(rekap, "Input tanggal")
            Kasir.waitFor { rekap.supportFragmentManager.findFragmentByTag("date_picker") != null }
            val picker = rekap.supportFragmentManager.findFragmentByTag("date_picker") as DatePickerDialog
            picker.onDayOfMonthSelected(year, month, day)
            picker.notifyOnDateListener()
            picker.dismiss()
            Kasir.settle()
            rekap.findViewById<View>(R.id.cardView).performClick()
            Kasir.settle(1000)
        }
        pick(2099, 0, 2)
        assertEquals("Tanggal penjualan tidak boleh maju lebih dari hari ini", Kasir.dialogTexts()[1])
        assertEquals(null, Program.nextStarted(rekap))
        ShadowDialog.getLatestDialog().dismiss()

        pick(2025, 0, 2)
        assertEquals("2025-01-02", Program.server.lastRequest("CEK_PRE_BACKDATE")!!.get("tanggal"))
        assertEquals(BayarActivity::class.java.name, Program.nextStarted(rekap)!!.component!!.className)
    }

    @Test
    fun cashPaymentGivesChangeAndTheSaleIsQueuedForSync() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a) as BayarActivity
        Kasir.waitFor { Kasir.texts(bayar).contains("50.000") }
        Kasir.click(bayar.window.decorView, "50.000")
        val sukses = Kasir.next(bayar) as TransaksiSuksesActivity
        // 50,000 paid for 8,800 (the sign marks money going back)
        Kasir.waitFor { Kasir.text(sukses, R.id.textViewKembalian) == "-41,200" }

        Program.syncNow()
        val sent = sentRekap()
        assertEquals("1031", sent.getAsJsonArray("dataproduk")[0].asJsonObject["idproduk_var"].asString)
        assertEquals(8800.0, sent["grandtotal"].asDouble, 0.0)
        assertEquals(50000.0, sent.getAsJsonArray("pembayaran")[0].asJsonObject["jumlah"].asDouble, 0.0)
    }

    @Test
    fun cardPaymentCarriesTheMdrFee() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a) as BayarActivity
        Kasir.waitFor { Kasir.texts(bayar).contains("Kartu Kredit") }
        Kasir.click(bayar.window.decorView, "Kartu Kredit")
        Kasir.settle()
        Kasir.view(bayar.findViewById(R.id.frame), R.id.textView1).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val fee = ShadowDialog.getLatestDialog()
        fee.findViewById<View>(R.id.textViewNominalMDR).performClick()
        val mdr = Kasir.next(bayar)
        Kasir.waitFor { Kasir.texts(mdr).contains("Kartu Kredit 2%") }
        Kasir.click(mdr.window.decorView, "Kartu Kredit 2%")
        Kasir.returnResult(mdr, bayar)
        // 2% of 8,800 on top of the card payment
        assertTrue(Program.texts(fee.window!!.decorView).containsAll(listOf("176", "8,976")))
        fee.findViewById<View>(R.id.buttonSave).performClick()
        assertTrue(Kasir.next(bayar) is TransaksiSuksesActivity)

        Program.syncNow()
        val paid = sentRekap().getAsJsonArray("pembayaran")[0].asJsonObject
        assertEquals(8976.0, paid["jumlah"].asDouble, 0.0)
        assertEquals(176.0, paid["biayacharge"].asDouble, 0.0)
    }

    @Test
    fun stockShortageIsWarnedBeforePayment() {
        val a = Kasir.open(1)
        val shown = Program.texts(a.findViewById(R.id.recyclerView))
        val stok = shown[shown.indexOf("Roti Bakar") + 2].removeSuffix(" Pcs").toInt()
        Kasir.tapProduct(a, "Roti Bakar")
        a.findViewById<View>(R.id.frameCart).performClick()
        val rekap = Kasir.next(a) as RekapActivity2
        Kasir.waitFor { Kasir.texts(rekap).contains("Roti Bakar") }
        Kasir.view(rekap.window.decorView, R.id.editTextJumlah).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val jumlah = ShadowDialog.getLatestDialog()
        jumlah.findViewById<EditText>(R.id.editText).setText((stok + 1).toString())
        jumlah.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { Kasir.texts(rekap).contains((stok + 1).toString()) }

        rekap.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog().let { it != jumlah && it.isShowing } }
        // only what is in stock at the outlet; the owner (JUALSTOKMINUS) may go on regardless
        val texts = Kasir.dialogTexts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Produk Roti Bakar - Cokelat hanya tersedia $stok ") })
        Kasir.click(ShadowDialog.getLatestDialog().window!!.decorView, "abaikan & lanjutkan penjualan")
        assertTrue(Kasir.next(rekap) is BayarActivity)
    }

    @Test
    fun customerOrderIsBehindItsAddon() {
        val a = Kasir.open(3)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val next = Program.nextStarted(a)!!
        assertEquals(InAppPurchaseActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("idAddonExtra"))
    }

    @Test
    fun customerOrderIsSavedAndSentAsAnOrder() {
        val a = Kasir.open(3, 1)
        assertEquals("Pesanan", Kasir.texts(a)[0])
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(Kasir.dialogTexts().contains("Simpan pesanan"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
        val sukses = Kasir.next(a) as TransaksiSuksesActivity
        assertEquals(5, sukses.intent.getIntExtra("extra_tipe_kasir", 0))

        Program.syncNow()
        val sent = sentRekap()
        assertTrue(sent["norekap"].asString.startsWith("SO"))
        assertEquals(8800.0, sent["sisa"].asDouble, 0.0)
    }

    @Test
    fun onlineShareNeedsACustomerThenItsAddon() {
        val a = Kasir.open(4)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(Program.nextStarted(a) != null)
        ShadowDialog.getLatestDialog().dismiss()

        // the customer list shares its screen with the QR scanner
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        a.findViewById<View>(R.id.imageTambahPelanggan).performClick()
        val pelanggan = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(pelanggan).contains("Andi Wijaya") }
        Kasir.click(pelanggan.window.decorView, "Andi Wijaya")
        Kasir.waitFor { pelanggan.isFinishing }
        Kasir.returnResult(pelanggan, a)
        Kasir.waitFor { Kasir.text(a, R.id.textViewNamaPelanggan) == "Andi Wijaya" }

        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("4", Program.nextStarted(a)!!.getStringExtra("idAddonExtra"))
    }

    @Test
    fun deliveryOrderAndPrescriptionOptionsFollowTheirAddons() {
        val without = Kasir.open(1)
        val menu = Program.texts(without.findViewById(R.id.recyclerViewTransaksi))
        assertFalse(menu.contains("Buka delivery order") || menu.contains("Buka resep dokter"))

        val with = Kasir.open(1, 1, 17)
        val paid = Program.texts(with.findViewById(R.id.recyclerViewTransaksi))
        assertTrue(paid.containsAll(listOf("Buka delivery order", "Buka resep dokter")))
        Kasir.more(with, "Buka delivery order")
        assertTrue(Kasir.next(with) is BukaDeliveryOrderActivity)
    }

    @Test
    fun returnRefundsTheReturnedItems() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(bayar).contains("17.600") }
        Kasir.click(bayar.window.decorView, "17.600")
        Kasir.next(bayar)
        Program.syncNow()

        val retur = Kasir.open(5)
        Kasir.waitFor { Kasir.texts(retur).any { it.startsWith("PJ/1/") } }
        val no = Kasir.texts(retur).first { it.startsWith("PJ/1/") }
        Kasir.click(retur.window.decorView, no)
        val pilih = Kasir.next(retur) as ReturPenjualanActivity
        Kasir.waitFor { Kasir.texts(pilih).contains("Teh Manis") }
        Kasir.view(pilih.window.decorView, R.id.radioButton).performClick()
        Kasir.settle()
        Kasir.click(pilih.window.decorView, "Teh Manis")
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextJumlah).setText("1")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
        Kasir.settle()
        pilih.findViewById<View>(R.id.buttonRetur).performClick()
        val pengganti = Kasir.next(pilih) as PenggantiReturActivity
        // one of the two back, with its share of the tax
        Kasir.waitFor { Kasir.texts(pengganti).contains("-8,800") }
        Kasir.view(pengganti.window.decorView, R.id.button_nominal_pas).performClick()
        assertTrue(Kasir.next(pengganti) is ReturSuksesActivity)

        Program.syncNow()
        val sent = sentRekap()
        assertEquals(no, sent["nopenjualan_retur"].asString)
        assertEquals(-1.0, sent.getAsJsonArray("dataproduk")[0].asJsonObject["jumlah"].asDouble, 0.0)
        assertEquals(-8800.0, sent.getAsJsonArray("pembayaran")[0].asJsonObject["jumlah"].asDouble, 0.0)
    }
}
