package id.dalvavik.android

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import kotlinx.coroutines.runBlocking
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import kotlin.concurrent.thread
import com.google.firebase.database.FirebaseDatabase
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.server.StandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Runs the program the way its callers do: the server stand-in on loopback, the real App from the
 * manifest, activities started with the intents their callers send.
 */
object Program {
    val server: StandInServer by lazy {
        StandInServer.start().also {
            // The address is published before any activity is built, so every screen started
            // afterwards finds it.
            System.setProperty(Tls12SocketFactory.SERVER_PROPERTY, it.baseUrl())
            // The Realtime Database holds the Play Store version the shell compares with its own.
            FirebaseDatabase.getInstance().getReference("app/version").setValue(13108L, null)
        }
    }

    const val DEMO_EMAIL = "pemilik@demo.example"
    const val DEMO_PASSWORD = "rahasia123"

    /**
     * Every read runs startProviders, which only works the first time it sees a given App.
     */
    val app: App get() = (RuntimeEnvironment.getApplication() as App).also(::startProviders)

    /**
     * The App the singletons were last reset for, compared by identity.
     */
    private var startedFor: App? = null
    /**
     * Controllers of the activities built by start, ended when the next test's App appears.
     */
    private val running = mutableListOf<ActivityController<*>>()

    /**
     * Android runs the manifest's androidx-startup provider (WorkManager's initialiser) as the process
     * starts; Robolectric only when it is first resolved, and gives each test a new App in the same
     * JVM, so what a process keeps of its App (the factory ViewModelProviders.of uses) starts anew.
     */
    private fun startProviders(app: App) {
        if (startedFor === app) return
        startedFor = app
        // the earlier test's screens end, as a process's screens do: alive, they would still
        // observe the app's static LiveData (the sync state) and react to this test's changes
        running.forEach { runCatching { it.pause().stop().destroy() } }
        running.clear()
        // Clearing the cached factory makes ViewModelProviders build a new one for this App.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // a WorkManager of this App (initialize would hand back the earlier test's one)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // With the static instance and the delegate both cleared, initialize builds a new
        // WorkManager for this App with the default configuration.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
        // the Room database of this App's files (the earlier test's one holds its carts and drafts)
        AppDatabase::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Stores the login the server gives the demo user, as LoginActivity's caller chain does. */
    fun loginAsDemo(outletId: Int? = null) {
        val response = demoLogin()
        Util.saveAuth(app, response)
        // as PilihOutletViewodel does: the session's token on the user's node, which the
        // multi-login blocker of every logged-in screen compares with its own
        val login = JSONObject(response)
        // For example, with idklien 5 and idpengguna 9 the token and e-mail are written under
        // klien/id_5/pengguna/id_9.
        FirebaseDatabase.getInstance().getReference("klien")
            .child("id_" + login.getString("idklien")).child("pengguna").child("id_" + login.getString("idpengguna"))
            .setValue(mapOf("token" to login.getString("token"), "email" to DEMO_EMAIL)) { _, _ -> }
        if (outletId != null) {
            // commit rather than apply writes synchronously, so the outlet is stored before the
            // next screen reads it.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("outlet", outletId).commit()
        }
    }

    /** The JSON a USERLOGIN of the demo owner answers: what LoginActivity hands on as `auth`. */
    /**
     * One session for the whole run: activities earlier tests left open still listen to the
     * user's node, and a new token there would end the next test's session.
     */
    fun demoLogin(): String = demoSession ?: run {
        server
        val body = JSONObject(mapOf("ajax_req_type" to "USERLOGIN", "useremail" to DEMO_EMAIL, "userpass" to DEMO_PASSWORD))
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "/api_app_global.php")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute().body!!.string()
    }.also { demoSession = it }

    private var demoSession: String? = null

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T {
        server
        // setup takes the activity through create, start and resume. The controller is kept so
        // that startProviders can end the activity for the next App.
        return Robolectric.buildActivity(cls, intent.setClass(app, cls)).also { running += it }.setup().get()
    }

    /**
     * Lets WorkManager run the app's work as on a device: this process counts as the app's own
     * (WorkManager schedules nothing in another process) and a validated network is up (the
     * sync's constraint). Call it before the app enqueues anything.
     */
    fun letWorkRun() {
        // Gives the process the package's own name, which WorkManager checks before scheduling
        // anything.
        app.applicationInfo.processName = app.packageName
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Both the older NetworkInfo and the capabilities of the active network are faked, so a
        // check through either API sees a validated Wi-Fi connection.
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * One data sync: startSyncrhronization arms and enqueues it as the app does, then the worker runs
     * here rather than when WorkManager would start it (its network constraint and periodic
     * schedule make that run uncertain under Robolectric). Waits for the run's last request.
     */
    fun syncNow(): ListenableWorker.Result {
        // Requests made before this call are skipped, so the wait looks only at this run's
        // requests.
        val from = server.requests().size
        SynchronizationWorker.startSyncrhronization()
        val wm = WorkManagerImpl.getInstance(app)
        // Built by hand from WorkManager's own executors, worker factory and updaters, so the
        // worker gets the same parts a scheduled run gets; it has a random id and run attempt 0.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        var result: ListenableWorker.Result? = null
        // doWork runs on its own thread, so this thread stays free to pump the main looper inside
        // waitUntil.
        thread { result = runBlocking { SynchronizationWorker(app, params).doWork() } }
        // a run WorkManager started meanwhile may have taken the request: then it is that run's end
        waitUntil(30_000) { result != null && server.requests().drop(from).any { it.type == "GET_DROPDOWN_KASBANK_ALL" } }
        // result is set whenever the wait returns; otherwise waitUntil has already thrown after 30
        // s.
        return result!!
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The looper is idled before each check so posted callbacks run. Rounds are 20 ms
            // apart, and once the deadline passes with the condition still false, check throws
            // IllegalStateException.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** A listener on the port the app prints to a LAN printer on (9100); another test JVM may hold it a while. */
    fun printerListener(): ServerSocket {
        // Up to 120 tries 500 ms apart, about 60 s in all, then one last try whose failure is
        // thrown. The return inside runCatching leaves printerListener itself, because repeat and
        // runCatching are inline. The socket is bound to loopback with a backlog of 1.
        repeat(120) { runCatching { return ServerSocket(9100, 1, InetAddress.getByName("127.0.0.1")) }; Thread.sleep(500) }
        return ServerSocket(9100, 1, InetAddress.getByName("127.0.0.1"))
    }

    /** The next activity the given one started, or null. */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Every text the view tree shows, in order. */
    fun texts(view: View): List<String> = when {
        // A hidden or gone view yields nothing, so only what is on screen is listed; blank texts
        // are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Depth first, with the children in index order, so texts come out in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
