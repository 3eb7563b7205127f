/*
 * A full-screen DecoratedBarcodeView asks for the camera permission when it is missing and returns
 * the first decoded code to the caller. The scanner's camera follows the activity: it resumes in
 * onResume and pauses in onPause.
 */
package id.dalvavik.android.scanproduk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dalvavik.android.BaseLogedinActivity

/**
 * Camera scan started by DeliveryOrderActivity (request 873): the first code read is returned
 * with RESULT_OK under "extra_code".
 */
class ScanProdukActivity : BaseLogedinActivity() {

    /**
     * lazy, so the view is built with this activity as its context only when onCreate first uses
     * it.
     */
    private val barcodeScanner by lazy { DecoratedBarcodeView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(barcodeScanner)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            // The permission request is not awaited: decodeSingle is armed right away, and the
            // scanner is resumed again in onResume after the permission dialog has paused the
            // activity.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 8)
        // decodeSingle delivers one result, so the activity finishes once even if more codes pass
        // the camera.
        barcodeScanner.decodeSingle { result ->
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_code", result.text))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        barcodeScanner.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeScanner.pause()
    }
}
