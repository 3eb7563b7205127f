/*
 * Lets the user set a return quantity and a note for one product, then passes the updated product
 * to the activity's shared view model and closes. getInstance stores the product JSON in the
 * arguments, and onCreate parses it into the dialog's own view model. Its observer fills the
 * quantity field and the note. The plus and minus icons change the quantity by one, and
 * CatatanActivity returns an edited note through onActivityResult. The layout must be inflated
 * before observeViewModel runs, because every handler and the observer read it.
 */
package id.dalvavik.android.main.home.returpembelian

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout

class JumlahReturDialog : DialogFragment() {
    private val viewModel by viewModels <JumlahReturDialogVM> ()
    private val activityViewModel by activityViewModels <ReturPembelianVM> ()
    lateinit var layout:View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The text is parsed only if it starts with "{". Otherwise the LiveData stays null, and
        // saving shows the error toast.
        val produkJson = arguments?.getString("extra_produk", "")?:""
        if (produkJson.startsWith("{")) {
            viewModel.produkLiveData.value = Gson().fromJson(produkJson, Detilproduk::class.java)
        }

    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This assigns the lateinit layout first, because the observer and all listeners below use
        // it.
        layout = View.inflate(requireContext(), R.layout.dialog_jumlah_retur, null)
        layout.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener { dismiss() }
        layout.findViewById<CardView>(R.id.buttonSave).setOnClickListener { validateAndSave() }
        layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setOnClickListener { view ->
            val intent = Intent(context, CatatanActivity::class.java)
            intent.putExtra("isiCatatan", layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue())
            intent.putExtra("extra_tipe", 2)
            // Request code 3 must match the check in onActivityResult. The current note is sent so
            // the activity can show it.
            startActivityForResult(intent,3)
        }
        observeViewModel()
        // Posted with a 300 ms delay, so it runs after the dialog has been shown by the return
        // below.
        layout.postDelayed({
            val editText = layout.findViewById<EditText>(R.id.editTextJumlah)
            Util.showKeyBoard(editText)
        }, 300)
        layout.findViewById<ImageView>(R.id.imageViewPlus).setOnClickListener{
            val edt = layout.findViewById<EditText>(R.id.editTextJumlah)
            // Non-numeric text counts as zero. For example, "abc" becomes "1" and 2.5 becomes
            // "3.5".
            val jumlah = edt.text.toString().toDoubleOrZero()
            edt.setText(Util.trimZeroDecimal(jumlah + 1.toDouble()))
        }
        layout.findViewById<ImageView>(R.id.imageViewMin).setOnClickListener{
            val edt = layout.findViewById<EditText>(R.id.editTextJumlah)
            val jumlah = edt.text.toString().toDoubleOrZero()
            // There is no lower bound here, so 0 becomes -1. validateAndSave rejects any result of
            // zero or less.
            val jumlahMin = jumlah - 1.toDouble()
            edt.setText(Util.trimZeroDecimal(jumlahMin))
        }
        return AlertDialog.Builder(requireActivity()).setView(layout).show()
    }
    private fun observeViewModel(){
        // Tied to the fragment's lifecycle, the observer fills the fields from the current value.
        // A null product gives 0 and an empty note.
        viewModel.produkLiveData.observe(this){
            val etJumlah = layout.findViewById<EditText>(R.id.editTextJumlah)
            etJumlah.setText(Util.trimZeroDecimal(it?.jumlahReturFinal?:0.0))
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(it?.catatan?:"")
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 3 replace the note. A cancelled result keeps the old note.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 3) {
            "${data?.getStringExtra("isiCatatan")}"
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(data?.getStringExtra("isiCatatan").orEmpty())
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    private fun validateAndSave() {
        val etJumlah = layout.findViewById<EditText>(R.id.editTextJumlah)
        // Empty or unparseable input becomes 0.0 and is rejected by the next check.
        val jumlahretur = etJumlah.text.toString().toDoubleOrNull() ?: 0.0
        if (jumlahretur == 0.0) {
            etJumlah.error = getString(R.string.jumlah_retur_minimal_satu)
            etJumlah.requestFocus()
            return
        }
        val produk = viewModel.produkLiveData.value
        if (produk == null){
            toast("Terjadi kesalahan")
            return
        }
        // With sisa 5, an input of 6 is refused and 5 passes.
        if (jumlahretur > produk.sisa){
            etJumlah.error = getString(R.string.hanya_tersedia_n_untuk_retur, toRupiahString(produk.sisa) )
            etJumlah.requestFocus()
            return
        } else if (jumlahretur <= 0){
            etJumlah.error = "Harus lebih dari nol"
            etJumlah.requestFocus()
            return
        }
        // apply changes the product object in place, and that same object is passed to saveProduk.
        activityViewModel.saveProduk(produk.apply {
            jumlahReturFinal = jumlahretur
            catatan = layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue()
        })
        Util.hideKeyboard(etJumlah)
        dismiss()


    }
    companion object{
        const val EXTRA_PRODUK = "extra_produk"

        /**
         * Stores the string under the key onCreate reads. It is expected to be Gson JSON for
         * Detilproduk.
         */
        fun getInstance(produkString: String): JumlahReturDialog {
            return JumlahReturDialog().apply { arguments = Bundle().apply {
                putString("extra_produk", produkString)
            } }
        }
    }


}
