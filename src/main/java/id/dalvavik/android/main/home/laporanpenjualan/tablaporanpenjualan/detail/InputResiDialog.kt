/*
 * Lets the user enter or edit a shipment receipt number (resi) for one invoice, both taken from
 * LaporanPenjualanVM when the fragment is created. Typing is debounced: each text change cancels
 * the pending check and, if the text differs from the stored number, schedules cekResi 300 ms
 * later. The view model's cekResiLiveData result then marks the field with an error when the check
 * finishes unsuccessfully. Saving passes the trimmed number to the view model only when both it
 * and the invoice are non-empty.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanVM

class InputResiDialog : DialogFragment() {

    /**
     * Starts as the number already saved, and typed text is compared against it so that an
     * unchanged number is not rechecked.
     */
    private var resiNumb: String? = ""
    private var noInvoice: String? = ""
    private val activityViewModel: LaporanPenjualanVM by activityViewModels()

    private val handler by lazy { Handler() }
    private val cekResiRunnable by lazy {
        // Reads the field when it runs, so it checks the text present when the delay ends; typing
        // "AB" and then "ABC" within 300 ms checks only "ABC".
        Runnable {
            etResi?.text?.toString()
                .orEmpty()
                .trim().let { resi ->
                    if (resi.isNotEmpty()) activityViewModel.cekResi(resi)
                }
        }
    }

    private var etResi: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resiNumb = activityViewModel.numbResi.value
        noInvoice = activityViewModel.noInvoice.value

        // The observer is bound to the fragment lifecycle, and only a finished, unsuccessful check
        // sets the error; a successful one leaves any earlier error in place.
        activityViewModel.cekResiLiveData.observe(this, { state: UiState? ->
            if (state != null && state.state == UiState.STATE_LOAD_DONE && !state.success) {
                etResi?.error =
                    getString(R.string.nomor_resi_ini_sudah_pernah_digunakan)
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflter = LayoutInflater.from(requireContext())
        val vlInputResi = inflter.inflate(R.layout.dialog_input_resi, null, false)
        etResi = vlInputResi.findViewById(R.id.etNoResi)
        etResi?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // check the number only once typing pauses
                handler.removeCallbacks(cekResiRunnable)
                // This also runs for the setText below: a stored "X123" refilled as "X123"
                // schedules nothing, while a null stored number makes "" differ and schedules a
                // check that then skips the empty text.
                if (s.toString().trim() != resiNumb)
                    handler.postDelayed(cekResiRunnable, 300)
            }

        })

        // A null or empty stored number means a first entry, otherwise an edit.
        vlInputResi.findViewById<TextView>(R.id.title_dialog_resi).text =
            if (resiNumb.isNullOrEmpty()) "Input No. Resi" else "Edit No. Resi"

        vlInputResi.findViewById<EditText>(R.id.etNoResi).setText(resiNumb.orEmpty())

        vlInputResi.findViewById<ImageView>(R.id.btnCancel).setOnClickListener { dismiss() }
        vlInputResi.findViewById<CardView>(R.id.btnSave).setOnClickListener {
            val resi = vlInputResi.findViewById<EditText>(R.id.etNoResi).text.toString().trim()
            // Updated before validation, so the stored number follows the last save attempt.
            resiNumb = resi
            val inv = noInvoice
            // Both values must be non-empty; otherwise only a log line is written, and dismiss
            // runs in either case.
            if (!inv.isNullOrEmpty() && resi.isNotEmpty()) {
                activityViewModel.setResiNumber(resi)
                activityViewModel.updateNumberResi(resi, inv)
            } else
                log("No. Invoice atau No. Resi tidak boleh kosong")
            dismiss()
        }

        return AlertDialog.Builder(requireActivity())
            .setView(vlInputResi)
            .create()
    }
}
