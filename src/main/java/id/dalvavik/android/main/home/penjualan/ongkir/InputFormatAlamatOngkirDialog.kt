/*
 * Lets the user paste labeled customer address text, checks as they type that the required labels
 * are present, and on OK parses the text to find a customer. validasiFormat both returns the error
 * text shown under the input and sets formatMode, which the OK handler passes to
 * FormatAlamat.parse. A non-empty parse result is handed to the shared activity view model and the
 * dialog closes. A null or empty result instead offers to add a new customer.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.main.home.daftarpelanggan.TambahPelangganDialogFragment
import kotlinx.coroutines.launch

class InputFormatAlamatOngkirDialog : DialogFragment() {

    private val activityVM: OngkirActivityVM by activityViewModels()

    private lateinit var rootView: View
    /**
     * Selects which label template parse uses: 1 for format, 2 for format2. Only validasiFormat
     * writes it, so it stays 1 until text has been checked.
     */
    private var formatMode = 1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireActivity())
        rootView = inflater.inflate(R.layout.dialog_input_format, null, false)
        // The help alert shows both label templates, one label per line, with their copy buttons
        // hidden.
        rootView.findViewById<AppCompatImageView>(R.id.ivHelp).setOnClickListener {
            alert {
                setCancelable(true)
                setTitle("Pastikan format seperti berikut")
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.dialog_coppy_format_pesanan_ongkir, null, false)
                val tvFormatOngkir1 = view.findViewById<TextView>(R.id.tvFormatOngkir1)
                val tvFormatOngkir2 = view.findViewById<TextView>(R.id.tvFormatOngkir2)
                tvFormatOngkir1.text = FormatAlamat.format.joinToString(separator = "\n")
                tvFormatOngkir2.text = FormatAlamat.format2.joinToString(separator = "\n")
                view.findViewById<View>(R.id.btCopy1).visibility = View.GONE
                view.findViewById<View>(R.id.btCopy2).visibility = View.GONE
                setView(view)
                setPositiveButton("OK", null)
            }
        }

        rootView.findViewById<AppCompatEditText>(R.id.editText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Validation re-runs after every edit, and an empty result clears the error line.
                override fun afterTextChanged(s: Editable?) {
                    rootView.findViewById<AppCompatTextView>(R.id.tvError).text =
                        validasiFormat()
                }
            })
        rootView.findViewById<AppCompatTextView>(R.id.tvBatal).setOnClickListener { dismiss() }
        rootView.findViewById<AppCompatTextView>(R.id.tvOk).setOnClickListener {
            val format =
                rootView.findViewById<AppCompatEditText>(R.id.editText).text.toString().trim()
            if (format.isEmpty()) {
                rootView.findViewById<AppCompatEditText>(R.id.editText).requestFocus()
                rootView.findViewById<AppCompatEditText>(R.id.editText)
                    .error = (getString(R.string.harus_diisi))
                return@setOnClickListener
            }
            // Calling validasiFormat here also refreshes formatMode from the current text before
            // the coroutine reads it.
            if (validasiFormat().isNotEmpty()) return@setOnClickListener

            // Parsing runs in this fragment's lifecycleScope, so it is tied to the fragment's
            // lifecycle.
            lifecycleScope.launch {
                val formatAlamat = FormatAlamat()
                val result = formatAlamat.parse(format, formatMode)
                if (result.isNullOrEmpty()) {
                    alertPelangganTidakDitemukan(formatAlamat)
                    return@launch
                }
                activityVM.setPelanggan(result, formatAlamat)
                dismiss()
            }

        }
        return AlertDialog.Builder(requireActivity())
            .setView(rootView)
            .show()
    }

    /**
     * Returns the first missing label as "<label> Diperlukan", or an empty string when the text is
     * complete. It checks only that each trimmed label appears somewhere as a substring, not its
     * order or value. The first three labels of format are required in every mode.
     */
    private fun validasiFormat(): String {
        val text = rootView.findViewById<AppCompatEditText>(R.id.editText).text.toString().trim()
        for (i in 0..2) {
            val missingLine = FormatAlamat.format[i].trim()
            if (!text.contains(missingLine)) return "$missingLine Diperlukan"
        }
        // The fourth line decides which address format is in use
        val missingLine4At = FormatAlamat.format[3].trim()
        val missingLine4At2 = FormatAlamat.format2[3].trim()
        if (!text.contains(missingLine4At) && !text.contains(missingLine4At2)) return "${missingLine4At} atau ${missingLine4At2} Diperlukan"
        // format2's fourth label wins if both fourth labels appear. For example, text with the
        // first three labels plus format2[3] sets mode 2 and returns empty without checking any
        // later format2 labels.
        if (text.contains(missingLine4At2)) {
            formatMode = 2
            return ""
        }
        formatMode = 1
        // Mode 1 then requires every remaining format label from index 3 onward. Index 3 is
        // checked again here, although it is already known to be present.
        for (i in 3 until FormatAlamat.format.size) {
            val missingLine = FormatAlamat.format[i].trim()
            if (!text.contains(missingLine.trim())) return "$missingLine Diperlukan"
        }
        return ""
    }

    /**
     * Shows the name and phone number that parse stored on the FormatAlamat. Tambahkan opens the
     * add-customer dialog prefilled from that object, then closes this input dialog.
     */
    private fun alertPelangganTidakDitemukan(format: FormatAlamat) {
        alert {
            setTitle(getString(R.string.perhatian))
            setMessage("Tidak ditemukan data pelanggan dengan nama ${format.nama} dan hp ${format.hp}.\n\nTambahkan sebagai pelanggan baru?")
            setNeutralButton("Batal", null)
            setPositiveButton("Tambahkan") { _, _ ->
                TambahPelangganDialogFragment.getInstance(format).show(
                    requireActivity().supportFragmentManager,
                    "dialog"
                )
                dismiss()
            }
        }
    }

}
