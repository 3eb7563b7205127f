/*
 * Exercises the dropshipper list and its add/edit screen after a demo login and a sync. The add
 * helper clicks the list's add button, takes the intent the list started for a result and launches
 * the add/edit activity with it by hand, then fills the form. It keeps that intent in started, so
 * a test can later feed the child's result back to the list through receiveResult. Assertions read
 * the POST_MASTERDROPSHIPPER requests the demo server recorded and the JSON each screen returns.
 */
package id.dalvavik.android.masterdata

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.dropshipper.DropshipperActivity
import id.dalvavik.android.dropshipper.tambahoredit.TambahOrEditDropshipperActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DropshipperTest {

    @Before
    fun synced() {
        Program.loginAsDemo(1)
        // Syncing before each test brings the demo dropshippers onto the device, and the lists
        // here are expected to show them.
        Program.syncNow()
    }

    /**
     * Set by add, so it holds the intent of the most recent add. Read it only after add has run.
     */
    private lateinit var started: Intent

    /** Opens the add screen from the list and types the fields (the e-mail check runs once typing has paused 300 ms). */
    private fun add(list: DropshipperActivity, name: String, email: String): TambahOrEditDropshipperActivity {
        list.findViewById<View>(R.id.imageTambah).performClick()
        started = shadowOf(list).nextStartedActivityForResult.intent
        val a = Program.start(TambahOrEditDropshipperActivity::class.java, started)
        a.findViewById<EditText>(R.id.editTextNama).setText(name)
        a.findViewById<EditText>(R.id.editTextHp).setText("081500000077")
        a.findViewById<EditText>(R.id.editTextEmail).setText(email)
        a.findViewById<EditText>(R.id.editTextNamaToko).setText("$name Shop")
        // Advancing the main looper by 300 ms lets the paused-typing check on the e-mail field run
        // before the caller saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return a
    }

    @Test
    fun picksADropshipper() {
        val a = Program.start(DropshipperActivity::class.java, Intent().putExtra("extra_pick", true))
        a.window.decorView.waitRow("Rina Reseller").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The picked row comes back as JSON under extra_result, with upper-case keys. Rina
        // Reseller's id is 1.
        assertEquals("1", JSONObject(shadowOf(a).resultIntent.getStringExtra("extra_result")!!).getString("IDDROPSHIPPER"))
    }

    @Test
    fun handsANewDropshipperToTheSaleThatAskedForOne() {
        val list = Program.start(DropshipperActivity::class.java, Intent().putExtra("extra_pick", true))
        val a = add(list, "Tono Agen", "tono@dropship.example")
        a.findViewById<View>(R.id.buttonSave).performClick()
        Program.waitUntil { a.isFinishing }
        val sent = Program.server.lastRequest("POST_MASTERDROPSHIPPER")
        assertEquals("Tono Agen", sent.get("namadropshipper"))
        assertEquals("tono@dropship.example", sent.get("email"))
        // The list learns of the new dropshipper only through this result, and it then finishes
        // with that dropshipper as its own pick result.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(a).resultIntent)
        val picked = JSONObject(shadowOf(list).resultIntent.getStringExtra("extra_result")!!)
        assertEquals("Tono Agen", picked.getString("NAMADROPSHIPPER"))
        assertTrue(list.isFinishing)
    }

    @Test
    fun editsADropshipper() {
        val list = Program.start(DropshipperActivity::class.java)
        list.window.decorView.waitRow("Rina Reseller").findViewById<View>(R.id.ivEdit).performClick()
        val a = Program.start(TambahOrEditDropshipperActivity::class.java, Program.nextStarted(list)!!)
        val hp = a.findViewById<EditText>(R.id.editTextHp)
        // Waits until the stored record has filled the form, so the new number is typed over
        // loaded data.
        Program.waitUntil { hp.text.isNotEmpty() }
        hp.setText("081500000111")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        a.findViewById<View>(R.id.buttonSave).performClick()
        Program.waitUntil { a.isFinishing }
        val sent = Program.server.lastRequest("POST_MASTERDROPSHIPPER")
        // Only hp changed, yet the request carries the id and name as well, so an edit sends the
        // whole record.
        assertEquals("1", sent.get("iddropshipper"))
        assertEquals("Rina Reseller", sent.get("namadropshipper"))
        assertEquals("081500000111", sent.get("hp"))
    }

    @Test
    fun refusesAnEmailAnActiveDropshipperHas() {
        val list = Program.start(DropshipperActivity::class.java)
        val a = add(list, "Rina Lain", "rina@dropship.example")
        val email = a.findViewById<EditText>(R.id.editTextEmail)
        // An active dropshipper already has this address, so the field shows the error once the
        // delayed check has run.
        Program.waitUntil { email.error == a.getString(R.string.sudah_ada_dropshipper_dengan_email_ini) }
        a.findViewById<View>(R.id.buttonSave).performClick()
        assertTrue(Program.texts(latestAlert().window!!.decorView).any { it.contains("rina@dropship.example") })
        // Saving with the flagged address shows an alert that names it and sends nothing for the
        // new name.
        assertTrue(Program.server.requests().none { it.type == "POST_MASTERDROPSHIPPER" && it.get("namadropshipper") == "Rina Lain" })
    }

    @Test
    fun deletesADropshipper() {
        val list = Program.start(DropshipperActivity::class.java)
        val a = add(list, "Wati Hapus", "wati@dropship.example")
        a.findViewById<View>(R.id.buttonSave).performClick()
        Program.waitUntil { a.isFinishing }
        Program.syncNow()
        list.window.decorView.waitRow("Wati Hapus").findViewById<View>(R.id.ivDelete).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Program.waitUntil { list.window.decorView.row("Wati Hapus") == null }
        // The last POST still names the added dropshipper, so the delete is checked by the row
        // leaving the list and not by a request.
        assertEquals(Program.server.lastRequest("POST_MASTERDROPSHIPPER").get("namadropshipper"), "Wati Hapus")
        assertNull(list.window.decorView.row("Wati Hapus"))
    }
}
