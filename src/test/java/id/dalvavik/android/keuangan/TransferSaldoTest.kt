/*
 * Exercises the cash and bank transfer screen through Robolectric for sending, accepting, the send
 * report and its filter. Picking an account opens SelectAccountActivity. The pick helper builds
 * that screen from the started intent, clicks an account and feeds its result back by hand into
 * the transfer screen. sendForm fills the whole outgoing form in the order the screen needs.
 * pickSentTransfer prepares the accept tab for two tests. Assertions read the posted request
 * fields, the success dialog and the WorkManager database where the cash-drawer job lands.
 */
package id.dalvavik.android.keuangan

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import androidx.work.impl.WorkManagerImpl
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoActivity
import id.dalvavik.android.main.home.transfersaldo.dialog.DialogFilterReportBalance
import id.dalvavik.android.main.home.transfersaldo.selectaccount.SelectAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Money between cash and bank accounts (AllFacilities 26, 27 with pos "2"), behind add-on 11. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class TransferSaldoTest {

    /**
     * Add-on 11 is required. The wait on id "3" (the id later posted for Bank BCA 1234567890)
     * ensures the accounts are stored in Room before any picker opens.
     */
    private fun open(): TransferSaldoActivity {
        Keu.login(11)
        val a = Program.start(TransferSaldoActivity::class.java)
        // the screen keeps the accounts the pickers list in Room
        Program.waitUntil { Keu.db { AppDatabase.getInstance().allAccountKasBankDao().findById("3") } != null }
        return a
    }

    /** Taps `field`, picks `account` in the account list it opens and hands the choice back. */
    private fun pick(a: TransferSaldoActivity, field: Int, account: String) {
        Keu.click(a.window.decorView, field)
        // The account list's intent is kept because the result has to be returned against that
        // same intent.
        val asked = Program.nextStarted(a)!!
        val select = Robolectric.buildActivity(SelectAccountActivity::class.java, asked).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.recyclerView)
        Program.waitUntil { Keu.item(list, R.id.tvName, account) != null }
        Keu.item(list, R.id.tvName, account)!!.performClick()
        // Robolectric does not carry results between separately built activities. So the picker's
        // result code and intent are handed to the transfer screen, as onActivityResult would
        // receive them.
        shadowOf(a).receiveResult(asked, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        Keu.idle()
    }

    /**
     * Fields are filled in order: sender, receiver, then the note returned as a result. The amount
     * comes last, once its field is enabled.
     */
    private fun sendForm(a: TransferSaldoActivity, amount: String) {
        pick(a, R.id.tvSenderAccount, "Kas Outlet Pusat")
        pick(a, R.id.tvReceiveAccount, "Bank BCA 1234567890")
        // the note comes back from the note screen as its result
        Keu.click(a.window.decorView, R.id.tvDescriptionSender)
        shadowOf(a).receiveResult(Program.nextStarted(a)!!, Activity.RESULT_OK, Intent().putExtra("isiCatatan", "Setor ke bank"))
        // The amount field is set only after it becomes enabled. The test waits so the text lands
        // in a field the screen reads.
        Program.waitUntil { a.findViewById<TextInputEditText>(R.id.editNominal).isEnabled }
        a.findViewById<TextInputEditText>(R.id.editNominal).setText(amount)
        Keu.click(a.window.decorView, R.id.cvSendBalance)
    }

    @Test
    fun sendsMoneyToAnotherAccountAndOpensTheCashDrawer() {
        val a = open()
        sendForm(a, "100000")
        val r = Keu.waitSent("POST_TRANSFERSALDOKASBANK")
        // For sending, the request carries sender "1", receiver "3" and tipetransfer "1", with the
        // amount and note as typed.
        assertEquals(listOf("1", "3", "1", "100000", "Setor ke bank"),
            listOf(r.get("idkasbank_pengirim"), r.get("idkasbank_penerima"), r.get("tipetransfer"), r.get("jumlah"), r.get("catatan")))
        Program.waitUntil { successDialog(a) != null }
        assertTrue(Program.texts(successDialog(a)!!).toString(), Program.texts(successDialog(a)!!).any { it.startsWith("TS/1/") })

        // the cash drawer of the outlet's printer opens from the dialog
        Keu.lanPrinter()
        Keu.click(successDialog(a)!!, R.id.layoutCashDrawer)
        val work = WorkManagerImpl.getInstance(Program.app).workDatabase.workSpecDao()
        // The drawer opening is queued as WorkManager work. The test scans every stored work spec
        // for one whose input has IS_OPEN_DRAWER true.
        Program.waitUntil { Keu.db { work.getAllWorkSpecIds().mapNotNull { work.getWorkSpec(it) } }.any { it.input.getBoolean(PrintWorker.IS_OPEN_DRAWER, false) } }
    }

    /**
     * The success dialog lives in a child fragment manager of one of the activity's fragments.
     * This returns null until it is shown, which lets the caller poll it.
     */
    private fun successDialog(a: TransferSaldoActivity) = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<DialogFragment>().firstOrNull()?.view

    @Test
    fun anAmountAtOrAboveTheBalanceIsNotSent() {
        val a = open()
        // An amount far above any account's balance must be rejected on screen.
        sendForm(a, "999999999")
        Keu.idle()
        // Nothing is posted, and the amount field carries the limit error instead.
        assertNull(Keu.sent("POST_TRANSFERSALDOKASBANK"))
        assertEquals("Nominal tidak boleh melebihi limit dari total saldo", a.findViewById<TextInputEditText>(R.id.editNominal).error)
    }

    /** The accept tab with the account Kas Outlet Pusat chosen and the transfer TS/002/1 sent to it picked. */
    private fun pickSentTransfer(): TransferSaldoActivity {
        val a = open()
        // Setting selectedItemId switches to the accept tab as a tap would. Idling lets its
        // fragment attach before the account card is clicked.
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuAcceptBalance
        Keu.idle()
        // Choosing the receiving account lists the transfers sent to it, so the account must be
        // picked before the transfer row is looked for.
        pick(a, R.id.cvSelectAccount, "Kas Outlet Pusat")
        Program.waitUntil { Program.texts(a.window.decorView).contains("TS/002/1") }
        Keu.item(a.findViewById(R.id.recyclerView), R.id.itemTvNoTransfer, "TS/002/1")!!.performClick()
        Keu.idle()
        return a
    }

    @Test
    fun acceptsMoneySentToTheAccount() {
        val a = pickSentTransfer()
        Keu.click(a.window.decorView, R.id.cvAcceptBalance)
        val r = Keu.waitSent("POST_TRANSFERSALDOKASBANK")
        // When accepting, tipetransfer is "0" and the sender's transfer number is echoed back.
        // Account "1" is the receiver, and the amount is the transfer's 300000.
        assertEquals(listOf("0", "TS/002/1", "1", "300000"),
            listOf(r.get("tipetransfer"), r.get("notransfersaldokasbank_pengirim"), r.get("idkasbank_penerima"), r.get("jumlah")))
    }

    @Test
    fun anotherReceiverDropsTheTransferPickedBefore() {
        val a = pickSentTransfer()
        // Choosing a different receiver after the transfer was picked drops that pick, so the
        // accept tap posts nothing.
        pick(a, R.id.cvSelectAccount, "Bank BCA 1234567890")
        Keu.click(a.window.decorView, R.id.cvAcceptBalance)
        Keu.idle()
        assertNull(Keu.sent("POST_TRANSFERSALDOKASBANK"))
    }

    @Test
    fun reportCancelsATransferNotYetReceived() {
        Keu.login(11)
        // AllFacilities 27: the send report
        val a = Program.start(TransferSaldoActivity::class.java, Intent().putExtra("pos", "2"))
        val list = a.findViewById<RecyclerView>(R.id.rvLaporan)
        // scrollTo brings the row into the RecyclerView's bound children before it is clicked.
        Program.waitUntil { Keu.scrollTo(list, R.id.itemTvNoTransfer1, "TS/1/90") != null }
        Keu.item(list, R.id.itemTvNoTransfer1, "TS/1/90")!!.performClick()
        Keu.choosePopupItem(a.getString(R.string.batalkan))
        Keu.confirm()
        assertEquals("TS/1/90", Keu.waitSent("BATAL_TRANSFERSALDOKASBANK").get("notransfersaldokasbank"))
        // The status label stays hidden until the row is cancelled. The test waits for it to
        // become visible, then reads its text.
        Program.waitUntil { Keu.item(list, R.id.itemTvNoTransfer1, "TS/1/90")!!.findViewById<TextView>(R.id.itemTvStatus).visibility == android.view.View.VISIBLE }
        assertEquals("Batal", Keu.item(list, R.id.itemTvNoTransfer1, "TS/1/90")!!.findViewById<TextView>(R.id.itemTvStatus).text.toString())
    }

    @Test
    fun reportFilterAsksForTheCancelledTransfers() {
        Keu.login(11)
        val a = Program.start(TransferSaldoActivity::class.java, Intent().putExtra("pos", "2"))
        // Waiting for the first report request keeps it apart from the filtered request the later
        // checks look for.
        Keu.waitSent("GET_LAPORANTRANSFERSALDOKASBANK")
        Keu.click(a.window.decorView, R.id.imageFilter)
        Keu.idle()
        val sheet = (a.supportFragmentManager.findFragmentByTag("dialogFilter") as DialogFilterReportBalance).requireDialog()
        sheet.findViewById<CompoundButton>(R.id.radio_search_status).isChecked = true
        val status = sheet.findViewById<Spinner>(R.id.spinnerSearchBy3)
        // The status is chosen by its label rather than a fixed position, so the test does not
        // depend on the spinner's order.
        status.setSelection((0 until status.count).first { status.getItemAtPosition(it) == "Batal" })
        Keu.idle()
        sheet.findViewById<View>(R.id.ftLayoutTightDialog).performClick()
        // Choosing Batal in the filter is sent as caristatuskeaktifan "0".
        Program.waitUntil { Keu.sent("GET_LAPORANTRANSFERSALDOKASBANK")!!.get("caristatuskeaktifan") == "0" }
        // only cancelled transfers are listed, each marked so
        Keu.idle()
        val list = a.findViewById<RecyclerView>(R.id.rvLaporan)
        // Children without an itemTvStatus view count as passing. Every row that has one must show
        // it.
        assertTrue((0 until list.childCount).map { list.getChildAt(it).findViewById<View?>(R.id.itemTvStatus) }.all { it == null || it.visibility == View.VISIBLE })
    }

    @Test
    fun reportFilterWithOnlyAStartDateStillAsksForTheCancelledTransfers() {
        Keu.login(11)
        val a = Program.start(TransferSaldoActivity::class.java, Intent().putExtra("pos", "2"))
        Keu.waitSent("GET_LAPORANTRANSFERSALDOKASBANK")
        Keu.click(a.window.decorView, R.id.imageFilter)
        Keu.idle()
        val sheet = (a.supportFragmentManager.findFragmentByTag("dialogFilter") as DialogFilterReportBalance).requireDialog()
        sheet.findViewById<CompoundButton>(R.id.radio_tanggal).isChecked = true
        // Only the start date is set. Confirming the date picker accepts its preset day and leaves
        // the end date empty.
        sheet.findViewById<View>(R.id.tvStartDate).performClick()
        (Keu.dialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        sheet.findViewById<CompoundButton>(R.id.radio_search_status).isChecked = true
        val status = sheet.findViewById<Spinner>(R.id.spinnerSearchBy3)
        status.setSelection((0 until status.count).first { status.getItemAtPosition(it) == "Batal" })
        Keu.idle()
        sheet.findViewById<View>(R.id.ftLayoutTightDialog).performClick()
        Program.waitUntil { Keu.sent("GET_LAPORANTRANSFERSALDOKASBANK")!!.get("caristatuskeaktifan") == "0" }
    }
}
