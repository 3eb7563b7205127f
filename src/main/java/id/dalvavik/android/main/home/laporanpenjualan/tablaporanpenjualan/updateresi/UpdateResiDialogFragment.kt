/*
 * A dialog that cannot be cancelled sends the receipt-number (resi) update for the sales list held
 * in the activity-scoped UpdateResiVM, optionally together with a new logistics status. The "bool"
 * argument picks the mode: when false the status spinner is hidden and the update starts as soon
 * as the fragment is created, and when true the user must choose a status and press OK. The
 * content view is inflated in onCreate so the observers can bind to it before onCreateDialog wraps
 * it in an AlertDialog. One observer rebuilds the summary table from rincianLaporanLiveData. The
 * other switches between the loading dots and the buttons from updateResiStateLiveData, and
 * dismisses the dialog on success.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.updateresi

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.eyalbira.loadingdots.LoadingDots

import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast

class UpdateResiDialogFragment : DialogFragment() {

    private lateinit var contentView: View
    /**
     * Scoped to the hosting activity, so the listPenjualan and LiveData filled by other screens
     * are the same objects seen here.
     */
    private val viewModel: UpdateResiVM by activityViewModels()

    companion object {
        // isUpdateStatus true shows the status spinner and waits for OK, while false sends the
        // resi-only update right away.
        fun getInstance(isUpdateStatus: Boolean): UpdateResiDialogFragment {
            return UpdateResiDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("bool", isUpdateStatus)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false

        // Inflated here, before onCreateDialog runs, because the observers below and the
        // AlertDialog both need this same view.
        contentView = View.inflate(context, R.layout.dialog_update_resi, null)

        contentView.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }

        contentView.findViewById<CardView>(R.id.buttonOk).setOnClickListener {
            if (arguments?.getBoolean("bool", false) == true) {
                validasiStatus()
            } else {
                viewModel.updateResi()
            }
        }

        viewModel.rincianLaporanLiveData.observe(this) { rincian ->
            contentView.findViewById<TableLayout>(R.id.tableLayout).removeAllViews()
            // Each emission clears the table first and adds one row per map from its "jumlah" and
            // "status" keys, so a null list leaves the table empty.
            rincian?.forEach { data ->
                val view = View.inflate(requireContext(), R.layout.item_invoice_update_status_logistik, null)
                view.findViewById<TextView>(R.id.tvJumlah).text = data["jumlah"]
                view.findViewById<TextView>(R.id.tvStatus).text = data["status"]
                contentView.findViewById<TableLayout>(R.id.tableLayout).addView(view)
            }
        }

        // state 1 = request running, state 2 = request finished with a message
        viewModel.updateResiStateLiveData.observe(this) {
            if (it?.state == UiState.STATE_LOADING) {
                // Hiding the buttons while the request runs leaves only the loading dots showing
                // until a result arrives.
                contentView.findViewById<Group>(R.id.groupTombolSaveCancel).visibility = View.INVISIBLE
                contentView.findViewById<LoadingDots>(R.id.loadingDot).show()
            } else if (it?.state == UiState.STATE_LOAD_DONE) {
                contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan).text = it.message

                // On failure the dots go away and the buttons return so the user can retry or
                // cancel, with the message shown in red.
                if (!it.success) {
                    contentView.findViewById<LoadingDots>(R.id.loadingDot).gone()
                    contentView.findViewById<Group>(R.id.groupTombolSaveCancel).show()
                    contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRedApp))
                } else {
                    contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.green_600))
                    dismiss()
                }
            }
        }

        // In resi-only mode the request is sent once, from onCreate.
        if (arguments?.getBoolean("bool", false) != true) {
            contentView.findViewById<AppCompatSpinner>(R.id.spinnerPilihanStatus).gone()
            viewModel.updateResi()
        }
    }

    private fun validasiStatus() {
        val index = contentView.findViewById<AppCompatSpinner>(R.id.spinnerPilihanStatus).selectedItemPosition
        // Spinner position 0 counts as no choice, and later positions shift down by one. Position
        // 3 sends status 2, while position 1 sends 0, which the view model treats as the resi-only
        // action.
        if (index == 0) {
            toast(getString(R.string.harap_pilih_status))
        } else {
            viewModel.updateResi(index-1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setView(contentView)
        return builder.create()
    }

}
