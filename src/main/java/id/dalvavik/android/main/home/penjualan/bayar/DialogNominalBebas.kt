/*
 * Shows a dialog where the user types a free amount, with an optional note, and passes the result
 * to the activity's shared view model. getInstance stores the type, down-payment balance and
 * starting value as fragment arguments. onCreate reads those arguments back before onCreateDialog
 * builds the view. onResume then focuses the amount field. Save runs validate, which posts a
 * NominalBebas to nominalBebasLivedata and dismisses only when the amount passes its checks.
 * Otherwise the dialog stays open. The note text comes from CatatanActivity and is received in
 * onActivityResult.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout

class DialogNominalBebas : DialogFragment(), View.OnClickListener {

    /**
     * Result handed to the activity: the payment type passed in, the accepted amount and the note
     * text read from the show/hide layout.
     */
    class NominalBebas(val tipe: Int, val nominal: Double, val catatan: String)

    private val activityVM by activityViewModels<BayarActivityVM>()
    private lateinit var layout: View

    private var tipePembayaran = 1
    private var rekapUi : RekapUi? = null
    private var initialValue = 0.0
    private var saldoDp : Double = 0.0

    companion object {
        /**
         * Values go into the arguments bundle rather than fields, so onCreate can read them again
         * when the fragment is recreated.
         */
        fun getInstance(tipe: Int, saldoDp: Double = 0.0, initialValue: Double = 0.0): DialogNominalBebas {
            val dialog = DialogNominalBebas()
            val arg = Bundle()
            arg.putInt("tipe", tipe)
            arg.putDouble("dp", saldoDp)
            arg.putDouble("initial", initialValue)
            dialog.arguments = arg
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type falls back to 1, and a missing balance or starting value falls back to
        // 0.0.
        tipePembayaran = arguments?.getInt("tipe", 1) ?: 1
        saldoDp = arguments?.getDouble("dp") ?: 0.0
        initialValue = arguments?.getDouble("initial") ?: 0.0
        activityVM.rekapLiveData.observe(this){
            rekapUi = it
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        layout = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_bayar_nominal_bebas, null, false)

        // A starting value of 0.0 means nothing to prefill, so the field stays empty; any other
        // value is written through Util.trimZeroDecimal.
        if(initialValue != 0.0){
            layout.findViewById<TextInputEditText>(R.id.editText).setText(Util.trimZeroDecimal(initialValue))
        }
        layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setOnClickListener(this)

        // The note field is hidden for these payment types
        if(tipePembayaran == 3 || tipePembayaran == 4 || tipePembayaran == 6){
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout).visibility = View.GONE
        }

        layout.findViewById<AppCompatImageView>(R.id.buttonCancel).also {
            it.setOnClickListener(this)
        }

        layout.findViewById<OvalCardView>(R.id.buttonSave).also{
            it.setOnClickListener(this)
        }

        val builderDialog = AlertDialog.Builder(requireActivity())

        builderDialog.setCancelable(false)
        val dialog = builderDialog.setView(layout).create()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
        // The 300 ms delay runs the focus request and the keyboard call after the dialog window
        // has been shown.
        layout.postDelayed({
            layout.findViewById<TextInputEditText>(R.id.editText).requestFocus()

            val c = layout.findViewById<TextInputEditText>(R.id.editText).text

            // Prefilled text is fully selected so the first keystroke replaces it instead of
            // appending to it.
            if(c != null && c.isNotEmpty()){
                layout.findViewById<TextInputEditText>(R.id.editText).selectAll()
            }

            Util.showKeyBoard(layout.findViewById<TextInputEditText>(R.id.editText))
        }, 300)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.buttonCancel -> {
                Util.hideKeyboard(layout.findViewById<TextInputEditText>(R.id.editText))
                dismiss()
            }

            R.id.buttonSave -> {
                validate()
            }

            R.id.showHideLayout -> {
                // Request code 1 is the code onActivityResult checks before taking the returned
                // note.
                startActivityForResult(
                    Intent(requireContext(), CatatanActivity::class.java).also {
                        it.putExtra("extra_tipe", 3)
                    }, 1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result or any other request code leaves the current note unchanged.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(data?.getStringExtra("isiCatatan"))
        }
    }

    private fun validate(){
        Util.hideKeyboard(layout)

        // Blank or non-numeric input such as "abc" becomes 0.0 and is then rejected by the zero
        // check below.
        val value = layout.findViewById<TextInputEditText>(R.id.editText).text.toString().trim().toDoubleOrNull() ?: 0.0

        if(value == 0.0) {
            layout.findViewById<TextInputEditText>(R.id.editText).error = getString(R.string.harus_diisi)
            layout.findViewById<TextInputEditText>(R.id.editText).requestFocus()
            return
        }

        // Payment from the customer's down-payment balance may not exceed that balance
        if(value > saldoDp && tipePembayaran == 11){
            // Example: with saldoDp 50000 and an entered 60000, this alert is shown and the dialog
            // stays open so the amount can be corrected.
            alert{
                setTitle(R.string.dilarang)
                setMessage(getString(R.string.saldo_dp_pelanggan_hanya_tersedia_, toRupiahString(saldoDp)))
                setPositiveButton("OK", null)
            }
            return
        }

        // The LiveData is scoped to the activity, so whatever observes it there receives the
        // result after this dialog is dismissed.
        activityVM.nominalBebasLivedata.value = NominalBebas(
            tipe = tipePembayaran,
            nominal = value,
            catatan = layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue()
        )
        dismiss()
    }
}
