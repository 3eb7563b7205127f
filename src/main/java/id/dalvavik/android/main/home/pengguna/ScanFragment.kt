/*
 * Runs continuous barcode decoding in the layout's BarcodeView. It forwards decoded text to the
 * host activity when that activity implements Callback, and drops it otherwise. Results are
 * throttled through lastTimeStamp to at most one every two seconds. The camera is resumed in
 * onResume, paused in onPause and stopped in onDestroyView. These calls use view!!, so they rely
 * on the view existing at those points.
 */
package id.dalvavik.android.main.home.pengguna

import android.os.Bundle
import android.view.View

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.main.BaseFragment

class ScanFragment : BaseFragment() {
    override var layout: Int = R.layout.fragment_scan_pelanggan
    /**
     * The host activity implements this; barcode is null when the scan result itself is null.
     */
    interface Callback {
        fun onBarcodeResult(barcode: String?)
    }

    /**
     * Time in milliseconds of the last forwarded result; starting at 0 lets the first scan
     * through.
     */
    private var lastTimeStamp: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<BarcodeView>(R.id.barcodeView).decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore results arriving within 2 seconds of the last accepted one
                if (currentTimeMillis - lastTimeStamp > 2000) {
                    // Ignored results don't move the timestamp: accepted at 10000, a result at
                    // 11500 is dropped, and one at 12001 passes.
                    lastTimeStamp = currentTimeMillis
                    (activity as? Callback)?.onBarcodeResult(result?.text)
                }
            }

            // Candidate points are ignored.
            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<BarcodeView>(R.id.barcodeView).resume()
    }

    override fun onPause() {
        view!!.findViewById<BarcodeView>(R.id.barcodeView).pause()
        super.onPause()
    }

    override fun onDestroyView() {
        view!!.findViewById<BarcodeView>(R.id.barcodeView).stopDecoding()
        super.onDestroyView()
    }
}
