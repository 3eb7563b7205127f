/*
 * Fills in and submits RegisterActivity's e-mail registration form under Robolectric, then checks
 * what reaches the test server and what the user sees. submit() opens the activity, takes the
 * e-mail route, fills every field and spinner, and taps register. The tests then check the posted
 * "save pendaftaran" fields and the confirmation screen, the refusal of an e-mail that is already
 * registered, a screen recreation, and a password mismatch that stops the request.
 */
package id.dalvavik.android.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.register.RegisterActivity
import id.dalvavik.android.register.RegisterConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    /** NotifActivity's "Daftar" opens RegisterActivity; the e-mail way leads to the form. */
    private fun submit(email: String, password: String, rePassword: String = password): RegisterActivity =
        Program.start(RegisterActivity::class.java).apply {
            // The form is reached only through the e-mail sign-up button; the wait below holds
            // until its register button exists.
            findViewById<View>(R.id.btnEmailSignUp).performClick()
            Program.waitUntil { findViewById<View>(R.id.btnRegister) != null }
            mapOf(R.id.editName to "Andi Baru", R.id.editWhatsApp to "081377778888", R.id.editEmail to email,
                R.id.editOutletName to "Warung Andi", R.id.editPassword to password, R.id.editRePassword to rePassword)
                .forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
            // Spinner positions are sent as position + 1: paket 1 becomes idpaket "2", source 0
            // becomes "1", and business type 2 becomes "3".
            mapOf(R.id.spinnerPaket to 1, R.id.spinnerKnowFromWhere to 0, R.id.spinnerTypeBusiness to 2)
                .forEach { (id, position) -> findViewById<Spinner>(id).setSelection(position) }
            // Gives the spinner selections one pass of Program.waitUntil before the register
            // button is tapped.
            Program.waitUntil { true }
            findViewById<View>(R.id.btnRegister).performClick()
        }

    @Test
    fun registrationPostsTheFormAndAsksForConfirmation() {
        val activity = submit("andi@baru.example", "andi1234")
        var next: Intent? = null
        // Polls for the activity started next and keeps its intent for the checks below.
        Program.waitUntil { Program.nextStarted(activity)?.also { next = it } != null }

        val sent = Program.server.lastRequest("save pendaftaran")
        // isgmaillogin is "0" because the form was reached by the e-mail route.
        assertEquals(listOf("Andi Baru", "081377778888", "andi@baru.example", "Warung Andi", "andi1234", "2", "1", "3", "0"),
            listOf("nama", "hp", "email", "namaoutlet", "password", "idpaket", "tahudarimana", "jenisusaha", "isgmaillogin").map { sent.get(it) })
        assertEquals(RegisterConfirmationActivity::class.java.name, next!!.component!!.className)
        val confirmation = Program.start(RegisterConfirmationActivity::class.java, next!!)
        assertTrue(Program.texts(confirmation.window.decorView).contains("andi@baru.example"))
    }

    @Test
    fun aRegisteredEmailIsRefused() {
        // Program.DEMO_EMAIL is an e-mail the server already knows.
        submit(Program.DEMO_EMAIL, "andi1234")
        Program.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(Program.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Email ${Program.DEMO_EMAIL} sudah terdaftar"))
        // A refused e-mail must produce no save request with that address.
        assertTrue(Program.server.requests().none { it.type == "save pendaftaran" && it.get("email") == Program.DEMO_EMAIL })
    }

    @Test
    fun theFirstPageStillLeadsToTheFormAfterTheScreenTurns() {
        val c = Robolectric.buildActivity(RegisterActivity::class.java, Intent(Program.app, RegisterActivity::class.java)).setup()
        // recreate() rebuilds the activity, as a screen turn does; the e-mail button must still
        // lead to the form afterwards.
        c.recreate()
        c.get().findViewById<View>(R.id.btnEmailSignUp).performClick()
        Program.waitUntil { c.get().findViewById<View>(R.id.btnRegister) != null }
        // Runs the activity to its end, since it was built outside Program.start.
        c.pause().stop().destroy()
    }

    @Test
    fun thePasswordMustBeRepeated() {
        // The number of "cek email" requests before submitting; a mismatched password must add
        // none.
        val sent = Program.server.requests().count { it.type == "cek email" }
        val activity = submit("budi@baru.example", "andi1234", "andi12345")
        // The mismatch is reported as the error of the repeat-password field.
        assertEquals("Konfirmasi password tidak sesuai", activity.findViewById<EditText>(R.id.editRePassword).error)
        assertEquals(sent, Program.server.requests().count { it.type == "cek email" })
    }
}
