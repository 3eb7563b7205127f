/*
 * Runs the delivery order report screen, where a list fragment and a detail fragment take turns in
 * the content area. The activity swaps the header, the add button and the bottom-sheet menu
 * between the two modes, and the back key returns from detail to list. A search box feeds a 300 ms
 * debounced query into DeliveryOrderVm. Every barcode reader (camera activity, external input
 * device or bound Bluetooth reader service) delivers its code by writing it into that same box.
 * Printing fetches the print-out through the view model, then picks active printers from the local
 * database, while export and cancel run from the bottom-sheet menu.
 */
package id.dalvavik.android.main.home.deliveryorder

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.ChipGroup

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.cancelable
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.message
import id.dalvavik.android.common.okButton
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.title
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.common.view.BottomMenuNavigation.BottomItem
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.deliveryorder.inputdo.InputDeliveryOrderActivity
import id.dalvavik.android.main.home.deliveryorder.printpreview.PrintPreviewDoActivity
import id.dalvavik.android.main.home.deliveryorder.reports.ReportDoFilterDialog
import id.dalvavik.android.main.home.deliveryorder.selectcustomerorder.SelectCustomerOrderActivity
import id.dalvavik.android.main.home.deliveryorder.selectcustomerorder.SoItem
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.scanproduk.ScanProdukActivity

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Views are looked up with findViewById on each use, so the layout must hold every id used below;
 * calls written with ?. tolerate a missing view, the others do not.
 */
class DeliveryOrderActivity : BaseLogedinActivity() {

