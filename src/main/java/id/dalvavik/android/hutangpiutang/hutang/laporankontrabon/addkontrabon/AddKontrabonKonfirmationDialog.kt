/*
 * A non-cancelable dialog that asks the user to confirm saving a kontrabon built from the invoices
 * already selected in the shared AddKontrabonHutangVM. In onCreate it has the view model load the
 * selection and observes three LiveData streams. The invoice list fills the adapter, sets the
 * total and triggers the supplier load. The save state swaps the buttons for a loading indicator.
 * The supplier data fills the header fields. onCreateDialog wires the buttons and a text watcher
 * that pushes the typed number into the view model before a save is sent.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.DialogAddKontrabonBinding
import id.dalvavik.android.databinding.ItemInvoiceForAddKontrabonBinding
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon.AddKontrabonPiutangKonfirmationDialog

class AddKontrabonKonfirmationDialog : DialogFragment() {
    /**
     * Inflated lazily with the activity's inflater, so the first access (the observers in onCreate
     * or onCreateDialog) creates it, and this same view becomes the dialog content.
     */
    val binding by lazy {
        DialogAddKontrabonBinding.inflate(requireActivity().layoutInflater)
    }
    /**
     * activityViewModels shares the view model with the host activity, so the selection made there
     * is readable here.
     */
    val activityVM: AddKontrabonHutangVM by activityViewModels()
    /**
     * Backing list for the adapter; it is cleared and refilled on every emission.
     */
    private val listFaktur = mutableListOf<LaporanHutang>()
    private val adapter by lazy { AdapterFaktur() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot close the dialog; only Cancel or a successful save
        // dismisses it.
        isCancelable = false

        activityVM.loadSelectedFaktur()
        activityVM.selectedFakturLD.observe(this) {
            if (it != null) {
                activityVM.loadPemasok()
                // Example: invoices of 100000.0 and 50000.5 sum to 150000.5 before toRupiahString
                // formats them.
                var sum = 0.0
                it.forEach { hutang -> sum += hutang.jumlah }
                binding.tvTotal.text = sum.toRupiahString()
            }
            // This also runs on null, which empties the list but leaves the previous total and
            // supplier text in place.
            listFaktur.clear()
            listFaktur.addAll(it ?: emptyList())
            adapter.notifyDataSetChanged()
        }

        activityVM.simpanKontrabonState.observe(this) {
            // Any previous error is cleared on every state change.
            binding.tvError.text = ""
            // A null state counts as not loading, so the buttons come back.
            if (it?.state == UiState.STATE_LOADING) {
                binding.groupButton.gone()
                binding.loadingDot.show()
            } else {
                binding.groupButton.show()
                binding.loadingDot.gone()
                // Only LOAD_DONE reports a result; other non-loading states just restore the
                // buttons.
                if (it?.state == UiState.STATE_LOAD_DONE) {
                    if (it.success) {
                        toast(getString(R.string.berhasil))
                        dismiss()
                        // After the dialog closes, the activity also receives a back press.
                        activity?.onBackPressed()
                    } else
                        binding.tvError.text = it.message
                }
            }
        }

        activityVM.pemasokLiveData.observe(this) {
            if (it != null) {
                binding.tvPemasok.text = it.namapemasok
                binding.tvEmail.text = it.email
                binding.tvHp.text = it.hp1
                // The second number is appended only when present, giving for example "0812 -
                // 0813".
                if (it.hp2.isNotEmpty())
                    binding.tvHp.append(" - ${it.hp2}")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These rows are shown explicitly for this dialog.
        binding.groupNoKontrabon.show()
        binding.rowEmail.show()
        binding.rowHp.show()
        binding.btCancel.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = adapter
        // The keyboard is hidden first, then the trimmed text of editText is passed to
        // simpanKontrabon.
        binding.btSave.setOnClickListener {
            Util.hideKeyboard(binding.editText)
            activityVM.simpanKontrabon(binding.editText.text.toString().trim())
        }
        binding.etNoKontrabon.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit stores the trimmed number in the view model, so it already holds the
            // latest value when Save is pressed.
            override fun afterTextChanged(s: Editable?) {
                activityVM.noKontrabonPemasok = s.toString().trim()
            }
        })
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }

    /**
     * An inner class, so it reads the dialog's listFaktur directly; it reuses the view holder type
     * of the piutang dialog.
     */
    inner class AdapterFaktur :
        RecyclerView.Adapter<AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH =
            AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH(
                ItemInvoiceForAddKontrabonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(
            holder: AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH,
            position: Int
        ) {
            val hutang = listFaktur[holder.absoluteAdapterPosition]
            holder.binding.apply {
                tvNoInvoice.text = hutang.nopenerimaanproduk
                tvTanggal.text = hutang.tanggal
                tvSisa.text = hutang.jumlah.toRupiahString()
                // The divider is hidden on the last row: with 3 items, only position 2 hides it.
                viewDivider.visibility =
                    if (position >= listFaktur.size - 1) View.GONE else View.VISIBLE
            }
        }

        override fun getItemCount(): Int = listFaktur.size
    }
}
