/*
 * Shows a non-cancelable confirmation of the LaporanHutangLainnya entries chosen for settlement,
 * with their total remaining balance, contact details, a pickable date and a note, before handing
 * off to payment. onCreate subscribes to the activity-scoped view model's selected-entry and date
 * LiveData and registers the note launcher. onCreateDialog wires the buttons onto the lazily
 * inflated binding and wraps it in an AlertDialog. Each emission refills listFaktur, which the
 * inner adapter reads. Saving casts the host to AddPelunasanHutangLainActivity, so the dialog must
 * be shown from that activity.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.addpelunasan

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
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.LaporanHutangLainnya
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon.AddKontrabonPiutangKonfirmationDialog
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import java.util.Calendar

class AddPelunasanHutangLainKonfirmationDialog : DialogFragment() {

    lateinit var pilihCatatanIntentLauncher: ActivityResultLauncher<Intent>
    /**
     * Lazy, so the observers registered in onCreate and the views wired in onCreateDialog act on
     * the same inflated layout.
     */
    val binding by lazy { DialogAddPelunasanHutangPiutangBinding.inflate(requireActivity().layoutInflater) }
    /**
     * Scoped to the host activity, so the selected entries and the date are shared with it rather
     * than owned by this dialog.
     */
    val activityVM by activityViewModels<AddPelunasanHutangLainVm>()
    /**
     * Backing list for AdapterFaktur; each selected-entry emission replaces its whole contents.
     */
    private val listFaktur = mutableListOf<LaporanHutangLainnya>()
    private val adapter by lazy { AdapterFaktur() }
    private val colorPrimary by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog closes only through the Cancel or Save buttons, not by back press or an
        // outside touch.
        isCancelable = false

        activityVM.loadSelectedFaktur()
        activityVM.selectedFakturLD.observe(this) {
            if (it != null) {
                // The total sums sisa over all entries, for example 150000 + 50000 gives 200000
                // formatted as rupiah. On a null emission the old total stays while the list is
                // emptied.
                binding.tvTotal.text = it.sumByDouble { inv -> inv.sisa }.toRupiahString()
            }
            listFaktur.clear()
            listFaktur.addAll(it ?: emptyList())
            adapter.notifyDataSetChanged()
            // Contact fields come from the first entry only. A category id of 2 labels the contact
            // as Pemasok, and any other id labels it Kontak.
            if (listFaktur.isNotEmpty()) {
                val invoice = listFaktur.first()
                binding.tvPemasok.text = invoice.namakontak
                binding.rowHp.show()
                binding.tvHp.text = invoice.telepon
                binding.rowEmail.show()
                binding.tvEmail.text = invoice.email
                binding.tvNamaPemasokLabel.text = if (invoice.idkategorikontak == 2) "Pemasok" else "Kontak"
            }
        }

        activityVM.tanggalLiveData.observe(this) {
            if (it != null) {
                binding.tvTanggal.text = activityVM.dateFormatUi.format(it.time)
            }
        }

        // Registered in onCreate because result launchers must be registered before the fragment
        // starts. A missing isiCatatan extra yields an empty note.
        pilihCatatanIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                val catatan = data?.getStringExtra("isiCatatan") ?: ""
                binding.tvCatatan.text = catatan
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding.btCancel.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = adapter
        binding.btSave.setOnClickListener {
            (requireActivity() as AddPelunasanHutangLainActivity).gotoPembayaran(binding.tvCatatan.text.toString().trim())
            dismiss()
        }
        binding.tvTanggal.setOnClickListener { pickDate() }
        binding.tvCatatan.setOnClickListener {
            val intent = Intent(requireContext(), CatatanActivity::class.java)
            intent.putExtra("extra_tipe", 8)
            pilihCatatanIntentLauncher.launch(intent)
        }
        binding.tvButtonSave.text = getString(R.string.bayar)
        binding.loadingDot.gone()
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    private fun pickDate() {
        // The non-null assertion requires the view model to have set a date before the date field
        // is tapped.
        val calendar = activityVM.tanggalLiveData.value!!
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        // Sets the picked values on the existing Calendar and reassigns it, so the date observer
        // updates tvTanggal. The month index is zero-based, as in Calendar.
        val dialogDatePicker = DatePickerDialog.newInstance({ _, year1, monthOfYear, dayOfMonth1 ->
            activityVM.tanggalLiveData.value = activityVM.tanggalLiveData.value?.apply {
                set(Calendar.YEAR, year1)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth1)
            }
        }, year, month, dayOfMonth)
        dialogDatePicker.setOkColor(colorPrimary)
        dialogDatePicker.setCancelColor(colorPrimary)

        // By default both bounds are today, so only today can be chosen.
        dialogDatePicker.maxDate = Calendar.getInstance()
        dialogDatePicker.minDate = Calendar.getInstance()

        // With backdate authority, any day after the book-closing date may be picked
        val authExist = Util.auth?.hasAuthority("TXBACKDATE") == true
        if (authExist) {
            val tanggalTutupBuku = Util.tanggalTutupBuku
            if (tanggalTutupBuku != null) {
                // Adds one day in milliseconds (86,400,000), so the closing date itself is
                // excluded. For example, a closing date of the 31st makes the 1st the earliest
                // pickable day.
                tanggalTutupBuku.timeInMillis = tanggalTutupBuku.timeInMillis + 24 * 60 * 60 * 1000
                dialogDatePicker.minDate = tanggalTutupBuku
            }
        }

        dialogDatePicker.show(childFragmentManager, "dialog")
    }

    /**
     * Reuses the invoice row holder and layout from AddKontrabonPiutangKonfirmationDialog.
     */
    inner class AdapterFaktur : RecyclerView.Adapter<AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH {
            return AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH(
                ItemInvoiceForAddKontrabonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(
            holder: AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH,
            position: Int
        ) {
            val hutangLainnya = listFaktur[holder.absoluteAdapterPosition]
            holder.binding.apply {
                tvNoInvoice.text = hutangLainnya.nohutanglainnya
                tvSisa.text = hutangLainnya.sisa.toRupiahString()
                tvTanggal.text = hutangLainnya.tanggal
                // Hides the divider on the last row only. With 3 entries, position 2 gets GONE and
                // positions 0 and 1 get VISIBLE.
                viewDivider.visibility =
                    if (position >= this@AddPelunasanHutangLainKonfirmationDialog.listFaktur.size - 1) View.GONE else View.VISIBLE
            }
        }

        override fun getItemCount(): Int = listFaktur.size
    }
}
