/*
 * Confirms saving a kontrabon from the faktur rows picked in the activity-scoped
 * AddKontrabonPiutangVM. onCreate asks the view model for the selected faktur and observes three
 * streams: the faktur list fills the RecyclerView and the total, the customer stream fills name,
 * phone and email, and the save state swaps the buttons for a loading indicator. Save sends the
 * trimmed note to simpanKontrabon, and a successful save reloads the view model's data and
 * dismisses the dialog.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.databinding.DialogAddKontrabonBinding
import id.dalvavik.android.databinding.ItemInvoiceForAddKontrabonBinding

class AddKontrabonPiutangKonfirmationDialog : DialogFragment() {
    /**
     * Inflated lazily from the activity's inflater, so the observers in onCreate and the builder
     * in onCreateDialog share one view tree, whichever reaches it first.
     */
    val binding by lazy {
        DialogAddKontrabonBinding.inflate(requireActivity().layoutInflater)
    }
    val activityVM by activityViewModels<AddKontrabonPiutangVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog; only the cancel button or a
        // successful save dismisses it.
        isCancelable = false

        activityVM.loadSelectedFaktur()

        activityVM.selectedFakturLD.observe(this) {
            // Customer details are reloaded on every faktur emission, including a null one.
            activityVM.loadPelanggan()
            if (it != null) {
                // The total is the plain sum of jumlah, so rows of 1500.0 and 2500.0 give 4000.0
                // before Rupiah formatting.
                val total = it.map { faktur -> faktur.jumlah }.sum()
                binding.tvTotal.text = total.toRupiahString()
            }

            // The backing list is replaced in place so the lazily built adapter keeps reading the
            // same list; a null emission leaves it empty.
            listFaktur.clear()
            listFaktur.addAll(it.orEmpty())
            adapter.notifyDataSetChanged()
        }

        activityVM.simpanKontrabonState.observe(this) { state ->
            binding.tvError.text = ""
            if (state?.state == UiState.STATE_LOADING) {
                binding.groupButton.gone()
                binding.loadingDot.show()
            } else {
                binding.groupButton.show()
                binding.loadingDot.gone()

                if (state?.state == UiState.STATE_LOAD_DONE) {
                    if (state.success) {
                        toast(getString(R.string.berhasil))
                        // Asks the shared view model to reload its data before the dialog closes.
                        activityVM.loadData()
                        dismiss()
                    } else {
                        binding.tvError.text = state.message
                    }
                }
            }
        }

        activityVM.pelangganLiveData.observe(this) { pelanggan ->
            if (pelanggan != null) {
                binding.tvPemasok.text = pelanggan.namapelanggan
                with(binding) {
                    rowHp.show()
                    tvHp.text = pelanggan.hp1
                    rowEmail.show()
                    tvEmail.text = pelanggan.email
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding.btCancel.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.adapter = adapter

        binding.btSave.setOnClickListener {
            Util.hideKeyboard(binding.editText)
            // Hides the keyboard first, then passes the trimmed note; progress and result come
            // back through simpanKontrabonState.
            activityVM.simpanKontrabon(binding.editText.text.toString().trim())
        }

        binding.tvTotalLable.text = getString(R.string.total_piutang)
        binding.tvNamaPemasokLabel.text = getString(R.string.nama_pelanggan)

        val dialog = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
        return dialog
    }

    private val listFaktur = arrayListOf<LaporanPiutang>()
    private val adapter by lazy { AdapterFaktur() }

    inner class AdapterFaktur : RecyclerView.Adapter<ItemInvoiceVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemInvoiceVH {
            val binding = ItemInvoiceForAddKontrabonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemInvoiceVH(binding)
        }

        override fun getItemCount(): Int {
            return listFaktur.size
        }

        override fun onBindViewHolder(holder: ItemInvoiceVH, position: Int) {
            val item = listFaktur[holder.absoluteAdapterPosition]
            holder.binding.apply {
                tvNoInvoice.text = item.nopenjualan
                tvTanggal.text = item.tanggal
                tvSisa.text = item.jumlah.toRupiahString()
                // The divider is drawn under every row but the last, so with three rows it shows
                // at positions 0 and 1.
                viewDivider.isVisible = position < listFaktur.size - 1
            }
        }
    }

    class ItemInvoiceVH(val binding: ItemInvoiceForAddKontrabonBinding) :
        RecyclerView.ViewHolder(binding.root)

}
