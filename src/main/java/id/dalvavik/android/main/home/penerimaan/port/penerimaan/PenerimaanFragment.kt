/*
 * Shows a product list for a penerimaan, adds tapped products to a cart with a flying-image
 * animation, and feeds barcodes into baseViewModel.prosesBarcode. Barcodes can come from the
 * camera view, from characters typed into editTextScanner by an OTG/Bluetooth reader, or from the
 * mPOP scanner run by the host activity. produkListVM loads and pages the list into
 * produkItemList, which the adapter renders. basePenerimaanVM is shared with the activity and
 * holds the cart: tambahProduk adds to it, penerimaanRekapLiveData drives the totals and the
 * action button, and savePerubahanPenerimaanEntity persists it on pause and before the rekap
 * screen opens. Sync state from SynchronizationWorker drives the refresh spinner and re-queries
 * the list when a sync finishes.
 */
package id.dalvavik.android.main.home.penerimaan.port.penerimaan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeResult

import id.dalvavik.android.R
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penerimaan.BasePembelianFragment
import id.dalvavik.android.main.home.penerimaan.BasePenerimaanVM
import id.dalvavik.android.main.home.penerimaan.PenerimaanProdukListVM
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.penerimaan.port.rekap.PenerimaanRekapActivity
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.PilihKategoriActivity

import kotlinx.android.synthetic.main.fragment_kasir.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One onClick dispatches every registered view by id, and the adapter calls back through the
 * Listener methods for item, varian, sub-varian, photo and paging events.
 */
class PenerimaanFragment : BasePembelianFragment(), PenerimaanProdukListAdapter.Listener, View.OnClickListener {
    /**
     * Activity-scoped, so PenerimaanPortActivity and any sibling fragment see the same cart;
     * produkListVM below is scoped to this fragment only.
     */
    internal val basePenerimaanVM by activityViewModels<BasePenerimaanVM>()
    private val produkListVM by viewModels<PenerimaanProdukListVM>()
    /**
     * The adapter holds this same list instance, so the list observer clears and refills it in
     * place instead of handing the adapter a new list.
     */
    private val produkItemList: MutableList<ProdukItem> by lazy { mutableListOf<ProdukItem>() }
    private val penerimaanProdukListAdapter: PenerimaanProdukListAdapter by lazy { PenerimaanProdukListAdapter(produkItemList, this) }
    /**
     * Kept between taps so a new addToCart can end an animation that is still running before
     * starting its own.
     */
    private var animator: ObjectAnimator? = null
    private val handler: Handler by lazy { Handler() }
    /**
     * lastBarcode and lastScan together suppress repeats of one camera read within 2000 ms in
     * barcodeResult.
     */
    private var lastBarcode: String = ""
    private var lastScan: Long = 0
    private var mediaPlayer: MediaPlayer? = null
    override var layout: Int = R.layout.fragment_kasir
    /**
     * Set only by the torch callbacks, so it follows the scanner's reported state; the flash
     * button reads it to choose on or off.
     */
    var torchOn: Boolean = false

    /**
     * Runs once input into editTextScanner has paused for 300 ms and sends the whole field as one
     * barcode. Clearing the field fires afterTextChanged with empty text, which does not repost,
     * so each scan is processed once.
     */
    private val scannerRunnable: Runnable by lazy {
        Runnable {
            val scannerStr: String = editTextScanner?.text.toString()
            if (scannerStr.isNotEmpty()) {
                baseViewModel.prosesBarcode(scannerStr)
                editTextScanner?.setText("")
                editTextScanner?.requestFocus()
            }
        }
    }

    override fun onTorchOff() {
        flash.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }

