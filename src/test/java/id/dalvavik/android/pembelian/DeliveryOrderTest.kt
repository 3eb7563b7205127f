/*
 * Drives the delivery-order screens under Robolectric against the test server, after Beli.login
 * has marked add-on 1 paid or unpaid and synced master data. Most tests post their own customer
 * order with Beli.postOrder, so no test depends on another's data. They then open either the
 * report, through report, or the input screen, through input, which goes the way the app does:
 * through SelectCustomerOrderActivity's result intent. Outcomes are checked on what the screen
 * shows and on the requests the server recorded since login, read through Beli.sent and
 * Beli.waitSent.
 */
package id.dalvavik.android.pembelian

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderActivity
import id.dalvavik.android.main.home.deliveryorder.inputdo.InputDeliveryOrderActivity
import id.dalvavik.android.main.home.deliveryorder.inputdo.SubmitDoSuccessActivity
import id.dalvavik.android.main.home.deliveryorder.printpreview.PrintPreviewDoActivity
import id.dalvavik.android.main.home.deliveryorder.selectcustomerorder.SelectCustomerOrderActivity
import id.dalvavik.android.main.home.deliveryorder.selectcustomerorder.SoItem
import id.dalvavik.android.main.home.deliveryorder.shipping.DialogAddCategoryShipping
import id.dalvavik.android.main.home.deliveryorder.shipping.SelectShippingTeamActivity
import id.dalvavik.android.main.home.printer.PrinterEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** P5 delivery orders (AllFacilities 15, behind add-on 1): the report, an order's detail, cancelling, printing, and making one from a customer order. */
@RunWith(RobolectricTestRunner::class)
class DeliveryOrderTest {

    /** The report searched for one order number. */
    private fun report(no: String): DeliveryOrderActivity =
        Program.start(DeliveryOrderActivity::class.java, Intent()).also { a ->
            a.findViewById<EditText>(R.id.editText).setText(no)
            // Both halves must hold. The search request for this number must have gone out, and a
            // label reading exactly this number must be on screen. Waiting on only one could pass
            // on an earlier request or on a list not yet filtered.
            Beli.waitUntil { Beli.sent("GET_LAPORAN_DELIVERYORDER_APPS")?.get("cariinput") == no && Beli.shown(a.window.decorView, no) != null }
        }

