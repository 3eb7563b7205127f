/*
 * Runs a landscape point-of-sale screen with two panels: products shown as a grid or a list, and
 * the current cart (the rekap) with its discount, shipping, service, tax and note rows. Barcodes
 * come from three sources: a camera, a keyboard-style reader that types into a hidden field, or a
 * bound Bluetooth reader service. A product tap plays a fly-to-cart animation and then calls
 * baseViewModel.tambahProduk; the resulting rekap and temp-cart LiveData changes both lead into
 * bindTempCartList, which rebuilds the cart panel. Search text, category choice and a finished
 * sync all end in viewModel.query, whose results come back through produkListObserver into the
 * list shared with the product adapter. The three scanner flags are shared by the scan button,
 * onBackPressed and stopScanner, and onStop calls stopScanner every time the screen stops.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.BasePenjualanActivity
import id.dalvavik.android.main.home.penjualan.ProdukDetailDialogFragment
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.kasir.ProdukListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.RecentKategoriProdukListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.PilihKategoriActivity
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirActivity
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import kotlinx.android.synthetic.main.activity_penjualan2_land.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.HashSet
import kotlin.math.absoluteValue

/**
 * Serves as the callback for both product adapters, the cart adapter, the recent-category chips
 * and the camera scanner, so every list and scanner event is routed back into this activity's
 * methods.
 */
