/*
 * Abstract base for fragments that read barcodes, picking camera, OTG/Bluetooth, or a scanner run
 * by the host activity according to the configured reader type. startScanner routes to the
 * matching path. The camera path first passes a runtime permission check, and the result callback
 * resumes it. Subclasses supply the start and stop actions and must keep the camera and Bluetooth
 * flags current. The third flag follows LiveData on the host activity's ViewModel. onStart may
 * start scanning automatically, and onStop stops only the camera or Bluetooth scanner.
 */
package id.dalvavik.android.main.home.penerimaan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.returpembelian.ReturPembelianActivity
import id.dalvavik.android.main.home.returpembelian.ReturPembelianVM

abstract class BasePembelianFragment : BaseFragment(), BarcodeCallback, DecoratedBarcodeView.TorchListener {

    /**
     * Assigned only when the host is PenerimaanPortActivity, so reading it under any other host
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var baseViewModel: BasePenerimaanVM

    protected val icQrOn: Drawable? by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_aktif)
    }

    protected val icQrOff: Drawable? by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_off)
    }

    /**
     * Only the third flag is written in this class; onStop reads the first two, so subclasses must
     * set and clear them.
     */
    protected var isScannerCameraRunning = false
    protected var isScannerBluetoothRuning = false
    protected var isScannerMpopRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (requireActivity() is PenerimaanPortActivity) {

            // Scoped to the activity, so the fragment shares the host's ViewModel instance, while
            // observing with this ties delivery to the fragment's lifecycle.
            baseViewModel = ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
                    .get(BasePenerimaanVM::class.java)

            baseViewModel.mpopScannerRunningLiveData.observe(this, Observer {
                onMpopScannerStateChanged(it)
            })
        } else if (requireActivity() is ReturPembelianActivity) {

            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                    .get(ReturPembelianVM::class.java)
                    .mpopScannerRunningLiveData.observe(this, Observer {
                        onMpopScannerStateChanged(it)
                    })

        }
    }

    open fun startScanner() {
        val tipeBarcodeRead = Util.getBarcodeReaderTipe()
        // Type 2 selects OTG/Bluetooth and 3 delegates to the host activity; any other value, for
        // example 1, falls to the camera.
        when (tipeBarcodeRead) {
            2 -> runOtgBluetooth()
            3 -> {
                when (val act = activity) {
                    is PenerimaanPortActivity -> act.runMpopScanner()
                    is ReturPembelianActivity -> act.runMpopScanner()
                }
            }
            else -> if (isCamerePermissionGranted()) {
                runCameraScanner()
            }
        }
    }

    open fun onMpopScannerStateChanged(uiState: UiState?) {
        // A null state or any state other than 1 marks the scanner as stopped.
        isScannerMpopRunning = uiState != null && uiState.state == 1
    }

    /**
     * Returns true only when permission is already held or the API level is below 23. Otherwise it
     * starts a request, after a rationale dialog if needed, and returns false.
     */
    private fun isCamerePermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                return true
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                    alert {
                        setTitle(R.string.penggunaan_kamera)
                        setMessage(R.string.aplikasi_akan_mengakses_kamera)
                        setPositiveButton("OK") { _, _ ->
                            requestPermissions(arrayOf(Manifest.permission.CAMERA), 8)
                        }
                    }
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 8)
                }
            }
        } else {
            return true //API < 23
        }
        return false
    }

    abstract fun runCameraScanner()
    abstract fun stopScanner()
    abstract fun runOtgBluetooth()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array, as on a cancelled request, goes to super; a denial does nothing.
        if (requestCode == 8 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runCameraScanner()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.isAutoStartBarcodeReader()) {
            startScanner()
        }
    }

    override fun onStop() {
        super.onStop()
        // The host-driven scanner is not stopped here.
        if (isScannerCameraRunning || isScannerBluetoothRuning) {
            stopScanner()
        }
    }
}
