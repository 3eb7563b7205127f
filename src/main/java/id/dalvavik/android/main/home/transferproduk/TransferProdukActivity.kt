/*
 * Hosts the transfer screen, which switches between the keluar and masuk flows through a
 * navigation graph, a bottom navigation bar and the shared mode and transfer LiveData of
 * baseViewModel. onCreate wires the views, picks the starting fragment from the "mode" intent
 * extra and starts observeViewModel. After that, destination changes, bottom-nav taps and mode
 * changes each push the other two into agreement, with guards that skip writes when the value
 * already matches. On tablets the screen also shows a cart side panel with totals, search and a
 * barcode scanner that reads from a text field, a bound Bluetooth service or a view model flag.
 * Save either posts the keluar transfer or confirms receiving the selected masuk transfer, which
 * opens a success screen whose result clears the selection.
 */
package id.dalvavik.android.main.home.transferproduk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.show
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk.DetailProdukListAdapter
import id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk.RekapTransferMasukVM
import kotlinx.android.synthetic.main.activity_tf_produk.*
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Listens to NavController destination changes so that whichever fragment is on screen decides the
 * transfer type, the mode, the selected tab and the title.
 */
class TransferProdukActivity : BaseTransferProdukActivity(),
        NavController.OnDestinationChangedListener {
    override var layout: Int = R.layout.activity_tf_produk

    /**
     * Assigned in onCreate before any listener or observer reads it; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var navController: NavController

    private var progressDialog: Dialog? = null

    private val viewModel: TransferProdukActivityVM by viewModels()
    private val tfMasukVM: RekapTransferMasukVM by viewModels()
    /**
     * Backing list for cartTfMasukAdapter; the report observer clears and refills this same
     * instance and then notifies, so the adapter never needs a new list.
     */
    private val listCartTfMasuk = mutableListOf<GetTransferMasukResponse.DetailProduk>()
    /**
     * Shows cartTransferList; on tablets it is refreshed through onCartTransferListChanged.
     */
    private val cartTransferListAdapter: CartTransferListAdapter =
        CartTransferListAdapter(cartTransferList, this)
    private val cartTfMasukAdapter: DetailProdukListAdapter =
        DetailProdukListAdapter(listCartTfMasuk)
    /**
     * Lazy, so the drawable is loaded on first use, after the activity has its context; the value
     * is nullable if the resource cannot be loaded.
     */
    private val icQrOff: Drawable? by lazy {
        AppCompatResources.getDrawable(this,R.drawable.ic_qr_code_off)
    }
    private val icQrOn: Drawable? by lazy {
        AppCompatResources.getDrawable(this,R.drawable.ic_qr_code_aktif)
    }
    /**
     * Main-thread handler used only to debounce text typed into etScanner.
     */
    val handler:Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Stays -1 until onCreate reads the intent; 0 opens the keluar fragment and 1 opens the masuk
     * fragment.
     */
    private var mode: Int = -1

    /**
     * Runs 300 ms after the last edit to etScanner, so a scanner that types a code one character
     * at a time yields one barcode. For example, "1", "12" and "123" arriving within 300 ms of
     * each other reschedule it twice, and only "123" is published. Clearing the field afterwards
     * fires the watcher again, but that run sees empty text and does nothing.
     */
    private val scannerRunnable by lazy {
        Runnable {
            val barcode = etScanner?.text?.toString()?.trim() ?: ""
            if (barcode.isNotEmpty()) {
                viewModel.onNewBarcodeCapturedLiveData.value = barcode
                etScanner?.setText("")
                etScanner?.requestFocus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.navigation_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // When reset_tf is set, the flag is cleared with a synchronous commit and the activity
        // recreates itself after 100 ms. It returns before any listener or observer is registered,
        // and the new instance reads false and runs the full setup.
        if (preferences.getBoolean("reset_tf",false)){
            preferences.edit().putBoolean("reset_tf",false).commit()
            textTitle?.postDelayed({
                recreate()
            },100)
            return
        }

        // NavController calls a newly added listener at once for the current destination, so type,
        // mode and tab are synced here before the intent mode is applied below.
        navController.addOnDestinationChangedListener(this)
        textTitle.setText(R.string.transfer_keluar)
        imageViewMenu.setOnClickListener(this)
        imageTambahPelanggan.setOnClickListener(this)
        imageTambahPelanggan.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_tambah_outlet_penerima))

        textViewNamaPelanggan.setOnClickListener(this)
        textViewNamaPelanggan.text = ""

        textTitle.isSelected = true
        imageViewOrang.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_outlet_penerima))

        // These views are wired only on tablets and are reached through ?. calls, so a layout
        // without them just skips the call.
        if (isTablet()){
            cardViewNominalBayar?.setOnClickListener(this)
            recyclerView?.adapter = cartTransferListAdapter
            imageViewhapusCart?.setOnClickListener(this)

            recyclerViewTfMasuk?.adapter = cartTfMasukAdapter
            imaggeViewScanBarcode?.setOnClickListener(this)

            imageViewSearch?.setOnClickListener(this)
            imageViewBack?.setOnClickListener(this)
            // Each edit, including clearing the field, publishes the whole current text as the
            // query.
            editTextSearch?.addTextChangedListener(object : TextListener() {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.queryTextLiveData.value = "$s"
                }
            })

            imaggeViewTransferMasal?.setOnClickListener(this)
            imageViewClear?.setOnClickListener(this)

            ivBackScanner?.setOnClickListener {stopBarcodeScanner()}
            etScanner?.addTextChangedListener(object :TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // Cancels the pending read before posting it again, so only the last keystroke
                    // within 300 ms triggers scannerRunnable.
                    handler.removeCallbacks(scannerRunnable)
                    handler.postDelayed(scannerRunnable,300)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })

        }
        // A null tint list keeps the menu icons in their own drawable colors instead of the
        // selection tint.
        bottomNavigationView?.itemIconTintList = null
        bottomNavigationView?.labelVisibilityMode
        bottomNavigationView?.inflateMenu(R.menu.bottom_nav_tf_produk)
        // The menu is inflated first so that the listener and later selectedItemId writes find
        // both items.
        setBottomNavigationListerner()
        observeViewModel()

        // The extra may arrive as a string or an int. A non-empty string wins and must parse as an
        // integer, otherwise toInt throws NumberFormatException. With neither, the default is 0.
        val modeStr = intent.getStringExtra("mode")
        mode = if (!modeStr.isNullOrEmpty()) {
            modeStr.toInt()
        } else {
            intent.getIntExtra("mode", 0)
        }

        // Mode 1 navigates to the masuk fragment only from the keluar fragment, so a restored
        // masuk destination is not navigated to a second time.
        if (mode == 1){
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.transferKeluarFragment) {
                navController.navigate(TransferKeluarFragmentDirections.actionTransferKeluarFragmentToTransferMasukFragment())
            }
        }

        // Mode 0 with the masuk fragment on screen leaves it through onBackPressed, which returns
        // to the keluar fragment.
        if (mode == 0){
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.transferMasukFragment) {
                onBackPressed()
            }
        }

    }

    /**
     * A new billing repository is created on each auth-ready call. It is used inside
     * lifecycleScope, so the work is cancelled if the activity is destroyed.
     */
    override fun onAuthReady() {
        super.onAuthReady()
        val billingRepository = InAppPurchaseRepository(this)
        lifecycleScope.launch {
            transferProdukOnAuthReady(billingRepository)
        }
    }

    private fun setBottomNavigationListerner() {
        // Tab taps only move between the two fragments, and onDestinationChanged then sets the
        // type, mode and title. When code sets selectedItemId, this listener fires again, but the
        // destination checks make that a no-op. Returning true lets the tapped item become
        // selected.
        bottomNavigationView?.setOnNavigationItemSelectedListener { item ->
            log(this, "navigation on selected current nav destination: ${navController.currentDestination?.label}")
            when (item.itemId) {
                R.id.menu_transfer_produk_keluar -> {
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null && currentDestination.id == R.id.transferMasukFragment) {
                        navController.popBackStack()
                    }
                }
                R.id.menu_transfer_produk_masuk -> {
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null && currentDestination.id == R.id.transferKeluarFragment) {
                        navController.navigate(TransferKeluarFragmentDirections.actionTransferKeluarFragmentToTransferMasukFragment())
                    }
                }
            }
            if (isTablet()) {
                // On tablets any tab tap also collapses the bottom sheet.
                bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            return@setOnNavigationItemSelectedListener true
        }
    }

    private fun observeViewModel() {
        // The blocking sync alert appears only while a sync is loading and only until
        // synched_atleast_once is true. A null state or any non-loading state dismisses it.
        SynchronizationWorker.syncStateLiveData.observe(this) {
            if (it == null) {
                dismissSyncWaitAlert()

            } else if (it.state == UiState.STATE_LOADING){
                if (!preferences.getBoolean("synched_atleast_once",false)) {
                    showSyncWaitAlert(it.message)
                } else {dismissSyncWaitAlert()}

            } else {
                dismissSyncWaitAlert()
            }
        }
        // Shares progressDoalog with the masuk processing observer. The dialog is created once and
        // reused, shown on loading, and dismissed on any other state, including null.
        baseViewModel.transferMasalPreparationLiveData.observe(this) {
            if (it != null && it.state == UiState.STATE_LOADING) {
                if (progressDoalog == null) {
                    progressDoalog = Util.showProgressDialog(this, false)
                }
                if (!progressDoalog!!.isShowing) {
                    progressDoalog!!.show()
                }
            } else {
                progressDoalog?.dismiss()
            }
        }

        if (isTablet()) {
            /*Jika transfer produk masuk*/
            viewModel.selectedDetailLaporanLiveData.observe(this) { laporan -> // terima transfer masuk
                log(this, "selectedDetailLaporanLiveData changed:$laporan")
                // Totals are rebuilt from zero on each emission. A null report leaves an empty
                // cart, zero totals and an empty outlet name.
                listCartTfMasuk.clear()
                var totalProduk = 0
                var totalBayar = 0.0
                var outlet = ""
                if (laporan != null) {
                    // Totals are counted only when the stored transfer is of type masuk; otherwise
                    // the list is filled but the totals stay 0. For example, items with jumlah 3
                    // and 2 give totalBayar 5.0 and totalProduk 2, shown as "5.0" and "2" because
                    // Double.toString keeps the decimal.
                    baseViewModel.transferProdukLivedata.value?.let {
                        if (it.typeTransfer == TransferProduk.TYPE_TRANSFER_MASUK) {
                            laporan.detilproduk.forEach {
                                totalBayar += it.jumlah
                            }
                            totalProduk = laporan.detilproduk.size
                        }
                    }
                    listCartTfMasuk.addAll(laporan.detilproduk)
                    if (textViewNamaPelanggan.visibility != View.VISIBLE) {
                        textViewNamaPelanggan.visibility = View.VISIBLE
                    }
                    outlet = laporan.outlet
                }
                textViewBayar?.text = totalBayar.toString()
                textViewJumlahProduk?.text = totalProduk.toString()
                cartTfMasukAdapter.notifyDataSetChanged()
                textViewNamaPelanggan.text = outlet
            }

            /*Jika proses transfer masuk*/
            tfMasukVM.prosesStateLiveData.observe(this) {
                // Loading shows the shared progress dialog. A finished failure shows its message,
                // and a finished success starts a sync and opens TransferSuksesActivity. Any other
                // non-loading state, or null, only dismisses the dialog.
                if (it != null) {
                    if (it.state == UiState.STATE_LOADING) {
                        if (progressDoalog == null) {
                            progressDoalog = Util.showProgressDialog(this, false)
                        }
                        if (!progressDoalog!!.isShowing) {
                            progressDoalog!!.show()
                        }
                    } else {
                        progressDoalog?.dismiss()
                        if (it.state == UiState.STATE_LOAD_DONE) {
                            if (!it.success) {
                                AlertDialog.Builder(this)
                                        .setMessage(it.message)
                                        .show()
                            } else {
                                val intent = Intent(this@TransferProdukActivity, TransferSuksesActivity::class.java)
                                intent.putExtra("invoice", "${it.obj}")
                                // The extras are built with string templates, so a null report is
                                // sent as the text "null" and not as a missing extra.
                                intent.putExtra("total_stok", "${viewModel.selectedDetailLaporanLiveData.value?.totalstok}")
                                intent.putExtra("jenis_produk", "${viewModel.selectedDetailLaporanLiveData.value?.detilproduk?.size}")
                                intent.putExtra("tipe_transfer", 0)
                                SynchronizationWorker.startSyncrhronization()
                                // The result comes back to onActivityResult under
                                // REQUEST_CODE_TRANSAKSI_SUKSES, which clears the selected report.
                                startActivityForResult(intent, REQUEST_CODE_TRANSAKSI_SUKSES)
                            }
                        }
                    }
                } else {
                    progressDoalog?.dismiss()
                }
            }
        }

        baseViewModel.modeLiveData.observe(this) {
            log(this,"ModeLiveData changed mode:$it")
            // A null mode counts as 0. The tab is set only when it differs, to avoid firing the
            // navigation listener for nothing.
            val mode = it ?: 0
            if (mode == 0) {
                if (bottomNavigationView?.selectedItemId != R.id.menu_transfer_produk_keluar) {
                    bottomNavigationView?.selectedItemId = R.id.menu_transfer_produk_keluar
                }
            } else {
                if (bottomNavigationView?.selectedItemId != R.id.menu_transfer_produk_masuk) {
                    bottomNavigationView?.selectedItemId = R.id.menu_transfer_produk_masuk
                }
            }

            // The stored record's type is rewritten and saved only when it disagrees with the
            // mode. For example, mode 1 with a keluar record sets it to masuk and calls
            // updateAsync once, while a record that already matches is left alone.
            baseViewModel.transferProdukLivedata.value?.let {
                if (it.typeTransfer != (if (mode == 0) TransferProduk.TYPE_TRANSFER_KELUAR else TransferProduk.TYPE_TRANSFER_MASUK)) {
                    it.typeTransfer = if (mode == 0) TransferProduk.TYPE_TRANSFER_KELUAR else TransferProduk.TYPE_TRANSFER_MASUK
                    it.updateAsync()
                }
            } ?: log(this,"transferProdukLiveData null")
            if (isTablet()){
                view2?.setBackgroundColor(ContextCompat.getColor(this,
                if (mode == 0) android.R.color.white else R.color.colorSoftGray))

                val icMasalMasukOn = AppCompatResources.getDrawable(this,R.drawable.ic_upload_produk_masal_on)
                val icMasalMasukOff = AppCompatResources.getDrawable(this,R.drawable.ic_upload_produk_masal_off)
                // Compares the raw value, so a null mode shows the off icon, which matches
                // treating null as 0 above.
                imaggeViewTransferMasal?.setImageDrawable(if (it == 1) icMasalMasukOn else icMasalMasukOff)
            }
        }

        // When the outlet changes while the masuk fragment is on screen, the masuk type is applied
        // again through setTipeTransfer. On the keluar fragment nothing happens.
        baseViewModel.outletChangedLiveData.observe(this) {
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.transferMasukFragment) {
                baseViewModel.setTipeTransfer(TransferProduk.TYPE_TRANSFER_MASUK)
            }
        }


        if (isTablet()){
            viewModel.isBarcodeScannerRunningLiveData.observe(this){
                // Only true shows the active icon; false and null both show the off icon.
                imaggeViewScanBarcode?.setImageDrawable(if (it == true)icQrOn else icQrOff)
            }
        }
    }


    /**
     * Built once and then reused. It cannot be cancelled by the user, so only dismissSyncWaitAlert
     * closes it.
     */
    private var syncWaitAlert: AlertDialog? = null
    private fun showSyncWaitAlert(m: String?) {
        // With no window the activity cannot host a dialog, so the call is skipped.
        if (this.window == null) return
        if (syncWaitAlert == null) {
            syncWaitAlert = AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(m)
                    .setTitle(R.string.singkronisasi_data)
                    .show()
        }
        if (!syncWaitAlert!!.isShowing) {
            syncWaitAlert!!.show()
        }
        // The message is set on every call, so repeated loading states show the newest text.
        syncWaitAlert?.setMessage(m)
    }

    private fun dismissSyncWaitAlert() {
        syncWaitAlert?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onClick(v: View) {
        // Handles this activity's ids first, then always passes the view on to super.onClick as
        // well.
        when (v.id) {
            R.id.imaggeViewTransferMasal  -> {
                viewModel.onStartTranferProdukMasalLiveData.value = true
            }
            R.id.tvTransferProduk -> {
                transferKeluar()
            }
            R.id.imagebtnSimpan -> {
                // Save branches on the stored type: keluar posts at once, and any other type asks
                // for confirmation to receive the selected masuk transfer. Nothing happens while
                // the record is null.
                val transferProduk = baseViewModel.transferProdukLivedata.value
                if (transferProduk != null){
                    if (transferProduk.typeTransfer == TransferProduk.TYPE_TRANSFER_KELUAR) {
                        baseViewModel.doPostTransferProdukKeluar()
                    } else {
                        konfirmasiTerimaTransfer(transferProduk)
                    }
                }
            }
            R.id.imageViewhapusCart -> {
                konfirmasiHapusSemuaProduk()
            }
            R.id.imaggeViewScanBarcode -> {
                // The same button toggles the scanner, based on the running flag.
                if (viewModel.isBarcodeScannerRunningLiveData.value == true){
                    stopBarcodeScanner()
                }else runBarcodeScanner()
            }
            R.id.imageViewMenu -> {
                drawer.openDrawer(GravityCompat.START)
            }
            R.id.imageViewSearch -> {
                searchLayout?.visibility = View.VISIBLE
                editTextSearch?.requestFocus()
                Util.showKeyBoard(editTextSearch)
                // The hint follows the type. For masuk, the incoming list reloads only if
                // TransferMasukFragment is found and resumed.
                baseViewModel.transferProdukLivedata.value?.let {
                    editTextSearch?.setHint(
                            if (it.typeTransfer == TransferProduk.TYPE_TRANSFER_KELUAR)
                                R.string.ketik_nama_produk
                            else
                                R.string.cari_nama_outlet_atau_notf
                    )
                    if (it.typeTransfer == TransferProduk.TYPE_TRANSFER_MASUK) {
                        // Reload the incoming transfer list if its fragment is on screen
                        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                                ?.childFragmentManager
                                ?.findFragmentById(R.id.transferMasukFragment)
                        if (fragment is TransferMasukFragment && fragment.isResumed) {
                            fragment.viewModel.loadData()
                        }
                    }
                }
                viewModel.modeLiveData.value = 0
            }
            R.id.imageViewBack -> {
                // Clearing the text also publishes an empty query through the search watcher.
                Util.hideKeyboard(this)
                searchLayout?.visibility = View.GONE
                editTextSearch?.setText("")
            }
            R.id.imageViewClear -> {
                editTextSearch?.setText("")
            }
        }
        super.onClick(v)
    }

    /**
     * A non-empty customDate that is before or after today must first pass doPreBackDate. A
     * failure shows an alert and cancels the post, and a success toasts its message before
     * posting. An empty date or today's date posts directly. The == true checks treat a null
     * result from the date helpers as false.
     */
    private fun transferKeluar() {
        lifecycleScope.launch {
            if (baseViewModel.customDate.length > 0){
                val backDate = Util.isBeforeToday(baseViewModel.customDate) == true ||
                        Util.isAfterToday(baseViewModel.customDate) == true
                if (backDate){
                    if (progressDialog == null) {
                        progressDialog = Util.showProgressDialog(this@TransferProdukActivity, false)
                    } else {
                        if (progressDialog?.isShowing != true){
                            progressDialog?.show()
                        }
                    }
                    // Suspends inside lifecycleScope, so the progress dialog stays up until the
                    // check returns.
                    val res = baseViewModel.doPreBackDate()
                    progressDialog?.dismiss()
                    if (!res.success){
                        alert(this@TransferProdukActivity) {
                            setMessage(res.message)
                        }
                        return@launch
                    } else toast(this@TransferProdukActivity,res.message)
                }
            }
            baseViewModel.doPostTransferProdukKeluar()
        }
    }

    private fun konfirmasiTerimaTransfer(transfer: TransferProdukUi) {
        // The selected report is copied into tfMasukVM only when the user accepts. The outcome
        // arrives through prosesStateLiveData, observed in observeViewModel.
        alert(this) {
            setTitle(getString(R.string.konfirmasi))
            setMessage("Terima transfer produk")
            setNegativeButton("Batal", null)
            setPositiveButton("Terima") { _, _ ->
                tfMasukVM.tfMasuk = viewModel.selectedDetailLaporanLiveData.value
                tfMasukVM.terimaTransfer()
            }
        }
    }

    override fun onTransferProdukChanged() {
        // Adjusts the title and panels to the stored type. A keluar record while the masuk
        // fragment is on screen is switched back to masuk and the method returns, so the screen
        // never shows keluar panels over the masuk fragment.
        baseViewModel.transferProdukLivedata.value?.let {


            if (it.typeTransfer == TransferProduk.TYPE_TRANSFER_KELUAR) { // Transfer produk keluar
                textTitle.text = getString(R.string.transfer_keluar)
                if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.transferMasukFragment) {
                    // Transfer produk masuk
                    baseViewModel.setTipeTransfer(TransferProduk.TYPE_TRANSFER_MASUK)
                    return
                } else{
                    if (isTablet()) {
                        imaggeViewTransferMasal?.visibility = View.VISIBLE
                        texViewTransfer?.setText(R.string.transfer)
                        recyclerViewTfMasuk?.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                        imageViewhapusCart?.visibility = View.VISIBLE

                        // Keluar totals come from the cart: jumlah values 3 and 2 show "5.0" and a
                        // product count of 2.
                        var totalBayar = 0.0
                        it.carts.forEach {
                            totalBayar += it.jumlah
                        }
                        textViewBayar?.text = totalBayar.toString()
                        textViewJumlahProduk?.text = it.carts.size.toString()
                        textTipeTransfer.setText(R.string.transfer_keluar)
                    }else{
                        // On phones the receiving-outlet layout is shown only for keluar and
                        // hidden for masuk.
                        layoutOutletPenerima?.show()
                    }
                }
            } else {
                textTitle.text = getString(R.string.transfer_masuk)
                if (isTablet()) {
                    imaggeViewTransferMasal?.visibility = View.GONE
                    texViewTransfer?.setText(R.string.terima)
                    recyclerViewTfMasuk?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                    imageViewhapusCart?.visibility = View.GONE
                    textTipeTransfer.setText(R.string.transfer_masuk)
                }else{
                    layoutOutletPenerima?.gone()
                }
            }
        }

    }

    override fun onCartTransferListChanged() {
        // Only the tablet layout shows the cart list, so phones skip the refresh.
        if (isTablet()) cartTransferListAdapter.notifyDataSetChanged()
    }


    /**
     * Plays a fly-to-cart animation from the tapped view toward the total card, and adds the
     * product in onAnimationEnd. The cart therefore changes only once the animation finishes or is
     * ended.
     */
    fun addCart(view:View, masterProdukDetail: MasterProdukDetail,tipe:String,barcodeUnik:String){
        // Global rects: from is the tapped view, to is the root used to turn the global top into a
        // root-relative y, and cart is the total card.
        var from = Rect()
        var to = Rect()
        var cart = Rect()
        cardViewNominalBayar?.getGlobalVisibleRect(cart)
        view.getGlobalVisibleRect(from)
        rootView?.getGlobalVisibleRect(to)
        // y is made relative to the root by subtracting the root's global top; x uses the global
        // left unchanged.
        animImageView?.y = from.top.toFloat()-to.top
        animImageView?.x = from.left.toFloat()
        animImageView?.layoutParams?.width = view.width
        animImageView?.layoutParams?.height = view.height
        // A snapshot of the view drawn over a fill color gives the flying copy the look of the
        // tapped item.
        val bitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#88FFFFFF"))
        view.draw(canvas)
        animImageView?.setImageBitmap(bitmap)
            // The target x is 60 dp left of the card's left edge; at density 2.0 that is 120 px
            // before cart.left. The target y uses the same root offset as the start.
            val leftP = PropertyValuesHolder.ofFloat(
                View.X,
                animImageView.x,
                        cart.left.toFloat() - 60 * resources.displayMetrics.density
            )
            val topP = PropertyValuesHolder.ofFloat(
                View.Y,
                animImageView.y,
                        cart.top.toFloat() - to.top
            )
            // The copy shrinks to 15% of its size on both axes while moving.
            val scalexP = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.15f)
        val scaleyP = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.15f)
        // Ending a running animator fires its onAnimationEnd, so after a quick second tap the
        // first product is still added before the next animation starts.
        if (animator != null && animator!!.isRunning) {
            animator!!.end()
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(
                animImageView,
                leftP, topP, scalexP, scaleyP
        )
        animator!!.interpolator = AccelerateDecelerateInterpolator()
        animator!!.setDuration(300)
        animator!!.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    animImageView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    animImageView?.visibility = View.INVISIBLE
                    baseViewModel.addToCartTransfer(masterProdukDetail,tipe,barcodeUnik)
                }
            }
        )
        animator!!.start()
    }


    /**
     * Kept between calls so a new addCart can end the previous animation first.
     */
    private var animator: ObjectAnimator? = null

    override fun onMoreItemClick(type: Int) {
        super.onMoreItemClick(type)
        // 10 returns to the keluar fragment and type on tablets and refreshes the panels on every
        // device. 11 moves to masuk and clears the selected report, on tablets only. 21 opens the
        // date picker. Other values reach only the base handler.
        when (type) {
            10 -> { // Transfer produk keluar
                if (isTablet()){
                    textTitle.setText(R.string.transfer_keluar)
                    navController.popBackStack()
                    baseViewModel.setTipeTransfer(TransferProduk.TYPE_TRANSFER_KELUAR)
                }
                onTransferProdukChanged()
            }
            11 -> {
                if (isTablet()) {
                    textTitle?.setText(R.string.transfer_masuk)
                    if (navController.currentDestination?.id == R.id.transferKeluarFragment) {
                        navController.navigate(TransferKeluarFragmentDirections.actionTransferKeluarFragmentToTransferMasukFragment())
                    }
                    baseViewModel.setTipeTransfer(TransferProduk.TYPE_TRANSFER_MASUK)
                    viewModel.selectedDetailLaporanLiveData.value = null
                }
            }
            21 -> {
                dialogInputTanggal()
            }
        }
    }

    /**
     * Starts the picker at customDate when it holds a dash-separated yyyy-MM-dd string, otherwise
     * at today. Picking the same day as the start leaves customDate untouched, even when it is
     * empty.
     */
    private fun dialogInputTanggal(){
        lifecycleScope.launch {
            var calendar = Calendar.getInstance()
            if (baseViewModel.customDate.isNotEmpty() && baseViewModel.customDate.contains("-")){
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = sdf.parse(baseViewModel.customDate)
                if (date != null){
                    calendar.timeInMillis = date.time
                }
            }
            val datePickerDialog = DatePickerDialog.newInstance(
                    { view, year, monthOfYear, dayOfMonth ->
                        val y = calendar.get(Calendar.YEAR)
                        val m = calendar.get(Calendar.MONTH)
                        val d = calendar.get(Calendar.DAY_OF_MONTH)
                        val sameDate = y == year && m == monthOfYear && d == dayOfMonth
                        if (sameDate){
                            log(this@launch, "calendar tidak berubah")
                        } else {
                            log(this@launch,"calendar berbeda")
                            // Months are 0-based and padded to two digits, so month index 2 and
                            // day 5 give the suffix "-03-05".
                            val customDate = "$year-${(monthOfYear + 1).toString().padStart(2,'0')}" +
                                    "-${(dayOfMonth).toString().padStart(2,'0')}"
                            baseViewModel.customDate = customDate
                        }

                    },
                    calendar
            )
            // Today is the latest day that can be picked. The earliest is the day after the date
            // from Util.getTanggalTutupBuku, when there is one.
            datePickerDialog.maxDate = Calendar.getInstance()
            Util.getTanggalTutupBuku()?.let { tanggalTutupBuku ->
                tanggalTutupBuku.timeInMillis = tanggalTutupBuku.timeInMillis + DateUtils.DAY_IN_MILLIS
                datePickerDialog.minDate = tanggalTutupBuku
            }
            datePickerDialog.setTitle("Input Tanggal Transaksi")
            datePickerDialog.show(supportFragmentManager, "date_picker")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TRANSAKSI_SUKSES) { // transaksi berhasil
            // Clearing the selection empties the masuk cart and totals through its observer.
            viewModel.selectedDetailLaporanLiveData.value = null
        }
    }


    override fun onBackPressed() {
        // Order: close the drawer first, then on tablets close and clear an open search bar, and
        // only then go back through the base handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (isTablet()) {
                if (searchLayout != null && searchLayout?.visibility == View.VISIBLE) {
                    searchLayout?.visibility = View.GONE
                    editTextSearch?.setText("")
                } else {
                    super.onBackPressed()
                }
            } else super.onBackPressed()
        }
    }


    override fun onDestroy() {
        // Resets the receiving outlet and note, saves, and clears the cart so the next visit
        // starts empty. This also runs for the recreate triggered in onCreate.
        baseViewModel.transferProdukLivedata.value?.let {
            it.idOutletPenerima = ""
            it.catatan = ""
            it.updateAsync()
            it.clearCartAsync()
        }
        super.onDestroy()
    }


    override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
    ) {
       // The keluar fragment means keluar type, mode 0, the keluar tab and title; any other
       // destination is treated as masuk. Each write is guarded, because the mode observer and the
       // tab listener write into these same values and unguarded writes would keep triggering each
       // other.
       if (destination.id == R.id.transferKeluarFragment) {
           if (baseViewModel.transferProdukLivedata.value?.typeTransfer != TransferProduk.TYPE_TRANSFER_KELUAR){
               baseViewModel.setTipeTransfer(TransferProduk.TYPE_TRANSFER_KELUAR)
           }
           if (baseViewModel.modeLiveData.value != 0) {
               baseViewModel.modeLiveData.value = 0
           }
           if (bottomNavigationView?.selectedItemId != R.id.menu_transfer_produk_keluar) {
               bottomNavigationView?.selectedItemId = R.id.menu_transfer_produk_keluar
           }
           textTitle.setText(getString(R.string.transfer_keluar))
       } else {
           if (baseViewModel.transferProdukLivedata.value?.typeTransfer != TransferProduk.TYPE_TRANSFER_MASUK){
               baseViewModel.setTipeTransfer(TransferProduk.TYPE_TRANSFER_MASUK)
           }
           if (baseViewModel.modeLiveData.value != 1) {
               baseViewModel.modeLiveData.value = 1
           }

           if (bottomNavigationView?.selectedItemId != R.id.menu_transfer_produk_masuk) {
               bottomNavigationView?.selectedItemId = R.id.menu_transfer_produk_masuk
           }
           textTitle.setText(getString(R.string.transfer_masuk))
       }
    }


    /**
     * True from the bindService request until unbind or disconnect. It keeps the service from
     * being bound twice or unbound when it is not bound.
     */
    private var serviceConnectionRegistered = false


    private fun runBarcodeScanner() {
        // Reader type 2 uses the etScanner text field and 3 binds the Bluetooth service; any other
        // value leaves scanning to whatever observes onStartScannerLiveData.
        when (Util.getBarcodeReaderTipe()){
            2 -> runOtgBluetoothScanner()
            3 -> runMpopScanner()
            else -> viewModel.onStartScannerLiveData.value = true
        }

    }

    /**
     * Shows the scanner field and focuses it after 300 ms, so a scanner that types like a keyboard
     * writes into etScanner.
     */
    private fun runOtgBluetoothScanner(){
        viewModel.isBarcodeScannerRunningLiveData.value = true
        scannerLayout?.show()
        scannerLayout?.postDelayed({
            etScanner?.requestFocus()
        },300)
    }

    private fun stopBarcodeScanner(){
        // Stops every kind of scanner: clears the running flag, hides the field, unbinds if bound
        // and signals onStopBarcodeLiveData. The flag is reset before unbindService, so an
        // exception there is printed and not retried on the next stop.
        try {

            viewModel.isBarcodeScannerRunningLiveData.value = false
            scannerLayout?.gone()
            if (serviceConnectionRegistered){
                serviceConnectionRegistered = false
                unbindService(serviceConnection)
            }
            viewModel.onStopBarcodeLiveData.value = true
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * On connect, the binder is cast to LocalBinder and given a handler holding only a weak
     * reference, so service messages reach this activity without keeping it alive.
     */
    private val serviceConnection = object:ServiceConnection{
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this,"onServiceDisconnected")
            serviceConnectionRegistered = false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this,"onServiceConnected  name:${name?.shortClassName}")
            serviceConnectionRegistered = true
            viewModel.isBarcodeScannerRunningLiveData.value = true
            service?.let{  it as BluetoothBarcodeReaderServce.LocalBinder
                it.getService(StarMpopReaderHandler(WeakReference(this@TransferProdukActivity)))
            }
        }
    }

    fun runMpopScanner(){
        // Needs a saved device; without one only a toast is shown. The flag is set before
        // bindService, so repeated taps before the connection arrives do not bind again.
        if (Util.getSavedStarMpopBluetoothDevice() == null){
            val text = getString(R.string.tidak_device_yang_dipilih)
            toast(this,text)
        }else {
            if (!serviceConnectionRegistered){
                serviceConnectionRegistered = true
                bindService(
                    Intent(
                        this,
                        BluetoothBarcodeReaderServce::class.java
                    ),
                    serviceConnection,
                    BIND_AUTO_CREATE
                )
            }
        }
    }

    override fun onStop() {
        // Leaving the screen always stops scanning and releases the service binding.
        stopBarcodeScanner()
        super.onStop()
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates it. Messages with what 1
     * carry a barcode in obj, which is toasted and posted, trimmed, to the same LiveData
     * scannerRunnable uses. Other codes are only logged, and messages that arrive after the
     * activity is collected are ignored.
     */
    class StarMpopReaderHandler(val wr:WeakReference<TransferProdukActivity>):Handler(){
        override fun handleMessage(msg: Message) {
            log(this,"onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            wr.get()?.let { a ->
                if (msg.what == 1){
                    Toast.makeText(a,msg.obj.toString(),Toast.LENGTH_SHORT).show()
                    a.viewModel.onNewBarcodeCapturedLiveData.postValue("${msg.obj}".trim())
                }
            }
            super.handleMessage(msg)
        }
    }


    companion object {
        /**
         * Matched in onActivityResult to clear the selection after the success screen returns.
         */
        const val REQUEST_CODE_TRANSAKSI_SUKSES = 2
    }
}
