/*
 * Drives the try-demo form under Robolectric against the test server that Program exposes. fill
 * starts CobaDemoActivity, types the fields, picks a business type and taps the button; each test
 * then reads what was posted or which field the form flagged. The first test follows the whole
 * path: the demo save request, the login request, PilihOutletActivity, choosing an outlet, and
 * finally the user's Firebase node. The second counts save requests before and after, so invalid
 * forms must never reach the server.
 */
package id.dalvavik.android.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.login.cobademo.CobaDemoActivity
import id.dalvavik.android.pilihoutlet.PilihOutletActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CobaDemoTest {

    /**
     * Every call opens a fresh activity with the same WhatsApp number. The other-business text is
     * typed only after the spinner selection has had a pass through waitUntil, so whatever the
     * selection listener does to that field happens before the text is set.
     */
    private fun fill(name: String, email: String, type: Int, other: String = ""): CobaDemoActivity =
        Program.start(CobaDemoActivity::class.java).apply {
            findViewById<EditText>(R.id.editName).setText(name)
            findViewById<EditText>(R.id.editWhatsApp).setText("081299990000")
            findViewById<EditText>(R.id.editEmail).setText(email)
            findViewById<Spinner>(R.id.spinnerTypeBusiness).setSelection(type)
            Program.waitUntil { true }
            findViewById<EditText>(R.id.editTypeBusinessOther).setText(other)
            findViewById<View>(R.id.btnTryDemo).performClick()
        }

    @Test
    fun demoAccountIsMadeAndLoggedIn() {
        // Spinner position 2 goes out as idjenisusaha "3" in the save request, one more than the
        // position.
        val activity = fill("Rina Coba", "rina@coba.example", 2)
        var next: Intent? = null
        // nextStarted is polled until an intent appears; also copies it out of the lambda so the
        // assertions below can read it.
        Program.waitUntil { Program.nextStarted(activity)?.also { next = it } != null }

        val demo = Program.server.lastRequest("save coba demo")
        assertEquals(listOf("Rina Coba", "081299990000", "rina@coba.example", "3"),
            listOf(demo.get("nama"), demo.get("hp"), demo.get("email"), demo.get("idjenisusaha")))
        assertEquals("rina@coba.example", Program.server.lastRequest("USERLOGIN").get("useremail"))
        assertEquals(PilihOutletActivity::class.java.name, next!!.component!!.className)
        // The login JSON travels as the auth string extra and must carry isdemoid 1 for the demo
        // account.
        val auth = JSONObject(next!!.getStringExtra("auth")!!)
        assertEquals(listOf("Rina Coba", 1), listOf(auth.getString("namapengguna"), auth.getInt("isdemoid")))

        // a demo account is not held to one device: choosing its outlet writes no session token
        val outlet = Program.start(PilihOutletActivity::class.java, next!!)
        // The spinner holds a placeholder at position 0, so a count above one means the outlets
        // have loaded and position 1 is a real outlet.
        Program.waitUntil { (outlet.findViewById<Spinner>(R.id.spinner).adapter?.count ?: 0) > 1 }
        outlet.findViewById<Spinner>(R.id.spinner).setSelection(1)
        outlet.findViewById<View>(R.id.btnLogin).performClick()
        Program.waitUntil { Program.nextStarted(outlet) != null }
        // A sentinel string stands for "not yet read", because null is the very value expected
        // from the node.
        var node: Any? = "unread"
        // The path joins the client node with the user id taken from the auth extra.
        FirebaseDatabase.getInstance().getReference("klien/id_7001/pengguna/id_" + auth.getString("idpengguna"))
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) { node = p0.value }
                override fun onCancelled(p0: DatabaseError) {}
            })
        Program.waitUntil { node != "unread" }
        assertNull(node)
    }

    @Test
    fun everyFieldIsRequired() {
        // Counted before filling, so the final comparison proves neither invalid form sent a save
        // request, whatever earlier tests sent.
        val sent = Program.server.requests().count { it.type == "save coba demo" }
        assertEquals("Harus diisi", fill("", "tono@coba.example", 1).findViewById<EditText>(R.id.editName).error)
        // "Lainnya" asks what the business is
        assertEquals("Harus diisi", fill("Tono", "tono@coba.example", 4).findViewById<EditText>(R.id.editTypeBusinessOther).error)
        assertEquals(sent, Program.server.requests().count { it.type == "save coba demo" })
    }
}
