/*
 * A dialog that cannot be cancelled collects a shipping category, a name and a phone number, and
 * posts them as a new shipping team through ShippingTeamVm. Building the dialog wires the click
 * handlers and LiveData observers, then requests the category list. A successful category load
 * refills spinnerList and rebuilds the spinner adapter from it. Saving takes the category from the
 * selected position, checks the trimmed text fields and posts them. The post's state switches
 * between the save button and the loading dots, and on success the caller's listener runs before
 * the dialog dismisses. A nested category dialog's callback reloads the category list.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import id.dalvavik.android.main.home.deliveryorder.inputdo.InputDeliveryOrderVm

class DialogAddNewTeamShipping(private val listener: () -> Unit = {}) : DialogFragment() {
    // Inflated once with no parent on first use in onCreateDialog, and reused by every
    // findViewById lookup afterwards.
    private val v: View by lazy {  LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_new_shipping_team,null,false) }
    private val viewModel by viewModels<ShippingTeamVm>()
    private val activityVm by activityViewModels<InputDeliveryOrderVm>()
    // Loaded categories in the same order as the spinner entries, and empty until the first
    // successful load.
    private val spinnerList: ArrayList<CategoryShippingItem> = arrayListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity()).setView(v)
        builder.setCancelable(false)
        setupUi()
        // Runs after setupUi, so the category observer is already registered when the request
        // starts.
        viewModel.getCategoryShipping()
        isCancelable = false

        return builder.create()
    }
    private fun setupUi(){
        v.findViewById<ImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        v.findViewById<CardView>(R.id.buttonSave).setOnClickListener {
            // The spinner adapter is built from spinnerList in the same order, so the selected
            // position indexes straight into it. Until categories have loaded the list is empty.
            val category = spinnerList.getOrNull(v.findViewById<AppCompatSpinner>(R.id.spinnerCategory).selectedItemPosition)
                ?: return@setOnClickListener toast("Kategori tidak boleh kosong")
            // Trimming makes whitespace-only input fail validation, so "  " becomes "" and shows
            // the name toast.
            val name = v.findViewById<AppCompatEditText>(R.id.etName).text.toString().trim()
            val phone = v.findViewById<AppCompatEditText>(R.id.etNomorHp).text.toString().trim()
            if (validation(name,phone)){
                viewModel.postShippingTeam(category,name,phone)
            }
        }
        v.findViewById<CardView>(R.id.btnAddNewCategory).setOnClickListener {
            DialogAddCategoryShipping.getInstance {
                viewModel.getCategoryShipping()
            }.show(childFragmentManager,"Add Category")
        }
        viewModel.postShippingTeamLiveData.observe(this){
            when (it){
                is ViewState.Loading -> {
                    v.findViewById<CardView>(R.id.buttonSave).gone()
                    v.findViewById<LoadingDots>(R.id.loadingDot).show()
                }
                is ViewState.Failed -> {
                    v.findViewById<CardView>(R.id.buttonSave).show()
                    v.findViewById<LoadingDots>(R.id.loadingDot).gone()
                }
                is ViewState.Success -> {
                    // Both the button and the dots are hidden on success, so Save cannot be
                    // pressed again before dismiss.
                    v.findViewById<CardView>(R.id.buttonSave).gone()
                    v.findViewById<LoadingDots>(R.id.loadingDot).gone()
                    toast(it.data)
                    listener()
                    dismiss()
                }
                else -> {}
            }
        }
        viewModel.categoryShippingLiveData.observe(this){
            when (it){
                is ViewState.Loading -> {
                    // While loading, the spinner shows only the loading label, but spinnerList
                    // keeps its previous contents.
                    v.findViewById<AppCompatSpinner>(R.id.spinnerCategory).adapter = CustomSpinnerAdapter(listOf(getString(R.string.loading)))
                }
                is ViewState.Success -> {
                    // Clearing first makes a reload after adding a category replace the list
                    // instead of appending to it.
                    spinnerList.clear()
                    spinnerList.addAll(it.data)
                    v.findViewById<AppCompatSpinner>(R.id.spinnerCategory).adapter = CustomSpinnerAdapter(spinnerList.map { it.namakategoriteamekspedisi })
                }
                else -> {

                }
            }
        }
    }
    // The name is checked before the phone, so only the first empty field produces a toast.
    private fun validation(shippingName : String, shippingPhone : String) : Boolean{
        if (shippingName.isEmpty()){
            toast("Nama tidak boleh kosong")
            return false
        }
        if (shippingPhone.isEmpty()){
            toast("No Hp tidak boleh kosong")
            return false
        }
        return true
    }
    companion object {
        /**
         * The callback runs only after a successful post, just before dismiss.
         */
        fun getInstance(l: () -> Unit) = DialogAddNewTeamShipping(l)
    }
}
