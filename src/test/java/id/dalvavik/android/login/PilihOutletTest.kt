/*
 * Tests PilihOutletActivity, the outlet choice that follows login. open starts it with an auth
 * extra and waits until the spinner holds outlets beyond its placeholder. choose selects a
 * position, taps login and returns the intent, which must open FlutterMainActivity. firebase reads
 * one Realtime Database node once. Choosing an outlet stores the outlet id and auth in Util and
 * writes the session token and version code on the user's node. It flags a wipe on a device with
 * no stored client id but not when the stored one matches. A missing choice shows a toast, and a
 * missing auth shows an error dialog that finishes the activity without requesting outlets.
 */
package id.dalvavik.android.login

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.FlutterMainActivity
import id.dalvavik.android.pilihoutlet.PilihOutletActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PilihOutletTest {

    /**
     * A count above one means the outlet request has answered, since position 0 is the
     * placeholder.
     */
    private fun open(auth: String): PilihOutletActivity =
        Program.start(PilihOutletActivity::class.java, Intent().putExtra("auth", auth)).also { a ->
            Program.waitUntil { (a.findViewById<Spinner>(R.id.spinner).adapter?.count ?: 0) > 1 }
        }

    private fun choose(activity: PilihOutletActivity, position: Int): Intent {
        activity.findViewById<Spinner>(R.id.spinner).setSelection(position)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        var next: Intent? = null
        // The intent is copied out of the polling lambda through also.
        Program.waitUntil { Program.nextStarted(activity)?.also { next = it } != null }
        assertEquals(FlutterMainActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    private fun firebase(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) { value = p0.value }
            override fun onCancelled(p0: DatabaseError) {}
        })
        // Returns only once the node holds a non-null value, so callers read nodes that exist.
        Program.waitUntil { value != null }
        return value
    }

    @Test
    fun choosingAnOutletStartsTheSession() {
        val auth = Program.demoLogin()
        val token = JSONObject(auth).getString("token")
        val node = "klien/id_7001/pengguna/id_1"
        // The user's node is seeded with the login's token before the screen opens; null passes no
        // completion listener.
        FirebaseDatabase.getInstance().getReference(node).setValue(mapOf("token" to token), null)
        val activity = open(auth)
        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        // Position 0 is the placeholder, so position 2 chosen below is the second outlet and
        // becomes selected outlet id 2.
        assertEquals(listOf("-pilih outlet-", "Outlet Pusat", "Outlet Cabang"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() })
        // The outlet list is requested with the token taken from the auth extra.
        assertEquals(token, Program.server.lastRequest("GET_USEROUTLET").get("token"))

        val next = choose(activity, 2)
        // the first client on this device: its data is wiped before the sync
        assertTrue(next.hasExtra("wipe"))
        assertEquals(2, Util.getSelectedOutletId())
        assertEquals(token, Util.getAuth()!!.token)
        // the session's token on the user's node, written by this device
        assertEquals(listOf(token, 13108L), (firebase(node) as Map<*, *>).let { listOf(it["token"], it["app_version_code"]) })
    }

    @Test
    fun theSameClientAgainKeepsItsData() {
        val auth = Program.demoLogin()
        // A stored client id of 7001, matching the client in the Firebase path, makes the device
        // count as already holding this client's data.
        PreferenceManager.getDefaultSharedPreferences(Program.app).edit().putString("client_id", "7001").commit()
        val next = choose(open(auth), 1)
        assertFalse(next.hasExtra("wipe"))
        assertEquals(1, Util.getSelectedOutletId())
        // the outlets of the account are kept in Room (Room refuses the main thread)
        Program.waitUntil {
            var outlets: Set<String>? = null
            // The query runs on a new thread that is joined at once, and the whole block is
            // retried until the saved names match.
            thread { outlets = AppDatabase.getInstance().outletDao().getOutletSimpleList().map { it.NAMAOUTLET }.toSet() }.join()
            outlets == setOf("Outlet Pusat", "Outlet Cabang")
        }
    }

    @Test
    fun anOutletMustBeChosen() {
        val activity = open(Program.demoLogin())
        activity.findViewById<View>(R.id.btnLogin).performClick()
        // No intent may be started while the spinner stays on the placeholder.
        assertEquals("Outlet harus dipilih", ShadowToast.getTextOfLatestToast())
        assertNull(Program.nextStarted(activity))
    }

    @Test
    fun withoutTheLoginItShowsAnErrorAndCloses() {
        val sent = Program.server.requests().count { it.type == "GET_USEROUTLET" }
        // Started with no auth extra, so the error dialog opens at once.
        val activity = Program.start(PilihOutletActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Program.texts(dialog.window!!.decorView).contains("Terjadi kesalahan"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Program.waitUntil { activity.isFinishing }
        assertEquals(sent, Program.server.requests().count { it.type == "GET_USEROUTLET" })
    }
}
