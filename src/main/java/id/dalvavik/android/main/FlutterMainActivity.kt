/*
 * Hosts the Flutter UI, which starts on the home route, and passes native events into it through
 * the FlutterChannel singleton. Launch intents and new intents that carry a tabPosition string
 * steer navigation. Local broadcasts bind or unbind a Bluetooth barcode-reader service and forward
 * sent sales recaps, and the reader's scans come back through a main-looper handler. onStart and
 * onStop register and remove the scanner receiver, while onCreate and onDestroy do the same for
 * the facility receiver. A newer store version seen by the view model clears auth and forces an
 * update dialog.
 */
package id.dalvavik.android.main

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.androidnetworking.AndroidNetworking
import id.dalvavik.android.BaseLogedInFlutterActivity
import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.SubsribtionCheckerWorker
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import id.dalvavik.android.notiffreetrial.FreeTrialCheckWorker
import io.flutter.embedding.engine.FlutterEngine
import java.lang.ref.WeakReference

class FlutterMainActivity : BaseLogedInFlutterActivity() {

    private lateinit var viewModel: MainActivityViewModel
    /**
     * The Flutter side starts on this route, and tabPosition 0 at launch relies on it by doing no
     * extra navigation.
     */
    override fun getInitialPageRoute(): String = initialPageRoute

    private val initialPageRoute: String = "/homePage"
    /**
     * Built on first use, which is the first facility broadcast.
     */
    val allFacility: AllFacilities by lazy { AllFacilities(this) }
    /**
     * These flags pair each receiver's register and unregister calls, so a receiver is not
     * registered twice or unregistered when absent.
     */
    var tabAndFacilitySelectionReceiverRegistered = false
    var broadCastReceiverRegistered = false

