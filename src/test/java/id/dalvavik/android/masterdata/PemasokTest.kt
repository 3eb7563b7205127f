/*
 * Tests the supplier list and its add/edit screen, where back press is the save action. Started as
 * a picker, the list returns extra_id_pemasok. A new supplier made from the picker is handed back
 * by delivering the child screen's result to the list with receiveResult. Requests are checked
 * through the POST_PEMASOK entries the demo server recorded.
 */
package id.dalvavik.android.masterdata

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import id.dalvavik.android.main.home.pemasok.tambah.TambahOrEditPemasokActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PemasokTest {

    @Before
    fun synced() {
        Program.loginAsDemo(1)
        Program.syncNow()
    }

    private fun pick() = Program.start(PemasokActivity::class.java, Intent().putExtra("acticon_pick", true))

    @Test
    fun picksASupplierFoundBySearch() {
        val a = pick()
        // The lowercase query roti must match UD Roti Segar, the demo supplier with id 2.
        a.findViewById<EditText>(R.id.editText).setText("roti")
        a.window.decorView.waitRow("UD Roti Segar").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("2", shadowOf(a).resultIntent.getStringExtra("extra_id_pemasok"))
    }

    @Test
    fun addsASupplierAndHandsItToThePicker() {
        val list = pick()
        list.findViewById<View>(R.id.imageTambah).performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        val a = Program.start(TambahOrEditPemasokActivity::class.java, started.intent)
        // Leaving with an empty name is blocked: the name field shows harus_diisi and no
        // POST_PEMASOK is sent.
        a.onBackPressed()
        assertEquals(a.getString(R.string.harus_diisi), a.findViewById<EditText>(R.id.editTextNama).error)
        assertNull(Program.server.lastRequest("POST_PEMASOK"))

        a.findViewById<EditText>(R.id.editTextNama).setText("UD Susu Murni")
        a.findViewById<EditText>(R.id.editTextHp).setText("081400000009")
        a.onBackPressed()
        Program.waitUntil { a.isFinishing }
        val sent = Program.server.lastRequest("POST_PEMASOK")
        assertEquals("UD Susu Murni", sent.get("namapemasok"))
        assertEquals("081400000009", sent.get("hp1"))
        // The new supplier's id comes from the child screen, and the list must pass that same id
        // on as its own result.
        val id = shadowOf(a).resultIntent.getStringExtra("extra_id_pemasok")!!
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(a).resultIntent)
        assertEquals(id, shadowOf(list).resultIntent.getStringExtra("extra_id_pemasok"))
    }

    @Test
    fun editsASupplier() {
        val list = Program.start(PemasokActivity::class.java)
        list.window.decorView.waitRow("UD Roti Segar").findViewById<View>(R.id.ivEdit).performClick()
        val a = Program.start(TambahOrEditPemasokActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
        val hp = a.findViewById<EditText>(R.id.editTextHp)
        // Waits for the stored phone to load before typing the new one.
        Program.waitUntil { hp.text.toString() == "081400000002" }
        hp.setText("081400000022")
        a.onBackPressed()
        Program.waitUntil { a.isFinishing }
        val sent = Program.server.lastRequest("POST_PEMASOK")
        // Add and edit share POST_PEMASOK. An edit carries idpemasok 2 and the full record, not
        // only the changed phone.
        assertEquals("2", sent.get("idpemasok"))
        assertEquals("UD Roti Segar", sent.get("namapemasok"))
        assertEquals("081400000022", sent.get("hp1"))
    }
}
