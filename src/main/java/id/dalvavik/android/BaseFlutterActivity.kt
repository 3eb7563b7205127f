/*
 * Hosts a Flutter screen whose engine is spawned from the application's engine group and opens on
 * a route each subclass supplies. attachBaseContext runs before onCreate, so the preference fields
 * are set before any other step reads them. onCreate then locks the orientation by device type
 * before the window is built, and tries the security provider install. After each new intent, the
 * fullscreen hook is re-applied on the main thread. When the Play services error dialog returns,
 * onActivityResult matches its request code to retry the install.
 */
package id.dalvavik.android

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE

import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log

import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * While this is false, tryToInstallCert neither installs the provider nor logs to Crashlytics.
 */
private const val MY_GMS_OK = false
/**
 * Request code for the Play services error dialog. onActivityResult matches on it to retry the
 * install.
 */
private const val GMS_ERROR_DOWN = 123

abstract class BaseFlutterActivity: FlutterFragmentActivity() {
    private lateinit var savedLocale: String
    protected lateinit var preferences: SharedPreferences
    /**
     * Bound to the main looper, so the delayed setFullScreen runs on the UI thread.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * attachBaseContext overwrites this from "pref_use_full_screen" (default true) before
     * onCreate.
     */
    protected var useFullScreen = true
    var isTablet: Boolean = false
    protected abstract fun getInitialPageRoute(): String

    /**
     * Each activity gets its own engine running Dart "main" from the app bundle. The cast throws
     * ClassCastException if the application is not App.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        log("FLUTTER provideFlutterEngine")
        val entryPoint = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main"
        )
        return (application as App).flutterEngineGroup.createAndRunEngine(
            this, entryPoint, getInitialPageRoute()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isTablet = Util.isTablet()
        // This is set before super.onCreate so the window is created with the orientation already
        // requested.
        requestedOrientation = if (isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        tryToInstallCert()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs 500 ms after the new intent. The base setFullScreen does nothing unless a subclass
        // overrides it.
        handler.postDelayed({
            setFullScreen()
        }, 500)
    }


    open fun setFullScreen() {
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, and lays content out as if
     * the bars were absent. It changes nothing when useFullScreen is false.
     */
    fun setFullScreenStabil() {
        if (useFullScreen) {
            window.decorView.apply {
                systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_FULLSCREEN
                        or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }

    /**
     * Returns true only on SUCCESS. For a resolvable error it shows Play's dialog, whose cancel
     * finishes the activity; if getErrorDialog returns null, nothing is shown. For any other error
     * it shows an uncancelable alert whose OK finishes the activity.
     */
    private fun isGmsOk(): Boolean {
        val gApi = GoogleApiAvailability.getInstance()
        val gApiResult = gApi.isGooglePlayServicesAvailable(this)
        if (gApiResult == ConnectionResult.SUCCESS) {
            return true
        }
        if (gApi.isUserResolvableError(gApiResult)) {
            val dialog =
                gApi.getErrorDialog(this, gApiResult, GMS_ERROR_DOWN) {
                    finish()
                }
            dialog?.show()
        } else {
            AlertDialog.Builder(this).setMessage(R.string.no_gms_error_message)
                .setCancelable(false).setPositiveButton(android.R.string.ok) { _, _ ->
                    finish()
                }.show()
        }
        return false
    }

    override fun attachBaseContext(newBase: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(newBase)
        useFullScreen = preferences.getBoolean("pref_use_full_screen", true)
        // A missing, null or empty stored value all fall back to "in".
        savedLocale = preferences.getString("bahasa", "in") ?: "in"
        if (savedLocale.isEmpty()) {
            savedLocale = "in"
        }

        debug(javaClass, "BaseContext Attached. Saved Locale= $savedLocale")
        super.attachBaseContext(newBase)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the Play error dialog retries the install. Every other
        // result goes to the superclass, so fragments still receive theirs.
        if (requestCode == GMS_ERROR_DOWN && resultCode == RESULT_OK) {
            tryToInstallCert()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun tryToInstallCert() {
        // Security provider installation is switched off by MY_GMS_OK
        if (MY_GMS_OK) {
            try {
                debug("trying to install cert....")
                ProviderInstaller.installIfNeeded(this)
                debug("Cert. installed")
            } catch (e: GooglePlayServicesRepairableException) {
                FirebaseCrashlytics.getInstance().log("Pasang provider error: ${e.message}")
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                FirebaseCrashlytics.getInstance().log("Pasang provider error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    protected fun debug(cls: Class<*>, s: String) {
    }

    internal fun debug(s: String?) {
    }

}
