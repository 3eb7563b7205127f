/*
 * Shows a bottom-sheet filter for the giro hutang report, edits a FilterLaporanGiroHutang in place
 * and returns it as a string through callback. The filter arrives as a string argument from
 * getInstance and is parsed in onCreate. onViewCreated then copies its date, search and status
 * fields into three radio-guarded sections. The pemasok activity, the bank list and the date
 * picker write their picks straight into the same filter object. handleDismiss runs on the back
 * button or on cancel. It blanks every section whose radio is unchecked, reads the typed giro
 * number and status, and hands filter.toString() to callback.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.DialogFilterLaporanGiroBinding
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterGiroHutangDialog : BottomSheetDialogFragment() {

    var height = 300
    lateinit var filter: FilterLaporanGiroHutang
    var callback: ((filter: String) -> Unit)? = null
    /**
     * Inflated lazily from layoutInflater, so the same binding is reused across onCreateView calls
     * and can also be reached from the pemasok result callback.
     */
    val binding: DialogFilterLaporanGiroBinding by lazy {
        DialogFilterLaporanGiroBinding.inflate(layoutInflater)
    }
    private val viewModel: FilterLaporanGiroHutangVm by viewModels()

    lateinit var pickPemasokIntentLauncher: ActivityResultLauncher<Intent>

    var waitingDialog: Dialog? = null


    /**
     * Parses the filter, loads banks and registers the launcher here, since activity-result
     * launchers must be registered before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadDaftarBank()
        // The argument is parsed only when it starts with "{"; any other string leaves filter
        // unassigned.
        arguments?.getString("filter")?.takeIf { it.startsWith("{") }?.also {
            filter = Gson().fromJson(it, FilterLaporanGiroHutang::class.java)
        }
        height = arguments?.getInt("height") ?: 200

        // A picked pemasok checks the search radio and stores its id at once. The display name is
        // fetched from the database on the IO dispatcher and is written to the view and to
        // cariBerdasarkanText on Main only if a row is found.
        pickPemasokIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                binding.rbCariBerdasarkan.isChecked = true
                val idpemasok = it.data?.getStringExtra("extra_id_pemasok") ?: ""
                if (idpemasok.length > 0) {
                    filter.cariidpemasok = idpemasok
                    lifecycleScope.launch(Dispatchers.IO) {
                        val pemasok = AppDatabase.getInstance().masterDao().getMasterPemasok(idpemasok)
                        if (pemasok != null) {
                            withContext(Dispatchers.Main) {
                                binding.tvCariBerdasarkan.text = pemasok.namapemasok
                                filter.cariBerdasarkanText = pemasok.namapemasok
                            }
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

        // Positions 0, 1 and 2 are the pemasok, bank and giro-number modes; every when on
        // selectedItemPosition below depends on this order.
        val listOfPilihan = listOf("Pemasok", "Bank", "No Giro /\nNo Pembayaran Hutang")
        binding.spinnerCariBerdasarkan.adapter = ArrayAdapter(
            requireActivity(),
            R.layout.item_spinner_simple,
            listOfPilihan
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageViewBack.setOnClickListener {
            Util.hideKeyboard(binding.root)
            binding.root.post {
                handleDismiss()
                dismiss()
            }
        }

        binding.rbTanggal.isChecked =
            filter.caritanggalawal.length > 0 && filter.caritanggalakhir.length > 0
        binding.tvTanggal.text = filter.caritanggalawal + " - " + filter.caritanggalakhir
        binding.tvTanggal.setOnClickListener { pickTanggal() }


        // An existing id selects its mode with priority pemasok, bank, then giro number, so only
        // one mode is restored even if several ids are set.
        binding.rbCariBerdasarkan.isChecked = filter.cariidpemasok.length > 0
                || filter.cariidbank.length > 0 || filter.carinogiro.length > 0
        if (filter.cariidpemasok.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(0)
            show(binding.tvCariBerdasarkan)
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.cariidbank.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(1)
            show(binding.tvCariBerdasarkan)
            binding.etCariBerdasarkan.visibility = View.INVISIBLE

        } else if (filter.carinogiro.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(2)
            binding.tvCariBerdasarkan.visibility = View.INVISIBLE
            binding.etCariBerdasarkan.visibility = View.VISIBLE
            binding.etCariBerdasarkan.setText(filter.carinogiro)
        }

        binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText

        binding.spinnerCariBerdasarkan.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            // Switching mode clears the other criteria so only one search key survives. Positions
            // 0 and 1 keep the fields when their own id is already set, so reselecting the
            // restored mode does not wipe them.
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {

                when (position) {
                    0 -> {
                        if (filter.cariidpemasok.length == 0) {
                            filter.cariBerdasarkanText = ""
                            filter.cariidbank = ""
                            filter.carinogiro = ""
                        }
                        binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
                        binding.etCariBerdasarkan.visibility = View.INVISIBLE
                        show(binding.tvCariBerdasarkan)
                    }
                    1 -> {

                        if (filter.cariidbank.length == 0) {
                            //berarti pilihan bank belum diubah, dan kita ke sini dari pilihan selain bank
                            filter.cariBerdasarkanText = ""
                            filter.cariidpemasok = ""
                            filter.carinogiro = ""
                        }
                        binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
                        binding.etCariBerdasarkan.visibility = View.INVISIBLE
                        show(binding.tvCariBerdasarkan)
                    }
                    // Giro-number mode always clears the label and both ids but not carinogiro;
                    // the typed value is copied from etCariBerdasarkan in handleDismiss.
                    2 -> {
                        filter.cariBerdasarkanText = ""
                        filter.cariidpemasok = ""
                        filter.cariidbank = ""
                        binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
                        binding.tvCariBerdasarkan.visibility = View.INVISIBLE
                        show(binding.etCariBerdasarkan)
                    }

                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}

        })

        // Only the pemasok and bank modes open a picker; in giro-number mode this label is
        // invisible and a tap does nothing.
        binding.tvCariBerdasarkan.setOnClickListener {
            when (binding.spinnerCariBerdasarkan.selectedItemPosition) {
                0 -> {
                    val intent = Intent(requireContext(), PemasokActivity::class.java)
                    // The "acticon_pick" extra is the key PemasokActivity is started with here;
                    // its result is handled by pickPemasokIntentLauncher.
                    intent.putExtra("acticon_pick", true)
                    pickPemasokIntentLauncher.launch(intent)
                }
                1 -> {
                    pickBank()
                }
            }
        }


        binding.rbStatus.isChecked = filter.caristatuskeaktifan.length > 0
        // Maps the stored status code to a spinner index, and handleDismiss maps it back. For
        // example, "0" selects index 3, and index 3 is written back as "0". An empty or unknown
        // code selects index 0.
        val idxStatus = when (filter.caristatuskeaktifan) {
            "1" -> 1
            "0" -> 3
            "2" -> 2
            else -> 0
        }
        binding.spinnerStatus.setSelection(idxStatus)


        // Touching either search control checks the search radio, so a pick is not dropped by
        // handleDismiss for an unchecked section.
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

    /**
     * Lists whatever bank data the view model holds when the dialog opens; if loadDaftarBank has
     * not delivered yet, the list is empty.
     */
    private fun pickBank() {
        alert {
            this.setTitle("Pilih Bank")
            this.setCancelable(true)
            val listBank = viewModel.daftarBank.value?.data ?: listOf()
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_list_item_1,
                listBank
            )
            // The chosen bank's id and name are stored together so the label can be shown again
            // when the dialog is reopened.
            setAdapter(adapter) { _, position ->
                val item = listBank[position]
                filter.cariidbank = item.idbank
                filter.cariBerdasarkanText = item.namabank
                binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
            }
        }
    }

    /**
     * Month and day are not zero-padded; for example, month 3 and day 5 produce a string ending in
     * "-3-5".
     */
    private fun pickTanggal() {
        val picker = DateRangePicker()
        picker.setOnDateRangeSelectedListener { awal, akhir ->
            binding.rbTanggal.isChecked = true
            filter.caritanggalawal = "${awal.year}-${awal.monthValue}-${awal.dayOfMonth}"
            filter.caritanggalakhir = "${akhir.year}-${akhir.monthValue}-${akhir.dayOfMonth}"
            binding.tvTanggal.text =
                filter.caritanggalawal + " -> " + filter.caritanggalakhir
        }
        picker.show(childFragmentManager, "picker")
    }


    /**
     * Calling handleDismiss before super lets a back press or an outside tap still deliver the
     * filter through callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        handleDismiss()
        super.onCancel(dialog)
    }

    /**
     * Cleans the filter against the radio state and invokes callback. Both dismiss paths call it:
     * the back button and onCancel.
     */
    fun handleDismiss() {
        log(this, "handle dismiss")
        if (binding.rbTanggal.isChecked == false) {
            filter.caritanggalawal = ""
            filter.caritanggalakhir = ""
        }


        // An unchecked search section drops every search key, including the display text, so no
        // stale label is restored next time.
        if (binding.rbCariBerdasarkan.isChecked == false) {
            filter.cariidpemasok = ""
            filter.cariidbank = ""
            filter.carinogiro = ""
            filter.cariBerdasarkanText = ""
        } else {

            when (binding.spinnerCariBerdasarkan.selectedItemPosition) {
                2 -> {
                    filter.carinogiro = binding.etCariBerdasarkan.text.toString()
                }
            }
        }


        binding.spinnerStatus.let {
            val valueStatus = when (it.selectedItemPosition) {
                1 -> "1"
                2 -> "2"
                3 -> "0"
                else -> ""
            }
            // The status is kept only when rbStatus is checked; otherwise the filter stores an
            // empty string, the same value as spinner index 0.
            filter.caristatuskeaktifan = if (binding.rbStatus.isChecked) valueStatus else ""
        }

        callback?.invoke(filter.toString())
    }

    companion object {
        /**
         * Passes the filter as its string form under "filter"; onCreate parses it back only when
         * that string starts with "{". Height is stored under "height".
         */
        fun getInstance(filter: FilterLaporanGiroHutang, height: Int): FilterGiroHutangDialog {
            val dialog = FilterGiroHutangDialog()
            val bundle = Bundle()
            bundle.putString("filter", filter.toString())
            bundle.putInt("height", height)
            dialog.arguments = bundle
            return dialog
        }
    }
}
