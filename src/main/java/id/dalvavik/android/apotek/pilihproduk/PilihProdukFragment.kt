/*
 * Shows a searchable, category-filtered product list held in a view model shared with the host
 * activity, and returns the chosen product or variant to the calling activity as an activity
 * result. Search text is debounced before querying, and the list LiveData refills the adapter's
 * backing list in place. Item taps move through collapsed, variant and sub-variant modes until one
 * choice remains, then setResultOkAndFinish ends the activity. Barcodes come from one of three
 * sources picked by Util.barcodeReaderTipe: the zxing camera view, an OTG or bluetooth scanner
 * typing into a hidden edit text, or the host activity's mpop scanner. Three running flags track
 * these sources, stopScanner clears them, and onStop/onStart pause and restore the camera.
 */
package id.dalvavik.android.apotek.pilihproduk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.kasir.ProdukListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.PilihKategoriActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity

import kotlinx.android.synthetic.main.fragment_pilih_produk.view.*

class PilihProdukFragment : BaseFragment(), ProdukListAdapter.Listener,
    View.OnClickListener,
    BarcodeCallback,
    DecoratedBarcodeView.TorchListener {

    companion object {
        /**
         * Request code for the category picker, matched in onActivityResult.
         */
        const val REQUEST_PILIH_KATEGORI = 12
    }

    override var layout: Int = R.layout.fragment_pilih_produk
    // Scoped to the host activity, so filter, limit, category and mode state are shared with it
    // and outlive this fragment's view.
    private val viewModel by activityViewModels<PilihProdukActivityVM>()
    // Handed to the adapter by reference, so the observer clears and refills it in place instead
    // of replacing it. Adapter callback positions index into this list.
    private lateinit var produkItemList:MutableList<ProdukItem>
    private lateinit var produkListAdapter:ProdukListAdapter
    // The same instance is removed and re-posted on every keystroke, so only the last change in a
    // 200 ms window triggers a query.
    private lateinit var queryRunnable:Runnable
    private var mediaPlayer:MediaPlayer? = null
    // Set only by the torch listener callbacks, not by the click itself. The flash button reads it
    // to decide whether to switch the torch on or off.
    private var torchOn = false
    private var isScannerCameraRunning = false
    // One flag per scanner source. If any of them is true, the scan button stops scanning instead
    // of starting it.
    private var isScannerBluetoothRuning = false
    private var isScannerMpopRunning = false
    private lateinit var handler:Handler
    // Time in milliseconds of the last accepted camera barcode. Together with lastBarcode it
    // suppresses repeats of the same code within 2 seconds.
    private var lastScan = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        produkItemList = ArrayList<ProdukItem>()
        // Intent extras are read once here. The adapter is built before any view exists, so it
        // survives view recreation.
        val hideStokDanHarga = requireActivity().intent.getBooleanExtra("extra_hide_stok_dan_harga", false)
        val hideHarga = requireActivity().intent.getBooleanExtra("extra_hide_harga", false)
        // Stored on the view model before the adapter is built, and also passed to the adapter's
        // constructor.
        viewModel.modeStokAsli = requireActivity().intent.getBooleanExtra("extra_mode_stok_asli", false)
        produkListAdapter = ProdukListAdapter(produkItemList, this, hideStokDanHarga, viewModel.modeStokAsli)
        produkListAdapter.hideHarga = hideHarga
        log(this, "Hide harga: $hideHarga")
        handler = Handler()
        queryRunnable = Runnable { viewModel.query() }
        // Registered in onCreate with the fragment as owner, so each observer is added once per
        // fragment instance rather than once per view.
        viewModel.produkItemListLiveData.observe(this, produkListObserver())
        viewModel.dataBaseLoadingLiveData.observe(this, dbLoadingObserver())
        viewModel.namaKategoriLiveData.observe(this, namaKategoriObserver())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().recyclerView.adapter = produkListAdapter
        requireView().imageViewScan?.setOnClickListener(this)
        requireView().textViewKategori.setOnClickListener(this)
        requireView().barcode_scanner.setOnClickListener {

        }
        requireView().imageViewClear?.setOnClickListener(this)
        requireView().editTextSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable yields an empty keyword. INVISIBLE rather than GONE keeps the
                // clear icon's space in the layout.
                val keyword = s?.trim()?.toString().orEmpty()
                requireView().imageViewClear?.visibility = if (keyword.isEmpty()) View.INVISIBLE else View.VISIBLE
                viewModel.filter = keyword
                // Debounce example: typing "abc" quickly posts three times, and each post cancels
                // the previous one, so one query runs 200 ms after the "c".
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 200L)
            }
        })
        // Only hides the keyboard and returns true to consume the action. The query is already
        // scheduled by the text watcher.
        requireView().editTextSearch?.setOnEditorActionListener { v, actionId, event ->
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().editTextSearch?.windowToken, 0)
            true
        }
        // setOnClickListener marks the view clickable even with a null listener, so touches on the
        // search bar are consumed instead of reaching views behind it.
        requireView().searchLayout?.setOnClickListener(null)

        // An external scanner types its code into this field. 300 ms after the last non-empty
        // change, scannerRunnable clears it. The empty check stops the runnable's own setText("")
        // from scheduling another pass.
        requireView().editTextScanner?.addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()){
                    handler.removeCallbacks(scannerRunnable)
                    handler.postDelayed(scannerRunnable, 300L)
                }
            }
        })

        requireView().flash.setOnClickListener(this)

        // Only starts synchronization. The refresh spinner is driven by the syncStateLiveData
        // observer below.
        requireView().swipRefreshLayout.setOnRefreshListener {
            SynchronizationWorker.startSyncrhronization()
        }

        requireView().imageViewBackScanner?.setOnClickListener(this)

        // barcodeResult writes the "Last scanned" text into this zxing status view.
        requireView().findViewById<TextView>(R.id.zxing_status_view).visibility = View.VISIBLE

        // Tied to the view lifecycle. When a sync finishes, the list is queried again so it
        // reflects the synced data.
        SynchronizationWorker.syncStateLiveData
            .observe(viewLifecycleOwner, Observer { syncState ->
                syncState?.let {
                    requireView().swipRefreshLayout.isRefreshing = (syncState.state == UiState.STATE_LOADING)
                    if (syncState.state == UiState.STATE_LOAD_DONE) {
                        viewModel.query()
                    }
                }
            })
    }

    // Mengosongkan input scanner setelah jeda agar hasil scan berikutnya dimulai dari awal
    private val scannerRunnable by lazy {
        // The lazy delegate yields a single Runnable instance, which removeCallbacks needs in
        // order to cancel the pending post.
        Runnable {
            // The runnable is posted with a delay, so it may fire after the view is destroyed, and
            // it returns early in that case.
            if (view == null) return@Runnable
            val editText = requireView().editTextScanner
            if (editText?.text.toString().isNotEmpty()){
                requireView().editTextScanner?.setText("")
                requireView().editTextScanner?.requestFocus()
            }
        }
    }

    // A null list is treated as empty. notifyDataSetChanged rebinds every row, and the no-data
    // label shows only when the list ends up empty.
    private fun produkListObserver():Observer<List<ProdukItem>> = Observer {
        produkItemList.clear()
        if (it != null){
            produkItemList.addAll(it)
        }
        produkListAdapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.textViewNoData).visibility = if (produkItemList.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    // A null loading value is treated as not loading.
    private fun dbLoadingObserver():Observer<Boolean> = Observer { loading ->
        produkListAdapter.loading = loading ?: false
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.textViewKategori -> {
                startActivityForResult(Intent(requireActivity(), PilihKategoriActivity::class.java), REQUEST_PILIH_KATEGORI)
            }
            R.id.imageViewClear -> {
                requireView().editTextSearch.setText("")
            }
            R.id.imageViewScan -> {
                when {
                    // `or` is the non-short-circuit boolean operator. Any running source makes
                    // this click a stop, otherwise it is a start.
                    isScannerBluetoothRuning or isScannerCameraRunning or isScannerMpopRunning ->{
                        stopScanner()
                    }
                    else -> startScanner()
                }
            }
            R.id.imageViewBackScanner -> {
                stopScanner()
            }
            R.id.flash -> {
                // Only requests the change. torchOn and the icon update later in
                // onTorchOn/onTorchOff.
                if (torchOn) {
                    requireView().barcode_scanner.setTorchOff()
                } else {
                    requireView().barcode_scanner.setTorchOn()
                }

            }
        }
    }

    private fun toggleSearchLayoutVisibility(){
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if(requireView().searchLayout.visibility == View.VISIBLE){
            requireView().editTextSearch?.setText("")
            requireView().searchLayout?.visibility = View.GONE
            requireView().editTextSearch?.let {
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }else{
            requireView().searchLayout?.visibility = View.VISIBLE
            requireView().editTextSearch.requestFocus()
            imm.showSoftInput(requireView().editTextSearch, 0)
        }
    }

    // Lazy because getDrawable needs an attached context. Shown on the scan button while any
    // scanner runs.
    protected val icQrOn by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_aktif)
    }

    protected val icQrOff by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_off)
    }

    // Type 2 starts the OTG/bluetooth input. Type 3 delegates to the host activity, and only the
    // two listed activity types set the mpop flag. Any other type opens the camera only if
    // permission is already granted; otherwise a request is made, and onRequestPermissionsResult
    // starts the camera.
    private fun startScanner(){
        when(Util.barcodeReaderTipe){
            2 -> runOtgBluetooth()
            3 -> {
                val activity = activity
                activity?.let {
                    if(it is PenjualanPortraitActivity){
                        it.runMpopScanner()
                        isScannerMpopRunning = true
                    }else if(it is ReturPenjualanActivity){
                        it.runMpopScanner()
                        isScannerMpopRunning = true
                    }
                }
            }
            else -> if (isCamerePermissionGranted()) runCameraScanner()
        }
    }

    // Shows the scanner input layout, then moves focus to the hidden edit text after 1 second so
    // scanner keystrokes land there. The view check covers a view destroyed in the meantime.
    private fun runOtgBluetooth(){
        isScannerBluetoothRuning = true
        requireView().layoutScanner?.visibility = View.VISIBLE
        requireView().imageViewScan?.setImageDrawable(icQrOn)
        handler.postDelayed(Runnable {
            if (view == null) return@Runnable
            requireView().editTextScanner?.requestFocus()
        }, 1000L)
    }


    // Each source is handled separately, so calling this with nothing running only resets the
    // icon. The camera is paused and decoding stops. The bluetooth branch also runs when its
    // layout is visible even if the flag is false. If this fragment did not start mpop, the
    // portrait activity's scanner is still stopped when the view model reports state 1.
    fun stopScanner(){
        if(isScannerCameraRunning){
            isScannerCameraRunning = false
            requireView().flash.visibility = View.GONE
            with(requireView().barcode_scanner) {
                pause()
                barcodeView.stopDecoding()
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
            requireView().textViewBarcode.text = ""
        }

        if (isScannerBluetoothRuning || requireView().layoutScanner?.visibility == View.VISIBLE) {
            isScannerBluetoothRuning = false
            requireView().layoutScanner?.gone()
        }

        if(!isScannerMpopRunning){
            if(viewModel.mpopScannerRunningLiveData.value?.state == 1){
                (activity as? PenjualanPortraitActivity)?.stopMpopScanner()
            }
        }else{
            isScannerMpopRunning = false
            (activity as? PenjualanPortraitActivity)?.stopMpopScanner()
            (activity as? ReturPenjualanActivity)?.stopMpopScanner()
        }

        requireView().imageViewScan?.setImageDrawable(icQrOff)
    }

    private fun namaKategoriObserver():Observer<String> = Observer { namaKategori ->
        requireView().textViewKategori.text = namaKategori
    }

    // Example: with 120 loaded items, binding the first row sets the view model limit back to 50.
    // With 40 loaded items, nothing changes.
    override fun onFirstItemBinded() {
        if(produkItemList.size > 50){
            viewModel.limit = 50
        }
    }

    // Binding the last row asks the view model for the next page, which arrives through
    // produkListObserver.
    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

    // There are three paths. If the intent has extra_pick_id_produk, only the product id is
    // returned, with an empty variant id. If exactly one detail matches the current outlet,
    // varianList[0] is returned. Otherwise the row toggles between collapsed and variant mode.
    override fun onItemClick(view: View, pos: Int) {
        val produkItem = produkItemList[pos]
        if (requireActivity().intent.hasExtra("extra_pick_id_produk")) {
            setResultOkAndFinish("", produkItem.idproduk, produkItem.namaproduk)
            return
        }
        // Outlet ids are compared as strings. Example: details for outlets "1", "2", "2" with
        // idOutlet 2 give size 2, so the row expands instead of returning.
        val filteredList = produkItem.details.filter { it.idoutlet == viewModel.idOutlet.toString() }
        log(this, "onItemClick. rightDetail size:${filteredList.size}")
        if (filteredList.size == 1) {
            setResultOkAndFinish(produkItem.varianList[0].idproduk_var, produkItem.idproduk, produkItem.namaproduk)
            return
        }
        val mode = if (produkItemList[pos].mode == ProdukItem.MODE_COLLAPSED) ProdukItem.MODE_VARIAN else ProdukItem.MODE_COLLAPSED
        viewModel.setMode(mode, produkItemList[pos])
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requireActivity().window?.currentFocus?.windowToken?.let {
            manager.hideSoftInputFromWindow(it, 0)
        }
    }

    // Nothing opens when there is no photo url.
    override fun onFotoIconClick(url: String?, idProduk: String) {
        if (url == null) return
        OpenFotoDialogFragment
            .createDialog(url)
            .show(childFragmentManager, "foto")
    }

    // If the first sub-variant of this variant has a non-empty varian2, the row switches to
    // sub-variant mode. Otherwise this variant is returned directly.
    override fun onVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
        val produkItem = produkItemList[produkPos]
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requireActivity().window?.currentFocus?.windowToken?.let {
            manager.hideSoftInputFromWindow(it, 0)
        }
        val subVarian = produkItem.getSubVarian(produkItemDetail)
        if (subVarian.isNotEmpty() && subVarian[0].varian2.isNotEmpty()) {
            viewModel.setMode(ProdukItem.MODE_SUBVARIAN, produkItem, produkItemDetail)
            return
        }
        setResultOkAndFinish(produkItemDetail.idproduk_var, produkItem.idproduk, produkItemList[produkPos].namaproduk)
    }

    // The product id comes from the clicked detail, and the name comes from the row's product.
    override fun onSubVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requireActivity().window?.currentFocus?.windowToken?.let {
            manager.hideSoftInputFromWindow(it, 0)
        }
        setResultOkAndFinish(produkItemDetail.idproduk_var, produkItemDetail.idproduk, produkItemList[produkPos].namaproduk)
    }

    // Result extras are read by the caller. If the fragment is detached, no result is set and
    // nothing finishes.
    private fun setResultOkAndFinish(idProdukVar:String, idProduk:String, namaProduk:String) {
        val intent = Intent()
        intent.putExtra("extra_result_nama_produk", namaProduk)
        intent.putExtra("extra_result_idproduk_var", idProdukVar)
        intent.putExtra("extra_result_idproduk", idProduk)
        activity?.let {
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    // Below API 23 the permission is granted at install, so this returns true. Otherwise it
    // returns false whenever a request is needed, showing a rationale dialog first when the system
    // asks for one. Request code 8 links the request to onRequestPermissionsResult.
    private fun isCamerePermissionGranted():Boolean{
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true
        }
        if(ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            return true
        }else{
            if(ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)){
                alert {
                    setTitle(R.string.penggunaan_kamera)
                    setMessage(R.string.aplikasi_akan_mengakses_kamera)
                    setPositiveButton("OK"){ i1, i2 ->
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 8)
                    }
                }
            } else requestPermissions(arrayOf(Manifest.permission.CAMERA), 8)
        }

        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only one permission is requested, so only the first grant result is checked.
        if(requestCode == 8 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            runCameraScanner()
        }else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // The scanner view is shown at once, and decoding starts after 200 ms. The running flag is set
    // inside the delayed block, after the view check.
    fun runCameraScanner(){
        with(requireView().barcode_scanner) {
            if (visibility != View.VISIBLE)
                visibility = View.VISIBLE
        }
        Handler().postDelayed(Runnable {
            if (view == null) return@Runnable
            isScannerCameraRunning = true
            requireView().flash.visibility = View.VISIBLE
            with(requireView().barcode_scanner) {
                // decodeSingle delivers a single result. barcodeResult re-arms it after each scan.
                decodeSingle(this@PilihProdukFragment)
                resume()
                setTorchListener(this@PilihProdukFragment)
            }

            requireView().imageViewScan?.setImageDrawable(icQrOn)
            requireView().textViewBarcode.text = ""
        }, 200)

    }

    // Set in onStop when the camera was running, so onStart reopens it after the fragment becomes
    // visible again.
    private var restartCameraOnStart = false

    override fun onStart() {
        super.onStart()
        if (restartCameraOnStart) {
            restartCameraOnStart = false
            runCameraScanner()
        }
    }

    override fun onStop() {
        super.onStop()
        // This must be read before stopScanner, which clears isScannerCameraRunning. The mpop
        // scanner is not stopped here.
        restartCameraOnStart = isScannerCameraRunning
        if(isScannerBluetoothRuning || isScannerCameraRunning){
            stopScanner()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Missing extras default to type 0 and category id "0". The new category is then queried
        // immediately.
        if( resultCode == Activity.RESULT_OK && requestCode == REQUEST_PILIH_KATEGORI){
            viewModel.namaKategoriLiveData.value = data?.getStringExtra("extra_nama_kategori")
            viewModel.tipeKategori = data?.getIntExtra("extra_tipe", 0) ?: 0
            viewModel.categoriId = data?.getStringExtra("extra_id_kategori") ?: "0"
            viewModel.query()
        }else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun barcodeResult(result: BarcodeResult?) {
        // Decoding is re-armed 500 ms after every result, even for ignored duplicates.
        handler.postDelayed(Runnable {
            if (view == null) return@Runnable
            requireView().barcode_scanner?.decodeSingle(this@PilihProdukFragment)
        }, 500)
        val barcode = result?.text.toString()
        val time = System.currentTimeMillis()
        // Barcode yang sama dalam 2 detik diabaikan
        if ("$lastBarcode" != barcode || (time - lastScan) >= 2000 ) {
            lastBarcode = barcode
            lastScan = time
            requireView().textViewBarcode?.visibility = View.VISIBLE

            log(this, "barcodeResult $result")
            requireView().textViewBarcode?.text = lastBarcode
            viewModel.prosesBarcode(lastBarcode)
            if (lastBarcode.isNotEmpty()){
                val statusView = requireView().barcode_scanner?.statusView
                statusView?.text = "Last scanned: $lastBarcode"
            }
        }
    }

    /**
     * Barcode terakhir yang dipindai, dipakai untuk menyaring hasil scan berulang
     */
    private var lastBarcode:String = ""
    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }

    // Torch callbacks keep torchOn and the flash icon in step with the real torch state.
    override fun onTorchOff() {
        requireView().flash.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }

    override fun onTorchOn() {
        requireView().flash.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_on_black_24dp))
        torchOn = true
    }


}
