/*
 * Runs the sign-in screen: an auto-scrolling slide pager, email and password fields with a
 * visibility toggle, and buttons for sign-in, registration, a demo and password reset. Sign-in is
 * checked locally and then handed to LoginViewModel, and LoginActivity reacts to the loginState it
 * observes by swapping the button for loading dots, showing errors, or opening
 * PilihOutletActivity. Password reset runs in a dialog built by lupaPassword and posts its request
 * directly through AndroidNetworking. Every reset request is tagged with the class name, so the
 * dialog's cancel button and onDestroy can abort it by that tag.
 */
package id.dalvavik.android.login

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import dalvavik.core.login.slide.SlideAdapter
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.BaseActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.drawable.RoundRectDrawable
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.common.view.PageIndicator
import id.dalvavik.android.login.cobademo.CobaDemoActivity
import id.dalvavik.android.login.slide.AutoScrollViewPager
import id.dalvavik.android.notifbelumdaftar.NotifWorker
import id.dalvavik.android.pilihoutlet.PilihOutletActivity
import org.json.JSONObject

class LoginActivity : BaseActivity() {

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotifWorker.start()
        setContentView(R.layout.activity_login)

        // The pager is configured before startAutoScroll, and the page indicator is bound to the
        // same pager afterwards; touching the pager stops the auto-scroll.
        findViewById<AutoScrollViewPager>(R.id.viewPager).adapter = SlideAdapter(supportFragmentManager)
        findViewById<AutoScrollViewPager>(R.id.viewPager).autoScrollDurationFactor = 7.0
        findViewById<AutoScrollViewPager>(R.id.viewPager).interval = 5000
        findViewById<AutoScrollViewPager>(R.id.viewPager).setStopScrollWhenTouch(true)
        findViewById<AutoScrollViewPager>(R.id.viewPager).startAutoScroll()
        findViewById<PageIndicator>(R.id.pageIndicator).setViewPager(findViewById<AutoScrollViewPager>(R.id.viewPager))

        // A single RoundRectDrawable instance is set as the background of both the register and
        // demo buttons.
        RoundRectDrawable(this).apply {
            findViewById<TextView>(R.id.btnDaftar).background = this
            findViewById<TextView>(R.id.btnCobaDemo).background = this
        }

        findViewById<CardView>(R.id.btnLogin).setOnClickListener {
            login()
        }

        // TYPE_CLASS_TEXT (1) or TYPE_TEXT_VARIATION_PASSWORD (128) gives 129, the masked value
        // that togglePasswordVisibility tests for.
        findViewById<TextInputEditText>(R.id.editPassoword).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        findViewById<TextInputEditText>(R.id.editPassoword).typeface = Typeface.createFromAsset(assets, "font/sans_regular.ttf")
        // The input type was just set to 129, so this picks ic_visibility_off on first display.
        // The value 144 is TYPE_TEXT_VARIATION_VISIBLE_PASSWORD on its own, which is what the
        // toggle stores when the text is shown.
        val resId = when {
            findViewById<TextInputEditText>(R.id.editPassoword).inputType == 144 -> R.drawable.ic_visibility_on
            findViewById<TextInputEditText>(R.id.editPassoword).inputType == 129 -> R.drawable.ic_visibility_off
            else -> R.drawable.ic_visibility_off
        }
        findViewById<ImageView>(R.id.buttonTogglePassword).apply {
            setImageDrawable(AppCompatResources.getDrawable(this@LoginActivity, resId))
        }

        // A non-empty string saved under this key in preferences prefills the email field; an
        // empty result leaves the field as it is.
        preferences.getString("jacbjhcb", "")!!.apply {
            if (isNotEmpty()) {
                findViewById<TextInputEditText>(R.id.editEmail).setText(this)
            }
        }

