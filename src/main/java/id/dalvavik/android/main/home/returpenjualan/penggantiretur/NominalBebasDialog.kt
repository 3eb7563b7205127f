/*
 * Collects a free amount and hands it to the activity-scoped PenggantiReturVM. The payment type
 * comes from the fragment arguments set by getInstance, and the optional note lives in a
 * ShowHideLayout. Tapping that layout opens CatatanActivity, and onActivityResult writes the
 * returned note back into it. Saving rejects a zero amount; otherwise it calls bayarNominalBebas
 * with the amount, type and note, then dismisses.
 */
package id.dalvavik.android.main.home.returpenjualan.penggantiretur

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout

class NominalBebasDialog : DialogFragment() {
    private lateinit var layout: View
    /**
     * Payment type read in onCreate; it stays 1 when the dialog was built without getInstance or
     * the argument is absent.
     */
    private var tipe = 0
    private lateinit var activityViewModel: PenggantiReturVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tipe = arguments?.getInt(EXTRA_TIPE_PEMBAYARAN, 1) ?: 1
        // Scoped to the host activity, so the payment reaches the same PenggantiReturVM instance
        // the screen behind the dialog uses.
        activityViewModel = ViewModelProviders.of(requireActivity())[PenggantiReturVM::class.java]
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        // Kept in a field because validateAndBayar and onActivityResult look up their views in it,
        // and both run after this method has set it.
        layout = inflater.inflate(R.layout.dialog_bayar_nominal_bebas, null, false)

        layout.findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener { dismiss() }
        layout.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener { validateAndBayar() }
        layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setOnClickListener {
            val intent = Intent(requireContext(), CatatanActivity::class.java)
            intent.putExtra("extra_tipe", 3)
            // Request code 2 is the one onActivityResult checks before taking the note back.
            startActivityForResult(intent, 2)
        }
        return AlertDialog.Builder(requireActivity()).setView(layout).create()
    }

    private fun validateAndBayar() {
        // Blank or unparseable text, such as "12a", falls back to 0.0 and gets the same
        // required-field error as an entered zero.
        val nominal =
            layout.findViewById<TextInputEditText>(R.id.editText).text.toString().toDoubleOrNull() ?: 0.0
        if (nominal == 0.0) {
            layout.findViewById<TextInputEditText>(R.id.editText).error = getString(R.string.harus_diisi)
            return
        }

        activityViewModel.bayarNominalBebas(
            nominal,
            tipe,
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue()
        )
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val catatan = data?.getStringExtra("isiCatatan") ?: ""
            // A result without the extra clears the note to an empty string.
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(catatan)
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val EXTRA_TIPE_PEMBAYARAN = "extra_tipe_pembayan"
        /**
         * Storing the type in the arguments lets it survive when the system recreates the
         * fragment.
         */
        fun getInstance(tipe: Int): NominalBebasDialog {
            val dialog = NominalBebasDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_TIPE_PEMBAYARAN, tipe)
            dialog.arguments = bundle
            return dialog
        }
    }
}
