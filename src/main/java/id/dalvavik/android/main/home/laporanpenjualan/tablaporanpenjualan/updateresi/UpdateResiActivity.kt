/*
 * Lets the user set receipt numbers for a list of sales passed in through the intent, either by
 * typing or by scanning a barcode into a chosen row. The list lives in UpdateResiVM and the
 * adapter is given that same list object, so scanned values and typed edits land in one place.
 * Tapping a row's scan icon stores that row's index in the view model, shows the scanner and
 * decodes one barcode. barcodeResult then hides the scanner and writes the code into that row.
 * Pressing back closes the scanner if it is open; otherwise it offers to cancel or to check for
 * duplicates before opening UpdateResiDialogFragment.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.updateresi

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan

class UpdateResiActivity : BaseLogedinActivity(), PenjualanListAdapter.Callback,
    BarcodeCallback,
    DecoratedBarcodeView.TorchListener {


    private val viewModel: UpdateResiVM by viewModels()
    /**
     * Lazy, so the adapter is built only when first used in onCreate, and it receives the view
     * model's list rather than a separate one.
     */
    private val adapter: PenjualanListAdapter by lazy {
        PenjualanListAdapter(viewModel.listPenjualan, this)
    }


    companion object {
        const val EXTRA_PENJUALAN_LIST = "penjualan_list"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set first, so every way of leaving other than the success path below reports a cancel to
        // the caller.
        setResult(Activity.RESULT_CANCELED)

        setContentView(R.layout.activity_update_resi)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }

        // The intent list is copied only while the view model list is empty, so a view model that
        // survives recreation keeps the user's edits.
        if (intent.hasExtra(EXTRA_PENJUALAN_LIST) && viewModel.listPenjualan.isEmpty()) {
            val list = intent.getParcelableArrayListExtra<Detillaporan>(EXTRA_PENJUALAN_LIST)
            if (list != null) {
                viewModel.listPenjualan.clear()
                viewModel.listPenjualan.addAll(list)
                viewModel.loadRincian()
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.updateResiStateLiveData.observe(this) {
            // Only a finished and successful update closes the screen; loading or failed states
            // are ignored here.
            if (it?.state == UiState.STATE_LOAD_DONE && it.success) {
                // Waits 400 ms before setting RESULT_OK, showing the message and finishing.
                Handler().postDelayed({
                    setResult(Activity.RESULT_OK)
                    toast(this, it.message)
                    finish()
                }, 400)
            }
        }

        findViewById<ImageView>(R.id.flash).setOnClickListener {
            // torchOn is kept up to date only by onTorchOn and onTorchOff, so this button switches
            // the torch based on its last reported state.
            if (viewModel.torchOn) {
                findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
            } else {
                findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
            }
        }

        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(this)


    }

    override fun onResume() {
        super.onResume()
        // The camera is resumed only while the scanner is showing, so coming back to the screen
        // does not start it while it is hidden.
        if (findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility == View.VISIBLE) {
            findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
        }
    }

    override fun onPause() {
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
        super.onPause()
    }

    override fun onItemClick(position: Int, view: View) {
        // Remembered so that barcodeResult knows which row to fill when the scan finishes.
        viewModel.barcodeClickedIndex = position
        show(findViewById<DecoratedBarcodeView>(R.id.barcode_scanner))
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
        show(findViewById<ImageView>(R.id.flash))

        // decodeSingle delivers a single result to barcodeResult and then stops.
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).decodeSingle(this)

    }

    override fun barcodeResult(result: BarcodeResult?) {
        // The torch is turned off before the scanner is paused and hidden, so its state and the
        // flash icon stay in step.
        if (viewModel.torchOn) {
            findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
        }
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
        gone(findViewById<DecoratedBarcodeView>(R.id.barcode_scanner))
        gone(findViewById<ImageView>(R.id.flash))
        // Skipped while the index is -1, meaning no row has been chosen for scanning.
        if (viewModel.barcodeClickedIndex != -1) {
            val penjualan = viewModel.listPenjualan[viewModel.barcodeClickedIndex]
            penjualan.noresi = result?.result?.text.toString()

            // Rebinding this row makes onBindViewHolder see text that differs from the field, so
            // the scanned value is written into it.
            adapter.notifyItemChanged(viewModel.barcodeClickedIndex)
        }
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }

    override fun onBackPressed() {
        // While the scanner is open, back only closes it the same way barcodeResult does, and the
        // screen stays open.
        if (findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility == View.VISIBLE) {
            if (viewModel.torchOn) {
                findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
            }
            findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
            findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
            gone(findViewById<DecoratedBarcodeView>(R.id.barcode_scanner))
            gone(findViewById<ImageView>(R.id.flash))
        } else {
            Util.hideKeyboard(this)
            val popupmenu = PopupMenu(this, findViewById(R.id.imageViewBack))
            popupmenu.inflate(R.menu.konfirmasi_update_resi)
            popupmenu.show()
            popupmenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.actionBatal -> {
                        finish()
                    }
                    R.id.actionUpdateResi -> {
                        // validasi returns the records with duplicate receipt numbers; if any are
                        // found, they are marked in the list and an alert is shown instead of
                        // opening the dialog.
                        val listGanda = viewModel.validasi()
                        if (listGanda.isNotEmpty()) {
                            adapter.setErrorResiGanda(listGanda)
                            alert {
                                setCancelable(true)
                                message(R.string.no_resi_tidak_boleh_ada_yang_ganda_perbaiki)
                                setPositiveButton(android.R.string.ok, null)
                            }
                        } else {
                            UpdateResiDialogFragment.getInstance(false)
                                .show(supportFragmentManager, "dialog")
                        }
                    }
                    // Runs the same duplicate check as the action above, but opens the dialog with
                    // true instead of false.
                    R.id.actionUpdateResiDanStatus -> {
                        val listGanda = viewModel.validasi()
                        if (listGanda.isNotEmpty()) {
                            adapter.setErrorResiGanda(listGanda)
                            alert {
                                setCancelable(true)
                                message(R.string.no_resi_tidak_boleh_ada_yang_ganda_perbaiki)
                                setPositiveButton(android.R.string.ok, null)
                            }
                        } else {
                            UpdateResiDialogFragment.getInstance(true)
                                .show(supportFragmentManager, "dialog")

                        }
                    }
                }
                // Returning true marks every menu click as handled.
                true
            }
        }
    }

    override fun onTorchOff() {
        findViewById<ImageView>(R.id.flash).setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.ic_flash_off_black_24dp
            )
        )
        // Records the state the scanner reports, which the flash button and scan-closing code read
        // later.
        viewModel.torchOn = false
    }

    override fun onTorchOn() {
        findViewById<ImageView>(R.id.flash).setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.ic_flash_on_black_24dp
            )
        )
        viewModel.torchOn = true
    }


}
