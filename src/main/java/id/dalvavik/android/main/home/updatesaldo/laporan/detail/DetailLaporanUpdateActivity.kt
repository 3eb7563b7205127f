/*
 * Shows the detail of one record named by the "no" extra. onCreate copies the intent extras into
 * DetailLaporanUpdateVM and starts a fetch, and observers on its detailLaporan and uistate
 * LiveData fill the header views and react to a cancel request. A bottom sheet with a three-entry
 * menu routes to cancel, share and print preview; it is opened from the toolbar's more item and
 * closed by tapping the dim view. Printing first reads the active printers from the local database
 * off the main thread. When there are none it opens PrinterActivity, and an OK result from it runs
 * the preview again.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.makeTitleBold
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.orStrip
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.main.home.laporanpenjualan.BottomMenuBuilder
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.printpreview.LaporanUpdateSaldoPreview
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.sharingwa.WaUpdateSaldoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailLaporanUpdateActivity : BaseLogedinActivity() {

    /**
     * Request code sent with the Bluetooth enable prompt; onActivityResult never checks request
     * codes, so an OK from this prompt or from the printer picker (code 1) both rerun
     * toPrintPreview.
     */
    private val reqPrinter = 8
    private val reqPrinterBluetooth = 9
    private lateinit var viewModel: DetailLaporanUpdateVM
    /**
     * Assigned in setupBottomSheet only when the layout has a bottomSheet view, yet
     * toggleBottomSheet reads it without a check, so that view must exist before any toggle.
     */
    private lateinit var bSheet : BottomSheetBehavior<CardView>
    /**
     * Both fragments are created once per activity instance, and each onStart puts these same
     * instances back with replace, so repeated starts never stack copies.
     */
    private val fragmentDetail = DetailLaporanRightFragment()
    private val fragmentReport = DetailLaporanLeftFragment()
    private var adapter: DetailLaporanRightAdapter? = null
    /**
     * Holds the toolbar more item only after it has been tapped once; until then it is null, and
     * the sheet callback's icon changes do nothing.
     */
    var menu : MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_laporan_update)
        viewModel = ViewModelProvider(this).get(DetailLaporanUpdateVM::class.java)
        initToolbar()
        setupBottomSheet()
        buildBottomMenu()
        observeData()
        findViewById<View>(R.id.viewDim)?.setOnClickListener {
            toggleBottomSheet()
        }

        // A missing extra becomes an empty string. These fields are set before reqData so that
        // getData and later intents built from them see the values.
        viewModel.noUpdateSaldo = intent.getStringExtra("no") ?: ""
        viewModel.getReportParam = intent.getStringExtra("param") ?: ""
        viewModel.namaKasbank = intent.getStringExtra("kasbank") ?: ""
        viewModel.namaOutlet = intent.getStringExtra("outlet") ?: ""
        reqData()
        // Pull-to-refresh repeats the same request; the spinner is stopped only by the
        // detailLaporan observer.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener {
            reqData()
        }
    }

    private fun reqData() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = true
        viewModel.getData()
    }

    override fun onStart() {
        super.onStart()
        addFragment(R.id.frameDetail, fragmentDetail)
        // Only tablet layouts get the second fragment, placed in frameDetailx.
        if (isTablet()){
            addFragment(R.id.frameDetailx, fragmentReport)
        }
    }

    private fun addFragment(res : Int?, fragment: Fragment){
        // A null container id skips the transaction entirely.
        if (res != null){
            supportFragmentManager.beginTransaction()
                .replace(res, fragment)
                .commit()
        }
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar)
            .navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        // makeTitleBold is posted to run 200 ms later on the toolbar's own queue rather than
        // applied during onCreate.
        findViewById<Toolbar>(R.id.toolbar)
            .postDelayed({
                findViewById<Toolbar>(R.id.toolbar)
                    .makeTitleBold()
            }, 200)
    }


    private fun observeData() {
        viewModel.detailLaporan.observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
            findViewById<LinearLayout>(R.id.llContent)?.show()
            setValue(it)
            // Number and account come from the intent values held in the view model, while outlet
            // and note come from the response itself.
            findViewById<TextView>(R.id.tvNomor).text = ": ${viewModel.noUpdateSaldo}"
            findViewById<TextView>(R.id.tvAkun).text = ": ${viewModel.namaKasbank}"
            findViewById<TextView>(R.id.tvNamaOutlet).text = ": ${it.namaOutlet}"
            findViewById<TextView>(R.id.tvCatatan).text = ": ${it.catatan}"

            // An empty namaPembatal counts as success. Only the cancelled branch sets the red
            // colour, so a successful record keeps the layout's default text colour.
            if(it.namaPembatal == "") {
                findViewById<TextView>(R.id.tvStatus).text = ": Sukses"
            } else {
                findViewById<TextView>(R.id.tvStatus).text = ": Batal"
                findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(this, R.color.colorRedApp))
            }
        }
        viewModel.uistate.observe(this){
            // state 2: the cancel request finished
            if (it.state == UiState.STATE_LOAD_DONE){
                // The status turns to cancelled only when the result is exactly true. A false
                // result leaves it unchanged, and a null one shows the message of the failure.
                if (it.obj != null){
                    // The cast assumes a non-null obj in the done state is always a Boolean.
                    val batal = it.obj as Boolean
                    if (batal){
                        showAlertSukses()
                        findViewById<TextView>(R.id.tvStatus).text = ": Batal"
                        findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(this, R.color.colorRedApp))
                    }
                } else {
                    AlertDialog.Builder(this).setMessage(it.message).setPositiveButton("OK", null).show()
                }
            }
        }
    }

    private fun setValue(data: DetailLaporanUpdateResponse) {
        // Creator and total pass through orStrip, while date and time are inserted as received,
        // giving for example ": <tanggal> : <jam>".
        findViewById<TextView>(R.id.tvPembuat).text = String.format(": %s", data.namaPembuat.orStrip())
        findViewById<TextView>(R.id.tvTgl).text = ": ${data.tanggal} : ${data.jam}"
        findViewById<TextView>(R.id.tvTotalUpdate).text = ": ${data.total.toRupiahString().orStrip()}"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_laporan_update_saldo, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The tapped item is kept in menu so the sheet callback can later swap its icon
            // between active and inactive.
            R.id.menu_more -> {
                toggleBottomSheet()
                item.setIcon(R.drawable.ic_icon_more_aktif)
                menu = item
            }
        }
        // Other items, including any unhandled ones, fall through to the base class result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only STATE_EXPANDED collapses the sheet; any other state, such as collapsed, dragging or
     * settling, expands it.
     */
    private fun toggleBottomSheet(item: MenuItem? = null){
        Util.hideKeyboard(this)
        if (bSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun buildBottomMenu() {
        val menu = findViewById<BottomMenuNavigation>(R.id.bottomNav)

        if (menu != null) {
            val bottomMenuBuilder = BottomMenuBuilder.getInstance().apply {
                init(this@DetailLaporanUpdateActivity)
            }.getBottomLaporanUpdateSaldo()

            menu.apply {
                setBackground(Color.WHITE)
                setListMenu(bottomMenuBuilder)
                setSelectedMode(false)
                // Positions must match the order of the list from getBottomLaporanUpdateSaldo: 0
                // cancels, 1 shares, 2 prints.
                setListener { position, item ->
                    when (position) {
                        0 -> alertBatal()
                        1 -> share()
                        2 -> toPrintPreview()
                    }
                    // Every tap toggles the sheet afterwards, which from the expanded state
                    // collapses it.
                    toggleBottomSheet()
                }
            }.buildMenu()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result retries the preview, whichever request produced it.
        if (resultCode == Activity.RESULT_OK) {
            toPrintPreview()
        }
    }

    private fun toPrintPreview(){
        lifecycleScope.launch {
            val list = withContext(Dispatchers.Default) {
                // The database read runs on Dispatchers.Default, and the coroutine resumes on the
                // main thread to start activities.
                return@withContext AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
            }

            // With no active printer, the picker is opened in choose mode and its OK result comes
            // back through onActivityResult.
            if (list.isEmpty()) {
                val intent = Intent(this@DetailLaporanUpdateActivity, PrinterActivity::class.java)
                intent.putExtra("pilih", true)
                startActivityForResult(intent, 1)
            } else {

                // Each active printer opens its own preview activity, so two active printers start
                // two previews.
                for (printerEntity in list) {

                    val typeConn = printerEntity.typeConnection

                    // For connection type 1, a disabled adapter triggers an enable prompt and that
                    // printer is skipped; the retry comes from onActivityResult after the user
                    // accepts.
                    if (typeConn == 1) {
                        val adapter = BluetoothAdapter.getDefaultAdapter()
                        if (!adapter.isEnabled) {
                            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            startActivityForResult(enableBtIntent, reqPrinter)
                            continue
                        }
                    }

                    val intent = Intent(this@DetailLaporanUpdateActivity, LaporanUpdateSaldoPreview::class.java)
                    intent.putExtra("no", viewModel.noUpdateSaldo)
                    intent.putExtra("nama", auth?.namapengguna)
                    intent.putExtra("outlet", viewModel.namaOutlet)
                    intent.putExtra("kasbank", viewModel.namaKasbank)
                    // The printer is passed as its toString text, so the preview has to read it
                    // back from that form.
                    intent.putExtra("extra_printer_entity_ui", printerEntity.toString())
                    startActivity(intent)
                }
            }
        }

    }

    private fun setupBottomSheet() {
        val bottomSheet = findViewById<CardView>(R.id.bottomSheet)

        if (bottomSheet != null){
            bSheet = BottomSheetBehavior.from(bottomSheet) as BottomSheetBehavior<CardView>
            bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // The dim view's alpha follows the slide offset, for example 0.5 when the sheet is
                // halfway open.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    //dim view
                    findViewById<View>(R.id.viewDim)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.viewDim)?.alpha = slideOffset
                }
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED ->
                            menu?.setIcon(R.drawable.ic_icon_more_aktif)

                        // Collapsing hides the dim view again and resets the more icon to
                        // inactive.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            findViewById<View>(R.id.viewDim)?.visibility = View.GONE
                            menu?.setIcon(R.drawable.ic_icon_more_non_aktif)
                        }
                    }

                }
            })
        }
    }



    /**
     * The dialog cannot be dismissed by tapping outside it, so only Ya,Batalkan or Cancel closes
     * it.
     */
    private fun alertBatal() {
        AlertDialog.Builder(this)
            .setTitle(viewModel.noUpdateSaldo)
            .setMessage("Apakah anda yakin akan membatalkan transaksi ini ?")
            .setCancelable(false)
            .setPositiveButton("Ya,Batalkan") { p0, p1 ->
                doBatal()
            }
            .setNegativeButton("Cancel") { p0, p1 ->
                p0.dismiss()
            }
            .show()
    }


    private fun doBatal() {
        // A null auth fails this check as well, because the comparison is against true.
        if(auth?.hasAuthority("BATALTRANSAKSI") != true) {
            showAlertCantCancel()
            return
        }
        // The outcome arrives through the uistate observer, which shows the success dialog or the
        // error message.
        viewModel.batalkanLaporan()
    }

    /**
     * Shown when the user lacks the BATALTRANSAKSI authority; the request is never sent.
     */
    private fun showAlertCantCancel() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.no_auth_batal_laporan_transaksi)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, id ->
                dialog.dismiss()
            }

        val alert: AlertDialog = builder.create()

        alert.show()
    }

    private fun showAlertSukses() {
        AlertDialog.Builder(this)
            .setTitle(viewModel.noUpdateSaldo)
            .setMessage("Pembatalan berhasil")
            .setCancelable(false)
            .setPositiveButton("OK") { dialg, _ ->
                if (isTablet()){
                    viewModel.getDataParent()
                }
                dialg.dismiss()
            }
            .show()
    }



    /**
     * Sharing passes only the number and account name, not the outlet.
     */
    private fun share() {
        val intent = Intent(this, WaUpdateSaldoActivity::class.java)
        intent.putExtra("no", viewModel.noUpdateSaldo)
        intent.putExtra("kasbank", viewModel.namaKasbank)
        startActivity(intent)
    }




}
