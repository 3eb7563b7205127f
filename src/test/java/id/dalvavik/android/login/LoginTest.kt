/*
 * Exercises LoginActivity under Robolectric against Program's test server. login types an e-mail
 * and password and taps the button; dialogTexts reads every text of the newest dialog. A correct
 * login must reach PilihOutletActivity with the server's user in the auth extra, and its USERLOGIN
 * request must carry the typed credentials and the app version code. A wrong password shows the
 * server's message in a dialog, form errors send nothing, the forgotten-password dialog is driven
 * through a refused and then an accepted e-mail, and sign-up opens a web page.
 */
package id.dalvavik.android.login

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.pilihoutlet.PilihOutletActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private fun login(email: String, password: String): LoginActivity =
        Program.start(LoginActivity::class.java).apply {
            findViewById<EditText>(R.id.editEmail).setText(email)
            findViewById<EditText>(R.id.editPassoword).setText(password)
            findViewById<View>(R.id.btnLogin).performClick()
        }

    /**
     * Only the latest dialog is read, so callers wait for it to show before calling.
     */
    private fun dialogTexts() = Program.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun rightPasswordOpensOutletChoiceWithTheLogin() {
        val activity = login(Program.DEMO_EMAIL, Program.DEMO_PASSWORD)
        var next: Intent? = null
        Program.waitUntil { Program.nextStarted(activity)?.also { next = it } != null }

        assertEquals(PilihOutletActivity::class.java.name, next!!.component!!.className)
        val auth = JSONObject(next!!.getStringExtra("auth")!!)
        assertEquals("1", auth.getString("idpengguna"))
        assertEquals("Budi Pemilik", auth.getString("namapengguna"))
        val sent = Program.server.lastRequest("USERLOGIN")
        // Keys and expected values are mapped in the same order, so a failing list shows which
        // field differs; "13108" is the version code the request must carry.
        assertEquals(listOf(Program.DEMO_EMAIL, Program.DEMO_PASSWORD, "13108"), listOf("useremail", "userpass", "app_version_code").map { sent.get(it) })
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        login(Program.DEMO_EMAIL, "salah123")
        Program.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains("Email atau password salah"))
    }

    @Test
    fun formIsCheckedBeforeAnythingIsSent() {
        val sent = Program.server.requests().count { it.type == "USERLOGIN" }
        // Each case pairs an input with the field that must show the error and its text: an empty
        // e-mail, a value without an address form, an empty password, and a password containing a
        // space.
        val cases = listOf(
            Triple("", "rahasia123", R.id.editEmail to "Harus diisi"),
            Triple("pemilik", "rahasia123", R.id.editEmail to "Email tidak valid"),
            Triple(Program.DEMO_EMAIL, "", R.id.editPassoword to "Harus diisi"),
            Triple(Program.DEMO_EMAIL, "rah asia", R.id.editPassoword to "Harap periksa password Anda"),
        )
        for ((email, password, error) in cases) {
            val activity = login(email, password)
            // The message carries the inputs so a failure names its case; the error is compared as
            // a string because EditText.getError returns a CharSequence.
            assertEquals(email + "/" + password, error.second, activity.findViewById<EditText>(error.first).error?.toString())
        }
        assertEquals(sent, Program.server.requests().count { it.type == "USERLOGIN" })
    }

    @Test
    fun resetPasswordSendsTheTypedEmail() {
        val activity = Program.start(LoginActivity::class.java)
        activity.findViewById<EditText>(R.id.editEmail).setText("lain@demo.example")
        // the "Lupa kata sandi?" link's onClick
        activity.lupaPassword(activity.findViewById(R.id.btnLogin))
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<EditText>(R.id.editText)
        assertEquals("lain@demo.example", field.text.toString())

        // an unknown e-mail keeps the dialog open with the server's message
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Program.waitUntil { dialog.findViewById<TextView>(R.id.textError).text.toString() == "Email lain@demo.example tidak terdaftar" }

        // The surrounding spaces must be trimmed, since the reset request asserted below carries
        // the bare address.
        field.setText(" ${Program.DEMO_EMAIL} ")
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        // A different latest dialog means the input dialog was replaced by the confirmation that
        // dialogTexts reads.
        Program.waitUntil { ShadowDialog.getLatestDialog() !== dialog }

        assertEquals(Program.DEMO_EMAIL, Program.server.lastRequest("reset password").get("email"))
        assertTrue(dialogTexts().any { it.startsWith("Tautan untuk mengatur ulang") })
    }

    @Test
    fun signUpOpensTheWebPage() {
        val activity = Program.start(LoginActivity::class.java)
        // The sign-up button starts a view intent for a web page rather than an in-app screen.
        activity.findViewById<View>(R.id.btnDaftar).performClick()
        val next = Program.nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse("https://www.shop.example/mulai-sekarang/"), next.data)
    }
}
