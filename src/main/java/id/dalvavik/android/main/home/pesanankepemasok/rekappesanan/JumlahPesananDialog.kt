/*
 * Shows a dialog for changing a product's order quantity and note, where the product comes from a
 * JSON string in the arguments. onCreate decodes that string into the dialog's own view model, and
 * observeViewModel copies its quantity and note into the input field and note view. The plus and
 * minus icons step the field by one, and the note view opens CatatanActivity, whose result comes
 * back through onActivityResult. On save, the quantity must be nonzero, and going above the
 * product's remaining amount needs a confirmation. The edited product is then passed to the
 * activity-scoped view model and the dialog is dismissed.
 */
package id.dalvavik.android.main.home.pesanankepemasok.rekappesanan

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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout
import id.dalvavik.android.main.home.pesanankepemasok.PesananKePemasokActivityVM
import java.math.BigDecimal

class JumlahPesananDialog : DialogFragment() {

  private val viewModel: JumlahPesananDialogVM by viewModels()
  private val activityViewModel: PesananKePemasokActivityVM by activityViewModels()
  lateinit var layout: View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing bundle or key yields an empty string, which fails the check below, so the LiveData
    // stays unset and saving later only shows an error toast.
    val produkString = arguments?.getString(EXTRA_PRODUK, "") ?: ""
    if (produkString.startsWith("{")) {
      viewModel.produkLiveData.value = Gson().fromJson(produkString, DetilprodukPesanan::class.java)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    layout = View.inflate(requireContext(), R.layout.dialog_jumlah_retur, null)
    val showHideLayout: ShowHideLayout = layout.findViewById(R.id.showHideLayout)
    // The note view is hidden here, even though a click listener is attached to it below.
    showHideLayout.gone()
    layout.findViewById<TextView>(R.id.textTitle).text = getString(R.string.jumlah_barang)
    layout.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener { dismiss() }
    layout.findViewById<CardView>(R.id.buttonSave).setOnClickListener { validateAndSave() }
    layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setOnClickListener {
      val intent = Intent(context, CatatanActivity::class.java)
      intent.putExtra("isiCatatan", layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue())
      intent.putExtra("extra_tipe", 2)
      // Request code 3 must match the check in onActivityResult, which writes the returned note
      // back into the view.
      startActivityForResult(intent, 3)
    }
    layout.findViewById<ImageView>(R.id.imageViewMin).setOnClickListener {
      // Building the BigDecimal from the double's string keeps the subtraction decimal, so 2.3
      // minus 1 gives 1.3.
      var currentQuantity =
        BigDecimal(
          layout.findViewById<EditText>(R.id.editTextJumlah).text.toString().toDoubleOrZero()
            .toString()
        )
      // Only values above 1 are decremented, so 2.5 becomes 1.5 and then 0.5, and 0.5 stays as it
      // is.
      if (currentQuantity > BigDecimal.valueOf(1)) {
        currentQuantity = currentQuantity.subtract(BigDecimal("1"))
      }
      layout.findViewById<EditText>(R.id.editTextJumlah)
        .setText(Util.trimZeroDecimal(currentQuantity.toDouble()))
    }
    layout.findViewById<ImageView>(R.id.imageViewPlus).setOnClickListener {
      val currentQuantity =
        BigDecimal(
          layout.findViewById<EditText>(R.id.editTextJumlah).text.toString().toDoubleOrZero()
            .toString()
        ).add(
          BigDecimal("1")
        )
      layout.findViewById<EditText>(R.id.editTextJumlah)
        .setText(Util.trimZeroDecimal(currentQuantity.toDouble()))
    }
    observeViewModel()
    // The keyboard request is posted to run 300 ms later instead of running during dialog
    // creation.
    layout.postDelayed(
      {
        Util.showKeyBoard(layout.findViewById(R.id.editTextJumlah))
      },
      300
    )
    val dialog = AlertDialog.Builder(requireActivity())
      .setView(layout)
      .show()
    return dialog
  }

  private fun observeViewModel() {
    val editTextJumlah = layout.findViewById<EditText>(R.id.editTextJumlah)
    // The observer is tied to the fragment's lifecycle. Each emitted product overwrites the typed
    // quantity and note, and a null product gives 0 and an empty note.
    viewModel.produkLiveData.observe(this) { produk ->
      editTextJumlah.setText(Util.trimZeroDecimal(produk?.jumlahFinal ?: 0.0))
      layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(produk?.catatan ?: "")
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Results with any other request code, or that are not OK, go to the superclass.
    if (resultCode == Activity.RESULT_OK && requestCode == 3) {
      val isiCatatan = data?.getStringExtra("isiCatatan").toString()
      layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(
        data?.getStringExtra("isiCatatan") ?: "")
    } else
      super.onActivityResult(requestCode, resultCode, data)
  }

  private fun validateAndSave() {
    // Text that does not parse counts as 0.0 and is rejected like an explicit zero. Negative
    // numbers are not caught here.
    val jumlah = layout.findViewById<EditText>(R.id.editTextJumlah).text.toString().toDoubleOrNull() ?: 0.0
    if (jumlah == 0.0) {
      layout.findViewById<EditText>(R.id.editTextJumlah).error = getString(R.string.jumlah_tidak_boleh_nol)
      layout.findViewById<EditText>(R.id.editTextJumlah).requestFocus()
      return
    }
    val produk = viewModel.produkLiveData.value
    if (produk == null) {
      toast("Terjadi kesalahan")
      return
    }
    Util.hideKeyboard(layout.findViewById(R.id.editTextJumlah))
    // With sisa 5 and an entry of 7, the user is asked to confirm. Batal leaves the dialog open
    // without saving.
    if (jumlah > produk.sisa) {
      alert {
        setTitle(R.string.konfirmasi)
        setCancelable(true)
        setMessage(R.string.jumlah_produk_melebihi_jumlah_pesanan)
        setNegativeButton(R.string.batal, null)
        setPositiveButton(R.string.lanjutkan) { _, _ ->
          activityViewModel.saveProduk(
            produk.apply {
              this.jumlahFinal = jumlah
              this.catatan = layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue()
            }
          )
          dismiss()
        }
      }
    } else {
      activityViewModel.saveProduk(
        produk.apply {
          this.jumlahFinal = jumlah
          this.catatan = layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue()
        }
      )
      dismiss()
    }
  }


  companion object {
    const val EXTRA_PRODUK = "extra_produk"
    /**
     * produkString must be a JSON object of DetilprodukPesanan, or the dialog opens with nothing
     * loaded.
     */
    fun getInstance(produkString: String): JumlahPesananDialog {
      val jumlahStringDialog = JumlahPesananDialog()
      jumlahStringDialog.arguments = Bundle().apply {
        putString(EXTRA_PRODUK, produkString)
      }
      return jumlahStringDialog
    }
  }
}
