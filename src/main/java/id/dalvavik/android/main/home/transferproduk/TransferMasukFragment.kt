/*
 * Shows a list of incoming product transfers that can be filtered by typed text, by a query from
 * the shared activity ViewModel, or by a scanned barcode. Data flows from
 * TransferMasukFragmentVM's transfer list LiveData into a fragment-owned list that backs
 * TransferMasukListAdapter. Pull-to-refresh, a filter change, a finished processing step or a
 * returned activity result each call viewModel.loadData() again. Tapping an entry either publishes
 * it to the activity-scoped TransferProdukActivityVM on tablets or opens
 * RekapTransferMasukActivity for a result on phones. runBarcode shows the scanner and stopBarcode
 * hides it, and both keep barcodeMode and the scan icon in step.
 */
package id.dalvavik.android.main.home.transferproduk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk.RekapTransferMasukActivity
import id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk.RekapTransferMasukVM

class TransferMasukFragment : BaseFragment(), TransferMasukListAdapter.Callback, BarcodeCallback {
    override var layout: Int = R.layout.fragment_transfer_produk_masuk
    lateinit var viewModel: TransferMasukFragmentVM
    lateinit var activityVM: TransferProdukActivityVM
    lateinit var rekapTransferMasukVM: RekapTransferMasukVM


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's own ViewModel is scoped to this fragment. The other two come from the
        // activity, so their LiveData is shared with anything else that uses that activity's
        // ViewModels.
        viewModel = ViewModelProviders.of(this).get(TransferMasukFragmentVM::class.java)
        activityVM = ViewModelProviders.of(requireActivity()).get(TransferProdukActivityVM::class.java)
        rekapTransferMasukVM = ViewModelProviders.of(requireActivity()).get(RekapTransferMasukVM::class.java)
        // The adapter must exist before the observers are registered, because the list and loading
        // observers write to it.
        adapter = TransferMasukListAdapter(list, this)
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.textViewSilakanPilih).text =
                HtmlCompat.fromHtml(
                        getString(R.string.silakan_pilih_transaksi_keluar_di_bawah_),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        // init list
        with(requireView().findViewById<RecyclerView>(R.id.rv_transfer_main)) {
            adapter = this@TransferMasukFragment.adapter
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            viewModel.loadData()
        }

        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.filter = s.toString().trim()
                // Cancelling the pending run before posting again debounces typing. For example,
                // keys pressed at 0, 150 and 300 ms lead to a single loadData at about 700 ms.
                handler.removeCallbacks(filterRunnable)
                handler.postDelayed(filterRunnable, 400)
                // Visibility follows the trimmed filter, so text made only of spaces keeps the
                // close icon hidden.
                requireView().findViewById<AppCompatImageView>(R.id.imageClose).visibility = if (viewModel.filter.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.imageClose).setOnClickListener {
            // Clearing the text goes through afterTextChanged, which empties the filter and
            // schedules the debounced reload.
            requireView().findViewById<EditText>(R.id.editText).setText("")
        }
        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode).setOnClickListener { runBarcode() }
        // Any touch the interceptor frame catches closes the scanner.
        requireView().findViewById<InterceptorFrameLayout>(R.id.frameInterceptor).setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                stopBarcode()
            }
        })
        if (isTablet) requireView().findViewById<CardView>(R.id.cardLayoutSearch).visibility = View.GONE

        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(object : DecoratedBarcodeView.TorchListener {
            override fun onTorchOn() {
                setFlashIcon(true)
            }

            override fun onTorchOff() {
                setFlashIcon(false)
            }

            private fun setFlashIcon(on: Boolean) {
                torchOn = on
                requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(
                        AppCompatResources.getDrawable(requireContext(),
                                if (on) R.drawable.ic_flash_on_black_24dp else R.drawable.ic_flash_off_black_24dp
                        ))
            }
        })
        // torchOn is updated only by the torch listener above, so the button toggles according to
        // the last state the scanner reported.
        requireView().findViewById<AppCompatImageView>(R.id.flash).setOnClickListener {
            if (torchOn) requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff() else requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
        }

    }

    private fun observeViewModel() {
        with(viewModel.transferListLiveData) {
            observe(this@TransferMasukFragment, Observer {
                list.clear()
                // A null value is treated as an empty list, which shows the empty-state text.
                list.addAll(it ?: emptyList())
                adapter.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.txt_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
                // On tablets, an empty result clears the selection held in the activity ViewModel,
                // so no transfer stays selected that is no longer listed.
                if (isTablet && list.isEmpty()) {
                    activityVM.selectedDetailLaporanLiveData.value = null
                }
            })
        }
        with(viewModel.loadingStateLiveData) {
            observe(this@TransferMasukFragment, Observer {
                // state 1 means loading
                val isLoading = it != null && it.state == UiState.STATE_LOADING
                adapter.loading = isLoading
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = adapter.loading

            })
        }
        // Activity queries skip the 400 ms debounce, because query() reloads at once.
        activityVM.queryTextLiveData.observe(this, Observer {
            query(it)
        })
        // rekapTransferMasukVM is taken from the activity, so a finished process reported there
        // also refreshes this list.
        rekapTransferMasukVM.prosesStateLiveData.observe(this, Observer {
            // state 2 means the transfer was processed
            if (it.state == UiState.STATE_LOAD_DONE) {
                viewModel.loadData()
            }
        })
        activityVM.onNewBarcodeCapturedLiveData.observe(this, Observer {
            if (it.isNotBlank()) {
                log("onNewBarcodeCaptured: $it")
                requireView().findViewById<EditText>(R.id.editText).setText(it)
                // Resetting to an empty string marks the barcode as consumed. The observer then
                // fires with the blank value, and the isNotBlank check ignores it.
                activityVM.onNewBarcodeCapturedLiveData.value = ""
            }
        })


    }


    override fun onLaporanTransferClick(laporan: GetTransferMasukResponse.DetailLaporan) {
        // Tablets publish the selection to the shared ViewModel. Phones pass the entry under
        // "extra_data" to RekapTransferMasukActivity, and onActivityResult handles the outcome.
        if (isTablet) {
            activityVM.selectedDetailLaporanLiveData.value = laporan
        } else {
            val intent = Intent(requireActivity(), RekapTransferMasukActivity::class.java)
            intent.putExtra("extra_data", laporan)
            startActivityForResult(intent, REQUEST_CODE_PROSES_TRANSFER_MASUK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK triggers a reload, so a cancelled screen leaves the list as it was.
        if (requestCode == REQUEST_CODE_PROSES_TRANSFER_MASUK && resultCode == Activity.RESULT_OK) {
            viewModel.loadData()
        }
    }

    private var torchOn = false
    /**
     * barcodeMode is true while a scan runs. It is set after the delay in runBarcode and cleared
     * in stopBarcode.
     */
    var barcodeMode = false

    fun runBarcode() {
        if (requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility != View.VISIBLE) {
            requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility = View.VISIBLE
        }
        // Reading this property can show a rationale dialog or request the permission and then
        // return false. A later grant re-enters runBarcode through onRequestPermissionsResult.
        if (isCameraPermissionGranted) {
            Handler().postDelayed({
                // decodeSingle delivers at most one result to barcodeResult, and resume starts the
                // camera preview. Both run 200 ms after the frame is shown, while the keyboard is
                // hidden at once.
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).decodeSingle(this@TransferMasukFragment)
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
                barcodeMode = true
                requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setImageDrawable(icQrOn)
            }, 200)
            Util.hideKeyboard(requireActivity())
        }
    }

    @Suppress("DEPRECATION")
    fun stopBarcode() {
        // Turning the torch off first means a hidden scanner leaves no flash lit. The torch
        // listener then resets torchOn and the flash icon.
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
        if (requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility != View.GONE) {
            requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility = View.GONE
        }
        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode).setImageDrawable(icQrOff)
        barcodeMode = false
    }

    override fun barcodeResult(result: BarcodeResult?) {
        // Putting the scan into the search field reuses the typed-text path, so the list is
        // filtered after the 400 ms debounce.
        requireView().findViewById<EditText>(R.id.editText).setText(result?.text.toString())
        stopBarcode()
    }

    /**
     * Candidate points are ignored, and only the decoded result is used.
     */
    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
    }

    override fun onPause() {
        super.onPause()
        // Pausing releases the camera when the fragment pauses. The preview resumes only when
        // runBarcode is called again.
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
    }

    /**
     * Both drawables are lazy because requireContext needs an attached fragment. They are first
     * read in runBarcode or stopBarcode.
     */
    private val icQrOff: Drawable? by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_off) }
    private val icQrOn: Drawable? by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_aktif) }

    private val isCameraPermissionGranted: Boolean
        get() {
            // Below Android M, permissions are granted at install time, so no runtime check or
            // request is needed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                return true
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return true
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(R.string.penggunaan_kamera)
                builder.setMessage(R.string.aplikasi_akan_mengakses_kamera)
                // Request code 8 must match the check in onRequestPermissionsResult, or the
                // scanner will not restart after the grant.
                builder.setPositiveButton("OK") { _, _ -> requestPermissions(arrayOf(Manifest.permission.CAMERA), 8) }
                builder.show()
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 8)
            }
            return false
        }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // grantResults can be empty when the request is interrupted. Other request codes fall
        // through to the superclass.
        if (requestCode == 8 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            runBarcode()
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private lateinit var adapter: TransferMasukListAdapter
    /**
     * This list is cleared and refilled in place by the list observer and never replaced, so the
     * reference given to the adapter in onCreate stays valid.
     */
    private val list: MutableList<GetTransferMasukResponse.TransferProduk> = mutableListOf()
    private val handler = Handler()
    /**
     * A single Runnable instance is kept so that removeCallbacks can cancel the exact run posted
     * before.
     */
    private val filterRunnable = Runnable {
        viewModel.loadData()
    }


    override fun query(s: String) {
        super.query(s)
        viewModel.filter = s
        viewModel.loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Setting the current value again makes every observer of the selection receive it
            // once more when the fragment becomes visible.
            activityVM.selectedDetailLaporanLiveData.value = activityVM.selectedDetailLaporanLiveData.value
        }
    }

    companion object {
        /**
         * This code identifies the RekapTransferMasukActivity result in onActivityResult.
         */
        const val REQUEST_CODE_PROSES_TRANSFER_MASUK = 1
    }
}