    /** A camera read, waited for until the screen shows its outcome. */
    private fun scan(a: InputDeliveryOrderActivity, code: String) {
        // barcodeResult is the camera's callback, called here directly so no scanner view is
        // needed. Only the text and the format are filled in, and the raw bytes and result points
        // are left null.
        a.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.EAN_13), null))
        // The barcode field changing away from the scanned text is taken as the sign that the
        // screen has handled the read.
        Beli.waitUntil { a.findViewById<TextView>(R.id.textViewBarcode).text.toString() != code }
        // Two more seconds of looper clock let delayed posts from the read, such as dialogs and
        // list updates, run before the next step.
        Beli.idle(2000)
    }

    /** The order's screen as DeliveryOrderActivity opens it with what SelectCustomerOrderActivity picked. */
    private fun input(order: String): InputDeliveryOrderActivity {
        // The picker lists the outlet's customer orders, so the wait ends once the freshly posted
        // number appears among its texts.
        val pick = Program.start(SelectCustomerOrderActivity::class.java, Intent())
        Beli.waitUntil { order in Program.texts(pick.window.decorView) }
        Beli.tap(pick.window.decorView, order)
        // resultIntent is Robolectric's record of what the picker passed to setResult. The SoItem
        // parcel in it is what gets handed on below.
        val item = shadowOf(pick).resultIntent.getParcelableExtra<SoItem>("itemSo")
        // Every order the tests open here includes product 1011, Kopi Susu, so its name showing
        // means the order's lines have loaded.
        return Program.start(InputDeliveryOrderActivity::class.java, Intent().putExtra("itemSo", item).putExtra("isSample", false)).also { a ->
            Beli.waitUntil { "Kopi Susu" in Program.texts(a.window.decorView) }
        }
    }

    @Test
    fun reportShowsAnOrderAndPrintsIt() {
        // Paying for add-on 1 is what lets DeliveryOrderActivity open.
        // withoutAddOnOneTheReportOpensThePurchaseScreen covers the unpaid case.
        Beli.login(1)
        // The printer row is written on a worker thread and joined before the report opens,
        // because Room refuses queries on the main thread by default. Without an active LAN
        // printer in Room, the Print button has nothing to print to.
        thread { AppDatabase.getInstance().printerDao().insert(PrinterEntity().apply { id = 5; aktif = true; ipAddress = "127.0.0.1"; typeConnection = PrinterEntity.TYPE_CONNECTION_LAN }) }.join()
        // This order is one the server already holds, so its driver, note and line quantity are
        // fixed and can be asserted below.
        val a = report("DO/1/20250306/1")
        Beli.tap(a.window.decorView, "DO/1/20250306/1")
        Beli.waitUntil { "Kopi Susu Regular" in Program.texts(a.window.decorView) }
        assertTrue(Program.texts(a.window.decorView).containsAll(listOf("Joko", "Titip satpam", "x1")))
        Beli.tap(a.window.decorView, "Print")
        // Robolectric only records startActivity. Beli.started takes the queued intent, and
        // Program.start launches the preview with it.
        val preview = Program.start(PrintPreviewDoActivity::class.java, Beli.started(a, PrintPreviewDoActivity::class.java))
        // The preview must show both the delivery order's number and the number of the customer
        // order it came from.
        Beli.waitUntil { Program.texts(preview.window.decorView).containsAll(listOf("DO/1/20250306/1", "SO/1/20250305/1", "Kopi Susu Regular")) }
    }

    @Test
    fun cancellingAnOrderSendsItOnceAndShowsItCancelled() {
        Beli.login(1)
        // A delivery of one unit out of a two-unit customer order, both fresh, so each run cancels
        // an order no other test has touched.
        val no = Beli.postDelivery(Beli.postOrder("1011" to 2.0), "1011" to 1.0)
        val a = report(no)
        Beli.tap(a.window.decorView, no)
        Beli.waitUntil { "Kopi Susu Regular" in Program.texts(a.window.decorView) }
        // The search is limited to the bottom navigation so that no other label reading the same
        // text is tapped.
        Beli.tap(a.findViewById(R.id.bottom_nav), a.getString(R.string.batal))
        Beli.press(DialogInterface.BUTTON_POSITIVE)   // YA, BATALKAN
        // The cancel request carries its numbers as a list, and the first entry must be this
        // order.
        assertEquals(no, Beli.waitSent("BATAL_DELIVERYORDER").body.getAsJsonArray("listdeliveryorder")[0].asJsonObject["nodeliveryorder"].asString)
        // Dismissing the success dialog lets the detail reload and show the new status.
        Beli.waitUntil { "Delivery order dibatalkan" in Beli.dialogTexts() }
        Beli.press(DialogInterface.BUTTON_POSITIVE)
        Beli.waitUntil { ": Batal" in Program.texts(a.window.decorView) }
        // a second cancel is stopped on the device
        Beli.tap(a.findViewById(R.id.bottom_nav), a.getString(R.string.batal))
        assertTrue("Status transaksi sudah batal" in Beli.dialogTexts())
        // This counts over every request the server has received, not only those since login. The
        // delivery number is fresh each run, so only this test's cancels can match, and exactly
        // one must.
        assertEquals(1, Program.server.requests().count { it.type == "BATAL_DELIVERYORDER" && it.toString().contains(no) })
    }

    @Test
    fun aDeliveryOrderTakesTheScannedGoodsOfACustomerOrder() {
        Beli.login(1)
        // Two units of 1011 and one of 1021, so one line can be filled by scans while the other
        // stays empty.
        val order = Beli.postOrder("1011" to 2.0, "1021" to 1.0)
        val a = input(order)
        scan(a, "899000101101APS0001")
        scan(a, "899000101101APS0002")
        a.findViewById<View>(R.id.cardViewSave).performClick()
        val posted = Beli.waitSent("POST_DELIVERYORDER")
        assertEquals(order, posted.get("nokontrakpenjualan"))
        // Every line of the order is posted in order. 1011 goes out at 2 after the two scans, and
        // 1021 goes out at 0 because nothing for it was scanned.
        assertEquals(listOf("1011" to 2.0, "1021" to 0.0), posted.body.getAsJsonArray("listproduk").map { it.asJsonObject["idproduk_var"].asString to it.asJsonObject["jumlah"].asDouble })
        val done = Beli.started(a, SubmitDoSuccessActivity::class.java)
        // The success screen gets the number the server returned, and for outlet 1 it begins with
        // DO/1/.
        assertTrue(done.getStringExtra("numberDo")!!.startsWith("DO/1/"))
    }

    @Test
    fun aBackdatedOrderIsCheckedBeforeItIsPosted() {
        Beli.login(1)
        val a = input(Beli.postOrder("1011" to 1.0))
        Beli.tap(a.window.decorView, "Input tanggal")
        Beli.waitUntil { a.supportFragmentManager.findFragmentByTag("date_picker") != null }
        // The picker is found by the tag the screen shows it under, once the wait above has seen
        // it attached.
        val picker = a.supportFragmentManager.findFragmentByTag("date_picker") as DatePickerDialog
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // The listener is called directly, as if the user had picked yesterday. Year, month and
        // day are passed as Calendar gives them, so the month is zero-based.
        picker.onDateSetListener.onDateSet(picker, yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
        picker.dismiss()
        scan(a, "899000101101APS0001")
        a.findViewById<View>(R.id.cardViewSave).performClick()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.time)
        // The backdate check must go out before the post, and its sumber field names the
        // delivery-order screen as its source.
        assertEquals("deliveryorder", Beli.waitSent("CEK_PRE_BACKDATE").get("sumber"))
        assertEquals(day, Beli.sent("CEK_PRE_BACKDATE")!!.get("tanggal"))
        // The posted date starts with yesterday's day followed by a space, with the time after it.
        assertTrue(Beli.waitSent("POST_DELIVERYORDER").get("tanggal").startsWith("$day "))
    }

    @Test
    fun scansOutsideTheOrderOrBeyondItAreNotCounted() {
        Beli.login(1)
        val a = input(Beli.postOrder("1011" to 1.0))
        // The order here holds only one unit of 1011, so every scan after the first valid one
        // tests a limit.
        scan(a, "899000103101")                 // Teh Manis is not in the order
        assertTrue("Produk ini tidak ada dalam pesanan" in Beli.dialogTexts())
        scan(a, "899000101101APS0001")
        scan(a, "899000101101APS0002")         // one more than ordered
        scan(a, "899000101101APS0001")         // the same item twice
        a.findViewById<View>(R.id.cardViewSave).performClick()
        // Of all the scans, only one unit reaches the post: neither the code outside the order nor
        // either of the two scans beyond it.
        assertEquals(listOf(1.0), Beli.waitSent("POST_DELIVERYORDER").body.getAsJsonArray("listproduk").map { it.asJsonObject["jumlah"].asDouble })
    }

    @Test
    fun aQuantityTypedOverAnotherIsTheOneSent() {
        Beli.login(1)
        val a = input(Beli.postOrder("1011" to 2.0))
        // typed as a keyboard types: the whole field selected, then the new number
        val qty = a.findViewById<EditText>(R.id.etQtyStok)
        // Replacing the whole text mimics a keyboard overwriting a selected field. Writing 2 first
        // means the later 1 has to replace an existing value.
        qty.text.replace(0, qty.text.length, "2")
        qty.text.replace(0, qty.text.length, "1")
        assertEquals("1", qty.text.toString())
        a.findViewById<View>(R.id.cardViewSave).performClick()
        // The post must carry the last value typed, not the first.
        assertEquals(listOf(1.0), Beli.waitSent("POST_DELIVERYORDER").body.getAsJsonArray("listproduk").map { it.asJsonObject["jumlah"].asDouble })
    }

    @Test
    fun withoutTheStatusFilterTheReportAsksForEveryStatus() {
        Beli.login(1)
        val a = report("DO/1/20250306/1")
        Beli.tap(a.findViewById(R.id.bottom_nav), a.getString(R.string.filter))
        Beli.waitUntil { a.supportFragmentManager.findFragmentByTag("filter_dialog") != null }
        val filter = a.supportFragmentManager.findFragmentByTag("filter_dialog") as DialogFragment
        // A second of clock lets the filter dialog fill its views before its checkbox is changed.
        Beli.idle()
        // Unchecking the status filter and dismissing the dialog is what triggers a new report
        // request.
        filter.dialog!!.findViewById<CheckBox>(R.id.radio_search_status).isChecked = false
        filter.dismiss()
        // The wait ends on the first request that no longer asks for status 1, and that request
        // must ask for 2.
        Beli.waitUntil { Beli.sent("GET_LAPORAN_DELIVERYORDER_APPS")?.get("caristatuskeaktifan") != "1" }
        assertEquals("2", Beli.sent("GET_LAPORAN_DELIVERYORDER_APPS")!!.get("caristatuskeaktifan"))
    }

    @Test
    fun aProductWithoutAUniqueCodeIsCountedEachScan() {
        Beli.login(1)
        val a = input(Beli.postOrder("1011" to 2.0))
        scan(a, "899000101101")
        Thread.sleep(2000) // a repeat within two seconds is dropped as the same read
        scan(a, "899000101101")
        a.findViewById<View>(R.id.cardViewSave).performClick()
        // Both scans of the same plain code count, so 2 units go out.
        assertEquals(listOf(2.0), Beli.waitSent("POST_DELIVERYORDER").body.getAsJsonArray("listproduk").map { it.asJsonObject["jumlah"].asDouble })
    }

    @Test
    fun nothingScannedNothingSent() {
        Beli.login(1)
        val a = input(Beli.postOrder("1011" to 1.0))
        a.findViewById<View>(R.id.cardViewSave).performClick()
        // With nothing scanned, a second of clock passes after the save tap and no stock check may
        // have gone out.
        Beli.idle()
        assertNull(Beli.sent("CEK_STOK_MINUS"))
    }

    @Test
    fun theNewTeamAndCategoryDialogsComeBackWhenTheScreenTurns() {
        // Only a demo login happens here, with no add-on setup or sync, since this screen is
        // opened without either.
        Program.loginAsDemo(1)
        // A controller is kept so that the activity can be recreated and torn down by hand.
        val c = Robolectric.buildActivity(SelectShippingTeamActivity::class.java, Intent(Program.app, SelectShippingTeamActivity::class.java)).setup()
        c.get().findViewById<View>(R.id.buttonAddNewTeam).performClick()
        Beli.waitUntil { (c.get().supportFragmentManager.findFragmentByTag("DialogAddNewTeamShipping") as DialogFragment?)?.dialog != null }
        val team = c.get().supportFragmentManager.findFragmentByTag("DialogAddNewTeamShipping") as DialogFragment
        team.dialog!!.findViewById<View>(R.id.btnAddNewCategory).performClick()
        Beli.waitUntil { team.childFragmentManager.findFragmentByTag("Add Category") != null }
        // recreate stands for a configuration change such as turning the screen. It destroys the
        // activity and builds a new one from its saved state.
        c.recreate()
        val again = c.get().supportFragmentManager.findFragmentByTag("DialogAddNewTeamShipping")!!
        // The category dialog must come back nested in the restored team dialog's child manager,
        // and as the right class.
        assertTrue(again.childFragmentManager.findFragmentByTag("Add Category") is DialogAddCategoryShipping)
        c.pause().stop().destroy()
    }

    @Test
    fun theExportDialogComesBackWhenTheScreenTurnsAndStillExports() {
        Beli.login(1)
        // A controller again, so that recreate can be called. Add-on 1 is paid, which the report
        // needs in order to open.
        val c = Robolectric.buildActivity(DeliveryOrderActivity::class.java, Intent(Program.app, DeliveryOrderActivity::class.java)).setup()
        // The fragment is looked up again on every call because recreate replaces the instance.
        val export = { c.get().supportFragmentManager.findFragmentByTag("eksporDialog") as DialogFragment? }
        Beli.tap(c.get().findViewById(R.id.bottom_nav), c.get().getString(R.string.ekspor))
        Beli.waitUntil { export()?.dialog != null }
        c.recreate()
        // After recreation the restored dialog must actually be showing, not merely attached.
        Beli.waitUntil { export()?.dialog?.isShowing == true }
        val dialog = export()!!.dialog!!
        dialog.findViewById<View>(R.id.tvStartDate).performClick()
        // The start-date tap opens a date dialog, and each positive press accepts the day it opens
        // on.
        Beli.press(DialogInterface.BUTTON_POSITIVE)   // today as the start
        Beli.press(DialogInterface.BUTTON_POSITIVE)   // and as the end
        Beli.idle()
        dialog.findViewById<View>(R.id.btnSave).performClick()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
        // The export starts an activity whose data string holds a JSON object, and its start date
        // must be today.
        assertTrue(shadowOf(c.get()).nextStartedActivity.dataString!!.contains("\"tanggalawal\":\"$day\""))
        c.pause().stop().destroy()
    }

    @Test
    fun aNewTeamIsNotSavedWhileNoCategoryHasLoaded() {
        Program.loginAsDemo(1)
        // This test skips Beli.login, so Beli's mark is not reset for it. The request count is
        // taken here to scope the checks below.
        val n = Program.server.requests().size
        val a = Program.start(SelectShippingTeamActivity::class.java)
        a.findViewById<View>(R.id.buttonAddNewTeam).performClick()
        // the stand-in server has no category list, so loading it fails
        Beli.waitUntil { Program.server.requests().drop(n).any { it.type == "GET_LISTKATEGORITEAMEKSPEDISI" } }
        Beli.idle()
        val team = (a.supportFragmentManager.findFragmentByTag("DialogAddNewTeamShipping") as DialogFragment).dialog!!
        team.findViewById<EditText>(R.id.etName).setText("Budi")
        team.findViewById<EditText>(R.id.etNomorHp).setText("081234567890")
        team.findViewById<View>(R.id.buttonSave).performClick()
        Beli.idle()
        // Saving with no category is refused by a toast, not by a request.
        assertEquals("Kategori tidak boleh kosong", ShadowToast.getTextOfLatestToast())
        assertTrue(Program.server.requests().drop(n).none { it.type == "POST_TEAMEKSPEDISI" })
    }

    @Test
    fun withoutAddOnOneTheReportOpensThePurchaseScreen() {
        // Called with no add-ons, so add-ons 1, 2 and 6 are all marked unpaid on the server.
        Beli.login()
        val a = Program.start(DeliveryOrderActivity::class.java, Intent())
        // The purchase screen is told which add-on to offer, passed as the string "1".
        assertEquals("1", Beli.started(a, InAppPurchaseActivity::class.java).getStringExtra("idAddonExtra"))
        // The report closes itself instead of staying under the purchase screen.
        assertTrue(a.isFinishing)
    }
}
