/*
 * Confirms paying off the selected payable invoices before they go to payment. It lists each
 * invoice's remaining balance and the total, shows the supplier's contact details, and lets the
 * user pick a date and a note. Data comes from the activity-scoped AddPelunasanHutangVM through
 * LiveData observers that onCreate registers and that write into a shared binding. The selection
 * observer refills listFaktur, and AdapterFaktur reads from that list. Saving passes the trimmed
 * note to the hosting AddPelunasanActivity and closes the dialog.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addpelunasan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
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
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.DialogAddPelunasanHutangPiutangBinding
import id.dalvavik.android.databinding.ItemInvoiceForAddKontrabonBinding
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon.AddKontrabonPiutangKonfirmationDialog
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import java.util.Calendar

class AddPelunasanHutangKonfirmationDialog : DialogFragment() {

    /**
     * Assigned in onCreate, because a result launcher must be registered before the fragment is
     * started.
     */
    lateinit var pilihCatatanIntentLauncher: ActivityResultLauncher<Intent>

    /**
     * Inflated lazily, so the observers set up in onCreate and the dialog built in onCreateDialog
     * use the same views.
     */
    private val binding: DialogAddPelunasanHutangPiutangBinding by lazy {
        DialogAddPelunasanHutangPiutangBinding.inflate(requireActivity().layoutInflater)
    }
    /**
     * Scoped to the host activity, so the selected invoices, supplier and date are the same
     * objects the activity works with.
     */
    private val activityVM: AddPelunasanHutangVM by activityViewModels()

    /**
     * Backing list for AdapterFaktur; only the selectedFakturLD observer replaces its contents.
     */
    private val listFaktur = mutableListOf<LaporanKontrabonHutang>()

    private val adapter: AdapterFaktur by lazy { AdapterFaktur() }
    private val colorPrimary by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false

        activityVM.loadSelectedFaktur()
        // Each emission also reloads the supplier. For balances of 150000 and 50000 the total
        // shown is the Rupiah string of 200000. A null list leaves the old total text but still
        // empties the rows.
        activityVM.selectedFakturLD.observe(this) { list: List<LaporanKontrabonHutang>? ->
            activityVM.loadPemasok()
            list?.let {
                val total = list.sumOf { faktur -> faktur.sisa }
                binding.tvTotal.text = total.toRupiahString()
            }
            listFaktur.clear()
            listFaktur.addAll(list ?: emptyList())
            adapter.notifyDataSetChanged()
        }
        activityVM.pemasokLiveData.observe(this) {
            // The phone and email rows are made visible only once a supplier value arrives.
            it?.let { pemasok: MasterPemasok? ->
                binding.tvPemasok.text = pemasok?.namapemasok
                binding.rowHp.show()
                binding.tvHp.text = pemasok?.hp1
                binding.rowEmail.show()
                binding.tvEmail.text = pemasok?.email
            }
        }
        activityVM.tanggalLiveData.observe(this) {
            it?.let { calendar: Calendar ->
                binding.tvTanggal.text = activityVM.dateFormatUi.format(calendar.time)
            }
        }
        // The note changes only on RESULT_OK; a missing "isiCatatan" extra clears it, and
        // cancelling keeps the previous note.
        pilihCatatanIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val catatan = result.data?.getStringExtra("isiCatatan") ?: ""
                    binding.tvCatatan.text = catatan
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding.btCancel.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.adapter = adapter
        // The cast throws if the dialog is hosted by any activity other than AddPelunasanActivity.
        binding.btSave.setOnClickListener {
            (requireActivity() as AddPelunasanActivity).gotoPembayaran(
                binding.tvCatatan.text.toString().trim()
            )
            dismiss()

        }

        binding.tvTanggal.setOnClickListener {
            pickDate()
        }
        binding.tvCatatan.setOnClickListener {
            pilihCatatanIntentLauncher.launch(
                Intent(requireContext(), CatatanActivity::class.java).apply {
                    putExtra("extra_tipe", 8)
                }
            )
        }

        // The layout is shared with other dialogs, so the button label is set here and the loading
        // indicator is hidden.
        binding.tvButtonSave.text = getString(R.string.bayar)
        binding.loadingDot.gone()
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    private fun pickDate() {
        // tanggalLiveData must already hold a Calendar before the date row is tapped.
        val c = activityVM.tanggalLiveData.value!!
        val day = c[Calendar.DAY_OF_MONTH]
        val month = c[Calendar.MONTH]
        val year = c[Calendar.YEAR]

        // The month from the picker is zero-based, like Calendar.MONTH. The callback changes the
        // existing Calendar and sets it again so that the tanggalLiveData observer redraws
        // tvTanggal.
        val datePickerDialog = DatePickerDialog.newInstance({ _, yearResult, monthOfYear, dayOfMonth ->
            activityVM.tanggalLiveData.value = activityVM.tanggalLiveData.value?.apply {
                set(Calendar.YEAR, yearResult)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
        }, year, month, day)
        datePickerDialog.setOkColor(colorPrimary)
        datePickerDialog.setCancelColor(colorPrimary)
        // Both limits start at the current time, so without the backdate authority only today can
        // be picked. For example, a closing date of 31 March moves the earliest selectable day to
        // 1 April, and the latest stays today.
        datePickerDialog.maxDate = Calendar.getInstance()
        datePickerDialog.minDate = Calendar.getInstance()
        val auth = Util.auth
        if (auth != null) {
            // Backdating allowed up to the day after the book-closing date
            if (auth.hasAuthority("TXBACKDATE")) {
                Util.tanggalTutupBuku?.let {
                    it.timeInMillis += DateUtils.DAY_IN_MILLIS
                    datePickerDialog.minDate = it
                }
            }
        }

        datePickerDialog.show(childFragmentManager, "dialog")
    }

    /**
     * Reuses the invoice view holder from AddKontrabonPiutangKonfirmationDialog and binds every
     * row from listFaktur.
     */
    inner class AdapterFaktur :
        RecyclerView.Adapter<AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH =
            AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH(
                ItemInvoiceForAddKontrabonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

        override fun onBindViewHolder(
            holder: AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH,
            position: Int
        ) {
            // Reads the row through the holder's absolute position rather than the position
            // argument.
            val item = listFaktur[holder.absoluteAdapterPosition]
            holder.binding.apply {
                tvNoInvoice.text = item.nofaktur
                tvSisa.text = item.sisa.toRupiahString()
                tvTanggal.text = item.tanggal
                // Hides the divider on the last row. With three invoices, position 2 satisfies 2
                // >= 2, so that row gets GONE.
                viewDivider.visibility = if (position >= listFaktur.size - 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        override fun getItemCount(): Int = listFaktur.size

    }
}
