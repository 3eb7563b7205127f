/*
 * Shows a searchable, pull-to-refresh, paged list of purchase transactions from which a purchase
 * return is started, and fills the search box from barcode scanners. Typing is debounced into
 * viewModel.search and loadData(true), and each finished result in penerimaanLiveData replaces the
 * shared list and redraws the adapter. Adapter callbacks drive paging and item clicks: a click
 * opens the detail in a new activity on phones, or hands it to the host activity's view model on
 * tablets. Scanner flags from the base class decide whether a tap starts or stops the camera,
 * Bluetooth/OTG or mpop scanner, and scanned text enters the search box, which triggers the same
 * search. Once auth is ready, an add-on check either toggles the blocker view or sends the user to
 * purchase and leaves the screen.
 */
package id.dalvavik.android.main.home.penerimaan.port.retur

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeResult
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.show
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penerimaan.BasePembelianFragment
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.returpembelian.ReturPembelianActivity
import kotlinx.android.synthetic.main.fragment_transfer_produk_masuk.view.*
import kotlinx.coroutines.launch

class ReturPembelianFragment : BasePembelianFragment(), DataPenerimaanAdapter.Callback {
    override var layout: Int = R.layout.fragment_transfer_produk_masuk
    /**
     * Backing list shared with the adapter by reference; it is emptied and refilled on every
     * finished load.
     */
    private val list = mutableListOf<Datapenerimaan>()
    private val adapter by lazy { DataPenerimaanAdapter(list, this) }
    private val viewModel by viewModels<ReturPembelianFragmentVM>()
    /**
     * The text is read when the runnable runs, not when it is posted, so a delayed search always
     * uses the latest input.
     */
    private val searchRunnuble by lazy {
        Runnable {
            viewModel.search = requireView().editText.text.toString()
            viewModel.loadData(true)
        }
    }
    /**
     * Created lazily on first use, which happens in main-thread UI callbacks, so it posts to the
     * main looper.
     */
    private val handler by lazy {
        Handler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered once per fragment instance with the fragment as owner, not once
        // per view.
        observeViewModel()
    }

