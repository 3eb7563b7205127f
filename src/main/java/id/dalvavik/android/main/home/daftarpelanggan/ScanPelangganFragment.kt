/*
 * Scans customer barcodes continuously and looks each code up through the fragment's view model,
 * showing a progress dialog while the lookup runs. Hits are throttled to one per second and
 * dropped while a lookup is still loading. A finished lookup with no customer shows a toast.
 * Otherwise, if the activity was started with a "pick" extra, the customer's id is returned as the
 * activity result and the activity finishes. The camera view runs only while the shared activity
 * view model reports tab position 1, is paused in onPause and stops decoding in onDestroyView.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.BaseFragment

class ScanPelangganFragment : BaseFragment() {

    override var layout = R.layout.fragment_scan_pelanggan

    private lateinit var viewModel: ScanPelangganFragmentVM
    private lateinit var activityVM: DaftarPelangganActivityVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ScanPelangganFragmentVM::class.java)
        // Scoped to the activity, so every fragment of that activity shares this instance; its tab
        // position decides when the camera view resumes.
        activityVM = ViewModelProviders.of(requireActivity()).get(DaftarPelangganActivityVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Decoding is continuous, so this callback can fire again and again while the same code
        // stays in view; the checks below filter those repeats.
        this.view!!.findViewById<BarcodeView>(R.id.barcodeView).decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                result?.run {
                    // Ignore scans that arrive less than a second after the previous one
                    val now = System.currentTimeMillis()
                    // Example: with lastScan at 4500, a hit at 5000 is dropped and lastScan stays
                    // at 4500, so the next hit at 5600 passes.
                    if (now - lastScan >= 1000) {
                        lastScan = now
                        // A lookup starts when there is no state yet or the last state is not
                        // loading; hits that arrive during a running lookup are discarded.
                        viewModel.queryingPelangganLiveData.value?.run {
                            if (state != UiState.STATE_LOADING) {
                                viewModel.queryPelanggan(text)
                            }
                        } ?: viewModel.queryPelanggan(text)
                    }
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
            }
        })

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.queryingPelangganLiveData.observe(this, Observer {
            it?.run {
                if (state == UiState.STATE_LOADING) {
                    // The dialog is created on the first loading state and reused for every later
                    // one.
                    if (dialog == null) {
                        dialog = Util.showProgressDialog(requireActivity())
                    }
                    dialog?.run {
                        if (!isShowing) {
                            show()
                        }
                    }
                } else {
                    dialog?.run {
                        if (isShowing) {
                            dismiss()
                        }
                    }
                    if (state == UiState.STATE_LOAD_DONE && !success)
                        Toast.makeText(requireContext(), R.string.tidak_valid, Toast.LENGTH_SHORT).show()
                    else {
                        // Reached for every non-loading state except a finished miss; with no
                        // "pick" extra nothing happens and decoding carries on.
                        activity?.run {
                            if (intent.hasExtra("pick")) {
                                this.setResult(Activity.RESULT_OK, Intent().apply {
                                    putExtra("idpelanggan", (obj as MasterPelanggan).idpelanggan)
                                })
                                finish()
                            }
                        }
                    }
                }
            } ?: dialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
        })

        activityVM.tabPositionLiveData.observe(this, Observer {
            it?.run {
                // Scanning resumes when the activity's tab position becomes 1, and in onResume
                // while it is 1. onPause pauses it again.
                if (1 == it)
                    view!!.findViewById<BarcodeView>(R.id.barcodeView).resume()
            }
        })
    }

    /**
     * Starts at 0, so the first scan always passes the one-second check.
     */
    private var lastScan = 0L

    override fun onResume() {
        super.onResume()
        if (activityVM.tabPositionLiveData.value == 1)
            view!!.findViewById<BarcodeView>(R.id.barcodeView).resume()
    }

    override fun onPause() {
        // Paused on every pause whatever the tab, while onResume only resumes it when the tab
        // position is 1.
        view!!.findViewById<BarcodeView>(R.id.barcodeView).pause()
        super.onPause()
    }

    override fun onDestroyView() {
        view!!.findViewById<BarcodeView>(R.id.barcodeView).stopDecoding()
        super.onDestroyView()
    }

    var dialog: Dialog? = null
}
