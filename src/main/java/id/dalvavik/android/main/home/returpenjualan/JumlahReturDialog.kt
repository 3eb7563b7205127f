/*
 * Edits the return quantity and note of one sold product in a dialog and saves the result to the
 * activity's ReturPenjualanVM. onCreate parses the product from a JSON argument into the dialog's
 * own JumlahReturDialogVM. The observer registered in onCreateDialog then copies its quantity and
 * note into the views. Plus and minus step the typed amount by one, and the note is edited in
 * CatatanActivity and returned through onActivityResult. Saving checks the amount against the
 * product's sisa, writes it back, then dismisses.
 */
package id.dalvavik.android.main.home.returpenjualan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout
import kotlinx.android.synthetic.main.dialog_jumlah_retur.view.*

class JumlahReturDialog : DialogFragment() {
    companion object {

         /**
          * This is the argument key shared by getInstance and onCreate.
          */
         const val EXTRA_PRODUK = "extra_produk"

        /**
         * produkString should be a Gson JSON object of DetilPenjualanResponse.Produk; any other
         * text leaves the product null.
         */
        fun getInstance(produkString: String) : JumlahReturDialog {
            val dialog = JumlahReturDialog()
            val bundle = Bundle()
            bundle.putString(EXTRA_PRODUK, produkString)

            dialog.arguments = bundle
            return  dialog
        }
    }

    lateinit var viewModel: JumlahReturDialogVM
    lateinit var activityViewModel: ReturPenjualanVM
    // It is inflated in onCreateDialog, and the observer, the note result and saving all read it
    // afterwards.
    lateinit var layout: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(JumlahReturDialogVM::class.java)
        // The activity scope makes saveProduk reach the same ReturPenjualanVM the host screen
        // uses.
        activityViewModel = ViewModelProviders.of(requireActivity()).get(ReturPenjualanVM::class.java)
        val extraProduk = arguments?.getString(EXTRA_PRODUK,"") ?: ""

        // A missing argument becomes an empty string, which fails this check, and saving then only
        // shows the error toast.
        if (extraProduk.startsWith("{")) {
            viewModel.produkLiveData.value = Gson().fromJson(extraProduk, DetilPenjualanResponse.Produk::class.java)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        layout = View.inflate(requireContext(), R.layout.dialog_jumlah_retur, null)

        with (layout) {
            findViewById<ImageView>(R.id.buttonCancel).setOnClickListener { dismiss() }
            findViewById<CardView>(R.id.buttonSave).setOnClickListener { validateAndSave() }
            // The current note goes out under "isiCatatan" with type 2, and request code 3 is
            // matched again in onActivityResult.
            findViewById<ShowHideLayout>(R.id.showHideLayout).setOnClickListener {
                val intent = Intent(this@JumlahReturDialog.context,CatatanActivity::class.java)
                intent.putExtra("isiCatatan",findViewById<ShowHideLayout>(R.id.showHideLayout).getValue())
                intent.putExtra("extra_tipe",2)
                startActivityForResult(intent,3)
            }
        }
        // This must follow inflation because the observer writes straight into the layout's views.
        observeViewModel()

        layout.postDelayed({ Util.showKeyBoard(layout.editTextJumlah) },300)
        layout.imageViewPlus.setOnClickListener {
            // Text that cannot be parsed counts as zero, so plus on an empty field gives 1 and 2.5
            // gives 3.5.
            val current = layout.editTextJumlah.text.toString().toDoubleOrZero()
            layout.editTextJumlah.setText(Util.trimZeroDecimal(current + 1))
        }

        // Minus has no lower bound, so the field can reach zero or below, and validateAndSave
        // rejects those values.
        layout.imageViewMin.setOnClickListener {
            val current = layout.editTextJumlah.text.toString().toDoubleOrZero()
            layout.editTextJumlah.setText(Util.trimZeroDecimal(current - 1))
        }

        val dialog = AlertDialog.Builder(requireActivity())
            .setView(layout)
            .show()

        return dialog
    }

    private fun observeViewModel() {
        // A null product fills in 0 and an empty note.
        viewModel.produkLiveData.observe(this, { layout.editTextJumlah.setText(Util.trimZeroDecimal(it?.jumlahRetur ?: 0.0))
            layout.showHideLayout.setValue(it?.catatan ?: "")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // A cancelled CatatanActivity or another request code leaves the current note
            // unchanged.
            resultCode == Activity.RESULT_OK && requestCode == 3 -> {
                data?.getStringExtra("isiCatatan").toString()
                layout.showHideLayout.setValue(data?.getStringExtra("isiCatatan") ?: "")
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun validateAndSave() {
        // Empty or unparsable input becomes 0.0 and is stopped by the first check.
        val jumlahBaru = layout.editTextJumlah.text.toString().toDoubleOrNull() ?: 0.0

        // The checks run in order: zero, missing product, above sisa, not positive. For example,
        // sisa 5 with input 7 shows the "only n available" error, and each check stops at the
        // first failure.
        if (jumlahBaru == 0.0) {
            with (layout.editTextJumlah) {
                error = getString(R.string.jumlah_retur_minimal_satu)
                requestFocus()
            }
            return
        }

        val produk = viewModel.produkLiveData.value
        if (produk == null) {
            toast("Terjadi kesalahan")
            return
        }
        if (jumlahBaru > produk.sisa) {
            with (layout.editTextJumlah) {
                error = getString(R.string.hanya_tersedia_n_untuk_retur, produk.sisa.toRupiahString())
                requestFocus()
            }
            return
        }
        // This catches negative amounts, which the minus button can produce.
        if (jumlahBaru <= 0) {
            with (layout.editTextJumlah) {
                error = "Harus lebih dari nol"
                requestFocus()
            }
            return
        }
        // The product object held by the LiveData is changed in place before it is handed to
        // saveProduk.
        produk.jumlahRetur = jumlahBaru
        produk.catatan = layout.showHideLayout.getValue()

        activityViewModel.saveProduk(produk)
        Util.hideKeyboard(layout.editTextJumlah)
        dismiss()
    }
}
