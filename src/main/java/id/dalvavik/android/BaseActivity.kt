/*
 * Base for activities that applies a saved language, optional immersive full screen and a fixed
 * orientation. attachBaseContext runs first: it reads the default preferences, picks the language
 * (default "in") and wraps the context for locale and ViewPump fonts. onCreate then sets the
 * default locale, the tablet flag, the full-screen flags and the orientation. Full screen is
 * re-applied after window focus returns and whenever the soft keyboard closes. It also offers
 * recursive keyboard dismissal on touch and debug-only logging.
 */
package id.dalvavik.android

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import id.dalvavik.android.common.MyContextWrapper
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

abstract class BaseActivity : AppCompatActivity() {
    var isTablet: Boolean = false

    /**
     * The property getter already compiles to isTablet(), so this function needs another JVM name
     * to avoid a signature clash.
     */
    @JvmName("isTabletScreen")
    fun isTablet() = isTablet
    lateinit var preferences: SharedPreferences
        protected set
    private lateinit var savedLocale: String
    private var unregistrar: Unregistrar? = null
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Overwritten in attachBaseContext from the "pref_use_full_screen" preference, which defaults
     * to true.
     */
    protected var useFullScreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attachBaseContext runs before onCreate, so savedLocale has been set by this point.
        if (::savedLocale.isInitialized) {
            if (savedLocale.isNotEmpty()) {
                val resLocale = resources.configuration.locale
                val locale = Locale(savedLocale)
                Locale.setDefault(locale)
                log(this, "saved Locale:$savedLocale resLocale:$resLocale")
                val resLang: String = resLocale.language
                // Only language codes are compared: with savedLocale "en" and resources in en_US,
                // the languages match and nothing is changed.
                if (resLang != savedLocale) {
                    val config = resources.configuration
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        config.setLocale(locale)
                    } else {
                        config.locale = locale
                    }
                    resources.configuration.setLocale(locale)
                }
            }
        }


        isTablet = Util.isTablet()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setFullScreen()
        // Tablets may rotate between both landscape orientations; phones stay portrait.
        requestedOrientation = if (isTablet)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        tryToInstallCert()


    }

    open fun setFullScreen() {
        if (useFullScreen)
            // Replaces every system UI flag with these three, so any flag set elsewhere is
            // cleared.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    fun setFullScreenStabil() {
        if (useFullScreen)
            // The LAYOUT_ flags lay content out as if the bars were hidden, so it does not shift
            // when they reappear.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        log(this, "onWindowFocusChanged. HasFocus:$hasFocus")
        if (hasFocus)
            // Re-applies the flags 300 ms after focus returns, for example after a dialog closes.
            handler.postDelayed({ setFullScreen() }, 300)
    }

    private val isGmsOk: Boolean
        get() {
            val googleApi = GoogleApiAvailability.getInstance()
            val result = googleApi.isGooglePlayServicesAvailable(this)
            if (result == ConnectionResult.SUCCESS)
                return true
            if (googleApi.isUserResolvableError(result)) {
                // 123 is the request code handled in onActivityResult
                googleApi.getErrorDialog(this, result, 123) { finish() }?.show()
            } else
                AlertDialog.Builder(this).setMessage(R.string.no_gms_error_message)
                    .setCancelable(false).setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                    .show()
            return false
        }

    open fun setAutoDismissKeyboard(view: View) {
        // Every non-EditText view, ViewGroups included, hides the keyboard on touch; returning
        // false leaves the touch unconsumed, so normal handling continues.
        if (view !is EditText)
            view.setOnTouchListener { _, _ ->
                Util.hideKeyboard(this@BaseActivity)
                false
            }
        if (view is ViewGroup)
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setAutoDismissKeyboard(innerView)
            }
    }

    override fun attachBaseContext(newBase: Context) {
        // Uses newBase because the activity's own context is not attached yet at this point.
        preferences = PreferenceManager.getDefaultSharedPreferences(newBase)
        useFullScreen = preferences.getBoolean("pref_use_full_screen", true)
        // Falls back to "in" when the key is missing, null or empty.
        savedLocale =
            preferences.getString("bahasa", "in") ?: "in"
        if (savedLocale.isEmpty())
            savedLocale = "in"
        debug(javaClass, "BaseContext Attached. Saved Locale= $savedLocale")
        if (savedLocale.isEmpty()) {
            val wcontext = ViewPumpContextWrapper.wrap(newBase)
            super.attachBaseContext(wcontext)
        } else {
            val wcontext =
                ViewPumpContextWrapper.wrap(MyContextWrapper.wrap(newBase, savedLocale))
            super.attachBaseContext(wcontext)
        }
    }

    /**
     * Internal so that InstallCertTask in this module can log through it; does nothing in release
     * builds.
     */
    internal fun debug(s: String) {
        if (BuildConfig.DEBUG)
            log(this, s)
    }

    protected fun debug(cls: Class<*>, s: String) {
        if (BuildConfig.DEBUG)
            log(cls, s)
    }

    private fun tryToInstallCert() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 123 && resultCode == RESULT_OK) {
            tryToInstallCert()
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered in onStart and removed in onStop, so it lives only while the
        // activity is visible; closing the keyboard restores full screen.
        unregistrar = KeyboardVisibilityEvent.registerEventListener(this) { isOpen ->
            if (!isOpen) {
                setFullScreen()
            }
        }
    }

    override fun onStop() {
        unregistrar?.unregister()
        super.onStop()
    }
}
