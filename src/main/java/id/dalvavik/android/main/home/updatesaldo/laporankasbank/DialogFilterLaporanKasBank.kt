/*
 * Shows a full-screen filter dialog for the cash/bank report and keeps its choices in the
 * activity-scoped SharedViewModel. The stored filter arrives through filterReportLiveData and is
 * pushed into the checkboxes and spinners. Spinner and checkbox callbacks copy the user's choices
 * into the fragment's fields. An account can be picked in KasbankActivity through the result
 * launcher. On dismiss the fields are turned into a new FilterReportKasBank, which is posted back
 * only when its JSON differs from the filter last received.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.main.home.updatesaldo.SharedViewModel
import id.dalvavik.android.main.home.updatesaldo.kasbank.KasbankActivity

class DialogFilterLaporanKasBank : DialogFragment() {

    private lateinit var spinnerTypeAkun: Spinner
    private lateinit var cbTypeAkun: AppCompatCheckBox
    private lateinit var spinnerOutlet: Spinner
    private lateinit var cbOutlet: AppCompatCheckBox
    private var mListener: DialogFilterReportListener? = null
    private var useOutlet: Boolean = false
    private var useTypeAkun: Boolean = false
    private var filter: FilterReportKasBank = FilterReportKasBank()
    private val sharedVm: SharedViewModel by activityViewModels()
    private val listOutlet = mutableListOf<OutletSimpleEntity>()
    private var typeAkun: String = ""
    private lateinit var spinnerOutletAdapter: ArrayAdapter<String>
    private var outletId: String = ""
    private var outletSelected = 0
    private var typeAkunSelected = 2
    private var namaKasbank = ""
    private var idkasbank = ""
    private lateinit var pickKasbankIntentLauncher: ActivityResultLauncher<Intent>

    fun setListener(listener: DialogFilterReportListener) {
        mListener = listener
    }

    /**
     * The listener is told about the dismiss before updateFilter builds and may post the new
     * filter.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
        updateFilter()
    }

    /**
     * Shared by both spinners, it routes by view id to applySpinnerSelected with code 1 for the
     * account-type spinner and 2 for the outlet spinner.
     */
    private val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parentView: AdapterView<*>?,
            selectedItemView: View?,
            position: Int,
            id: Long
        ) {
            when (parentView?.id) {
                R.id.spinnerSearchTypeAkun -> {
                    applySpinnerSelected(1, position)
                }
                R.id.spinnerSearchOutlet -> {
                    applySpinnerSelected(2, position)
                }
            }
        }

        override fun onNothingSelected(parentView: AdapterView<*>?) {}
    }

    companion object {
        fun newInstance(): DialogFilterLaporanKasBank {
            val f = DialogFilterLaporanKasBank()
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, back presses and outside touches do not close the dialog, so
        // btnClose's dismiss() is the exit path here and the one that leads to updateFilter.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        isCancelable = false
        // Receives the cash/bank account picked in KasbankActivity
        pickKasbankIntentLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result?.resultCode == Activity.RESULT_OK
                ) {
                    // Missing extras become empty strings, so an empty idkasbank means no account
                    // is picked throughout this class.
                    idkasbank = result.data?.getStringExtra("id") ?: ""
                    namaKasbank = result.data?.getStringExtra("nama") ?: ""
                    requireView().findViewById<AppCompatTextView>(R.id.tvNamaKasBank).text = namaKasbank
                    requireView().findViewById<AppCompatCheckBox>(R.id.radioKasbank).isChecked = true
                }
            }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout is
            // visible over the full-screen window.
            setBackgroundDrawable(ColorDrawable(0))
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = View.inflate(context, R.layout.dialog_filter_report_kasbank, null)
        spinnerOutlet = view.findViewById(R.id.spinnerSearchOutlet)
        // Each emission replaces listOutlet and rebuilds the adapter from NAMAOUTLET in the same
        // order, so a spinner position indexes straight into listOutlet to find IDOUTLET.
        sharedVm.outletListLiveData.observe(this,
            {
                listOutlet.clear()
                listOutlet.addAll(it)
                val listNama = listOutlet.map { out -> out.NAMAOUTLET }
                spinnerOutletAdapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_item, listNama
                )
                spinnerOutletAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinnerOutlet.adapter = spinnerOutletAdapter

            })
        spinnerOutlet.onItemSelectedListener = spinnerListener

        spinnerTypeAkun = view.findViewById(R.id.spinnerSearchTypeAkun)
        // Index 2 matches the initial typeAkunSelected value of 2, so the spinner and the field
        // agree before any filter is applied.
        spinnerTypeAkun.setSelection(2)
        spinnerTypeAkun.onItemSelectedListener = spinnerListener

        cbTypeAkun = view.findViewById(R.id.radio_search_type_akun)
        cbTypeAkun.setOnCheckedChangeListener { _, isChecked ->
            setClickableSearchTypeAKun(isChecked)
        }

        cbOutlet = view.findViewById(R.id.radio_search_outlet)
        cbOutlet.setOnCheckedChangeListener { _, isChecked ->
            setClickableOutlet(isChecked)

        }
        view.findViewById<View>(R.id.btnClose).setOnClickListener {
            Util.hideKeyboard(requireActivity())
            dismiss()
        }


        // LiveData delivers only once the owner is started, so applyPropertiesFilter runs after
        // onCreateView has returned and requireView() and the lateinit widgets are available.
        observerViewModel()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If an account was picked earlier, its name is shown again when the view is recreated.
        if (idkasbank.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNamaKasBank).text = namaKasbank
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvNamaKasBank).setOnClickListener {
            pickKasbankIntentLauncher.launch(
                Intent(requireActivity(), KasbankActivity::class.java)
            )
        }
        // Unchecking forgets the picked account. Checking the box alone picks nothing: only a
        // result from KasbankActivity fills idkasbank.
        requireView().findViewById<AppCompatCheckBox>(R.id.radioKasbank).setOnCheckedChangeListener { _, isChekcked ->
            if (!isChekcked) {
                idkasbank = ""
                namaKasbank = ""
                requireView().findViewById<AppCompatTextView>(R.id.tvNamaKasBank).text =
                    ""
            }

        }
    }

    private fun observerViewModel() {
        sharedVm.filterReportLiveData.observe(this, {
            filter = it ?: FilterReportKasBank()
            applyPropertiesFilter()
        })
    }

    /**
     * Setting isChecked fires the checkbox listeners only when the state changes, so the explicit
     * setClickable calls below keep the enabled state and the use flags in step even when it does
     * not change.
     */
    private fun applyPropertiesFilter() {
        log(this, "applyPropertiesFilter $filter")
        cbTypeAkun.isChecked = filter.useTypeAkun
        // Stored spinner positions are restored only when the matching option was on; otherwise
        // the spinner keeps its current item.
        if (cbTypeAkun.isChecked) {
            spinnerTypeAkun.setSelection(filter.typeAkunPosition)
            typeAkunSelected = filter.typeAkunPosition
        }

        cbOutlet.isChecked = filter.useOutlet
        if (cbOutlet.isChecked) {
            spinnerOutlet.setSelection(filter.outletPosition)
            outletSelected = filter.outletPosition
            // getOrNull keeps the previous outletId when the outlet list has not loaded yet or is
            // shorter than the stored position, for example position 3 with only 2 outlets.
            outletId = listOutlet.getOrNull(outletSelected)?.IDOUTLET ?: outletId
        }
        setClickableSearchTypeAKun(cbTypeAkun.isChecked)
        setClickableOutlet(cbOutlet.isChecked)

        idkasbank = filter.cariidkasbank
        namaKasbank = filter.namaKasBank
        // The box is checked only when the filter carries a non-empty account id. Turning it off
        // triggers the listener set in onViewCreated, which clears the account fields.
        requireView().findViewById<AppCompatCheckBox>(R.id.radioKasbank).isChecked =
            idkasbank.isNotEmpty()
        if (requireView().findViewById<AppCompatCheckBox>(R.id.radioKasbank).isChecked) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNamaKasBank).text = namaKasbank

        }

    }

    /**
     * Besides enabling or disabling the spinner, this re-reads its current position so that
     * outletSelected, useOutlet and outletId match the widgets.
     */
    private fun setClickableOutlet(isChecked: Boolean) {
        log(this, "setClickableSearchBy : $isChecked")
        spinnerOutlet.isClickable = isChecked
        spinnerOutlet.isEnabled = isChecked
        outletSelected = spinnerOutlet.selectedItemPosition
        applySpinnerSelected(2, outletSelected)
    }

    private fun setClickableSearchTypeAKun(isChecked: Boolean) {
        log(this, "setClickableSearchTypeAKun : $isChecked")
        spinnerTypeAkun.isClickable = isChecked
        spinnerTypeAkun.isEnabled = isChecked
        typeAkunSelected = spinnerTypeAkun.selectedItemPosition
        applySpinnerSelected(1, typeAkunSelected)
    }


    /**
     * Comparing Gson JSON strings checks every serialised field, so two filters with equal
     * positions, ids and flags count as the same without relying on an equals implementation.
     */
    private fun isSameFilter(compare: FilterReportKasBank): Boolean {
        val gson = Gson()
        val compareJson = gson.toJson(compare)
        val isSame = gson.toJson(filter) == compareJson
        log(this, "SameFilter : $isSame")
        return isSame
    }

    /**
     * Records the chosen position and whether the matching checkbox is on. For outlets, the id is
     * looked up only when the list has loaded, so an empty list leaves outletId unchanged.
     */
    private fun applySpinnerSelected(spinnerId: Int, position: Int) {
        when (spinnerId) {
            2 -> {
                outletSelected = position
                useOutlet = cbOutlet.isChecked
                if (listOutlet.isNotEmpty()) {
                    outletId = listOutlet[position].IDOUTLET
                }
            }
            1 -> {
                typeAkunSelected = position
                useTypeAkun = cbTypeAkun.isChecked
            }
        }
    }

    private fun updateFilter() {
        val newFilter = FilterReportKasBank().apply {
            this.useTypeAkun = this@DialogFilterLaporanKasBank.useTypeAkun
            this.useOutlet = this@DialogFilterLaporanKasBank.useOutlet
            // Positions are saved even when their use flag is off, so the spinners can reopen on
            // the last choice.
            this.typeAkunPosition = this@DialogFilterLaporanKasBank.typeAkunSelected
            this.outletPosition = this@DialogFilterLaporanKasBank.outletSelected
            this.outletId = this@DialogFilterLaporanKasBank.outletId
            this.typeAkun = this@DialogFilterLaporanKasBank.typeAkun
            // The account id is kept only while radioKasbank is checked; otherwise it is stored as
            // an empty string.
            cariidkasbank = if (requireView().findViewById<AppCompatCheckBox>(R.id.radioKasbank).isChecked){
                idkasbank }  else {
                ""
            }
            // The name is copied only alongside a non-empty id, so a cleared account keeps the
            // default name of a new FilterReportKasBank.
            if (cariidkasbank.isNotEmpty()) {
                namaKasBank = namaKasbank
            }
        }
        // Posting only on change keeps filterReportLiveData observers from receiving a filter
        // identical to the current one.
        if (!isSameFilter(newFilter))
            sharedVm.filterReportLiveData.postValue(newFilter)
    }
}
