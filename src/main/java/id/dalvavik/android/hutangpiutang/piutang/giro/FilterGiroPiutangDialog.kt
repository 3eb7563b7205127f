/*
 * Shows a bottom sheet where the user narrows a giro receivable report by date range, by one of
 * customer, bank or giro/payment number, and by status. The filter arrives as a string in the
 * arguments and is parsed with Gson in onCreate. That one filter object is then edited in place by
 * the spinner listener, the customer picker result, the bank chooser and the date picker. Radio
 * buttons mark which sections are active. handleDismiss, run from the back button and from
 * onCancel, blanks the inactive sections, reads the giro number and status from their views, and
 * passes filter.toString() to callback.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.DialogFilterLaporanGiroBinding
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class FilterGiroPiutangDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * Puts the filter's toString form and the height into the arguments, so both survive
         * fragment recreation; onCreate reads them back under the same keys.
         */
        fun getInstance(
            filter: FilterLaporanGiroPiutang,
            height: Int
        ): FilterGiroPiutangDialog {
            val dialog = FilterGiroPiutangDialog()
            val args = Bundle()
            args.putString("filter", filter.toString())
            args.putInt("height", height)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Inflated lazily from layoutInflater, so the result handler registered in onCreate and the
     * views returned by onCreateView share one view tree per fragment instance.
     */
    val binding: DialogFilterLaporanGiroBinding by lazy {
        DialogFilterLaporanGiroBinding.inflate(layoutInflater)
    }
    /**
     * Receives the filter string from handleDismiss; when it is null, the edited filter is not
     * passed anywhere.
     */
    var callback: ((String) -> Unit)? = null
    var waitingDialog: Dialog? = null
    lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>
    var height: Int = 300
    private val viewModel by viewModels<FilterLaporanGiroPiutangVm>()

    /**
     * The single mutable filter shared by every listener in this class and reported back whole
     * when the sheet closes.
     */
    lateinit var filter: FilterLaporanGiroPiutang

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading the bank list early, so pickBank can read it from viewModel.daftarBank
        // when the user opens the chooser.
        viewModel.loadDaftarBank()

        val filterStr = arguments?.getString("filter") ?: ""
        // The filter is assigned only when the stored string starts with "{"; the later reads of
        // this lateinit property depend on that.
        if (filterStr.startsWith("{"))
            filter = Gson().fromJson(
                filterStr,
                FilterLaporanGiroPiutang::class.java
            )
        // getInt returns 0 for a missing key, so 200 is used only when there are no arguments at
        // all.
        this.height = arguments?.getInt("height") ?: 200
        // Registered in onCreate because result launchers have to be registered before the
        // fragment is started.
        pickPelangganIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A picked customer turns on the search-by section and stores the id at once. The
                // customer record is then loaded off the main thread only to fill in the display
                // name. An empty id leaves the filter untouched.
                if (it.resultCode == AppCompatActivity.RESULT_OK) {
                    binding.rbCariBerdasarkan.isChecked = true
                    val idPelanggan = it.data?.getStringExtra("idpelanggan") ?: ""
                    if (idPelanggan.length > 0) {
                        filter.cariidpelanggan = idPelanggan
                        lifecycleScope.launch(Dispatchers.IO) {
                            val pelanggan =
                                AppDatabase.getInstance().masterDao()
                                    .getMasterPelanggan(idPelanggan)
                            if (pelanggan != null) launch(Dispatchers.Main) {  // views only on the main thread
                                binding.tvCariBerdasarkan.text = pelanggan.namapelanggan
                                filter.cariBerdasarkanText = pelanggan.namapelanggan
                            }
                        }
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Positions 0, 1 and 2 mean customer, bank and giro number in every when on
        // selectedItemPosition in this class, so reordering this list changes what each branch
        // handles.
        val spinnerOptions = listOf("Pelanggan", "Bank", "No Giro /\nNo Pembayaran Piutang")
        binding.spinnerCariBerdasarkan.adapter =
            ArrayAdapter(
                requireActivity(),
                R.layout.item_spinner_simple,
                spinnerOptions
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageViewBack.setOnClickListener {
            Util.hideKeyboard(binding.root)
            // The dismiss is posted so the keyboard hide is issued first; handleDismiss runs
            // before dismiss because dismiss does not go through onCancel.
            binding.root.post {
                handleDismiss()
                dismiss()
            }
        }
        // The date section counts as active only when both ends are set.
        binding.rbTanggal.isChecked =
            filter.caritanggalawal.length > 0 && filter.caritanggalakhir.length > 0
        binding.tvTanggal.text = filter.caritanggalawal + " - " + filter.caritanggalakhir
        binding.tvTanggal.setOnClickListener { pickTanggal() }

        binding.rbCariBerdasarkan.isChecked =
            filter.cariidpelanggan.length > 0 || filter.cariidbank.length > 0 || filter.carinogiro.length > 0
        // When several ids are set, the customer id wins over the bank id, and the bank id wins
        // over the giro number, in choosing the spinner position.
        if (filter.cariidpelanggan.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(0)
            binding.tvCariBerdasarkan.show()
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.cariidbank.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(1)
            binding.tvCariBerdasarkan.show()
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.carinogiro.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(2)
            binding.tvCariBerdasarkan.visibility = View.INVISIBLE
            binding.etCariBerdasarkan.visibility = View.VISIBLE
            binding.etCariBerdasarkan.setText(filter.carinogiro)
        }
        binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
        binding.spinnerCariBerdasarkan.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapter: AdapterView<*>,
                    v: View?,
                    pos: Int,
                    atId: Long
                ) {
                    // Switching type clears the other types' values unless the chosen type already
                    // has an id. For example, with cariidbank set, choosing Bank keeps the bank
                    // name, while choosing Pelanggan with no customer id clears the bank id and
                    // the shown text.
                    when (pos) {
                        0 -> {
                            if (filter.cariidpelanggan.length == 0) {
                                filter.cariBerdasarkanText = ""
                                filter.cariidbank = ""
                                filter.carinogiro = ""
                            }
                            binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText

                            binding.etCariBerdasarkan.visibility = View.INVISIBLE
                            binding.tvCariBerdasarkan.show()
                        }
                        1 -> {
                            if (filter.cariidbank.length == 0) {
                                filter.cariBerdasarkanText = ""
                                filter.cariidpelanggan = ""
                                filter.carinogiro = ""
                            }
                            binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText

                            binding.etCariBerdasarkan.visibility = View.INVISIBLE
                            binding.tvCariBerdasarkan.show()
                        }
                        // The giro number is typed rather than picked, so both ids and the display
                        // text are cleared and the edit text is shown; carinogiro is only read
                        // from that edit text in handleDismiss.
                        2 -> {
                            filter.cariBerdasarkanText = ""
                            filter.cariidpelanggan = ""
                            filter.cariidbank = ""
                            binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText

                            binding.tvCariBerdasarkan.visibility = View.INVISIBLE
                            binding.etCariBerdasarkan.show()

                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        binding.tvCariBerdasarkan.setOnClickListener {
            // Position 2 has no picker here because its value comes from the edit text.
            when (binding.spinnerCariBerdasarkan.selectedItemPosition) {
                0 -> {
                    val intent = Intent(requireContext(), DaftarPelangganActivity::class.java)
                    intent.putExtra("pick", true)
                    intent.putExtra("extra_is_allow_edit", false)
                    pickPelangganIntentLauncher.launch(intent)
                }
                1 -> {
                    pickBank()
                }
            }
        }
        //buat handle status

        val spinnerStatus = binding.spinnerStatus
        // Status codes map to spinner positions as "1" to 1, "2" to 2 and "0" to 3, with position
        // 0 for any other value; handleDismiss applies the reverse mapping.
        binding.rbStatus.isChecked = filter.caristatuskeaktifan.length > 0
        spinnerStatus.setSelection(
            when (filter.caristatuskeaktifan) {
                "1" -> 1
                "2" -> 2
                "0" -> 3
                else -> {
                    0
                }
            }
        )

        // Touching the picker or the spinner area marks the search-by section as active, so the
        // user does not have to tap its radio button first.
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
    }

    private fun pickBank() {
        alert {
            setTitle("Pilih Bank")
            setCancelable(true)
            // An empty list is used while the banks have not loaded, so the chooser then shows no
            // rows.
            val data = viewModel.daftarBank.value?.data ?: emptyList()
            setAdapter(
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_list_item_1,
                    data
                )
            ) { d, which ->
                val bank = data[which]
                // The tapped row index is used on the same list the adapter shows, so it matches
                // the bank in that row.
                filter.cariidbank = bank.idbank
                filter.cariBerdasarkanText = bank.namabank
                binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
            }
        }
    }

    private fun pickTanggal() {
        val picker = DateRangePicker()
        picker.setOnDateRangeSelectedListener { start: LocalDate, end: LocalDate ->
            binding.rbTanggal.isChecked = true
            // Month and day are not zero-padded, so single-digit values are stored as one digit.
            filter.caritanggalawal =
                "${start.year}-${start.monthValue}-${start.dayOfMonth}"
            filter.caritanggalakhir =
                "${end.year}-${end.monthValue}-${end.dayOfMonth}"
            binding.tvTanggal.text = filter.caritanggalawal + " -> " + filter.caritanggalakhir
        }
        picker.show(childFragmentManager, "picker")
    }

    fun pickKontak() {
    }

    /**
     * Covers swipe-down, back press and outside taps, which cancel the sheet without passing
     * through the back button handler.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleDismiss()
    }

    fun handleDismiss() {
        log("handle dismiss")

        // Sections whose radio button is off are blanked, so the callback only gets the criteria
        // the user left active.
        if (!binding.rbTanggal.isChecked) {
            filter.caritanggalawal = ""
            filter.caritanggalakhir = ""
        }
        if (!binding.rbCariBerdasarkan.isChecked) {
            filter.cariidpelanggan = ""
            filter.cariidbank = ""
            filter.carinogiro = ""
            filter.cariBerdasarkanText = ""
        } else {
            // Only the giro number needs copying here; customer and bank values were already
            // written into the filter when they were picked.
            when (binding.spinnerCariBerdasarkan.selectedItemPosition) {
                2 -> {
                    filter.carinogiro = binding.etCariBerdasarkan.text.toString()
                }
            }
        }
        // For example, with the radio on and position 3 selected this gives "0"; with the radio
        // off it gives "" whatever the spinner shows.
        filter.caristatuskeaktifan = if (!binding.rbStatus.isChecked) "" else when (binding.spinnerStatus.selectedItemPosition) {
            1 -> "1"
            2 -> "2"
            3 -> "0"
            else -> {
                ""
            }
        }

        // The whole filter, display text included, is handed back in its string form.
        callback?.invoke(filter.toString())
    }
}
