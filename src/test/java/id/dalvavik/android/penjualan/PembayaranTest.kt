/*
 * Exercises BayarActivity's payment choices one at a time on the phone layout. Each test opens a
 * sale through Kasir, fills the cart, moves to payment with `pay`, picks a choice with `choose`,
 * then confirms in that choice's fragment inside `R.id.frame`. What was actually paid is checked
 * on what the sync posts, read through `sentRekap` and `payments`, or on the request the screen
 * sends to the server. Choices bound to a customer first pick one through `pickCustomer`, which
 * walks the customer list screen and hands its result back. The customer-order tests open facility
 * 3 with add-on 1 paid.
 */
package id.dalvavik.android.penjualan

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.laporan.Reports
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.bayar.MenungguPembayaranDialogFragment
import id.dalvavik.android.main.home.penjualan.bayar.PilihanBayar
import id.dalvavik.android.main.home.penjualan.bayar.PilihanBayarListAdapter
import id.dalvavik.android.main.home.penjualan.transaksisukses.TransaksiSuksesActivity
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

/** The payment types of BayarActivity that take their own fragment or rule, and the customer order's own paths. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class PembayaranTest {

    /**
     * Syncs first, so the sale just finished is posted. Then reads the first rekap of the last
     * POST_REKAP body, failing if none was sent.
     */
    private fun sentRekap(): JsonObject {
        Program.syncNow()
        return Program.server.lastRequest("POST_REKAP")!!.body.getAsJsonArray("rekap")[0].asJsonObject
    }

    /** The payments the synced sale carried: type to amount. */
    private fun payments(rekap: JsonObject = sentRekap()) =
        rekap.getAsJsonArray("pembayaran").map { it.asJsonObject["idtipepembayaran"].asInt to it.asJsonObject["jumlah"].asDouble }

    /** Taps the payment choice that matches, scrolled to it first. */
    private fun choose(bayar: Activity, which: (PilihanBayar) -> Boolean) {
        val list = bayar.findViewById<RecyclerView>(R.id.recyclerView)
        // More than four choices means the list has loaded before it is searched.
        Kasir.waitFor { (list.adapter?.itemCount ?: 0) > 4 }
        // The match is made on the adapter's `PilihanBayar` data, not on the shown row.
        val at = (list.adapter as PilihanBayarListAdapter).list.indexOfFirst(which)
        list.scrollToPosition(at)
        // A scrolled-to row is bound only after layout, so its holder is waited for before its
        // checkable view is tapped.
        Kasir.waitFor { list.findViewHolderForAdapterPosition(at) != null }
        list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.checkableView).performClick()
        Kasir.settle()
    }

    private fun choose(bayar: Activity, text: String) = choose(bayar) { it.text == text }

    /**
     * The container in which each chosen payment type shows its own fragment.
     */
    private fun frame(bayar: Activity) = bayar.findViewById<View>(R.id.frame)

    /**
     * Opens the customer list from the cart's add-customer icon, taps the name, hands the list's
     * result back to the cart and waits for the name to show there.
     */
    private fun pickCustomer(a: Activity, name: String) {
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        a.findViewById<View>(R.id.imageTambahPelanggan).performClick()
        val pelanggan = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(pelanggan).contains(name) }
        Kasir.click(pelanggan.window.decorView, name)
        Kasir.waitFor { pelanggan.isFinishing }
        Kasir.returnResult(pelanggan, a)
        Kasir.waitFor { Kasir.text(a, R.id.textViewNamaPelanggan) == name }
    }

    /**
     * Opens payment from the cart's pay card. The cash option showing is taken as the sign that
     * the choices have loaded.
     */
    private fun pay(a: Activity): BayarActivity {
        a.findViewById<View>(R.id.cardView).performClick()
        val bayar = Kasir.next(a) as BayarActivity
        Kasir.waitFor { Kasir.texts(bayar).contains("Tunai") }
        return bayar
    }

    /**
     * Teh Manis is 8,800 with tax. Rounding pays the 800 as type 7 and leaves 8,000, which the
     * transfer pays in full as type 5. The payments are posted in that order.
     */
    @Test
    fun roundingPaysTheOutletsOddRemainderAndTransferPaysTheRestWithoutAFee() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        val bayar = pay(a)
        // the outlet rounds payments to thousands: of 8,800 the 800 is rounded off
        choose(bayar, "Pembulatan")
        // The rounding fragment lists the 800 before its confirm is tapped.
        Kasir.waitFor { Program.texts(frame(bayar)).contains("800") }
        Kasir.view(frame(bayar), R.id.textView1).performClick()
        Kasir.waitFor { Kasir.text(bayar, R.id.textViewNominalBayar) == "8,000" }
        choose(bayar, "Transfer")
        // The transfer fragment shows the 8,000 left with a dot separator, unlike the comma in the
        // nominal label.
        Kasir.waitFor { Program.texts(frame(bayar)).contains("8.000") }
        Kasir.view(frame(bayar), R.id.textView1).performClick()
        assertTrue(Kasir.next(bayar) is TransaksiSuksesActivity)
        assertEquals(listOf(7 to 800.0, 5 to 8000.0), payments())
    }

    /**
     * A customer with no DP balance meets the blocker, and tapping confirm gives only a toast.
     * After going back, a customer with a 50,000 balance pays the whole 8,800 as one type-11
     * payment.
     */
    @Test
    fun aDownPaymentIsPaidFromTheCustomersBalanceOnly() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        pickCustomer(a, "CV Maju Jaya")
        val blocked = pay(a)
        choose(blocked, "Down Payment")
        Kasir.waitFor { Kasir.view(frame(blocked), R.id.textViewBlocker).isShown }
        Kasir.view(frame(blocked), R.id.textView1).performClick()
        assertEquals("Tidak ada saldo DP", ShadowToast.getTextOfLatestToast())
        blocked.findViewById<View>(R.id.imageViewBack).performClick()
        // The blocked screen's result is returned so the cart resumes before the second customer
        // is picked.
        Kasir.returnResult(blocked, a)

        pickCustomer(a, "Andi Wijaya")
        val bayar = pay(a)
        choose(bayar, "Down Payment")
        // of the balance of 50,000 only the bill's 8,800
        Kasir.waitFor { Program.texts(frame(bayar)).containsAll(listOf("Andi Wijaya", "50,000", "8,800")) }
        Kasir.view(frame(bayar), R.id.textView1).performClick()
        assertTrue(Kasir.next(bayar) is TransaksiSuksesActivity)
        assertEquals(listOf(11 to 8800.0), payments())
    }

    /**
     * Seven Teh Manis make 7 x 8,800 = 61,600. A first DP of 30,000 leaves 31,600 to pay and
     * 20,000 of the 50,000 balance. A second DP of 25,000 is more than 20,000, so it is refused
     * and only the first payment stays.
     */
    @Test
    fun aSecondDownPaymentIsLimitedToTheBalanceLeft() {
        val a = Kasir.open(1)
        repeat(7) { Kasir.tapProduct(a, "Teh Manis") }
        pickCustomer(a, "Andi Wijaya")
        val bayar = pay(a)
        choose(bayar, "Down Payment")
        // Opens the amount dialog from the fragment's `textView4`, types the amount and saves. 1.5
        // s of settling lets the saved payment reach the screen.
        fun dp(amount: String) {
            Kasir.view(frame(bayar), R.id.textView4).performClick()
            Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editText).setText(amount)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
            Kasir.settle(1500)
        }
        dp("30000")
        // of the balance of 50,000, 20,000 is left for the bill's remaining 31,600
        Kasir.waitFor { Kasir.text(bayar, R.id.textViewNominalBayar) == "31,600" && Program.texts(frame(bayar)).contains("20,000") }
        dp("25000")
        assertTrue(Kasir.dialogTexts().toString(), Kasir.dialogTexts().contains("Saldo DP pelanggan hanya tersedia 20,000"))
        // The refused amount adds no payment to the screen's rekap.
        assertEquals(1, (bayar as BayarActivity).rekapUi!!.pembayaranList.size)
    }

    /**
     * The code typed into the card's fee dialog is posted with the card payment as `apprcode`.
     */
    @Test
    fun aCardsApprovalCodeGoesWithItsPayment() {
        val a = Kasir.open(1)
        Kasir.tapProduct(a, "Teh Manis")
        val bayar = pay(a)
        choose(bayar, "Kartu Kredit")
        Kasir.view(frame(bayar), R.id.textView1).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val fee = ShadowDialog.getLatestDialog()
        fee.findViewById<EditText>(R.id.editTextApprovalCode).setText("123456")
        fee.findViewById<View>(R.id.buttonSave).performClick()
        assertTrue(Kasir.next(bayar) is TransaksiSuksesActivity)
        assertEquals("123456", sentRekap().getAsJsonArray("pembayaran")[0].asJsonObject["apprcode"].asString)
    }

    /**
     * A type-21 row without gateway is written for outlet 1 on a joined thread, so it exists
     * before payment loads its choices. The outlet's by-hand wallets then appear under one icon
     * choice (`tipe` -1), and saving the fee dialog posts 8,800 as type 21.
     */
    @Test
    fun anEwalletWithoutGatewayIsPaidByHandThroughTheFeeDialog() {
        val a = Kasir.open(1)
        // the outlet takes QRIS, not through the payment gateway
        thread {
            AppDatabase.getInstance().masterDao().insertMasterOutletTipePembayaran(listOf(MasterOutletTipePembayaran().apply {
                IDOUTLET = "1"; IDTIPEPEMBAYARAN = 21; NAMATIPEPEMBAYARAN = "QRIS"
            }))
        }.join()
        Kasir.tapProduct(a, "Teh Manis")
        val bayar = pay(a)
        // its choice (an icon) gathers the outlet's e-wallets taken by hand
        choose(bayar) { it.tipe == -1 }
        val wallets = frame(bayar).findViewById<RecyclerView>(R.id.rvPilihanTipePembayaran)
        // The only wallet is the row just added. Its holder must be bound before its checkable
        // view is tapped.
        Kasir.waitFor { wallets.adapter?.itemCount == 1 && wallets.findViewHolderForAdapterPosition(0) != null }
        wallets.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkableView).performClick()
        Kasir.view(frame(bayar), R.id.textView1).performClick()
        Kasir.waitFor { Kasir.dialogTexts().contains("QRIS") }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
        assertTrue(Kasir.next(bayar) is TransaksiSuksesActivity)
        assertEquals(listOf(21 to 8800.0), payments())
    }

    /**
     * With add-on 14 unpaid, confirming the gateway wallet shows the wallet-setup prompt. Once it
     * is paid, confirming shows the gateway dialog, and saving sends the type name and 8,800. The
     * waiting dialog is a child fragment, so the search reaches one level into each fragment's
     * child manager.
     */
    @Test
    fun aGatewayEwalletNeedsTheOutletWalletThenShowsTheCustomerAQr() {
        val a = Kasir.open(1)
        // the outlet takes QRIS through the payment gateway
        thread {
            AppDatabase.getInstance().masterDao().insertMasterOutletTipePembayaran(listOf(MasterOutletTipePembayaran().apply {
                IDOUTLET = "1"; IDTIPEPEMBAYARAN = 21; NAMATIPEPEMBAYARAN = "QRIS"; apspay = true
            }))
        }.join()
        Program.server.markAddonUnpaid(14)
        Kasir.tapProduct(a, "Teh Manis")
        val bayar = pay(a)
        choose(bayar) { it.tipe == 21 }
        Kasir.view(frame(bayar), R.id.textView1).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(Kasir.dialogTexts().toString(), Kasir.dialogTexts().any { it.startsWith("Selesaikan pengaturan dompet outlet") })
        ShadowDialog.getLatestDialog().dismiss()

        // the outlet wallet is add-on 14
        Program.server.markAddonPaid(14)
        Kasir.view(frame(bayar), R.id.textView1).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && Kasir.dialogTexts().contains("Bayar QRIS - Example Pay") }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { Program.server.lastRequest("REQUEST_XENDIT") != null }
        val sent = Program.server.lastRequest("REQUEST_XENDIT")!!
        assertEquals(listOf("QRIS", "8800"), listOf(sent.get("tipe"), sent.get("jumlahbayar")))
        // the customer is shown the gateway's QR and the screen waits for the payment
        Kasir.waitFor { (bayar as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.any { it is MenungguPembayaranDialogFragment && it.dialog?.isShowing == true } }
        // Add-on 14 is set back to unpaid, because `open` resets only add-ons 1, 4 and 17.
        Program.server.markAddonUnpaid(14)
    }

    /**
     * A deposit order will not go on without a customer. Once one is picked from the prompt,
     * payment opens as a deposit with no down-payment choice. Paying 50,000 posts a sales-contract
     * order for customer 2 with one type-1 payment.
     */
    @Test
    fun anOrderPaidByDepositAsksForItsCustomerFirst() {
        val a = Kasir.open(3, 1)
        Kasir.tapProduct(a, "Teh Manis")
        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val konfirmasi = ShadowDialog.getLatestDialog()
        konfirmasi.findViewById<View>(R.id.buttonSimpanDanBayar).performClick()
        // A different latest dialog marks that the confirmation has given way to the customer
        // prompt.
        Kasir.waitFor { ShadowDialog.getLatestDialog() != konfirmasi }
        assertTrue(Kasir.dialogTexts().contains("Harap pilih pelanggan untuk meneruskan"))
        // the customer list shares its screen with the QR scanner
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        Kasir.click(ShadowDialog.getLatestDialog().window!!.decorView, "Pilih pelanggan")
        val pelanggan = Kasir.next(a)
        Kasir.waitFor { Kasir.texts(pelanggan).contains("Andi Wijaya") }
        Kasir.click(pelanggan.window.decorView, "Andi Wijaya")
        Kasir.waitFor { pelanggan.isFinishing }
        Kasir.returnResult(pelanggan, a)
        // Once the customer's result is back, the cart goes straight on to payment.
        val bayar = Kasir.next(a) as BayarActivity
        Kasir.waitFor { Kasir.text(bayar, R.id.textTitle) == "Deposit DP" && Kasir.texts(bayar).contains("50.000") }
        // a deposit is not paid from the customer's deposit
        assertFalse(Kasir.texts(bayar).contains("Down Payment"))
        Kasir.click(bayar.window.decorView, "50.000")
        val sukses = Kasir.next(bayar) as TransaksiSuksesActivity
        // the success screen files the order for the sync
        val id = sukses.intent.getLongExtra("idRekap", 0)
        // The row for the success screen's id is read off the main thread on each poll, and its
        // absence is taken as filed.
        Kasir.waitFor { var filed = false; thread { filed = AppDatabase.getInstance().rekapDao().getRekapById(id) == null }.join(); filed }
        val sent = sentRekap()
        assertEquals("kontrak penjualan", sent["rekap_mode"].asString)
        assertEquals("2", sent["idpelanggan"].asString)
        assertEquals(listOf(1 to 50000.0), payments(sent))
    }

    /**
     * Two Teh Manis make 17,600. As the cashier, the pay card sends a code to the customer's
     * number. The save group shows only once the code is typed, and the code dialog stays open
     * after saving is refused.
     */
    @Test
    fun aCashiersLargeOrderWaitsForTheCodeSentToTheCustomersWhatsapp() {
        val a = Kasir.open(3, 1)
        Kasir.tapProduct(a, "Teh Manis")
        Kasir.tapProduct(a, "Teh Manis")
        pickCustomer(a, "Andi Wijaya")
        // the cashier lacks the owner's NONVALIDASIKONTRAKPENJUALAN; the order is above the outlet's 10,000
        Reports.loginKasir()
        a.findViewById<View>(R.id.cardView).performClick()
        Kasir.waitFor { Program.server.lastRequest("SEND_WA") != null }
        val wa = Program.server.lastRequest("SEND_WA")!!
        assertEquals("081300000002", wa.get("hp"))
        assertTrue(wa.get("pesan"), wa.get("pesan").contains("Total 17,600"))
        // The code is the first word between asterisks in the message.
        val kode = Regex("\\*(\\w+)\\*").find(wa.get("pesan"))!!.groupValues[1]
        val d = ShadowDialog.getLatestDialog()
        Kasir.waitFor { d.findViewById<View>(R.id.layoutCodeValidasi).isShown }
        assertEquals(View.GONE, d.findViewById<View>(R.id.grupButtonSimpan).visibility)
        d.findViewById<EditText>(R.id.etCode).setText(kode)
        // The check runs right after `setText`, with no wait, so the buttons react to the text
        // change itself.
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.grupButtonSimpan).visibility)
        // the salesman's location is unknown here: the order is refused
        d.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { ShadowDialog.getLatestDialog() != d }
        assertTrue(Kasir.dialogTexts().toString(), Kasir.dialogTexts().any { it.startsWith("Aktifkan GPS") })
        assertTrue(d.isShowing)
    }
}