    private fun observeViewModel() {
        // state 2: synchronization finished
        SynchronizationWorker.syncStateLiveData.observe(this, Observer<UiState> {
            // Reloads after background synchronization finishes so the list shows freshly synced
            // data.
            if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                viewModel.loadData(true)
            }
        })
        viewModel.penerimaanLiveData.observe(this, Observer {
            log(this, "Data penerimaan changed. Success:${it?.success}")
            // The refresh spinner follows only the loading state; a null value also hides it.
            requireView().swipRefreshLayout.isRefreshing = (it?.state == UiState.STATE_LOADING)
            it?.apply {
                if (state == UiState.STATE_LOAD_DONE) {
                    // Failures are toasted unless the message contains "cancel" in any case, so
                    // cancelled loads stay silent.
                    if (!success && !message.contains("cancel", true)) {
                        this@ReturPembelianFragment.toast(message)
                    }
                    // Cleared on every done state, so a failed load leaves the list empty rather
                    // than stale.
                    list.clear()
                    if (success) {
                        if (obj != null) {
                            list.addAll(obj as List<Datapenerimaan>)
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.textViewSilakanPilih.text =
            HtmlCompat.fromHtml(getString(R.string.silakan_pilih_trx_pembelian_), 0)
        view.editText.hint = getString(R.string.cari_nomor_invoice_nama_pemasok)
        view.rv_transfer_main.adapter = adapter
        view.swipRefreshLayout.setOnRefreshListener {
            viewModel.loadData(true)
        }
        view.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(searchRunnuble)
                // Each edit cancels the pending search and reschedules it; typing "abc" within 400
                // ms runs a single search for "abc".
                handler.postDelayed(searchRunnuble, 400) //delay 400 milliseconds
                view.imageClose.visibility = if ("${s?.toString()}".isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        view.imageClose.setOnClickListener {
            // Setting the text goes through the watcher, so clearing also triggers a new
            // unfiltered search.
            view.editText.setText("")
        }

        view.imageScanBarcode.setOnClickListener {
            // If any scanner is running, the tap stops all of them instead of starting one.
            if (!(isScannerBluetoothRuning || isScannerCameraRunning || isScannerMpopRunning))
                startScanner()
            else
                stopScanner()
        }
        view.flash.setOnClickListener {
            // torchOn is changed only by the onTorchOn/onTorchOff callbacks, not by this click.
            if (torchOn) {
                view.barcode_scanner.setTorchOff()
            } else {
                view.barcode_scanner.setTorchOn()
            }
        }

        // On phones the blocker view is positioned and labelled for this screen.
        if (!isTablet) {
            view.blockerView.adjustCenterVerticalPercent(53F)
            view.blockerView.setNamaFasilitas("${getString(R.string.retur_n_pembelian)}")
        }

    }


    override fun onDestroyView() {
        // Removes a pending search so it cannot run after the view is gone, where requireView()
        // would throw.
        handler.removeCallbacks(searchRunnuble)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Reloads from the first page each time the fragment becomes visible.
        viewModel.loadData(true)
    }

    override fun onFirstItemBinded() {
        // Binding the first item resets the page size to 50; binding the last one asks the view
        // model for the next page.
        viewModel.limit = 50
    }

    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

    override fun onDetailPenerimaanKlik(parentPos: Int, childPos: Int) {
        // parentPos indexes the transaction list and childPos indexes that transaction's
        // detilLaporan entries.
        val d = (list[parentPos])!!.detilLaporan[childPos]!!
        if (!isTablet) {
            // Phones receive the detail as a string extra; tablets push it to the host activity's
            // view model and mark the selection in this view model.
            val intent =
                Intent(requireContext(), ReturPembelianActivity::class.java).putExtra("data_pembelian", d.toString())
            startActivity(intent)
        } else {
            (activity as ReturPembelianActivity).viewModel.detilLaporanLiveData.value = d
            viewModel.selectPembelian(parentPos, childPos)
        }
    }

    override fun runCameraScanner() {
        if (requireView().frameBarcode.visibility != View.VISIBLE) {
            requireView().frameBarcode.visibility = View.VISIBLE
        }
        // The camera starts 200 ms after the frame is made visible; the view check skips this if
        // the view was destroyed meanwhile.
        Handler().postDelayed({
            if (view == null) return@postDelayed
            isScannerCameraRunning = true
            requireView().flash.visibility = View.VISIBLE
            // decodeSingle delivers one result to barcodeResult and then stops decoding.
            requireView().barcode_scanner.decodeSingle(this)
            requireView().barcode_scanner.resume()
            requireView().barcode_scanner.setTorchListener(this)
            val iv = requireView().imageScanBarcode
            iv?.setImageDrawable(icQrOn)
        }, 200L)
    }

    override fun runOtgBluetooth() {
        val iv = requireView().imageScanBarcode
        iv?.setImageDrawable(icQrOn)
        requireView().editText.requestFocus()
        isScannerBluetoothRuning = true
    }

    override fun stopScanner() {
        log(this, "stopScanner mpopIsRunning:$isScannerMpopRunning cameraIsrunning:$isScannerCameraRunning Bt/OTG isRunnind:$isScannerBluetoothRuning")
        // Each running scanner type is stopped and its flag cleared, then the icon is reset to
        // off.
        if (isScannerCameraRunning) {
            isScannerCameraRunning = false
            requireView().barcode_scanner.pause()
            requireView().barcode_scanner.barcodeView.stopDecoding()
            if (requireView().frameBarcode.visibility != View.GONE) {
                requireView().frameBarcode.visibility = View.GONE
            }
        }
        if (isScannerBluetoothRuning) {
            isScannerBluetoothRuning = false
        }
        if (isScannerMpopRunning) {
            // The mpop scanner belongs to the host activity, so it is stopped only when the host
            // is one of these two activity types.
            activity?.let { ac ->
                if (ac is PenerimaanPortActivity)
                    ac.stopMpopScanner()
                else if (ac is ReturPembelianActivity)
                    ac.stopMpopScanner()
            }
        }
        val iv = requireView().imageScanBarcode
        iv?.setImageDrawable(icQrOff)
    }

    override fun onMpopScannerStateChanged(uiState: UiState?) {
        super.onMpopScannerStateChanged(uiState)
        // While mpop runs, a scanned value carried in uiState.obj is written to the search box,
        // starting a search.
        if (isScannerMpopRunning) {
            val iv = requireView().imageScanBarcode
            iv?.setImageDrawable(icQrOn)
            if (uiState?.obj != null)
                requireView().editText.setText("${uiState.obj}")
        } else {
            val iv = requireView().imageScanBarcode
            iv?.setImageDrawable(icQrOff)
        }
    }

    override fun barcodeResult(result: BarcodeResult?) {
        val text = result?.text.toString()
        requireView().editText.setText(text)
        // Only the camera scanner stops after a single result; Bluetooth/OTG and mpop keep
        // running.
        if (isScannerCameraRunning)
            stopScanner()
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }

    override fun onTorchOff() {
        requireView().flash.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(), (R.drawable.ic_flash_off_black_24dp)
            )
        )
        torchOn = false
    }

    override fun onTorchOn() {
        requireView().flash.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(), (R.drawable.ic_flash_on_black_24dp)
            )
        )
        torchOn = true
    }

    override fun onAuthReady() {
        super.onAuthReady()
        // The add-on lookup runs in the lifecycle scope, and the listener reacts to the add-on's
        // status.
        lifecycleScope.launch {
            val inapp = InAppPurchaseRepository(requireContext())
            val addOn = inapp.findAddOn("2")
            addOn?.setOnCheckStatusAddonListener(object : OnCheckStatusAddonListener {
                override fun onFailed() {
                }

                override fun onOK(dataAddOn: DataAddOn) {
                    // A valid add-on still hides the screen behind the blocker when the user lacks
                    // the RETURPEMBELIAN authority.
                    if (!auth.hasAuthority("RETURPEMBELIAN")) {
                        requireView().blockerView?.apply { show() }
                    } else
                        requireView().blockerView?.apply { gone() }
                }

                override fun onExpired(dataAddOn: DataAddOn) {
                    // An expired add-on opens the purchase flow and leaves this screen.
                    dataAddOn.openInAppPurchase(requireContext())
                    requireActivity().onBackPressed()
                }

                override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                    // Same as expiry: a user who never subscribed is sent to purchase and the
                    // screen is closed.
                    dataAddOn.openInAppPurchase(requireContext())
                    requireActivity().onBackPressed()
                }
            })
        }
    }

    /**
     * Mirrors the flashlight state reported by the scanner's torch callbacks and chooses whether
     * the flash button turns the torch on or off.
     */
    var torchOn = false
}
