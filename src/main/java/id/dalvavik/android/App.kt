/*
 * Application subclass that stores itself in a companion field and sets up app-wide libraries once
 * at process start. These are vector drawable support, ThreeTen time zones, the default load-more
 * view, Calligraphy fonts via ViewPump, the networking client, the database, utilities, logging
 * and a Flutter engine group.
 */
package id.dalvavik.android

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.androidnetworking.AndroidNetworking
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.jakewharton.threetenabp.AndroidThreeTen
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.view.CustomLoadMoreView
import id.dalvavik.android.logs.AppLogger
import io.flutter.embedding.engine.FlutterEngineGroup
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class App : Application(), ViewModelStoreOwner {
    // A new store is handed out on every access.
    override val viewModelStore: ViewModelStore
        get() = ViewModelStore()
    /**
     * Set only at the end of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flutterEngineGroup: FlutterEngineGroup

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that the initializers below, and any later code, can reach the
        // instance through App.app.
        app = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        AndroidThreeTen.init(this)
        LoadMoreModuleConfig.defLoadMoreView = CustomLoadMoreView()
        initFonts()
        initFan()
        AppDatabase.initialize(this)
        Util.initApplication(this)
        AppLogger.initialize(this)
        flutterEngineGroup = FlutterEngineGroup(this)
    }

    fun initFan() {
        // Hands AndroidNetworking the client built by Tls12SocketFactory.createClent().
        AndroidNetworking.initialize(this, Tls12SocketFactory.createClent())
    }

    private fun initFonts() {
        val calligraphyConfig = CalligraphyConfig.Builder()
            .setDefaultFontPath("font/sans_regular.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()
        // The interceptor applies the default font only to views inflated through a context
        // wrapped by ViewPumpContextWrapper, as BaseActivity does.
        ViewPump.init(
            ViewPump.builder().addInterceptor(
                CalligraphyInterceptor(
                    calligraphyConfig
                )
            )
                .build()
        )
    }

    companion object {
        var isTablet: Boolean? = null
        var app: App? = null
    }
}
