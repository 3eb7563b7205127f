/*
 * A non-cancellable dialog showing dialog_print_do, whose cancel button dismisses it and then runs
 * the callback given to newInstance.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import id.dalvavik.android.R

class DialogPrintDo : DialogFragment() {
    // Set by newInstance. A dialog the system recreates starts with this no-op, until its host
    // sets it again.
    var onDismissDialog: () -> Unit = {}
    private val dialogView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_print_do, null, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setView(dialogView)
        // Together with isCancelable = false, this blocks back and outside taps. That leaves
        // btnCancel as the only way to reach onDismissDialog.
        builder.setCancelable(false)

        setupUi()
        isCancelable = false
        return builder.create()
    }

    private fun setupUi() {
        dialogView.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            // dismiss is only scheduled here, so the callback runs while the fragment is still
            // attached.
            dismiss()
            onDismissDialog()
        }
    }

    companion object {
        fun newInstance(onDismissDialog: () -> Unit) = DialogPrintDo().apply { this.onDismissDialog = onDismissDialog }
    }
}
