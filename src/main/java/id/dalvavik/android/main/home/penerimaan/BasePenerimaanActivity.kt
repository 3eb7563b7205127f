/*
 * Base activity for a purchase receipt screen. It drives a bottom sheet of extra actions, a list
 * that shows the chosen supplier, and dialogs for discount, shipping cost, delivery note number,
 * transaction date and notes. All of these read or change the receipt summary held in
 * basePenerimaanVM.penerimaanRekapLiveData, and onPenerimaanChanged reacts to each new value.
 * Subclasses supply the layout and can override the hooks marked open. onCreate must run before
 * any bottom sheet call, and the action menu stays empty until onAuthReady fills it. Flows that
 * leave the screen first call savePerubahanPenerimaanEntity so the next activity sees the current
 * edits.
 */
package id.dalvavik.android.main.home.penerimaan

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.InputFilterMinMax
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.show
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import id.dalvavik.android.main.home.penerimaan.updatehargajual.UpdateHargaJualActivity
import id.dalvavik.android.main.home.penjualan.PelangganDll
import id.dalvavik.android.main.home.penjualan.PelangganDllListAdapter
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.kasir.more.MoreOption
import id.dalvavik.android.main.home.penjualan.kasir.more.MoreOptionListAdapter
import id.dalvavik.android.main.home.penjualan.settings.KasirSettingDialogFragment
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements both adapter callbacks itself, so taps in the action grid go to onMoreItemClick and
 * taps in the supplier list go to onPelangganDllItemClick.
 */
