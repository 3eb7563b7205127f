/*
 * Tests the payment fee screen. Picking a fee returns its row as JSON, and adding or deleting a
 * fee goes through a dialog and the SIMPAN_MDR request. A delete sends that same request with
 * statuskeaktifan set to 0. The list drops the row only after a refresh and a sync.
 */
package id.dalvavik.android.masterdata

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.mdr.MdrActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MdrTest {

    @Before
    fun synced() {
        Program.loginAsDemo(1)
        Program.syncNow()
    }

    @Test
    fun picksTheFeeOfAPayment() {
        val a = Program.start(MdrActivity::class.java, Intent().putExtra("extra_pick", true))
        a.window.decorView.waitRow("Kartu Kredit 2%").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // Kartu Kredit 2% is the demo fee with IDMDR 1.
        assertEquals("1", JSONObject(shadowOf(a).resultIntent.getStringExtra("extra_result")!!).getString("IDMDR"))
    }

    @Test
    fun addsAFeeThenDeletesIt() {
        val a = Program.start(MdrActivity::class.java)
        a.findViewById<View>(R.id.imageTambah).performClick()
        Program.waitUntil { a.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = (a.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!
        dialog.findViewById<EditText>(R.id.etNamaBank).setText("QRIS")
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        // A name alone is refused: the percentage or the nominal must hold a value, and the dialog
        // stays open.
        assertEquals("Salah satu persentase atau nominal harus diisi", ShadowToast.getTextOfLatestToast())

        dialog.findViewById<EditText>(R.id.etPersentase).setText("0.7")
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Program.waitUntil { !dialog.isShowing }
        val sent = Program.server.lastRequest("SIMPAN_MDR")
        assertEquals("QRIS", sent.get("nama_mdr"))
        // The percentage is compared as a number, so a sent form such as 0.70 still passes.
        assertEquals(0.7, sent.get("persen").toDouble(), 1e-9)
        // A newly added fee goes out with an empty idmdr.
        assertEquals("", sent.get("idmdr"))

        // The sync brings the saved fee onto the device so the filtered list can show it.
        Program.syncNow()
        a.findViewById<EditText>(R.id.editText).setText("QRIS")
        a.window.decorView.waitRow("QRIS").findViewById<View>(R.id.ivDelete).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete is the same SIMPAN_MDR call for the same name, with statuskeaktifan 0.
        Program.waitUntil { Program.server.lastRequest("SIMPAN_MDR").get("statuskeaktifan") == "0" }
        assertEquals("QRIS", Program.server.lastRequest("SIMPAN_MDR").get("nama_mdr"))
        // the list keeps what the device holds until refresh reloads the table
        a.findViewById<View>(R.id.imageRefresh).performClick()
        Program.waitUntil { a.window.decorView.row("QRIS") == null }
        Program.syncNow()
        a.findViewById<EditText>(R.id.editText).setText("")
        a.window.decorView.waitRow("Kartu Kredit 2%")
        assertEquals(null, a.window.decorView.row("QRIS"))
    }
}
