/*
 * Bottom sheet that edits a debt-settlement report filter and hands it back as a string. The
 * filter arrives in the arguments, is read with Gson in onCreate, and is copied onto the widgets
 * in onViewCreated. While the sheet is open, the date picker and the supplier picker write
 * straight into the shared filter object. When the sheet is closed by the back image or by cancel,
 * handleDismiss reads the remaining widgets into the filter and passes filter.toString() to
 * callback. The callback must be set by the caller before dismissal, or the result is dropped.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.DialogFilterLaporanPelunasanHutangBinding
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterLaporanPelunasanHutangDialog : BottomSheetDialogFragment() {

    /**
     * Shared by onViewCreated, the picker callbacks and handleDismiss; it is assigned only when
     * the "filter" argument begins with "{".
     */
    lateinit var filter : FilterLaporanPelunasanHutang
    lateinit var pickPemasokIntentLauncher : ActivityResultLauncher<Intent>
    var callback: ((String) -> Unit)? = null
    /**
     * Inflated on first access, so the launcher callback registered in onCreate and the view
     * returned by onCreateView use the same binding instance.
     */
    val binding : DialogFilterLaporanPelunasanHutangBinding by lazy { DialogFilterLaporanPelunasanHutangBinding.inflate(layoutInflater) }
    var height = 300

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val jsonFilter = arguments?.getString("filter") ?: ""
        if(jsonFilter.startsWith("{"))filter = Gson().fromJson(jsonFilter, FilterLaporanPelunasanHutang::class.java)
        // Bundle.getInt returns 0 for a missing key, so 200 applies only when there are no
        // arguments at all.
        height = arguments?.getInt("height") ?: 200

        // The launcher must be registered in onCreate, before the fragment is started; pickPemasok
        // only launches it.
        pickPemasokIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.rbCariBerdasarkan.isChecked = true
                val idpemasok = result.data?.getStringExtra("extra_id_pemasok").orEmpty()
                // An empty id, for example when no supplier extra came back, leaves the filter
                // untouched.
                if (idpemasok.isNotEmpty()){
                    // The id is stored at once, but the display name follows only after the
                    // database lookup finishes; if the lookup returns null, the old name text
                    // stays.
                    filter.cariidpemasok = idpemasok
                    lifecycleScope.launch(Dispatchers.IO){
                        AppDatabase.getInstance().masterDao().getPemasokById(idpemasok)?.let { pemasok ->
                            // views may only be touched on the main thread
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the filter before dismissing, because dismiss() alone does not trigger onCancel.
        binding.imageViewBack.setOnClickListener {
            handleDismiss()
            dismiss()
        }

        binding.rbTanggal.isChecked = filter.caritanggalawal.isNotEmpty() && filter.caritanggalakhir.isNotEmpty()
        binding.tvTanggal.text = if (binding.rbTanggal.isChecked) filter.caritanggalawal + " -> " + filter.caritanggalakhir else ""
        binding.tvTanggal.setOnClickListener {
            pickTanggal()
        }
        // The list index is the spinner position and the value is the stored category id, so id
        // "4" selects position 2. handleDismiss keeps an identical list for the reverse mapping,
        // and the two lists must stay in the same order.
        val listCariIdKategoriKontak = listOf("", "3", "4", "2", "5", "6")
        binding.spinnerKategoriKontak.setSelection(listCariIdKategoriKontak.indexOf(filter.cariidkategorikontak))


        // The search box counts as active when any of the four search fields is set. The supplier
        // id is checked first, so it wins over the number fields.
        binding.rbCariBerdasarkan.isChecked = filter.cariidpemasok.isNotEmpty() || filter.cariNoPelunasan.isNotEmpty() || filter.cariNoPenerimaanProduk.isNotEmpty() || filter.cariNoKontrabon.isNotEmpty()
        if (binding.rbCariBerdasarkan.isChecked) {
            if (filter.cariidpemasok.isNotEmpty()) {
                binding.spinnerCariBerdasarkan.setSelection(0)
                binding.tvCariBerdasarkan.show()
                binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
            }else{
                binding.tvCariBerdasarkan.gone()
                binding.etCariBerdasarkan.show()
                when {
                    filter.cariNoPelunasan.isNotEmpty()->{
                        binding.spinnerCariBerdasarkan.setSelection(1)
                        binding.etCariBerdasarkan.setText(filter.cariNoPelunasan)
                    }
                    filter.cariNoPenerimaanProduk.isNotEmpty()->{
                        binding.spinnerCariBerdasarkan.setSelection(2)
                        binding.etCariBerdasarkan.setText(filter.cariNoPenerimaanProduk)
                    }
                    filter.cariNoKontrabon.isNotEmpty()->{
                        binding.spinnerCariBerdasarkan.setSelection(3)
                        binding.etCariBerdasarkan.setText(filter.cariNoKontrabon)
                    }
                }
            }
        }
        // Position 0 is the supplier search, which uses the clickable text view; positions 1 to 3
        // take a typed number in the edit text.
        binding.spinnerCariBerdasarkan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        binding.tvCariBerdasarkan.show()
                        // INVISIBLE rather than gone keeps the edit text's space in the layout
                        // while the supplier text shows.
                        binding.etCariBerdasarkan.visibility = View.INVISIBLE
                    }
                    else -> {
                        binding.tvCariBerdasarkan.gone()
                        binding.etCariBerdasarkan.visibility = View.VISIBLE
                    }
                }

            }
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }
        binding.tvCariBerdasarkan.setOnClickListener {
            pickPemasok()
        }
        
        // Maps the stored status to a spinner position: "1" gives 0, "0" gives 1, empty gives 2
        // and any other value falls back to 0. handleDismiss applies the reverse mapping.
        binding.spinnerStatus.setSelection(when(filter.caristatuskeaktifan){
            "1" -> 0
            "0" -> 1
            "" -> 2
            else -> 0
        })

        // The listener fires only on later changes, so the initial enabled state is set explicitly
        // right after it.
        binding.rbCariBerdasarkan.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.spinnerCariBerdasarkan.isEnabled = isChecked
            binding.tvCariBerdasarkan.isEnabled = isChecked
            binding.etCariBerdasarkan.isEnabled = isChecked
        }
        binding.spinnerCariBerdasarkan.isEnabled = binding.rbCariBerdasarkan.isChecked
        binding.tvCariBerdasarkan.isEnabled = binding.rbCariBerdasarkan.isChecked
        binding.etCariBerdasarkan.isEnabled = binding.rbCariBerdasarkan.isChecked
    }


    /**
     * The result comes back through pickPemasokIntentLauncher, which ticks the search box and
     * fills the supplier id and name.
     */
    fun pickPemasok() {
        val intent = Intent(requireContext(), PemasokActivity::class.java)
        intent.putExtra("acticon_pick", true)
        pickPemasokIntentLauncher.launch(intent)
    }

    private fun pickTanggal() {
        val picker = DateRangePicker()
        picker.setOnDateRangeSelectedListener { startDate, endDate ->
            binding.rbTanggal.isChecked = true
            // Dates are stored as year-month-day with zero padding, so month 3 and day 7 become
            // "03" and "07". The display text below joins both ends with " -> ", as onViewCreated
            // does.
            filter.caritanggalawal = "${startDate.year}-${startDate.monthValue.toString().padStart(2,'0')}-${startDate.dayOfMonth.toString().padStart(2,'0')}"
            filter.caritanggalakhir = "${endDate.year}-${endDate.monthValue.toString().padStart(2,'0')}-${endDate.dayOfMonth.toString().padStart(2,'0')}"
            binding.tvTanggal.text = filter.caritanggalawal + " -> " + filter.caritanggalakhir
        }
        picker.show(childFragmentManager,"picker")
    }

    /**
     * Cancelling, for example by tapping outside or pressing back, still applies the edited
     * filter.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleDismiss()
    }

    /**
     * Rebuilds the filter from the widgets and sends filter.toString() to callback. Dates already
     * stored by the picker are kept only while the date box is ticked.
     */
    fun handleDismiss(){
        log(this, "handle dismiss")
        if (!binding.rbTanggal.isChecked){
            filter.caritanggalawal = ""
            filter.caritanggalakhir = ""
        }
        val listCariIdKategoriKontak = listOf("", "3", "4", "2", "5", "6")
        filter.cariidkategorikontak = listCariIdKategoriKontak[binding.spinnerKategoriKontak.selectedItemPosition]
        // All three number fields are cleared first, so at most one of them survives the
        // search-type switch below.
        filter.cariNoPelunasan = ""
        filter.cariNoPenerimaanProduk = ""
        filter.cariNoKontrabon = ""
        if (binding.rbCariBerdasarkan.isChecked) {
            // At position 0 nothing changes here, so the supplier id and name set by the pick
            // result are kept; positions 1 to 3 drop the supplier instead.
            when (binding.spinnerCariBerdasarkan.selectedItemPosition) {
                1 -> {
                    filter.cariNoPelunasan = binding.etCariBerdasarkan.text.toString()
                    filter.cariidpemasok = ""
                    filter.cariBerdasarkanText = ""
                }
                2 -> {
                    filter.cariNoPenerimaanProduk = binding.etCariBerdasarkan.text.toString()
                    filter.cariidpemasok = ""
                    filter.cariBerdasarkanText = ""
                }
                3 -> {
                    filter.cariNoKontrabon = binding.etCariBerdasarkan.text.toString()
                    filter.cariidpemasok = ""
                    filter.cariBerdasarkanText = ""
                }
            }
        }else{
            filter.cariidpemasok = ""
            filter.cariBerdasarkanText = ""
        }

        // With the status box unticked the status becomes empty, which is the same value spinner
        // position 2 produces.
        if(!requireView().findViewById<AppCompatCheckBox>(R.id.rbStatus).isChecked){
            filter.caristatuskeaktifan = ""
        }else{
            filter.caristatuskeaktifan = when(binding.spinnerStatus.selectedItemPosition){
                0 -> "1"
                1 -> "0"
                2 -> ""
                else -> ""
            }
        }

        callback?.invoke(filter.toString())

    }

    companion object {
        /**
         * Packs the filter via toString() and the height into the arguments, so both survive
         * fragment recreation; onCreate reads the filter back with Gson.
         */
        fun getInstance(filter: FilterLaporanPelunasanHutang, height: Int): FilterLaporanPelunasanHutangDialog {
            val fragment = FilterLaporanPelunasanHutangDialog()
            val args = Bundle()
            args.putString("filter", filter.toString())
            args.putInt("height", height)
            fragment.arguments = args
            return fragment
        }
    }
}
