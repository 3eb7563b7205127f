/*
 * Shows a non-cancelable dialog that confirms a receivable payment. It lists the invoices selected
 * in the activity-shared view model, adds up their remaining balances into a total, and shows the
 * customer's contact details and the payment date. Observers set up in onCreate refresh these
 * views whenever the view model's LiveData changes. The user picks a note through a separate
 * activity and a date through a bounded date picker. Saving passes the trimmed note to the host
 * activity's gotoPembayaran and then closes the dialog.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addpelunasan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.DialogAddPelunasanHutangPiutangBinding
import id.dalvavik.android.databinding.ItemInvoiceForAddKontrabonBinding
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon.AddKontrabonPiutangKonfirmationDialog
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import java.util.Calendar

class AddPelunasanPiutangKonfirmationDialog : DialogFragment() {
    /**
     * The binding is inflated with the activity's inflater because the layout is handed to an
     * AlertDialog in onCreateDialog, not returned from onCreateView.
     */
    val binding by lazy {
        DialogAddPelunasanHutangPiutangBinding.inflate(requireActivity().layoutInflater)
    }
    /**
     * This view model is scoped to the host activity, so the dialog reads the same selection and
     * date that the activity holds.
     */
    val activityVM: AddPelunasanPiutangVM by activityViewModels()

    /**
     * This is the adapter's backing list, and each selected-invoice emission replaces its whole
     * contents.
     */
    private val listFaktur = arrayListOf<LaporanKontrabonPiutang>()
    private val adapter by lazy { AdapterFaktur() }

    private val colorPrimary by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.colorPrimary
        )
    }

    /**
     * This is assigned in onCreate, before any tvCatatan click can launch it;
     * registerForActivityResult must be called before the fragment is started.
     */
    lateinit var pilihCatatanIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // This only starts loading; the invoices come back through selectedFakturLD below.
        activityVM.loadSelectedFaktur()

        activityVM.selectedFakturLD.observe(this) {
            // Every invoice emission also triggers a fresh customer load.
            activityVM.loadPelanggan()
            it?.let {
                // For example, balances of 150000.0 and 50000.5 give a total of 200000.5, which is
                // then formatted as rupiah.
                var total = 0.0
                it.forEach { item ->
                    total += item.sisa
                }
                binding.tvTotal.text = toRupiahString(total)
            }
            // A null emission empties the list but leaves the previously shown total unchanged.
            listFaktur.clear()
            listFaktur.addAll(it ?: emptyList())
            adapter.notifyDataSetChanged()
        }
        activityVM.pelangganLiveData.observe(this) {
            // The phone and email rows appear only after a customer arrives; a null value keeps
            // whatever was shown before.
            if (it != null) {
                binding.tvPemasok.text = it.namapelanggan
                binding.rowHp.show()
                binding.tvHp.text = it.hp1
                binding.rowEmail.show()
                binding.tvEmail.text = it.email
            }
        }
        activityVM.tanggalLiveData.observe(this) {
            if (it != null) {
                binding.tvTanggal.text = activityVM.dateFormatUi.format(it.time)
            }
        }

        pilihCatatanIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                // If the result has no note extra, the shown note is replaced with an empty
                // string.
                val catatan: String = it.data?.getStringExtra("isiCatatan") ?: ""
                binding.tvCatatan.text = catatan
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding.btCancel.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = adapter
        binding.btSave.setOnClickListener {
            (requireActivity() as AddPelunasanPiutangActivity).gotoPembayaran(
                binding.tvCatatan.text.toString().trim()
            )
            dismiss()
        }
        binding.tvCatatan.setOnClickListener {
            // The chosen note comes back through the launcher registered in onCreate.
            pilihCatatanIntentLauncher.launch(
                Intent(requireContext(), CatatanActivity::class.java).putExtra(
                    "extra_tipe",
                    7
                )
            )
        }
        binding.tvTanggal.setOnClickListener { pickDate() }

        // The layout is shared with the payables flow, so its labels are changed here to their
        // receivable wording.
        binding.tvTotalLable.setText(R.string.total_piutang)
        binding.tvNamaPemasokLabel.setText(R.string.nama_pelanggan)
        binding.tvButtonSave.setText(R.string.bayar)
        binding.loadingDot.gone()
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }

    private fun pickDate() {
        // This throws if the view model has not set a date yet.
        val calendar = activityVM.tanggalLiveData.value!!
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)

        val dialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                activityVM.tanggalLiveData.value = activityVM.tanggalLiveData.value?.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, monthOfYear)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
            }, year, month, dayOfMonth
        )
        dialog.apply {
            setOkColor(colorPrimary)
            setCancelColor(colorPrimary)
            // Because the minimum and maximum are both today, only today can be picked unless the
            // check below lowers the minimum.
            maxDate = Calendar.getInstance()
            minDate = Calendar.getInstance()

            // Users allowed to backdate may pick any day after the book closing date
            val auth: LoginResponse? = Util.getAuth()
            if (auth?.hasAuthority("TXBACKDATE") == true) {
                val tgl: Calendar? = Util.getTanggalTutupBuku()
                // 86400000 ms is 24 hours, so a closing date of 31 January gives 1 February as the
                // earliest allowed date; if there is no closing date, the minimum stays today.
                tgl?.let { it.timeInMillis = it.timeInMillis + 86400000L }
                tgl?.let {
                    minDate = it
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    /**
     * This reuses the invoice row view holder defined in the kontrabon confirmation dialog.
     */
    inner class AdapterFaktur : RecyclerView.Adapter<AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH {
            return AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH(
                ItemInvoiceForAddKontrabonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = listFaktur.size

        override fun onBindViewHolder(holder: AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH, position: Int) {
            // The item is looked up by absoluteAdapterPosition, while the divider check below uses
            // the bound position.
            listFaktur[holder.absoluteAdapterPosition].also {
                holder.binding.apply {
                    tvNoInvoice.text = it.nofaktur
                    tvSisa.text = toRupiahString(it.sisa)
                    tvTanggal.text = it.tanggal

                    // The last row has no divider; with three invoices, only row 2 hides it.
                    viewDivider.visibility =
                        if (position >= listFaktur.size - 1) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
