/*
 * Shows a searchable, swipe-refreshable list of purchase orders grouped under parent entries.
 * DaftarPesananFragmentVM's LiveData fills a shared mutable list that the adapter reads. Search
 * text is stored on the view model's filter and debounced before each reload. A barcode from the
 * camera view, from an external reader typing into the field or from the activity's scanner always
 * ends up as that search text. Camera scanning needs the camera permission and sets
 * activityViewModel.cameraBarcodeIsOnLiveData, which a touch on the interceptor frame reads to
 * stop the scanner. Tapping an order hands it to the activity view model, either directly or, in
 * copy mode, after a copy or cancel-and-copy choice.
 */
package id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.pesanankepemasok.BasePesananPembelianFragment
import id.dalvavik.android.main.home.pesanankepemasok.PesananKePemasokActivity

/**
 * Acts as its own adapter callback, barcode callback and torch listener, so row taps, scan results
 * and torch changes all come back into methods of this fragment.
 */
class DaftarPesananFragment : BasePesananPembelianFragment(),
    DaftarPesananAdapter.Callback, BarcodeCallback, DecoratedBarcodeView.TorchListener {

    private val viewModel by viewModels<DaftarPesananFragmentVM>()
    /**
     * Owned here and passed to the adapter by reference; it is cleared and refilled in place, so
     * the adapter keeps reading the same list object.
     */
    private val list = mutableListOf<DaftarPesananParent>()
    private val adapter by lazy { DaftarPesananAdapter(list, this) }
    private val handler by lazy { Handler() }
    /**
     * A single runnable instance, so removeCallbacks in the text watcher can cancel a pending
     * search before posting a new one.
     */
    private val queryRunnable by lazy { Runnable { viewModel.loadDataPesanan(true) } }
    /**
     * Mirrors the torch state reported through onTorchOn and onTorchOff; the flash button reads it
     * to decide which way to switch.
     */
    var torchOn = false

    private val icQrOff by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_off) }
    private val icQrOn by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_aktif) }

    override var layout = R.layout.fragment_transfer_produk_masuk

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refresh spinner shows only while the load state is STATE_LOADING; a null state
        // counts as not loading.
        viewModel.loadStateLiveData.observe(this) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = it?.state == UiState.STATE_LOADING
        }
        viewModel.daftarPesananParentListLiveData.observe(this) { parentList ->
            list.clear()
            // A null list leaves the display empty instead of keeping the old rows.
            parentList?.let { list.addAll(parentList) }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.editText).hint = getString(R.string.cari_id_transaksi_nama_pemasok)
        view.findViewById<TextView>(R.id.textViewSilakanPilih).text = HtmlCompat.fromHtml(getString(R.string.silakan_pilih_pesanan_berikut_), HtmlCompat.FROM_HTML_MODE_LEGACY)
        view.findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener { viewModel.loadDataPesanan(true) }
        view.findViewById<RecyclerView>(R.id.rv_transfer_main).adapter = adapter
        view.findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.filter = s.toString()
                // When the filter is empty the close icon is INVISIBLE rather than GONE, so it
                // keeps its space and the field does not shift.
                view.findViewById<AppCompatImageView>(R.id.imageClose).visibility = if (viewModel.filter.isEmpty()) View.INVISIBLE else View.VISIBLE
                // Debounce: each keystroke cancels the pending search and reschedules it 300 ms
                // out. Typing "abc" quickly therefore gives one loadDataPesanan(true), about 300
                // ms after the "c".
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 300)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Clearing the text goes through the watcher above, so it also empties the filter, hides
        // this icon and schedules a reload.
        view.findViewById<AppCompatImageView>(R.id.imageClose).setOnClickListener { view.findViewById<EditText>(R.id.editText).setText("") }

        view.findViewById<InterceptorFrameLayout>(R.id.frameInterceptor).setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                // An intercepted touch on the frame shuts the camera scanner down, but only while
                // the shared flag says the scanner is running.
                if (activityViewModel.cameraBarcodeIsOnLiveData.value == true) {
                    stopBarcode()
                }
            }

        })
        view.findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).isClickable = true
        view.findViewById<AppCompatImageView>(R.id.imageScanBarcode).setOnClickListener {
            // 1: camera scanner, 2: external scanner typing into the search field, otherwise the activity's MPOP scanner
            when (Util.barcodeReaderTipe) {
                1 -> runCameraScanner()
                2 -> {
                    val edittext = view.findViewById<EditText?>(R.id.editText)
                    edittext?.requestFocus()
                }
                else -> {
                    (activity as PesananKePemasokActivity).startMpopScanner()
                }
            }

        }
        // This only requests the change; torchOn flips later, when the scanner calls back
        // onTorchOn or onTorchOff.
        view.findViewById<AppCompatImageView>(R.id.flash).setOnClickListener {
            if (torchOn) {
                view.findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
            } else {
                view.findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
            }
        }
    }

    fun runCameraScanner() {
        // The frame is shown before the permission check, so it stays visible while a permission
        // request is still pending.
        if (requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility != View.VISIBLE) {
            requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility = View.VISIBLE
        }
        if (isCameraPermissionGranted()) {
            // Scanner setup runs 200 ms after the frame is made visible. The shared camera flag
            // becomes true only once this delayed block has run.
            Handler().postDelayed(Runnable {
                requireView().findViewById<AppCompatImageView>(R.id.flash).visibility = View.VISIBLE
                // decodeSingle hands at most one result to barcodeResult, which then ends the
                // session through stopBarcode.
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).decodeSingle(this)
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(this)
                requireView().findViewById<AppCompatImageView?>(R.id.imageScanBarcode)?.setImageDrawable(icQrOn)
                activityViewModel.cameraBarcodeIsOnLiveData.setValue(true)
            }, 200)
        }
    }

    fun stopBarcode() {
        // Clears the shared flag first, so the interceptor stops calling back in. It then hides
        // the flash button, pauses the camera, stops decoding and hides the frame.
        activityViewModel.cameraBarcodeIsOnLiveData.setValue(false)
        requireView().findViewById<AppCompatImageView>(R.id.flash).visibility = View.GONE
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
        if (requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility != View.GONE) {
            requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility = View.GONE
        }

        requireView().findViewById<AppCompatImageView?>(R.id.imageScanBarcode)?.setImageDrawable(icQrOff)
    }

    /**
     * Returns true only when the scanner may start now. Below API 23 the check is skipped.
     * Otherwise it starts a permission request, first showing an explanatory dialog when the
     * system advises a rationale, and returns false. onRequestPermissionsResult then starts the
     * scan if permission is granted.
     */
    private fun isCameraPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.penggunaan_kamera)
            builder.setMessage(R.string.aplikasi_akan_mengakses_kamera)
            builder.setPositiveButton("OK") { _, _ ->
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 8)
            }
            builder.show()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 8)
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Request code 8 must match the one passed to requestPermissions below. Only a grant
        // starts the scanner; a refusal would otherwise ask again.
        if (requestCode == 8 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) runCameraScanner()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}

    /**
     * A null result becomes an empty string, which clears the search field. Any text then flows
     * through the watcher as a debounced search.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        stopBarcode()
        val text = result?.text ?: ""
        val edittext = requireView().findViewById<EditText?>(R.id.editText)
        edittext?.setText(text)
    }

    override fun onTorchOff() {
        requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }

    override fun onTorchOn() {
        requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_on_black_24dp))
        torchOn = true
    }

    /**
     * Entry point for barcodes coming from outside this fragment; setting the text runs the same
     * debounced search as typing.
     */
    fun prosesBarcode(barcode: String) {
        requireView().findViewById<EditText>(R.id.editText).setText(barcode)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads the list from the start.
        viewModel.loadDataPesanan(true)
    }

    /**
     * parentPos picks the group and childPos the order inside its dataPesanan; both index the list
     * last delivered by the view model.
     */
    override fun onDataPesananKlik(parentPos: Int, childPos: Int) {
        // Outside copy mode the tap selects the order at once. In copy mode the user chooses COPY,
        // which sets batalKan false, or "BATAL & COPY", which asks for confirmation first.
        if (!activityViewModel.isCopyTransaksi) {
            activityViewModel.pesananSimpleLiveData.setValue(list.get(parentPos).dataPesanan.get(childPos))
        } else {
            alert {
                setTitle(getString(R.string.silahkan_pilih))
                setNeutralButton(getString(R.string.kembali), null)
                setNegativeButton("BATAL & COPY") { _, _ ->
                    konfirmasiPembatalanDanKopiPesanan(list.get(parentPos).dataPesanan.get(childPos))
                }
                setPositiveButton("COPY") { _, _ ->
                    activityViewModel.batalKan = false
                    activityViewModel.pesananSimpleLiveData.setValue(list.get(parentPos).dataPesanan.get(childPos))
                }

            }
        }
    }

    /**
     * Only the confirm button sets batalKan true and then publishes the order; the cancel button
     * leaves both unchanged.
     */
    private fun konfirmasiPembatalanDanKopiPesanan(dataPesananSimple: DataPesananSimple) {
        alert {
            setTitle(getString(R.string.perhatian))
            setMessage("Transaksi ${dataPesananSimple.nomorKontrak} akan dibatalkan. Lanjutkan?")
            setPositiveButton("Ya, Lanjutkan") { _, _ ->
                activityViewModel.batalKan = true
                activityViewModel.pesananSimpleLiveData.setValue(dataPesananSimple)
            }
            setNegativeButton(getString(R.string.batal), null)
        }
    }


    override fun onFirstItemBinded() {
        // Binding the first row resets the page size to 20.
        viewModel.limit = 20
    }

    override fun onLastItemBinded() {
        // Binding the last row asks the view model for the next page, so scrolling to the end
        // pages in more orders.
        viewModel.loadMore()
    }


}
