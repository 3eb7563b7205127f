/*
 * Shared base for the sales screens: it wires a bottom sheet holding a grid of MoreOption actions
 * and a list of PelangganDll chips, and keeps both in step with BasePenjualanVM live data. Each
 * action opens a dialog or a picker activity, or calls the view model. Picker activities report
 * back through onActivityResult, which writes the result into the current rekap. validasiPenjualan
 * checks every cart line on an IO coroutine, switching to the main thread for each alert, and ends
 * by starting the view model's stock check. The observer set up in onCreate handles that check's
 * result and opens BayarActivity.
 */
package id.dalvavik.android.main.home.penjualan

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.InputFilterMinMax
import id.dalvavik.android.R
import id.dalvavik.android.common.ShareInvoice
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.dropshipper.DropshipperActivity
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.deliveryorder.BukaDeliveryOrderActivity
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.kasir.more.MoreOption
import id.dalvavik.android.main.home.penjualan.kasir.more.MoreOptionListAdapter
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.penjualan.resepdokter.BukaResepDokterActivity
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity
import id.dalvavik.android.main.home.penjualan.settings.KasirSettingDialogFragment
import id.dalvavik.android.main.home.pesananpelanggan.PesananPelangganActivity
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the layout and call the protected helpers. This class is also the callback for
 * both adapters: onMoreItemClick serves the action grid and onPelangganDllItemClick serves the
 * chips.
 */
