/*
 * Shows a confirmation dialog for settling the selected "piutang lainnya" entries before payment.
 * The dialog reads the entries and the transaction date from the view model it shares with the
 * host activity. It shows their combined remaining amount, a list of the entries and the contact
 * of the first entry. A note can be picked through CatatanActivity, and the date through a bounded
 * date picker. Saving passes the trimmed note to the host's gotoPembayaran and closes the dialog,
 * so the host must be AddPelunasanPiutangLainActivity.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.addpelunasan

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
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon.AddKontrabonPiutangKonfirmationDialog
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.LaporanPiutangLainnya
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import java.util.Calendar

class AddPelunasanPiutangLainKonfirmationDialog: DialogFragment() {

    /**
     * The binding is built lazily from the activity's inflater, so whichever runs first, an
     * observer or onCreateDialog, creates it. The same view then becomes the dialog's content.
     */
    val binding by lazy { DialogAddPelunasanHutangPiutangBinding.inflate(requireActivity().layoutInflater) }
    /**
     * The view model is scoped to the activity, so the selected entries and the chosen date
     * outlive this dialog.
     */
    val activityVM: AddPelunasanPiutangLainVm by activityViewModels()
    /**
     * Backs AdapterFaktur and is refilled completely on every emission of selectedFakturLD.
     */
    private val listFaktur: MutableList<LaporanPiutangLainnya> = mutableListOf()
    private val adapter by lazy { AdapterFaktur() }
    private val colorPrimary by lazy { ContextCompat.getColor(requireContext(), R.color.colorPrimary) }
    lateinit var pilihCatatanIntentLauncher: ActivityResultLauncher<Intent>

    override fun	onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do nothing, so only the cancel and save buttons close the
        // dialog.
        isCancelable = false
        activityVM.loadSelectedFaktur()
        activityVM.selectedFakturLD.observe(this) {
            it?.let {sf ->
                val t = sf.sumOf { it.sisa }
                binding.tvTotal.text = t.toRupiahString()
            }

            // A null emission empties the list, while the header fields keep their old values.
            listFaktur.clear()
            it?.let { it1 -> listFaktur.addAll(it1) }
            adapter.notifyDataSetChanged()

            // Contact, phone and email come only from the first entry. An empty list leaves these
            // rows unchanged.
            if (listFaktur.isNotEmpty()) {
                val k = listFaktur[0]
                binding.tvPemasok.text = k.namakontak
                binding.rowHp.show()
                binding.tvHp.text = k.telepon
                binding.rowEmail.show()
                binding.tvEmail.text = k.email
                // Category "1" shows the label "Pelanggan", and any other value shows "Kontak".
                binding.tvNamaPemasokLabel.text = if (k.idkategorikontak == "1") "Pelanggan" else "Kontak"
            }
        }
        activityVM.tanggalLiveData.observe(this) {
            it?.let {
                binding.tvTanggal.text = activityVM.dateFormatUi.format(it.time)
            }
        }


        // Result launchers must be registered while the fragment is being created, which is why
        // this lateinit field is set here and not on click.
        pilihCatatanIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A result without the isiCatatan extra sets an empty note.
                val r = it.data?.getStringExtra("isiCatatan") ?: ""
                binding.tvCatatan.text = r
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding.tvTotalLable.text = "Total piutang"
        binding.btCancel.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = adapter
        binding.btSave.setOnClickListener {
            // This cast throws if another activity hosts the dialog.
            val activity = requireActivity() as AddPelunasanPiutangLainActivity
            activity.gotoPembayaran(binding.tvCatatan.text.toString().trim())
            dismiss()
        }

        binding.tvCatatan.setOnClickListener {
            pilihCatatanIntentLauncher.launch(Intent(requireContext(), CatatanActivity::class.java).also {
                it.putExtra("extra_tipe", 8)
            })
        }
        binding.tvTanggal.setOnClickListener {
            pickDate()
        }
        binding.tvButtonSave.text = getString(R.string.bayar)
        binding.loadingDot.gone()

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    private fun pickDate() {
        // The view model must already hold a date, or this line throws.
        val cal = activityVM.tanggalLiveData.value!!
        val date = cal[Calendar.DATE]
        val month = cal[Calendar.MONTH]
        val year = cal[Calendar.YEAR]
        val dpd = DatePickerDialog.newInstance(
            { _, y, m, d ->
                activityVM.tanggalLiveData.value = activityVM.tanggalLiveData.value?.also {
                    it[Calendar.YEAR] = y
                    it[Calendar.MONTH] = m
                    it[Calendar.DATE] = d
                }
            },
            year,
            month,
            date
        )

        dpd.setOkColor(colorPrimary)
        dpd.setCancelColor(colorPrimary)

        // Both limits are set to today, so by default only today can be picked.
        dpd.setMaxDate(Calendar.getInstance())
        dpd.setMinDate(Calendar.getInstance())

        val auth = Util.auth

        // Users allowed to backdate may pick any day after the book-closing date
        if (auth != null && auth.hasAuthority("TXBACKDATE")) {
            Util.tanggalTutupBuku?.also { tb ->
                tb.timeInMillis = tb.timeInMillis + (1000 * 60 * 60 * 24)
                dpd.minDate = tb
            }
        }
        dpd.show(childFragmentManager, "dialog")
    }



    /**
     * Reuses the item view holder from the kontrabon confirmation dialog.
     */
    inner class AdapterFaktur: RecyclerView.Adapter<AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH {
            val binding = ItemInvoiceForAddKontrabonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH(binding)
        }

        override fun onBindViewHolder(holder: AddKontrabonPiutangKonfirmationDialog.ItemInvoiceVH, position: Int) {
            val item = listFaktur[holder.absoluteAdapterPosition]
            val b = holder.binding

            b.tvNoInvoice.text = item.nopiutanglainnya
            b.tvSisa.text = item.sisa.toRupiahString()
            b.tvTanggal.text = item.tanggal
            // Hides the divider on the last row, so with three entries only the row at position 2
            // loses it.
            b.viewDivider.visibility = if (position >= listFaktur.size - 1) View.GONE else View.VISIBLE
        }

        override fun getItemCount(): Int = listFaktur.size

    }
}