class PenjualanLandActivity : BasePenjualanActivity(),
    ProdukGridAdapter.Callback,
    CartListAdapter.Callback,
    RecentKategoriProdukListAdapter.CallBack,
    BarcodeCallback,
    DecoratedBarcodeView.TorchListener,
    ProdukListAdapter.Listener
{
    // Holds the last fly-to-cart animation so a new tap can end it first; ending it runs its
    // onAnimationEnd, which still adds the earlier product.
    private var animator: ObjectAnimator? = null
    // Holds either a ProdukGridAdapter or a ProdukListAdapter, chosen in setProdukAdapter. Both
    // are built on produkItemList, so the observers only refill that list and notify this adapter.
    private lateinit var produkAdapter: RecyclerView.Adapter<*>
    private val produkItemList = mutableListOf<ProdukItem>()
    // Main-looper handler used for debounced search and scanner input, delayed scanner starts, the
    // delayed keyboard hide and hiding the barcode label.
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    // Posted after each search keystroke; because the previous post is removed first, only the
    // last keystroke within 200 ms leads to a query.
    private val queryRunnable by lazy { Runnable {viewModel.query()} }
    private val icQrOff by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_off) }
    private val icQrOn by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_aktif) }
    // One flag per scanner type. The scan button starts a scanner only when all three flags are
    // false, and stopScanner resets all of them.
    private var isScannerCameraRunning = false
    private var isScannerBluetoothRuning = false
    private var isScannerMpopRunning = false
    // Mirrors the torch state reported through onTorchOn and onTorchOff, so the flash button knows
    // which way to toggle.
    var torchOn = false
    private var mediaPlayer: MediaPlayer? = null
    // Mixed list of CartUi rows and DiskonTransaksiDanLainLain summary rows, rebuilt by
    // bindTempCartList. Click handlers must therefore check an element's type before casting it.
    private val cartList = mutableListOf<Any>()
    // Latest rekap delivered by rekapObserver. It stays null until the first emission, so every
    // use goes through a safe call.
    internal var rekapUi: RekapUi? = null
    private val cartListAdapter by lazy {
        CartListAdapter(cartList, this)
            .apply {
                // Hides prices in cart rows when the user is not allowed to see them.
                hideHarga = !isLihatHargaSoAllowed
            }
    }
    private val recentKategoriList = mutableListOf<KategoriProdukWithRecent>()
    private val recentkategoriListAdapter by lazy { RecentKategoriProdukListAdapter(recentKategoriList, this) }
    // Reads whatever the keyboard-style reader typed into editTextScanner, sends it for lookup,
    // then empties and refocuses the field so the next scan lands there.
    private val scannerRunnable by lazy { Runnable {
        val barcode = editTextScanner?.text.toString()
        if(barcode.isNotEmpty()){
            baseViewModel.prosesBarcode(barcode)
            // Clearing the field fires afterTextChanged again, but with empty text, so no new
            // lookup is posted.
            editTextScanner?.setText("")
            editTextScanner?.requestFocus()
        }
    } }
    // Connection to the Bluetooth barcode reader service. The flag set here is what stopScanner
    // checks before unbinding, and the flag is only true after the service has actually connected.
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
            isScannerMpopRunning = false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:${name?.shortClassName}")
            isScannerMpopRunning = true
            service?.let {
                val localBinder = service as BluetoothBarcodeReaderServce.LocalBinder
                // Gives the service a handler that keeps only a weak reference to this activity,
                // so a message arriving after the activity has been collected does nothing.
                localBinder.getService(MpopReaderHandler(WeakReference(this@PenjualanLandActivity)))
            }
        }
    }
    // Created in onCreate and lateinit, so stopScanner, runMpopScanner and MpopReaderHandler must
    // only run after onCreate. Every status update removes and reposts it, which clears the text 1
    // s after the latest message.
    private lateinit var runnableHideMpopStatus: Runnable
    // Together with lastScan, lets barcodeResult drop a repeat of the same code within 2000 ms.
    private var lastBarcode = ""
    private var lastScan = 0L
    private val colorPrimarySoft by lazy { ContextCompat.getColor(this, R.color.colorPrimaryUltraSoft) }
    // Overrides the base activity's layout property with the landscape layout.
    override var layout: Int = R.layout.activity_penjualan2_land

    // Chooses the product adapter from the mode_produk preference. A value of 1, which is also the
    // default when the preference is unset, gives a grid: it passes 6 when the is_tablet_besar
    // resource is true and 4 otherwise. Any other value gives a list. Both adapters follow the
    // same hideHarga rule and are attached to recyclerView.
    fun setProdukAdapter(){
        produkAdapter = if(preferences.getInt("mode_produk",  1) == 1){
            ProdukGridAdapter(produkItemList, if(resources.getBoolean(R.bool.is_tablet_besar)) 6 else 4, this)
                .apply { hideHarga = !isLihatHargaSoAllowed }
        } else {
            ProdukListAdapter(produkItemList, this, false)
                .apply { hideHarga = !isLihatHargaSoAllowed }
        }
        recyclerView.adapter = produkAdapter
    }

    private val viewModel: PenjualanLandVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must exist before produkListObserver is registered below, because that
        // observer calls notifyDataSetChanged on the lateinit field.
        setProdukAdapter()
        // Clears the mpop status text; it is posted with a delay each time the status changes.
        runnableHideMpopStatus = Runnable {
            log(this, "hidding mpop status runnable")
            tvMpopStatus?.text = ""
        }
        rvRekap.adapter = cartListAdapter
        viewModel.produkItemListLiveData.observe(this, produkListObserver())
        pasangKilkListener()
        // Updates the filter at once but debounces the query. Typing "abc" quickly removes the
        // pending runnable twice, so a single query runs 200 ms after the "c".
        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val searchTerm = s.toString().trim()
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout.
                imageViewClear?.visibility = if(searchTerm.isEmpty()) View.INVISIBLE else View.VISIBLE
                viewModel.filter = searchTerm
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 200)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // A keyboard-style reader enters characters one at a time. Each change pushes the lookup
        // back by 300 ms, so the whole code is read only after input pauses.
        editTextScanner?.addTextChangedListener(object: TextListener() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    handler.removeCallbacks(scannerRunnable)
                    handler.postDelayed(scannerRunnable, 300)
                }
            }
        })
        rvRecentKategori.adapter = recentkategoriListAdapter

        // Both the rekap and the temp cart list lead into bindTempCartList, so the cart panel is
        // rebuilt when either one changes.
        baseViewModel.rekapLiveData.observe(this, rekapObserver())
        baseViewModel.tempCartListLiveData.observe(this, tempCartUilistObserver())
        viewModel.recentKategoryListLiveData.observe(this, recentKategoriObserver())
        viewModel.namaKategoriLiveData.observe(this, namaKategoriObserver())
        baseViewModel.tukarBarangSamaDilarangLiveData.observe(this, tukarBarangSamaObserver())
        baseViewModel.prosesBarcodeResultLiveData.observe(this, prosesBarcodeObserver())

        // Shows the refresh spinner while a sync is loading and reloads products when it finishes;
        // a null state is ignored.
        SynchronizationWorker.syncStateLiveData.observe(this) { state ->
            state?.let {
                swipeRefreshLayout.isRefreshing = state.state == UiState.STATE_LOADING
                if(state.state == UiState.STATE_LOAD_DONE){
                    viewModel.query()
                }
            }
        }

        // Pull-to-refresh starts a sync rather than a query; the product reload then follows from
        // the sync observer above.
        swipeRefreshLayout.setOnRefreshListener {
            SynchronizationWorker.startSyncrhronization()
        }

    }

    // Wires every button on the screen. Several shortcuts reuse onMoreItemClick with a numeric
    // type, and this class's override of it saves the temp cart first.
    private fun pasangKilkListener() {
        imageViewMenu.setOnClickListener {
            // Persists pending cart changes before the drawer is shown.
            baseViewModel.saveTempCartAsync()
            drawer.openDrawer(GravityCompat.START)
        }
        imageViewSearch.setOnClickListener {
            show(searchLayout)
            editTextSearch.requestFocus()
            Util.showKeyBoard(editTextSearch)
        }
        imageViewBack.setOnClickListener {
            gone(searchLayout)
            // Hides the keyboard 200 ms later, once the search layout is gone.
            imageViewBack.postDelayed({
                Util.hideKeyboard(this)
            }, 200)
        }
        imageViewClear.setOnClickListener {
            editTextSearch.setText("")
        }
        imageTambahPelanggan.setOnClickListener {
            pilihPelanggan()
        }
        textTitle.setOnClickListener {
            pilihPelanggan()
        }
        imageViewOrang.setOnClickListener {
            pilihPelanggan()
        }
        cardSpinner.setOnClickListener {
            startActivityForResult(Intent(this, PilihKategoriActivity::class.java), REQUEST_PILIH_KATEGORI)
        }
        // Toggles scanning: with no scanner running it starts the type from
        // Util.barcodeReaderTipe, otherwise it stops whichever scanner is running.
        ivScanBarcode.setOnClickListener {
            if (!isScannerMpopRunning && !isScannerBluetoothRuning && !isScannerCameraRunning) {
                runScanner(Util.barcodeReaderTipe)
            } else {
                stopScanner()
            }
        }

        // These numbers are type codes passed on to the base class's onMoreItemClick through this
        // class's override.
        ivClearRekap.setOnClickListener {
            onMoreItemClick(3)
        }

        ivCatatanTransaksi.setOnClickListener {
            onMoreItemClick(9)
        }

        ivDiskonTransaksi.setOnClickListener {
            onMoreItemClick(1)
        }

        ivBukaTransaksi.setOnClickListener {
            onMoreItemClick(6)
        }

        imageViewBackScanner.setOnClickListener {
            stopScanner()
        }
        // Only requests the change; the icon and torchOn are updated when the scanner reports back
        // through the torch callbacks.
        flash.setOnClickListener {
            if (torchOn) {
                barcode_scanner.setTorchOff()
            } else {
                barcode_scanner.setTorchOn()
            }
        }

        cardPesan.setOnClickListener {
            log(this, "cardPesanan click: ${System.currentTimeMillis()}")
            // The loading dot stays visible until onWindowFocusChanged hides it when this window
            // regains focus.
            show(loadingDotPesanan)
            validasiPesanan()
        }
        cardBayar.setOnClickListener {
            log(this, "bayar ${System.currentTimeMillis()} button click")
            show(loadingDot)
            lifecycleScope.launch {
                // A null temp cart list or a null rekap ends the coroutine without a message.
                val res = rekapUi?.getCartListFromRekap(baseViewModel.tempCartListLiveData.value ?: return@launch) ?: return@launch
                // If getCartListFromRekap returns nothing, a toast is shown and the loading dot is
                // hidden instead of opening payment.
                if(res.isEmpty()){
                    withContext(Dispatchers.Main){
                        toast(this@PenjualanLandActivity, getString(R.string.masukkan_item_dahulu))
                        gone(loadingDot)
                    }
                    return@launch
                }
                // Opens the payment screen 300 ms later with id_rekap; loadingDot stays shown
                // until focus returns to this window.
                handler.postDelayed({
                    val intent = Intent(this@PenjualanLandActivity, BayarActivity::class.java).also {
                        it.putExtra("id_rekap", rekapUi?.id)
                    }
                    startActivity(intent)
                    log(this@PenjualanLandActivity, "bayar ${System.currentTimeMillis()} ${intent.extras.toString()}")
                }, 300)
            }
        }

        // Runs simpanTempCartDanCekAddon in a coroutine because it is a suspending call.
        cardShare.setOnClickListener {
            lifecycleScope.launch {
                simpanTempCartDanCekAddon()
            }
        }

    }

    // Refills the shared produkItemList in place, treating null as an empty list, and shows the
    // no-data text when nothing remains.
    private fun produkListObserver() = Observer<List<ProdukItem>> {
        produkItemList.clear()
        if(it != null)
            produkItemList.addAll(it)
        produkAdapter.notifyDataSetChanged()
        textViewNoData.visibility = if(produkItemList.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    // Stores the rekap and passes its id to baseViewModel, using 0 when the rekap is null. The
    // title shows the customer name, but an empty idPelanggan, an idPelanggan of "1", or a null
    // rekap all give an empty title.
    private fun rekapObserver() = Observer<RekapUi?> {
        log(this, "Rekap changed. id:${it?.id} tipeKasir:${it?.tipeKasir} idOutlet:${it?.idOutlet} cartListSize:${it?.carts?.size}")
        rekapUi = it
        baseViewModel.idRekap = it?.id ?: 0
        val pelanggan = if(it != null){
            if(it.idPelanggan.isEmpty() || it.idPelanggan == "1") {
                ""
            } else {
                it.namaPelanggan ?: ""
            }.also { bindTempCartList() }
        } else ""
        textTitle.text = pelanggan

        // An empty name shows the add-customer icon; a name shows the person icon instead.
        if(pelanggan.isNotEmpty()){
            gone(imageTambahPelanggan)
            show(imageViewOrang)
        } else {
            show(imageTambahPelanggan)
            gone(imageViewOrang)
        }
        // The label reads "name (id)" when a promo invoice object is present, and is empty
        // otherwise.
        val namaPromo = if(it?.promoInvoiceObject != null){
            "${it.promoInvoiceObject?.namapromo} (${it.promoInvoiceObject?.idpromoinvoice})"
        } else ""
        tvNamaPromoInvoice.text = namaPromo
        // The promo label shows only when a promo exists and the rekap's discount is not marked
        // isDiskonFromPromo; in every other case it is hidden.
        if(namaPromo.isNotEmpty() && (it == null || !it.isDiskonFromPromo)) {
            tvNamaPromoInvoice.setBackgroundColor(Color.TRANSPARENT)
            tvNamaPromoInvoice.setTextColor(ContextCompat.getColor(this, R.color.colorTextNormal))
            show(tvNamaPromoInvoice)
        } else {
            gone(tvNamaPromoInvoice)
        }
    }

    // Ignores the emitted list and rereads tempCartListLiveData inside bindTempCartList, which
    // holds that same value.
    private fun tempCartUilistObserver() = Observer<List<CartUi>?> {
        log(this, "temp cartui list changed. size:${it?.size}")
        bindTempCartList()
    }

    // Shows the warning once, then resets the LiveData to null so the same value cannot raise the
    // alert again when it is delivered again. The null emission is ignored.
    private fun tukarBarangSamaObserver() = Observer<Cart?> {
        if(it != null){
            alert(this){
                setMessage(R.string.tidak_bisa_tukar_barang_sama_boleh_menggunakan_return)
                setPositiveButton("OK", null)
            }
            baseViewModel.tukarBarangSamaDilarangLiveData.value = null
        }
    }

    // Refills the chip list in place, treating null as empty, then redraws the chips.
    private fun recentKategoriObserver() = Observer<List<KategoriProdukWithRecent>> {
        recentKategoriList.clear()
        if(it != null){
            recentKategoriList.addAll(it)
        }
        recentkategoriListAdapter.notifyDataSetChanged()
    }

    // A null name clears the category label.
    private fun namaKategoriObserver() = Observer<String?>{
        tvNamaKategori.text = it
    }

    // State 1 shows the message in yellow while a barcode is being processed. State 2 shows the
    // result with a sound and hides the text after 1 s. A null (the handled result being cleared)
    // leaves the text as it is; any other state clears it, and color -1 is white.
    private fun prosesBarcodeObserver() = Observer<UiState?> {
        if (it == null) return@Observer
        var text = ""
        var color = -1
        if(it != null){
            when(it.state){
                UiState.STATE_LOADING -> {
                    text = it.message ?: ""
                    color = Color.YELLOW
                }
                UiState.STATE_LOAD_DONE -> {
                    // Hides the label 1 s after each finished result; barcodeResult makes it
                    // visible again on the next camera scan.
                    handler.postDelayed({
                        textViewBarcode.visibility = View.GONE
                    }, 1000)
                    val barcodeTxt = it.message
                    if(!it.success){
                        // Releasing the previous player before creating a new one means only the
                        // newest sound player is kept; onDestroy releases the last one.
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer.create(this, R.raw.doink)
                        mediaPlayer?.start()
                        color =  ContextCompat.getColor(this, R.color.colorRedApp)
                        text = "$barcodeTxt not found"
                    } else {
                        // A successful result carries a ProdukItem in obj. The label uses that
                        // item's first variant, so code 899123 with varian1 Merah and varian2 XL
                        // reads "899123 -> Merah - XL".
                        val ode = it.obj as ProdukItem
                        val detail = ode.varianList[0] as ProdukItemDetail
                        text = "$barcodeTxt -> ${detail.varian1} - ${(ode.varianList[0] as ProdukItemDetail).varian2}"
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer.create(this, R.raw.titan)
                        mediaPlayer?.start()
                        color = Color.GREEN
                    }
                    // This reset re-enters the observer with null, which returns at once, so the
                    // text and color set below stay.
                    baseViewModel.prosesBarcodeResultLiveData.value = null
                }
            }
        }
        textViewBarcode.setTextColor(color)
        textViewBarcode.setText(text)
    }

    // Rebuilds the cart panel from tempCartListLiveData and rekapLiveData in this order: header
    // totals, cart rows newest first, summary rows after them, then the action-card states. When
    // the cart list is null, cartList stays empty and only the empty-state is shown.
    fun bindTempCartList(){
        cartList.clear()
        val cartUiList = baseViewModel.tempCartListLiveData.value
        if(cartUiList != null){
            baseViewModel
                .rekapLiveData
                .value
                ?.also {
                    // The item count and grand total are computed by the rekap for this cart list;
                    // the total is blank when prices are hidden.
                    tvJumlahProduk.text = (it.getJumlahItem(cartUiList))
                        .toRupiahString()
                    tvGrandTotal.text = if(isLihatHargaSoAllowed) {
                        it.getGrandTotal(cartUiList).toRupiahString()
                    } else ""
                }
            cartList.addAll(cartUiList)
            // Counts distinct idProduk values, since HashSet.add returns false for a repeat: carts
            // for products A, A and B give 2. mapNotNull is used only as a loop.
            val jumlahProdukUnique =  mutableListOf<Any>().apply {
                val unique = HashSet<Any>()
                cartUiList.mapNotNull { any ->
                    if(unique.add(any.idProduk)){
                        add(any)
                    }
                }
            }.size
            tvJenisProdukValue.text = jumlahProdukUnique.toRupiahString()
            // Total weight is the sum of jumlah times berat, so 2 × 0.5 plus 1 × 1.5 gives 2.5.
            var beratTotal = 0.0
            cartUiList.forEach {
                beratTotal += (it.jumlah * it.berat)
            }
            tvBeratProdukValue.text = beratTotal.toRupiahString()

            if(cartList.isNotEmpty()){
                // Reversing puts the most recently added cart row at the top; the summary rows
                // added next always come after every cart row.
                cartList.reverse()

                val rekap = baseViewModel.rekapLiveData.value
                if(rekap != null) {
                    // A discount row appears only when the first percentage is above zero, so a
                    // second percentage on its own adds no row.
                    if(rekap.diskonTransaksi1Persen > 0.0){
                        val dtlLain = DiskonTransaksiDanLainLain().apply {
                            diskon1 = rekap.diskonTransaksi1Persen
                            diskon2 = rekap.diskonTransaksi2Persen
                            text = "Diskon per Transaksi"
                            totalRp = rekap.getNilaiDiskonTransaksiRp(cartUiList)
                            isDiskonFromPromo = rekap.isDiskonFromPromo
                            rekap.promoInvoiceObject?.also {
                                namaPromo = "${it.namapromo}(${it.idpromoinvoice})"
                            }
                        }
                        cartList.add(dtlLain)
                    }


                    // Shipping is shown only when the first ongkir entry has status 2.
                    if(rekap.ongkirs.isNotEmpty() && (rekap.ongkirs[0] as OngkirEntity).status == 2){
                        // Type 2 matches the shipping cases in onCartItemClick: deleting removes
                        // the shipping and tapping opens OngkirActivity.
                        val dtlLain = DiskonTransaksiDanLainLain().apply {
                            text = "Ongkir"
                            diskon1 = 0.0
                            totalRp = rekap.nominalOngkir
                            type = 2
                        }

                        cartList.add(dtlLain)
                    }

                    // Service and tax rows need a nonzero amount, where absoluteValue lets a
                    // negative amount count too, and permission to see prices. Service uses type 3
                    // and tax type 4, matching the delete confirmations in onCartItemClick.
                    if(rekap.getServiceRp(cartUiList).absoluteValue > 0.0 && isLihatHargaSoAllowed){
                        val dtlLain = DiskonTransaksiDanLainLain().apply {
                            text = "Service"
                            diskon1 = rekap.servicePersen
                            totalRp = rekap.getServiceRp(cartUiList)
                            type = 3
                        }
                        cartList.add(dtlLain)
                    }

                    if(rekap.getPajakRp(cartUiList).absoluteValue > 0.0 && isLihatHargaSoAllowed){
                        val dtlLain = DiskonTransaksiDanLainLain().apply {
                            text = "Pajak"
                            diskon1 = rekap.pajakPersen
                            totalRp = rekap.getPajakRp(cartUiList)
                            type = 4
                        }
                        cartList.add(dtlLain)
                    }

                    // A non-empty note adds a type 5 row whose obj carries the note text, and the
                    // row can be deleted or opened in CatatanActivity.
                    if(rekap.catatan.isNotEmpty()){
                        val dtlLain = DiskonTransaksiDanLainLain().apply {
                            text = "Catatan"
                            type = 5
                            obj = rekap.catatan
                        }
                        cartList.add(dtlLain)
                    }
                }
            }
        }
        cartListAdapter.notifyDataSetChanged()

        // An empty panel disables all three action cards and dims them, along with the
        // product-count card, to 0.1 alpha.
        if(cartList.isEmpty()){
            show(tvKeranjangKosong)
            cardBayar.isEnabled = false
            cardPesan.isEnabled = false
            cardShare.isEnabled = false
            cardBayar.alpha = 0.1f
            cardPesan.alpha = 0.1f
            cardShare.alpha = 0.1f
            cardJumlahProduk.alpha = 0.1f
        }else {
            gone(tvKeranjangKosong)
            cardBayar.isEnabled = true
            cardBayar.alpha = if(cardBayar.isEnabled) 1f else 0.1f
            // Ordering is allowed only when the rekap's nopenjualan_retur is empty; a null rekap
            // or a null value also disables it.
            cardPesan.isEnabled = rekapUi?.nopenjualan_retur?.isEmpty() == true
            cardPesan.alpha = if(cardPesan.isEnabled) 1f else 0.1f
            cardShare.isEnabled = true
            cardShare.alpha = 1f
            cardJumlahProduk.alpha = 1f
        }
    }

    // Counts the product's details for the current outlet. Exactly one means the first variant is
    // added straight away. Otherwise the view model's mode for this product toggles: mode 1
    // becomes 2 and any other mode becomes 1.
    override fun onProdukItemKlik(view: View, produk: ProdukItem) {
        val details = produk.details.filter { it.idoutlet == viewModel.idOutlet.toString() }
        if(details.size == 1){
            tambahProdukWithAnim(view, produk, produk.varianList[0] as ProdukItemDetail)
        } else {
            viewModel.setMode(if (produk.mode == 1) 2 else 1,
                    produk)
            Util.hideKeyboard(view)
        }
    }

    // Switches to mode 3 when the chosen variant's first sub-variant has a non-empty varian2;
    // otherwise the variant itself is added.
    override fun onVarianItemKlik(view: View, produk: ProdukItem, produkItemDetail: ProdukItemDetail) {
        val subVarians = produk.getSubVarian(produkItemDetail)
        if (subVarians.isNotEmpty() && subVarians[0].varian2.isNotEmpty()) {
            viewModel.setMode(3, produk, produkItemDetail)
            Util.hideKeyboard(this)
        } else {
            tambahProdukWithAnim(view, produk, produkItemDetail)
        }
    }

    override fun onSubVarianItemKlik(view: View, produk: ProdukItem, produkItemDetail: ProdukItemDetail) {
        tambahProdukWithAnim(view, produk, produkItemDetail)
    }

    // Binding the last row asks the view model for the next page.
    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

    // Position-based callbacks from the list adapter index into the same produkItemList that the
    // grid callbacks receive directly.
    override fun onItemClick(view: View, pos: Int) {
       onProdukItemKlik(view, produkItemList[pos])
    }

    override fun onFotoIconClick(url: String?, idProduk: String) {
        ProdukDetailDialogFragment.getInstance(idProduk).show(supportFragmentManager, "dialog")
    }

    override fun onVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
        onVarianItemKlik(view, produkItemList[produkPos], produkItemDetail)
    }

    override fun onSubVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
        onSubVarianItemKlik(view, produkItemList[produkPos], produkItemDetail)
    }

    // Snapshots the tapped view into a bitmap, places animImageView over it, and flies it toward
    // the lower left of rvRekap while it shrinks to 20% and fades to half opacity over 300 ms. The
    // product is added only in onAnimationEnd, so the cart changes after the flight rather than at
    // the tap.
    fun tambahProdukWithAnim(view: View, produkItem: ProdukItem, produkItemDetail: ProdukItemDetail) {
        val start = Rect()
        val rectCoordinator = Rect()
        val destination = Rect()
        rvRekap?.getGlobalVisibleRect(destination)
        view.getGlobalVisibleRect(start)
        coordinator?.getGlobalVisibleRect(rectCoordinator)
        // Y is shifted by the coordinator's top so the global position maps into the coordinator;
        // X uses the global left unchanged.
        animImageView?.y = start.top.toFloat() - rectCoordinator.top
        animImageView?.x = start.left.toFloat()
        animImageView?.layoutParams?.width = view.width
        animImageView?.layoutParams?.height = view.height
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        animImageView?.setImageBitmap(bitmap)
        val xPropertyHolder = PropertyValuesHolder.ofFloat(
            View.X,
            animImageView.x, destination.left.toFloat())
        // The end Y is a third of the view's height above the cart list's bottom edge: a bottom of
        // 900 and a height of 150 give 850.
        val yPopertyHolder = PropertyValuesHolder.ofFloat(View.Y, animImageView.y, destination.bottom.toFloat() - (view.height / 3))
        val sPropertyHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.2f)
        val sPropertyHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.2f)
        val aPropertyHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.5f)

        // Ending a running animation fires its onAnimationEnd, so the earlier product is added
        // before the new flight begins.
        if(animator?.isRunning == true){
            animator?.end()
        }

        animator = ObjectAnimator.ofPropertyValuesHolder(animImageView,
            xPropertyHolder, yPopertyHolder, sPropertyHolderX, sPropertyHolderY,
            aPropertyHolder)
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.duration = 300
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                animImageView?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                animImageView?.visibility = View.INVISIBLE
                baseViewModel.tambahProduk(produkItem, produkItemDetail)
            }
        })
        animator?.start()
    }

    // Dispatches on the id of the clicked child view. The plus, minus, quantity and note-icon ids
    // expect a CartUi row; the delete id and the fallback branch handle both row types.
    override fun onCartItemClick(view: View, pos: Int) {
        when(view.id){
            R.id.viewPlus -> {
                baseViewModel.incrementJumlahCart(cartList[pos] as CartUi )
            }
            R.id.viewMinus -> {
                val cart = cartList[pos] as CartUi
                // At quantity 1 a decrement would reach zero, so the user is asked to confirm
                // deletion instead.
                if(cart.jumlah > 1){
                    baseViewModel.decrementJumlahCart(cart)
                } else {
                    alert(this) {
                        setTitle(R.string.konfirmasi)
                        setMessage(R.string.barang_dengan_jumlah_kurang_dari_satu_akan_dihapus)
                        setNegativeButton(R.string.batal, null)
                        setPositiveButton(R.string.ok_hapus) { dialog, which ->
                            baseViewModel.hapusCartTemp(cart)
                        }
                    }
                }
            }
            R.id.tvJumlahProduk -> {
                editCartQuantity(cartList[pos] as CartUi, rekapUi, pos)
            }
            // Delete on a summary row switches on its type; for a CartUi row this branch does
            // nothing.
            R.id.imageViewHapus -> {
                val cartUi = cartList[pos]
                if(cartUi !is CartUi){
                    when((cartUi as? DiskonTransaksiDanLainLain)?.type) {
                        1 -> {//diskon
                            baseViewModel.hapusDiskonTransaksi()
                        }
                        2 -> {//ongkir
                            rekapUi?.hapusOngkir()
                        }
                        3 -> {//Service
                            konfirmasiHapusService()
                        }
                        4 -> {//Pajak
                            konfirmasiHapusPajak()
                        }
                        // Clears both the note text and its id, then saves the rekap.
                        5 -> {//Catatan
                            rekapUi?.catatan = ""
                            rekapUi?.idCatatan = ""
                            rekapUi?.updateAsync()
                        }
                    }
                }
            }
            R.id.ivIconCatatan -> {
                alert(this) {
                    setTitle(R.string.catatan_produk)
                    setMessage((cartList[pos] as CartUi).catatan)
                    setCancelable(true)
                }
            }
            else -> {
                // Runs on IO so the temp cart save can finish before the tapped row is opened;
                // dialogs and toasts switch back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    if(rekapUi != null){
                        // A null temp cart list ends the coroutine; an empty one skips only the
                        // save.
                        val tempCartList = baseViewModel.tempCartListLiveData.value ?: return@launch
                        if(tempCartList.isNotEmpty()){
                            baseViewModel.saveTempCartSuspendable()
                        }
                        if(cartList.isNotEmpty()){
                            val any = cartList[pos]
                            if(any !is CartUi){
                                when((any as? DiskonTransaksiDanLainLain)?.type) {
                                    1 -> {//diskon
                                        withContext(Dispatchers.Main){
                                            // A discount that came from a promo cannot be edited
                                            // here; only a message is shown.
                                            if(rekapUi?.isDiskonFromPromo == true){
                                                alert(this@PenjualanLandActivity) {
                                                    setMessage("Tidak bisa memodifikasi karena diskon dari Promo")
                                                    setPositiveButton("OK", null)
                                                }
                                            } else {
                                                alert(this@PenjualanLandActivity) {
                                                    setTitle("Diskon per Transaksi")
                                                    val dialogView = layoutInflater.inflate(R.layout.dialog_diskon_transaksi, null)
                                                    val editTextDiskonRp = dialogView.findViewById<EditText>(R.id.et_diskon1)
                                                    val editTextDiskon2Rp = dialogView.findViewById<EditText>(R.id.et_diskon2)
                                                    val editTextAlasan = dialogView.findViewById<EditText>(R.id.editTextAlasan)
                                                    val layoutAlasan = dialogView.findViewById<LinearLayout>(R.id.layoutAlasan)
                                                    // Prefills the reason field with the stored reason,
                                                    // or with an empty string when the rekap is null.
                                                    editTextAlasan.text.append(rekapUi?.alasanDiskonTransaksi
                                                            ?: "")

                                                    rekapUi?.also {
                                                        showAlasan(editTextDiskonRp, layoutAlasan, editTextAlasan)
                                                    }
                                                    setView(dialogView)
                                                    // Simpan writes the values only when
                                                    // validateDiskonTransaksi returns true for the first
                                                    // field's text and the reason field. Empty or
                                                    // non-numeric percentages are stored as 0.0, and
                                                    // updateAsync saves the rekap.
                                                    setPositiveButton("Simpan") { dialog, which ->
                                                        val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialogInterface, i ->
                                                            val diskonRp = editTextDiskonRp.text.toString()
                                                            val diskon2Rp = editTextDiskon2Rp.text.toString()
                                                            val alasan = editTextAlasan.text.toString()
                                                            rekapUi?.diskonTransaksi1Persen = diskonRp.toDoubleOrNull() ?: 0.0
                                                            rekapUi?.diskonTransaksi2Persen = diskon2Rp.toDoubleOrNull() ?: 0.0
                                                            rekapUi?.alasanDiskonTransaksi = alasan
                                                            rekapUi?.updateAsync()
                                                        }

                                                        if (rekapUi?.validateDiskonTransaksi(
                                                                editTextDiskonRp.text.toString(),
                                                                editTextAlasan = dialogView.findViewById(R.id.editTextAlasan)) == true) {
                                                            listener.onClick(dialog, which)
                                                        }
                                                    }
                                                    setNegativeButton("Batal", null)
                                                }
                                            }
                                        }
                                    }
                                    2 -> {
                                        val intent = Intent(this@PenjualanLandActivity, OngkirActivity::class.java)
                                                .apply {
                                                    putExtra("idRekap", rekapUi?.id)
                                                }
                                        // Neither request code 444 here nor request code 1 below
                                        // is handled in this class's onActivityResult; both
                                        // results go to the base class.
                                        startActivityForResult(intent, 444)

                                    }
                                    5 -> {//Catatan
                                        val intent = Intent(this@PenjualanLandActivity, CatatanActivity::class.java)
                                                .apply {
                                                    // Sends extra_tipe 1, plus the current note as
                                                    // isiCatatan when one exists.
                                                    putExtra("extra_tipe", 1)
                                                    rekapUi?.also {
                                                        if(it.catatan.isNotEmpty()){
                                                            putExtra("isiCatatan", it.catatan)
                                                        }
                                                    }
                                                }
                                        startActivityForResult(intent, 1)
                                    }
                                }
                            } else {
                                // Editing a cart row needs permission to see prices; without it a
                                // toast is shown on Main and nothing opens.
                                if(!isLihatHargaSoAllowed){
                                    withContext(Dispatchers.Main){
                                        toast(this@PenjualanLandActivity, "Tidak diizinkan mengubah item")
                                    }
                                    return@launch
                                }
                                withContext(Dispatchers.Main){
                                    editCartQuantity(any, rekapUi, cartList.indexOf(any))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // A long press opens the same product detail dialog as the photo icon.
    override fun onProdukItemLongKlik(produk: ProdukItem) {
        ProdukDetailDialogFragment.getInstance(produk.idproduk).show(supportFragmentManager, "dialog")
    }

    // Raises the category's usedCount, persists it, and re-sorts the chips most-used first before
    // querying. The category is read before sorting because pos refers to the old order.
    override fun onrecentKategoriKlik(pos: Int) {
        val katProdukWithRecent = recentKategoriList[pos]
        recentKategoriList[pos].apply {
            usedCount++
            viewModel.updateKategoriUsedCound(this)
        }
        if(recentKategoriList.size > 1){
            recentKategoriList.sortByDescending { it.usedCount }
        }
        recentkategoriListAdapter.notifyDataSetChanged()

        // Sets tipeKategori to 4 together with this category's id and name, then queries.
        viewModel.tipeKategori = 4
        viewModel.categoriId = katProdukWithRecent.idkategoriproduk
        viewModel.namaKategoriLiveData.value = katProdukWithRecent.namakategoriproduk
        viewModel.query()
        Util.hideKeyboard(this)
    }

    // Handles only the category picker here: its name, its type (0 when missing) and its id ("0"
    // when missing) set the filter, and a query follows. A cancelled pick changes nothing; every
    // other request code goes to the base class.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == REQUEST_PILIH_KATEGORI){
            if(resultCode == Activity.RESULT_OK){
                viewModel.namaKategoriLiveData.value = data?.getStringExtra("extra_nama_kategori")
                viewModel.tipeKategori = data?.getIntExtra("extra_tipe", 0) ?: 0
                viewModel.categoriId = data?.getStringExtra("extra_id_kategori") ?: "0"
                viewModel.query()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Each start reloads products, recent categories and the temp cart. It auto-starts the
    // configured scanner after 1.5 s when that option is on, and hides the keyboard after 1 s.
    override fun onStart() {
        super.onStart()
        viewModel.query()
        viewModel.loadRecentKategori()
        baseViewModel.loadTempCartList()
        if(Util.isAutoStartBarcodeReader()){
            handler.postDelayed({runScanner(Util.barcodeReaderTipe)}, 1500)
        }
        handler.postDelayed({Util.hideKeyboard(this)}, 1000)
    }

    // Back closes the drawer first, then a running Bluetooth or camera scanner. A running mpop
    // service alone does not block back navigation.
    override fun onBackPressed() {
        if(drawer?.isDrawerOpen(GravityCompat.START) == true){
            drawer?.closeDrawer(GravityCompat.START)
        } else if (isScannerBluetoothRuning || isScannerCameraRunning){
            stopScanner()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the temp cart each time the screen leaves the foreground.
        baseViewModel.saveTempCartAsync()
    }

    // Called by the scanner view; updates the flash icon and the toggle state.
    override fun onTorchOff() {
        flash.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }

    override fun onTorchOn() {
        flash.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_flash_on_black_24dp))
        torchOn = true
    }

    // Type 2 shows the keyboard-style reader field, type 3 binds the mpop Bluetooth service, and
    // any other value uses the camera.
    fun runScanner(tipe: Int) {
        when(tipe){
            2 -> runOtgBluetooth()
            3 -> runMpopScanner()
            else -> runCameraScanner()
        }
    }

    // Stops each running scanner in its own way, then clears all three flags and resets the icon.
    // With nothing running, only the flags and the icon are reset.
    private fun stopScanner() {
        if(isScannerMpopRunning){
            // Unbinds only while the flag says the service is connected, then shows a stopping
            // message that clears after 1 s.
            unbindService(serviceConnection)
            tvMpopStatus?.setText("Stopping mpop...")
            tvMpopStatus?.removeCallbacks(runnableHideMpopStatus)
            tvMpopStatus?.postDelayed(
                    runnableHideMpopStatus
                    , 1000)
        }
        // The keyboard-style reader only needs its input layout hidden.
        if(isScannerBluetoothRuning){
            gone(layoutScanner)
        }
        // The camera is stopped, paused and its torch switched off, and the barcode label and
        // scanner view are cleared.
        if(isScannerCameraRunning){
            barcode_scanner.barcodeView.stopDecoding()
            barcode_scanner.pause()
            barcode_scanner.setTorchOff()
            textViewBarcode.text = ""
            gone(scannerView)
        }
        isScannerMpopRunning = false
        isScannerBluetoothRuning = false
        isScannerCameraRunning = false
        ivScanBarcode.setImageDrawable(icQrOff)

    }

    // Shows the scanner view first. If permission is granted, decoding starts after 200 ms;
    // otherwise permission is requested, and onRequestPermissionsResult calls this method again
    // once it is granted.
    private fun runCameraScanner() {
        if(scannerView.visibility != View.VISIBLE){
            scannerView.visibility = View.VISIBLE
        }
        if(isCameraPermissionGranted()){
            Handler().postDelayed({
                // decodeSingle delivers one result; barcodeResult re-arms it 500 ms later so
                // scanning continues.
                barcode_scanner.decodeSingle(this)
                barcode_scanner.resume()
                barcode_scanner.setTorchListener(this)
                ivScanBarcode.setImageDrawable(icQrOn)
                textViewBarcode.text = ""
                isScannerCameraRunning = true
                ivScanBarcode.setImageDrawable(icQrOn)
            }, 200)
        }
    }

    // Binds the reader service when not already connected and shows a connecting status that
    // clears after 1 s. The running flag is set later, in onServiceConnected.
    private fun runMpopScanner() {
        if(Util.savedStarMpopBluetoothDevice == null){
            toast(this, getString(R.string.tidak_device_yang_dipilih))
        }
        if(!isScannerMpopRunning){
            val intent = Intent(this, BluetoothBarcodeReaderServce::class.java)
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            ivScanBarcode.setImageDrawable(icQrOn)
        }
        tvMpopStatus?.setTextColor(ContextCompat.getColor(this, R.color.colorTextNormal))
        tvMpopStatus.text = "mPop Connecting..."
        tvMpopStatus?.removeCallbacks(runnableHideMpopStatus)
        tvMpopStatus?.postDelayed(
                runnableHideMpopStatus
                , 1000)
    }


    // Shows the input layout and focuses the hidden field after 1 s so the reader's keystrokes
    // land in it.
    private fun runOtgBluetooth() {
        layoutScanner?.visibility = View.VISIBLE
        handler.postDelayed({
            editTextScanner?.requestFocus()
        }, 1000)
        isScannerBluetoothRuning = true
        ivScanBarcode.setImageDrawable(icQrOn)
    }

    // Below API 23 camera permission is granted at install, so the method returns true. Otherwise
    // it returns false while asking for permission, first showing a rationale dialog when the
    // system says one is due; request code 8 matches onRequestPermissionsResult.
    private fun isCameraPermissionGranted(): Boolean {
        if(Build.VERSION.SDK_INT < 23)
            return true

        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                alert(this) {
                    setTitle(R.string.penggunaan_kamera)
                    setMessage(R.string.aplikasi_akan_mengakses_kamera)
                    setPositiveButton("OK") { dialogInterface, i ->
                        ActivityCompat.requestPermissions(this@PenjualanLandActivity, arrayOf(Manifest.permission.CAMERA), 8)
                    }
                }
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 8)
            }
            false
        }
    }

    // A grant for request code 8 restarts the camera scanner; a denial or any other code goes to
    // the base class.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 8 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runCameraScanner()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    // Accepts a scan when the code differs from the last one or at least 2000 ms have passed. The
    // same code at 0 ms and 1500 ms counts once; at 0 ms and 2100 ms it counts twice. Decoding is
    // re-armed either way.
    override fun barcodeResult(result: BarcodeResult?) {
        handler.postDelayed({
            barcode_scanner.decodeSingle(this)
        }, 500)
        val barcode = result?.text.toString()
        val currentTimeMillis = System.currentTimeMillis()
        if(barcode != lastBarcode || currentTimeMillis - lastScan >= 2000){
            lastBarcode = barcode
            lastScan = currentTimeMillis
            textViewBarcode.visibility = View.VISIBLE
            log(this, "barcodeResult $result")
            textViewBarcode.text = barcode
            baseViewModel.prosesBarcode(barcode)
            if (lastBarcode.isNotEmpty()) {
                barcode_scanner.statusView.text = "Last scanned: $lastBarcode"
            }
        }
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }

    // Stops every scanner before the activity stops, including unbinding the mpop service.
    override fun onStop() {
        stopScanner()
        super.onStop()
    }

    // Frees the last sound player.
    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    // Saves the temp cart in a coroutine before the base handler runs, so the base action works on
    // the saved cart.
    override fun onMoreItemClick(type: Int) {
        lifecycleScope.launch {
            baseViewModel.saveTempCartSuspendable()
            super.onMoreItemClick(type)
        }
    }

    override fun onFirstItemBinded() {}

    // When focus returns from another screen, the loading dots shown by the pay and order buttons
    // are hidden.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus){
            if(loadingDot.visibility == View.VISIBLE){
                gone(loadingDot)
            }
            if(loadingDotPesanan.visibility == View.VISIBLE){
                gone(loadingDotPesanan)
            }
        }
    }

    companion object {
        /**
         * Request code used for PilihKategoriActivity and checked in onActivityResult.
         */
        const val REQUEST_PILIH_KATEGORI = 100
    }

    // Receives the reader service's messages on the main looper. A what of 1 carries a scanned
    // code, which is toasted and then processed after trimming. A what of 2 or 3 shows status in
    // the normal color, and 4 shows it in red; each status clears after 1 s. Nothing happens once
    // the activity has been collected.
    class MpopReaderHandler(private val wr: WeakReference<PenjualanLandActivity>) : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            log(this,"onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            wr.get()?.also {
                if(msg.what == 1) {
                    Toast.makeText(it, msg.obj.toString(), Toast.LENGTH_SHORT).show()
                    it.baseViewModel.prosesBarcode(msg.obj.toString().trim())
                } else if(msg.what == 2 || msg.what == 3){
                    it.tvMpopStatus?.text = msg.obj.toString()
                    it.tvMpopStatus?.setTextColor(ContextCompat.getColor(it, R.color.colorTextNormal))
                    it.tvMpopStatus?.removeCallbacks(it.runnableHideMpopStatus)
                    it.tvMpopStatus?.postDelayed(it.runnableHideMpopStatus
                            , 1000)
                } else if(msg.what == 4){
                    it.tvMpopStatus?.text = msg.obj.toString()
                    it.tvMpopStatus?.setTextColor(ContextCompat.getColor(it, R.color.colorRedApp))
                    it.tvMpopStatus?.removeCallbacks(it.runnableHideMpopStatus)
                    it.tvMpopStatus?.postDelayed(it.runnableHideMpopStatus, 1000)
                }
            }
            super.handleMessage(msg)
        }
    }
}
