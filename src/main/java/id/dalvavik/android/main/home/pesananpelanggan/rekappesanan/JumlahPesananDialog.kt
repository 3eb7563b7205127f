/*
 * Lets the user edit the quantity and note of one product in the order detail held by the
 * activity-scoped PesananPelangganVM. The position given to getInstance is read back in onCreate
 * and used to index dinamicProdukPesananDetail, both when the fields are filled and when saving.
 * Note editing goes through CatatanActivity with request code 3, and onActivityResult writes the
 * returned text into the note view. Saving changes the list entry in place and then reassigns the
 * same object to pesananDetailLiveData so its observers see the change.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.Util
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout
import id.dalvavik.android.main.home.pesananpelanggan.PesananPelangganVM

class JumlahPesananDialog : DialogFragment() {

    companion object {
        const val EXTRA_PRODUK_POSITION = "extra_produk_position"

        /**
         * The position goes into the fragment arguments so it survives fragment recreation;
         * onCreate reads it back.
         */
        fun getInstance(position: Int): JumlahPesananDialog {
            val dialog = JumlahPesananDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_PRODUK_POSITION, position)
            dialog.arguments = bundle

            return dialog
        }
    }

    lateinit var activityViewModel: PesananPelangganVM
    /**
     * Index into dinamicProdukPesananDetail; stays 0 when no argument was passed.
     */
    private var produkPosition: Int = 0

    /**
     * Set in onCreateDialog. onActivityResult and validateAndSave read views from it, so they must
     * run only after the dialog has been created.
     */
    lateinit var layout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the dialog works on the same order detail instance as its
        // host screen.
        activityViewModel = ViewModelProviders.of(requireActivity()).get(PesananPelangganVM::class.java)
        produkPosition = arguments?.getInt(EXTRA_PRODUK_POSITION, 0) ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        layout = View.inflate(requireContext(), R.layout.dialog_jumlah_retur, null)

        // The step buttons of the shared layout are hidden here, so the quantity can only be
        // typed.
        layout.findViewById<ImageView>(R.id.imageViewMin).gone()
        layout.findViewById<ImageView>(R.id.imageViewPlus).gone()

        layout.findViewById<TextView>(R.id.textTitle)
            .text = getString(R.string.jumlah_pesanan)

        layout.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }

        layout.findViewById<CardView>(R.id.buttonSave).setOnClickListener {
            validateAndSave()
        }

        layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setOnClickListener {
            val intent = Intent(context, CatatanActivity::class.java)
            intent.putExtra("isiCatatan", layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue())
            intent.putExtra("extra_tipe", 2)
            // Request code 3 and the key isiCatatan must match what onActivityResult checks and
            // reads.
            startActivityForResult(intent, 3)
        }

        layout.postDelayed({
            Util.showKeyBoard(layout.findViewById<EditText>(R.id.editTextJumlah))
        }, 300)

        val pesananDetail = activityViewModel.pesananDetailLiveData.value
        val produkPesananDetail = pesananDetail?.dinamicProdukPesananDetail
        // If no order detail is loaded yet, the fields are left empty.
        if (produkPesananDetail != null) {
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout)
                .setValue(produkPesananDetail[produkPosition].catatan)
            layout.findViewById<EditText>(R.id.editTextJumlah)
                .setText(Util.trimZeroDecimal(produkPesananDetail[produkPosition].jumlahFinal))
        }

        val dialog = AlertDialog.Builder(requireActivity())
            .setView(layout)
            .show()

        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            val catatan = data?.getStringExtra("isiCatatan").toString()
            // A missing extra becomes an empty note rather than null.
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(data?.getStringExtra("isiCatatan").orEmpty())
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun validateAndSave() {
        // Text that does not parse, such as blank input, becomes 0.0 and is rejected below; for
        // example "2.5" becomes 2.5.
        val jumlahFinal = layout.findViewById<EditText>(R.id.editTextJumlah).text.toString().toDoubleOrNull() ?: 0.0

        if (jumlahFinal == 0.0) {
            layout.findViewById<EditText>(R.id.editTextJumlah).error = getString(R.string.jumlah_retur_minimal_satu)
            layout.findViewById<EditText>(R.id.editTextJumlah).requestFocus()
            return
        }

        val pesananDetail = activityViewModel.pesananDetailLiveData.value
        val produkPesananDetail = pesananDetail?.dinamicProdukPesananDetail
        // When the detail is null, nothing is saved and the dialog stays open.
        if (produkPesananDetail != null) {
            produkPesananDetail[produkPosition].jumlahFinal = jumlahFinal
            produkPesananDetail[produkPosition].catatan = layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue()
            // Reassigning the same mutated object is what notifies observers of the change.
            activityViewModel.pesananDetailLiveData.value = pesananDetail

            Util.hideKeyboard(layout.findViewById<EditText>(R.id.editTextJumlah))
            dismiss()
        }
    }

}
