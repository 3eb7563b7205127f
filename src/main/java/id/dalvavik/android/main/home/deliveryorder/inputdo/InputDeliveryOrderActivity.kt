/*
 * Builds and submits a delivery order, either as a sample order or from a sales contract passed in
 * the intent, then hands off to a success screen and closes. Intent extras set up the view model.
 * Its LiveData observers fill the shared produkList, which ProdukDoAdapter displays, and update
 * the customer, note, shipping team and submit-progress views. Barcodes from the camera, an
 * external input device or the bound Bluetooth reader service all go to viewModel.prosesBarcode,
 * and the outcome returns through prosesBarcodeResultLiveData. The note launcher is registered in
 * onCreate, the bottom menu is built only in onAuthReady, and the Bluetooth reader service is
 * bound after onStart and unbound in onStop.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.capitalizeWords
import id.dalvavik.android.common.formatString
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.setEnabledRecursively
import id.dalvavik.android.common.show
import id.dalvavik.android.common.showTips
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.databinding.DialogCekProdukPesananUntukDoBinding
import id.dalvavik.android.databinding.ItemProdukDoFalseBinding
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderActivity
import id.dalvavik.android.main.home.deliveryorder.shipping.AddShippingItem
import id.dalvavik.android.main.home.deliveryorder.shipping.DialogShippingTeam
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem

import it.sephiroth.android.library.xtooltip.Tooltip

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

class InputDeliveryOrderActivity : BaseLogedinActivity(), OnProdukDoListener, BarcodeCallback, DecoratedBarcodeView.TorchListener {
    /**
     * Request codes for the product picker and the transaction-note page, matched again in
     * onActivityResult.
     */
    companion object{
        const val REQUEST_CODE_PICK_PRODUK = 3321
        const val REQUEST_CODE_PICK_CATATAN = 3322
    }

    /**
     * The view model holds the order state (customer, outlet, contract number, custom date,
     * scanner state) and runs loading, barcode lookup and submission.
     */
    internal val viewModel: InputDeliveryOrderVm by viewModels()
    /**
     * Set only by setupBottomSheet, which runs only on non-tablet layouts, so it stays null on
     * tablets and every use is null-safe.
     */
    private var bSheet: BottomSheetBehavior<View>? = null
    private val moreDrawableOn: Drawable? by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_on) }
    private val moreDrawableOff : Drawable? by lazy {  AppCompatResources.getDrawable(this, R.drawable.ic_more_off) }
    /**
     * Passed by reference into ProdukDoAdapter, so every add, remove or clear here must be
     * followed by a notify call on the adapter for the screen to match.
     */
    internal val produkList: MutableList<ProdukDoItem> = ArrayList()
    /**
     * Shared with InputShippingAdapter in the same way; the shipping-team observer and the
     * adapter's delete listener mutate it and then call notifyDataSetChanged.
     */
    private val shippingList: MutableList<AddShippingItem> = ArrayList()
    private val shippingAdapter = InputShippingAdapter(shippingList)
    /**
     * Lazy because it needs this activity and the view model, which are only usable once the
     * activity exists.
     */
    internal val produkDoAdapter: ProdukDoAdapter by lazy {
        ProdukDoAdapter(this, viewModel, produkList)
    }
    /**
     * Bound to the main looper, so delayed UI work posted here (hiding the barcode text, re-arming
     * decoding, focusing the input) runs on the UI thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val icQrOff : Drawable? by lazy {
        AppCompatResources.getDrawable(this@InputDeliveryOrderActivity, R.drawable.ic_qr_code_off)
    }
    private val icQrOn: Drawable? by lazy {
        AppCompatResources.getDrawable(this@InputDeliveryOrderActivity, R.drawable.ic_qr_code_aktif)
    }

    /**
     * These three flags record which scanner mode is active; prepareScanner starts a scanner only
     * when all are false and otherwise stops everything.
     */
    protected var isScannerCameraRunning = false
    protected var isScannerBluetoothRuning = false
    protected var isScannerMpopRunning = false
    /**
     * When true, the next scanned barcode is processed for the package row at
     * viewModel.produkPaketScanningPosition instead of as a standalone product.
     */
    private var isProdukPaket = false
    /**
     * Mirrors the torch state reported by the TorchListener callbacks; the flash button reads it
     * to decide whether to switch the torch on or off.
     */
    var torchOn = false
    /**
     * Assigned near the end of onCreate; the per-item note clicks that use it can only happen
     * after that.
     */
    private lateinit var pickCatatanIntentLauncher: ActivityResultLauncher<Intent>
    internal var progressDialog: Dialog? = null

    /**
     * Receives messages from the Bluetooth barcode reader service. The activity is held through a
     * WeakReference, so the handler does not keep it alive, and once it has been collected the
     * messages are only logged.
     */
    class StarMpopReaderHandler(val wr: WeakReference<InputDeliveryOrderActivity>) : Handler(){
        override fun handleMessage(msg: Message) {
            log(this,"onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            val activity = wr.get()
            activity?.apply {
                // Only what == 1 carries a barcode. It is written into the search box and
                // published as UiState(1) with obj set, which onMpopScannerStateChanged picks up
                // and sends to barcode processing.
                if (msg.what == 1){
                    val barcode = msg.obj.toString().trim()
                    findViewById<EditText>(R.id.editText)?.apply {
                        setText(barcode)
                    }
                    toast(this, barcode)
                    viewModel.mpopScannerRunningLiveData.value = UiState(1).apply {
                        obj = barcode
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Keeps mpopScannerRunningLiveData in step with the service binding: state 1 while connected
     * and 0 after a disconnect. stopMpopScanner and startMpopScanner read that state to decide
     * whether to unbind or bind.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this,"onServiceDisconnected")
            viewModel.mpopScannerRunningLiveData.value = UiState(0)
        }

        override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
            log(this,"onServiceConnected  name:${name?.shortClassName}")
            viewModel.mpopScannerRunningLiveData.value = UiState(1)
            // The binder is cast to the service's LocalBinder, and a new reader handler is passed
            // in so the service can post scanned barcodes back to this activity.
            iBinder?.apply {
                (this as BluetoothBarcodeReaderServce.LocalBinder)
                    .getService(StarMpopReaderHandler(WeakReference(this@InputDeliveryOrderActivity)))
            }
        }
    }

    /**
     * Stores the tapped row in produkDoPosTemp before opening the note page; the launcher's result
     * callback writes the returned note back into that same row.
     */
    override fun onProdukDoItemClick(pos: Int) {
        viewModel.produkDoPosTemp = pos
        pickCatatanIntentLauncher.launch(Intent(this, CatatanActivity::class.java).apply {
            putExtra("extra_tipe", 2)
            if (produkList[pos].catatan.isNotEmpty())
                putExtra("isiCatatan", produkList[pos].catatan)
        })
    }

    /**
     * A tap on a component row edits the note of its parent product, so only parentPos is stored
     * and used.
     */
    override fun onProdukDoPenyusunItemClick(parentPos: Int, penyusunPos: Int) {
        viewModel.produkDoPosTemp = parentPos
        pickCatatanIntentLauncher.launch(Intent(this, CatatanActivity::class.java).apply {
            putExtra("extra_tipe", 2)
            if (produkList[parentPos].catatan.isNotEmpty())
                putExtra("isiCatatan", produkList[parentPos].catatan)
        })
    }

    /**
     * Sample orders start by forcing the customer dialog without a cancel button. Contract-based
     * orders copy customer, contract number and outlet from itemSo and then load the contract's
     * products.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_do)
        viewModel.isSample = intent.getBooleanExtra("isSample", false)
        viewModel.itemSo = intent.getParcelableExtra("itemSo")

        if (viewModel.isSample){
            showDialogAddPelanggan(false)
        }

        if (!viewModel.isSample){//produk list menggunakan data produk dari kontrak penjualan
            viewModel.itemSo?.apply {
                viewModel.setPelanggan(idPelanggan)
                viewModel.noKontrak = noKontrakPenjualan
                viewModel.setOutletSelected(idoutlet)
                viewModel.loadKontrakPenjualanProduk()
            }
        }

        // Tablets show the search panel inline and toggle it; phones instead get the bottom sheet
        // menu.
        if (isTablet())
            onTabletView()
        else
            onNotTabletView()


        findViewById<TextView>(R.id.zxing_status_view).visibility = View.VISIBLE
        // Manual product search is possible only for sample orders, and it also needs the
        // INPUTDOTANPABARCODE authority; without it the tap does nothing.
        findViewById<TextView>(R.id.tvSearch).isEnabled = viewModel.isSample
        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            if (viewModel.isSample){
                log(this,"Input DO tanpa barcode allowed: ${auth?.hasAuthority("INPUTDOTANPABARCODE")}")
                auth?.apply {
                    if (hasAuthority("INPUTDOTANPABARCODE"))
                        pickProduct()
                }
            }else{
                toast(this, "Cari produk / barcode hanya untuk Delivery Order Sample")
            }
        }
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@InputDeliveryOrderActivity, RecyclerView.VERTICAL, false)
            adapter = produkDoAdapter
        }
        produkDoAdapter.setListener(this)

        // torchOn is updated only by onTorchOn and onTorchOff, so the button icon and this toggle
        // follow the scanner's own torch callbacks.
        findViewById<ImageView>(R.id.flash).setOnClickListener {
            if (torchOn)
                findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
            else
                findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
        }
        // On tablets the search panel is toggled first. isProdukPaket is then cleared so a scan
        // adds a standalone product, and prepareScanner starts or stops scanning.
        findViewById<AppCompatImageView>(R.id.imageScanBarcode).setOnClickListener {
            if (viewModel.isSample){
                if (isTablet()){
                    if (findViewById<CardView>(R.id.contentSearch)?.visibility?.equals(View.VISIBLE).orFalse()){
                        Util.hideKeyboard(this)
                        setVisible(findViewById(R.id.contentSearch), false)
                    }else{
                        setVisible(findViewById(R.id.contentSearch), true)
                    }
                }
                isProdukPaket = false
                prepareScanner()
            }else{
                if (isTablet()){
                    if (findViewById<CardView>(R.id.contentSearch)?.visibility?.equals(View.VISIBLE).orFalse()){
                        Util.hideKeyboard(this)
                        setVisible(findViewById(R.id.contentSearch), false)
                    }else{
                        setVisible(findViewById(R.id.contentSearch), true)
                    }
                }
                isProdukPaket = false
                prepareScanner()
            }

        }



        findViewById<RecyclerView>(R.id.rvShipping).apply {
            // On phones nested scrolling is enabled for the shipping list; on tablets it is
            // disabled.
            isNestedScrollingEnabled = !isTablet()
            layoutManager = LinearLayoutManager(this@InputDeliveryOrderActivity, RecyclerView.VERTICAL, false)
            adapter = shippingAdapter
        }
        // The delete callback gets a position, removes that entry from the shared list and redraws
        // the whole list.
        shippingAdapter.setListener {
            shippingList.removeAt(it)
            shippingAdapter.notifyDataSetChanged()
        }

        // Every state change of the Bluetooth reader, including a state that carries a scanned
        // barcode, goes through onMpopScannerStateChanged.
        viewModel.mpopScannerRunningLiveData.observe(this){
            onMpopScannerStateChanged(it)
        }



        // Only sample orders observe package input through the adapter; contract orders get their
        // package handling from inputPaketProduk in cekProdukPesanan.
        if (viewModel.isSample) {
            produkDoAdapter.observerInputSamplePaketProduk()
        }



        viewModel.prosesBarcodeResultLiveData.observe(this, prosesBarcodObserver())



        // Shows progress text while loading; on success cekProdukPesanan splits out products that
        // cannot be delivered, and an empty result shows the empty-stock text.
        viewModel.listProdukLiveData.observe(this){ viewState ->
            when(viewState){
                is ViewState.Loading ->{
                    findViewById<TextView>(R.id.tvInfo).showTextLoading("Memuat produk")
                }
                is ViewState.Failed ->{
                    var message = viewState.message ?: "Gagal memuat produk"
                    // A failure message starting with STOCK_NOT_REGISTERED (any case) is split on
                    // commas and only its second piece is shown, in an alert whose OK button
                    // closes the screen. Any other message is shown as is.
                    if (message.startsWith("STOCK_NOT_REGISTERED", true)){
                        val splited = message.split(",")
                        message = splited[1]
                        alert(this) {
                            setMessage(message)
                            setPositiveButton("OK") { _, _ ->
                                finish()
                            }
                        }
                    }
                    findViewById<TextView>(R.id.tvInfo).showTextLoading(message)
                }
                is ViewState.Success ->{
                    val data = viewState.data
                    if (!data.isNullOrEmpty()){
                        cekProdukPesanan(data)
                        findViewById<TextView>(R.id.tvInfo).gone()
                    }else
                        findViewById<TextView>(R.id.tvInfo).showTextLoading("Produk tidak tersedia / kosong")
                }
                else -> {}
            }
        }

        // Checks run in a fixed order and stop at the first failure: package composition, total
        // stock above 0, a non-empty item list, outlet set, customer set. Only then does
        // checkCustomDate run in a lifecycle coroutine.
        findViewById<CardView>(R.id.cardViewSave).setOnClickListener {
            if (!checkPackageCompositionHasValid { msg ->
                    alert(this) {
                        setMessage(msg)
                        setPositiveButton("OK", null)
                    }
                })
                return@setOnClickListener
            if (produkDoAdapter.getTotalStok() > 0){
                if (!produkDoAdapter.getData().isNullOrEmpty()){
                    if (viewModel.idOutletSelected.isNotEmpty()){
                        if(viewModel.idPelanggan.isNotEmpty()){
                            lifecycleScope.launch {
                                checkCustomDate()
                            }
                        }else{
                            toast(this@InputDeliveryOrderActivity, "Pelanggan belum di set")
                        }
                    }else{
                        toast(this@InputDeliveryOrderActivity, "Outlet tujuan belum di set")
                    }
                }else{
                    toast(this@InputDeliveryOrderActivity, "Produk tidak tersedia / kosong")
                }
            }else{
                findViewById<TextView>(R.id.tvTotalStok).showTips("Total stok masih 0", Tooltip.Gravity.LEFT)
            }
        }

        // Adds a sample product or bumps its quantity. An existing row with the same idprodukVar
        // gets +1.0 unless the product is a package, where a duplicate is refused with an alert.
        // If no row matches, or more than one matches (singleOrNull returns null), the item is
        // appended, with quantity 1.0 for non-packages.
        viewModel.sampleProdukDoItemLiveData.observe(this){
            it?.let { item ->
                produkDoAdapter.getData().singleOrNull { produkDoItem ->
                    produkDoItem.idprodukVar == item.idprodukVar
                }?.also { pp ->
                    if (item.isExpandable){
                        alert(this) {
                            setMessage("Produk paket sudah ada dalam daftar")
                        }
                    }else{
                        val pos = produkDoAdapter.getData().indexOf(pp)
                        pp.jumlah += 1.0
                        produkDoAdapter.notifyItemChanged(pos, pp)
                        onStockChanged()
                    }

                }?:run {
                    if (!item.isExpandable)
                        item.jumlah = 1.0
                    produkList.add(item)
                    produkDoAdapter.notifyItemInserted(produkList.lastIndex)
                    onStockChanged()
                }
            }
        }

        // A non-null note shows the note card. Its delete button posts null, and that re-enters
        // this observer and hides the card.
        viewModel.catatanLiveData.observe(this) { s ->
            s?.apply {
                findViewById<View>(R.id.layoutCatatan).show()
                findViewById<TextView>(R.id.tvCatatan).text = this
                findViewById<ImageView>(R.id.btnDeleteCatatan).setOnClickListener {
                    viewModel.catatanLiveData.postValue(null)
                    findViewById<View>(R.id.layoutCatatan).gone()
                }

            } ?: run {
                findViewById<View>(R.id.layoutCatatan).gone()
            }

        }

        // The view model's shipping-team list replaces the local copy entirely each time it emits.
        viewModel.shippingTeams.observe(this){
            shippingList.clear()
            shippingList.addAll(it)
            shippingAdapter.notifyDataSetChanged()
        }

        // The delete button is shown only for sample orders, because contract orders take their
        // customer from the contract.
        viewModel.pelangganLiveData.observe(this){ pelanggan ->
            pelanggan?.apply {
                findViewById<View>(R.id.layoutPelanggan).show()
                findViewById<ImageView>(R.id.btnDelete).visibility = if (viewModel.isSample) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tvName).text = this.namapelanggan
                val hp1 = this.hp1.trim()
                // The phone text joins both trimmed numbers with a dash only when both are
                // non-blank, e.g. hp1 "0812", hp2 "0813" gives "0812-0813". Otherwise it is the
                // trimmed hp1 alone, and the view is hidden when that is empty.
                val phone = if (this.hp2.isNotBlank() && this.hp1.isNotBlank()) "$hp1-${this.hp2.trim()}" else hp1
                findViewById<TextView>(R.id.tvPhone).apply {
                    visibility = if (phone.isEmpty()) View.GONE else View.VISIBLE
                }
                findViewById<TextView>(R.id.tvPhone).text = phone
                // Clearing the customer empties idPelanggan, so the save button's customer check
                // fails until a new one is chosen.
                findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
                    viewModel.idPelanggan = ""
                    viewModel.pelangganLiveData.postValue(null)
                    findViewById<View>(R.id.layoutPelanggan).gone()

                }

            } ?: run {
                findViewById<View>(R.id.layoutPelanggan).gone()
            }
        }

        viewModel.submitDoLiveData.observe(this){
            when(it){
                is ViewState.Loading ->{
                    // While the order is being sent, the save button is swapped for the loading
                    // dots and the whole layout is disabled to block further edits or taps.
                    findViewById<CardView>(R.id.cardViewSave).gone()
                    findViewById<LoadingDots>(R.id.progressBar).show()

                    findViewById<CoordinatorLayout>(R.id.rootLayout).setEnabledRecursively(false)
                }
                is ViewState.Failed -> {
                    // A failure restores the layout and the save button, then shows the server
                    // message or a generic retry text.
                    findViewById<CoordinatorLayout>(R.id.rootLayout).setEnabledRecursively(true)
                    findViewById<CardView>(R.id.cardViewSave).show()
                    findViewById<LoadingDots>(R.id.progressBar).gone()

                    alertDialog(this) {
                        this.message(it.message ?: "Terjadi masalah, Silahkan coba lagi")
                        setPositiveButton("Ok") { dialog, _ ->
                            dialog.dismiss()
                        }
                        show()
                    }
                }
                is ViewState.Success ->{
                    // On success the layout is restored before showDialogSuccessSubmit opens the
                    // result screen and finishes this one.
                    findViewById<CoordinatorLayout>(R.id.rootLayout).setEnabledRecursively(true)
                    findViewById<CardView>(R.id.cardViewSave).show()
                    findViewById<LoadingDots>(R.id.progressBar).gone()

                    toast(this, it.data.message)
                    showDialogSuccessSubmit(it.data.noDeliveryOrder)
                }
                else -> {}
            }
        }

        // Registered during onCreate, before the activity is started, which
        // registerForActivityResult requires.
        pickCatatanIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            // produkDoPosTemp must hold a valid row index; a cancelled result or -1 leaves notes
            // untouched. A result without the extra clears the note to an empty string.
            if (it.resultCode == Activity.RESULT_OK && viewModel.produkDoPosTemp != -1){
                produkList[viewModel.produkDoPosTemp].apply {
                    catatan = it.data?.getStringExtra("isiCatatan") ?: ""
                }
                produkDoAdapter.notifyItemChanged(viewModel.produkDoPosTemp)

            }
        }


    }

    /**
     * Products whose isprodukdo is false cannot go on a delivery order. If any exist, they are
     * listed in a dialog and the list fills with the deliverable products only after OK is
     * pressed; otherwise it fills at once.
     */
    private fun cekProdukPesanan(data: List<ProdukDoItem>) {
        val produkDo = data.filter { it.isprodukdo }
        val produkNotDo = data.filter { !it.isprodukdo }
        if (produkNotDo.isNotEmpty()) {
            val binding = DialogCekProdukPesananUntukDoBinding.inflate(layoutInflater, null, false)
            binding.recyclerView.adapter = ProdukDoFalseListAdapter(produkNotDo)
            binding.tvMessage1.text = "Produk berikut belum memiliki produk penyusun, sehingga tidak dapat dibuat DO:"
            alert(this) {
                setView(binding.root)
                setPositiveButton("OK") { _, _ ->
                    produkList.clear()
                    produkList.addAll(produkDo)
                    produkDoAdapter.notifyDataSetChanged()
                    produkDoAdapter.inputPaketProduk()
                    findViewById<TextView>(R.id.tvTotalProduk).text = produkDoAdapter.itemCount.toString()
                }
            }
        } else {
            produkList.clear()
            produkList.addAll(produkDo)
            produkDoAdapter.notifyDataSetChanged()
            produkDoAdapter.inputPaketProduk()
            findViewById<TextView>(R.id.tvTotalProduk).text = produkDoAdapter.itemCount.toString()
        }
    }

    // Every item's composition is checked; on failure every package is listed in the message
    private fun checkPackageCompositionHasValid(outMsg: (String) -> Unit): Boolean {
        // Runs only when the adapter reports package rows. It stops at the first row whose
        // component adapter rejects its quantities; the message then lists every package from
        // getListProdukPenyusun with its required component counts, and the click handler receives
        // it.
        if (produkDoAdapter.isHasProdukPenyusun()) {
            for (produkDoItem in produkDoAdapter.getData()) {
                val childAdapter = produkDoItem.vpAdapter!!.mChildAdapter
                if (!childAdapter.checkPackageCompositionHasValid()) {
                    val msg = buildString {
                        for (item in produkDoAdapter.getListProdukPenyusun()) {
                            appendLine("Paket ${item.namaproduk} tidak valid.")
                            appendLine()
                            appendLine("${item.namaproduk} harus memuat komposisi perbandingan:")
                            for (penyusun in item.listprodukpenyusun) {
                                appendLine("> ${penyusun.namaproduk.capitalizeWords()} ${formatPcs(penyusun.jumlah)} pcs")
                            }
                            appendLine()
                        }
                    }
                    outMsg(msg)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Works as a single toggle: if no scanner of any kind is running it starts one, otherwise
     * stopScanner shuts all of them down.
     */
    private fun prepareScanner() {
        if (!isScannerBluetoothRuning && !isScannerCameraRunning && !isScannerMpopRunning)
            runScanner()
        else
            stopScanner()
    }

    /**
     * Renders barcode lookup results in textViewBarcode: yellow while loading, red with " not
     * found" on a miss, green with the first variant's names on a hit.
     */
    private fun prosesBarcodObserver() : Observer<UiState?> = Observer {
        // The observer itself sets the LiveData back to null after each finished result; that null
        // emission returns here early, leaving the last text in place.
        if (it == null) return@Observer
        var msg = ""
        var barcodeTextColor = Color.WHITE
        it?.apply {
            when(state){
                UiState.STATE_LOADING ->{
                    msg = message
                    barcodeTextColor = Color.YELLOW
                }
                UiState.STATE_LOAD_DONE ->{
                    // Whatever the outcome, the result text is hidden one second after a finished
                    // lookup.
                    handler.postDelayed({
                        findViewById<TextView>(R.id.textViewBarcode).visibility = View.GONE
                    }, 1000)
                    msg = message

                    if (!success){
                        // The previous player is released before a new sound is created for this
                        // result.
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer.create(this@InputDeliveryOrderActivity, R.raw.doink)
                        mediaPlayer?.start()
                        // When obj is 1 the failure message is only toasted and the text keeps its
                        // default white; any other failure is shown in red with " not found"
                        // appended.
                        if (obj == 1){
                            toast(this@InputDeliveryOrderActivity, message)
                        }else{
                            barcodeTextColor = ContextCompat.getColor(this@InputDeliveryOrderActivity, R.color.colorRedApp)
                            msg += " not found"
                        }
                    }else{
                        // On success obj must be a ProdukItem, and its first variant supplies the
                        // two variant names shown after the message.
                        val produk = obj as ProdukItem
                        val productVar = produk.varianList[0]
                        msg = "$msg -> ${productVar.varian1} - ${productVar.varian2}"
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer.create(this@InputDeliveryOrderActivity, R.raw.titan)
                        mediaPlayer?.start()
                        barcodeTextColor = Color.GREEN

                    }
                    // Clearing the value keeps a finished result from being delivered again, for
                    // example when the observer is re-attached.
                    viewModel.prosesBarcodeResultLiveData.value = null
                }
            }
        }

        findViewById<TextView>(R.id.textViewBarcode).setTextColor(barcodeTextColor)
        findViewById<TextView>(R.id.textViewBarcode).text = msg
    }

    /**
     * Lists the products that cannot be delivered inside the cekProdukPesanan dialog.
     */
    class ProdukDoFalseListAdapter(val list: List<ProdukDoItem>) :
        RecyclerView.Adapter<ProdukDoFalseVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukDoFalseVH =
            ProdukDoFalseVH(ItemProdukDoFalseBinding.inflate(LayoutInflater.from(parent.context)))

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: ProdukDoFalseVH, position: Int) {
            list[holder.absoluteAdapterPosition].apply {
                holder.binding.tv.apply {
                    text = namaproduk
                    // varian2 is appended only when varian1 is non-empty, e.g. "Name - A - B" or
                    // "Name - A", never "Name -  - B".
                    if (varian1.isNotEmpty()) {
                        append(" - $varian1")
                        if (varian2.isNotEmpty()) append(" - $varian2")
                    }
                }

            }
        }

    }

    /**
     * Holds the binding so onBindViewHolder can reach the text view directly.
     */
    class ProdukDoFalseVH(val binding : ItemProdukDoFalseBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only one sound plays at a time; each new barcode result releases the previous player before
     * creating another.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * RESULT_OK is set before finishing so the calling screen can tell a delivery order was
     * created.
     */
    private fun showDialogSuccessSubmit(noDeliveryOrder: String) {
        setResult(RESULT_OK)
        val noKontrak = viewModel.noKontrak

        SubmitDoSuccessActivity.launch(this, noDeliveryOrder, noKontrak, viewModel.isSample)
        finish()
    }

    private fun printDo(){
        Intent(this, DeliveryOrderActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("createNewDo", false)
            startActivity(this)
            finish()

        }
    }

    /**
     * Phones get the bottom-sheet menu; tablets skip it, which is why bSheet stays null there.
     */
    private fun onNotTabletView() {
        setupBottomSheet()
    }

    /**
     * On tablets the search panel starts hidden and the search icon opens the product picker, but
     * only for sample orders.
     */
    private fun onTabletView() {
        setVisible(findViewById<View>(R.id.contentSearch), false)
        findViewById<View>(R.id.imageViewSearch).setOnClickListener {
            if (viewModel.isSample){
                pickProduct()
            }else{
                toast(this, "Cari produk / scan barcode hanya untuk Delivery Order Sample")
            }
        }
    }

    private fun validationPelanggan() : Boolean =
            viewModel.idPelanggan.isNotEmpty() && viewModel.idOutletSelected.isNotEmpty()

    /**
     * Fades a view in or out over 200 ms and does nothing if it is already in the target state.
     */
    private fun setVisible(v: View?, states: Boolean) {
        if (states) {
            if (v?.visibility == View.GONE) {
                v.visibility = View.VISIBLE
                v.animate().alpha(1f).setDuration(200).start()
            }
        } else {
            if (v?.visibility == View.VISIBLE) {
                v.animate().alpha(0f).setDuration(200).start()
                // The view is set to GONE only after the 200 ms fade has run, so it does not
                // vanish before the animation is seen.
                Handler().postDelayed({ v.visibility = View.GONE }, 200L)
            }
        }
    }

    /**
     * Built from onAuthReady because the backdate entry depends on the TXBACKDATE authority. The
     * customer entry passes isSample where the other entries pass true. Each entry's tag selects
     * its action in the listener below.
     */
    private fun buildMenuMore() {
        val listMenu = arrayListOf(
                BottomMenuNavigation.BottomItem(
                        "Tim Ekspedisi",
                        R.drawable.ic_delivery_order_plus,
                        false,
                        false,
                        true
                ).apply {
                    tag = "tim_ekspedisi"
                },
                BottomMenuNavigation.BottomItem(
                        getString(R.string.pelanggan),
                        R.drawable.ic_tambah_pelanggan,
                        false,
                        false,
                        viewModel.isSample
                ).apply {
                    tag = "add_pelanggan"
                },
                BottomMenuNavigation.BottomItem(
                        getString(R.string.clear_rekap),
                        R.drawable.button_clear_rekap,
                        false,
                        false,
                        true
                ).apply {
                    tag = "clear_rekap"
                },
                BottomMenuNavigation.BottomItem(
                        getString(R.string.catatan_transaksi),
                        R.drawable.ic_tambah_catatan_transaksi,
                        false,
                        false,
                        true
                ).apply {
                    tag = "catatan"
                }
        )
        if (auth?.hasAuthority("TXBACKDATE").orFalse()){
            listMenu.add(
                BottomMenuNavigation.BottomItem(
                        getString(R.string.input_tanggal),
                        R.drawable.ic_backdate,
                        false,
                        false,
                        true
                ).apply {
                    tag = "backdate"
                })
        }

        findViewById<BottomMenuNavigation>(R.id.bottom_nav).apply {
            // Tablets lay out five slots and phones four, and only phones show item titles.
            setCountSpace(if (Util.isTablet()) 5 else 4)
            if (isTablet()) setBackground(0)
            showTitle(!isTablet())
            setListMenu(listMenu)
            setSelectedMode(false)
            // Every action collapses the bottom sheet afterwards; collapseBottomSheet does nothing
            // on tablets.
            setListener { _, item ->
                when(item?.tag){
                    "clear_rekap" -> {
                        clearRekap()
                        collapseBottomSheet()
                    }
                    "tim_ekspedisi" ->{
                        showDialogAddEkspedisi()
                        collapseBottomSheet()
                    }
                    "add_pelanggan" ->{
                        showDialogAddPelanggan()
                        collapseBottomSheet()
                    }
                    "catatan" ->{
                        showCatatanPage()

                        collapseBottomSheet()
                    }
                    "backdate" ->{
                        dialogInputTanggal()
                        collapseBottomSheet()
                    }

                }
            }
            buildMenu()
        }
    }

    /**
     * Only phones have a bottom sheet, so tablets skip this.
     */
    private fun collapseBottomSheet() {
        if (!isTablet())
        bSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The grand total is computed here from the adapter, and the view model gets it together with
     * the product rows and the shipping teams.
     */
    internal fun submitDo() {
        val grandTotal = calculateGrandTotal()
        viewModel.submitDo(grandTotal, produkDoAdapter.getData(), shippingAdapter.data)
    }

    /**
     * Both extra discounts are percentages of the same net total and are not compounded. Example:
     * subtotal 100000, item discounts 10000, so the net is 90000; with 5 and 2 the result is 90000
     * - (4500 + 1800) = 83700. Without itemSo both discounts count as 0.
     */
    private fun calculateGrandTotal(): Double {
        val discount1 = viewModel.itemSo?.diskontambahan1 ?: 0.0
        val discount2 = viewModel.itemSo?.diskontambahan2 ?: 0.0
        val subTotal = produkDoAdapter.getSubTotalProduk()
        val totalDiskon = produkDoAdapter.getTotalDiskonProduk()
        val netTotal = subTotal - totalDiskon
        return netTotal - (((discount1 * netTotal) / 100) + ((discount2 * netTotal) / 100))

    }

    /**
     * The dim overlay follows the sheet: its alpha equals the slide offset while dragging, it is
     * hidden when collapsed, and tapping it collapses the sheet.
     */
    private fun setupBottomSheet() {
        bSheet = BottomSheetBehavior.from<View>(findViewById<CardView>(R.id.bottomSheet))
        findViewById<View>(R.id.viewDim).setOnClickListener {
            bSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        findViewById<AppCompatImageView>(R.id.imageViewMore).apply {
            setOnClickListener {
                bSheet?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        bSheet?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when(newState){
                    BottomSheetBehavior.STATE_EXPANDED ->{
                        findViewById<AppCompatImageView>(R.id.imageViewMore).setImageDrawable(moreDrawableOn)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED ->{
                        findViewById<AppCompatImageView>(R.id.imageViewMore).setImageDrawable(moreDrawableOff)
                        findViewById<View>(R.id.viewDim).gone()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                findViewById<View>(R.id.viewDim).visibility = View.VISIBLE
                findViewById<View>(R.id.viewDim).alpha = slideOffset
            }

        })
    }

    /**
     * Opens the note page for the whole transaction with an extra_tipe value different from the
     * per-product notes; the result comes back through onActivityResult.
     */
    private fun showCatatanPage() {
        Intent(this, CatatanActivity::class.java).apply {
            putExtra("extra_tipe", 11)
            startActivityForResult(this, REQUEST_CODE_PICK_CATATAN)
        }
    }


    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The picker returns the variant id, the product id and the name; the view model
                // resolves these into a sample row, which then arrives through
                // sampleProdukDoItemLiveData.
                REQUEST_CODE_PICK_PRODUK -> {
                    val idProduk = data?.getStringExtra("extra_result_idproduk_var").orEmpty()
                    val idProdukOriginal = data?.getStringExtra("extra_result_idproduk").orEmpty()
                    val namaProduk = data?.getStringExtra("extra_result_nama_produk").orEmpty()
                    viewModel.tambahProdukSample(idProduk, idProdukOriginal, namaProduk)
                }
                // Request 8 is the Bluetooth-enable request sent by startMpopScanner; once
                // Bluetooth is on, the reader start is tried again.
                8 ->{
                    startMpopScanner()
                }
                // The transaction note goes into catatanLiveData, and its observer shows or hides
                // the note card.
                REQUEST_CODE_PICK_CATATAN ->{
                    val s = data?.getStringExtra("isiCatatan")
                    viewModel.catatanLiveData.postValue(s)
                }
            }
        }
    }

    /**
     * Used from onCreate without a cancel button for sample orders, and from the bottom menu with
     * one.
     */
    private fun showDialogAddPelanggan(showCancelButton: Boolean = true) {
        DialogAddCustomer.newInstance(showCancelButton).showNow(supportFragmentManager, "Add Customer")
    }

    /**
     * The dialog gets the current shipping teams from the adapter.
     */
    private fun showDialogAddEkspedisi() {
        DialogShippingTeam.getInstance(shippingAdapter.data).show(supportFragmentManager, "Add Ekspedisi")
    }

    /**
     * The adapter clears its recap data, then the stock and product counters are redrawn.
     */
    private fun clearRekap() {
        produkDoAdapter.clearRekap()
        onStockChanged()
    }

    /**
     * Restricts the picker to stock-managed or package products; the choice comes back under
     * REQUEST_CODE_PICK_PRODUK.
     */
    private fun pickProduct() {
        Intent(this, PilihProdukActivity::class.java).apply {
            putExtra("extra_only_kelola_stok_or_paket", true)
            startActivityForResult(this, REQUEST_CODE_PICK_PRODUK)
        }
    }

    /**
     * Reused both for loading text and for final messages such as errors or an empty list.
     */
    private fun TextView.showTextLoading(message: String) {
        visibility = View.VISIBLE
        text = message
    }

    /**
     * Both stock labels show the same total, and the product count is the adapter's item count.
     */
    override fun onStockChanged() {
        findViewById<TextView>(R.id.tvNominalStok).apply {
            text = formatPcs(produkDoAdapter.getTotalStok())
        }
        findViewById<TextView>(R.id.tvTotalStok).apply {
            text = formatPcs(produkDoAdapter.getTotalStok())
        }
        findViewById<TextView>(R.id.tvTotalProduk).apply {
            text = produkDoAdapter.itemCount.toString()
        }

    }

    /**
     * Zero and negative quantities both show as "0"; only positive values go through formatString.
     */
    private fun formatPcs(qty : Double): String {
        return if (qty > 0) {
            formatString(qty)
        } else "0"
    }

    /**
     * The view model is told first, then the shared list loses the item and the whole list is
     * redrawn, because positions after the removed row shift.
     */
    override fun onDeleted(item: ProdukDoItem, position: Int) {
        viewModel.onDelete(item)
        produkList.remove(item)
        produkDoAdapter.notifyDataSetChanged()
        onStockChanged()
    }

    /**
     * Sets scanning to target the package row at this position, so the next barcode fills that
     * package instead of adding a product.
     */
    override fun onScannerClick(position: Int) {
        if (isTablet()){
            if (findViewById<CardView>(R.id.contentSearch)?.visibility?.equals(View.VISIBLE).orFalse()){
                Util.hideKeyboard(this)
                setVisible(findViewById(R.id.contentSearch), false)
            }else{
                setVisible(findViewById(R.id.contentSearch), true)
            }
        }
        isProdukPaket = true
        viewModel.produkPaketScanningPosition = position
        prepareScanner()
    }



    /**
     * The image load runs in lifecycleScope and is cancelled along with it when the activity is
     * destroyed.
     */
    override fun onChildSetImageProduk(iv: ImageView, ci: ProdukPenyusunDoItem, idproduk : String) = lifecycleScope.launch {
        setImageProduk(iv, idproduk, this@InputDeliveryOrderActivity)
    }


    /**
     * The reader service starts automatically only when auto-start is on and the saved reader type
     * is 3, the type that runScanner sends to startMpopScanner.
     */
    override fun onStart() {
        super.onStart()
        if (Util.isAutoStartBarcodeReader() && Util.getBarcodeReaderTipe() == 3)
            startMpopScanner()
    }

    /**
     * Stopping here unbinds the reader service whenever the screen is no longer visible, pairing
     * with the auto-start in onStart.
     */
    override fun onStop() {
        super.onStop()
        stopMpopScanner()
    }

    /**
     * The saved reader type picks the scanner: 1 opens the camera once permission is granted, 2
     * waits for input typed into the search box, 3 binds the Bluetooth reader service. The scan
     * icon and input box change in every case.
     */
    private fun runScanner() {
        log(this,"runScanner")
        when(Util.getBarcodeReaderTipe()){
            1 -> {
                if (isCameraPermissionGranted())
                    runCameraScanner()
            }
            2 ->{
                toast(this, "external input device scanner")
                runOtgBluetooth()
            }
            3 ->{
                startMpopScanner()
            }
        }

        findViewById<AppCompatImageView>(R.id.imageScanBarcode).setImageDrawable(icQrOn)
        findViewById<TextView>(R.id.tvSearch).gone()
        findViewById<EditText>(R.id.editText).show()
    }

    /**
     * Input from the external device is expected to land in the search EditText, so it is shown
     * and given focus after a 2 second delay.
     */
    private fun runOtgBluetooth() {
        isScannerBluetoothRuning = true
        findViewById<TextView>(R.id.tvSearch).gone()
        findViewById<AppCompatImageView>(R.id.imageScanBarcode).setImageDrawable(icQrOn)
        findViewById<EditText>(R.id.editText)?.show()
        handler.postDelayed({
            findViewById<EditText>(R.id.editText)?.requestFocus()
        }, 2000)

    }

    /**
     * The camera view is made visible first; 200 ms later it is armed with decodeSingle, which
     * gives one result, and barcodeResult re-arms it each time.
     */
    private fun runCameraScanner() {
        val barcodeScanner = findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)
        if (barcodeScanner.visibility != View.VISIBLE)
            barcodeScanner.visibility = View.VISIBLE
        // isScannerCameraRunning only becomes true when this delayed block runs, so for the first
        // 200 ms prepareScanner still sees no camera running.
        Handler().postDelayed({
            isScannerCameraRunning = true
            findViewById<ImageView>(R.id.flash).visibility = View.VISIBLE
            val scanner = findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)
            scanner.decodeSingle(this)
            scanner.resume()
            scanner.setTorchListener(this)
            findViewById<AppCompatImageView>(R.id.imageScanBarcode).setImageDrawable(icQrOn)
            findViewById<TextView>(R.id.textViewBarcode).text = ""
        }, 200)

    }

    /**
     * Stops every scanner mode that may be active and puts the scan icon, search text and input
     * box back to idle.
     */
    fun stopScanner() {
        log(this, "stopScanner mpopIsRunning:$isScannerMpopRunning cameraIsrunning:$isScannerCameraRunning Bt/OTG isRunnind:$isScannerBluetoothRuning")
        // pause releases the camera preview and stopDecoding drops the pending single decode, so a
        // late frame cannot produce a result after stopping.
        if (isScannerCameraRunning){
            isScannerCameraRunning = false
            findViewById<ImageView>(R.id.flash).visibility = View.GONE
            val barcodeScanner = findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)
            barcodeScanner.pause()
            barcodeScanner.barcodeView.stopDecoding()
            if (barcodeScanner.visibility != View.GONE)
                barcodeScanner.visibility = View.GONE

            findViewById<TextView>(R.id.textViewBarcode).text = ""
        }

        // The reader service is stopped if either the local flag or the LiveData state says it is
        // running, covering a moment when the two disagree.
        if (isScannerMpopRunning){
            stopMpopScanner()
        }else{
            if(viewModel.mpopScannerRunningLiveData.value?.state == 1){
                stopMpopScanner()
            }
        }

        findViewById<AppCompatImageView>(R.id.imageScanBarcode).setImageDrawable(icQrOff)
        findViewById<TextView>(R.id.tvSearch).show()
        findViewById<EditText>(R.id.editText).clearFocus()
        findViewById<EditText>(R.id.editText).gone()
    }

    /**
     * Each check returns early: no Bluetooth adapter, Bluetooth off (asks to enable it and retries
     * via request 8), or no saved reader device.
     */
    private fun startMpopScanner() {
        if(BluetoothAdapter.getDefaultAdapter() == null){
            toast(this, getString(R.string.perangkat_ini_tidak_mendukung_bluetooth))
            return
        }
        if(!BluetoothAdapter.getDefaultAdapter().isEnabled){
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).apply {
                startActivityForResult(this,8)
            }
            return
        }
        val device = Util.getSavedStarMpopBluetoothDevice()
        if(device == null){
            toast(this, getString(R.string.tidak_device_yang_dipilih))
            return
        }
        // Binding only when the state is not 1 avoids binding a second time; the state becomes 1
        // in onServiceConnected.
        if(viewModel.mpopScannerRunningLiveData.value?.state != 1){
            Intent(this, BluetoothBarcodeReaderServce::class.java).apply {
                toast(this@InputDeliveryOrderActivity, "starting mPop scanner")
                bindService(this, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    /**
     * Unbinding happens only while the state is 1, because Android throws when unbinding a
     * connection that is not bound. The notification with id 2 is cancelled in either case.
     */
    fun stopMpopScanner() {
        if(viewModel.mpopScannerRunningLiveData.value?.state == 1){
            toast(this@InputDeliveryOrderActivity, "Stop Mpop Scanner")
            unbindService(serviceConnection)
            viewModel.mpopScannerRunningLiveData.value = UiState(0)
        }
        //hide notif
        NotificationManagerCompat.from(this).cancel(2)

    }

    /**
     * isScannerMpopRunning is derived from every state emission, so prepareScanner and stopScanner
     * see the reader as running while the state is 1.
     */
    private fun onMpopScannerStateChanged(uiState: UiState?) {
        isScannerMpopRunning = uiState?.state == 1
        log(this,"onMpopScannerStateChanged: $uiState")
        if(isScannerMpopRunning){
            findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setImageDrawable(icQrOn)
            // A state with obj set carries a scanned barcode. After processing it, the state is
            // replaced by a plain UiState(1) so the same barcode is not processed again when this
            // observer runs next.
            uiState?.obj?.apply {
                viewModel.prosesBarcode("$this",isProdukPaket)
                viewModel.mpopScannerRunningLiveData.value = UiState(1)
            }
        }else{
            findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setImageDrawable(icQrOff)
        }
    }

    /**
     * Returns whether the camera may be used right now. When it returns false it has already asked
     * for the permission, and the answer arrives in onRequestPermissionsResult.
     */
    private fun isCameraPermissionGranted(): Boolean {
        // Versions before M grant permissions at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            // When Android says a reason should be shown, an explanation dialog comes first and
            // its OK button sends the same request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                alert(this) {
                    setTitle(R.string.penggunaan_kamera)
                    setMessage(R.string.aplikasi_akan_mengakses_kamera)
                    setPositiveButton("OK") { _, _ ->
                        ActivityCompat.requestPermissions(this@InputDeliveryOrderActivity,
                                arrayOf(android.Manifest.permission.CAMERA),
                                9090)
                    }
                }
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), 9090)

            }
            return false
        }
    }

    /**
     * The camera starts as soon as request 9090 comes back with any results; other requests go to
     * the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 9090 && grantResults.isNotEmpty()) {
            runCameraScanner()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * These two fields suppress repeated results: the same barcode within 2000 ms of the last
     * accepted scan is ignored.
     */
    private var lastScan = 0L
    private var lastBarcode = ""
    override fun barcodeResult(result: BarcodeResult?) {
        // Decoding is re-armed 500 ms after every result, including ignored repeats, because
        // decodeSingle stops after one result.
        handler.postDelayed({
            findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)?.decodeSingle(this)
        }, 500)

        val barcodeText = result?.text.toString()
        val now = System.currentTimeMillis()
        // Example: "A" accepted at 0 ms, "A" again at 1500 ms is ignored, "A" at 2100 ms is
        // accepted; "B" at 1500 ms is accepted because the barcode changed.
        if (barcodeText != lastBarcode || now - lastScan >= 2000) {
            lastBarcode = barcodeText
            lastScan = now
            findViewById<TextView>(R.id.textViewBarcode)?.visibility = View.VISIBLE
            log(this, "barcodeResult $result")
            findViewById<TextView>(R.id.textViewBarcode)?.text = "$barcodeText"

            // isProdukPaket decides whether the barcode fills the package row chosen in
            // onScannerClick or adds a product.
            viewModel.prosesBarcode(barcodeText, isProdukPaket)
            if (lastBarcode.isNotEmpty())
                findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)?.statusView?.text = "Last scanned: $lastBarcode"
        }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {

    }

    /**
     * The torch callbacks are the only place torchOn changes, so the flash icon and the toggle
     * stay in step.
     */
    override fun onTorchOff() {
        findViewById<ImageView>(R.id.flash).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }

    override fun onTorchOn() {
        findViewById<ImageView>(R.id.flash).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_flash_on_black_24dp))
        torchOn = true
    }

    /**
     * The menu depends on the user's authorities, so it can only be built once authentication data
     * is ready.
     */
    override fun onAuthReady() {
        super.onAuthReady()
        buildMenuMore()
    }

    /**
     * Opens a date picker for a backdated transaction, starting on the stored custom date or on
     * today if none is stored.
     */
    private fun dialogInputTanggal() {

        lifecycleScope.launch {
            val mDate = Calendar.getInstance()

            val customDate = viewModel.customDate

            // customDate is read as yyyy-MM-dd; an empty value or one without a dash leaves the
            // picker on today.
            if (customDate.isNotEmpty() && customDate.contains("-")){
                val f = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                f.parse(customDate)?.apply {
                    mDate.timeInMillis = time
                }
            }

            val dialog = DatePickerDialog()
            // customDate is written only when the chosen day differs from the preset day, so
            // confirming the preset leaves an empty customDate empty.
            dialog.initialize({ _, year, monthOfYear, dayOfMonth ->
                if (mDate.get(Calendar.YEAR) == year && mDate.get(Calendar.MONTH) == monthOfYear && mDate.get(Calendar.DAY_OF_MONTH) == dayOfMonth){
                    log(this@launch, "calendar tidak berubah")
                }else{
                    log(this@launch, "calendar berbeda")
                    // monthOfYear is zero-based, so it is increased by one and both month and day
                    // are zero-padded, e.g. monthOfYear 2, day 5 becomes "-03-05".
                    val month = (monthOfYear + 1).toString().padStart(2, '0')
                    val dd = dayOfMonth.toString().padStart(2, '0')
                    viewModel.customDate = "$year-${month}-$dd"
                }
            }, mDate)


            // Future dates cannot be chosen; the latest selectable day is today.
            dialog.maxDate = Calendar.getInstance()
            dialog.setTitle("Input Tanggal Transaksi")
            // earliest selectable date is the day after the book closing date
            Util.getTanggalTutupBuku()?.apply {
                // 86400000 ms is 24 hours, so a closing date at midnight gives a minimum of the
                // next midnight.
                timeInMillis += 86400000L
                dialog.minDate = this
            }

            // The picker is a fragment shown through the support fragment manager under the tag
            // "date_picker".
            dialog.show(supportFragmentManager, "date_picker")
        }

    }

}
