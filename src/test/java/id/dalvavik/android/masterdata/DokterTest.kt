/*
 * Drives the doctor list screen under Robolectric after a demo login to outlet 1, checking both
 * the requests the demo server recorded and the result the screen returns. The add helper fills
 * the dialog and saves it. The pick test starts with action_pick, so saving a new doctor finishes
 * the screen and hands that doctor back. The delete test adds its own row first, so removing it
 * leaves the seeded doctors alone.
 */
package id.dalvavik.android.masterdata

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.apotek.dokter.DokterActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DokterTest {

    @Before
    fun login() = Program.loginAsDemo(1)

    /** Opens the add dialog, types the name and saves; gives the dialog's view. */
    private fun add(a: DokterActivity, name: String): View {
        a.findViewById<View>(R.id.imageTambah).performClick()
        // The add dialog is a DialogFragment, so the helper waits until the fragment manager holds
        // one before reaching into its fields.
        waitFor { a.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = (a.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!
        dialog.findViewById<EditText>(R.id.editTextNama).setText(name)
        dialog.findViewById<EditText>(R.id.editTextHp).setText("081600000099")
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        // Returning the decor view lets a caller read the same fields again after a refused save,
        // because the dialog stays open.
        return dialog.window!!.decorView
    }

    @Test
    fun addsADoctorAndHandsItToThePicker() {
        val a = Program.start(DokterActivity::class.java, Intent().putExtra("action_pick", true))
        a.window.decorView.waitRow("dr. Hendra Wijaya")
        val dialog = add(a, "")
        assertEquals(a.getString(R.string.harus_diisi), dialog.findViewById<EditText>(R.id.editTextNama).error)
        // An empty name has to be stopped on the device: no POST_DOKTER with an empty namadokter
        // may reach the server.
        assertTrue(Program.server.requests().none { it.type == "POST_DOKTER" && it.get("namadokter").isEmpty() })

        dialog.findViewById<EditText>(R.id.editTextNama).setText("dr. Bayu Pratama")
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        waitFor { a.isFinishing }
        assertEquals("dr. Bayu Pratama", Program.server.lastRequest("POST_DOKTER").get("namadokter"))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val picked = JSONObject(shadowOf(a).resultIntent.getStringExtra("extra_dokter")!!)
        assertEquals("dr. Bayu Pratama", picked.getString("namadokter"))
        // The returned JSON must already carry a non-empty iddokter, not only the typed name.
        assertEquals(false, picked.getString("iddokter").isEmpty())
    }

    @Test
    fun deletesADoctor() {
        val a = Program.start(DokterActivity::class.java)
        add(a, "dr. Rina Hapus")
        waitFor { Program.server.lastRequest("POST_DOKTER")?.get("namadokter") == "dr. Rina Hapus" }
        // The lowercase filter rina is expected to match dr. Rina Hapus.
        a.findViewById<EditText>(R.id.editText).setText("rina")
        a.window.decorView.waitRow("dr. Rina Hapus").findViewById<View>(R.id.ivDelete).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { a.window.decorView.row("dr. Rina Hapus") == null }
        // Clearing the filter must bring back the seeded doctor, so the delete removed only the
        // one row.
        a.findViewById<EditText>(R.id.editText).setText("")
        a.window.decorView.waitRow("dr. Hendra Wijaya")
    }
}
