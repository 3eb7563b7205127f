/*
 * Two screens shown after sign-up share one onCreate, and the subclass changes only the layout it
 * inflates. Both show the e-mail saved by RegisterViewModel and lead to LoginActivity as the root
 * of a new task.
 */
package id.dalvavik.android.register

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import id.dalvavik.android.BaseActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.AppConstants
import id.dalvavik.android.login.LoginActivity

/**
 * Shown after an e-mail sign-up: the account is active once the link sent to that e-mail is
 * opened; the button goes to the login screen.
 */
open class RegisterConfirmationActivity : BaseActivity() {

    /**
     * onCreate reads this before inflating, so an override selects the layout for every screen
     * built on this class.
     */
    open val layout = R.layout.activity_register_confirmation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        // The ?. lets a layout without tvEmail pass; the text is empty when no sign-up has saved
        // an e-mail.
        findViewById<TextView>(R.id.tvEmail)?.text = preferences.getString(AppConstants.SAVED_EMAIL, "")
        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // NEW_TASK together with CLEAR_TASK removes every earlier screen of the sign-up flow,
            // so Back on the login screen cannot return here.
            startActivity(Intent(this, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }
}

/** Shown after a Google or Facebook sign-up, whose account needs no confirmation. */
class RegisterSuccessActivity : RegisterConfirmationActivity() {
    override val layout = R.layout.activity_register_success
}