abstract class BasePenjualanActivity : BaseLogedinActivity(), MoreOptionListAdapter.Callback,
    PelangganDllListAdapter.Callback {

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes and every subclass uses it.
     */
    val baseViewModel: BasePenjualanVM by viewModels()

    /**
     * Shown on the more button while the sheet is open; moreDrawableOff is put back when the sheet
     * collapses (see onCreate).
     */
    internal val moreDrawableOn: Drawable? by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_on) }
    internal val moreDrawableOff: Drawable? by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_off) }
    /**
     * Backing list for pelangganDllListAdapter. The rekap observer changes it in place, so the
     * adapter always holds the same list object and only needs notifyDataSetChanged.
     */
    private val pelangganDllList: MutableList<PelangganDll> = mutableListOf()
    private val moreOptionList: MutableList<MoreOption> = mutableListOf()
    /**
     * Lazy because the adapter takes this activity as its callback. Its list stays empty until
     * onAuthReady fills it.
     */
    private val moreOptionAdapter: MoreOptionListAdapter by lazy { MoreOptionListAdapter(moreOptionList, this) }
    /**
     * Only populateMoreOption reads this, so a subclass must set it before onAuthReady runs if the
     * input-date action is to be shown or hidden.
     */
    protected var allowInputTanggal: Boolean = true

    /**
     * Layout passed to setContentView. It must contain bottomSheetPanel, viewDimMorePanel, more,
     * recyclerViewPelangganDll and recyclerViewTransaksi, which onCreate looks up without null
     * checks; viewDimHeader may be missing.
     */
    abstract var layout: Int

    /**
     * Request codes matched in onActivityResult. Codes 33, 444 and 30 are passed inline elsewhere
     * in this class and have no branch there, so their results go to super.
     */
    companion object {

        const val REQUEST_CATATAN_TRANSAKSI_CODE = 1
        const val REQUEST_PICK_PENGGUNA_CODE = 3
        const val REQUEST_PILIH_PRINTER_CODE = 7
        const val REQUEST_PICK_PELANGGAN = 101
        const val REQUEST_PICK_DROPSHIPPER = 102
        const val REQUEST_PILIH_PEMBAYARAN_TOKOONLINE = 103

        /**
         * Action string exposed on the companion; nothing in this class reads it.
         */
        const val ACTION_PENJUALAN_TOKO_ONLINE_DONE = "penjualan_toko_online_done"
    }

    /**
     * Computed once per activity instance, so later changes to Util.lihathargaso or Util.auth are
     * not seen. Values 1 and 2 need PENJUALAN or KASIR authority and give false when Util.auth is
     * null. Value 3 always allows, and any other value denies.
     */
    val isLihatHargaSoAllowed: Boolean by lazy {
        var allowed = false
        when (Util.lihathargaso) {
            1, 2 -> {
                allowed = Util.auth?.let {
                    it.hasAuthority("PENJUALAN") || it.hasAuthority("KASIR")
                } ?: false
            }
            3 -> {
                allowed = true
            }
        }
        return@lazy allowed
    }

    /**
     * Assigned in onCreate. onMoreItemClick and onBackPressed read it without a check, so neither
     * may run before onCreate.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: every findViewById below depends on this layout being inflated.
        setContentView(layout)
        val bSheetView = findViewById<View>(R.id.bottomSheetPanel)
        // On tablets the sheet is inset 48dp on each side, converted to pixels. At density 2.0
        // that is a margin of 96px.
        if (isTablet) {
            (bSheetView.layoutParams as CoordinatorLayout.LayoutParams).apply {
                val margin = (48f * resources.displayMetrics.density).toInt()
                marginStart = margin
                marginEnd = margin
            }
        }

        bSheet = BottomSheetBehavior.from(bSheetView)
        val vDimPanel = findViewById<View>(R.id.viewDimMorePanel)
        // Tapping the dim overlay behind the open sheet closes it. The header overlay below does
        // the same when the layout has one.
        vDimPanel.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Nullable because a layout may omit this header overlay, so every use goes through ?.
        val vDimHeader: View? = findViewById(R.id.viewDimHeader)
        vDimHeader?.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val imageViewMore: ImageView = findViewById(R.id.more)
        // Swaps in the on icon before expanding. onStateChanged puts the off icon back once the
        // sheet is collapsed again.
        imageViewMore.setOnClickListener {
            imageViewMore.setImageDrawable(moreDrawableOn)
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }

        bSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Fades both overlays as the sheet moves. At slideOffset 0.5 the panel dim gets alpha
            // 0.45 and the header dim 0.45. Fully expanded (1.0), they get 0.9 and 0.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                vDimPanel.alpha = (slideOffset * 0.9f)
                vDimHeader?.let {
                    it.visibility = View.VISIBLE
                    it.alpha = (0.9f * (1f - slideOffset))
                }
            }

            // The panel dim is hidden only when the sheet is fully collapsed, which also resets
            // the more icon. The header dim, made visible by onSlide, is hidden again in each of
            // the four states listed.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    vDimPanel.visibility = View.GONE
                    imageViewMore.setImageDrawable(moreDrawableOff)
                } else {
                    vDimPanel.visibility = View.VISIBLE
                }
                when (newState) {
                    BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_DRAGGING,
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED -> {
                        vDimHeader?.visibility = View.GONE
                    }
                }
            }
        })

        val recyclerViewPelangganDll: RecyclerView = findViewById(R.id.recyclerViewPelangganDll)
        // Chips are laid out in two columns on tablets and one on phones.
        recyclerViewPelangganDll.layoutManager = if (isTablet) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this)
        }
        pelangganDllListAdapter = PelangganDllListAdapter(pelangganDllList, this)
        recyclerViewPelangganDll.adapter = pelangganDllListAdapter

        val recyclerViewMore: RecyclerView = findViewById(R.id.recyclerViewTransaksi)

        // The action grid has five columns on tablets and four on phones.
        if (isTablet) {
            recyclerViewMore.layoutManager = GridLayoutManager(this, 5)
        } else {
            recyclerViewMore.layoutManager = GridLayoutManager(this, 4)
        }

        recyclerViewMore.adapter = moreOptionAdapter

        // Rebuilds the chips whenever the rekap changes. The list is cleared first, so a null
        // rekap leaves it empty. Chip order is pelanggan, sales, dropshipper. Types 1, 2 and 4
        // tell onPelangganDllItemClick which rekap fields to clear.
        baseViewModel.rekapLiveData.observe(this) {

            pelangganDllList.clear()

            // Keeps the view model's idRekap in step with the rekap being observed.
            it?.let { rekap ->
                baseViewModel.idRekap = rekap.id
                log("Rekap changed. idSales:${rekap.idSales} salesList:${rekap.sales}")
                // Both an empty idPelanggan and the value "1" mean no chip is shown. "1" is also
                // the value onPelangganDllItemClick passes to setPelanggan when clearing.
                if (rekap.idPelanggan.isNotEmpty() && rekap.idPelanggan != "1") {
                    pelangganDllList += PelangganDll().apply {
                        title = "${rekap.namaPelanggan}"
                        subTitle = "Pelanggan (${rekap.namaKategoriPelanggan})"
                        type = 1
                    }
                }

                // Only the first entry of rekap.sales becomes a chip.
                if (rekap.sales.isNotEmpty()) {
                    pelangganDllList += PelangganDll().apply {
                        title = rekap.sales[0].namapengguna
                        subTitle = "Sales"
                        type = 2
                    }
                }

                // A dropshipper chip needs both the id and the name to be non-empty.
                if (rekap.iddropshipper.isNotEmpty() && rekap.namaDropshipper.isNotEmpty()) {
                    pelangganDllList += PelangganDll().apply {
                        title = rekap.namaDropshipper
                        subTitle = "Dropshipper"
                        type = 4
                    }
                }
            }
            pelangganDllListAdapter.notifyDataSetChanged()
        }

        // Shows the message once, then sets the value to null so that a re-delivery of the same
        // state, such as when the observer is attached again, does not toast twice.
        baseViewModel.produkDahMasukLiveData.observe(this) {
            if (it != null) {
                if (it.state == UiState.STATE_LOAD_DONE) {
                    toast(it.message)
                    baseViewModel.produkDahMasukLiveData.value = null
                }
            }
        }

        // Handles the result of baseViewModel.cekStokMinus, which validasiPenjualan starts as its
        // last step. The progress dialog is built on first use and reused for later checks.
        baseViewModel.cekStokMinusLiveData.observe(this) {
            if (it != null && it.state == UiState.STATE_LOADING) {
                if (dialogCekStokMinus == null) {
                    dialogCekStokMinus = Util.showProgressDialog(this, false)
                }
                if (dialogCekStokMinus?.isShowing != true)
                    dialogCekStokMinus?.show()
            } else {
                // Any non-loading value closes the progress dialog before the result is looked at.
                if (dialogCekStokMinus?.isShowing == true) dialogCekStokMinus?.dismiss()
                if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                    // Resetting to STATE_IDLE means a re-delivered done state cannot open
                    // BayarActivity a second time.
                    baseViewModel.cekStokMinusLiveData.postValue(UiState(UiState.STATE_IDLE))
                    if (it.success) {
                        val intent = Intent(this, BayarActivity::class.java)
                        // ada_dp is set only when isAdaDp is true; otherwise the extra is absent.
                        if (baseViewModel.isAdaDp) {
                            intent.putExtra("ada_dp", true)
                        }
                        // Request code 33 has no branch in this class's onActivityResult, so its
                        // result goes to super.
                        startActivityForResult(intent, 33)
                    } else {
                        alert {
                            StateMessageDialog(this@BasePenjualanActivity, it)(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once auth is available, because populateMoreOption reads addons and authorities from
     * it. The list is refilled in place so the lazily built adapter keeps its reference.
     */
    override fun onAuthReady() {
        super.onAuthReady()
        moreOptionList.clear()
        moreOptionList += populateMoreOption()
        moreOptionAdapter.notifyDataSetChanged()
    }

    /**
     * Built lazily by the cekStokMinusLiveData observer and kept for reuse.
     */
    private var dialogCekStokMinus: Dialog? = null

    /**
     * Builds the action grid. The first number of each MoreOption is the code onMoreItemClick
     * switches on, and the order of additions is the display order. Codes 17 and 16 depend on
     * addons (17 also on DELIVERYORDER authority), 12 appears only on tablets, and 21 only when
     * allowInputTanggal is true. Every other entry is always added.
     */
    fun populateMoreOption(): List<MoreOption> {
        val list = mutableListOf<MoreOption>()
        list += MoreOption(6, R.string.buka_transaksi, R.drawable.button_buka_transaksi)
        list += MoreOption(22, R.string.tambah_uang_muka, R.drawable.bt_tambah_dp)

        // Falls back to Util.auth when this activity's auth is null. When both are null, the
        // addon-gated entries are left out.
        val loginAuth = auth ?: Util.auth
        if (loginAuth != null && loginAuth.hasAddon(1) && loginAuth.hasAuthority("DELIVERYORDER")) {
            list += MoreOption(
                17,
                R.string.buka_delivery_order,
                R.drawable.ic_more_delivery_order
            )
        }

        if (loginAuth != null && loginAuth.hasAddon(17)) {
            list += MoreOption(
                16,
                R.string.buka_resep_dokter,
                R.drawable.ic_more_buka_resep_dokter
            )
        }

        list += MoreOption(18, R.string.harga_bertingkat, R.drawable.ic_more_harga_bertingkat)
        list += MoreOption(
            1,
            R.string.diskon_per_transaksi,
            R.drawable.button_diskon_transaksi
        )
        list += MoreOption(2, R.string.ongkos_kirim, R.drawable.button_ongkir)
        list += MoreOption(9, R.string.catatan_transaksi, R.drawable.button_catatan_transaksi)

        list += MoreOption(3, R.string.clear_rekap, R.drawable.button_clear_rekap)
        list += MoreOption(7, R.string.sales_person, R.drawable.ic_more_sales_person)
        list += MoreOption(15, R.string.dropshipper, R.drawable.ic_more_dropshipper)
        list += MoreOption(4, R.string.sync_product, R.drawable.button_sync)
        list += MoreOption(8, R.string.buka_cash_drawer, R.drawable.button_buka_cashdrawer_more)
        if (isTablet) {
            list += MoreOption(12, R.string.retur_penjualan, R.drawable.ic_more_retur_penjualan)
        }
        list += MoreOption(19, R.string.copy_transaksi, R.drawable.ic_copy_pesanan)
        list += MoreOption(13, R.string.settings, R.drawable.ic_more_setting)
        if (allowInputTanggal)
            list += MoreOption(21, R.string.input_tanggal, R.drawable.ic_backdate)
        return list
    }


    /**
     * Collapses the sheet before every action, then dispatches on the MoreOption code. Codes with
     * no branch do nothing. Codes 2 and 9 start activities for a result, but only 9
     * (REQUEST_CATATAN_TRANSAKSI_CODE) has a handler in onActivityResult here.
     */
    override fun onMoreItemClick(type: Int) {
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        when (type) {
            6 -> {
                val intent = Intent(this, PesananPelangganActivity::class.java)
                startActivity(intent)
            }
            1 -> dialogDiskonTransaksi()
            2 -> {
                val intent = Intent(this, OngkirActivity::class.java)
                intent.putExtra("idRekap", baseViewModel.rekapLiveData.value?.id)
                startActivityForResult(intent, 444)
            }
            3 -> konfirmasiHapusSemuaProduk()
            12 -> startActivity(Intent(this, ReturPenjualanActivity::class.java))
            4 -> SynchronizationWorker.startSyncrhronization()
            7 -> pickSales()
            22 -> {
                val intent = Intent(this, PesananPelangganActivity::class.java)
                intent.putExtra("action_tambah_dp", true)
                startActivity(intent)
            }
            8 -> {
                // Loads the printer list on Dispatchers.Default. With no printers, PrinterActivity
                // opens in pick mode, and a successful pick comes back through onActivityResult
                // into this same branch.
                lifecycleScope.launch {
                    // buka cash drawer
                    val printers = withContext(Dispatchers.Default) { loadPrinterList() }
                    if (printers.isEmpty()) {
                        val printerActivityIntent = Intent(this@BasePenjualanActivity, PrinterActivity::class.java)
                        printerActivityIntent.putExtra("pilih", true)
                        startActivityForResult(printerActivityIntent, REQUEST_PILIH_PRINTER_CODE)
                        return@launch
                    }
                    // If any printer uses typeConnection 1 while the Bluetooth adapter is off, the
                    // app asks for it to be enabled and stops without opening any drawer. Only
                    // when every printer passes does the second loop open the drawer on each one.
                    printers.forEach { printer ->
                        if (printer.typeConnection == 1) {
                            val adapter = BluetoothAdapter.getDefaultAdapter()
                            if (!adapter.isEnabled) {
                                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 30)
                                return@launch
                            }
                        }
                    }
                    printers.forEach { printer ->
                        PrintWorker.startOpenDrawer(printer)
                    }
                }
            }
            9 -> {
                // extra_tipe 1 is always sent. isiCatatan is added only when the rekap already has
                // non-empty catatan text.
                val catatanIntent = Intent(this, CatatanActivity::class.java)
                catatanIntent.putExtra("extra_tipe", 1)
                baseViewModel.rekapLiveData.value?.let { rekapUi ->
                    if (rekapUi.catatan.isNotEmpty()) catatanIntent.putExtra("isiCatatan", rekapUi.catatan)
                }
                startActivityForResult(catatanIntent, REQUEST_CATATAN_TRANSAKSI_CODE)
            }
            13 -> KasirSettingDialogFragment.getInstance().show(supportFragmentManager, "settings")
            18 -> {
                dialogHargaBertingkat()
            }
            15 -> pickDropshipper()
            16 -> startActivity(Intent(this, BukaResepDokterActivity::class.java))
            17 -> startActivity(Intent(this, BukaDeliveryOrderActivity::class.java))
            19 -> dialogPilihanCopyTransaksi()
            21 -> dialogInputTanggal()
        }
    }

    /**
     * Opens a date picker seeded from the rekap's tanggalTrx. When no rekap is loaded,
     * createNewRekap supplies one. The picked date is written back only when it differs from the
     * seed day.
     */
    private fun dialogInputTanggal() {
        lifecycleScope.launch {
            // rekap.tanggalTrx:yyyy-MM-dd
            val calendar = Calendar.getInstance()
            val rekap: RekapEntity = baseViewModel.rekapLiveData.value ?: baseViewModel.createNewRekap()
            // The stored value is parsed only when it is non-empty and contains '-'. Otherwise, or
            // when parsing gives null, the picker starts at the current date.
            if (rekap.tanggalTrx.isNotEmpty() && rekap.tanggalTrx.contains("-")) {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(rekap.tanggalTrx)
                if (date != null) {
                    calendar.timeInMillis = date.time
                }
            }
            val newFragment = DatePickerDialog()
            newFragment.initialize({ _, year, month, day ->
                if (calendar[Calendar.YEAR] == year &&
                    calendar[Calendar.MONTH] == month &&
                    calendar[Calendar.DAY_OF_MONTH] == day
                ) {
                    log("calendar tidak berubah")
                } else {
                    log("calendar berbeda")
                    // The picker's month is zero-based, so 1 is added before zero padding: month 0
                    // and day 5 become "-01-05" after the year. The result is saved
                    // asynchronously.
                    val pickedDate =
                        "$year-${(month + 1).toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
                    rekap.tanggalTrx = pickedDate
                    rekap.updateAsync()
                }
            }, calendar)
            // By default the earliest pickable date is today. With TXBACKDATE authority and a
            // known tanggalTutupBuku, it becomes one day after that date, which can be earlier
            // than today.
            newFragment.minDate = Calendar.getInstance()
            if (auth?.hasAuthority("TXBACKDATE") == true) {
                val tanggalTutupBuku = Util.getTanggalTutupBuku()
                if (tanggalTutupBuku != null) {
                    tanggalTutupBuku.timeInMillis += DateUtils.DAY_IN_MILLIS
                    newFragment.minDate = tanggalTutupBuku
                }
            }
            newFragment.setTitle("Input Tanggal Transaksi")
            newFragment.show(supportFragmentManager, "date_picker")
        }
    }

    /**
     * Two fixed choices. Index 0 opens PesananPelangganActivity with action_copy_trx, and index 1
     * opens LaporanPenjualanActivity with action_copy_transaksi.
     */
    private fun dialogPilihanCopyTransaksi() {
        alert {
            setCancelable(true)
            setTitle(getString(R.string.copy_transaksi))
            val list = arrayOf("Copy pesanan", "Copy penjualan")
            val adapter = ArrayAdapter(this@BasePenjualanActivity, android.R.layout.simple_list_item_1, list)
            setAdapter(adapter) { _: DialogInterface, i: Int ->
                when (i) {
                    0 -> {
                        val intent = Intent(this@BasePenjualanActivity, PesananPelangganActivity::class.java)
                        intent.putExtra("action_copy_trx", true)
                        startActivity(intent)
                    }
                    1 -> {
                        val intent = Intent(this@BasePenjualanActivity, LaporanPenjualanActivity::class.java)
                        intent.putExtra("action_copy_transaksi", true)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Preselects the kategori whose id matches the rekap's idKategoriHargaBertingkat. With no
     * match, no rekap or an empty list, the index stays 0. selectedId is 0 when no rekap is
     * loaded.
     */
    private fun dialogHargaBertingkat() {
        val kategoris = baseViewModel.listHargaBertingkatLiveData.value ?: emptyList()
        val listString = kategoris.map { it.namaKategoriHargaBertingkat }.toTypedArray()
        var selectedIndex = 0
        for (index in kategoris.indices) {
            val rekap = baseViewModel.rekapLiveData.value
            if (rekap != null && kategoris[index].idKategoriHargaBertingkat == rekap.idKategoriHargaBertingkat) {
                selectedIndex = index
                break
            }
        }
        val selectedId = baseViewModel.rekapLiveData.value?.idKategoriHargaBertingkat ?: 0
        alert {
            HargaBertingkatDialogSetup(listString, selectedIndex, selectedId, kategoris, this@BasePenjualanActivity)(this)
        }
    }

    /**
     * With no rekap loaded, the picker opens directly. Otherwise the result of
     * isGantiOrHapusPelangganAllowed must be exactly true; any other value is the reason string
     * handed to DropshipperLockedDialog.
     */
    private fun pickDropshipper() {
        val allow = isGantiOrHapusPelangganAllowed()
        if (baseViewModel.rekapLiveData.value != null) {
            if (allow == true) {
                val intent = Intent(this, DropshipperActivity::class.java)
                intent.putExtra("extra_pick", true)
                startActivityForResult(intent, REQUEST_PICK_DROPSHIPPER)
            } else {
                alert {
                    DropshipperLockedDialog(allow)(this)
                }
            }
        } else {
            val intent = Intent(this, DropshipperActivity::class.java)
            intent.putExtra("extra_pick", true)
            startActivityForResult(intent, REQUEST_PICK_DROPSHIPPER)
        }
    }

    /**
     * Same rule as pickDropshipper: with no rekap the picker opens at once. Otherwise a non-true
     * result goes to SalesLockedDialog. The pick result is handled under
     * REQUEST_PICK_PENGGUNA_CODE.
     */
    private fun pickSales() {
        val allow = isGantiOrHapusPelangganAllowed()
        if (baseViewModel.rekapLiveData.value != null) {
            if (allow == true) {
                val intent = Intent(this, SalesPersonActivity::class.java)
                intent.putExtra("pick", true)
                startActivityForResult(intent, REQUEST_PICK_PENGGUNA_CODE)
            } else {
                alert {
                    SalesLockedDialog(allow)(this)
                }
            }
        } else {
            val intent = Intent(this, SalesPersonActivity::class.java)
            intent.putExtra("pick", true)
            startActivityForResult(intent, REQUEST_PICK_PENGGUNA_CODE)
        }
    }

    /**
     * Cancel does nothing. Confirming calls onRekapDeleted, so subclasses can change what clearing
     * does.
     */
    protected fun konfirmasiHapusSemuaProduk() {
        AlertDialog.Builder(this)
            .setTitle(R.string.konfirmasi)
            .setMessage(R.string.apakah_anda_yakin_hapus_semua)
            .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int ->
            }
            .setPositiveButton(R.string.ya_hapus) { _: DialogInterface, _: Int ->
                onRekapDeleted()
            }.show()
    }

    /**
     * Empties the cart of the loaded rekap asynchronously. Does nothing when no rekap is loaded.
     */
    open fun onRekapDeleted() {
        baseViewModel.rekapLiveData.value?.hapusSemuaIsiKeranjangAsync()
    }

    /**
     * Assigned in onCreate before the rekap observer is registered, and used by that observer.
     */
    private lateinit var pelangganDllListAdapter: PelangganDllListAdapter

    /**
     * Shows the transaction discount dialog, with two stacked percentage fields and a nominal
     * field bound to the current rekap. It is refused up front when the rekap has a
     * nodeliveryorder and its nokontrakpenjualan contains a dot. It is refused again inside the
     * coroutine only when auth is present and lacks DISKONPENJUALAN.
     */
    fun dialogDiskonTransaksi() {
        if (baseViewModel.rekapLiveData.value?.nodeliveryorder?.isNotEmpty() == true
            && baseViewModel.rekapLiveData.value?.nokontrakpenjualan?.contains(".") == true
        ) {
            Toast.makeText(application, "Dilarang. (Delivery order dari so tidak boleh ubah diskon)", Toast.LENGTH_SHORT)
                .show()
            return
        }

        lifecycleScope.launch {

            val activity: BasePenjualanActivity = this@BasePenjualanActivity
            var diskon1Persen = 0.0
            var diskon2Persen = 0.0

            if (activity.auth?.hasAuthority("DISKONPENJUALAN") == false) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.akses_dilarang)
                    .setMessage(R.string.anda_tidak_memiliki_hak_akses_diskon_penjualan)
                    .show()
                return@launch
            }

            // Pending items in tempCartListLiveData are saved first so that the subTotal read
            // below includes them.
            if (!activity.baseViewModel.tempCartListLiveData.value.isNullOrEmpty()) {
                log("dialogDiskon total rekap sebelum save temp cart: ${activity.baseViewModel.rekapLiveData.value?.subTotal}")
                activity.baseViewModel.saveTempCartSuspendable()
                log("dialogDiskon total rekap setelah save temp cart: ${activity.baseViewModel.rekapLiveData.value?.subTotal}")
            }

            // Keeps the current percentages. The cancel handler writes exactly these values back
            // onto the rekap.
            withContext(Dispatchers.Default) {
                val rekap = activity.baseViewModel.rekapLiveData.value
                diskon1Persen = rekap?.diskonTransaksi1Persen ?: 0.0
                diskon2Persen = rekap?.diskonTransaksi2Persen ?: 0.0
            }
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_tambah_lain_lain, null, false)
            val dialog = AlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(dialogView)
                .create()
            dialog.show()
            dialog.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
            // The coroutine waits 500ms after showing the dialog, and the focus request waits
            // another 300ms on the view, before the first field takes focus and the keyboard
            // opens.
            delay(500)
            dialogView.postDelayed({
                dialogView.findViewById<EditText>(R.id.editTextDiskon1).requestFocus()
                Util.showKeyBoard(dialogView.findViewById<EditText>(R.id.editTextDiskon1))
            }, 300)

            // Puts back the saved percentages and hides the keyboard only when a view in the
            // dialog has focus. The dialog is dismissed either way.
            val buttonCancel: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.buttonCancel)
            buttonCancel.setOnClickListener {
                val focusedView = dialog.currentFocus
                if (focusedView != null) {
                    activity.baseViewModel.rekapLiveData.value?.let { rekap ->
                        rekap.diskonTransaksi1Persen = diskon1Persen
                        rekap.diskonTransaksi2Persen = diskon2Persen
                        activity.baseViewModel.rekapLiveData.value = rekap
                    }
                    val inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
                dialog.dismiss()
            }

            // animateOn shows the plus sign and the second discount field; animateOff hides them.
            // Both are handed to the text watchers.
            val animateOn = Runnable {
                dialogView.findViewById<AppCompatImageView>(R.id.imagePlus).visibility = View.VISIBLE
                dialogView.findViewById<RelativeLayout>(R.id.layoutDiskon2).visibility = View.VISIBLE
            }
            val animateOff = Runnable {
                dialogView.findViewById<AppCompatImageView>(R.id.imagePlus).visibility = View.GONE
                dialogView.findViewById<RelativeLayout>(R.id.layoutDiskon2).visibility = View.GONE
            }
            // maks diskon1Percent 99.99% (max 2dgt+2dgt), maks diskon2Percent 99.00% (max 2dgt)
            dialogView.findViewById<EditText>(R.id.editTextDiskon1).filters = arrayOf(
                *dialogView.findViewById<EditText>(R.id.editTextDiskon1).filters,
                InputFilterMinMax(0.0, 99.99)
            )
            dialogView.findViewById<EditText>(R.id.editTextDiskon2).filters = arrayOf(
                *dialogView.findViewById<EditText>(R.id.editTextDiskon1).filters,
                InputFilter.LengthFilter(2)
            )
            // total is subTotal minus totalDiskonProduk, so 150000 and 20000 give 130000, which
            // DiskonNominalWatcher receives. When no rekap is loaded, nothing inside the let runs,
            // so no watcher or save handler is attached.
            var total = 0.0
            val rekap = activity.baseViewModel.rekapLiveData.value
            rekap?.let { ui ->
                async { ReloadCartByRekap(ui)(this) }
                total = ui.subTotal - ui.totalDiskonProduk
                dialogView.findViewById<AppCompatEditText>(R.id.etNominal)
                    .setText(Util.trimZeroDecimal(ui.nilaiDiskonTransaksiRp.toRupiah()))
                log("dialogDiskon. total:${total}, diskon:${ui.nilaiDiskonTransaksiRp}")
                // The second percentage is shown only when the first is above zero, and as a whole
                // number through toInt, so 5.5 shows as 5.
                if (ui.diskonTransaksi1Persen > 0) {
                    dialogView.findViewById<EditText>(R.id.editTextDiskon1)
                        .setText(ui.diskonTransaksi1Persen.toBigDecimal().toString())
                    dialogView.post(animateOn)
                    if (ui.diskonTransaksi2Persen > 0) {
                        dialogView.findViewById<EditText>(R.id.editTextDiskon2)
                            .setText(ui.diskonTransaksi2Persen.toInt().toString())
                    }
                }

                // A discount that comes from a promo locks all three fields and shows the promo
                // name with its idpromoinvoice.
                if (ui.isDiskonFromPromo) {
                    dialogView.findViewById<EditText>(R.id.editTextDiskon1).isEnabled = false
                    dialogView.findViewById<EditText>(R.id.editTextDiskon2).isEnabled = false
                    dialogView.findViewById<AppCompatEditText>(R.id.etNominal).isEnabled = false
                    dialogView.findViewById<AppCompatTextView>(R.id.tvNamaPromoInvoice).text =
                        "${ui.promoInvoiceObject?.namapromo} (${ui.idpromoinvoice})"
                    dialogView.findViewById<AppCompatTextView>(R.id.tvNamaPromoInvoice).show()
                }
                // A one-element array so the Runnable posted below can flip a flag that the three
                // watchers hold by reference. It turns true 1000ms after setup.
                val ready = BooleanArray(1)
                val readyRunnable = Runnable {
                    ready[0] = true
                }
                dialogView.postDelayed(readyRunnable, 1000)
                dialogView.findViewById<EditText>(R.id.editTextDiskon1).addTextChangedListener(
                    DiskonTextWatcher(
                        dialogView,
                        animateOn,
                        animateOff,
                        ready,
                        ui
                    )
                )

                dialogView.findViewById<EditText>(R.id.editTextDiskon2).addTextChangedListener(
                    DiskonPersenWatcher(ready, dialogView, ui)
                )
                dialogView.findViewById<AppCompatEditText>(R.id.etNominal).addTextChangedListener(
                    DiskonNominalWatcher(ready, dialogView, ui, total)
                )
                // Before saving, each line in ui.cartUiList is checked against its hargaMin total.
                // It is then checked against its hpp total unless auth has JUALDIBAWAHHPP. The
                // first failing line shows an alert and leaves the dialog open.
                dialogView.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
                    for (cartUi in ui.cartUiList) {
                        // Line totals are multiplied in BigDecimal and then turned back into
                        // doubles: jumlah 3 × hargaJualFinal 12500 gives 37500.
                        val totalHppDiPenjualan = cartUi.jumlah.toBigDecimal().multiply(cartUi.hargaMin.toBigDecimal())
                            .toDouble()
                        val totalPenjualan = cartUi.jumlah.toBigDecimal().multiply(cartUi.hargaJualFinal.toBigDecimal())
                            .toDouble()
                        val totalHpp = cartUi.jumlah.toBigDecimal().multiply(cartUi.hpp.toBigDecimal()).toDouble()
                        log("set diskon invoice  total hpp: $totalHpp")

                        val totalDiskonSatuan = cartUi.diskonRp
                        // Label for the line's own discount, chosen by jenisDiskon. Values other
                        // than 1 to 4 give an empty label.
                        val diskonString = when (cartUi.jenisDiskon) {
                            1 -> "Diskon ${cartUi.diskonSatuan.toInt()}%"
                            2 -> "Potongan harga"
                            3 -> "Gratis produk ${cartUi.gratisProduk}"
                            4 -> "Diskon ${cartUi.diskonPlus1.toInt()}% + ${cartUi.diskonPlus2.toInt()}%"
                            else -> ""
                        }
                        // hitung nilai diskon tambahan dari total setelah diskon produk
                        val nilaiDiskon = if (ui.diskonTransaksi1Persen == 0.0) {
                            0.0
                        } else {
                            // Stacked discount on the line total left after its own discount. For
                            // example, 100000 minus diskonRp 10000 leaves 90000, and 10% of it is
                            // 9000. A second 5% applies to the remaining 81000 and adds 4050, for
                            // 13050. Going through toString keeps each double's printed decimal
                            // value, and HALF_EVEN keeps the product's scale.
                            val totalStlhDidiskon = totalPenjualan - totalDiskonSatuan
                            var disk1 = BigDecimal(ui.diskonTransaksi1Persen.toString()).multiply(
                                BigDecimal(BigDecimal(totalStlhDidiskon.toString()).toPlainString())
                            ).divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)
                            if (ui.diskonTransaksi2Persen > 0.0) {
                                disk1 = BigDecimal(ui.diskonTransaksi2Persen.toString())
                                    .multiply(BigDecimal(BigDecimal(totalStlhDidiskon.toString()).toPlainString()).subtract(disk1))
                                    .divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN).add(disk1)
                            }
                            disk1.toDouble()
                        }

                        // The second percentage is added to the label truncated to a whole number.
                        var namaDiskonTambahan = "Disk tambahan ${Util.trimZeroDecimal(ui.diskonTransaksi1Persen)}%"
                        if (ui.diskonTransaksi2Persen > 0) {
                            namaDiskonTambahan += "+${ui.diskonTransaksi2Persen.toInt()}%"
                        }
                        // The minimum-price rule applies whatever the authority and is skipped
                        // only when the hargaMin total is zero. Unlike validasiPenjualan, this
                        // check does not exempt jenisDiskon 3.
                        if (totalHppDiPenjualan != 0.0 && totalPenjualan - totalDiskonSatuan - nilaiDiskon < totalHppDiPenjualan) {
                            alert {
                                setTitle(R.string.dilarang)
                                setCancelable(true)
                                var namaproduk = cartUi.namaproduk
                                if (cartUi.varian1.isNotEmpty()) {
                                    namaproduk += " - ${cartUi.varian1}"
                                    if (cartUi.varian2.isNotEmpty()) {
                                        namaproduk += " - ${cartUi.varian2}"
                                    }
                                }
                                // The message compares the minimum total with the current line.
                                // The line-discount and extra-discount rows are added only when
                                // positive, and the Total row only when either one is.
                                val hPkp =
                                    "Diskon tambahan tidak boleh menyebabkan produk dijual dibawah harga minimum\n" +
                                        "Produk $namaproduk\n" +
                                        "Minimum penjualan ${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaMin.toRupiahString()} = ${totalHppDiPenjualan.toRupiahString()}\n\n" +
                                        "Penjualan saat ini:\n" +
                                        "${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaJualFinal.toRupiahString()} = ${totalPenjualan.toRupiahString()}\n"
                                var message = hPkp
                                if (totalDiskonSatuan > 0) {
                                    message += "$diskonString = ${totalDiskonSatuan.toRupiahString()}\n"
                                }
                                if (nilaiDiskon > 0) {
                                    message += "$namaDiskonTambahan = ${nilaiDiskon.toRupiahString()}\n"
                                }
                                if (totalDiskonSatuan > 0 || nilaiDiskon > 0) {
                                    message += "Total = ${(totalPenjualan - totalDiskonSatuan - nilaiDiskon).toRupiahString()}\n"
                                }
                                setMessage(message)
                                setPositiveButton(android.R.string.ok, null)
                            }
                            // Leaves the click handler, not the loop. Nothing is saved, and the
                            // dialog stays open for another try.
                            return@setOnClickListener
                        } else if (
                            activity.auth?.hasAuthority("JUALDIBAWAHHPP") != true
                            && totalHpp != 0.0
                            && totalPenjualan - totalDiskonSatuan - nilaiDiskon < totalHpp
                        ) {
                            // tidak boleh dijual dibawah hpp
                            alert {
                                setTitle(R.string.dilarang)
                                setCancelable(true)
                                var namaproduk = cartUi.namaproduk
                                if (cartUi.varian1.isNotEmpty()) {
                                    namaproduk += " - ${cartUi.varian1}"
                                    if (cartUi.varian2.isNotEmpty()) {
                                        namaproduk += " - ${cartUi.varian2}"
                                    }
                                }
                                // Built like the minimum-price message but without the minimum
                                // row, since this rule compares against jumlah × hpp.
                                var message =
                                    "Diskon tambahan tidak boleh menyebabkan produk dijual dibawah HPP\n" +
                                        "Produk $namaproduk\n"
                                message += "\n" +
                                    "Penjualan saat ini:\n" +
                                    "${cartUi.jumlah.toRupiahString()} x ${cartUi.hargaJualFinal.toRupiahString()} = ${totalPenjualan.toRupiahString()}\n"
                                if (totalDiskonSatuan > 0) {
                                    message += "$diskonString = ${totalDiskonSatuan.toRupiahString()}\n"
                                }
                                if (nilaiDiskon > 0) {
                                    message += "$namaDiskonTambahan = ${nilaiDiskon.toRupiahString()}\n"
                                }
                                if (totalDiskonSatuan > 0 || nilaiDiskon > 0) {
                                    message += "Total = ${(totalPenjualan - totalDiskonSatuan - nilaiDiskon).toRupiahString()}\n"
                                }
                                setMessage(message)
                                setPositiveButton(android.R.string.ok, null)
                            }
                            return@setOnClickListener
                        }
                    }
                    // Empty or non-numeric text becomes null rather than zero, and
                    // UpdateRekapDiskon receives both values as they are.
                    val diskon1 = dialogView.findViewById<EditText>(R.id.editTextDiskon1).text.toString().trim()
                        .toBigDecimalOrNull()
                    val diskon2 = dialogView.findViewById<EditText>(R.id.editTextDiskon2).text.toString().trim()
                        .toBigDecimalOrNull()
                    dialogView.visibility = View.VISIBLE
                    val focusedView = dialog.currentFocus
                    if (focusedView != null) {
                        val inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    }
                    // Runs in the activity's lifecycleScope. The update runs on IO, and the dialog
                    // closes on the main thread only after it finishes.
                    activity.lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            UpdateRekapDiskon(
                                ui,
                                diskon1,
                                diskon2
                            )(this)
                        }
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Each branch needs both the request code and RESULT_OK, except REQUEST_PICK_PELANGGAN, which
     * takes every result code so none reaches super. All unmatched pairs, including non-OK results
     * of the other codes, go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQUEST_CATATAN_TRANSAKSI_CODE && resultCode == Activity.RESULT_OK -> {
                // Catatan and sales results are dropped when no rekap is loaded. The write runs on
                // Dispatchers.Default.
                val rekap = baseViewModel.rekapLiveData.value ?: return
                lifecycleScope.launch(Dispatchers.Default) {
                    SaveCatatanRekap(rekap, data)(this)
                }
            }
            requestCode == REQUEST_PICK_PENGGUNA_CODE && resultCode == Activity.RESULT_OK -> {
                val rekap = baseViewModel.rekapLiveData.value ?: return
                lifecycleScope.launch(Dispatchers.Default) {
                    updateSalesFromResult(rekap, data)
                }
            }
            requestCode == REQUEST_PILIH_PRINTER_CODE && resultCode == Activity.RESULT_OK -> {
                // A printer was just picked, so the cash-drawer action runs again and now finds a
                // printer.
                onMoreItemClick(8)
            }
            requestCode == REQUEST_PICK_PELANGGAN -> {
                // results from DaftarPelangganActivity
                if (resultCode == Activity.RESULT_OK) {
                    // Only an OK result changes the pelanggan. The id comes from the idpelanggan
                    // extra and may be null.
                    baseViewModel.setPelanggan(data?.getStringExtra("idpelanggan"))
                }
            }
            requestCode == REQUEST_PICK_DROPSHIPPER && resultCode == Activity.RESULT_OK -> {
                // Unlike the catatan and sales branches, this one does not need a loaded rekap;
                // updateDropshipperFromResult gets only the Intent.
                lifecycleScope.launch(Dispatchers.Default) {
                    updateDropshipperFromResult(data)
                }
            }
            requestCode == REQUEST_PILIH_PEMBAYARAN_TOKOONLINE && resultCode == Activity.RESULT_OK -> {
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Clears useService on the loaded rekap and saves it asynchronously. With no rekap, confirming
     * does nothing.
     */
    protected fun konfirmasiHapusService() {
        AlertDialog.Builder(this)
            .setTitle(R.string.konfirmasi)
            .setMessage(R.string.hapus_biaya_service)
            .setNegativeButton(R.string.batal, null)
            .setPositiveButton(R.string.hapus) { _: DialogInterface, _: Int ->
                baseViewModel.rekapLiveData.value?.let { rekap ->
                    rekap.useService = false
                    rekap.updateAsync()
                }
            }
            .show()
    }

    /**
     * Same as konfirmasiHapusService, but for usePajak.
     */
    protected fun konfirmasiHapusPajak() {
        AlertDialog.Builder(this)
            .setTitle(R.string.konfirmasi)
            .setMessage(R.string.hapus_biaya_pajak)
            .setNegativeButton(R.string.batal, null)
            .setPositiveButton(R.string.hapus) { _: DialogInterface, _: Int ->
                baseViewModel.rekapLiveData.value?.let { rekap ->
                    rekap.usePajak = false
                    rekap.updateAsync()
                }
            }
            .show()
    }

    /**
     * pos indexes pelangganDllList, which the rekap observer rebuilds. Type 1 blanks every
     * pelanggan field and calls setPelanggan("1"). Type 2 clears idSales, and type 4 clears both
     * dropshipper fields. Every case ends with updateAsync. A non-true permission result goes to
     * PelangganDllDialog.
     */
    override fun onPelangganDllItemClick(v: View, pos: Int) {
        val allow = isGantiOrHapusPelangganAllowed()
        if (allow == true) {
            baseViewModel.rekapLiveData.value?.let { rekap ->
                if (pelangganDllList[pos].type == 1) {
                    rekap.hpPelanggan = ""
                    rekap.namaPelanggan = ""
                    rekap.emailPelanggan = ""
                    rekap.idPelanggan = ""
                    baseViewModel.setPelanggan("1")
                } else if (pelangganDllList[pos].type == 2) {
                    rekap.idSales = ""
                } else if (pelangganDllList[pos].type == 4) {
                    rekap.iddropshipper = ""
                    rekap.namaDropshipper = ""
                }
                rekap.updateAsync()
            }
        } else {
            alert {
                PelangganDllDialog(allow)(this)
            }
        }
    }

    /**
     * Returns either true or a String with the reason, hence the Any type; callers compare with ==
     * true. Only a rekap with a non-empty nokontrakpenjualan is limited. A cart with jumlahKirim
     * above zero blocks first, then any pembayaran with id 7. With no rekap, or no
     * nokontrakpenjualan, the result is true.
     */
    private fun isGantiOrHapusPelangganAllowed(): Any {
        baseViewModel.rekapLiveData.value?.let { rekap ->
            if (rekap.nokontrakpenjualan.isNotEmpty()) {
                for (cart in rekap.carts) {
                    if (cart.jumlahKirim > 0.0) {
                        return "Sudah ada barang yang dikirim pada pesanan ini"
                    }
                }
                if (rekap.pembayaranList.any { it.id == 7L }) {
                    return "Sudah ada pembayaran dp dari pelanggan"
                }
            }
        } ?: log("isGantiOrHapusPelangganAllowed rekapLiveData is null")
        return true
    }

    /**
     * An open sheet takes the back press and collapses; otherwise normal back handling runs.
     */
    override fun onBackPressed() {
        if (bSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds the InAppPurchaseRepository on the main thread and hands it, with this activity, to
     * the suspend validasiPesanan overload inside lifecycleScope.
     */
    fun validasiPesanan() {
        log("validasiPesanan ${System.currentTimeMillis()}")
        val repository = InAppPurchaseRepository(this)
        lifecycleScope.launch {
            validasiPesanan(repository, this@BasePenjualanActivity)
        }
    }

    /**
     * Lets validasiPenjualan pass a line above the remaining SO quantity. It is reset to false
     * only when every cart line has passed, so a run that fails keeps it set.
     */
    var allowMoreThanSoQty = false
    /**
     * Checks the sale before payment, on IO, and stops at the first failure after showing its
     * message on the main thread. The order is: non-empty cart, save of the temp cart, the
     * contract rule, the payment reset, the transaction date, then per-line price, stock and
     * quantity rules. It ends by saving tipeKasir 4 and calling cekStokMinus. abaikanStkMinus
     * skips only the stock-shortage check.
     */
    fun validasiPenjualan(abaikanStkMinus: Boolean = false) {
        if (auth == null) {
            toast(getString(R.string.terjadi_kesalahan))
            return
        }
        // The null case has already returned above, so auth!! here does not throw.
        if (!auth!!.hasAuthority("KASIR")) {
            alertDialog {
                setTitle(R.string.dilarang)
                setMessage(getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "KASIR"))
                setPositiveButton("OK", null)
                show()
            }
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {

            val carts = baseViewModel.tempCartListLiveData.value
            // A null temp list counts as nothing pending and validation goes on. Only an empty,
            // non-null list stops here.
            if (carts != null && carts.isEmpty()) {
                log("rekap.carts.isEmpty")
                withContext(Dispatchers.Main) {
                    ValidasiPenjualanKeranjangKosongToast(this@BasePenjualanActivity)()
                }
                return@launch
            }
            if (carts != null && carts.isNotEmpty()) {
                baseViewModel.saveTempCartSuspendable()
            }

            var aktifkanPembayaran = false
            val rekap = baseViewModel.rekapLiveData.value
            if (rekap != null) {
                // A rekap without nokontrakpenjualan is refused unless auth has
                // NONVALIDASIKONTRAKPENJUALAN.
                if (rekap.nokontrakpenjualan.isEmpty()) {
                    if (auth?.hasAuthority("NONVALIDASIKONTRAKPENJUALAN") != true) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            alert(PenjualanTidakDapatDialog)
                        }
                        return@launch
                    }
                }
                // validasi pembayaran
                if (rekap.nokontrakpenjualan.isNotEmpty()) {
                    // For a contract sale, the rekap is marked isBayarPesanan and saved
                    // synchronously on this IO thread. Existing payments are deleted, and
                    // aktifkanPembayaran then tells cekStokMinus that this happened.
                    rekap.isBayarPesanan = true
                    rekap.update()
                    if (rekap.pembayaranList.isNotEmpty()) {
                        // hapus pembayaran yang sudah ada
                        aktifkanPembayaran = true
                        rekap.hapusPembayaran()
                    }
                }

                // validasi tanggal nota
                if (rekap.tanggalTrx.isNotEmpty()) {
                    // A future date stops validation. A past date calls doPreBackDate behind a
                    // progress dialog: failure shows an alert and stops, and success shows a toast
                    // and continues. A null answer from either date helper skips its branch.
                    if (Util.isAfterToday(rekap.tanggalTrx) == true) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            showFutureDateAlert(this@BasePenjualanActivity)
                        }
                        return@launch
                    } else if (Util.isBeforeToday(rekap.tanggalTrx) == true) {
                        withContext(Dispatchers.Main) {
                            showProgressDialog(this@BasePenjualanActivity)
                        }
                        // transaksi backdate
                        val response = baseViewModel.doPreBackDate()
                        withContext(Dispatchers.Main) {
                            dismissProgressDialog(this@BasePenjualanActivity)
                        }
                        if (!response.success) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                showBackdateResponseAlert(this@BasePenjualanActivity, response)
                            }
                            return@launch
                        } else {
                            withContext(Dispatchers.Main) {
                                showBackdateResponseToast(this@BasePenjualanActivity, response)
                            }
                        }
                    }
                }

                // Walks cartListLiveData rather than the temp list, checking each line in the
                // order below. The first failure ends the whole validation; a null list skips the
                // loop.
                baseViewModel.cartListLiveData.value?.forEach { cart ->
                    val totalHppDiPenjualan = cart.jumlah.toBigDecimal().multiply(cart.hargaMin.toBigDecimal()).toDouble()
                    val totalPenjualan =
                        cart.jumlah.toBigDecimal().multiply(cart.hargaJualFinal.toBigDecimal()).toDouble()
                    val totalHpp = cart.jumlah.toBigDecimal().multiply(cart.hpp.toBigDecimal()).toDouble()

                    // validasi diskon
                    val totalDiskonSatuan = cart.diskonRp
                    val diskonString = when (cart.jenisDiskon) {
                        1 -> "Diskon ${cart.diskonSatuan.toInt()}%"
                        2 -> "Potongan harga"
                        3 -> "Gratis produk ${cart.gratisProduk}"
                        4 -> "Diskon ${cart.diskonPlus1.toInt()}% + ${cart.diskonPlus2.toInt()}%"
                        else -> ""
                    }
                    // hitung nilai diskon tambahan dari total setelah diskon produk
                    val nilaiDiskon = if (rekap.diskonTransaksi1Persen == 0.0) {
                        0.0
                    } else {
                        // Same stacked calculation as the discount dialog's save handler: 90000
                        // with 10% and then 5% gives 13050.
                        val totalStlhDidiskon = totalPenjualan - totalDiskonSatuan
                        var disk1 = BigDecimal(rekap.diskonTransaksi1Persen.toString()).multiply(
                            BigDecimal(BigDecimal(totalStlhDidiskon.toString()).toPlainString())
                        ).divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)
                        if (rekap.diskonTransaksi2Persen > 0.0) {
                            disk1 = BigDecimal(rekap.diskonTransaksi2Persen.toString()).multiply(
                                BigDecimal(BigDecimal(totalStlhDidiskon.toString()).toPlainString()).subtract(
                                    disk1
                                )
                            ).divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN).add(disk1)
                        }
                        disk1.toDouble()
                    }

                    var namaDiskonTambahan = "Disk tambahan ${Util.trimZeroDecimal(rekap.diskonTransaksi1Persen)}%"
                    if (rekap.diskonTransaksi2Persen > 0) {
                        namaDiskonTambahan += "+${rekap.diskonTransaksi2Persen.toInt()}%"
                    }
                    // Minimum price: jumlah 2 × hargaMin 40000 is 80000, so a line total of 75000
                    // after both discounts fails. Lines with jenisDiskon 3 are exempt here and in
                    // the hpp check.
                    if (totalHppDiPenjualan > 0
                        && totalPenjualan - totalDiskonSatuan - nilaiDiskon < totalHppDiPenjualan
                        && cart.jenisDiskon != 3
                    ) {
                        // jika kurang dari harga minimum
                        withContext(Dispatchers.Main) {
                            showPriceMinimumAlert(
                                this@BasePenjualanActivity, cart,
                                totalHppDiPenjualan, totalPenjualan,
                                totalDiskonSatuan, diskonString,
                                nilaiDiskon, namaDiskonTambahan
                            )
                        }
                        return@launch
                    }
                    // The hpp rule is skipped only for users with JUALDIBAWAHHPP, or when the
                    // line's hpp total is zero.
                    if (
                        auth?.hasAuthority("JUALDIBAWAHHPP") != true // jual dibawah hpp
                        && totalHpp > 0
                        && totalPenjualan - totalDiskonSatuan - nilaiDiskon < totalHpp
                        && cart.jenisDiskon != 3
                    ) {
                        withContext(Dispatchers.Main) {
                            showHppAlert(
                                this@BasePenjualanActivity, cart,
                                totalPenjualan, totalDiskonSatuan,
                                diskonString, nilaiDiskon, namaDiskonTambahan
                            )
                        }
                        return@launch
                    }

                    // Maximum price: a zero hargaMax turns the rule off. With jumlah 2 × hargaMax
                    // 50000, a discounted total above 100000 fails.
                    val totalHargaMaks =
                        cart.jumlah.toBigDecimal().multiply(cart.hargaMax.toBigDecimal()).toDouble()
                    if (totalHargaMaks > 0 && totalPenjualan - totalDiskonSatuan - nilaiDiskon > totalHargaMaks) {
                        withContext(Dispatchers.Main) {
                            showMaxSalesAlert(
                                this@BasePenjualanActivity, cart,
                                totalHargaMaks, totalPenjualan,
                                totalDiskonSatuan, diskonString,
                                nilaiDiskon, namaDiskonTambahan
                            )
                        }
                        return@launch
                    }

                    // validasi stok
                    var namaProduk = cart.namaproduk
                    if (cart.varian1.isNotEmpty()) {
                        namaProduk += " - ${cart.varian1}"
                        if (cart.varian2.isNotEmpty()) {
                            namaProduk += " - ${cart.varian2}"
                        }
                    }
                    log("validasi barang.tipe:${cart.tipe} isPaket:${cart.isProdukPaket} di keranjang:${cart.jumlah} di db:${cart.totalStok}")
                    // Stock is checked only for tipe "0" or for paket products. Tipe "0" is short
                    // when totalStok is negative; a paket of any other tipe is short when
                    // totalStok is below jumlah.
                    if (cart.tipe == "0" || cart.isProdukPaket) {
                        val stokKurang = if (cart.tipe == "0") cart.totalStok < 0 else cart.totalStok < cart.jumlah
                        if (stokKurang && !abaikanStkMinus) {
                            // The quantity shown in the dialog: jumlah 5 with totalStok -2 shows
                            // 3. A paket with tipe "1" shows totalStok unchanged.
                            val sisa =
                                if (cart.isProdukPaket && cart.tipe == "1") cart.totalStok else cart.jumlah + cart.totalStok
                            withContext(Dispatchers.Main) {
                                StokKurangDialog(this@BasePenjualanActivity, namaProduk, sisa, cart).show()
                            }
                            return@launch
                        }
                    }

                    // A jumlahPenjualanMinimal of 0 turns the minimum off; the maximum and
                    // multiple rules below work the same way.
                    if (cart.jumlahPenjualanMinimal > 0 && cart.jumlah < cart.jumlahPenjualanMinimal) {
                        withContext(Dispatchers.Main) {
                            MinimalPenjualanDialog(this@BasePenjualanActivity, namaProduk, cart).show()
                        }
                        return@launch
                    }

                    if (cart.jumlahPenjualanMaksimal > 0 && cart.jumlah > cart.jumlahPenjualanMaksimal) {
                        withContext(Dispatchers.Main) {
                            MaksimalPenjualanDialog(this@BasePenjualanActivity, namaProduk, cart).show()
                        }
                        return@launch
                    }

                    // Quantities must be whole multiples: jumlah 7 with kelipatan 3 leaves 1 and
                    // is refused, while 6 passes.
                    if (cart.jumlahPenjualanKelipatanDb > 0 && cart.jumlah % cart.jumlahPenjualanKelipatanDb != 0.0) {
                        withContext(Dispatchers.Main) {
                            KelipatanPenjualanDialog(this@BasePenjualanActivity, namaProduk, cart).show()
                        }
                        return@launch
                    }

                    // When auth is present and lacks JUALDIBAWAHHPP, hargaJualFinal is compared
                    // with the hpp stored for this produk, varian and outlet. A missing detail row
                    // passes. The query runs here on the IO thread.
                    if (auth?.hasAuthority("JUALDIBAWAHHPP") == false) {
                        val detail = AppDatabase.getInstance().masterDao()
                            .getMasterProdukDetailById(
                                cart.idProduk,
                                cart.idProdukVarian,
                                cart.idOutlet.toString()
                            )
                        if (detail != null) {
                            if (cart.hargaJualFinal < detail.hpp) {
                                withContext(Dispatchers.Main) {
                                    showCartAlertDialog(this@BasePenjualanActivity, cart)
                                }
                                return@launch
                            }
                        }
                    }

                    // SO quantity applies to contract sales not tied to a delivery order, unless
                    // allowMoreThanSoQty is set. With jumlahSo 10 and jumlahKirim 4, at most 6 is
                    // allowed.
                    if (
                        rekap.nokontrakpenjualan.isNotEmpty() &&
                        !allowMoreThanSoQty &&
                        rekap.nodeliveryorder.isEmpty() &&
                        cart.jumlah > cart.jumlahSo - cart.jumlahKirim
                    ) {
                        withContext(Dispatchers.Main) {
                            ValidasiPenjualanJumlahMelebihiAlert(this@BasePenjualanActivity)()
                        }
                        return@launch
                    }
                } // for

                // Reached only when every line passed, so the one-off SO allowance is used up
                // here.
                allowMoreThanSoQty = false

                // Marks the rekap with tipeKasir 4 before the stock check, whose result the
                // onCreate observer turns into BayarActivity or a message.
                rekap.tipeKasir = 4
                rekap.updateAsync()

                baseViewModel.cekStokMinus(aktifkanPembayaran)
            } else {
                withContext(Dispatchers.Main) {
                    showEmptyCartToast()
                }
            }
        }

    }

    /**
     * Sharing needs a chosen pelanggan (not empty and not "1"), the cart checks in
     * validateShareCarts, and the addon with id "4". Once the cart checks pass, the
     * multi-toko-online check starts before the addon is looked up.
     */
    fun checkAddonAndShareTransaksi() {
        val rekap = baseViewModel.rekapLiveData.value
        if (rekap != null && (rekap.idPelanggan.isEmpty() || rekap.idPelanggan == "1")) {
            alert {
                NoCustomerAlert(this)
            }
            return
        }

        lifecycleScope.launch {
            // A shared flag that validateShareCarts may set to false. The awaited result is read
            // before going on.
            val proceed = Ref.BooleanRef().apply { element = true }
            async(Dispatchers.IO) {
                validateShareCarts(this, proceed)
            }.await()
            if (!proceed.element) return@launch
            // The state is cleared first so that observers see a fresh result from
            // cekMultiTokoOnline.
            baseViewModel.cekMultiTokoOnlineState.postValue(null)
            baseViewModel.cekMultiTokoOnline()

            val iap = InAppPurchaseRepository(this@BasePenjualanActivity)
            val addon = iap.findAddOn("4")
            // When the addon is found, its status listener takes over the rest of the flow.
            // Otherwise only a toast is shown.
            if (addon != null) {
                addon.setOnCheckStatusAddonListener(
                    ShareTransaksiAddonListener(
                        this@BasePenjualanActivity
                    )
                )
            } else {
                toast("Addon Website Toko Online tidak aktif")
            }
        }
    }

    /**
     * Checks, in order: network, empty cart, a set nokontrakpenjualan, and a chosen pelanggan.
     * Each failure shows its own message on the main thread; when all pass, bagikanTransaksiOnline
     * runs on the main thread.
     */
    internal suspend fun validasiShareTransaksiOnline(
        useVoucher: Boolean,
        tipePembayaran: MasterOutletTipePembayaran?,
        copyMode: Boolean = false
    ) {
        withContext(Dispatchers.Default) {
            if (!Util.isNetworkConnected()) {
                withContext(Dispatchers.Main) {
                    tampilkanAlertKoneksi()
                }
                return@withContext
            }
            val rekapDao = AppDatabase.getInstance().rekapDao()
            // Reads the rekap again from the database instead of using the live-data copy, with -1
            // when no id is loaded. A null result ends quietly without a message.
            val rekap = rekapDao.getRekapById(baseViewModel.rekapLiveData.value?.id ?: -1L)
            if (rekap != null) {
                if (rekap.carts.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        tampilkanKeranjangKosong()
                    }
                    return@withContext
                }
                if (rekap.nokontrakpenjualan.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        tampilkanSilakanSimpanPesanan()
                    }
                    return@withContext
                }
                if (rekap.idPelanggan.isEmpty() || rekap.idPelanggan == "1") {
                    withContext(Dispatchers.Main) {
                        tampilkanPelangganHarusDipilih()
                    }
                    return@withContext
                }
                withContext(Dispatchers.Main) {
                    bagikanTransaksiOnline(this@BasePenjualanActivity, rekap, useVoucher, tipePembayaran, copyMode)
                }
            }
        }
    }

    /**
     * Reopens the sales screen that suits the device with FLAG_ACTIVITY_CLEAR_TOP, passing
     * extra_tipe "6" to the started screen.
     */
    internal fun restartActivityPenjualan() {
        val intent = Intent(
            this,
            if (isTablet) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("extra_tipe", "6")
        startActivity(intent)
    }

    /**
     * Forwards the message text and number to ShareInvoice, which takes them in the opposite
     * order.
     */
    internal fun shareToWa(hp: String, m: String) {
        ShareInvoice.shareTextToWaNumber(m, hp, this)
    }

    /**
     * Internal so that code in this module that is given this activity can show and close these
     * dialogs.
     */
    internal var progressDialog: Dialog? = null
    internal var alertKonfirmasiShareTokoOnline: Dialog? = null

    /**
     * Declared as an Activity extension inside this class, so it can only be called within the
     * class's scope. It opens the store listing in a new task.
     */
    fun Activity.openPlayStore(packageName: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    /**
     * With no rekap loaded, the picker opens directly. Otherwise any cart line with jumlah below
     * 1.0 shows PilihPelangganInfoDialog, and a non-true permission result shows
     * PelangganLockedDialog; both stop the pick.
     */
    protected fun pilihPelanggan() {
        baseViewModel.rekapLiveData.value?.let { rekap ->
            if (rekap.carts.any { it.jumlah < 1.0 }) {
                alert {
                    PilihPelangganInfoDialog(this)
                }
                return
            }
            val allow = isGantiOrHapusPelangganAllowed()
            if (allow != true) {
                alert {
                    PelangganLockedDialog(allow)(this)
                }
                return
            }
        }
        val intent = Intent(this, DaftarPelangganActivity::class.java)
        intent.putExtra("pick", true)
        startActivityForResult(intent, REQUEST_PICK_PELANGGAN)
    }

    /**
     * Edits one line's quantity in a small dialog. Delivery-order rekaps return at once with no
     * message. The pos argument is not used in the body.
     */
    protected fun editCartQuantity(cart: CartUi, rekapUi: RekapUi?, pos: Int) {
        // delivery order tidak boleh ubah jumlah
        if (rekapUi?.nodeliveryorder?.isNotEmpty() == true) {
            return
        }
        val dialogView = View.inflate(this, R.layout.dialog_with_edittext, null)
        val dialog = alertDialog {
            setView(dialogView)
        }
        dialogView.findViewById<View>(R.id.buttonCancel).setOnClickListener {
            dialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.textViewTitle).text = "Jumlah Produk"
        val et = dialogView.findViewById<EditText>(R.id.editText)
        et.setText(Util.trimZeroDecimal(cart.jumlah))
        et.hint = "0"
        et.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        dialogView.findViewById<View>(R.id.buttonSave).setOnClickListener {
            // Empty or non-numeric input becomes 0.0, which asks to delete the line through
            // HapusCartConfirmDialog instead of saving 0.
            val jumlah = et.text.toString().trim().toDoubleOrZero()
            if (jumlah == 0.0) {
                alert {
                    HapusCartConfirmDialog(this@BasePenjualanActivity, cart)(this)
                }
                dialog.dismiss()
            } else {
                // The keyboard is hidden first, and the dialog closes 100ms later.
                baseViewModel.updateJumlahProduk(jumlah, cart)
                Util.hideKeyboard(et)
                et.postDelayed({ dialog.dismiss() }, 100)
            }
        }
        dialog.show()
        // Focus, keyboard and the rounded background are applied 200ms after show so that the
        // dialog's window already exists.
        dialogView.postDelayed({
            et.requestFocus()
            Util.showKeyBoard(et)
            dialog.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
        }, 200)
    }

}
