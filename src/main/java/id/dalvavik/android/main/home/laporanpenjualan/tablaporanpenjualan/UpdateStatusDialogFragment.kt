/*
 * Shows a dialog that cannot be cancelled, for changing the status of the Detillaporan list passed
 * in its arguments. The list is stored in UpdateStatusVM once. The layout inflated in onCreate is
 * reused by onCreateDialog. LiveData observers render the VM's row maps into a table and switch
 * between loading and result views. Confirming sends the chosen spinner status to the VM, and a
 * successful result is broadcast locally under ACTION_UPDATE_DONE before the dialog closes.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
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
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import java.util.ArrayList

class UpdateStatusDialogFragment : DialogFragment() {

    companion object {

        /**
         * Sent through LocalBroadcastManager once an update finishes successfully, so that
         * listeners can react; the intent carries no extras.
         */
        const val ACTION_UPDATE_DONE = "action_update_status_done"

        /**
         * Puts the list under the "laporan" key that onCreate reads back. Create the dialog
         * through this factory, not the bare constructor, or onCreate finds no list and dismisses.
         */
        fun getInstance(laporanList: ArrayList<Detillaporan>): UpdateStatusDialogFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("laporan", laporanList)

            return UpdateStatusDialogFragment().apply {
                arguments = bundle
            }
        }

    }
    private val viewModel by viewModels<UpdateStatusVM>()
    /**
     * Holds the raw spinner position. Position 0 is the placeholder, so validasi subtracts one
     * before calling the VM.
     */
    private var selectedSpinnerStatus = 0
    private lateinit var contentView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog; only the cancel button or a
        // successful update does.
        isCancelable = false

        // The VM outlives configuration changes, so the arguments are copied in only when it has
        // no list yet, as on first creation.
        if(viewModel.laporanList == null) {
            arguments?.let { args ->
                if(args.containsKey("laporan")) {
                    viewModel.laporanList = args.getParcelableArrayList("laporan")
                }
            }
        }

        if(viewModel.laporanList == null) {
            toast(getString(R.string.terjadi_kesalahan))
            dismiss()
            return
        }

        // Inflated here because onCreateDialog, which runs after onCreate, hands this same view to
        // the AlertDialog, and every observer looks up its children in it.
        contentView = View.inflate(requireContext(), R.layout.dialog_update_status_logistik, null).also {
            it.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
                dismiss()
            }
            it.findViewById<CardView>(R.id.buttonOk).setOnClickListener {
                validasi()
            }

            it.findViewById<AppCompatSpinner>(R.id.spinnerPilihanStatus).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedSpinnerStatus = position
                }
            }
        }

        viewModel.rincianLaporanLiveData.observe(this) {
            // Clearing first makes each emission replace the rows instead of appending to them,
            // and a null value leaves the table empty. Each map supplies the jumlah and status
            // texts for one row.
            contentView.findViewById<TableLayout>(R.id.tableLayout).removeAllViews()
            it?.forEach { item ->
                val view = View.inflate(requireContext(), R.layout.item_invoice_update_status_logistik, null).also { view ->
                    view.findViewById<TextView>(R.id.tvJumlah).text = item["jumlah"]
                    view.findViewById<TextView>(R.id.tvStatus).text = item["status"]
                }
                contentView.findViewById<TableLayout>(R.id.tableLayout).addView(view)
            }
        }

        viewModel.updateStatusStateLiveData.observe(this) {
            // state 1: loading, state 2: finished
            if(it?.state == UiState.STATE_LOADING) {
                contentView.findViewById<LoadingDots>(R.id.loadingDot).show()
                contentView.findViewById<Group>(R.id.groupTombolSaveCancel).visibility = View.INVISIBLE
                contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan).text = "Harap tunggu"
                contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextNormal))
            } else {
                // Any state other than loading restores the buttons, but the message and its
                // colour change only for STATE_LOAD_DONE.
                contentView.findViewById<LoadingDots>(R.id.loadingDot).gone()
                contentView.findViewById<Group>(R.id.groupTombolSaveCancel).visibility = View.VISIBLE

                if(it?.state == UiState.STATE_LOAD_DONE) {
                    contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan).text = it.message

                    if(it.success) {
                        contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan).setTextColor(ContextCompat.getColor(requireContext(), R.color.green_500))
                        // The green message stays visible for 500 ms before the dialog closes,
                        // while the broadcast below goes out at once.
                        contentView.postDelayed( {
                            dismiss()
                        }, 500L)
                        LocalBroadcastManager
                            .getInstance(requireContext())
                            .sendBroadcast(Intent(ACTION_UPDATE_DONE))
                    } else {
                        contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRedApp))
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setView(contentView)
            .create()
    }

    private fun validasi() {
        // spinner position 0 is the "choose a status" placeholder
        if(selectedSpinnerStatus == 0) {
            toast(getString(R.string.harap_pilih_status))
            return
        }

        // Shifts out the placeholder, so spinner position 1 becomes status index 0 and position 3
        // becomes 2.
        viewModel.updateStatus(selectedSpinnerStatus - 1)
    }

}
