/*
 * Runs the portrait sales screen, where a bottom navigation bar switches the cashier mode between
 * kasir (4), pre-order (5), online order (6) and retur (7). A mode requested through EXTRA_TIPE is
 * stored in applyType and applied in onResume by selecting a menu item. The selection handler
 * moves the nav graph between penjualanFragment and the retur fragment and passes the mode to
 * baseViewModel, while the observed rekap sets the title and the customer header. The temp cart is
 * loaded when fragments resume and saved on pause, and a Bluetooth barcode reader service is bound
 * only between onStart and onStop.
 */
package id.dalvavik.android.main.home.penjualan.portrait

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.removeWindowInset
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.main.home.penjualan.BasePenjualanActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_penjualan2_port.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PenjualanPortraitActivity : BasePenjualanActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    NavController.OnDestinationChangedListener {

    private lateinit var navController: NavController
    /**
     * Time of the last accepted bottom-nav selection, used to drop selections that come less than
     * 200 ms later.
     */
    var lastNavigationChanged: Long = 0
    private var rekapUi: RekapUi? = null
    override var layout = R.layout.activity_penjualan2_port
    /**
     * Pending mode from the launching intent; -1 means nothing is pending, and onResume consumes
     * and resets it.
     */
    private var applyType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log(this, "OnCreate")
        navController = findNavController(R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener(this)
        bottomNavigationView.itemIconTintList = null
        baseViewModel.rekapLiveData.observe(this, rekapObserver())
        val tipeS = intent.getStringExtra(EXTRA_TIPE)
        // A missing or non-numeric extra falls back to 4, the kasir mode.
        applyType = tipeS?.toIntOrNull() ?: 4
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
        bottomNavigationView.removeWindowInset()
        pasangKlikListener()
    }

    override fun onNewIntent(intent: Intent?) {
        log(this, "onNewIntent")
        super.onNewIntent(intent)
        val tipeS = intent?.getStringExtra(EXTRA_TIPE) ?: ""
        // A null intent becomes "" and so 4; the new value only takes effect at the next onResume.
        applyType = tipeS.toIntOrNull() ?: 4
    }

    override fun onResume() {
        super.onResume()
        log(this, "OnResume: applymode:" + applyType)
        if (applyType != -1) {
            // Any value other than 4, 5 or 6 selects menuRetur. Setting selectedItemId runs
            // onNavigationItemSelected, which is where the mode actually changes.
            val menuId = when (applyType) {
                4 -> R.id.menuKasir
                5 -> R.id.menuPreOrder
                6 -> R.id.menuPesananOnline
                else -> R.id.menuRetur
            }
            bottomNavigationView.selectedItemId = menuId
            // Reset so that later resumes do not override the item the user picked.
            applyType = -1
        }
    }

    private fun rekapObserver() = Observer<RekapUi?> {
        rekapUi = it
        // With no rekap, idRekap becomes 0.
        baseViewModel.idRekap = rekapUi?.id ?: 0L
        var namaPlgn = ""
        val tipeKasir: Int
        if (it == null) {
            log(this, "Rekap null")
            tipeKasir = 4
        } else {
            tipeKasir = it.tipeKasir
            // A customer name is shown only when idPelanggan is non-empty and not "1"; otherwise
            // namaPlgn stays empty.
            if (it.idPelanggan.isNotEmpty() && it.idPelanggan != "1") {
                namaPlgn = it.namaPelanggan ?: ""
            }
        }
        // With a null rekap the mode is taken as 4, so the title falls back to the kasir string; 7
        // or any unknown type gives retur_penjualan.
        textTitle.text = when (tipeKasir) {
            4 -> getString(R.string.kasir)
            5 -> getString(R.string.pesanan)
            6 -> getString(R.string.pesanan_online)
            else -> getString(R.string.retur_penjualan)
        }
        textViewNamaPelanggan.text = namaPlgn
        // Retur mode hides all customer controls but keeps their layout space.
        if (tipeKasir == 7) {
            imageTambahPelanggan.visibility = View.INVISIBLE
            imageViewOrang.visibility = View.INVISIBLE
            textViewNamaPelanggan.visibility = View.INVISIBLE
        } else {
            log(this, "tipe kasir bukan retur. Nama pelanggan: $namaPlgn")
            ViewUtil.setViewVisible(textViewNamaPelanggan, true)
            // An empty name shows the add-customer icon, and a known name shows the person icon
            // instead.
            if (namaPlgn.isEmpty()) {
                imageTambahPelanggan.show()
                imageViewOrang.gone()
            } else {
                imageTambahPelanggan.gone()
                imageViewOrang.show()
            }
        }
        log(
            this,
            "Rekap changed. id:${it?.id} tipeKasir:${it?.tipeKasir} idOutlet:${rekapUi?.idOutlet} cartListSize:${rekapUi?.carts?.size}"
        )
    }


    private fun pasangKlikListener() {
        imageViewMenu.setOnClickListener {
            // The cart is saved before the drawer opens, since the drawer can lead away from this
            // screen.
            baseViewModel.saveTempCartAsync()
            drawer.openDrawer(GravityCompat.START)
        }

        imageTambahPelanggan.setOnClickListener { pilihPelanggan() }
        imageViewOrang.setOnClickListener { pilihPelanggan() }
        textViewNamaPelanggan.setOnClickListener { pilihPelanggan() }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val now = System.currentTimeMillis()
        // Selections within 200 ms of the last accepted one return false, so the item is not
        // marked selected and the mode is left unchanged.
        if (now - lastNavigationChanged > 200) {
            lastNavigationChanged = System.currentTimeMillis()
            log(this, "OnNavigation item selected: ${menuItem.title}")
            val tipeKasir: Int
            when (menuItem.itemId) {
                R.id.menuKasir, R.id.menuPesananOnline, R.id.menuPreOrder -> {
                    // For the non-retur modes, a single back-stack pop returns from another
                    // destination, such as retur, to penjualanFragment.
                    if (navController.currentDestination == null || navController.currentDestination!!.id != R.id.penjualanFragment) {
                        navController.popBackStack()
                    }
                    tipeKasir = when (menuItem.itemId) {
                        R.id.menuPesananOnline -> 6
                        R.id.menuPreOrder -> 5
                        else -> 4
                    }
                }
                R.id.menuRetur -> {
                    tipeKasir = 7
                    // Retur navigation starts only from penjualanFragment; from elsewhere only the
                    // mode changes.
                    if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.penjualanFragment) {
                        navController.navigate(PenjualanFragmentDirections.actionPenjualanFragmentToReturFragment())
                    }
                }
                else -> {
                    tipeKasir = 4
                }
            }
            // Every accepted selection sends its mode to the view model, including 4 for unknown
            // items.
            baseViewModel.setTipeKasir(tipeKasir)
            return true
        }
        return false
    }


    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination,
        arguments: Bundle?
    ) {
        // When penjualanFragment is reached while the rekap is still a retur, menuKasir is
        // selected again, so the mode goes back to 4 through onNavigationItemSelected.
        if (destination.id == R.id.penjualanFragment) {
            //jika rekap retur maka kembalikan ke menuKasir
            if (rekapUi?.tipeKasir == 7) {
                bottomNavigationView.selectedItemId = R.id.menuKasir
            }
            imageViewMore.show()
        } else {
            // INVISIBLE rather than gone, so the header layout does not shift.
            imageViewMore.visibility = View.INVISIBLE
        }
    }

    override fun onBackPressed() {
        when {
            // Back first closes an open drawer and only otherwise leaves the screen.
            drawer.isDrawerOpen(GravityCompat.START) -> drawer.closeDrawer(GravityCompat.START)
            else -> super.onBackPressed()
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Reloads the temp cart that onPause saves, each time fragments resume.
        baseViewModel.loadTempCartList()
    }

    override fun onPause() {
        super.onPause()
        baseViewModel.saveTempCartAsync()
    }

    fun runMpopScanner() {
        // Without a saved device nothing is bound and only a toast is shown.
        if (Util.savedStarMpopBluetoothDevice == null) {
            toast(this, getString(R.string.tidak_device_yang_dipilih))
        } else {
            // State 1 marks the reader as bound, which prevents a second bind.
            if (baseViewModel.mpopScannerRunningLiveData.value?.state != 1) {
                bindService(
                    Intent(this, BluetoothBarcodeReaderServce::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        }
    }

    fun stopMpopScanner() {
        // Unbinds only when state is 1 and resets it to 0; notification 2 is cancelled in every
        // case.
        if (baseViewModel.mpopScannerRunningLiveData.value?.state == 1) {
            unbindService(serviceConnection)
            baseViewModel.mpopScannerRunningLiveData.value = UiState(0)
        }
        NotificationManagerCompat.from(this).cancel(2)
    }

    override fun onStart() {
        super.onStart()
        // The reader starts automatically only when auto-start is on and the reader type is 3.
        if (Util.isAutoStartBarcodeReader() && Util.barcodeReaderTipe == 3) {
            runMpopScanner()
        }
        preferences.registerOnSharedPreferenceChangeListener(prefListener)
    }

    override fun onStop() {
        // Stops the reader and detaches the listener before the activity stops.
        stopMpopScanner()
        preferences.unregisterOnSharedPreferenceChangeListener(prefListener)
        super.onStop()
    }

    /**
     * Reflects the binding in mpopScannerRunningLiveData: 1 when connected, 0 when disconnected.
     */
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
            baseViewModel.mpopScannerRunningLiveData.value = UiState(0)

        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:${name?.shortClassName}")
            // State 1 is published even when the binder is null.
            baseViewModel.mpopScannerRunningLiveData.value = UiState(1)
            if (service != null) {
                (service as BluetoothBarcodeReaderServce.LocalBinder)
                    .getService(MpopReaderHandler(WeakReference(this@PenjualanPortraitActivity)))
            }
        }
    }

    /**
     * Runs on the main looper and holds the activity only weakly, so a live service does not keep
     * it in memory. For a message with what 1, it toasts msg.obj and republishes state 1 with obj
     * attached.
     */
    class MpopReaderHandler(private val wr: WeakReference<PenjualanPortraitActivity>) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            val activity = wr.get()
            if (activity != null) {
                if (msg.what == 1) {
                    toast(activity, "${msg.obj}")
                    activity.baseViewModel.mpopScannerRunningLiveData.value =
                        UiState(1).also { it.obj = msg.obj }
                }
            }

            super.handleMessage(msg)
        }
    }

    /**
     * Lazy, so onStart and onStop register and unregister the same listener instance, which
     * unregistering requires.
     */
    private val prefListener by lazy {
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "outlet" && !isTablet()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // After a 300 ms wait, the currently selected item is replayed through
                    // onNavigationItemSelected, which reruns navigation and setTipeKasir so that
                    // the fragment reloads the outlet.
                    delay(300)
                    //resume the fragment to reload outlet
                    val menuItem =
                        bottomNavigationView?.menu?.findItem(bottomNavigationView.selectedItemId)
                    //resume current menu
                    if (menuItem != null)
                        onNavigationItemSelected(menuItem)
                }
            }
        }
    }

    companion object {
        /**
         * The extra is read as a string and parsed into a mode number.
         */
        const val EXTRA_TIPE = "extra_tipe"
    }
}
