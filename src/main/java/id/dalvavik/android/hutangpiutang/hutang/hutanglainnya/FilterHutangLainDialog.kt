/*
 * Lets the user edit a filter object that arrives as a JSON string in the fragment arguments, then
 * hands the edited filter back as a string. onCreate parses the filter, and onViewCreated copies
 * its fields into checkboxes, spinners and text views. The outlet, category, contact and date
 * pickers each write their choice straight into the shared `filter` and mark the matching
 * checkbox. When the sheet closes, handleDismiss clears every group whose checkbox is unchecked
 * and turns spinner positions into stored values. It then passes `filter.toString()` to
 * `callback`.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

import android.app.Activity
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
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.DialogFilterHutangpiutangLainBinding
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.KategoriKontak
import id.dalvavik.android.kontak.Kontak
import id.dalvavik.android.kontak.KontakListActivity
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

class FilterHutangLainDialog: BottomSheetDialogFragment() {
    companion object {
        /**
         * onCreate only parses the stored string when it starts with "{", so `filter.toString()`
         * has to produce JSON for the dialog to receive its filter.
         */
        fun getInstance(filter: FilterHutangLainnya, height: Int): FilterHutangLainDialog {
            val d = FilterHutangLainDialog()
            val b = Bundle()
            b.putString("filter", filter.toString())
            b.putInt("height", height)
            d.arguments = b
            return d
        }
    }

    /**
     * Set by the caller; handleDismiss invokes it with the serialized filter. If it is left null,
     * the edited filter is not delivered anywhere.
     */
    var callback: ((String) -> Unit)? = null
    lateinit var pickKontakIntentLauncher: ActivityResultLauncher<Intent>
    /**
     * Assigned only in onCreate and only when the argument string starts with "{". onViewCreated
     * reads it without a check, so it must be set by then.
     */
    lateinit var filter: FilterHutangLainnya
    var height = 300

    val viewModel by viewModels<FilterHutangLainVM>()
    val binding by lazy { DialogFilterHutangpiutangLainBinding.inflate(layoutInflater) }

    var waitingDialog: Dialog? = null
    /**
     * While true, the category-load observer in onViewCreated dismisses `waitingDialog` and
     * reopens the category picker once loading reports done. It is reset first so this happens
     * once per wait.
     */
    var waitKategoriLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val s = arguments?.getString("filter") ?: ""
        if (s.startsWith("{")) {
            filter = Gson().fromJson(s, FilterHutangLainnya::class.java)
        }
        // Bundle.getInt returns 0 for a missing key, so the 200 fallback applies only when there
        // are no arguments at all.
        height = arguments?.getInt("height") ?: 200

        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment starts. The callback handles the result of pickKontak.
        pickKontakIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            if (res.resultCode == Activity.RESULT_OK) {
                // The search checkbox is checked on any OK result, even when the returned extra
                // holds no contact JSON and the filter stays unchanged.
                binding.rbCariBerdasarkan.isChecked = true
                val contactStr = res.data?.getStringExtra("extra_kontak") ?: ""
                if (contactStr.startsWith("{", ignoreCase = true)) {
                    val contact = Gson().fromJson(contactStr, Kontak::class.java)
                    filter.cariidkontak = contact.idkontak
                    filter.cariBerdasarkanText = contact.namakontak
                    binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
                }
            }
        }
    }

    /**
     * `binding` is inflated lazily from the fragment's own layoutInflater, so `container` is not
     * used here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.rbUmur.text = getString(R.string.umur_hutang)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // handleDismiss must run before dismiss(), because a programmatic dismiss does not go
        // through onCancel and the callback would otherwise never fire.
        binding.imageViewBack.setOnClickListener {
            handleDismiss()
            dismiss()
        }

//          CHECKBOX TANGGAL
        binding.rbTanggal.isChecked = filter.caritanggalawal.isNotEmpty() && filter.caritanggalakhir.isNotEmpty()
        // An empty date range shows as " - ". After a pick, pickTanggal switches the separator to
        // " -> ".
        binding.tvTanggal.text = "${filter.caritanggalawal} - ${filter.caritanggalakhir}"
        binding.tvTanggal.setOnClickListener {
            pickTanggal()
        }

//          CHECKBOX CARI BERDASARKAN
        binding.rbCariBerdasarkan.isChecked = filter.cariidkontak.isNotEmpty() || filter.cariidkategorikontak.isNotEmpty()
                || filter.cariidoutlet.isNotEmpty() || filter.carinoreferensi.isNotEmpty()
        // Only one search mode is restored, in this priority: category (0), contact (1), outlet
        // (2), reference number (3). Position 3 is the only one that edits free text instead of
        // showing the picker label.
        if (filter.cariidkategorikontak.isNotEmpty()) {
            binding.spinnerCariBerdasarkan.setSelection(0)
            binding.tvCariBerdasarkan.show()
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.cariidkontak.isNotEmpty()) {
            binding.spinnerCariBerdasarkan.setSelection(1)
            binding.tvCariBerdasarkan.show()
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.cariidoutlet.isNotEmpty()) {
            binding.spinnerCariBerdasarkan.setSelection(2)
            binding.tvCariBerdasarkan.show()
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.carinoreferensi.isNotEmpty()) {
            binding.spinnerCariBerdasarkan.setSelection(3)
            binding.tvCariBerdasarkan.gone()
            binding.etCariBerdasarkan.visibility = View.VISIBLE
            binding.etCariBerdasarkan.setText(filter.carinoreferensi)
        }
        binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText

        // Switching modes clears the ids of the other modes so the filter keeps at most one search
        // key. Position 3 is handled by the first branch, which also swaps the label for the edit
        // text.
        binding.spinnerCariBerdasarkan.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, v: View?, position: Int, id: Long) {
                when (position) {
                    3 -> { // No referensi
                        binding.tvCariBerdasarkan.gone()
                        binding.etCariBerdasarkan.visibility = View.VISIBLE
                        filter.cariidkategorikontak = ""
                        filter.cariidkontak = ""
                        filter.cariidoutlet = ""
                    }
                     else -> {
                         binding.tvCariBerdasarkan.show()
                         binding.etCariBerdasarkan.visibility = View.INVISIBLE
                         when (position) {
                             // An empty category means "all". For example, switching from contact
                             // to category with no category id clears the contact id and labels
                             // the field "Semua kategori".
                             0 -> { // Kategori kontak
                                 if (filter.cariidkategorikontak.isEmpty()) {
                                     filter.cariidkategorikontak = ""
                                     filter.caritipekontak = ""
                                     filter.cariBerdasarkanText = "Semua kategori"
                                 }
                                 filter.cariidkontak = ""
                                 filter.cariidoutlet = ""
                                 binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
                             }
                             // A previously picked contact keeps its label. Otherwise the label is
                             // blanked until pickKontak returns a contact.
                             1 -> { // Kontak
                                 if (filter.cariidkontak.isEmpty()) {
                                     binding.tvCariBerdasarkan.text = ""
                                     filter.cariBerdasarkanText = ""
                                 } else {
                                     binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
                                 }
                                 filter.cariidkategorikontak = ""
                                 filter.cariidoutlet = ""
                                 // Contact mode always searches with type "Kontak", regardless of
                                 // the id.
                                 filter.caritipekontak = "Kontak"
                             }
                             2 -> { // Outlet
                                 if (filter.cariidoutlet.isEmpty()) {
                                     binding.tvCariBerdasarkan.text = ""
                                     filter.cariBerdasarkanText = ""
                                 } else {
                                     binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
                                 }
                                 filter.cariidkategorikontak = ""
                                 filter.cariidkontak = ""
                             }
                             3 -> { // No referensi
                                 if (filter.carinoreferensi.isEmpty()) {
                                     binding.tvCariBerdasarkan.text = ""
                                     filter.cariBerdasarkanText = ""
                                 } else {
                                     binding.etCariBerdasarkan.setText(filter.carinoreferensi)
                                 }
                                 filter.cariidoutlet = ""
                                 filter.cariidkontak = ""
                                 filter.cariidkategorikontak = ""
                             }
                         }
                     }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }

        // Each tap opens the picker that matches the current spinner position. Reference-number
        // mode (3) has no picker because the edit text is typed into directly.
        binding.tvCariBerdasarkan.setOnClickListener {
            when (binding.spinnerCariBerdasarkan.selectedItemPosition) {
                0 -> { pickKategoriKontak() }
                1 -> { pickKontak() }
                2 -> { pickOutlet() }
            }
        }

//          CHECKBOX STATUS
        binding.rbStatus.isChecked = filter.caristatuskeaktifan.isNotEmpty()
        // Stored status "1" maps to position 1, "2" to 2 and "0" to 3, and anything else to 0.
        // handleDismiss applies the reverse mapping.
        binding.spinnerStatus.setSelection(
            when (filter.caristatuskeaktifan) {
                "1" -> 1
                "2" -> 2
                "0" -> 3
                else -> 0
            }
        )

        //          CHECKBOX UMUR
        binding.rbUmur.isChecked = filter.cariumurhutangawal.isNotEmpty() || filter.cariumurhutangakhir.isNotEmpty()
        // Spinner position 4 is the custom age range, whose start/end inputs live in
        // groupUmurLain2.
        if (filter.selectionSpinnerUmur == 4) binding.groupUmurLain2.show()
        binding.etUmurStart.setText(filter.cariUmurHutangAwalCustom)
        binding.etUmurEnd.setText(filter.cariUmurHutangAkhirCustom)
        binding.spinnerUmur.setSelection(filter.selectionSpinnerUmur)

        binding.spinnerUmur.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, v: View?, position: Int, id: Long) {
                filter.selectionSpinnerUmur = position
                // The position is saved immediately so it can be restored on the next open.
                // INVISIBLE keeps the layout space of the custom inputs reserved.
                binding.groupUmurLain2.visibility = if (position == 4) View.VISIBLE else View.INVISIBLE
            }
            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }

        // Touching a wrapped control checks its group's checkbox, so choosing a value also enables
        // that filter group.
        binding.frameInterceptorCariBerdasarkanPicker.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbCariBerdasarkan.isChecked = true
            }
        })

        binding.frameInterceptorSpinnerCariBerdasarkan.setInterceptListerner(object: InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbCariBerdasarkan.isChecked = true
            }
        })

        binding.frameInterceptorSpinnerCariUmur.setInterceptListerner(object: InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbUmur.isChecked = true
            }
        })

        // Observed with the fragment as owner. The picker reopens only when a load finishes while
        // `waitKategoriLoading` is set.
        viewModel.loadKategoriKontakState.observe(this) {
            if (it?.state == UiState.STATE_LOAD_DONE && waitKategoriLoading) {
                waitKategoriLoading = false
                waitingDialog?.dismiss()
                pickKategoriKontak()
            }
        }
    }

    private fun pickOutlet() {
        // The outlet list is queried on the IO dispatcher. The toast or chooser is then shown on
        // Main, because UI calls need the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val outlets = AppDatabase.getInstance().outletDao().getOutletSimpleList()
            withContext(Dispatchers.Main) {
                if (outlets.isEmpty()) {
                    toast("Gagal mendapatkan data outlet")
                } else {
                    alert {
                        setCancelable(true)
                        setTitle("Pilih Outlet")
                        val adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, outlets)
                        setAdapter(adapter) { dialog, which ->
                            binding.rbCariBerdasarkan.isChecked = true
                            binding.tvCariBerdasarkan.text = outlets[which].toString()
                            // The outlet id is what gets filtered on. The display text is the
                            // outlet's toString, kept so it can be shown again on the next open.
                            filter.cariidoutlet = outlets[which].IDOUTLET
                            filter.cariBerdasarkanText = outlets[which].toString()
                        }
                    }
                }
            }
        }
    }

    private fun pickKategoriKontak() {
        alert {
            setCancelable(true)
            setTitle("Pilih Kategori")
            // The chooser shows whatever `viewModel.kategoriKontakList` holds at this moment. If
            // it is empty, the chooser shows no rows.
            val adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, viewModel.kategoriKontakList)
            setAdapter(adapter) { dialog, rawWhich ->
                val which = viewModel.kategoriKontakList[rawWhich]
                // Any entry that is not a KategoriKontak clears both the category id and the
                // contact type, meaning no category restriction.
                if (which is KategoriKontak) {
                    filter.cariidkategorikontak = which.idkategorikontak
                    // Category id "2" searches type "Pemasok"; every other id searches "Kontak".
                    filter.caritipekontak =  if (which.idkategorikontak == "2") "Pemasok" else "Kontak"
                } else {
                    filter.cariidkategorikontak = ""
                    filter.caritipekontak = ""
                }

                binding.tvCariBerdasarkan.text = which.toString()
                filter.cariBerdasarkanText = binding.tvCariBerdasarkan.text.toString()
            }
        }
    }

    /**
     * Opens KontakListActivity in pick mode with contact type "2". The returned contact JSON is
     * handled by the launcher registered in onCreate.
     */
    fun pickKontak() {
        val intent = Intent(requireContext(), KontakListActivity::class.java)
        intent.putExtra("action_pick", true)
        intent.putExtra("extra_tipe_kontak", "2")
        pickKontakIntentLauncher.launch(intent)
    }

    private fun pickTanggal() {
        val picker = DateRangePicker()
        picker.setOnDateRangeSelectedListener { from: LocalDate, to: LocalDate ->
            binding.rbTanggal.isChecked = true
            // The parts are not zero-padded. For example, month 3 and day 5 end up as "-3-5"
            // rather than "-03-05".
            filter.caritanggalawal = "${from.year}-${from.monthValue}-${from.dayOfMonth}"
            filter.caritanggalakhir = "${to.year}-${to.monthValue}-${to.dayOfMonth}"
            binding.tvTanggal.text = "${filter.caritanggalawal} -> ${filter.caritanggalakhir}"
        }
        picker.show(childFragmentManager, "picker")
    }


    /**
     * Cancelling by back press or an outside tap still runs handleDismiss, so the callback fires
     * on every close path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleDismiss()
    }

    /**
     * Reconciles the filter with the checkboxes on close. Values picked while a group was
     * unchecked are discarded here rather than when the box was unchecked.
     */
    fun handleDismiss() {
        log("handle dismiss")
        if (!binding.rbTanggal.isChecked) {
            filter.caritanggalawal = ""
            filter.caritanggalakhir = ""
        }

        if (!binding.rbCariBerdasarkan.isChecked) {
            filter.cariidkontak = ""
            filter.caritipekontak = ""
            filter.cariidkategorikontak = ""
            filter.carinoreferensi = ""
            filter.cariBerdasarkanText = ""
            filter.cariidoutlet = ""
        } else if (binding.spinnerCariBerdasarkan.selectedItemPosition == 3) { // no referensi
            filter.carinoreferensi = binding.etCariBerdasarkan.text.toString().trim()
        } else {
            filter.carinoreferensi = ""
        }

        // Reads the same checkbox as binding.rbStatus, via findViewById on the view. requireView()
        // requires the view to still exist.
        if (!requireView().findViewById<AppCompatCheckBox>(R.id.rbStatus).isChecked) {
            filter.caristatuskeaktifan = ""
        } else {
            // Reverses the mapping used when the sheet opened: position 1 gives "1", 2 gives "2",
            // 3 gives "0", and 0 gives "" (no status filter).
            filter.caristatuskeaktifan = when (binding.spinnerStatus.selectedItemPosition) {
                1 -> "1"
                2 -> "2"
                3 -> "0"
                else -> ""
            }
        }

        // Unchecking the age group also resets the spinner position and custom bounds, so the next
        // open starts from the first bucket.
        if (!binding.rbUmur.isChecked) {
            filter.cariumurhutangawal = ""
            filter.cariumurhutangakhir = ""
            filter.selectionSpinnerUmur = 0
            filter.cariUmurHutangAwalCustom = ""
            filter.cariUmurHutangAkhirCustom = ""
        } else {
            // Fixed age buckets are 0–15, 16–30, 31–60 and 61–90. Position 4 uses the typed
            // bounds. A position outside 0–4 leaves the previous values untouched.
            when (binding.spinnerUmur.selectedItemPosition) {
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
                    // Blank or non-numeric input becomes 0. For example, "abc" and " 45 " give a
                    // range of "0" to "45".
                    val awal = binding.etUmurStart.text.toString().trim().toIntOrNull() ?: 0
                    val akhir = binding.etUmurEnd.text.toString().trim().toIntOrNull() ?: 0
                    filter.cariumurhutangawal = awal.toString()
                    filter.cariumurhutangakhir = akhir.toString()

                    // The custom bounds are copied so onViewCreated can refill the edit texts next
                    // time.
                    filter.cariUmurHutangAwalCustom = filter.cariumurhutangawal
                    filter.cariUmurHutangAkhirCustom = filter.cariumurhutangakhir
                }
            }
        }
        // Delivers the reconciled filter in the same string form that getInstance accepts.
        callback?.invoke(filter.toString())
    }
}
