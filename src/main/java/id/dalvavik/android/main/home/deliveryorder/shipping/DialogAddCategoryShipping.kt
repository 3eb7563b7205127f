/*
 * Collects a shipping category name in a non-cancelable dialog, posts it through ShippingTeamVm
 * and reacts to the returned view state. setupUi wires the buttons and the observer on the shared
 * inflated view; on success it shows the returned message, runs the caller's callback and closes.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.model.ViewState
import kotlinx.android.synthetic.main.dialog_add_category_shipping.view.*

class DialogAddCategoryShipping(private val onAddedCategory : () -> Unit = {}) : DialogFragment() {

    private val viewModel by viewModels<ShippingTeamVm>()

    // Inflated on first access with the fragment's context, so it is only usable after attach; the
    // dialog and setupUi share this one instance.
    private val v by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_category_shipping,null,false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity()).setView(v)

        setupUi()

        // Back press and outside taps do not close it; only Cancel or a successful save does.
        isCancelable = false

        return builder.create()
    }

    private fun setupUi(){
        v.btnCancel.setOnClickListener { dismiss() }
        v.buttonSave.setOnClickListener {
            val name = v.etName.text.toString().trim()
            // Whitespace-only input trims to empty, so nothing is posted and a toast is shown
            // instead.
            if (name.isNotEmpty()){
                viewModel.postCategoryShipping(name)
            }else{
                toast("Nama kategori tidak boleh kosong")
            }
        }
        // Loading swaps the save button for the loading dots, and Failed restores the button.
        viewModel.postCategoryShippingLiveData.observe(this){
            when(it){
                is ViewState.Loading -> v.buttonSave.gone().also { v.loadingDot.show() }
                is ViewState.Failed -> v.buttonSave.show().also { v.loadingDot.gone() }
                is ViewState.Success -> {
                    // The save button stays hidden after success until dismiss closes the dialog.
                    v.buttonSave.gone().also { v.loadingDot.gone() }
                    toast(it.data)
                    onAddedCategory.invoke()
                    dismiss()
                }
                else -> {}
            }
        }
    }

    companion object{
        fun getInstance(onAddedCategory: () -> Unit) : DialogAddCategoryShipping{
            return DialogAddCategoryShipping(onAddedCategory)
        }
    }

}
