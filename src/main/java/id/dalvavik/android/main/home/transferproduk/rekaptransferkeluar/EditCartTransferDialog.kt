/*
 * Lets the user change the quantity and note of one entry in the product-transfer cart, then saves
 * or deletes that entry. The cart and transfer ids come in through the arguments bundle, and the
 * entry itself is found by observing the cart list of the activity-scoped BaseTransferProdukVM.
 * The plus and minus buttons edit the quantity text directly, and the note is edited in
 * CatatanActivity, whose result comes back through onActivityResult. Save writes the entry through
 * the cart DAO on a background coroutine, then dismisses the dialog.
 */
package id.dalvavik.android.main.home.transferproduk.rekaptransferkeluar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout
import id.dalvavik.android.main.home.transferproduk.BaseTransferProdukVM
import id.dalvavik.android.main.home.transferproduk.CartTransferEntity
import id.dalvavik.android.main.home.transferproduk.CartTransferUi

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditCartTransferDialog : DialogFragment() {
    private var idCart: Long = 0
    private var idTransfer: Long = 0
    companion object {
        /**
         * Puts both ids in the arguments bundle under the keys "idCart" and "idTransfer", which
         * onCreate reads back; the framework restores arguments when the fragment is recreated.
         */
        fun getInstance(
            idCart: Long,
            idTransfer: Long
        ): EditCartTransferDialog {
            val dialog = EditCartTransferDialog()
            val args = Bundle().apply {
                putLong("idCart", idCart)
                putLong("idTransfer", idTransfer)
            }
            dialog.arguments = args
            return dialog
        }
    }

    lateinit var layout: View
    private lateinit var viewModel: BaseTransferProdukVM
    private var cartTransferUi: CartTransferUi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to 0, so the observer then only matches an entry whose id
        // and transfer id are both 0.
        idCart = arguments?.getLong("idCart", 0) ?: 0
        idTransfer = arguments?.getLong("idTransfer", 0) ?: 0
        // Scoped to the host activity, so the dialog shares the same cart list and setJumlah logic
        // as the screen that opened it.
        viewModel = ViewModelProviders.of(requireActivity()).get(BaseTransferProdukVM::class.java)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        layout = inflater.inflate(R.layout.dialog_edit_cart_transfer, null, false)
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(layout)
        val dialog = dialogBuilder.create()

        // Each emission rescans the list for the entry matching both ids and keeps the latest
        // reference, so save always acts on the current object even after the fields were filled.
        viewModel.cartTransferListLiveData.observe(this) {
            for (cartProduk in it) {
                if (cartProduk.id == idCart && cartProduk.idTransferProduk == idTransfer) {
                    cartTransferUi = cartProduk

                    // Fill the fields only once, so later list updates don't overwrite user input
                    if(!dataBinded) {
                        dataBinded = true
                        layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(cartTransferUi?.catatan.toString())
                        layout.findViewById<EditText>(R.id.editTextJumlah).setText(cartTransferUi?.jumlah.toString())
                    }

                    break
                }
            }
        }

        layout.findViewById<ImageView>(R.id.imageViewMin).setOnClickListener {
            // Empty or unparsable text counts as 0.0; for example "2.0" becomes "1.0", and "0.5"
            // becomes -0.5, which is clamped to "0.0".
            var jumlah: Double = layout.findViewById<EditText>(R.id.editTextJumlah).text.toString().toDoubleOrNull() ?: 0.0
            jumlah -= 1.0
            if (jumlah < 0.0) {
                jumlah = 0.0
            }
            layout.findViewById<EditText>(R.id.editTextJumlah).setText(jumlah.toString())
        }
        layout.findViewById<ImageView>(R.id.imageViewPlus).setOnClickListener {
            // Empty text becomes "1.0"; the value is written back with Double.toString, so "3" is
            // shown as "4.0".
            var jumlah: Double = layout.findViewById<EditText>(R.id.editTextJumlah).text.toString().toDoubleOrNull() ?: 0.0
            jumlah += 1.0
            layout.findViewById<EditText>(R.id.editTextJumlah).setText(jumlah.toString())
        }

        // Opens the note editor with request code 1; the existing note is passed only when it is
        // non-empty.
        layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setOnClickListener {
            val intent = Intent(requireContext(), CatatanActivity::class.java)
            intent.putExtra("extra_tipe", 2)
            val cartUi = cartTransferUi
            if (cartUi != null && cartUi.catatan.length > 0) {
                intent.putExtra("isiCatatan", cartUi.catatan)
            }
            startActivityForResult(intent, 1)
        }

        layout.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener { dismiss() }
        // A quantity of 0 (including empty or unparsable text) deletes the entry; any other value
        // applies the note and quantity and then updates it.
        layout.findViewById<CardView>(R.id.buttonSave).setOnClickListener { buttonSave ->
            val jumlah: Double = layout.findViewById<EditText>(R.id.editTextJumlah).text.trim().toString().toDoubleOrNull() ?: 0.0

            val cartUi = cartTransferUi
            if (cartUi != null) {

                // The note and quantity are only copied onto the entry when it is being kept.
                if (jumlah != 0.0) {
                    cartUi.catatan = layout.findViewById<ShowHideLayout>(R.id.showHideLayout).getValue()
                    viewModel.setJumlah(cartUi, jumlah)
                }

                // GlobalScope ties the database write to the process, not to the dialog, so
                // dismissing right after does not cancel it.
                GlobalScope.launch {
                    if (jumlah == 0.0) {
                        val cartTransferEntity = cartUi as CartTransferEntity
                        AppDatabase.getInstance().cartTransferProdukDao().delete(cartTransferEntity)
                    } else {
                        val cartTransferEntity = cartUi as CartTransferEntity
                        AppDatabase.getInstance().cartTransferProdukDao().update(cartTransferEntity)
                    }
                }

                // When the entry is kept, the save button is hidden and the dialog closes after
                // 100 ms; a delete closes it at once.
                if (jumlah != 0.0) {
                    buttonSave.visibility = View.INVISIBLE
                    layout.postDelayed({
                        dismiss()
                    }, 100L)
                } else {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }

        // After 500 ms the quantity field gets focus, all of its text is selected and the keyboard
        // is shown, so typing replaces the old value.
        layout.postDelayed({
            layout.findViewById<EditText>(R.id.editTextJumlah).requestFocus()
            layout.findViewById<EditText>(R.id.editTextJumlah).setSelection(0, layout.findViewById<EditText>(R.id.editTextJumlah).length())
            Util.showKeyBoard(layout.findViewById<EditText>(R.id.editTextJumlah))
        }, 500L)


        return dialog
    }

    /**
     * Set by the first matching emission in the observer, so later list updates do not overwrite
     * what the user typed.
     */
    var dataBinded = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the note editor's request code with RESULT_OK updates the note field; a cancel
        // keeps the current text.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            layout.findViewById<ShowHideLayout>(R.id.showHideLayout).setValue(data?.getStringExtra("isiCatatan").toString())
        }
    }
}
