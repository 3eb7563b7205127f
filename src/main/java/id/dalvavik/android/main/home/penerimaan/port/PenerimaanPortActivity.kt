/*
 * Hosts the penerimaan screens and keeps three things in step: the bottom navigation tab, the nav
 * destination and the uiMode held in the PenerimaanRekap that basePenerimaanVM publishes through
 * penerimaanRekapLiveData. A tab tap writes a new uiMode into that LiveData, onPenerimaanChanged
 * reacts by setting the tab, title and pelanggan views, and onDestinationChanged re-syncs the tab
 * when penerimaanFragment is shown. It also binds BluetoothBarcodeReaderServce in onStart and
 * unbinds it in onStop. Scanner state lives in mpopScannerRunningLiveData, where 1 means bound and
 * 0 means not, and service messages come back through MpopReaderHandler.
 */
package id.dalvavik.android.main.home.penerimaan.port

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.log
import id.dalvavik.android.common.removeWindowInset
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penerimaan.BasePenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penerimaan.port.penerimaan.PenerimaanFragmentDirections
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class PenerimaanPortActivity : BasePenerimaanActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    NavController.OnDestinationChangedListener {
    override var layout: Int = R.layout.activity_penerimaan_port

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Ui mode indicator dari intent
         */
        val uiMode = intent.getIntExtra("ui_mode", 1)

        log("Ui mode fraom intent:$uiMode")

        /**
         * Load penerimaan saat activity ke create
         */
        lifecycleScope.launch {
            basePenerimaanVM.loadPenerimaanFromDatabase(uiMode)
        }

        // A null tint list makes the bar draw each icon in its own colours instead of one tint
        // colour.
        findViewById<BottomNavigationView?>(R.id.bottomNavigationView)?.itemIconTintList = null
        navController =
            findNavController(R.id.nav_host_fragment)

        // NavController calls a newly added listener at once with the current destination, so
        // onDestinationChanged can run here, before the bottom bar listener exists.
        navController.addOnDestinationChangedListener(this)


        // Setting selectedItemId in code also calls this listener, which is why the writes to
        // selectedItemId elsewhere first check that the id differs.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .setOnNavigationItemSelectedListener(this)
        removeWindowInset(findViewById(R.id.bottomNavigationView))
        pasangKlikListener()

    }

    /**
     * Assigned in onCreate; only the listener callbacks read it, and they are registered after the
     * assignment.
     */
    private lateinit var navController: NavController

    /**
     * The three pelanggan views all open the same pilihPemasok picker, so the tap target does not
     * depend on which view is visible at the time.
     */
    private fun pasangKlikListener() {
        findViewById<ImageView>(R.id.imageViewMenu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START)
        }
        findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).setOnClickListener {
            pilihPemasok()
        }

        findViewById<ImageView>(R.id.imageViewOrang).setOnClickListener {
            pilihPemasok()
        }

        findViewById<TextView>(R.id.textViewNamaPelanggan).setOnClickListener {
            pilihPemasok()
        }
    }


    /**
     * Sesuaikan tab, judul dan tampilan pemasok dengan ui mode penerimaan
     */
    override fun onPenerimaanChanged(penerimaanRekap: PenerimaanRekap?) {
        super.onPenerimaanChanged(penerimaanRekap)
        // A null rekap leaves the tab, title and pelanggan views as they were.
        penerimaanRekap?.let {
            // Maps uiMode 1, 2 and 3 to actionPenerimaan, actionPesanan and actionRetur. Any other
            // value leaves both tab and title unchanged.
            when (it.uiMode) {
                1 -> {
                    // Judul
                    if (findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId != R.id.actionPenerimaan)
                        findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
                            R.id.actionPenerimaan
                    findViewById<TextView>(R.id.textTitle).text = getText(R.string.penerimaan)
                }
                2 -> {
                    if (findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId != R.id.actionPesanan)
                        findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
                            R.id.actionPesanan
                    findViewById<TextView>(R.id.textTitle).text = getText(R.string.pesanan_pembelian)
                }
                3 -> {
                    if (findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId != R.id.actionRetur)
                        findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
                            R.id.actionRetur
                    findViewById<TextView>(R.id.textTitle).text =
                        getText(R.string.menu_retur_pembelian)
                }
            }
            // In this mode every pelanggan control is hidden and the name is cleared.
            if (it.uiMode == PenerimaanRekap.UI_MODE_PENERIMAAN_RETUR) {
                // Customer pada retur tidak berlaku
                findViewById<TextView>(R.id.textViewNamaPelanggan).text = ""
                findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.imageViewOrang).visibility = View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.imageViewMore).visibility = View.INVISIBLE
            } else {
                findViewById<AppCompatImageView>(R.id.imageViewMore).visibility = View.VISIBLE
                // An id of the text "null" or "1", or a blank name, counts as no pelanggan. For
                // example, idpelanggan "1" with namapelanggan "Toko" still hides the name and
                // shows the add icon.
                if (it.namapelanggan.isBlank() || it.idpelanggan == "null" || it.idpelanggan.equals(
                        "1"
                    )
                ) {
                    findViewById<TextView>(R.id.textViewNamaPelanggan).visibility =
                        View.INVISIBLE
                    findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.imageViewOrang).visibility = View.GONE

                } else {
                    log("IdPelanggan: ${it.idpelanggan}")
                    findViewById<TextView>(R.id.textViewNamaPelanggan).text = it.namapelanggan
                    findViewById<TextView>(R.id.textViewNamaPelanggan).visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.imageViewOrang).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Trace: uiMode is 1 and the user taps actionPesanan. Any retur screen is popped, then
     * uiModeFromMenu becomes 2. The rekap is changed in place and reassigned to the LiveData, and
     * that assignment is what notifies observers such as onPenerimaanChanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        log("OnNavigation item selected")
        when (item.itemId) {
            R.id.actionPenerimaan, R.id.actionPesanan -> {
                // Penerimaan and pesanan share one destination, so leaving the retur screen only
                // needs one pop.
                if (navController.currentDestination?.id == R.id.returPembelianFragment) {
                    navController.popBackStack()
                }
                basePenerimaanVM.penerimaanRekapLiveData.value?.let {
                    val uiModeFromMenu =
                        if (item.itemId == R.id.actionPenerimaan)
                            1
                        else
                            2

                    if (it.uiMode != uiModeFromMenu) {
                        basePenerimaanVM.penerimaanRekapLiveData.value = it.apply {
                            uiMode = uiModeFromMenu
                        }
                    }
                }
            }
            R.id.actionRetur -> {
                // The generated action belongs to penerimaanFragment, and NavController throws if
                // it cannot resolve an action from the current destination, hence the check.
                if (navController.currentDestination?.id == R.id.penerimaanFragment)
                    navController.navigate(
                        PenerimaanFragmentDirections.actionPenerimaanFragmentToReturPembelianFragment()
                    )
                basePenerimaanVM.penerimaanRekapLiveData.value?.let {
                    if (it.uiMode != PenerimaanRekap.UI_MODE_PENERIMAAN_RETUR) {
                        basePenerimaanVM.penerimaanRekapLiveData.value = it.apply {
                            uiMode = PenerimaanRekap.UI_MODE_PENERIMAAN_RETUR
                        }
                    }
                }
            }

        }

        // Returning true lets the bar show the tapped item as selected.
        return true
    }

    /**
     * Synchronize ui mode dan bottom navigation view
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        log("OnDestinationChanged. id:${destination.id}")

        // Only penerimaanFragment is handled. Example: after popping back from the retur screen,
        // uiMode is still the retur value, which is not 2. This selects actionPenerimaan, and the
        // resulting callback sets uiMode to 1. A null rekap also picks actionPenerimaan.
        when (destination.id) {
            R.id.penerimaanFragment -> {

                val uiModeFromViewModel = basePenerimaanVM.penerimaanRekapLiveData.value?.uiMode
                val currentSelectedIdxFromBottomBar =
                    if (uiModeFromViewModel == 2) R.id.actionPesanan else R.id.actionPenerimaan

                if (findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId != currentSelectedIdxFromBottomBar) {
                    findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
                        currentSelectedIdxFromBottomBar
                }

            }
        }
    }

    /**
     * Bound state is mirrored into mpopScannerRunningLiveData. runMpopScanner and stopMpopScanner
     * read it to decide whether to bind or unbind.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log("onServiceDisconnected")
            // Android calls this only when the bound service is lost unexpectedly, not after
            // unbindService, so the reset to 0 is repeated in stopMpopScanner.
            basePenerimaanVM.mpopScannerRunningLiveData.value = UiState(0)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log("onServiceConnected  name:" + name?.getShortClassName())
            basePenerimaanVM.mpopScannerRunningLiveData.value = UiState(1)
            if (service != null) {
                val s = service as BluetoothBarcodeReaderServce.LocalBinder
                // The handler holds only a weak reference, so the service does not keep this
                // activity reachable.
                s.getService(MpopReaderHandler(WeakReference(this@PenerimaanPortActivity)))
            }
        }
    }


    companion object


    /**
     * Returns early when no device is saved or when state is already 1, so a second call does not
     * bind again. BIND_AUTO_CREATE starts the service if it is not running.
     */
    fun runMpopScanner() {
        if (Util.savedStarMpopBluetoothDevice == null) {
            toast(getString(R.string.tidak_device_yang_dipilih))
            return
        }


        basePenerimaanVM.mpopScannerRunningLiveData.value?.let {
            if (it.state == 1)
                return
        }

        bindService(
            Intent(this, BluetoothBarcodeReaderServce::class.java),
            serviceConnection, Context.BIND_AUTO_CREATE
        )

    }

    /**
     * Unbinds only while state is 1, because unbinding a connection that is not bound throws. The
     * notification with id 2 is cancelled in every case.
     */
    fun stopMpopScanner() {
        basePenerimaanVM.mpopScannerRunningLiveData.value?.let {
            if (it.state == 1) {
                unbindService(serviceConnection)
                basePenerimaanVM.mpopScannerRunningLiveData.value = UiState(0)
            }
        }
        NotificationManagerCompat.from(this).cancel(
            2
        )
    }

    /**
     * Messages arriving after the activity has been collected are dropped. Only what == 1 is
     * handled: its obj is shown as a toast and published with a UiState of 1, so observers receive
     * the payload.
     */
    class MpopReaderHandler(private val wr: WeakReference<PenerimaanPortActivity>) : Handler() {
        override fun handleMessage(msg: Message) {
            log("onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            wr.get()?.let {
                when (msg.what) {
                    1 -> {
                        it.toast(msg.obj.toString())
                        it.basePenerimaanVM.mpopScannerRunningLiveData.value =
                            UiState(1).apply {
                                this.obj = msg.obj
                            }
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun onStart() {
        super.onStart()
        // The scanner starts only when both Util settings allow it. The bind runs on each onStart
        // and is matched by the unbind in onStop.
        if (Util.isAutoStartBarcodeReader && Util.barcodeReaderTipe == 3) {
            runMpopScanner()
        }
    }

    override fun onStop() {
        // Stopping before super.onStop releases the binding and notification whenever the activity
        // leaves the screen.
        stopMpopScanner()
        super.onStop()
    }
}
