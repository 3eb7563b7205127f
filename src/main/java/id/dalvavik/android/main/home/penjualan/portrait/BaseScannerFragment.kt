/*
 * A base fragment for scanner screens. Subclasses supply the start and stop of the camera and
 * OTG/Bluetooth readers, while this class chooses the input, handles the camera permission and
 * tracks the MPOP state. onCreate must run before anything reads baseViewModel or the MPOP flag,
 * because that is where the host's view model is looked up and its MPOP LiveData observed.
 * startScanner runs from onStart when auto-start is on, or from subclasses. A camera permission
 * that is granted later comes back into runCameraScanner through onRequestPermissionsResult. The
 * three running flags are shared with subclasses.
 */
package id.dalvavik.android.main.home.penjualan.portrait

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.penjualan.BasePenjualanVM
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanVM

/**
 * Base for sale and return scanner screens. It picks camera, OTG/Bluetooth or MPOP input from the
 * configured reader type.
 */
abstract class BaseScannerFragment : BaseFragment(),
    BarcodeCallback, DecoratedBarcodeView.TorchListener {

    /**
     * Only assigned when the host is PenjualanPortraitActivity. Reading it under any other host
     * throws.
     */
    protected lateinit var baseViewModel: BasePenjualanVM

    /**
     * This class never writes the camera or Bluetooth flag; subclasses set them. Here only the
     * Bluetooth flag is read, in onStop.
     */
    protected var isScannerCameraRunning = false
    protected var isScannerBluetoothRuning = false
    protected var isScannerMpopRunning = false

    /**
     * Lazy because requireContext() fails before attach, so first access must come after the
     * fragment is attached.
     */
    protected val icQrOff by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_off) }
    /**
     * Each icon is loaded once per fragment instance and then reused.
     */
    protected val icQrOn by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_aktif) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hosts other than these two get no MPOP state observer, so isScannerMpopRunning stays
        // false.
        when(requireActivity()) {
            is PenjualanPortraitActivity -> {
                // The activity is the owner, so every caller that uses this activity with the same
                // provider gets back the same BasePenjualanVM instance.
                baseViewModel =
                    ViewModelProvider(requireActivity(),
                        ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
                        .get(BasePenjualanVM::class.java)
                // Observed with the fragment as owner, so updates stop when the fragment is
                // destroyed.
                baseViewModel.mpopScannerRunningLiveData.observe(this, { onMpopScannerStateChanged(it) })
            }
            is ReturPenjualanActivity -> {
                // Activity-scoped, so this returns the same ReturPenjualanVM instance the activity
                // holds.
                ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                    .get(ReturPenjualanVM::class.java)
                    .mpopScannerRunningLiveData
                    .observe(this, { onMpopScannerStateChanged(it) })
            }
        }
    }

    open fun startScanner() {
        // The reader type is read on every call, so a change in settings takes effect on the next
        // start.
        when(Util.getBarcodeReaderTipe()) {
            // OTG / Bluetooth reader
            2 -> {
                runOtgBluetooth()
            }
            // MPOP reader
            3 -> {
                // MPOP start is left to the host activity. Any other host makes this a no-op.
                activity?.let {
                    when(it) {
                        is PenjualanPortraitActivity -> it.runMpopScanner()
                        is ReturPenjualanActivity -> it.runMpopScanner()
                    }
                }
            }
            // any other type uses the camera
            else -> {
                // Without permission this only asks for it, and the camera is started from
                // onRequestPermissionsResult.
                if (isCamerePermissionGranted())
                    runCameraScanner()
            }
        }
    }

    abstract fun stopScanner()
    abstract fun runCameraScanner()
    abstract fun runOtgBluetooth()

    /**
     * This is open so subclasses can react to the state. An override that does not call super
     * leaves isScannerMpopRunning unchanged.
     */
    open fun onMpopScannerStateChanged(uiState: UiState?) {
        // Only state 1 counts as running. Null is treated as stopped.
        isScannerMpopRunning = uiState != null && uiState.state == 1
    }


    /**
     * Below API 23 the permission is granted at install, so this returns true.
     */
    private fun isCamerePermissionGranted(): Boolean {
        // False means a request or a rationale dialog is now pending. The camera then starts, if
        // at all, from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                return true
            // True after an earlier denial. The request is then sent only once the user presses
            // OK.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    Manifest.permission.CAMERA))
                alert {
                    setTitle(R.string.penggunaan_kamera)
                    setMessage(R.string.aplikasi_akan_mengakses_kamera)
                    // If the dialog is dismissed without OK, no request is sent, and the scanner
                    // stays off until startScanner runs again.
                    setPositiveButton("OK") { _, _ ->
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            REQUEST_CAMERA_CODE)
                    }
                }
            else
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_CODE)
            return false
        }

        return true
    }
    companion object {
        /**
         * Lets this fragment tell its camera request apart from others passed to super.
         */
        private const val REQUEST_CAMERA_CODE = 8
    }

    /**
     * Fragment.requestPermissions delivers its result here. A denied camera request does nothing,
     * so the scanner stays off.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Empty grantResults mean the request was interrupted, and such results go to super.
        if (requestCode == REQUEST_CAMERA_CODE && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) runCameraScanner()
        }
        else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart while the auto-start setting is on.
        if (Util.isAutoStartBarcodeReader())
            startScanner()
    }


    override fun onStop() {
        super.onStop()
        // Only a Bluetooth scanner is stopped here. Camera and MPOP state are left untouched.
        if (isScannerBluetoothRuning)
            // stopScanner is abstract, so the subclass decides what it stops; this flag only
            // decides whether it is called.
            stopScanner()
    }

}
