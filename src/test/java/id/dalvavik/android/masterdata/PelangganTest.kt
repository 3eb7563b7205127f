/*
 * Tests the customer list and edit screens after a demo login, a sync and a granted camera
 * permission. Started with pick set, the list lets a test choose a customer by tapping, by a
 * scanned code or by adding a new one. Each of these ends with the screen finishing and
 * idpelanggan in its result. Edits are saved on back press and checked through
 * UPDATE_MASTERPELANGGAN. The device database is read on a worker thread to confirm what was
 * stored or removed.
 */
package id.dalvavik.android.masterdata

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.daftarpelanggan.editpelanggan.EditPelangganActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PelangganTest {

    @Before
    fun synced() {
        Program.loginAsDemo(1)
        Program.syncNow()
        // Camera permission is granted up front so the scan test can open the scanner.
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun pick(): DaftarPelangganActivity =
        Program.start(DaftarPelangganActivity::class.java, Intent().putExtra("pick", true))

    @Test
    fun picksACustomer() {
        val a = pick()
        a.window.decorView.waitRow("Andi Wijaya").performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // Andi Wijaya's id is 2 in the demo data, the same id the scan test reads from a code.
        assertEquals("2", shadowOf(a).resultIntent.getStringExtra("idpelanggan"))
    }

    /** What the camera's decoder hands the scanning page when it reads this code. */
    private fun scan(view: BarcodeView, code: String) {
        // The decoder's callback is a private field of BarcodeView. It is read by reflection so
        // the test can hand it a decoded result directly.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        // The result carries only the text and the QR format, with no raw bytes, points or source
        // image.
        callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
    }

    @Test
    fun picksTheScannedCustomer() {
        val a = pick()
        a.findViewById<View>(R.id.imageScanBarcode).performClick()
        var scanner: BarcodeView? = null
        // The scanner view appears only after the click is handled, so the loop keeps the first
        // one it finds.
        waitFor { a.findViewById<BarcodeView>(R.id.barcodeView)?.also { scanner = it } != null }
        scan(scanner!!, "999")
        // The code 999 matches no customer, so the screen shows the tidak_valid toast and stays
        // open.
        Program.waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.tidak_valid) }
        Thread.sleep(1000) // scans within a second of the last are dropped
        // The code 2 is taken as an idpelanggan, so this scan picks Andi Wijaya and finishes the
        // screen.
        scan(scanner!!, "2")
        Program.waitUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("2", shadowOf(a).resultIntent.getStringExtra("idpelanggan"))
    }

    /** Types the name into the add dialog and saves; gives the dialog's name field. */
    private fun add(a: DaftarPelangganActivity, name: String, hp: String = ""): EditText {
        a.findViewById<View>(R.id.imageTambah).performClick()
        Program.waitUntil { a.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = (a.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!
        val nama = dialog.findViewById<EditText>(R.id.editTextNama)
        nama.setText(name)
        dialog.findViewById<EditText>(R.id.editTextHp).setText(hp)
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        // The name field is returned so a caller can read its error and reach the rest of the
        // dialog through rootView.
        return nama
    }

    @Test
    fun addsACustomerAndPicksIt() {
        val a = pick()
        // A single space counts as empty: the field gets the harus_diisi error and no
        // ADD_MASTERPELANGGAN goes out.
        val nama = add(a, " ")
        assertEquals(a.getString(R.string.harus_diisi), nama.error)
        assertNull(Program.server.lastRequest("ADD_MASTERPELANGGAN"))

        nama.setText("Rudi Hartono")
        (nama.rootView.findViewById<EditText>(R.id.editTextHp)).setText("081377700001")
        nama.rootView.findViewById<View>(R.id.buttonSave).performClick()
        Program.waitUntil { a.isFinishing }
        val sent = Program.server.lastRequest("ADD_MASTERPELANGGAN")
        assertEquals("Rudi Hartono", sent.get("namapelanggan"))
        assertEquals("081377700001", sent.get("hp1"))
        val id = shadowOf(a).resultIntent.getStringExtra("idpelanggan")!!
        var saved: MasterPelanggan? = null
        // The lookup runs on another thread and join waits for it, so saved is set before the
        // assertion reads it.
        thread { saved = AppDatabase.getInstance().masterDao().getMasterPelanggan(id) }.join()
        assertEquals("Rudi Hartono", saved!!.namapelanggan)
    }

    @Test
    fun editsACustomerOnBack() {
        val list = Program.start(DaftarPelangganActivity::class.java)
        // Tapping a row without pick opens the edit screen for that customer, which for CV Maju
        // Jaya is id 3.
        list.window.decorView.waitRow("CV Maju Jaya").performClick()
        val next = Program.nextStarted(list)!!
        assertEquals("3", next.getStringExtra(EditPelangganActivity.EXTRA_ID_PELANGGAN))
        val a = Program.start(EditPelangganActivity::class.java, next)
        val hp = a.findViewById<EditText>(R.id.editTextHp)
        // Waits for the stored number 081300000003 to load before replacing it.
        Program.waitUntil { hp.text.toString() == "081300000003" }
        hp.setText("081300000033")
        // Back press is what saves. The edit goes out as UPDATE_MASTERPELANGGAN with the unchanged
        // name next to the new number.
        a.onBackPressed()
        Program.waitUntil { a.isFinishing }
        val sent = Program.server.lastRequest("UPDATE_MASTERPELANGGAN")
        assertEquals("3", sent.get("idpelanggan"))
        assertEquals("CV Maju Jaya", sent.get("namapelanggan"))
        assertEquals("081300000033", sent.get("hp1"))
    }

    @Test
    fun aPhoneTypedBeforePinningTheLocationIsSaved() {
        val next = Intent().putExtra(EditPelangganActivity.EXTRA_ID_PELANGGAN, "3")
        val a = Program.start(EditPelangganActivity::class.java, next)
        Program.waitUntil { a.findViewById<EditText>(R.id.editTextNama).text.toString() == "CV Maju Jaya" }
        val hp = a.findViewById<EditText>(R.id.editTextHp)
        hp.setText("081300000333")
        a.findViewById<View>(R.id.btnPinLokasi).performClick()
        val pin = shadowOf(a).nextStartedActivityForResult
        // The pin screen's result is delivered by hand, with latitude -6.3 and longitude 106.8.
        shadowOf(a).receiveResult(pin.intent, Activity.RESULT_OK, Intent().putExtra("extra_lat", -6.3).putExtra("extra_lon", 106.8))
        // After the result comes back, the typed phone must still be in the field and the
        // remove-location button must be visible.
        waitFor { hp.text.toString() == "081300000333" && a.findViewById<View>(R.id.btnHapusLokasi).visibility == View.VISIBLE }
        a.onBackPressed()
        Program.waitUntil { a.isFinishing }
        val sent = Program.server.lastRequest("UPDATE_MASTERPELANGGAN")
        assertEquals("081300000333", sent.get("hp1"))
        // Both the typed phone and the pinned latitude, sent as the text -6.3, reach the server in
        // one update.
        assertEquals("-6.3", sent.get("lat"))
    }

    @Test
    fun deletesACustomer() {
        val a = Program.start(DaftarPelangganActivity::class.java)
        add(a, "Dedi Hapus")
        Program.waitUntil { Program.server.lastRequest("ADD_MASTERPELANGGAN")?.get("namapelanggan") == "Dedi Hapus" }
        // Filtering with Dedi narrows the list to the new row before its delete button is used.
        a.findViewById<EditText>(R.id.editText).setText("Dedi")
        a.window.decorView.waitRow("Dedi Hapus").findViewById<View>(R.id.ivDelete).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Program.waitUntil { a.window.decorView.row("Dedi Hapus") == null }
        // The deleted id comes from the DELETE_PELANGGAN request and is then looked up in the
        // device database, to show the row is gone there too.
        val id = Program.server.lastRequest("DELETE_PELANGGAN").get("idpelanggan")
        assertEquals("Dedi Hapus", Program.server.lastRequest("ADD_MASTERPELANGGAN").get("namapelanggan"))
        var left: MasterPelanggan? = null
        thread { left = AppDatabase.getInstance().masterDao().getMasterPelanggan(id) }.join()
        assertNull(left)
    }
}
