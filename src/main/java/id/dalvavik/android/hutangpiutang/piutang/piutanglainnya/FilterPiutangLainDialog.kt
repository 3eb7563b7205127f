/*
 * Shows a bottom sheet that edits a receivables filter with four sections: date range, search-by,
 * status and age. Each section has a checkbox that says whether it applies. The filter arrives as
 * a string in the arguments and is parsed back with Gson in onCreate. Spinners, pickers and
 * activity results write straight into that one mutable filter object. On back or cancel,
 * handleDismiss clears every unchecked section and converts spinner positions into stored codes.
 * It then hands filter.toString() to callback, so the caller must set callback before the sheet
 * closes.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.DialogFilterHutangpiutangLainBinding
import id.dalvavik.android.kontak.Kontak
import id.dalvavik.android.kontak.KontakListActivity
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

class FilterPiutangLainDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Puts the filter string and height into the fragment arguments, so onCreate can read them
         * again after the framework recreates the fragment.
         */
        fun getInstance(filter: FilterPiutangLainnya, height: Int): FilterPiutangLainDialog {
            return FilterPiutangLainDialog().apply {
                arguments = Bundle().apply {
                    putString("filter", filter.toString())
                    putInt("height", height)
                }
            }
        }
    }

    /**
     * Progress dialog closed by the category-load observer once loading finishes while
     * waitKategoriLoading is true.
     */
    var waitingDialog: Dialog? = null
    /**
     * Receives filter.toString() each time handleDismiss runs. If it is null, the edited filter is
     * not passed anywhere.
     */
    var callback: ((json: String) -> Unit)? = null
    /**
     * When true, the next STATE_LOAD_DONE from the view model closes waitingDialog and opens the
     * category picker. The observer resets the flag, so this happens once per request.
     */
    var waitKategoriLoading: Boolean = false

    /**
     * Lazily inflated on first access. The result launchers, onCreateView and all listeners
     * therefore share the same view instance.
     */
    val binding: DialogFilterHutangpiutangLainBinding by lazy {
        DialogFilterHutangpiutangLainBinding.inflate(layoutInflater)
    }

    val viewModel: FilterPiutangLainVM by viewModels()

    /**
     * Set only when the "filter" argument is a JSON object string. onViewCreated reads it
     * unconditionally, so that string is a precondition for showing the sheet.
     */
    lateinit var filter: FilterPiutangLainnya
    var height = 300

    lateinit var pickKontakIntentLauncher: ActivityResultLauncher<Intent>
    lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give "", which fails the "{" check and skips parsing.
        val arg = arguments?.getString("filter") ?: ""
        if (arg.startsWith("{")) {
            filter = Gson().fromJson(arg, FilterPiutangLainnya::class.java)
        }

        // The 200 fallback applies only when arguments is null. With arguments present but no
        // "height" key, getInt returns 0.
        val heightArg = arguments?.getInt("height") ?: 200
        this.height = heightArg

        // Launchers are registered in onCreate because registerForActivityResult must be called
        // before the fragment is started. This one takes a customer id, stores it at once, then
        // looks up the display name in the master database on the IO dispatcher.
        pickPelangganIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    binding.rbCariBerdasarkan.isChecked = true
                    val pelangganId = it.data?.getStringExtra("idpelanggan") ?: ""
                    if (pelangganId.length > 0) {
                        filter.cariidkontak = pelangganId

                        lifecycleScope.launch(Dispatchers.IO) {
                            val masterPelanggan = AppDatabase.getInstance().masterDao()
                                .getMasterPelanggan(pelangganId)
                            // When no master row matches, the id stays set but the label and
                            // cariBerdasarkanText keep their previous values.
                            masterPelanggan?.let {
                                binding.tvCariBerdasarkan.text = it.namapelanggan
                                filter.cariBerdasarkanText = it.namapelanggan
                            }
                        }
                    }
                }
            }

        // Handles the result of pickKontak. The picked contact comes back as JSON in
        // "extra_kontak", and both its id and name are copied into the filter and label. A result
        // that is not RESULT_OK, or a payload that does not start with "{", leaves the filter
        // unchanged.
        pickKontakIntentLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Any successful pick turns on the search-by section, even before the payload is
                // checked.
                binding.rbCariBerdasarkan.isChecked = true
                val jsonKontak = it?.data?.getStringExtra("extra_kontak") ?: ""
                if (jsonKontak.startsWith("{", true)) {
                    val kontak = Gson().fromJson(jsonKontak, Kontak::class.java)
                    filter.cariidkontak = kontak.idkontak
                    filter.cariBerdasarkanText = kontak.namakontak
                    binding.tvCariBerdasarkan.setText(filter.cariBerdasarkanText)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Sets the age checkbox label from a string resource rather than the layout's own text.
        binding.rbUmur.setText(getString(R.string.umur_piutang))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HEADER ----------------------------------------------------------------------------------
        binding.imageViewBack.setOnClickListener {
            // Needed because dismiss() does not trigger onCancel. Without this call, closing
            // through the back arrow would never run the callback.
            handleDismiss()
            dismiss()
        }

        // TANGGAL ---------------------------------------------------------------------------------
        binding.rbTanggal.isChecked = filter.caritanggalawal.length > 0
                && filter.caritanggalakhir.length > 0

        // With no dates set, the label shows just " - ". Later picks use " -> " instead, from
        // pickTanggal.
        binding.tvTanggal.text = filter.caritanggalawal +
                " - " +
                filter.caritanggalakhir

        // Tapping the label opens the range picker, which also ticks rbTanggal.
        binding.tvTanggal.setOnClickListener {
            pickTanggal()
        }

        // CARI BERDASARKAN ------------------------------------------------------------------------

        binding.rbCariBerdasarkan.isChecked = filter.cariidkontak.length > 0
                || filter.cariidkategorikontak.length > 0
                || filter.cariidoutlet.length > 0
                || filter.carinoreferensi.length > 0

        // Restores the spinner from whichever id is filled, in the order category (0), contact
        // (1), outlet (2), reference (3). The selection listener clears the other ids, so normally
        // only one is non-empty. Only the reference mode shows the edit text instead of the label.
        if (filter.cariidkategorikontak.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(0)
            binding.tvCariBerdasarkan.show()
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.cariidkontak.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(1)
            binding.tvCariBerdasarkan.show()
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.cariidoutlet.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(2)
            binding.tvCariBerdasarkan.show()
            binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else if (filter.carinoreferensi.length > 0) {
            binding.spinnerCariBerdasarkan.setSelection(3)
            binding.tvCariBerdasarkan.gone()
            binding.etCariBerdasarkan.visibility = View.VISIBLE
            binding.etCariBerdasarkan.setText(filter.carinoreferensi)
        }
        // Runs after every branch, so the label shows the stored name even when no search id is
        // set.
        binding.tvCariBerdasarkan.setText(filter.cariBerdasarkanText)

        // A Spinner also reports its initial selection after layout, so this listener runs once
        // when the sheet opens. For an empty filter at position 0, that first call fills in "Semua
        // kategori". Each mode clears the ids of the other modes, which keeps only one search key
        // in the filter.
        binding.spinnerCariBerdasarkan.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(adapterView: AdapterView<*>) {
                    }

                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, index: Int, id: Long) {
                        // Reference-number mode: the label is swapped for the free-text field, and
                        // all id-based keys are dropped. The text itself is read only in
                        // handleDismiss.
                        if (index == 3) {
                            binding.tvCariBerdasarkan.gone()
                            binding.etCariBerdasarkan.visibility = View.VISIBLE
                            filter.cariidkategorikontak = ""
                            filter.cariidkontak = ""
                            filter.cariidoutlet = ""
                        } else {
                            binding.tvCariBerdasarkan.show()
                            binding.etCariBerdasarkan.visibility = View.INVISIBLE
                            when (index) {
                                0 -> {
                                    // Keeps an already chosen category. Otherwise it falls back to
                                    // the all-categories label with an empty id and type.
                                    if (filter.cariidkategorikontak.length == 0) {
                                        filter.cariidkategorikontak = ""
                                        filter.caritipekontak = ""
                                        filter.cariBerdasarkanText = "Semua kategori"
                                    }
                                    binding.tvCariBerdasarkan.setText(filter.cariBerdasarkanText)
                                    filter.cariidkontak = ""
                                    filter.cariidoutlet = ""
                                    filter.carinoreferensi = ""
                                }
                                1 -> {
                                    // A stored contact id keeps its name. Otherwise the label is
                                    // blanked until pickKontak returns. The type is fixed to
                                    // "Kontak" in both cases.
                                    if (filter.cariidkontak.length == 0) {
                                        binding.tvCariBerdasarkan.setText("")
                                        filter.cariBerdasarkanText = ""
                                    } else
                                        binding.tvCariBerdasarkan.setText(filter.cariBerdasarkanText)

                                    filter.cariidkategorikontak = ""
                                    filter.caritipekontak = "Kontak"
                                    filter.cariidoutlet = ""
                                    filter.carinoreferensi = ""
                                }
                                2 -> {
                                    // Same pattern for outlets: keep the stored name if an outlet
                                    // id exists, otherwise blank the label until pickOutlet sets
                                    // one.
                                    if (filter.cariidoutlet.length == 0) {
                                        binding.tvCariBerdasarkan.setText("")
                                        filter.cariBerdasarkanText = ""
                                    } else
                                        binding.tvCariBerdasarkan.setText(filter.cariBerdasarkanText)

                                    filter.cariidkategorikontak = ""
                                    filter.cariidkontak = ""
                                    filter.carinoreferensi = ""
                                } 3 -> {
                                    if (filter.carinoreferensi.length == 0) {
                                        binding.tvCariBerdasarkan.setText("")
                                        filter.cariBerdasarkanText = ""
                                    } else
                                        binding.etCariBerdasarkan.setText(filter.carinoreferensi)

                                    filter.cariidoutlet = ""
                                    filter.cariidkontak = ""
                                    filter.cariidkategorikontak = ""
                                }
                            }
                        }
                    }
                }

        // Opens the picker that matches the spinner mode. Position 3 has no picker because the
        // edit text is shown instead.
        binding.tvCariBerdasarkan.setOnClickListener {
            when (binding.spinnerCariBerdasarkan.selectedItemPosition) {
                0 -> {
                    pickKategoriKontak()
                }
                1 -> {
                    pickKontak()
                }
                2 -> {
                    pickOutlet()
                }
            }
        }

        // STATUS ----------------------------------------------------------------------------------
        binding.rbStatus.isChecked = filter.caristatuskeaktifan.length > 0
        // Maps the stored status code to a spinner position: "1"→1, "2"→2, "0"→3, and anything
        // else, including "", →0. handleDismiss applies the reverse mapping.
        binding.spinnerStatus.setSelection(when (filter.caristatuskeaktifan) {
            "1" -> {
                1
            }
            "2" -> {
                2
            }
            "0" -> {
                3
            }
            else -> {
                0
            }
        })

        // UMUR ------------------------------------------------------------------------------------
        binding.rbUmur.isChecked = filter.cariumurpiutangawal.length != 0
                || filter.cariumurpiutangakhir.length != 0

        // Position 4 is the custom range, so its input group is shown only when that position was
        // saved.
        if (filter.selectionSpinnerUmur == 4) {
            binding.groupUmurLain2.show()
        }
        // The custom bounds are restored even when a preset is selected. They remain hidden unless
        // position 4 is chosen.
        binding.etUmurStart.setText(filter.cariUmurPiutangAwalCustom)
        binding.etUmurEnd.setText(filter.cariUmurPiutangAkhirCustom)
        binding.spinnerUmur.setSelection(filter.selectionSpinnerUmur)

        binding.spinnerUmur.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }

            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, index: Int, id: Long) {

                // Saves the position at once. handleDismiss resets it to 0 when the age checkbox
                // is off.
                filter.selectionSpinnerUmur = index

                // INVISIBLE rather than gone, so the group keeps its layout space when hidden.
                binding.groupUmurLain2.visibility = if (index == 4) View.VISIBLE else View.INVISIBLE
            }
        }

        // A touch on the search-by picker area ticks that section's checkbox. The user can then
        // edit a value without ticking the box first.
        binding.frameInterceptorCariBerdasarkanPicker.setInterceptListerner(object :
            InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbCariBerdasarkan.isChecked = true
            }
        })

        // Same for the search-by mode spinner.
        binding.frameInterceptorSpinnerCariBerdasarkan.setInterceptListerner(object :
            InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbCariBerdasarkan.isChecked = true
            }
        })

        // Touching the age spinner ticks the age checkbox.
        binding.frameInterceptorSpinnerCariUmur.setInterceptListerner(object :
            InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                binding.rbUmur.isChecked = true
            }
        })

        // Reopens the category picker after the view model finishes loading, if a pick was waiting
        // for that load. Without the waitKategoriLoading guard, every load would open the picker.
        viewModel.loadKategoriKontakState.observe(this, Observer<UiState?> {
            if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                if (waitKategoriLoading) {
                    waitKategoriLoading = false
                    waitingDialog?.dismiss()
                    pickKategoriKontak()
                }
            }
        })
    }

    /**
     * Reads the outlet list on the IO dispatcher, then switches to Main before any toast or
     * dialog, since both touch views.
     */
    private fun pickOutlet() {
        lifecycleScope.launch(Dispatchers.IO) {
            val list = AppDatabase.getInstance().outletDao().getOutletSimpleList()

            withContext(Dispatchers.Main) {
                // An empty list shows an error toast and no dialog.
                if (list.isEmpty()) {
                    toast("Gagal mendapatkan data outlet")
                } else {
                    alert {
                        setCancelable(true)
                        setTitle("Pilih Outlet")

                        val adapter = ArrayAdapter(
                            requireActivity(),
                            android.R.layout.simple_list_item_1, list
                        )

                        // Each row shows the outlet's toString(). That same text becomes the label
                        // and cariBerdasarkanText, and IDOUTLET becomes the filter id.
                        setAdapter(adapter) { _, which ->
                            binding.rbCariBerdasarkan.isChecked = true
                            binding.tvCariBerdasarkan.setText(list[which].toString())
                            filter.cariidoutlet = list[which].IDOUTLET
                            filter.cariBerdasarkanText = list[which].toString()
                        }
                    }
                }
            }
        }
    }

    // CARI KATEGORI KONTAK ------------------------------------------------------------
    private fun pickKategoriKontak() {
        // Lists viewModel.kategoriKontakList directly. The list must already be loaded when this
        // runs, which the load observer arranges through waitKategoriLoading.
        alert {
            setCancelable(true)
            setTitle("Pilih Kategori")

            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_list_item_1,
                viewModel.kategoriKontakList
            )

            setAdapter(adapter) { _, which ->
                val item = viewModel.kategoriKontakList[which]
                // Entries that are not KategoriKontak clear the category filter and type. A
                // category with id "1" is typed "Pelanggan", and any other id is typed "Kontak".
                if (item is KategoriKontak) {
                    filter.cariidkategorikontak = item.idkategorikontak
                    if (item.idkategorikontak == "1") {
                        filter.caritipekontak = "Pelanggan"
                    } else
                        filter.caritipekontak = "Kontak"
                } else {
                    filter.cariidkategorikontak = ""
                    filter.caritipekontak = ""
                }
                binding.tvCariBerdasarkan.setText(item.toString())
                // The stored text is read back from the label, so it always matches what the user
                // sees.
                filter.cariBerdasarkanText = binding.tvCariBerdasarkan.text.toString()
            }
        }
    }

    /**
     * Starts the contact list in pick mode. The chosen contact returns through
     * pickKontakIntentLauncher.
     */
    fun pickKontak() {
        val intent = Intent(requireContext(), KontakListActivity::class.java)
        intent.putExtra("action_pick", true)
        pickKontakIntentLauncher.launch(intent)
    }
    // TANGGAL ----------------------------------------------------------------------------------
    private fun pickTanggal() {
        // The chosen range is written without zero padding: month 3 and day 5 become "-3-5", not
        // "-03-05".
        val picker = DateRangePicker()
        picker.setOnDateRangeSelectedListener { from: LocalDate, to: LocalDate ->
            binding.rbTanggal.isChecked = true
            filter.caritanggalawal = "${from.year}-${from.monthValue}-${from.dayOfMonth}"
            filter.caritanggalakhir = "${to.year}-${to.monthValue}-${to.dayOfMonth}"
            binding.tvTanggal.text = "${filter.caritanggalawal} -> ${filter.caritanggalakhir}"
        }
        // Shown on the child fragment manager, so the picker is tied to this sheet.
        picker.show(childFragmentManager, "picker")
    }

    // HANDLE FILTER ----------------------------------------------------------------------------
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleDismiss()
    }

    /**
     * Finalizes the filter from the checkboxes and spinners, then sends it. Sections whose
     * checkbox is off are emptied even if they hold values, so the checkbox alone decides what
     * applies. It reads the views, so it must run while the view exists.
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
        } else {
            // The reference text is taken only now, trimmed, and only in mode 3. In other modes,
            // whatever was typed is not saved.
            if (binding.spinnerCariBerdasarkan.selectedItemPosition == 3) {
                filter.carinoreferensi = binding.etCariBerdasarkan.text.toString().trim()
            }
        }

        // Looks up the same status checkbox through the root view. view!! throws if this runs
        // after the view is destroyed.
        if (!view!!.findViewById<AppCompatCheckBox>(R.id.rbStatus).isChecked) {
            filter.caristatuskeaktifan = ""
        } else {
            // Reverse of the mapping in onViewCreated. A checked box with position 0 still yields
            // "", so no status filter is applied.
            filter.caristatuskeaktifan = when (binding.spinnerStatus.selectedItemPosition) {
                1 -> "1"
                2 -> "2"
                3 -> "0"
                else -> ""
            }
        }

        if (!binding.rbUmur.isChecked) {
            filter.cariumurpiutangawal = ""
            filter.cariumurpiutangakhir = ""
            filter.selectionSpinnerUmur = 0
            filter.cariUmurPiutangAwalCustom = ""
            filter.cariUmurPiutangAkhirCustom = ""
        } else {
            // Presets store fixed bounds as strings. For example, position 2 gives awal "31" and
            // akhir "60".
            when (binding.spinnerUmur.selectedItemPosition) {
                0 -> {
                    filter.cariumurpiutangawal = "0"
                    filter.cariumurpiutangakhir = "15"
                }
                1 -> {
                    filter.cariumurpiutangawal = "16"
                    filter.cariumurpiutangakhir = "30"
                }
                2 -> {
                    filter.cariumurpiutangawal = "31"
                    filter.cariumurpiutangakhir = "60"
                }
                3 -> {
                    filter.cariumurpiutangawal = "61"
                    filter.cariumurpiutangakhir = "90"
                }
                4 -> {
                    // Blank or non-numeric input becomes 0. Typing "abc" and "45" stores "0" and
                    // "45".
                    val start = binding.etUmurStart.text.toString().trim()
                        .toIntOrNull() ?: 0

                    val end = binding.etUmurEnd.text.toString().trim()
                        .toIntOrNull() ?: 0
                    filter.cariumurpiutangawal = start.toString()
                    filter.cariumurpiutangakhir = end.toString()

                    // Copied into the custom fields so that reopening the sheet shows the same
                    // numbers in the inputs.
                    filter.cariUmurPiutangAwalCustom = filter.cariumurpiutangawal
                    filter.cariUmurPiutangAkhirCustom = filter.cariumurpiutangakhir
                }
            }
        }

        // The whole filter is sent as its string form, which is also the format getInstance passes
        // into the arguments.
        callback?.invoke(filter.toString())
    }

}