    private val tabAndFacilitySelectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, itn: Intent?) {
            // Only action_goto_facility is acted on, and the filter's other action is ignored. A
            // missing id extra becomes 0 and is still passed to goToFacility.
            itn?.takeIf { it.action == "action_goto_facility" }?.also {
                val facilityId = it.getIntExtra("extra_facility_id", 0)
                allFacility.goToFacility(facilityId)
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:${name?.shortClassName}")

            // The binder is cast to the service's LocalBinder. getService gets a handler that
            // holds the activity only weakly, so a service that keeps the handler does not keep a
            // finished activity in memory.
            service?.let {
                (it as BluetoothBarcodeReaderServce.LocalBinder).getService(
                    MpopReaderHandler(
                        WeakReference<FlutterMainActivity>(
                            this@FlutterMainActivity
                        )
                    )
                )
            }
        }
    }

    /**
     * Bound to the main looper, so scans sent by the service are handled on the UI thread, where
     * the toast and the channel call run.
     */
    class MpopReaderHandler(private val wr: WeakReference<FlutterMainActivity>) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            // Once the activity has been collected, the message is only logged.
            wr.get()?.let { ctx ->
                // what == 1 carries a scanned barcode
                if (msg.what == 1) {
                    toast(ctx, msg.obj.toString())
                    FlutterChannel.getInstance().sendMpopEvent(msg.obj.toString())
                }
            }
            super.handleMessage(msg)
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, itn: Intent?) {
            // The scanner actions map to bind and unbind. rekap_sent needs the no_penjualan_list
            // extra, and a null or empty list is not forwarded.
            if (itn?.action == "startMpopScanner") {
                startMpopScanner()
            } else if (itn?.action == "stopMpopScanner") {
                stopMpopScanner()
            } else if (itn?.action == "rekap_sent"
                && itn.hasExtra("no_penjualan_list")
            ) {
                val noPenjualanList: List<String> = itn.extras?.getStringArrayList("no_penjualan_list") ?: emptyList()
                if (noPenjualanList.isNotEmpty()) {
                    FlutterChannel.getInstance().onRekapSent(noPenjualanList)
                }
            }
        }
    }

    private fun startMpopScanner() {
        // Binding needs a chosen device, so without one the user only gets a toast.
        // BIND_AUTO_CREATE creates the service if it is not running.
        if (Util.savedStarMpopBluetoothDevice != null) {
            bindService(
                Intent(this, BluetoothBarcodeReaderServce::class.java),
                serviceConnection, BIND_AUTO_CREATE
            )
        } else {
            toast(this, getString(R.string.tidak_device_yang_dipilih))
        }
    }

    private fun stopMpopScanner() {
        // unbindService throws when the connection is not bound, for example a stop without an
        // earlier start. The exception is caught so the cancel below still runs.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NotificationManagerCompat.from(this).cancel(2)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        log(this, "FLUTTER Configuring flutter engine")
        // The channel is set up from this engine before the tabPosition navigation below calls
        // getInstance.
        FlutterChannel.initialize(flutterEngine)
        super.configureFlutterEngine(flutterEngine)

        if (intent.hasExtra("tabPosition")) {
            // A missing or non-numeric tabPosition becomes 0, and values other than 1 and 2 leave
            // the initial route unchanged. For example, "2" goes to /laporanPenjualan one second
            // later, while "1" goes to /dashboardPage on the next main-loop turn.
            val value = intent.getStringExtra("tabPosition")?.toIntOrNull() ?: 0
            when(value) {
                0 -> {}
                1 -> {
                    Handler(Looper.getMainLooper()).post {
                        FlutterChannel.getInstance().goTo("/dashboardPage", false)
                    }
                }
                2 -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        FlutterChannel.getInstance().goTo("/laporanPenjualan", false)
                    }, 1000)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same view model across configuration changes.
        viewModel = ViewModelProvider(this)[MainActivityViewModel::class.java]

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Networking is initialized with the client from Tls12SocketFactory before cekIsCoaActive
        // runs.
        AndroidNetworking.initialize(applicationContext, Tls12SocketFactory.createClent())
        viewModel.cekIsCoaActive()

        if (tabAndFacilitySelectionReceiverRegistered.not()) {
            tabAndFacilitySelectionReceiverRegistered = true
            val intentFilter = IntentFilter("selectMainPageTab")
            intentFilter.addAction("action_goto_facility")
            // This receiver is registered once and removed only in onDestroy, so facility requests
            // are handled even while the activity is stopped.
            LocalBroadcastManager.getInstance(application).registerReceiver(
                tabAndFacilitySelectionReceiver,
                intentFilter
            )
        }
        // The observer is tied to this activity's lifecycle. A null UiState forwards a null state.
        // One object per activity: a lambda that captures nothing is one shared instance, which
        // LiveData refuses under a second activity's lifecycle.
        SynchronizationWorker.syncStateLiveData.observe(this, object : Observer<UiState> { override fun onChanged(it: UiState) {
            FlutterChannel.getInstance().onSynchronizationEvent(it?.state)
            // state 2: synchronization finished
            if(it?.state == UiState.STATE_LOAD_DONE) {
                FlutterChannel.getInstance().reloadOutlet()
            }
        }})
        // LiveData delivers version changes only while the activity is at least started.
        viewModel.playStoreVersionLiveData.observe(this, versionObserver())

    }

    override fun onStart() {
        super.onStart()
        // Each onStart schedules both checkers again one second later, and onStop does not remove
        // the posted task.
        Handler(Looper.getMainLooper()).postDelayed({
            log(this, "Starting checker...")
            FreeTrialCheckWorker.start()
            SubsribtionCheckerWorker.startCheck()
        }, 1000)

        if (broadCastReceiverRegistered.not()) {
            val filter = IntentFilter()
            filter.addAction("startMpopScanner")
            filter.addAction("stopMpopScanner")
            filter.addAction("rekap_sent")
            // Scanner and recap broadcasts are received only between onStart and onStop.
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter)
            broadCastReceiverRegistered = true
        }
    }

    override fun onStop() {
        if(broadCastReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
            broadCastReceiverRegistered = false
        }

        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        log(this, "onNewIntent")
        if (intent.hasExtra("tabPosition")) {
            // An existing activity may be on any route, so tab 0 goes to /homePage explicitly.
            // Tabs 1 and 2 first go to /homePage and then post the target route, so the target is
            // opened on the next main-loop turn.
            when(intent.getStringExtra("tabPosition")?.toIntOrNull() ?: 0) {
                0 -> {
                    FlutterChannel.getInstance().goTo("/homePage", true)
                }
                1 -> {
                    FlutterChannel.getInstance().goTo("/homePage")
                    Handler(Looper.getMainLooper()).post {
                        FlutterChannel.getInstance().goTo("/dashboardPage", false)
                    }
                }
                2 -> {
                    FlutterChannel.getInstance().goTo("/homePage")
                    Handler(Looper.getMainLooper()).post {
                        FlutterChannel.getInstance().goTo("/laporanPenjualan", false)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate on the same application-scoped manager.
        if (tabAndFacilitySelectionReceiverRegistered) {
            tabAndFacilitySelectionReceiverRegistered = false
            LocalBroadcastManager.getInstance(application).unregisterReceiver(
                tabAndFacilitySelectionReceiver
            )
        }
        super.onDestroy()

    }

    override fun onAuthReady() {
        super.onAuthReady()
        // Only the presence of the wipe extra counts, so an intent with wipe=false still passes
        // true to startSyncrhronization.
        val wipe = intent.hasExtra("wipe")
        SynchronizationWorker.startSyncrhronization(wipe)
    }

    private fun versionObserver(): Observer<Long> {
        return Observer { playStoreVersion ->
            debug(this.javaClass, "versionLive data changed $playStoreVersion")

            // a store version above this build forces an update
            playStoreVersion?.takeIf { it > 13108L }?.also {
                // Auth is cleared before the dialog appears, so it stays cleared even if the
                // button is never tapped.
                Util.clearAuth()
                AlertDialog.Builder(this)
                    .apply {
                        // The dialog cannot be cancelled and has one button, so the only way out
                        // is the update action.
                        setCancelable(false)
                        setTitle(R.string.new_version_availible)
                        setMessage(R.string.app_harus_deperbaharui)
                        setPositiveButton(R.string.perbaharui) { _: DialogInterface, _: Int ->
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$packageName")
                                    )
                                )
                            } catch (anfe: ActivityNotFoundException) {
                                // When no app handles the market scheme, the store's web page
                                // opens instead.
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                    )
                                )
                            }
                            // The activity closes after either link is launched.
                            finish()
                        }
                    }
                    .show()
            }
        }
    }
}
