/*
 * Lets the user pick a sales order and hands it back to the calling screen as the activity result.
 * The view model supplies an outlet list for the spinner and the order list for the recycler.
 * Changing the outlet, pulling to refresh or typing in the search field (after a 300 ms pause) all
 * call loadData(true), and the result replaces the shown list. A camera scanner, shown inside
 * frameBarcode, writes its decoded text into the search field, so a scan runs the same debounced
 * search. Whether the camera is running is kept in cameraBarcodeIsOnLiveData, which the
 * pause/resume hooks and the touch interceptor read before touching the scanner.
 */
package id.dalvavik.android.main.home.deliveryorder.selectcustomerorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import kotlinx.android.synthetic.main.activity_select_customer_order.*

class SelectCustomerOrderActivity : BaseLogedinActivity(), BarcodeCallback, DecoratedBarcodeView.TorchListener {

    private val viewModel: SelectCustomerOrderVm by viewModels()
    // Cleared and refilled on every Success state, so it only ever holds the latest load, and it
    // is handed to the adapter.
    private val dataPesananList = mutableListOf<DataSo>()

    // Tapping a row puts that item under the "itemSo" extra, sets RESULT_OK and closes the screen,
    // so the caller receives exactly one order.
    private val adapter by lazy {
        SelectCustomerOrderAdapter() {
            val intent = Intent()
            intent.putExtra("itemSo", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private val handler by lazy { Handler() }

    // Kept as one instance so removeCallbacks can cancel a search that is still pending before a
    // new one is posted.
    private val queryRunnable by lazy {
        Runnable {
            viewModel.loadData(true)
        }
    }

    private val icQrOff by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_off)
    }

    private val icQrOn by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_aktif)
    }

    // Only the torch callbacks below change this, so the flash button acts on the torch state the
    // scanner last reported.
    var torchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_customer_order)
        imageViewBack.setOnClickListener { onBackPressed() }

        // The text view sits over the spinner and forwards taps to it, so its label must be kept
        // in step with the selection by hand.
        tv_spinner.setOnClickListener {
            spinnerOutlet.performClick()
        }

        // update data
        viewModel.outletListLiveData.observe(this) { outlet ->

            outlet?.let { outlets ->
                val tampungOutlet = outlets.map { it.NAMAOUTLET }
                val adapterSpinner = CustomSpinnerAdapter(tampungOutlet, false)
                spinnerOutlet.adapter = adapterSpinner

                //set selected outlet is default
                val sudahDipilih = outlets.firstOrNull {
                    // IDOUTLET is converted to Int to match Util.selectedOutletId. If no outlet
                    // matches, firstOrNull gives null and indexOf(null) gives -1, so nothing is
                    // preselected.
                    it.IDOUTLET.toInt() == Util.selectedOutletId
                }
                val index = outlets.indexOf(sudahDipilih)

                if (index >= 0) {
                    spinnerOutlet.setSelection(index)
                    //show the selected outlet name on the spinner text
                    tv_spinner.text = tampungOutlet[index]
                }

                // The listener is attached after setSelection, but the spinner can still report
                // its initial selection here, which sets outletIdSelected and starts a load.
                spinnerOutlet.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                        // position indexes the same outlets list the adapter was built from, so
                        // names and ids line up.
                        viewModel.outletIdSelected = outlets[position].IDOUTLET.toInt()
                        tv_spinner.text = tampungOutlet[position]
                        viewModel.loadData(true)
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }
                }
            }
        }

        // Loading shows the refresh spinner. Failed hides it and shows the message, or a fallback
        // text when the message is null. Success hides it and replaces the list.
        viewModel.dataListLiveData.observe(this) {
            if (it is ViewState.Loading) {
                swipRefreshLayout.isRefreshing = true
            } else if (it is ViewState.Failed) {
                swipRefreshLayout.isRefreshing = false
                alert(this) {
                    setMessage(it.message ?: "Terjadi kesalahan, silahkan coba lagi nanti")
                    setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
            } else if (it is ViewState.Success) {
                swipRefreshLayout.isRefreshing = false
                dataPesananList.clear()
                dataPesananList.addAll(it.data)
                adapter.setItems(dataPesananList)
            }
        }

        editText.hint = getString(R.string.cari_id_transaksi_nama_pelanggan)

        swipRefreshLayout.setOnRefreshListener {
            viewModel.loadData(true)
        }

        rv_transfer_main.adapter = adapter
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The filter is updated on every edit, and the clear icon shows only while it is
                // non-empty.
                viewModel.filter = p0.toString()
                imageClose.visibility = if (viewModel.filter.isEmpty()) View.INVISIBLE else View.VISIBLE

                // Debounce: typing "a" then "b" within 300 ms cancels the first post, so only one
                // load runs, 300 ms after the last key.
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 300)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        // Clearing the text fires afterTextChanged, which empties the filter and reloads the
        // unfiltered list.
        imageClose.setOnClickListener {
            editText.setText("")
        }

        // A touch caught by the surrounding frame closes the camera scanner, but only while the
        // flag says it is running.
        frameInterceptor.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                if (viewModel.cameraBarcodeIsOnLiveData.value == true) {
                    stopBarcode()
                }
            }
        })
        barcode_scanner.isClickable = true

        imageScanBarcode.setOnClickListener {
            // Type 1 opens the camera scanner. Type 2 focuses the search field so an external
            // reader can type into it. Any other value does nothing.
            when (Util.barcodeReaderTipe) {
                // camera scanner
                1 -> {
                    runCameraScanner()
                }
                // external barcode reader typing into the search field
                2 -> {
                    editText?.requestFocus()
                }
            }
        }

        flash.setOnClickListener {
            if (torchOn) {
                barcode_scanner.setTorchOff()
            } else {
                barcode_scanner.setTorchOn()
            }
        }
    }

    // The frame is shown at once. If permission is missing, this returns after asking for it, and
    // onRequestPermissionsResult calls this again on grant. The scanner starts after a 200 ms
    // delay, and decodeSingle delivers one result to barcodeResult. The running flag is only set
    // inside that delayed block.
    fun runCameraScanner() {
        if (frameBarcode.visibility != View.VISIBLE) {
            frameBarcode.visibility = View.VISIBLE
        }
        if (isCameraPermissionGranted()) {
            Handler().postDelayed({
                flash.visibility = View.VISIBLE
                barcode_scanner.decodeSingle(this)
                barcode_scanner.resume()
                barcode_scanner.setTorchListener(this)
                imageScanBarcode?.let {
                    it.setImageDrawable(icQrOn)
                }
                viewModel.cameraBarcodeIsOnLiveData.value = true
            }, 200)
        }
    }

    // Below API 23 there is no runtime permission, so the check always passes. Otherwise it asks
    // for permission (directly or after a rationale dialog whose OK button asks), and returns
    // false. Request code 8 must match the one checked in onRequestPermissionsResult.
    private fun isCameraPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                val alertBuilder = AlertDialog.Builder(this)
                alertBuilder.setTitle(R.string.penggunaan_kamera)
                alertBuilder.setMessage(R.string.aplikasi_akan_mengakses_kamera)
                alertBuilder.setPositiveButton("OK") { _, _ ->
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 8)
                }
                alertBuilder.show()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 8)
            }
            return false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only CAMERA is requested, so only the first grant result is checked.
        if (requestCode == 8 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runCameraScanner()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // The camera is stopped first, then the text goes into the search field, which triggers the
    // debounced search. A null result writes an empty string.
    override fun barcodeResult(result: BarcodeResult?) {
        stopBarcode()
        editText?.setText(result?.text ?: "")
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
    }

    // Sends a code through the same path as a camera scan: setting the text starts the debounced
    // search.
    fun prosesBarcode(barcode: String) {
        editText.setText(barcode)
    }

    fun stopBarcode() {
        // The flag is cleared first, so onPause, onResume and the interceptor stop touching the
        // scanner.
        viewModel.cameraBarcodeIsOnLiveData.value = false
        flash.visibility = View.GONE
        barcode_scanner.pause()
        barcode_scanner.barcodeView.stopDecoding()
        if (frameBarcode.visibility != View.GONE) {
            frameBarcode.visibility = View.GONE
        }
        imageScanBarcode?.let {
            it.setImageDrawable(icQrOff)
        }
    }

    override fun onPause() {
        // The scanner is only paused or resumed while the flag says the camera is running, so a
        // hidden scanner is never started by the lifecycle.
        if (viewModel.cameraBarcodeIsOnLiveData.value == true) {
            barcode_scanner.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.cameraBarcodeIsOnLiveData.value == true) {
            barcode_scanner.resume()
        }
    }

    // Updates the icon and torchOn, which decides whether the next flash tap turns the torch on or
    // off.
    override fun onTorchOff() {
        flash.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }

    override fun onTorchOn() {
        flash.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_flash_on_black_24dp))
        torchOn = true
    }
}
