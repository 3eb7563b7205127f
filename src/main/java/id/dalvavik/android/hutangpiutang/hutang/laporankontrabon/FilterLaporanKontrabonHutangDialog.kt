/*
 * Shows a bottom sheet where the user narrows a FilterLaporanKontrabonHutang by date range, by
 * pemasok or document number, by status and by umur band, each turned on by its own checkbox.
 * getInstance packs the filter as a string into the fragment arguments, onCreate parses it back
 * with Gson, and onViewCreated copies it into the widgets and wires up the pickers and spinners.
 * The date and pemasok pickers write into the filter as soon as they return. The other fields are
 * read from the widgets only in handleDismiss, which runs from the back icon or on cancel and then
 * passes filter.toString() to callback.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.databinding.DialogFilterLaporanKontrabonHutangBinding
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterLaporanKontrabonHutangDialog : BottomSheetDialogFragment() {
    /**
     * Inflated once, on first access, from the fragment's layoutInflater; onCreateView returns its
     * root, and the listeners and handleDismiss read widget state through it.
     */
    val binding: DialogFilterLaporanKontrabonHutangBinding by lazy {
        DialogFilterLaporanKontrabonHutangBinding.inflate(layoutInflater)
    }

    /**
     * Working copy that the pickers and handleDismiss change in place; it is only assigned in
     * onCreate, from the argument string.
     */
    lateinit var filter: FilterLaporanKontrabonHutang
    var height = 300

    lateinit var pickPemasokIntentLauncher: ActivityResultLauncher<Intent>

    /**
     * Receives filter.toString() at the end of every handleDismiss call.
     */
    var callback: ((filterstring: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, and only a string starting with { is handed
        // to Gson.
        val filterString = arguments?.getString("filter") ?: ""
        if (filterString.startsWith("{")) {
            filter = Gson().fromJson(filterString, FilterLaporanKontrabonHutang::class.java)
        }
        // The fallback of 200 applies only when arguments is null; Bundle.getInt returns 0 for a
        // missing key.
        height = arguments?.getInt("height") ?: 200

        // Registered in onCreate because result launchers must be registered before the fragment
        // starts; pickPemasok launches it.
        pickPemasokIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any OK result turns the search-by criterion on, even if no id comes back.
                binding.rbCariBerdasarkan.isChecked = true
                val id = result.data?.getStringExtra("extra_id_pemasok") ?: ""
                if (id.isNotEmpty()) {
                    // The id is stored at once, while the display name is filled in later by the
                    // database lookup below.
                    filter.cariidpemasok = id
                    lifecycleScope.launch {
                        // The DAO query runs on the IO dispatcher and the UI update resumes in the
                        // lifecycle scope; if no pemasok matches the id, nothing changes.
                        val pemasok = withContext(Dispatchers.IO) {
                            AppDatabase.getInstance().masterDao().getPemasokById(id)
                        }
                        if (pemasok != null) {
                            binding.tvCariBerdasarkan.text = pemasok.namapemasok
                            filter.cariBerdasarkanText = pemasok.namapemasok
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater passed in is not used; the view comes from the lazy binding.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewBack.setOnClickListener {
            handleDismiss()
            dismiss()
        }

        // The date checkbox starts checked only when both ends of the range are stored.
        binding.rbTanggal.isChecked =
            filter.caritanggalawal.isNotEmpty() && filter.caritanggalakhir.isNotEmpty()
        binding.tvTanggal.text = "${filter.caritanggalawal} - ${filter.caritanggalakhir}"
        binding.tvTanggal.setOnClickListener {
            pickTanggal()
        }
        binding.rbCariBerdasarkan.isChecked =
            filter.cariidpemasok.isNotEmpty() || filter.cariNoPenerimaanProduk.isNotEmpty()
                    || filter.cariNoKontrabon.isNotEmpty()
        // Spinner position 0 is pemasok search through a read-only text that opens the picker, 1 a
        // penerimaan number and 2 a kontrabon number typed into the edit text; a stored pemasok id
        // takes precedence over stored numbers.
        if (filter.cariidpemasok.isNotEmpty()) {
            binding.spinnerCariBerdasarkan.setSelection(0)
            binding.tvCariBerdasarkan.show()
            // INVISIBLE rather than GONE keeps the edit text's space in the layout while the
            // pemasok text is shown.
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else {
            binding.tvCariBerdasarkan.gone()
            binding.etCariBerdasarkan.visibility = View.VISIBLE
            if (filter.cariNoPenerimaanProduk.isNotEmpty()) {
                binding.spinnerCariBerdasarkan.setSelection(1)
                binding.etCariBerdasarkan.setText(filter.cariNoPenerimaanProduk)
            } else if (filter.cariNoKontrabon.isNotEmpty()) {
                binding.spinnerCariBerdasarkan.setSelection(2)
                binding.etCariBerdasarkan.setText(filter.cariNoKontrabon)
            }
        }
        binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
        binding.spinnerCariBerdasarkan.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Only switches which input is visible; the chosen position is read back in
                    // handleDismiss.
                    if (position == 0) {
                        binding.tvCariBerdasarkan.show()
                        binding.etCariBerdasarkan.visibility = View.INVISIBLE
                    } else {
                        binding.tvCariBerdasarkan.gone()
                        binding.etCariBerdasarkan.visibility = View.VISIBLE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        binding.tvCariBerdasarkan.setOnClickListener {
            pickPemasok()
        }

        binding.rbStatus.isChecked = filter.caristatuskeaktifan.isNotEmpty()
        // Status code to spinner position
        val spinnerStatusIndex = when (filter.caristatuskeaktifan) {
            "" -> 3
            "1" -> 0
            "2" -> 1
            "0" -> 2
            else -> 0
        }
        // For example, a stored "0" selects position 2, and an unknown code selects position 0,
        // which handleDismiss turns into "1" on close.
        binding.spinnerStatus.setSelection(spinnerStatusIndex)

        binding.rbUmur.isChecked =
            filter.cariumurhutangawal.isNotEmpty() || filter.cariumurhutangakhir.isNotEmpty()
        // Position 4 is the custom range, so its fields are shown at once when it was the saved
        // choice; the custom values are restored whether or not the fields are visible.
        if (filter.selectionSpinnerUmur == 4) {
            binding.groupUmurLain2.show()
        }
        binding.etUmurStart.setText(filter.cariUmurHutangAwalCustom)
        binding.etUmurEnd.setText(filter.cariUmurHutangAkhirCustom)
        binding.spinnerUmur.setSelection(filter.selectionSpinnerUmur)
        binding.spinnerUmur.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Stored at once; handleDismiss resets it to 0 if rbUmur is unchecked at
                    // close.
                    filter.selectionSpinnerUmur = position
                    binding.groupUmurLain2.visibility =
                        if (position == 4) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

        // Touching the pemasok or number input area, or its spinner, ticks the matching checkbox,
        // so choosing a value also turns that criterion on.
        binding.frameInterceptorCariBerdasarkanPicker.setInterceptListerner(object :
            InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbCariBerdasarkan.isChecked = true
            }
        })

        binding.frameInterceptorSpinnerCariBerdasarkan.setInterceptListerner(object :
            InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbCariBerdasarkan.isChecked = true
            }
        })

        // Works the same way for the umur spinner and rbUmur.
        binding.frameInterceptorSpinnerCariUmur.setInterceptListerner(object :
            InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbUmur.isChecked = true
            }
        })
    }

    fun pickPemasok() {
        val intent = Intent(requireContext(), PemasokActivity::class.java)
            .apply {
                this.putExtra("acticon_pick", true)
            }
        // The result comes back in the callback registered in onCreate, which reads
        // extra_id_pemasok from it.
        pickPemasokIntentLauncher.launch(intent)
    }

    private fun pickTanggal() {
        val picker = DateRangePicker()
        picker.setOnDateRangeSelectedListener { from, to ->
            binding.rbTanggal.isChecked = true
            // Month and day are not zero-padded, so single-digit values are written with one
            // digit; choosing a range also checks rbTanggal.
            filter.caritanggalawal = "${from.year}-${from.monthValue}-${from.dayOfMonth}"
            filter.caritanggalakhir = "${to.year}-${to.monthValue}-${to.dayOfMonth}"
            binding.tvTanggal.text = "${filter.caritanggalawal} -> ${filter.caritanggalakhir}"
        }
        picker.show(childFragmentManager, "picker")
    }

    /**
     * Cancelling by back press or by tapping outside also commits the filter, the same way the
     * back icon does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleDismiss()
    }

    /**
     * Rebuilds the filter from the checkboxes: each unchecked criterion has all its fields
     * cleared, and each checked one is refilled from the current widgets. It must run while the
     * view exists, because requireView throws otherwise.
     */
    fun handleDismiss() {
        log(this, "handle dismiss")
        if (!binding.rbTanggal.isChecked) {
            filter.caritanggalawal = ""
            filter.caritanggalakhir = ""
        }
        if (!binding.rbCariBerdasarkan.isChecked) {
            filter.cariidpemasok = ""
            filter.cariBerdasarkanText = ""
            filter.cariNoPenerimaanProduk = ""
            filter.cariNoKontrabon = ""
        } else {
            // Both number fields are cleared first, so only the one matching the spinner is kept;
            // position 0 keeps the pemasok id and name set by the picker.
            filter.cariNoPenerimaanProduk = ""
            filter.cariNoKontrabon = ""
            when (binding.spinnerCariBerdasarkan.selectedItemPosition) {
                1 -> {
                    filter.cariidpemasok = ""
                    filter.cariBerdasarkanText = ""
                    filter.cariNoPenerimaanProduk = binding.etCariBerdasarkan.text.toString().trim()
                }
                2 -> {
                    filter.cariidpemasok = ""
                    filter.cariBerdasarkanText = ""
                    filter.cariNoKontrabon = binding.etCariBerdasarkan.text.toString().trim()
                }
            }
        }

        // This is the same checkbox as binding.rbStatus, looked up by id on the fragment's view.
        if (!requireView().findViewById<AppCompatCheckBox>(R.id.rbStatus).isChecked) {
            filter.caristatuskeaktifan = ""
        } else {
            // This reverses the mapping in onViewCreated: positions 0, 1 and 2 give "1", "2" and
            // "0", while position 3 or no selection gives an empty code, which clears the status
            // criterion even though rbStatus is checked.
            val pos = binding.spinnerStatus.selectedItemPosition
            // Spinner position to status code
            filter.caristatuskeaktifan = when (pos) {
                0 -> "1"
                1 -> "2"
                2 -> "0"
                else -> ""
            }
        }

        if (!binding.rbUmur.isChecked) {
            filter.cariumurhutangawal = ""
            filter.cariumurhutangakhir = ""
            // Turning umur off also resets the spinner choice and the custom bounds, so the next
            // dialog opens on position 0 with empty fields.
            filter.selectionSpinnerUmur = 0
            filter.cariUmurHutangAwalCustom = ""
            filter.cariUmurHutangAkhirCustom = ""
        } else {
            when (binding.spinnerUmur.selectedItemPosition) {
                // The fixed bands are adjacent and do not overlap: 0-15, 16-30, 31-60 and 61-90.
                0 -> {
                    filter.cariumurhutangawal = "0"
                    filter.cariumurhutangakhir = "15"
                }
                1 -> {
                    filter.cariumurhutangawal = "16"
                    filter.cariumurhutangakhir = "30"
                }
                2 -> {
                    filter.cariumurhutangawal = "31"
                    filter.cariumurhutangakhir = "60"
                }
                3 -> {
                    filter.cariumurhutangawal = "61"
                    filter.cariumurhutangakhir = "90"
                }
                4 -> {
                    // Blank or non-numeric input becomes 0, so "abc" and " 45 " give "0" and "45";
                    // the cleaned numbers are also kept as the custom values that refill the
                    // fields next time.
                    val umurStart = binding.etUmurStart.text.toString().trim().toIntOrNull() ?: 0
                    val umurEnd = binding.etUmurEnd.text.toString().trim().toIntOrNull() ?: 0
                    filter.cariumurhutangawal = umurStart.toString()
                    filter.cariumurhutangakhir = umurEnd.toString()
                    filter.cariUmurHutangAwalCustom = filter.cariumurhutangawal
                    filter.cariUmurHutangAkhirCustom = filter.cariumurhutangakhir
                }
            }
        }

        // Invoked even if nothing changed; the string has the same form that getInstance puts into
        // the arguments.
        callback?.invoke(filter.toString())
    }

    companion object {
        /**
         * Stores the filter as its toString form so that onCreate can parse it back; callback is
         * not set here and must be assigned on the returned instance.
         */
        fun getInstance(
            filter: FilterLaporanKontrabonHutang,
            height: Int
        ): FilterLaporanKontrabonHutangDialog {
            val dialog = FilterLaporanKontrabonHutangDialog()
            dialog.arguments = Bundle().apply {
                this.putString("filter", filter.toString())
                this.putInt("height", height)
            }
            return dialog
        }
    }
}