        observerViewModel()
    }

    /**
     * Checks run in order and stop at the first failure, putting an error on that field and
     * focusing it. The view model is called only when every check passes.
     */
    private fun login() {
        val email = findViewById<TextInputEditText>(R.id.editEmail).text.toString().trim()
        val password = findViewById<TextInputEditText>(R.id.editPassoword).text.toString().trim()
        if (email.isEmpty()) {
            findViewById<TextInputEditText>(R.id.editEmail).apply {
                error = getString(R.string.harus_diisi)
                requestFocus()
            }
            return
        }
        if (!email.contains("@") || !email.contains(".") || email.length < 7) {
            findViewById<TextInputEditText>(R.id.editEmail).apply {
                error = getString(R.string.email_tidak_valid)
                requestFocus()
            }
            return
        }
        if (password.isEmpty()) {
            findViewById<TextInputEditText>(R.id.editPassoword).apply {
                error = getString(R.string.harus_diisi)
                requestFocus()
            }
            return
        }
        // The password is already trimmed, so this rejects only inner spaces. For example, "ab cd"
        // fails here, while " abcd " passes as "abcd".
        if (password.contains(" ")) {
            findViewById<TextInputEditText>(R.id.editPassoword).apply {
                error = getString(R.string.harap_periksa_password_anda)
                requestFocus()
            }
            return
        }
        viewModel.login(email,password)
        Util.hideKeyboard(this)
    }

    /**
     * Each emitted state sets the login button's visibility, and the loading dots always take the
     * opposite value. A null state or a finished request shows the button, while loading hides it.
     */
    private fun observerViewModel() {
        viewModel.loginState.observe(this) {
            // State 1 shows the progress indicator, state 2 is a finished request.
            val visibility = when {
                it == null -> View.VISIBLE
                it.state == UiState.STATE_LOADING -> View.INVISIBLE
                it.state == UiState.STATE_LOAD_DONE -> {
                    if (!it.success) {
                        // A failure that carries a GooglePlayServicesRepairableException raises
                        // the Play services error notification with that exception's status code.
                        // Any other failure shows the message in a plain dialog.
                        if (it.obj != null && it.obj is GooglePlayServicesRepairableException) {
                            GoogleApiAvailability.getInstance().showErrorNotification(this, (it.obj as GooglePlayServicesRepairableException).connectionStatusCode)
                        } else {
                            AlertDialog.Builder(this)
                                .setMessage(it.message)
                                .setPositiveButton(android.R.string.ok,null)
                                .show()
                        }
                    } else {
                        // On success the state's obj must be a String; it is passed on as the
                        // "auth" extra. This activity is not finished and stays on the back stack.
                        startActivity(Intent(this,PilihOutletActivity::class.java).apply {
                            putExtra("auth",it.obj as String)
                        })
                    }
                    View.VISIBLE
                }
                else -> View.VISIBLE
            }
            // Each visibility is written only when it differs from the current one, so repeated
            // identical states change nothing.
            if (findViewById<CardView>(R.id.btnLogin).visibility != visibility) findViewById<CardView>(R.id.btnLogin).visibility = visibility
            if (findViewById<LoadingDots>(R.id.progressBar).visibility != if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE) findViewById<LoadingDots>(R.id.progressBar).visibility = if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Opens the reset dialog with the email field prefilled from the login form. Save runs
     * doResetSandi only when isEmailValid accepts the input.
     */
    fun lupaPassword(v: View) {
        val view = View.inflate(this,R.layout.dialog_with_edittext,null)
        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .show()
        view.findViewById<AppCompatTextView>(R.id.textTitle).text = getString(R.string.reset_kata_sandi)
        view.findViewById<AppCompatTextView>(R.id.tvKeterangan).visibility = View.VISIBLE
        view.findViewById<AppCompatTextView>(R.id.tvKeterangan).text = getString(R.string.masukkan_email_yang_terdaftar_)
        view.findViewById<TextInputEditText>(R.id.editText).hint = getString(R.string.masukkan_email)
        view.findViewById<TextInputEditText>(R.id.editText).setText(findViewById<TextInputEditText>(R.id.editEmail).text.toString())
        view.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            // Cancels any reset request still in flight under this class's tag before the dialog
            // closes.
            AndroidNetworking.cancel(javaClass.name)
            dialog.dismiss()
        }
        view.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            val email = view.findViewById<TextInputEditText>(R.id.editText).text.toString().trim().trim()
            if (isEmailValid(email,view.findViewById(R.id.editText))) doResetSandi(
                email = email,
                alert = dialog,
                v = view
            )
        }
    }

    /**
     * This is looser than the check in login: it needs only 5 characters, plus an '@' and a '.'.
     * It marks the given field on failure and returns false.
     */
    private fun isEmailValid(email: String, editText: EditText): Boolean {
        if (email.isEmpty()) {
            editText.apply {
                error = getString(R.string.harus_diisi)
                requestFocus()
            }
            return false
        }
        if (email.length < 5 || !email.contains('@') || !email.contains('.')) {
            editText.apply {
                error = getString(R.string.email_tidak_valid)
                requestFocus()
            }
            return false
        }
        return true
    }

    /**
     * The save button is hidden and the loading dots shown while the request runs. Both error
     * paths restore the button and put a message in textError; only a success dismisses the
     * dialog.
     */
    private fun doResetSandi(email: String, alert: AlertDialog, v: View) {
        v.findViewById<LoadingDots>(R.id.loadingDot).show()
        v.findViewById<OvalCardView>(R.id.buttonSave).visibility = View.INVISIBLE

        // The JSON body sends the fixed "ref" value "reset password" together with the email.
        val requestBody = JSONObject().apply {
            put("ref","reset password")
            put("email",email)
        }

        AndroidNetworking.post("https://member.shop.example/api_pendaftaran.php")
            .setTag(javaClass.name)
            .addJSONObjectBody(requestBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsObject(ResetPasswordResponse::class.java,object : ParsedRequestListener<ResetPasswordResponse?> {
                // Network or parse failures show the error detail in the dialog's textError view
                // so the user can edit the email and retry.
                override fun onError(anError: ANError?) {
                    anError?.printStackTrace()
                    v.findViewById<LoadingDots>(R.id.loadingDot).visibility = View.INVISIBLE
                    v.findViewById<OvalCardView>(R.id.buttonSave).show()
                    v.findViewById<AppCompatTextView>(R.id.textError).text = anError?.errorDetail.toString()
                    v.findViewById<AppCompatTextView>(R.id.textError).show()
                }

                override fun onResponse(response: ResetPasswordResponse?) {
                    v.findViewById<LoadingDots>(R.id.loadingDot).visibility = View.INVISIBLE
                    // Success means errcode equals "ok", ignoring case. The reset dialog is then
                    // replaced by a confirmation alert that shows the server's msg.
                    if (response != null && response.errcode?.equals("ok",true) == true) {
                        alert.dismiss()
                        this@LoginActivity.alert {
                            setCancelable(true)
                            setTitle(R.string.berhasil)
                            setMessage(response.msg)
                            setPositiveButton("OK",null)
                        }
                    } else {
                        v.findViewById<AppCompatTextView>(R.id.textError).show()
                        v.findViewById<AppCompatTextView>(R.id.textError).text = response?.msg.toString()
                        v.findViewById<LoadingDots>(R.id.loadingDot).visibility = View.INVISIBLE
                        v.findViewById<OvalCardView>(R.id.buttonSave).show()
                    }
                }
            })
    }

    /**
     * Gson fills these fields by reflection and can leave them null even though they are declared
     * non-null, which is why errcode is read with a safe call.
     */
    data class ResetPasswordResponse(
        @SerializedName("errcode") val errcode: String,
        @SerializedName("msg") val msg: String,
    )

    /**
     * Opens the registration page in a Custom Tab rather than in this app.
     */
    fun daftar(v: View) {
        CustomTabsIntent.Builder().build().apply {
            launchUrl(this@LoginActivity,Uri.parse("https://www.shop.example/mulai-sekarang/"))
        }
    }

    fun cobaDemo(v: View) {
        startActivity(Intent(this,CobaDemoActivity::class.java))
    }

    /**
     * This flips between 129 (masked) and 144 (shown). Masking restores the class bit, since the
     * shown state stores only the variation. Any other input type leaves the field unchanged and
     * shows ic_visibility_off.
     */
    fun togglePasswordVisibility(v: View) {
        val resId = when {
            findViewById<TextInputEditText>(R.id.editPassoword).inputType == 144 -> {
                findViewById<TextInputEditText>(R.id.editPassoword).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // The custom font is set again after masking, together with the input type change.
                findViewById<TextInputEditText>(R.id.editPassoword).typeface = Typeface.createFromAsset(assets, "font/sans_regular.ttf")
                R.drawable.ic_visibility_off
            }
            findViewById<TextInputEditText>(R.id.editPassoword).inputType == 129 -> {
                findViewById<TextInputEditText>(R.id.editPassoword).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                R.drawable.ic_visibility_on
            }
            else -> R.drawable.ic_visibility_off
        }
        // Keep the cursor at the end of the input.
        findViewById<TextInputEditText>(R.id.editPassoword).setSelection(findViewById<TextInputEditText>(R.id.editPassoword).text?.length ?: 0)

        (v as ImageView).apply {
            setImageDrawable(AppCompatResources.getDrawable(this@LoginActivity, resId))
        }
    }

    override fun setFullScreen() {
        setFullScreenStabil()
    }

    override fun onDestroy() {
        // Aborts a reset request still running under this class's tag, so it is dropped while the
        // activity is being destroyed.
        AndroidNetworking.cancel(javaClass.name)
        super.onDestroy()
    }

}
