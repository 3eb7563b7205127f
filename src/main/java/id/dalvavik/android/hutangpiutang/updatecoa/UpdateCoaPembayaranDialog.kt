/*
 * Shows a dialog that cannot be cancelled, listing an invoice's payments so the user can assign a
 * COA or cash-bank account to each one. The invoice arrives as a string in the fragment arguments
 * and is handed to the view model, whose LiveData then fills the list the adapter reads. Spinner
 * picks go to viewModel.setCoa, and Save calls updateCoa. The update state then drives the loading
 * indicator, the error text, and on success the callback followed by dismissal.
 */
package id.dalvavik.android.hutangpiutang.updatecoa

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.databinding.DialogUpdateCoaPembayaranBinding
import id.dalvavik.android.hutangpiutang.FakturPembayaranCoaKosong
import id.dalvavik.android.hutangpiutang.PembayaranCoaKosong

class UpdateCoaPembayaranDialog : DialogFragment() {

    companion object{
        const val FAKTUR_PEMBAYARAN_COA_KOSONG_KEY = "faktur-pembayaran-coa-kosong"
        fun getInstance(fakturPembayaranCoaKosong: FakturPembayaranCoaKosong) : UpdateCoaPembayaranDialog{
            return UpdateCoaPembayaranDialog().apply {
                arguments = Bundle().apply {
                    // The invoice is passed as its toString() text, and the view model receives
                    // this raw string.
                    putString(FAKTUR_PEMBAYARAN_COA_KOSONG_KEY,fakturPembayaranCoaKosong.toString())
                }
            }
        }
    }

    /**
     * The caller sets this. It runs after a successful update, just before dismissal; if it is
     * null, success only closes the dialog.
     */
    var onSuccess: (()->Unit) ? = null

    internal val viewModel : UpdateCoaPembayaranVM by viewModels()
    private val binding by lazy { DialogUpdateCoaPembayaranBinding.inflate(layoutInflater) }

    /**
     * The adapter holds this same instance, so the list is refilled in place rather than replaced.
     */
    private val listPembayaranCoaKosong : MutableList<PembayaranCoaKosong> = mutableListOf()
    private val adapterListPembayaranCoaKosong by lazy { AdapterListPembayaranCoaKosong(listPembayaranCoaKosong,{
            PembayaranCoaKosongPosition,
            DropdownCoaPosition ->
        viewModel.setCoa(PembayaranCoaKosongPosition,DropdownCoaPosition)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            viewModel.setPembayaranCoaKosongRaw(this.getString(FAKTUR_PEMBAYARAN_COA_KOSONG_KEY))
        }

        // Back presses and taps outside do not close the dialog; only Cancel or a successful save
        // does.
        isCancelable = false

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.fakturPembayaranCoaKosongLD.observe(this){
            if (it != null){
                binding.tvNoFaktur.setText(it.noFaktur)
                listPembayaranCoaKosong.clear()
                listPembayaranCoaKosong.addAll(it.listpembayaran)
                adapterListPembayaranCoaKosong.notifyDataSetChanged()
            }
        }

        viewModel.updateCoaState.observe(this){
            // Any earlier error is cleared on every state change, and a failure writes its message
            // back.
            binding.tvError.text = ""
            if (it?.state == UiState.STATE_LOADING){
                binding.loadingDot.show()
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift while loading.
                binding.btSave.visibility = View.INVISIBLE
            }else{
                binding.loadingDot.gone()
                binding.btSave.visibility = View.VISIBLE
                // A null state, or any state other than loading or done, only restores the Save
                // button.
                if (it?.state == UiState.STATE_LOAD_DONE){
                    if (!it.success) {
                        binding.tvError.text = it.message
                    }else{
                        onSuccess?.invoke()
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding.btCancel.setOnClickListener {
            dismiss()
        }

        binding.btSave.setOnClickListener {
            viewModel.updateCoa()
        }

        binding.recyclerView.apply {
            adapter = adapterListPembayaranCoaKosong
        }
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }
}
