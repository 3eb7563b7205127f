/*
 * Shows a dialog that the user can't dismiss by cancelling, used for adding or editing one MDR
 * entry. getInstance passes an existing entry as a string argument, onCreate parses it into the
 * ViewModel's masterMdr, and onCreateDialog uses that to switch to edit mode and prefill the
 * fields. Save validates the input and calls simpanMdr. The observer on saveStateLiveData swaps
 * the buttons for loading dots, shows the result message and closes the dialog only on success.
 */
package id.dalvavik.android.mdr

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.eyalbira.loadingdots.LoadingDots
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.OvalCardView

class TambahOrEditMdrDialogFragment : DialogFragment() {
    lateinit var mLayout: View
    private val viewModel: TambahOrEditMdrVM by viewModels()

    companion object {
        const val EXTRA_MDR = "extra_mdr"

        fun getInstance(masterMdr: MasterMdr?): TambahOrEditMdrDialogFragment {
            // A null entry leaves the arguments empty, which onCreate treats as add mode.
            val jsonModel = masterMdr?.toString() ?: ""
            return TambahOrEditMdrDialogFragment().apply {
                arguments = Bundle().apply {
                    if (jsonModel.isNotEmpty()) {
                        putString(EXTRA_MDR, jsonModel)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // cancel button or a successful save.
        isCancelable = false

        arguments?.let {
            if (it.containsKey(EXTRA_MDR)) {
                val jsonModel = it.getString(EXTRA_MDR).orEmpty()
                // Only a string that starts with "{" is handed to Gson; anything else leaves
                // masterMdr null and the dialog in add mode.
                if (jsonModel.startsWith("{")) {
                    viewModel.masterMdr = Gson().fromJson(jsonModel, MasterMdr::class.java)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mLayout = View.inflate(context, R.layout.dialog_tambah_mdr, null)

        mLayout.findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }

        mLayout.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            validasi()
        }
        viewModel.masterMdr?.let {
            mLayout.findViewById<TextView>(R.id.textTitle).text = getString(R.string.edit_mdr_fee)
            mLayout.findViewById<AppCompatEditText>(R.id.etNamaBank).setText(it.NAMAMDR)
            // Zero fees are left blank instead of showing 0, so an entry with only a nominal shows
            // an empty percentage field.
            if (it.PERSENTASE.toDoubleOrZero() != 0.0) {
                mLayout.findViewById<EditText>(R.id.etPersentase).setText(Util.trimZeroDecimal(it.PERSENTASE.toDoubleOrZero()))
            }
            if (it.NOMINAL != 0.0) {
                mLayout.findViewById<AppCompatEditText>(R.id.etNominal).setText(Util.trimZeroDecimal(it.NOMINAL))
            }
        }
        // The observer is bound to the fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        viewModel.saveStateLiveData.observe(this) {
            if (it?.state == UiState.STATE_LOADING) {
                // INVISIBLE keeps the buttons' space in the layout while the dots show.
                mLayout.findViewById<Group>(R.id.groupTombol).visibility = View.INVISIBLE
                mLayout.findViewById<LoadingDots>(R.id.loadingDot).show()
            } else {
                mLayout.findViewById<Group>(R.id.groupTombol).show()
                mLayout.findViewById<LoadingDots>(R.id.loadingDot).gone()
                if (it?.state == UiState.STATE_LOAD_DONE) {
                    toast(it.message)
                    // On failure the dialog stays open with the entered values, so the user can
                    // save again.
                    if (it.success) {
                        dismiss()
                    }
                }
            }
        }
        return AlertDialog.Builder(requireActivity())
            .setView(mLayout)
            .create()
    }

    private fun validasi() {
        val persen = mLayout.findViewById<EditText>(R.id.etPersentase).text.toString().trim().toDoubleOrZero()
        val nominal = mLayout.findViewById<AppCompatEditText>(R.id.etNominal).text.toString().toDoubleOrZero()
        val namaMdr = mLayout.findViewById<AppCompatEditText>(R.id.etNamaBank).text.toString().trim()
        // The name is checked first, so a missing name is reported on its field even when both
        // fees are also zero.
        if (namaMdr.isEmpty()) {
            mLayout.findViewById<AppCompatEditText>(R.id.etNamaBank).error = getString(R.string.harus_diisi)
            mLayout.findViewById<AppCompatEditText>(R.id.etNamaBank).requestFocus()
            return
        }

        // At least one fee must be non-zero: persen 0.0 with nominal 0.0 stops here, while persen
        // 1.5 with nominal 0.0 passes.
        if (persen == 0.0 && nominal == 0.0) {
            toast("Salah satu persentase atau nominal harus diisi")
            return
        }

        Util.hideKeyboard(mLayout)
        viewModel.simpanMdr(namaMdr, persen, nominal)
    }
}