    /**
     * Assigned in onCreate before any listener can use it; the menu actions and the overlay tap
     * collapse the sheet through it, and the more icon expands it.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>
    private val viewModel: DeliveryOrderVm by viewModels()
    /**
     * Read once, lazily, from the launching intent; when true, onCreate opens the new delivery
     * order dialog straight away.
     */
    private val createNewDoExtra: Boolean by lazy {
        intent.getBooleanExtra("createNewDo", false)
    }
    /**
     * True while the detail fragment is showing; onBackPressed uses it to go back to the list
     * instead of closing the activity.
     */
    private var isDetailShown = false
    /**
     * Icon pairs swapped by the bottom sheet callback and by the scanner state observer, loaded
     * from resources on first use only.
     */
    private val moreDrawableOn: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_on)
    }
    private val moreDrawableOff: Drawable? by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_off
        )
    }
    private val icQrOff: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_off)
    }
    private val icQrOn: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_aktif)
    }

    /**
     * Created on the first Loading state and then reused, so repeated print requests show and
     * dismiss the same dialog instead of stacking new ones.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Bound to the main looper, so the debounced search and the delayed scanner restart run on the
     * UI thread; removeCallbacks on this handler is what cancels a pending search.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Tracks the Bluetooth reader service bound in startMpopScanner; its callbacks keep
     * scannerBarcodeIsOnLiveData in step with the binding, which in turn flips the scan icon
     * through the observer in onCreate.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
            viewModel.scannerBarcodeIsOnLiveData.value = false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:${name?.shortClassName}")
            viewModel.scannerBarcodeIsOnLiveData.value = true
            serviceConnectionRegistered = true
            service?.let {
                // The service must return its LocalBinder for this cast to hold; getService
                // receives a handler holding only a weak reference to this activity, through which
                // scanned codes come back as messages.
                val binder = service as BluetoothBarcodeReaderServce.LocalBinder
                binder.getService(StarMpopReaderHandler(WeakReference(this@DeliveryOrderActivity)))
            }

        }
    }

    /**
     * Runs one search from the current box text. It is posted 300 ms after every edit and any
     * earlier post is removed first, so typing "abc" quickly triggers a single search 300 ms after
     * the "c".
     */
    private val searchRunnable: Runnable by lazy {
        Runnable {

            val text = findViewById<EditText>(R.id.editText)
                .text.toString().trim()

            // The literal word "sample", in any letter case, switches to type filter "0" and
            // searches it as the contract number with an empty query. Any other text, including
            // empty, uses type filter "1" with the text as the query and the contract field
            // cleared.
            if (text.equals("sample", true)) {
                viewModel.typeFilter = "0"
                viewModel.carinokontrakpenjualan = text
                viewModel.query = ""
            } else {
                viewModel.typeFilter = "1"
                viewModel.carinokontrakpenjualan = ""
                viewModel.query = text
            }

            viewModel.loadLaporan(true)
        }
    }
    /**
     * Set when bindService is called and cleared after unbinding; it guards unbindService, which
     * throws for a connection that is not bound.
     */
    private var serviceConnectionRegistered: Boolean = false
    /**
     * Captured in onStop before stopScanner clears the live data, so onStart can tell whether the
     * scanner was running when the screen was left.
     */
    private var scannerWasOnAtStop: Boolean = false
    private var outletChanged = false
    private var pref: SharedPreferences? = null
    /**
     * Last outlet id seen by prefListener; it starts at -1, the same default read when no outlet
     * is stored, so a missing outlet never counts as a change.
     */
    private var lastKeyPrefs = -1
    /**
     * Resets the view model filter only when the stored "outlet" differs from the last one seen.
     * Example: stored outlet 5 with lastKeyPrefs -1 gives outletChanged true, lastKeyPrefs becomes
     * 5 and the filter resets; a later call while it is still 5 does nothing.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "outlet") {
            val outlet = pref?.getInt("outlet", -1) ?: -1
            outletChanged = lastKeyPrefs != outlet
            if (outletChanged) {
                lastKeyPrefs = outlet
                viewModel.resetFilter()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_order)
        // An export dialog the system restored has no callback, so a new one takes its place.
        (supportFragmentManager.findFragmentByTag("eksporDialog") as? DialogEksporDo)?.let { it.dismiss(); showDialogEkspor() }

        // Runs inside the block given to checkHasAddOn with "1" and only when auth is set. Without
        // the DELIVERYORDER authority the blocker view is shown and the action menu, more and add
        // buttons are hidden; with it they are shown again.
        lifecycleScope.launchWhenCreated {
            checkHasAddOn("1") {
                auth?.let {
                    if (!it.hasAuthority("DELIVERYORDER")) {
                        findViewById<UnAuthorizedView>(R.id.blockerView).show()
                        findViewById<LinearLayout>(R.id.layout_action_menu)?.visibility = View.INVISIBLE
                        findViewById<AppCompatImageView>(R.id.imageViewMore).visibility = View.INVISIBLE
                        findViewById<AppCompatImageView>(R.id.ivTambah)?.visibility = View.INVISIBLE
                    } else {
                        findViewById<UnAuthorizedView>(R.id.blockerView).gone()
                        findViewById<LinearLayout>(R.id.layout_action_menu)?.visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.imageViewMore).visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.ivTambah)?.visibility = View.VISIBLE
                    }
                }
            }
        }

        pref = PreferenceManager.getDefaultSharedPreferences(this)
        showListReportFragment()

        // The extra stays on the intent, so the dialog opens on every creation of this activity
        // from that intent.
        if (createNewDoExtra) {
            createNewDeliveryOrder()
        }
        findViewById<AppCompatImageView>(R.id.ivTambah)
            .setOnClickListener {
                createNewDeliveryOrder()
            }

        findViewById<AppCompatImageView>(R.id.imageScanBarcode)
            .setOnClickListener {
                log(this, "imageScanClick")
                // The single scan button toggles: it stops a running scanner, otherwise it starts
                // the reader type chosen in settings.
                if (viewModel.scannerBarcodeIsOnLiveData.value == true) {
                    stopScanner()
                } else {
                    runScanner()
                }
            }
        val layoutBottomSheet = findViewById<View>(R.id.bottom_sheet_search_hasil)
        // On tablets the sheet gets 48 dp side margins converted with the screen density; at
        // density 2.0 that is 96 px on each side.
        if (isTablet()) {
            val p = layoutBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            p.marginStart = (48 * resources.displayMetrics.density).toInt()
            p.marginEnd = (48 * resources.displayMetrics.density).toInt()
        }
        bSheet = BottomSheetBehavior.from(layoutBottomSheet)

        // layout_more is an overlay behind the sheet: tapping it collapses the sheet, the slide
        // callback fades it in, and it is hidden again once the sheet settles collapsed.
        val layoutMore = findViewById<View>(R.id.layout_more)
        layoutMore.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val icMore = findViewById<ImageView>(R.id.imageViewMore)
        icMore.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {

                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        icMore.setImageDrawable(moreDrawableOn)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        icMore.setImageDrawable(moreDrawableOff)
                        layoutMore.gone()
                    }

                }
            }

            // slideOffset runs from 0 when collapsed to 1 when expanded, so a half-open sheet
            // gives the overlay an alpha of 0.5.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                layoutMore.visibility = View.VISIBLE
                layoutMore.alpha = slideOffset
            }

        })
        findViewById<ImageView>(R.id.imageViewMenu)
            .setOnClickListener {
                findViewById<DrawerLayout>(R.id.drawer)
                    .openDrawer(Gravity.START)
            }
        val editText = findViewById<EditText>(R.id.editText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit re-arms the debounced search and shows the clear icon only while the box
            // holds text. Text set in code, such as scanned codes or resetFilter, also lands here
            // and so starts a search.
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 300)
                val isEmpty = s == null || s.isEmpty()
                findViewById<View>(R.id.imageClose)?.let {
                    it.visibility = if (!isEmpty) View.VISIBLE else View.INVISIBLE
                }

            }
        })
        findViewById<View>(R.id.imageClose)?.setOnClickListener {
            editText.setText("")
            Util.hideKeyboard(this)
        }

        // Any touch the frame intercepts stops a running scanner.
        findViewById<InterceptorFrameLayout>(R.id.frameInterceptor)
            .setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
                override fun onItercepted() {
                    if (viewModel.scannerBarcodeIsOnLiveData.value == true) {
                        stopScanner()
                    }
                }
            })
        // Tablet-only setup: chip navigation, a search card that starts hidden and is toggled by
        // the search icon, and the keyboard search action. That action posts the same debounced
        // search and hides the keyboard; any other editor action returns false so default handling
        // runs.
        if (isTablet()) {
            setupBottomNav()
            findViewById<CardView>(R.id.contentSearch).setVisible(false)
            findViewById<View>(R.id.imageViewSearch)?.setOnClickListener {
                if (findViewById<CardView>(R.id.contentSearch)?.let { it.visibility == View.VISIBLE }.orFalse()) {
                    Util.hideKeyboard(this)
                    findViewById<CardView>(R.id.contentSearch).setVisible(false)
                } else {
                    findViewById<CardView>(R.id.contentSearch).setVisible(true)
                }
            }
            findViewById<EditText>(R.id.editText)?.setOnEditorActionListener { _, action, _ ->
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    handler.removeCallbacks(searchRunnable)
                    handler.postDelayed(searchRunnable, 300)
                    Util.hideKeyboard(this)
                    true
                } else false
            }
        }
        // Clearing the box here also fires the text watcher, so besides resetting the view model
        // filter it queues the first debounced search with empty text.
        resetFilter()

        viewModel.scannerBarcodeIsOnLiveData.observe(this, Observer { isOn ->
            findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.let {
                val ic = if (isOn == true) icQrOn else icQrOff
                it.setImageDrawable(ic)
            }
        })
        // Drives printing. Loading shows the shared progress dialog; Failed offers a retry that
        // re-requests the print-out for the selected delivery order, or an empty number when none
        // is selected; Success stores the detail and opens the print flow.
        viewModel.printOutDoLiveData.observe(this, Observer { viewState ->
            when (viewState) {
                is ViewState.Loading -> {
                    if (progressDialog == null) progressDialog = Util.showProgressDialog(this, false)
                    progressDialog?.show()
                }
                is ViewState.Failed -> {
                    progressDialog?.dismiss()
                    alertDialog {
                        message(viewState.message ?: "Terjadi kesalahan")
                        setNegativeButton("tutup") { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                        }
                        setPositiveButton("Coba Lagi") { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                            viewModel.getPrintOutDo(viewModel.onLaporanClickLiveData.value?.laporanDo?.nodeliveryorder
                                ?: "")

                        }
                        show()
                    }
                }
                is ViewState.Success -> {
                    progressDialog?.dismiss()
                    // singleOrNull yields null both for an empty list and for more than one entry,
                    // and showPrintPage then reports failure instead of printing.
                    viewModel.detailPrintOutDo = viewState.data.detailPrintOut.singleOrNull()

                    showPrintPage()

                }
                else -> {}
            }
        })

    }

    /**
     * Needs detailPrintOutDo from the Success branch. Active cashier printers are read off the
     * main thread. With none, the printer screen opens in pick mode under 3330; if a listed
     * printer uses Bluetooth while it is off, enabling is requested under 3331. Both results
     * re-enter here from onActivityResult.
     */
    private fun showPrintPage() {
        if (viewModel.detailPrintOutDo == null) {
            toast("Gagal Print Delivery Order")
        } else {
            lifecycleScope.launch {
                val printerList = withContext(Dispatchers.Default) {
                    AppDatabase.getInstance()
                        .printerDao()
                        .getPrinterKasirListAktif()
                }
                if (printerList.isEmpty()) {
                    val intent = Intent(this@DeliveryOrderActivity, PrinterActivity::class.java)
                    intent.putExtra("pilih", true)
                    startActivityForResult(intent, 3330)
                } else {
                    for (ui in printerList) {
                        // connection type 1 is a bluetooth printer
                        if (ui.typeConnection == 1 && !BluetoothAdapter.getDefaultAdapter().isEnabled) {
                            startActivityForResult(
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                3331
                            )
                            return@launch
                        }
                    }
                    // One preview activity starts per active printer, each with that printer's
                    // string form and the same print-out, so two active printers open two
                    // previews.
                    for (ui in printerList) {

                        Intent(this@DeliveryOrderActivity, PrintPreviewDoActivity::class.java).apply {
                            putExtra("extra_printer_entity_ui", ui.toString())
                            putExtra("printOutExtra", viewModel.detailPrintOutDo)
                        }
                            .run {
                                startActivity(this)
                            }

                    }
                }
            }
        }
    }

    /**
     * Checks the first chip on entry; whichever chip is then selected, the listener reloads the
     * list mode.
     */
    private fun setupBottomNav() {
        findViewById<ChipGroup>(R.id.chipGroup)?.check(R.id.choice1)
        findViewById<ChipGroup>(R.id.chipGroup)?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.choice1 -> {
                    showListReportFragment()
                }
                else -> {
                    showListReportFragment()
                }
            }

        }

    }

    /**
     * Dispatches by request code. 873 puts the camera scan into the search box; 8 resumes the
     * Bluetooth reader once Bluetooth is on; 3330 and 3331 retry printing. 787 forwards the chosen
     * sales order to the input screen under 788, and 788 resets the filter whatever its result;
     * anything else goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 873) {
            // A missing extra becomes an empty string, which clears the box and so searches with
            // no text.
            val barcodes = data?.getStringExtra("extra_code") ?: ""
            findViewById<EditText>(R.id.editText).setText(barcodes)
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) startMpopScanner()
        else if ((requestCode == 3331 || requestCode == 3330) && resultCode == Activity.RESULT_OK) {
            showPrintPage()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 787) {
            val item: SoItem? = data?.getParcelableExtra("itemSo")
            Intent(this, InputDeliveryOrderActivity::class.java).apply {
                putExtra("itemSo", item)
                putExtra("isSample", false)
            }.run {
                startActivityForResult(this, 788)
            }
        } else if (requestCode == 788) {
            resetFilter()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun resetFilter() {
        findViewById<EditText>(R.id.editText).setText("")
        viewModel.resetFilter()
    }

    /**
     * Replaces the bottom-sheet menu with the given items, in 5 columns on tablets and 4 on
     * phones. Each item's tag picks the action and every action collapses the sheet afterwards;
     * list mode and detail mode each pass their own pair of items.
     */
    private fun buildMenuMore(menuItems: List<BottomItem>) {
        findViewById<BottomMenuNavigation>(R.id.bottom_nav)
            .run {
                setCountSpace(if (isTablet()) 5 else 4)
                setListMenu(menuItems)
                setSelectedMode(false)
                setListener { _, item ->
                    when (item.tag) {
                        "filter" -> {
                            showFilterDialog()
                            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                        "print" -> {

                            // Uses the delivery order last clicked in the report, or an empty
                            // number when none is selected; the result comes back through
                            // printOutDoLiveData.
                            viewModel.getPrintOutDo(
                                viewModel.onLaporanClickLiveData.value?.laporanDo?.nodeliveryorder
                                    ?: ""
                            )
                            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                        "ekspor" -> {
                            showDialogEkspor()
                            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                        "batal" -> {
                            cancelDeliveryOrder()
                            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        }

                    }
                }
                buildMenu()
            }
    }

    /**
     * The tag "eksporDialog" lets onCreate find a restored copy and replace it. The callback
     * receives the chosen start and end dates, builds the export address from the login data and
     * opens it; with no auth nothing opens.
     */
    private fun showDialogEkspor() {
        DialogEksporDo.getInstance { from, to ->
            auth?.let {
                eksporDo("https://member.store-portal.example/ekspor_deliveryorder.php?data=${getJsonEkspor(it, from, to)}")
            }
        }.show(supportFragmentManager, "eksporDialog")
    }

    /**
     * Packs the selected outlet id, session token, client id, user id and the two dates into one
     * JSON object string, used as the data parameter of the export address.
     */
    private fun getJsonEkspor(auth: LoginResponse, fromDate: String, toDate: String): String {
        val data = mapOf(
            "idoutlet" to Util.selectedOutletId,
            "token" to auth.token,
            "idklien" to auth.idklien,
            "idpengguna" to auth.idpengguna,
            "tanggalawal" to fromDate,
            "tanggalakhir" to toDate
        )
        return JSONObject(data).toString()
    }

    /**
     * Hands the address to whatever app handles ACTION_VIEW for it.
     */
    private fun eksporDo(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Three guards run in order before confirmation: the BATALTRANSAKSI authority, where a null
     * auth counts as missing; a selected delivery order; and a status not already containing
     * "batal" in any letter case. Only the confirm button calls cancelDo.
     */
    private fun cancelDeliveryOrder() {
        if (auth?.hasAuthority("BATALTRANSAKSI") != true) {
            AlertDialog.Builder(this)
                .setMessage(R.string.no_auth_batal_laporan_transaksi)
                .setCancelable(false)
                .setPositiveButton("OK") { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
                .show()
            return
        }
        val laporanDo = viewModel.onLaporanClickLiveData.value?.laporanDo ?: run {
            toast("Maaf Delivery Order tidak dapat dibatalkan")
            return
        }
        if (laporanDo.statuskeaktifan.contains("batal", true)) {
            alert {
                title("Info")
                message("Status transaksi sudah batal")
                cancelable()
                okButton()
            }
            return
        }

        AlertDialog.Builder(this)
            .setMessage("Apakah Anda yakin akan membatalkan transaksi ini?")
            .setCancelable(false)
            .setPositiveButton(
                "YA, BATALKAN"
            ) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                viewModel.cancelDo(laporanDo)
            }
            .setNegativeButton(
                "CANCEL"
            ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            .show()
    }

    /**
     * The dialog offers the sample option only with the DELIVERYORDERSAMPLE authority. A sample
     * opens the input screen directly with an empty contract number; a regular order first goes to
     * customer order selection under 787, and onActivityResult carries the chosen item on. showNow
     * adds the dialog at once rather than on a later commit.
     */
    private fun createNewDeliveryOrder() {
        DialogInputDeliveryOrder.newInstance(auth?.hasAuthority("DELIVERYORDERSAMPLE") ?: false)
            .setOnSelectTypeInputDoListener(object : OnSelectTypeInputDoListener {
                override fun launch(isSample: Boolean) {
                    if (isSample) {
                        Intent(this@DeliveryOrderActivity, InputDeliveryOrderActivity::class.java).apply {
                            putExtra("no_kontrak", "")
                            putExtra("isSample", true)
                        }.run { startActivityForResult(this, 788) }

                    } else {
                        startActivityForResult(
                            Intent(this@DeliveryOrderActivity, SelectCustomerOrderActivity::class.java),
                            787
                        )
                    }
                }
            })
            .showNow(supportFragmentManager, "DialogInputDeliveryOrder")
    }

    /**
     * Fades a view in or out over 200 ms. Showing acts only on a GONE view and hiding only on a
     * VISIBLE one, so INVISIBLE or null views are left alone; when hiding, the view becomes GONE
     * 200 ms later, after the fade.
     */
    private fun View?.setVisible(value: Boolean) {
        if (value) {
            if (this?.visibility == View.GONE) {
                this.let { v ->
                    v.visibility = View.VISIBLE
                    v.animate().alpha(1f).setDuration(200).start()
                }
            }
        } else {
            if (this?.visibility == View.VISIBLE) {
                this.let { v ->
                    v.animate().alpha(0f).setDuration(200).start()
                    Handler().postDelayed({
                        v.visibility = View.GONE
                    }, 200)

                }

            }
        }

    }


    private fun showFilterDialog() {
        ReportDoFilterDialog.getInstance()
            .show(supportFragmentManager, "filter_dialog")
    }

    /**
     * Switches to detail mode: a back arrow replaces the menu icon, the add button and search row
     * hide, the detail container replaces the list, and the more menu offers cancel and print.
     * Tablets keep the report title and show a filter icon; phones show the detail title.
     */
    fun showDetailFragment() {
        isDetailShown = true
        findViewById<ChipGroup>(R.id.chipGroup)?.gone()
        findViewById<ImageView>(R.id.imageViewMenu).gone()
        findViewById<ImageView>(R.id.imageViewBack).show()
        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
            showListReportFragment()
        }
        findViewById<AppCompatImageView>(R.id.ivTambah).gone()
        findViewById<RelativeLayout>(R.id.layoutSearch)?.gone()
        findViewById<FragmentContainerView>(R.id.fragment_view).gone()
        if (isTablet()) {
            findViewById<TextView>(R.id.textTitle).text = "Laporan Delivery Order"
            findViewById<AppCompatImageView>(R.id.ivFilter)?.show()
            findViewById<AppCompatImageView>(R.id.ivFilter)?.setOnClickListener {
                showFilterDialog()
            }
        } else {
            findViewById<TextView>(R.id.textTitle).text = "Detail Laporan"
        }
        findViewById<FragmentContainerView>(R.id.fragment_view_detail).show()
        buildMenuMore(
            listOf(
                BottomItem(
                    getString(R.string.batal),
                    R.drawable.ic_more_icon_batal,
                    false,
                    false,
                    true
                ).apply { tag = "batal" },
                BottomItem(
                    "Print",
                    R.drawable.ic_printer,
                    false,
                    false,
                    true
                ).apply { tag = "print" }
            )
        )
    }

    /**
     * Returns to list mode, reversing showDetailFragment, and rebuilds the more menu with filter
     * and export; it runs from onCreate, the back arrow, the back key and the chips.
     */
    private fun showListReportFragment() {
        isDetailShown = false
        findViewById<ChipGroup>(R.id.chipGroup)?.show()
        findViewById<TextView>(R.id.textTitle).text = "Delivery Order"
        findViewById<AppCompatImageView>(R.id.ivTambah).show()
        findViewById<ImageView>(R.id.imageViewMenu).show()
        findViewById<ImageView>(R.id.imageViewBack).gone()
        findViewById<FragmentContainerView>(R.id.fragment_view).show()
        findViewById<FragmentContainerView>(R.id.fragment_view_detail).gone()
        buildMenuMore(
            listOf(
                BottomItem(
                    getString(R.string.filter),
                    R.drawable.ic_icon_more_filter,
                    false,
                    false,
                    true
                ).apply { tag = "filter" },
                BottomItem(
                    getString(R.string.ekspor),
                    R.drawable.ic_icon_more_sync,
                    false,
                    false,
                    true
                ).apply { tag = "ekspor" }
            )
        )
    }

    override fun onBackPressed() {
        if (isDetailShown) {
            showListReportFragment()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The listener is registered only while started, so it is called once by hand here to catch an
     * outlet change made while the screen was stopped.
     */
    override fun onStart() {
        super.onStart()
        pref?.registerOnSharedPreferenceChangeListener(prefListener)
        prefListener.onSharedPreferenceChanged(pref, "outlet")

        // Restarts the scanner 1.5 s after becoming visible, only when it was on at the last
        // stop and auto-start is enabled.
        if (scannerWasOnAtStop && Util.isAutoStartBarcodeReader()) {
            handler.postDelayed({
                runScanner()
            }, 1500)
        }
    }

    /**
     * The scanner state must be read before stopScanner sets it to false; removing the listener
     * leaves later outlet changes for the manual check in onStart.
     */
    override fun onStop() {
        scannerWasOnAtStop = viewModel.scannerBarcodeIsOnLiveData.value == true
        stopScanner()
        super.onStop()
        pref?.unregisterOnSharedPreferenceChangeListener(prefListener)
    }

    /**
     * Type 2 starts nothing: the scanner is only marked on and the search box takes focus so a
     * keyboard-style device types into it. Any other type value does nothing.
     */
    fun runScanner() {
        /*
        1. camera scanner
        2. external input device scanner
        3. Mpop Bluetooth scanner
         */
        log(this, "runScanner")

        when (Util.getBarcodeReaderTipe()) {
            1 -> {
                runCameraScanner()
            }
            2 -> {
                toast("external input device scanner")
                viewModel.scannerBarcodeIsOnLiveData.value = true
                findViewById<EditText>(R.id.editText)?.requestFocus()
            }
            3 -> {
                startMpopScanner()
            }
        }
    }

    private fun runCameraScanner() {
        val intent = Intent(this, ScanProdukActivity::class.java)
        startActivityForResult(intent, 873)
    }

    /**
     * Works even when nothing is bound: the unbind is skipped and the state is still set to false.
     */
    fun stopScanner() {
        log(this, "stopScanner")
        stopMpopScanner()
        viewModel.scannerBarcodeIsOnLiveData.value = false
    }

    /**
     * Checks run in order: no Bluetooth adapter, adapter off, then no saved reader device; only
     * after all three is the service bound. When the adapter is off, enabling is requested under 8
     * and onActivityResult calls back here. The bound flag is set at once, so a stop before
     * onServiceConnected still unbinds.
     */
    private fun startMpopScanner() {

        if (BluetoothAdapter.getDefaultAdapter() == null) {
            toast(getString(R.string.perangkat_ini_tidak_mendukung_bluetooth))
        } else if (BluetoothAdapter.getDefaultAdapter().isEnabled.not()) {
            startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                8
            )
        } else {
            val device = Util.getSavedStarMpopBluetoothDevice()
            if (device == null) {
                toast(getString(R.string.tidak_device_yang_dipilih))
            } else {
                val intent = Intent(this, BluetoothBarcodeReaderServce::class.java)
                toast("starting mPop scanner")
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                serviceConnectionRegistered = true
            }
        }
    }

    fun stopMpopScanner() {
        if (serviceConnectionRegistered) {
            unbindService(serviceConnection)
            serviceConnectionRegistered = false
        }
    }

    /**
     * Receives messages from the reader service: what 1 carries a scanned code in obj, which is
     * toasted and written trimmed into the search box, starting the debounced search. The weak
     * reference lets the activity be collected while the service still holds this handler; once it
     * is gone, messages are only logged.
     */
    class StarMpopReaderHandler(val wr: WeakReference<DeliveryOrderActivity>) : Handler() {
        override fun handleMessage(msg: Message) {
            log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            wr.get()?.let { activity ->
                if (msg.what == 1) {
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show()
                    activity.findViewById<EditText>(R.id.editText)?.setText(msg.obj.toString().trim())
                }
            }
            super.handleMessage(msg)
        }
    }
}
