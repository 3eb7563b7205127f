/*
 * Runs a landscape screen that lists products from PenerimaanProdukListVM and adds tapped or
 * scanned product variants to the record held by basePenerimaanVM. It also shows that record's
 * lines and extra rows in rvRekap. Product queries are debounced through the shared handler.
 * Results fill produkItemList in place, and the grid or list adapter chosen in setProdukAdapter
 * reads from that same list. Barcodes come from the camera view, from text entered into
 * editTextScanner, or from a bound BluetoothBarcodeReaderServce posting to MpopReaderHandler; each
 * of these ends in basePenerimaanVM.prosesBarcode, and prosesBarcodeObserver shows and sounds the
 * result. onPenerimaanChanged rebuilds isiKeranjangList and the totals on every record change,
 * onStart may auto-start a scanner, onStop stops all scanners, and onPause saves pending changes.
 */
package id.dalvavik.android.main.home.penerimaan.land

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.ComponentName
import android.content.Context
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
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penerimaan.BasePenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanProdukListVM
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penerimaan.port.penerimaan.PenerimaanProdukListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.kasir.RecentKategoriProdukListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.PilihKategoriActivity
import id.dalvavik.android.main.home.penjualan.landscape.ProdukGridAdapter
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain
import id.dalvavik.android.main.home.returpembelian.ReturPembelianActivity

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_penjualan2_land.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PenerimaanLandActivity : BasePenerimaanActivity(), RecentKategoriProdukListAdapter.CallBack, ProdukGridAdapter.Callback, PenerimaanProdukListAdapter.Listener,
        PenerimaanKeranjangListAdapter.Callback, BarcodeCallback, DecoratedBarcodeView.TorchListener {


    override var layout = R.layout.activity_penjualan2_land
    private val produkListVM: PenerimaanProdukListVM by viewModels()
    /**
     * Assigned in onCreate. Each status update removes and re-posts it, so the mpop status text
     * clears 1000 ms after the latest message, not the first one.
     */
    private lateinit var runnableHideMpopStatus: Runnable
    /**
     * The backing list for whichever product adapter setProdukAdapter picks. It is cleared and
     * refilled in place so the adapter keeps the same reference, and the position-based callbacks
     * index straight into it.
     */
    private val produkItemList: MutableList<ProdukItem> by lazy {
        mutableListOf<ProdukItem>()
    }

    /**
     * Holds PenerimaanDataProduk rows followed by DiskonTransaksiDanLainLain rows, which is why it
     * is typed Any. onCartItemClick branches on the runtime type of the element at the clicked
     * position.
     */
    private val isiKeranjangList = mutableListOf<Any>()
    private val keranjangAdapter: PenerimaanKeranjangListAdapter by lazy {
        PenerimaanKeranjangListAdapter(isiKeranjangList, this)
    }

    private val recentKategoriList = mutableListOf<KategoriProdukWithRecent>()
    private val recentkategoriListAdapter by lazy {
        RecentKategoriProdukListAdapter(recentKategoriList, this)
    }
    /**
     * One handler shared by the search and scanner debounces and the onStart delays, so
     * removeCallbacks on it can cancel a pending run of the same Runnable.
     */
    private val handler by lazy {
        Handler()
    }
    /**
     * The same Runnable instance is reused on every keystroke, which is what lets removeCallbacks
     * cancel the previous pending query.
     */
    private val queryRunnable by lazy {
        Runnable {
            produkListVM.query()
        }
    }

    private val icQrOff by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_off)
    }
    private val icQrOn by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_aktif)
    }

    /**
     * Runs once input in editTextScanner has been still for 300 ms. It clears the field so the
     * next scan starts empty. The clear fires the scanner watcher with empty text, which it
     * ignores, so no new run is posted.
     */
    private val scannerRunnable by lazy {
        Runnable {
            val text = editTextScanner?.text.toString()
            if (text.isNotEmpty()) {
                basePenerimaanVM.prosesBarcode(text)
                editTextScanner?.setText("")
                editTextScanner?.requestFocus()
            }
        }
    }

    /**
     * A single connection instance, so the unbindService in stopScanner refers to the same
     * connection that runMpopScanner bound. isScannerMpopRunning becomes true only once the
     * service actually connects.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
            isScannerMpopRunning = false

        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:" + name?.shortClassName)
            isScannerMpopRunning = true
            val activity = this@PenerimaanLandActivity

            // The binder is cast to LocalBinder, so this works only with the in-process service.
            // The handler passed in reaches the activity only through a WeakReference.
            service?.let {
                (it as BluetoothBarcodeReaderServce.LocalBinder).getService(MpopReaderHandler(WeakReference(activity)))
            }
        }
    }


    /**
     * Chooses the barcode source by configured type: 2 shows the scanner text field, 3 binds the
     * mpop service, and any other value, for example 0 or 1, starts the camera.
     */
    fun runScanner(tipe: Int) {
        when (tipe) {
            2 -> {
                runOtgBluetooth()
            }
            3 -> {
                runMpopScanner()
            }
            else -> {
                runCameraScanner()
            }
        }
    }

    /**
     * Declared as a nested, not inner, class, so it holds no implicit activity reference. When
     * wr.get() returns null, the message is only logged and passed to super.
     */
    class MpopReaderHandler(private val wr: WeakReference<PenerimaanLandActivity>) : Handler() {


        override fun handleMessage(msg: Message) {
            log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            // run makes the activity the receiver, so this inside the block is the activity used
            // by Toast and getColor.
            wr.get()?.run {
                when (msg.what) {
                    // barcode read
                    1 -> {
                        Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show()
                        // Trimming removes surrounding whitespace or line breaks from the read
                        // value before it is looked up.
                        basePenerimaanVM.prosesBarcode(msg.obj.toString().trim())
                    }

                    // connection status
                    2, 3 -> {
                        tvMpopStatus?.text = msg.obj.toString()
                        tvMpopStatus?.setTextColor(ContextCompat.getColor(this, R.color.colorTextNormal))
                        tvMpopStatus?.let {
                            it.removeCallbacks(runnableHideMpopStatus)
                            it.postDelayed(runnableHideMpopStatus, 1000)
                        }

                    }

                    // connection error
                    4 -> {
                        tvMpopStatus?.text = msg.obj.toString()
                        tvMpopStatus?.setTextColor(ContextCompat.getColor(this, R.color.colorRedApp))
                        tvMpopStatus?.let {
                            it.removeCallbacks(runnableHideMpopStatus)
                            it.postDelayed(runnableHideMpopStatus, 1000)
                        }
                    }
                }

            }
            super.handleMessage(msg)
        }
    }


    /**
     * Tears down each source whose flag is set, then clears all three flags and resets the icon.
     * With nothing running, it only resets flags and the icon.
     */
    private fun stopScanner() {
        if (isScannerMpopRunning) {
            // Guarded by the flag because unbindService throws IllegalArgumentException for a
            // connection that is not bound.
            unbindService(serviceConnection)
            tvMpopStatus?.text = "Stopping mpop..."
            tvMpopStatus?.run {
                removeCallbacks(runnableHideMpopStatus)
                postDelayed(runnableHideMpopStatus, 1000)
            }
        }

        if (isScannerBluetoothRuning) {
            layoutScanner.gone()
        }

        if (isScannerCameraRunning) {
            // Decoding is stopped before the camera pauses, and the torch is turned off so it is
            // not left lit behind a hidden view.
            barcode_scanner.barcodeView.stopDecoding()
            barcode_scanner.pause()
            barcode_scanner.setTorchOff()
            textViewBarcode.text = ""
            scannerView.gone()
        }
        isScannerMpopRunning = false
        isScannerBluetoothRuning = false
        isScannerCameraRunning = false
        ivScanBarcode.setImageDrawable(icQrOff)
    }

    /**
     * The scanner view is shown before the permission check. If permission is missing,
     * onRequestPermissionsResult calls this method again once it is granted.
     */
    private fun runCameraScanner() {

        if (scannerView.visibility != View.VISIBLE) {
            scannerView.visibility = View.VISIBLE
        }

        if (!isCameraPermissionGranted()) {
            return
        }
        // The camera starts 200 ms later. decodeSingle delivers a single result to barcodeResult,
        // which re-arms it. isScannerCameraRunning turns true only when this block runs.
        Handler().postDelayed({
            barcode_scanner.decodeSingle(this)
            barcode_scanner.resume()
            barcode_scanner.setTorchListener(this)
            ivScanBarcode.setImageDrawable(icQrOn)
            textViewBarcode.text = ""
            isScannerCameraRunning = true
            ivScanBarcode.setImageDrawable(icQrOn)
        }, 200)

    }

    private var isScannerCameraRunning = false
    private var isScannerMpopRunning = false
    private var isScannerBluetoothRuning = false
    /**
     * When no device is saved, a toast is shown but binding still proceeds. Binding happens only
     * while the mpop flag is false, and that flag flips to true in onServiceConnected.
     */
    private fun runMpopScanner() {
        if (Util.savedStarMpopBluetoothDevice == null) {
            toast(this, getString(R.string.tidak_device_yang_dipilih))
        }
        if (!isScannerMpopRunning) {
            bindService(Intent(this, BluetoothBarcodeReaderServce::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
            ivScanBarcode.setImageDrawable(icQrOn)
        }
        // Shows a connecting status that clears after 1000 ms unless a handler message replaces it
        // and restarts the timer.
        tvMpopStatus.setTextColor(ContextCompat.getColor(this, R.color.colorTextNormal))
        tvMpopStatus.text = "mPop Connecting..."
        tvMpopStatus?.let {
            it.removeCallbacks(runnableHideMpopStatus)
            it.postDelayed(runnableHideMpopStatus, 1000)
        }
    }

    /**
     * Assigned in setProdukAdapter, which onCreate calls before observeViewModel, so the product
     * observer always finds it initialised.
     */
    private lateinit var produkAdapter: RecyclerView.Adapter<*>

    /**
     * The scanner layout is shown at once, and the flag is set immediately. Focus moves to
     * editTextScanner 1000 ms later so typed scanner input lands there.
     */
    private fun runOtgBluetooth() {
        layoutScanner?.visibility = View.VISIBLE
        handler.postDelayed({
            editTextScanner?.requestFocus()
        }, 1000)
        isScannerBluetoothRuning = true
        ivScanBarcode.setImageDrawable(icQrOn)
    }

    /**
     * Returns true below API 23, where there is no runtime permission, or when CAMERA is already
     * granted. Otherwise it starts a request with code 8, first through a rationale dialog if the
     * system says one should be shown, and returns false; the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun isCameraPermissionGranted(): Boolean {
        val permission = Manifest.permission.CAMERA
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        } else {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return true
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                alert(this) {
                    setTitle(R.string.penggunaan_kamera)
                    setMessage(R.string.aplikasi_akan_mengakses_kamera)
                    setPositiveButton("OK") { _, _ ->
                        ActivityCompat.requestPermissions(this@PenerimaanLandActivity,
                                arrayOf(permission),
                                8)
                    }

                }
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(permission), 8)
            }
            return false
        }
    }

    /**
     * Only request code 8 with a first grant result of GRANTED restarts the camera. A denial or
     * any other code goes to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == 8 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runCameraScanner()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * Follows the torch listener callbacks rather than the button press, so the flash button
     * toggles based on the real torch state.
     */
    var torchOn = false
    override fun onTorchOff() {
        flash.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }

    override fun onTorchOn() {
        flash.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_flash_on_black_24dp))
        torchOn = true
    }

    /**
     * loadPenerimaanFromDatabase runs on Dispatchers.Default, off the main thread.
     * setProdukAdapter must run before observeViewModel because the product observer notifies
     * produkAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        tvNamaPromoInvoice.gone()
        lifecycleScope.launch(Dispatchers.Default) {
            basePenerimaanVM.loadPenerimaanFromDatabase()
        }
        rvRecentKategori.adapter = recentkategoriListAdapter
        rvRekap.adapter = keranjangAdapter
        tvBayar.text = getString(R.string.terima)

        if (isTablet()) {
            tvTambahPelanggan.text = "Pemasok"
        }
        setProdukAdapter()
        setKlikListerner()
        observeViewModel()

        // Created here rather than at declaration. Everything that posts it runs only after
        // onCreate.
        runnableHideMpopStatus = Runnable {
            log(this, "hidding mpop status runnable")
            tvMpopStatus?.text = ""
        }

        // Each edit stores the filter and restarts a 300 ms timer. For example, typing "abc"
        // quickly posts three times, cancels two, and runs a single query with filter "abc".
        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                produkListVM.filter = s.toString()
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 300)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Empty text is ignored. That includes the clear done by scannerRunnable, so clearing does
        // not schedule another run.
        editTextScanner?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    handler.removeCallbacks(scannerRunnable)
                    handler.postDelayed(scannerRunnable, 300)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }


    /**
     * Each resume re-runs the product query with the VM's current filter and category.
     */
    override fun onResume() {
        super.onResume()
        produkListVM.query()
    }

    /**
     * Saving is launched before super.onPause. Because it runs in lifecycleScope, it is cancelled
     * if the activity is destroyed while the coroutine is suspended.
     */
    override fun onPause() {
        lifecycleScope.launch {
            basePenerimaanVM.savePerubahanPenerimaanEntity()
        }
        super.onPause()
    }

    /**
     * When auto-start is enabled, the configured scanner type starts 1500 ms after start. The
     * keyboard is hidden after 1000 ms regardless.
     */
    override fun onStart() {
        super.onStart()
        if (Util.isAutoStartBarcodeReader())
            handler.postDelayed({
                runScanner(Util.getBarcodeReaderTipe())
            }, 1500)

        handler.postDelayed({
            val u = this@PenerimaanLandActivity
            Util.hideKeyboard(u)
        }, 1000)
    }

    /**
     * Scanners stop before super.onStop, so the camera is paused and the service unbound each time
     * the screen leaves the foreground.
     */
    override fun onStop() {
        stopScanner()
        super.onStop()
    }

    /**
     * A "mode_produk" value of 1, which is also the default, picks the grid with 6 columns when
     * is_tablet_besar is set and 4 otherwise. Any other value picks the list. Both adapters share
     * produkItemList and use this activity as callback.
     */
    fun setProdukAdapter() {
        val mode = preferences.getInt("mode_produk", 1)
        if (mode == 1) {
            produkAdapter = PenerimaanProdukGridAdapter(produkItemList, if (resources.getBoolean(R.bool.is_tablet_besar)) 6 else 4, this)
        } else {
            produkAdapter = PenerimaanProdukListAdapter(produkItemList, this)
        }
        recyclerView.adapter = produkAdapter

    }

    private fun setKlikListerner() {

        ivClearRekap.setOnClickListener {
            konfirmasiHapusSemuaProduk()
        }
        imageViewMenu.setOnClickListener {
            openDrawer()
        }


        cardSpinner.setOnClickListener {
            startActivityForResult(Intent(this, PilihKategoriActivity::class.java), REQUEST_PILIH_KATEGORI)
        }

        framePelanggan.setOnClickListener {
            pilihPemasok()
        }
        // The note and discount icons use the same onMoreItemClick codes, 9 and 1, that
        // onCartItemClick uses when the matching rekap rows are clicked.
        ivCatatanTransaksi.setOnClickListener {
            onMoreItemClick(9)
        }

        ivDiskonTransaksi.setOnClickListener {
            onMoreItemClick(1)
        }

        // Opening search stops every scanner before focusing the search field and showing the
        // keyboard.
        imageViewSearch.setOnClickListener {
            stopScanner()
            searchLayout.show()
            editTextSearch.requestFocus()
            Util.showKeyBoard(editTextSearch)
        }

        // Clearing the text fires the search watcher, so a query with an empty filter follows 300
        // ms later.
        imageViewBack.setOnClickListener {
            editTextSearch.setText("")
            searchLayout.gone()
        }

        cardBayar.setOnClickListener {
            validasiPenerimaan()

        }

        cardPesan.setOnClickListener {
            validasiPesanan()

        }

        ivBukaTransaksi.setOnClickListener {
            onMoreItemClick(6)
        }

        // Only starts the sync. The spinner is then driven by syncStateLiveData in
        // observeViewModel.
        swipeRefreshLayout.setOnRefreshListener {
            SynchronizationWorker.startSyncrhronization()
        }

        // Starts the configured scanner when neither the camera nor the bluetooth flag is set.
        // Otherwise it stops all scanners.
        ivScanBarcode.setOnClickListener {
            if (!isScannerCameraRunning && !isScannerBluetoothRuning) {
                runScanner(Util.getBarcodeReaderTipe())
            } else {
                stopScanner()
            }
        }

        flash.setOnClickListener {
            if (torchOn) {
                barcode_scanner.setTorchOff()
            } else {
                barcode_scanner.setTorchOn()
            }
        }

        imageViewBackScanner.setOnClickListener {
            stopScanner()
        }
    }

    /**
     * Each list observer clears its backing list, refills it when the value is not null, and
     * issues a full notifyDataSetChanged. A null value therefore empties the list.
     */
    private fun observeViewModel() {

        produkListVM.namaKategoriLiveData.observe(this, Observer {
            tvNamaKategori.text = it
        })

        produkListVM.recentKategoryListLiveData.observe(this, Observer {
            recentKategoriList.clear()
            if (it != null)
                recentKategoriList.addAll(it)
            recentkategoriListAdapter.notifyDataSetChanged()

        })
        produkListVM.produkItemListLiveData.observe(this, Observer {
            produkItemList.clear()
            if (it != null)
                produkItemList.addAll(it)
            produkAdapter.notifyDataSetChanged()
        })

        SynchronizationWorker.syncStateLiveData.observe(this, Observer {
            // The spinner shows only while the sync state is loading. When it is done, the product
            // query is re-run so synced data appears.
            swipeRefreshLayout.isRefreshing = it != null && it.state == UiState.STATE_LOADING
            if (it != null) {
                if (it.state == UiState.STATE_LOAD_DONE) {
                    produkListVM.query()
                }
            }
        })

        basePenerimaanVM.prosesBarcodeResultLiveData.observe(this, prosesBarcodeObserver())
    }

    /**
     * A null value returns early. This matters because the done branch sets the LiveData back to
     * null, which both re-delivers null here and keeps an old result from being replayed to a new
     * observer. States other than loading and done show empty white text.
     */
    private fun prosesBarcodeObserver(): Observer<UiState> = Observer {
        if (it == null) return@Observer
        var text = ""
        var color = Color.WHITE
        when (it?.state) {
            UiState.STATE_LOADING -> {
                text = it.message
                color = Color.YELLOW
            }
            UiState.STATE_LOAD_DONE -> {
                // The result text hides 1000 ms after any finished lookup. For example, a failed
                // message "123" is first shown in red as "123 not found".
                handler.postDelayed({ textViewBarcode.visibility = View.GONE }, 1000)

                val msg = it.message
                if (!it.success) {
                    text = "$msg not found"
                    color = ContextCompat.getColor(this, R.color.colorRedApp)
                    // The previous player is released before a new one replaces it.
                    mediaPlayer?.release()
                    mediaPlayer = MediaPlayer.create(this@PenerimaanLandActivity, R.raw.doink)
                    mediaPlayer?.start()
                } else {
                    // The success branch expects obj to be a ProdukItem whose first varianList
                    // entry is a ProdukItemDetail, and shows that entry's varian1 and varian2.
                    val produk = it.obj as ProdukItem
                    text = "$msg -> ${(produk.varianList[0] as ProdukItemDetail).varian1} - ${(produk.varianList[0] as ProdukItemDetail).varian2}"
                    mediaPlayer?.release()
                    mediaPlayer = MediaPlayer.create(this@PenerimaanLandActivity, R.raw.titan)
                    mediaPlayer?.start()
                    color = Color.GREEN
                }
                basePenerimaanVM.prosesBarcodeResultLiveData.value = null
            }
        }
        textViewBarcode.setTextColor(color)
        textViewBarcode.text = text
    }

    /**
     * Holds at most one player at a time. Each result releases the previous player before creating
     * the next one.
     */
    private var mediaPlayer: MediaPlayer? = null
    private fun openDrawer() {
        drawer.openDrawer(Gravity.START)
    }


    /**
     * lifecycleScope runs on the main dispatcher, so the list and views change on the UI thread. A
     * null rekap leaves the list empty, both totals at 0, and both action cards disabled.
     */
    override fun onPenerimaanChanged(penerimaanRekap: PenerimaanRekap?) {
        super.onPenerimaanChanged(penerimaanRekap)
        lifecycleScope.launch {
            var totalRp = 0.0
            var totalJumlah = 0.0

            var canBayar = false
            var canPesan = false
            isiKeranjangList.clear()
            penerimaanRekap?.let {
                totalRp = it.getGrandTotal()

                it.dataproduk.forEach {
                    totalJumlah += it.jumlah
                }
                // Both cards need at least one product. Bayar is also disabled when
                // nokontrakpenjualan is non-empty, and Pesan when nopenjualan_retur is non-empty.
                if (it.dataproduk.size > 0) {
                    canBayar = it.nokontrakpenjualan.isEmpty()
                    canPesan = it.nopenjualan_retur.isEmpty()
                }

                // A blank name or idpelanggan "1" shows the add icon instead of a title.
                if (!it.namapelanggan.isNullOrBlank() && it.idpelanggan != "1") {
                    textTitle.text = it.namapelanggan
                    textTitle.visibility = View.VISIBLE
                    imageTambahPelanggan.visibility = View.INVISIBLE
                    imageViewOrang.visibility = View.VISIBLE
                } else {
                    textTitle.visibility = View.INVISIBLE
                    imageTambahPelanggan.visibility = View.VISIBLE
                    imageViewOrang.visibility = View.GONE
                }

                // Products appear in reverse of dataproduk order. Extra rows are appended after
                // the reversal so they stay at the bottom.
                if (it.dataproduk.isNotEmpty()) {
                    isiKeranjangList.addAll(it.dataproduk)
                    isiKeranjangList.reverse()
                    // Math.abs means a negative discount amount also produces a row. diskon1 comes
                    // from diskonperinvoicediskon when usediskonperinvoice is 1, and from
                    // diskonperinvoicediskonplus1 otherwise.
                    if (Math.abs(it.diskonTransaksiRp) > 0) {
                        isiKeranjangList.add(DiskonTransaksiDanLainLain().apply {
                            diskon1 = if (it.usediskonperinvoice == 1) it.diskonperinvoicediskon else it.diskonperinvoicediskonplus1
                            diskon2 = it.diskonperinvoicediskonplus2
                            text = "Diskon per Transaksi"
                            this.totalRp = it.diskonTransaksiRp
                        })

                    }

                    // The type values set on these rows (2 ongkir, 3 service, 4 pajak, 5 catatan)
                    // are the ones onCartItemClick switches on.
                    if (it.useongkir == 1) {
                        isiKeranjangList.add(DiskonTransaksiDanLainLain().apply {
                            text = "Ongkir"
                            diskon1 = 0.0
                            this.totalRp = it.ongkir.total
                            type = 2
                        })

                    }

                    if (it.useservis == 1) {
                        if (Math.abs(it.getServiceRp()) > 0) {
                            val service = DiskonTransaksiDanLainLain().apply {
                                text = "Service"
                                diskon1 = it.servicePersen
                            }
                            service.totalRp = it.getServiceRp()
                            service.type = 3
                            isiKeranjangList.add(service)
                        }
                    }

                    if (it.usePajak) {
                        if (Math.abs(it.getPajakRp()) > 0) {
                            val pajak = DiskonTransaksiDanLainLain().apply {
                                text = "Pajak"
                                diskon1 = it.pajakPersen
                            }
                            pajak.totalRp = it.getPajakRp()
                            pajak.type = 4
                            isiKeranjangList.add(pajak)
                        }
                    }

                    if (it.catatan.isNotEmpty()) {
                        isiKeranjangList.add(DiskonTransaksiDanLainLain().apply {
                            text = "Catatan"
                            type = 5
                            obj = it.catatan
                        })

                    }
                }
            }
            // The grand total is shown only when auth exists and has LIHATHPP. Otherwise the field
            // is left blank.
            tvGrandTotal.text = if (auth?.hasAuthority("LIHATHPP") == true) totalRp.toRupiahString() else ""
            tvJumlahProduk.text = totalJumlah.toRupiahString()
            cardBayar.alpha = if (canBayar) {
                1f
            } else {
                0.3f
            }
            cardBayar.isEnabled = canBayar
            cardPesan.alpha = if (canPesan) {
                1f
            } else {
                0.3f
            }
            cardJumlahProduk.alpha = if (totalJumlah == 0.0) {
                0.3f
            } else {
                1f
            }
            cardPesan.isEnabled = canPesan
            keranjangAdapter.notifyDataSetChanged()
            // Counts distinct idproduk values, so variants of one product count once. For example,
            // two variants of one product plus one other product gives 2.
            val groupKodeProdukSize = penerimaanRekap?.dataproduk?.distinctBy { it.idproduk }?.size ?: 0
            tvJenisProdukValue.text = groupKodeProdukSize.toRupiahString()

            tvBeratProdukValue.text = (penerimaanRekap?.totalBeratProduk ?: 0.0).toRupiahString()

        }
    }

    /**
     * A category pick stores its name, its type (default 0) and its id (default "0"), then
     * re-queries. Other request codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PILIH_KATEGORI -> {
                if (resultCode == Activity.RESULT_OK) {
                    produkListVM.namaKategoriLiveData.value = data?.getStringExtra("extra_nama_kategori")
                    produkListVM.tipeKategori = data?.getIntExtra("extra_tipe", 0) ?: 0
                    produkListVM.categoriId = data?.getStringExtra("extra_id_kategori") ?: "0"
                    produkListVM.query()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The clicked entry is read before sorting because the sort can move it to another position.
     * The recent-category insert runs on Dispatchers.Default.
     */
    override fun onrecentKategoriKlik(pos: Int) {

        val r = recentKategoriList[pos]
        if (recentKategoriList.size > 1) {
            recentKategoriList.sortWith(KategoriUsedCountComparator())
        }
        recentkategoriListAdapter.notifyDataSetChanged()
        produkListVM.tipeKategori = 4
        produkListVM.categoriId = r.idkategoriproduk
        produkListVM.namaKategoriLiveData.value = r.namakategoriproduk
        produkListVM.query()
        Util.hideKeyboard(this)

        lifecycleScope.launch(Dispatchers.Default) {
            insertRecentKategori(r)
        }

    }

    /**
     * Lets the VM fetch the next page when the adapter binds its last item.
     */
    override fun onLastItemBinded() {
        produkListVM.loadMore()
    }

    /**
     * Exactly one detail matching the current outlet adds varianList[0] directly with the
     * animation. Zero or several matches toggle the product between collapsed and varian mode.
     */
    override fun onProdukItemKlik(view: View, produk: ProdukItem) {
        val detailIdOutlet = produk.details.filter {
            it.idoutlet == produkListVM.idOutlet.toString()
        }
        if (detailIdOutlet.size == 1) {
            tambahProdukWithAnim(view, produk, produk.varianList[0] as ProdukItemDetail)
        } else {
            val newMode = if (produk.mode == ProdukItem.MODE_COLLAPSED) ProdukItem.MODE_VARIAN else ProdukItem.MODE_COLLAPSED
            produkListVM.setMode(newMode, produk)
            Util.hideKeyboard(view)
        }
    }


    override fun onSubVarianItemKlik(view: View, produk: ProdukItem, produkItemDetail: ProdukItemDetail) {
        tambahProdukWithAnim(view, produk, produkItemDetail)
    }

    /**
     * The item is added directly when there is no sub-variant or the first one has an empty
     * varian2. Otherwise the product switches to sub-variant mode.
     */
    override fun onVarianItemKlik(view: View, produk: ProdukItem, produkItemDetail: ProdukItemDetail) {
        val subVarian = produk.getSubVarian(produkItemDetail)
        if (subVarian.isEmpty() || subVarian[0].varian2.isEmpty()) {
            tambahProdukWithAnim(view, produk, produkItemDetail)
        } else {
            produkListVM.setMode(ProdukItem.MODE_SUBVARIAN, produk, produkItemDetail)
            Util.hideKeyboard(this)
        }
    }

    /**
     * Only products with a non-empty fotoproduk open the photo dialog on a long click.
     */
    override fun onProdukItemLongKlik(produk: ProdukItem) {
        if (produk.fotoproduk.isNotEmpty()) {
            val d = OpenFotoDialogFragment.createDialog(produk.fotoproduk)
            d.show(supportFragmentManager, "foto")
        }
    }

    /**
     * Binding the first item resets the page limit to PAGE_OFFSET.
     */
    override fun onFirstItemBinded() {
        produkListVM.limit = PenerimaanProdukListVM.PAGE_OFFSET
    }

    override fun onFotoIconClick(url: String?) {
        url?.let {
            val d = OpenFotoDialogFragment.createDialog(it)
            d.show(supportFragmentManager, "foto")
        }
    }

    /**
     * These position-based callbacks map to the item-based handlers through produkItemList, so
     * positions must match that list.
     */
    override fun onItemClick(view: View, pos: Int) {
        onProdukItemKlik(view, produkItemList[pos])
    }

    override fun onVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
        onVarianItemKlik(view, produkItemList[produkPos], produkItemDetail)
    }

    override fun onSubVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
        onSubVarianItemKlik(view, produkItemList[produkPos], produkItemDetail)
    }

    companion object {
        const val REQUEST_PILIH_KATEGORI = 11
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {
    }

    /**
     * Used to drop repeat reads. The same barcode within 2000 ms of the last processed scan is
     * ignored, while a different barcode is always processed. For example, "A" at 0 ms, "A" at
     * 1500 ms ignored, "B" at 1600 ms processed.
     */
    private var lastBarcode = ""
    private var lastScan: Long = 0
    override fun barcodeResult(result: BarcodeResult?) {

        // decodeSingle stops after one result, so decoding is re-armed 500 ms later even when the
        // read is ignored as a duplicate.
        handler.postDelayed({
            barcode_scanner.decodeSingle(this)
        }, 500)
        val barcode = result?.text.toString()
        val d = (System.currentTimeMillis())
        if (barcode != lastBarcode || d - lastScan >= 2000) {
            lastBarcode = barcode
            lastScan = d

            textViewBarcode.visibility = View.VISIBLE
            log(this, "barcodeResult $result")
            textViewBarcode.text = barcode

            basePenerimaanVM.prosesBarcode(barcode)

            if (lastBarcode.isNotEmpty()) {
                barcode_scanner.statusView.text = "Last scanned: $lastBarcode"
            }
        }

    }

    private var animator: ObjectAnimator? = null
    /**
     * Draws the tapped view into a bitmap, places animImageView over it (y relative to the
     * coordinator's top, e.g. view top 400 and coordinator top 80 gives 320), and moves it toward
     * rvRekap's bottom-left over 300 ms while scaling to 0.2 and fading to 0.5. The product is
     * added only when the animation ends.
     */
    fun tambahProdukWithAnim(view: View, produkItem: ProdukItem, produkItemDetail: ProdukItemDetail) {
        val startBound = Rect()
        val rvRekapBound = Rect()

        val parentBound = Rect()

        rvRekap?.getGlobalVisibleRect(rvRekapBound)
        view.getGlobalVisibleRect(startBound)
        coordinator?.getGlobalVisibleRect(parentBound)

        animImageView?.y = startBound.top.toFloat() - parentBound.top
        animImageView?.x = startBound.left.toFloat()
        animImageView?.layoutParams?.width = view.width
        animImageView?.layoutParams?.height = view.height

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        animImageView?.setImageBitmap(bitmap)

        val pvhTranslateX = PropertyValuesHolder.ofFloat(View.X, animImageView.x, rvRekapBound.left.toFloat())
        val pvhTranslateY = PropertyValuesHolder.ofFloat(View.Y, animImageView.y, rvRekapBound.bottom.toFloat() - view.height / 3)
        val pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.2f)
        val pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.2f)
        val pvhValpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.5f)
        // Ending a running animation fires its onAnimationEnd, so a product from an earlier tap is
        // still added before the new animation starts.
        if (animator != null && animator!!.isRunning) animator?.end()

        animator = ObjectAnimator.ofPropertyValuesHolder(animImageView, pvhTranslateX, pvhTranslateY, pvhScaleX, pvhScaleY, pvhValpha).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animImageView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    animImageView?.visibility = View.INVISIBLE
                    lifecycleScope.launch {
                        tambahProdukItem(this@PenerimaanLandActivity, produkItem, produkItemDetail)
                    }
                }
            })
            start()
        }

    }

    /**
     * Product rows handle delete, minus and plus; any other view id saves changes and opens the
     * detail for idproduk_var. Extra rows map their type to a delete action, with pajak (4) and
     * service (3) going through a confirmation first. Other taps reopen an editor only for types 1
     * and 5.
     */
    override fun onCartItemClick(viewId: Int, pos: Int) {
        val item = isiKeranjangList[pos]
        if (item is PenerimaanDataProduk) {
            when (viewId) {
                R.id.imageViewHapus -> {
                    basePenerimaanVM.deleteProduk(item)
                }
                R.id.viewMinus -> {
                    basePenerimaanVM.decreaseJumlah(item)
                }
                R.id.viewPlus -> {
                    basePenerimaanVM.increaseJumlah(item)
                }
                else -> {
                    simpanPerubahanDanBukaProdukDetail(item.idproduk_var)
                }
            }
        } else if (item is DiskonTransaksiDanLainLain) {
            when (viewId) {
                R.id.imageViewHapus -> {
                    when (item.type) {
                        1 -> basePenerimaanVM.hapusDiskonTransaksi()
                        4 -> {
                            konfirmasiHapusPajak()
                        }
                        3 -> {
                            konfirmasiHapusService()
                        }
                        2 -> basePenerimaanVM.hapusOnkir()
                        5 -> basePenerimaanVM.hapusCatatan()
                    }

                }
                else -> {
                    when (item.type) {
                        1 -> onMoreItemClick(1)
                        5 -> onMoreItemClick(9)
                    }
                }
            }
        }
    }

    /**
     * Type 12 opens ReturPembelianActivity and still passes the type on to super.
     */
    override fun onMoreItemClick(type: Int) {
        if (type == 12) {
            startActivity(Intent(this, ReturPembelianActivity::class.java))
        }
        super.onMoreItemClick(type)
    }

}