abstract class BasePenerimaanActivity : BaseLogedinActivity(), MoreOptionListAdapter.Callback,
    PelangganDllListAdapter.Callback {

    /**
     * Assigned in onCreate; every click handler and onMoreItemClick uses it, so none of them may
     * run before onCreate.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>
    /**
     * Layout resource passed to setContentView; it must contain every view id that onCreate looks
     * up with a non-null findViewById.
     */
    abstract var layout: Int
    val basePenerimaanVM: BasePenerimaanVM by viewModels()
    /**
     * Makes the unauthorized-view check in onAuthReady run only on its first call, while the
     * action list is rebuilt on every call.
     */
    var listAuthChecked: Boolean = false
    /**
     * Created lazily by validasiPenerimaan and reused on later runs instead of making a second
     * dialog.
     */
    internal var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)

        // On tablets the bottom sheet gets a 48 dp margin on each side, converted to pixels with
        // the screen density. For example, density 2.0 gives 96 px per side.
        val bs =
            findViewById<View>(R.id.relativeLayoutBottom).apply {
                if (isTablet()) {
                    val lp = this.layoutParams as CoordinatorLayout.LayoutParams
                    lp.marginStart =
                        (resources.displayMetrics.density * 48).toInt()
                    lp.marginEnd =
                        (resources.displayMetrics.density * 48).toInt()
                }
            }

        // The sheet opens from buttonBukaBottomSheet and collapses from the close button or the
        // dim header.
        bSheet = BottomSheetBehavior.from(bs)

        val buttonClose = findViewById<View>(R.id.layoutClose).apply {
            setOnClickListener {
                bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Nullable because a layout may lack the dim header; the safe call skips its listener in
        // that case.
        val dimView = findViewById<View>(R.id.viewDimHeader)

        dimView?.apply {
            setOnClickListener {
                bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        findViewById<ImageView>(R.id.buttonBukaBottomSheet).apply {
            setOnClickListener {
                this.setImageDrawable(moreDrawableOn)
                bSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }

            // The callback is given the "more" icon and both dim views. Opening the sheet switches
            // the icon to moreDrawableOn, and the callback gets what it needs to change it back.
            bSheet.setBottomSheetCallback(
                DimBottomSheetCallback(
                    imageViewMore = this,
                    activity = this@BasePenerimaanActivity,
                    dimViewHeader = dimView,
                    dimView = buttonClose
                )
            )
        }

        // Action grid with 5 columns on tablets and 4 on phones. It is backed by
        // moreOptionAdapter, whose list onAuthReady fills.
        findViewById<RecyclerView>(R.id.recyclerViewTransaksi).apply {
            layoutManager = GridLayoutManager(this@BasePenerimaanActivity, if (isTablet()) 5 else 4)
            adapter = moreOptionAdapter
        }

        // Two columns on tablets, one plain list on phones. It holds the supplier entry that
        // onPenerimaanChanged builds.
        findViewById<RecyclerView>(R.id.recyclerViewPelangganDll).apply {
            layoutManager = if (isTablet()) {
                GridLayoutManager(this@BasePenerimaanActivity, 2)
            } else {
                LinearLayoutManager(this@BasePenerimaanActivity)
            }
            adapter = pelangganDllListAdapter
        }
        // Each new summary value rebuilds the supplier list. A pending product sent through
        // konfirmasiHapusLiveData opens a delete confirmation.
        basePenerimaanVM.penerimaanRekapLiveData.observe(this, penerimaanRekapObserver())
        basePenerimaanVM.konfirmasiHapusLiveData.observe(this, konfirmasiHapusProdukObserver())
    }

    /**
     * Builds the action menu each time onAuthReady runs. Each type number is matched by
     * onMoreItemClick, and list order is the order shown in the grid.
     */
    fun populateMoreOption(): MutableList<MoreOption> {

        val list = mutableListOf<MoreOption>()

        list.add(
            MoreOption(
                type = 1,
                titleRes = R.string.diskon_per_transaksi,
                iconRes = R.drawable.button_diskon_transaksi
            )
        )

        list.add(
            MoreOption(
                type = 2,
                titleRes = R.string.ongkos_kirim,
                iconRes = R.drawable.button_ongkir
            )
        )

        list.add(
            MoreOption(
                type = 14,
                titleRes = R.string.no_surat_jalan,
                iconRes = R.drawable.bt_more_no_surat_jalan
            )
        )

        list.add(
            MoreOption(
                type = 6,
                titleRes = R.string.buka_transaksi,
                iconRes = R.drawable.button_buka_transaksi
            )
        )

        list.add(
            MoreOption(
                type = 3,
                titleRes = R.string.clear_rekap,
                iconRes = R.drawable.button_clear_rekap
            )
        )

        list.add(
            MoreOption(
                type = 9,
                titleRes = R.string.catatan_transaksi,
                iconRes = R.drawable.button_catatan_transaksi
            )
        )

        // The purchase return entry is added only on tablets, so the grid holds one more item
        // there.
        if (isTablet()) {

            list.add(
                MoreOption(
                    type = 12,
                    titleRes = R.string.retur_pembelian,
                    iconRes = R.drawable.ic_more_retur_penjualan
                )
            )
        }

        list.add(
            MoreOption(
                type = 4,
                titleRes = R.string.sync_product,
                iconRes = R.drawable.button_sync
            )
        )

        list.add(
            MoreOption(
                type = 8,
                titleRes = R.string.buka_cash_drawer,
                iconRes = R.drawable.button_buka_cashdrawer_more

            )
        )

        list.add(
            MoreOption(
                type = 19,
                titleRes = R.string.copy_transaksi,
                iconRes = R.drawable.ic_copy_pesanan
            )
        )

        // Shown only when Util.auth exists and grants LIHATHPP. A null auth gives null, which is
        // not true, so the entry is hidden.
        if (Util.auth?.hasAuthority("LIHATHPP") == true) {
            list.add(
                MoreOption(
                    type = 20,
                    titleRes = R.string.update_hargajual,
                    iconRes = R.drawable.bt_more_update_harga_jual
                )
            )
        }

        list.add(
            MoreOption(
                type = 13,
                titleRes = R.string.settings,
                iconRes = R.drawable.ic_more_setting
            )
        )

        list.add(
            MoreOption(
                type = 21,
                titleRes = R.string.input_tanggal,
                iconRes = R.drawable.ic_backdate
            )
        )

        return list
    }

    /**
     * Collapses the sheet first so the chosen action runs with the menu closed. A type with no
     * branch here does nothing beyond that.
     */
    override fun onMoreItemClick(type: Int) {
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        when (type) {
            1 -> {
                dialogDiskonTransaksi()
            }

            2 -> {
                dialogOngkir()
            }

            3 -> {
                konfirmasiHapusSemuaProduk()
            }

            4 -> {
                SynchronizationWorker.startSyncrhronization()
            }

            6 -> {
                bukaTransaksiPesanan(isCopyTransaksi = false)
            }

            19 -> {
                dialogPilihanCopyTransaksi()
            }

            9 -> {
                val intent = Intent(this, CatatanActivity::class.java).apply {
                    putExtra("extra_tipe", 1)
                    // The current note goes to CatatanActivity only when it is not empty. The
                    // edited text returns through onActivityResult under
                    // REQUEST_CATATAN_TRANSAKSI_CODE.
                    val rk = basePenerimaanVM.penerimaanRekapLiveData.value
                    rk?.let { r ->
                        if (r.catatan.isNotEmpty()) putExtra("isiCatatan", r.catatan)
                    }
                }
                startActivityForResult(intent, REQUEST_CATATAN_TRANSAKSI_CODE)
            }

            13 -> {
                KasirSettingDialogFragment.getInstance().show(supportFragmentManager, "settings")
            }

            8 -> {

                // Opens the cash drawer. The printer list is loaded on the Default dispatcher, and
                // the code resumes on the main thread to start activities.
                lifecycleScope.launch {
                    val list = withContext(Dispatchers.Default) {
                        loadPrinterList()
                    }
                    // With no printer saved, PrinterActivity opens in pick mode and no drawer
                    // command is sent.
                    if (list.isEmpty()) {
                        val i =
                            Intent(this@BasePenerimaanActivity, PrinterActivity::class.java).apply {
                                putExtra("pilih", true)
                            }
                        startActivityForResult(i, REQUEST_PILIH_PRINTER)
                        return@launch
                    } else {
                        // If any Bluetooth printer is found while Bluetooth is off, the user is
                        // asked to enable it and the whole action stops, so no printer gets the
                        // command, including the others.
                        for (item in list) {
                            // connection type 1 is a bluetooth printer
                            if (item.typeConnection == 1 &&
                                !BluetoothAdapter.getDefaultAdapter().isEnabled
                            ) {
                                val enableBluetooth =
                                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                startActivityForResult(enableBluetooth, REQUEST_ENABLE_BLUETOOTH)
                                return@launch
                            }
                        }
                        // Reached only when every Bluetooth printer can be used; every saved
                        // printer then gets its own open-drawer job.
                        for (item in list) {
                            PrintWorker.startOpenDrawer(item)
                        }
                    }
                }
            }

            14 -> {
                dialogNoSuratJalan()
            }

            21 -> {
                dialogInputTanggal()
            }

            20 -> {
                lifecycleScope.launch {
                    // Saves pending edits before opening the price update screen. If the summary
                    // is null, the screen opens without the receipt id extra.
                    basePenerimaanVM.savePerubahanPenerimaanEntity()
                    val intent = Intent(this@BasePenerimaanActivity,UpdateHargaJualActivity::class.java).apply {
                        basePenerimaanVM.penerimaanRekapLiveData.value?.let { p->
                            putExtra("extra_id_penerimaan_rekap", p.id)
                        }
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Lets the user pick the transaction date. The picker starts on the stored date when it holds
     * a dash and parses as yyyy-MM-dd, and on today otherwise. Nothing happens when the summary is
     * null.
     */
    private fun dialogInputTanggal() {
        lifecycleScope.launch {
            val calendar = Calendar.getInstance()
            val penerimaanRekap = basePenerimaanVM.penerimaanRekapLiveData.value

            penerimaanRekap?.let { rekap ->
                if (rekap.tanggalTrx.isNotEmpty() && rekap.tanggalTrx.contains("-")) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    sdf.parse(rekap.tanggalTrx)?.let { date ->
                        calendar.timeInMillis = date.time
                    }
                }
                val activity: BasePenerimaanActivity = this@BasePenerimaanActivity
                val dp = DatePickerDialog()
                // Choosing the same day that was shown only logs. A different day is written back
                // to the summary and saved.
                val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    if (calendar.get(Calendar.YEAR) == year &&
                        calendar.get(Calendar.MONTH) == month &&
                        calendar.get(Calendar.DAY_OF_MONTH) == day
                    ) {
                        log("calendar tidak berubah")
                    } else {
                        log("calendar berbeda")
                        // The picker's month starts at zero and both parts are padded to two
                        // digits. For example, month 2 and day 5 become "-03-05" after the year.
                        val tanggal = "${year}-${(month + 1).toString().padStart(2, '0')}-" +
                            day.toString().padStart(2, '0')
                        rekap.tanggalTrx = tanggal
                        // Saves on the Default dispatcher. The summary is changed in place and is
                        // not posted to the LiveData again, so observers are not notified here.
                        activity.lifecycleScope.launch(Dispatchers.Default) {
                            simpanPerubahanPenerimaan(activity, rekap)
                        }
                    }
                }

                dp.initialize(listener, calendar)
                // By default the earliest allowed day is today. With TXBACKDATE the earliest day
                // moves to one day after the book-closing date, if there is one; for example, a
                // closing date of the 10th allows the 11th and later.
                dp.setMinDate(Calendar.getInstance())
                if (activity.auth?.hasAuthority("TXBACKDATE") == true) {
                    val tutupbuku = Util.getTanggalTutupBuku()
                    tutupbuku?.let { t ->
                        t.timeInMillis += 24 * 60 * 60 * 1000
                        dp.setMinDate(t)
                    }
                }
                dp.setTitle("Input Tanggal Transaksi")
                dp.show(activity.supportFragmentManager, "date_picker")
            }
        }
    }

    /**
     * Index 0 copies an order through bukaTransaksiPesanan(true). Index 1 opens the purchase
     * report with action_copy_transaksi, where the receipt to copy is picked.
     */
    private fun dialogPilihanCopyTransaksi() {
        alert {
            setCancelable(true)
            setTitle(getString(R.string.copy_transaksi))
            val listItems = arrayOf("Copy pesanan", "Copy penerimaan")
            val listAdapter = ArrayAdapter(this@BasePenerimaanActivity, android.R.layout.simple_list_item_1, listItems)

            setAdapter(listAdapter) { _, which ->
                when (which) {
                    0 -> bukaTransaksiPesanan(true)
                    1 -> {
                        val intent = Intent(this@BasePenerimaanActivity,LaporanPembelianActivity::class.java).apply {
                            putExtra("action_copy_transaksi", true)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Looks up the add-on with id "1". If it exists, its status listener handles the opening or
     * copying. If it is not found, nothing happens.
     */
    private fun bukaTransaksiPesanan(isCopyTransaksi:Boolean) {
        lifecycleScope.launch {
            val inAppPurchaseRepository = InAppPurchaseRepository(this@BasePenerimaanActivity)
            val dataAddOn = inAppPurchaseRepository.findAddOn("1")
            dataAddOn?.let { addon ->
                addon.setOnCheckStatusAddonListener(BukaTransaksiPesananListener(this@BasePenerimaanActivity, isCopyTransaksi))
            }
        }
    }

    /**
     * Reuses the text-field dialog layout with the hint cleared and the stored delivery note
     * number filled in. The keyboard is requested 300 ms after the dialog is shown.
     */
    private fun dialogNoSuratJalan() {
        val view = View.inflate(this, R.layout.dialog_with_edittext, null)
        val alertDialog =
            AlertDialog.Builder(this)
                .setView(view)
                .show()
        view.findViewById<TextView>(R.id.textTitle).text = getString(R.string.no_surat_jalan)
        val et = view.findViewById<TextView>(R.id.textViewNoSuratJalan).apply {
            hint = ""
        }
        // A null summary leaves the field empty.
        val rekap = basePenerimaanVM.penerimaanRekapLiveData.value
        et.text = rekap?.nosuratjalan
        view.postDelayed({
            Util.showKeyBoard(et)
        }, 300L)

        view.findViewById<AppCompatImageView>(R.id.buttonCancel)
            .apply {
                setOnClickListener {
                    Util.hideKeyboard(this@BasePenerimaanActivity)
                    alertDialog.dismiss()
                }
            }
        view.setOnClickListener {
            // save no surat jalan
            lifecycleScope.launch {
                simpanNoSuratJalan(this@BasePenerimaanActivity, et, alertDialog)
            }
        }
    }

    /**
     * Shipping cost dialog. It accepts digits only and starts from the stored total with a
     * trailing ".0" or ",0" removed, and zero is shown as an empty field.
     */
    private fun dialogOngkir() {
        val v = View.inflate(this, R.layout.dialog_with_edittext, null)
        v.findViewById<TextView>(R.id.textTitle).text = getString(R.string.ongkos_kirim)
        v.findViewById<TextInputEditText>(R.id.editText).inputType = InputType.TYPE_CLASS_NUMBER
        v.findViewById<TextInputEditText>(R.id.editText).hint = "0"
        val rekap = basePenerimaanVM.penerimaanRekapLiveData.value
        // A null summary or missing shipping data gives an empty string here.
        var ongkir = rekap?.ongkir?.total?.toString() ?: ""

        // Double.toString adds ".0" to whole numbers. For example, 15000.0 becomes "15000" so the
        // number keyboard can edit it.
        if (ongkir.endsWith(".0") || ongkir.endsWith(",0")) {
            ongkir = ongkir.substring(0, ongkir.length - 2)
        }

        // A stored 0.0 reaches this point as "0" and is shown as empty, so the "0" hint is
        // visible.
        val textOngkir = if (ongkir != "0") ongkir else ""

        v.findViewById<TextInputEditText>(R.id.editText).setText(textOngkir)

        val alertDialog =
            AlertDialog.Builder(this)
                .setView(v)
                .show()

        v.postDelayed({
            Util.showKeyBoard(v.findViewById(R.id.editText))
        }, 300L)

        v.findViewById<AppCompatImageView>(R.id.buttonCancel)
            .apply {
                setOnClickListener {
                    alertDialog.dismiss()
                }
            }
        v.findViewById<OvalCardView>(R.id.buttonSave)
            .apply {
                setOnClickListener {
                    Util.hideKeyboard(it)
                    val rk = basePenerimaanVM.penerimaanRekapLiveData.value

                    // Cancel only closes the dialog. Save does nothing while the summary is null
                    // and keeps the dialog open.
                    rk?.let { r ->
                        r.ongkir.total = v.findViewById<TextInputEditText>(R.id.editText).text
                            .toString().trim().toDoubleOrZero()
                        // Sets both weights to the current total product weight and marks the cost
                        // as final.
                        r.ongkir.berat = r.totalBeratProduk
                        r.ongkir.calculatedBerat = r.totalBeratProduk
                        r.ongkir.status = PenerimaanOngkir.STATUS_FINAL
                        r.totalongkir = r.ongkir.total
                        // The shipping flag follows the amount. For example, 12000 sets useongkir
                        // to 1 and 0 sets it to 0.
                        r.useongkir = if (r.ongkir.total > 0.0) 1 else 0
                        // The same object, changed in place, is posted again so observers such as
                        // onPenerimaanChanged run.
                        basePenerimaanVM.penerimaanRekapLiveData.value = r
                        alertDialog.dismiss()
                    }
                }
            }
    }

    /**
     * A null summary is passed on to onPenerimaanChanged, which then leaves the supplier list
     * empty.
     */
    private fun penerimaanRekapObserver(): Observer<PenerimaanRekap?> {
        return Observer { r -> onPenerimaanChanged(r) }
    }

    /**
     * Each product posted here opens its own confirmation; null values are skipped.
     */
    private fun konfirmasiHapusProdukObserver(): Observer<PenerimaanDataProduk> {
        return Observer { produk ->
            produk?.let { p ->
                alert(KonfirmasiHapusProdukAlert(this, p))
            }
        }
    }

    /**
     * Rebuilds the supplier list on every summary change. The entry appears only when idpelanggan
     * is neither empty nor "1". Subclasses that override this should call super to keep the list
     * current.
     */
    open fun onPenerimaanChanged(penerimaanRekap: PenerimaanRekap?) {
        log("Penerimaan rekap changed")
        pelangganDllList.clear()
        penerimaanRekap?.let { p ->
            if (p.idpelanggan.isNotEmpty() && p.idpelanggan != "1") {
                pelangganDllList.add(
                    PelangganDll().apply {
                        title = p.namapelanggan
                        subTitle = "Pemasok"
                        type = 1
                    }
                )
            }
        }
        pelangganDllListAdapter.notifyDataSetChanged()
    }

    /**
     * Saves pending edits before opening product detail, so that screen reads the current data.
     * Subclasses may change the flow.
     */
    open fun simpanPerubahanDanBukaProdukDetail(idprodukVar: String) {
        lifecycleScope.launch {
            basePenerimaanVM.savePerubahanPenerimaanEntity()
            val intent =
                Intent(this@BasePenerimaanActivity, PenerimaanProdukDetailActivity::class.java).apply {
                    putExtra("extra_id_produk_var", idprodukVar)
                }
            startActivity(intent)
        }
    }

    /**
     * Only type 1 entries, the supplier built in onPenerimaanChanged, respond to a tap, which
     * removes the supplier.
     */
    override fun onPelangganDllItemClick(v: View, pos: Int) {
        if (pelangganDllList[pos].type == 1) {
            basePenerimaanVM.deletePelanggan()
        }
    }

    /**
     * Both adapters wrap these lists by reference. The code changes the lists and then calls
     * notifyDataSetChanged instead of giving the adapters new lists.
     */
    private val pelangganDllList = mutableListOf<PelangganDll>()
    private val pelangganDllListAdapter: PelangganDllListAdapter by lazy {
        PelangganDllListAdapter(pelangganDllList, this)
    }
    private val moreOptionList = mutableListOf<MoreOption>()
    /**
     * Icons for the open and closed "more" button, loaded once on first use.
     */
    internal val moreDrawableOn by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_on
        )
    }
    internal val moreDrawableOff by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_off
        )
    }
    private val moreOptionAdapter: MoreOptionListAdapter by lazy {
        MoreOptionListAdapter(moreOptionList, this)
    }

    /**
     * Refuses to change supplier while any product has a negative quantity. Otherwise it opens the
     * supplier list in pick mode, and the result arrives under REQUEST_PICK_PEMASOK.
     */
    protected fun pilihPemasok() {
        val rekap = basePenerimaanVM.penerimaanRekapLiveData.value
        // A null summary counts as having no negative quantity.
        val produkItemLessThanZero = rekap?.dataproduk?.any { it.jumlah < 0.0 } ?: false

        if (produkItemLessThanZero) {
            alert(PilihPemasokAlert)
            return
        }

        val intent = Intent(this, PemasokActivity::class.java).apply {
            putExtra("acticon_pick", true)
        }
        startActivityForResult(intent, REQUEST_PICK_PEMASOK)
    }

    /**
     * Picking a supplier stores it. When the request came from REQUEST_PICK_PEMASOK_2, order
     * validation then runs in the same coroutine, after setPemasok returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("onActivity result:req code:${requestCode}")
        when (requestCode) {
            REQUEST_PICK_PEMASOK, REQUEST_PICK_PEMASOK_2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val idPemasok = data?.getStringExtra("extra_id_pemasok")
                    lifecycleScope.launch {
                        basePenerimaanVM.setPemasok(idPemasok.toString())
                        if (requestCode == REQUEST_PICK_PEMASOK_2) {
                            validasiPesanan()
                        }
                    }
                }
            }

            REQUEST_CATATAN_TRANSAKSI_CODE -> {

                if (resultCode == Activity.RESULT_OK) {
                    // A returned note replaces the current one. A cancelled result is handed to
                    // the base class.
                    basePenerimaanVM.setCatatanTransaksi(data?.getStringExtra("isiCatatan").toString())
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Clearing happens only through the confirm button. Cancel and dismiss keep the summary
     * unchanged.
     */
    protected fun konfirmasiHapusSemuaProduk() {
        alert {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage(R.string.apakah_anda_yakin_hapus_semua)
            setNegativeButton(R.string.cancel) { _, _ -> }
            setPositiveButton(R.string.ya_hapus) { _, _ -> onRekapDeleted() }
        }
    }

    /**
     * Subclasses can override this to do more when the summary is cleared.
     */
    open fun onRekapDeleted() {
        lifecycleScope.launch {
            basePenerimaanVM.clearRekap()
        }
    }

    /**
     * Each of these two confirmations removes one charge through the view model and does nothing
     * if cancelled.
     */
    protected fun konfirmasiHapusService() {
        alert {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage(R.string.hapus_biaya_service)
            setNegativeButton(R.string.batal, null)
            setPositiveButton(R.string.hapus) { _, _ -> basePenerimaanVM.hapusService() }
        }
    }

    protected fun konfirmasiHapusPajak() {
        alert {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage(R.string.hapus_biaya_pajak)
            setNegativeButton(R.string.batal, null)
            setPositiveButton(R.string.hapus) { _, _ -> basePenerimaanVM.hapusPajak() }
        }
    }

    /**
     * Transaction discount dialog. It has a percentage field, an optional second stacked
     * percentage and a nominal amount, and Save passes both percentages to setDiskonTransaksi.
     */
    private fun dialogDiskonTransaksi() {

        // Blocks only an explicit denial. A null auth gives null rather than false and lets the
        // dialog open.
        if (auth?.hasAuthority("DISKONPENJUALAN") == false) {
            AlertDialog.Builder(this)
                .setTitle(R.string.akses_dilarang)
                .setMessage(R.string.anda_tidak_memiliki_hak_akses_diskon_penjualan)
                .show()
            return
        }

        val layout =
            LayoutInflater.from(this)
                .inflate(R.layout.dialog_tambah_lain_lain, null, false)

        // Not cancellable, so it closes only through the cancel or save buttons, which also hide
        // the keyboard.
        val alert =
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(layout)
                .create()

        alert.show()

        // Focuses the first discount field and requests the keyboard 300 ms after the dialog is
        // shown.
        layout.postDelayed({
            layout.findViewById<EditText>(R.id.editTextDiskon1).requestFocus()
            Util.showKeyBoard(layout.findViewById(R.id.editTextDiskon1))
        }, 300L)

        layout.findViewById<AppCompatImageView>(R.id.buttonCancel).apply {
            setOnClickListener {
                alert.currentFocus?.let { view ->
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as
                            InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                alert.dismiss()
            }
        }

        // Shows or hides the second-discount field together with its plus icon. Both the text
        // listener and the prefill code use these.
        val showDipersegi = Runnable {
            layout.findViewById<AppCompatImageView>(R.id.imagePlus).visibility = View.VISIBLE
            layout.findViewById<RelativeLayout>(R.id.layoutDiskon2).visibility = View.VISIBLE
        }

        val hideDipersegi = Runnable {
            layout.findViewById<AppCompatImageView>(R.id.imagePlus).visibility = View.GONE
            layout.findViewById<RelativeLayout>(R.id.layoutDiskon2).visibility = View.GONE
        }

        // The first field allows at most 5 characters and is bounded by InputFilterMinMax between
        // 0.0 and 99.99, for example "12.5".
        layout.findViewById<EditText>(R.id.editTextDiskon1).filters +=
            InputFilter.LengthFilter(5)
        layout.findViewById<EditText>(R.id.editTextDiskon1).filters += InputFilterMinMax(0.0, 99.99)
        // the second discount field starts from the first field's filters
        layout.findViewById<EditText>(R.id.editTextDiskon2).filters =
            layout.findViewById<EditText>(R.id.editTextDiskon1).filters + InputFilter.LengthFilter(2)

        // The base for the nominal watcher is the subtotal after product discounts. For example,
        // 100000 with 5000 of product discounts gives 95000. It stays 0.0 when there is no
        // summary, and then no watchers are attached.
        var subTotal = 0.0
        basePenerimaanVM.penerimaanRekapLiveData.value?.let {
            subTotal = it.subTotal - it.totalDiskonProduk
            layout.findViewById<AppCompatEditText>(R.id.etNominal).setText(it.diskonTransaksiRp.toRupiah().toString())
            // A plain invoice discount fills the first field and opens the second row only when
            // the value is above zero. A stacked discount always opens the second row and fills
            // the second value as a whole number.
            if (it.usediskonperinvoice == 1) {
                layout.findViewById<EditText>(R.id.editTextDiskon1).setText(
                    it.diskonperinvoicediskon.toRupiah().toString()
                )
                if (it.diskonperinvoicediskon > 0.0) {
                    layout.post(showDipersegi)
                }
            } else if (it.usediskonplusperinvoice == 1) {
                layout.findViewById<EditText>(R.id.editTextDiskon1).setText(
                    it.diskonperinvoicediskonplus1.toRupiah().toString()
                )
                layout.post(showDipersegi)
                if (it.diskonperinvoicediskonplus2 > 0.0) {
                    layout.findViewById<EditText>(R.id.editTextDiskon2).setText(
                        it.diskonperinvoicediskonplus2.toInt().toString()
                    )
                }
            }

            // watchers only recalculate once the initial values have been filled in
            var shouldAutoCalculateDiskon = false
            layout.postDelayed({
                shouldAutoCalculateDiskon = true
            }, 1000L)

            // Each watcher reads the flag through a lambda, so it sees the value set 1000 ms later
            // rather than the false value present when it was created.
            layout.findViewById<EditText>(R.id.editTextDiskon1).addTextChangedListener(
                DiskonTransaksiTextListener(layout,showDipersegi,hideDipersegi,{ shouldAutoCalculateDiskon },it)
            )

            layout.findViewById<EditText>(R.id.editTextDiskon2).addTextChangedListener(
                DiskonPlus2Watcher({ shouldAutoCalculateDiskon }, layout,it)
            )

            layout.findViewById<AppCompatEditText>(R.id.etNominal).addTextChangedListener(
                NominalDiskonWatcher({ shouldAutoCalculateDiskon }, layout, it, subTotal)
            )
        }

        layout
            .findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
                // Empty or unparsable fields are saved as 0.0.
                val diskon1 = layout.findViewById<EditText>(R.id.editTextDiskon1).text.toString().trim().toDoubleOrZero()
                val diskon2 = layout.findViewById<EditText>(R.id.editTextDiskon2).text.toString().trim().toDoubleOrZero()
                it.visibility = View.VISIBLE
                alert.currentFocus?.let { view ->
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as
                            InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                basePenerimaanVM.setDiskonTransaksi(diskon1, diskon2)
                alert.dismiss()
            }
    }

    /**
     * Runs when auth data is ready. The unauthorized overlay is decided once, and the action menu
     * is rebuilt on every call, so entries that depend on auth, such as the price update, follow
     * the current rights.
     */
    override fun onAuthReady() {
        super.onAuthReady()
        if (!listAuthChecked) {
            listAuthChecked = true
            findViewById<UnAuthorizedView>(R.id.unAuthorizedView)?.apply {
                // A tablet without PENERIMAANPRODUK and without KONTRAKPEMBELIAN shows the
                // overlay, enables the side menu and returns early after filling the menu.
                if (isTablet()) {
                    if (auth?.hasAuthority("PENERIMAANPRODUK") == false &&
                        auth?.hasAuthority("KONTRAKPEMBELIAN") == false
                    ) {
                        this.show()
                        enableMenuSamping()
                        moreOptionList.clear()
                        moreOptionList.addAll(populateMoreOption())
                        moreOptionAdapter.notifyDataSetChanged()
                        return
                    }
                }

                // On phones, and on tablets that passed the check above, the overlay stays only
                // when all three rights are explicitly denied. Holding RETURPEMBELIAN alone hides
                // it. A null auth never compares equal to false, so it also hides the overlay.
                if (auth?.hasAuthority("PENERIMAANPRODUK") == false &&
                    auth?.hasAuthority("KONTRAKPEMBELIAN") == false
                ) {
                    if (auth?.hasAuthority("RETURPEMBELIAN") == false) {
                        this.show()
                        enableMenuSamping()
                    } else {
                        this.gone()
                    }
                } else {
                    gone()
                }
            }
        }
        moreOptionList.clear()
        moreOptionList.addAll(populateMoreOption())
        moreOptionAdapter.notifyDataSetChanged()
    }

    /**
     * Locks a dialog while work runs. It disables every radio button, hides cancel and save, and
     * shows the progress bar, and it reverses all of this when loading is false. A null view does
     * nothing, and the message defaults to empty, which clears the status text.
     */
    internal fun setDialogUiState(v: View?, loading: Boolean, message: String = "") {
        val rd = v?.findViewById<RadioGroup>(R.id.radioGroup)
        val childCount = rd?.childCount ?: 0
        for (i in 0 until childCount) {
            val view = rd?.getChildAt(i)
            view?.isEnabled = !loading
        }
        val textState = v?.findViewById<TextView>(R.id.textViewState)
        val progress = v?.findViewById<View>(R.id.progressBar)
        textState?.text = message
        if (loading) {
            v?.findViewById<AppCompatImageView>(R.id.buttonCancel)?.visibility = View.INVISIBLE
            v?.findViewById<OvalCardView>(R.id.buttonSave)?.visibility = View.INVISIBLE
            progress?.visibility = View.VISIBLE
        } else {
            v?.findViewById<AppCompatImageView>(R.id.buttonCancel)?.visibility = View.VISIBLE
            v?.findViewById<OvalCardView>(R.id.buttonSave)?.visibility = View.VISIBLE
            progress?.visibility = View.INVISIBLE
        }
    }

    /**
     * Checks run in order, and the first failure stops the flow. They are: save edits, a non-empty
     * cart, a date not in the future, a server pre-backdate check for past dates, no non-stock
     * item unless it is a package, and no sales contract number. After that, add-on "2" decides
     * the final step.
     */
    fun validasiPenerimaan() {
        lifecycleScope.launch {
            basePenerimaanVM.savePerubahanPenerimaanEntity()
            val activity: BasePenerimaanActivity = this@BasePenerimaanActivity
            // Stops silently when no summary is loaded.
            val rekap = basePenerimaanVM.penerimaanRekapLiveData.value ?: return@launch

            if (rekap.dataproduk.isEmpty()) {
                activity.toast(getString(R.string.keranjang_kosong))
                return@launch
            }

            if (rekap.tanggalTrx.isNotEmpty()) {
                if (Util.isAfterToday(rekap.tanggalTrx) == true) {
                    activity.alert(PreBackdateFutureAlert)
                    return@launch
                } else if (Util.isBeforeToday(rekap.tanggalTrx) == true) {
                    // Validation backdate
                    if (progressDialog == null) {
                        // The first run creates the progress dialog. Later runs show the stored
                        // one again if it is hidden, so only one exists.
                        progressDialog = Util.showProgressDialog(activity, false)
                    } else {
                        if (progressDialog?.isShowing != true) {
                            progressDialog?.show()
                        }
                    }
                    // The dialog is dismissed whatever the outcome. A failed response shows its
                    // alert and stops, and a successful one shows its message as a toast and
                    // continues.
                    val response = basePenerimaanVM.doPreBackDate()
                    progressDialog?.dismiss()

                    if (!response.success) {
                        activity.alert(PreBackdateResponseAlert(response))
                        return@launch
                    }else{
                        activity.toast(response.message)
                    }
                }
            }

            // The first product of type "1" that is not a package shows its alert and ends the
            // whole validation.
            rekap.dataproduk.forEach { produk ->
                if (produk.tipe == "1" && produk.isProdukPaket != 1) {
                    activity.alert(NonStokProdukAlert(produk, activity))
                    return@launch
                }
            }

            // A receipt with a sales contract number must use the order save button, so validation
            // stops here.
            if (rekap.nokontrakpenjualan.isNotEmpty()) {
                activity.toast(getString(R.string.silakan_gunakan_tombol_simpan_pesanan))
                return@launch
            }
            val inAppPurchaseRepository = InAppPurchaseRepository(activity)
            val dataAddOn = inAppPurchaseRepository.findAddOn("2")
            dataAddOn?.let { addon ->
                addon.setOnCheckStatusAddonListener(ValidasiPenerimaanAddonListener(activity, rekap))
            }
        }
    }

    /**
     * Saves edits, then hands the summary to the listener of add-on "1". It returns the Job so
     * callers can wait for or cancel it, and it does nothing when the summary or the add-on is
     * missing.
     */
    fun validasiPesanan(): Job {
        return lifecycleScope.launch {
            basePenerimaanVM.savePerubahanPenerimaanEntity()
            val activity: BasePenerimaanActivity = this@BasePenerimaanActivity
            val rekap = basePenerimaanVM.penerimaanRekapLiveData.value ?: return@launch
            val inAppPurchaseRepository = InAppPurchaseRepository(activity)
            val dataAddOn = inAppPurchaseRepository.findAddOn("1")
            dataAddOn?.let { addon ->
                addon.setOnCheckStatusAddonListener(ValidasiPesananListener(activity, rekap))
            }
        }
    }

    /**
     * Request codes for startActivityForResult. onActivityResult handles the supplier and note
     * codes and passes any other code to the base class.
     */
    companion object {
        const val REQUEST_PICK_PEMASOK = 2
        const val REQUEST_PICK_PEMASOK_2 = 21
        const val REQUEST_CATATAN_TRANSAKSI_CODE = 3
        const val PILIH_PRINTER_REQUEST_CODE = 1
        const val REQUEST_ENABLE_BLUETOOTH = 441
        const val REQUEST_PILIH_PRINTER = 441

    }
}