    override fun onTorchOn() {
        flash.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_on_black_24dp))
        torchOn = true
    }

    /**
     * A new Observer is built on each read; it is read once, in onCreate. A null list is treated
     * as empty, and textViewNoData is shown whenever the list ends up empty.
     */
    private val produkListObserver: Observer<List<ProdukItem>>
        get() = Observer { opums ->
            produkItemList.clear()
            if (opums != null) {
                produkItemList.addAll(opums)
            }
            penerimaanProdukListAdapter.notifyDataSetChanged()
            textViewNoData.visibility = if (produkItemList.isEmpty()) View.VISIBLE else View.GONE
        }
    /**
     * Debounced search: the watcher removes any pending post before reposting, so typing "abc"
     * with 100 ms gaps runs one query, 200 ms after the "c".
     */
    private val queryRunnable: Runnable by lazy {
        Runnable {
            produkListVM.query()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered in onCreate with the fragment as owner, so each one is added
        // once per fragment instance rather than once per view.
        produkListVM.produkItemListLiveData.observe(this, produkListObserver)
        observeViewModel()
    }

    private fun observeViewModel() {
        // The spinner shows only while the sync state is STATE_LOADING; STATE_LOAD_DONE re-queries
        // so synced products appear.
        SynchronizationWorker.syncStateLiveData.observe(this, {
            swipRefreshLayout?.isRefreshing = it?.state == UiState.STATE_LOADING
            if (it?.state == UiState.STATE_LOAD_DONE) {
                produkListVM.query()
            }
        })
        // Recomputes the footer on every cart change. Example: items with jumlah 3 and 2.5 give
        // jumlahTotal 5.5. With a null rekap both totals stay 0.0, and the card colour and label
        // keep their last values.
        basePenerimaanVM.penerimaanRekapLiveData.observe(this, {
            log(this, "penerimaan changed: mode:${it?.uiMode}")
            lifecycleScope.launch {
                var grandTotal: Double = 0.0
                var jumlahTotal = 0.0
                if (it != null) {
                    grandTotal = it.getGrandTotal()
                    it.dataproduk.forEach {
                        jumlahTotal += it.jumlah
                    }
                    // uiMode 2 is the order (pesan) mode
                    cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), if (it.uiMode == PenerimaanRekap.UI_MODE_PENERIMAAN_PESANAN) R.color.colorButtonPesan else R.color.colorPrimary))
                    textBayar?.setText(if (it.uiMode == PenerimaanRekap.UI_MODE_PENERIMAAN_PESANAN) R.string.pesan else R.string.terima)
                }

                // The value is shown only when Util.auth grants "LIHATHPP"; a null auth or a
                // missing grant leaves it blank.
                textViewNilaiBayar.text = if (Util.auth?.hasAuthority("LIHATHPP") == true) grandTotal.toRupiahString() else ""
                textViewCart.text = jumlahTotal.toRupiahString()
            }
        })
        produkListVM.namaKategoriLiveData.observe(this, {
            textViewKategori.text = it
        })
        baseViewModel.prosesBarcodeResultLiveData.observe(this, prosesBarcodObserver())
    }

    /**
     * STATE_LOADING shows the message in yellow. On STATE_LOAD_DONE a hit shows the first varian's
     * varian1 and varian2 in green and plays titan; a miss appends " not found" in red and plays
     * doink. Any other state clears the text with colour -1, which is opaque white as an ARGB int.
     */
    private fun prosesBarcodObserver(): Observer<UiState?> {
        return Observer {
            if (it == null) return@Observer
            var msg = ""
            var color = -1
            when (it?.state) {
                UiState.STATE_LOADING -> {
                    msg = it.message
                    color = Color.YELLOW
                }
                UiState.STATE_LOAD_DONE -> {

                    // Hides the result line one second after the final state, whatever the
                    // outcome.
                    handler.postDelayed({ textViewBarcode.visibility = View.GONE }, 1000)
                    msg = it.message
                    if (it.success) {
                        val opum = (it.obj as ProdukItem)
                        color = Color.GREEN
                        msg += " -> ${(opum.varianList[0] as ProdukItemDetail).varian1} - ${(opum.varianList[0] as ProdukItemDetail).varian2}"
                        // The previous player is released before a new one is created, so at most
                        // one is held; onDestroy releases the last.
                        mediaPlayer?.release();
                        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.titan)
                        mediaPlayer?.start();
                    } else {
                        color = ContextCompat.getColor(requireContext(), R.color.colorRedApp)
                        msg += " not found"
                        mediaPlayer?.release();
                        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.doink)
                        mediaPlayer?.start();
                    }

                    // Clearing the value makes the observer return early, so the same result is
                    // not shown or played again when the LiveData redelivers.
                    baseViewModel.prosesBarcodeResultLiveData.setValue(null)
                }
            }
            textViewBarcode.setTextColor(color)
            textViewBarcode.text = msg
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textBayar?.setText(R.string.terima)
        // The cast requires editTextScanner's parent to be a LinearLayout; otherwise it throws
        // here.
        val param = editTextScanner?.layoutParams as LinearLayout.LayoutParams
        param.marginEnd = 0
        recyclerView.adapter = penerimaanProdukListAdapter

        // Stores the filter and schedules a debounced query on each edit, and shows the clear icon
        // only while text is present.
        editTextSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                produkListVM.filter = p0.toString()
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 200)
                imageViewClear?.visibility = if (p0.toString().isEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        frameCart.setOnClickListener(this)
        cardView.setOnClickListener(this)
        imageViewScan?.setOnClickListener(this)
        textViewKategori.setOnClickListener(this)
        // An empty listener makes the camera view clickable, so taps on it are consumed there.
        barcode_scanner.setOnClickListener { }
        imageViewBack?.setOnClickListener(this)
        imageViewBackScanner?.setOnClickListener(this)
        imageViewSearch?.setOnClickListener(this)
        imageViewClear?.setOnClickListener(this)
        flash.setOnClickListener(this)
        // Returning true consumes the keyboard action after hiding the keyboard; the query already
        // runs through the text watcher.
        editTextSearch?.setOnEditorActionListener { _, _, _ ->
            Util.hideKeyboard(editTextSearch)
            true
        }

        searchLayout?.setOnClickListener(null)
        // Only non-empty text reposts scannerRunnable, so the delay restarts with every character
        // a reader types and fires 300 ms after the last one.
        editTextScanner?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isNotEmpty()) {
                    handler.removeCallbacks(scannerRunnable)
                    handler.postDelayed(scannerRunnable, 300)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        // Only starts the sync; the spinner stops through the syncStateLiveData observer.
        swipRefreshLayout.setOnRefreshListener {
            SynchronizationWorker.startSyncrhronization()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // uiMode 1 validates a penerimaan, 2 a pesanan; any other mode or a null rekap does
            // nothing.
            R.id.cardView -> {
                val rekap = basePenerimaanVM.penerimaanRekapLiveData.value
                if (rekap != null) {
                    when (rekap.uiMode) {
                        1 -> (activity as PenerimaanPortActivity).validasiPenerimaan()
                        2 -> (activity as PenerimaanPortActivity).validasiPesanan()
                    }
                }
            }
            R.id.frameCart -> {
                // The toast is shown only for an empty dataproduk; a null rekap or null dataproduk
                // still opens the rekap screen.
                if (basePenerimaanVM.penerimaanRekapLiveData.value?.dataproduk?.isEmpty() == true) {
                    toast(this, getString(R.string.keranjang_penerimaan_kosong))
                    return
                }
                // The rekap screen starts only after the save call returns within the same
                // coroutine.
                lifecycleScope.launch {
                    basePenerimaanVM.savePerubahanPenerimaanEntity()
                    val intent = Intent(requireContext(), PenerimaanRekapActivity::class.java)
                    startActivity(intent)
                }
            }
            // If any scanner is running, the button stops them all. Otherwise reader type 1 starts
            // the camera, type 2 starts OTG/Bluetooth input, and any other value starts the mPOP
            // scanner through the activity.
            R.id.imageViewScan -> {
                if (isScannerBluetoothRuning || isScannerCameraRunning) {
                    stopScanner()
                } else {
                    val type = Util.getBarcodeReaderTipe()
                    if (type == 1) {
                        runCameraScanner()
                    } else if (type == 2) {
                        runOtgBluetooth()
                    } else (activity as PenerimaanPortActivity).runMpopScanner()
                }

            }
            R.id.textViewKategori -> {
                // While the camera view is visible, this tap closes the scanner instead of opening
                // the category picker.
                if (barcode_scanner.visibility == View.VISIBLE) {
                    stopScanner()
                } else {
                    startActivityForResult(Intent(requireActivity(), PilihKategoriActivity::class.java), REQUEST_PILIH_KATEGORI)
                }
            }
            R.id.imageViewBackScanner -> {
                stopScanner()
            }
            R.id.imageViewSearch, R.id.imageViewBack -> {
                if (barcode_scanner.visibility == View.VISIBLE) {
                    stopScanner()
                } else {
                    toggleSearchLayoutVisibility()
                }

            }
            R.id.imageViewClear -> {
                editTextSearch?.setText("")
            }
            // Only asks the scanner to switch; the torch callbacks then update the icon and
            // torchOn.
            R.id.flash -> {
                if (torchOn) barcode_scanner.setTorchOff() else barcode_scanner.setTorchOn()
            }
        }
    }

    /**
     * Hiding clears the search text first; through the watcher, that also resets the filter and
     * re-queries.
     */
    private fun toggleSearchLayoutVisibility() {
        if (searchLayout?.visibility == View.VISIBLE) {
            editTextSearch?.setText("")
            searchLayout?.visibility = View.GONE
            Util.hideKeyboard(editTextSearch)
        } else {
            searchLayout?.visibility = View.VISIBLE
            editTextSearch?.requestFocus()
            Util.showKeyBoard(editTextSearch)
        }
    }

    /**
     * Re-queries on every resume, so changes made in other screens show on return.
     */
    override fun onResume() {
        super.onResume()
        produkListVM.query()
    }

    /**
     * Binding the first item resets the page size to PAGE_OFFSET, and binding the last one asks
     * for the next page.
     */
    override fun onFirstItemBinded() {
        produkListVM.limit = PenerimaanProdukListVM.PAGE_OFFSET
    }

    override fun onLastItemBinded() {
        produkListVM.loadMore()
    }

    /**
     * A null url is ignored.
     */
    override fun onFotoIconClick(url: String?) {
        if (url != null) OpenFotoDialogFragment.createDialog(url).show(childFragmentManager, "foto")
    }

    /**
     * If exactly one detail belongs to the current outlet, the first varian is added to the cart
     * directly. Otherwise the tap toggles between collapsed and varian mode.
     */
    override fun onItemClick(view: View, pos: Int) {
        // only the details that belong to the current outlet count
        val detail = produkItemList[pos].details.filter { it.idoutlet == produkListVM.idOutlet.toString() }
        log(this, "onItemClick. rightDetail size:${detail.size}")
        if (detail.size == 1) {
            val opum = produkItemList[pos]
            addToCart(view, opum, opum.varianList[0] as ProdukItemDetail)
            return
        }

        // Any mode other than MODE_COLLAPSED, including MODE_SUBVARIAN, collapses the item.
        val mode = if (produkItemList[pos].mode == ProdukItem.MODE_COLLAPSED) ProdukItem.MODE_VARIAN else ProdukItem.MODE_COLLAPSED
        produkListVM.setMode(mode, produkItemList[pos])
        Util.hideKeyboard(requireActivity())
    }

    override fun onSubVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
        addToCart(view, produkItemList[produkPos], produkItemDetail)
        Util.hideKeyboard(requireActivity())
    }

    /**
     * Sub-varian mode opens only when the first sub-varian has a non-empty varian2; otherwise the
     * varian goes straight to the cart.
     */
    override fun onVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
        val opum = produkItemList[produkPos]
        val subVarian = opum.getSubVarian(produkItemDetail)
        if (subVarian.isNotEmpty() && subVarian[0].varian2.isNotEmpty()) {
            produkListVM.setMode(ProdukItem.MODE_SUBVARIAN, opum, produkItemDetail)
            Util.hideKeyboard(requireActivity())
            return
        }

        addToCart(view, produkItemList[produkPos], produkItemDetail)
    }

    companion object {
        const val REQUEST_PILIH_KATEGORI: Int = 1
    }

    /**
     * A missing extra leaves tipe at 0 and the id at "0"; the category name may become null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PILIH_KATEGORI && resultCode == Activity.RESULT_OK) {
            produkListVM.namaKategoriLiveData.value = data?.getStringExtra("extra_nama_kategori")
            produkListVM.tipeKategori = data?.getIntExtra("extra_tipe", 0) ?: 0
            produkListVM.categoriId = data?.getStringExtra("extra_id_kategori") ?: "0"
            produkListVM.query()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Draws the tapped view into a bitmap, places animView over it, and flies that image to the
     * cart while scaling it to a quarter. The product is added only when the animation ends.
     * Example: a 200 px wide view shrinks about its default centre pivot to span x+75..x+125, so
     * ending at cart centre − 75 puts the shrunk image's left edge on the cart's centre.
     */
    private fun addToCart(view: View, produkItem: ProdukItem, produkItemDetail: ProdukItemDetail) {
        val rectSource = Rect()
        val rectRoot = Rect()
        view.getGlobalVisibleRect(rectSource)
        rootView.getGlobalVisibleRect(rectRoot)

        animView.y = rectSource.top.toFloat() - rectRoot.top
        animView.x = rectSource.left.toFloat()
        animView.layoutParams.width = view.width
        animView.layoutParams.height = view.height
        val sourceBitmapDrawable = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(sourceBitmapDrawable)
        view.draw(canvas)
        animView.setImageBitmap(sourceBitmapDrawable)

        val translateX: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.X, animView.x, frameCart.x + frameCart.width / 2 - view.width * .375f)
        val translateY: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.Y, animView.y, frameCart.y + frameCart.height / 2 - view.height * .375f)
        val scaleX: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.25f)
        val scaleY: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.25f)

        // end() jumps to the final values and fires onAnimationEnd, so the previous tap's product
        // is still added before the new animation replaces it.
        if (animator != null && animator!!.isRunning)
            animator?.end()
        animator = ObjectAnimator.ofPropertyValuesHolder(animView, translateX, translateY, scaleX, scaleY)
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.duration = 300
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                animView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                animView.visibility = View.INVISIBLE
                lifecycleScope.launch {
                    basePenerimaanVM.tambahProduk(produkItem, produkItemDetail)
                }
            }
        })
        animator?.start()
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * GlobalScope is not tied to the fragment, so the save is not cancelled with lifecycleScope
     * when the fragment goes away.
     */
    override fun onPause() {
        log(this, "onPause")
        GlobalScope.launch {
            basePenerimaanVM.savePerubahanPenerimaanEntity()
        }
        super.onPause()
        log(this, "onPaused")
    }

    /**
     * The scanner view is shown first and decoding starts 200 ms later; if the fragment's view is
     * gone by then, nothing starts.
     */
    override fun runCameraScanner() {
        if (barcode_scanner.visibility != View.VISIBLE) {
            barcode_scanner.visibility = View.VISIBLE
        }

        Handler().postDelayed({
            if (view == null) return@postDelayed
            isScannerCameraRunning = true
            flash.visibility = View.VISIBLE
            barcode_scanner.decodeSingle(this)
            barcode_scanner.resume()
            barcode_scanner.setTorchListener(this)
            imageViewScan?.setImageDrawable(icQrOn)
            textViewBarcode.text = ""
        }, 200)
    }

    /**
     * Shows the input layout and, after one second, focuses editTextScanner so that the reader's
     * keystrokes land in it.
     */
    override fun runOtgBluetooth() {
        isScannerBluetoothRuning = true
        val viewFlipper = layoutScanner
        viewFlipper?.visibility = View.VISIBLE
        imageViewScan?.setImageDrawable(icQrOn)
        handler.postDelayed({
            editTextScanner?.requestFocus()
        }, 1000)
    }

    /**
     * Each scanner is stopped independently. The input layout is hidden if its flag is set or it
     * is still visible. mPOP is stopped when its flag is set, or otherwise when
     * mpopScannerRunningLiveData reports state 1.
     */
    override fun stopScanner() {
        log(this, "stopScanner mpopIsRunning:${isScannerMpopRunning} cameraIsrunning:${isScannerCameraRunning} Bt/OTG isRunnind:${isScannerBluetoothRuning}")
        if (isScannerCameraRunning) {
            isScannerCameraRunning = false
            flash.visibility = View.GONE
            barcode_scanner.pause()
            barcode_scanner.barcodeView.stopDecoding()
            if (barcode_scanner.visibility != View.GONE) {
                barcode_scanner.visibility = View.GONE
            }
            textViewBarcode.text = ""
        }
        val viewFlipper = layoutScanner
        if (isScannerBluetoothRuning || viewFlipper?.visibility == View.VISIBLE) {
            isScannerBluetoothRuning = false
            viewFlipper?.gone()
        }

        if (!isScannerMpopRunning) {
            if (baseViewModel.mpopScannerRunningLiveData.value?.state == 1)
                (requireActivity() as PenerimaanPortActivity).stopMpopScanner()
        } else {
            (requireActivity() as PenerimaanPortActivity).stopMpopScanner()
        }

        imageViewScan?.setImageDrawable(icQrOff)
    }

    /**
     * decodeSingle yields one result, so decoding is re-armed after 500 ms to keep scanning.
     * Example: the same code read at 0 ms and 1500 ms is processed once; a read at 2100 ms or a
     * different code is processed. A null result becomes the text "null".
     */
    override fun barcodeResult(result: BarcodeResult?) {
        handler.postDelayed({ barcode_scanner.decodeSingle(this) }, 500)
        val barcode = result?.text.toString()
        val current = System.currentTimeMillis()
        // the same barcode is processed again only after 2 seconds
        if (barcode != lastBarcode || current - lastScan >= 2000) {
            lastBarcode = barcode
            lastScan = current

            textViewBarcode?.visibility = View.VISIBLE
            log(this, "barcodeResult ${result}")
            textViewBarcode?.text = barcode

            baseViewModel.prosesBarcode(barcode)

            if (lastBarcode.isNotEmpty()) {
                barcode_scanner?.statusView?.setText("Last scanned: $lastBarcode")
            }
        }
    }

    /**
     * While mPOP is running, a state carrying obj is treated as a scanned code and the running
     * state is replaced by UiState(1).
     */
    override fun onMpopScannerStateChanged(uiState: UiState?) {
        super.onMpopScannerStateChanged(uiState)
        log(this, "onMpopScannerStateChanged: ${uiState}")
        if (isScannerMpopRunning) {
            imageViewScan?.setImageDrawable(icQrOn)
            if (uiState?.obj != null) {
                baseViewModel.prosesBarcode(uiState?.obj.toString())
                baseViewModel.mpopScannerRunningLiveData.setValue(UiState(1))
            }
        } else {
            imageViewScan?.setImageDrawable(icQrOff)
        }
    }

    /**
     * Candidate result points from the scanner are not used.
     */
    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }
}
