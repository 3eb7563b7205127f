/*
 * Lets the user edit the income and expense report filter held by the activity's shared view
 * model, shown as a bottom sheet sized to the screen height. When the sheet is built, the views
 * are wired and the model is observed, so the stored filter is pushed back into the checkboxes,
 * spinners, date labels and search field by applyPropertiesFilter. Toggling a checkbox or picking
 * a spinner item updates the use flags and the cached selections through applySpinnerSelected.
 * Picker screens fill the search field. On dismiss, updateFilter builds a new FilterLaporanInOut
 * from this state and writes it to the model only when its JSON differs from the current filter.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.FilterLaporanInOut
import id.dalvavik.android.main.home.pemasukanpengeluaran.SharedVm
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogFilterLaporanInOut : BottomSheetDialogFragment(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Only onDismiss is called on it, after the filter has been saved.
     */
    private var mListener: DialogFilterLaporanInOutListener? = null
    fun setListener(listener: DialogFilterLaporanInOutListener) {
        mListener = listener
    }

    /**
     * Last spinner1 position. applySpinnerSelected compares against it and clears the search text
     * only when the position really changed.
     */
    private var selectedSearchBy: Int = 0
    /**
     * Set by showDatePicker and read by onDateSet: 1 means the start date, and any other value
     * means the end date.
     */
    private var typeDatePicker: Int = 0
    /**
     * The use flags below are copied into the new filter by updateFilter. The checkbox listeners
     * and applySpinnerSelected keep them in step with the checkboxes.
     */
    private var useTgl: Boolean = false
    private var useSearchBy: Boolean = false
    private var usePelanggan: Boolean = false
    private var useCatatan: Boolean = false
    private var useTipeLaporan: Boolean = false
    private var useStatusAktif: Boolean = false
    private var useTipeKasbank: Boolean = false
    private var yearFrom: Int = 0 // 0-9999
    private var yearTo: Int = 0 // 0-9999
    private var monthFrom: Int = 0 // 0-11
    private var monthTo: Int = 0 // 0-11
    private var dayFrom: Int = 0 // 1-31
    private var dayTo: Int = 0 // 1-31
    private lateinit var tvFrom: TextView
    private lateinit var tvErrorFrom: TextView
    private lateinit var tvTo: TextView
    private lateinit var tvErrorTo: TextView
    private lateinit var lpick: LinearLayout
    private lateinit var rTgl: AppCompatCheckBox
    private lateinit var rSearchBy: AppCompatCheckBox
    lateinit var et1: EditText
    private lateinit var spinner1: Spinner
    private lateinit var spinner2: Spinner
    private lateinit var spinner3: Spinner
    private lateinit var spinner4: Spinner
    private lateinit var rPayment: AppCompatCheckBox
    private lateinit var rTypeKas: AppCompatCheckBox
    private lateinit var rStatus: AppCompatCheckBox
    /**
     * Backed by listDropdownKasbank, which is changed in place. Each change must be followed by
     * notifyDataSetChanged.
     */
    private lateinit var adapterDropdwonKasBank: ArrayAdapter<AccountModel>

    /**
     * Last filter received from the view model. It is the baseline for isSameFilter, the fallback
     * when dates are kept, and the source of the account id matched in the dropdown.
     */
    private var filter = FilterLaporanInOut()
    private val activityVM: SharedVm by activityViewModels()

    private val listDropdownKasbank = arrayListOf<AccountModel>()

    companion object {
        fun newInstance(): DialogFilterLaporanInOut =
            DialogFilterLaporanInOut()
    }

    /**
     * Display form for the date labels: day, full month name and year in the default locale.
     */
    var FORMATTER1 = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    /**
     * Storage form written into startDate and endDate. It is the same dash-separated form that
     * applyPropertiesFilter splits.
     */
    var FORMATTER2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * sFrom and sTo hold the stored form. dFrom and dTo hold the label form. All four stay empty
     * until a date is picked or restored, which is what leaves the labels blank for the check in
     * updateFilter.
     */
    private var sFrom: String = ""
    private var sTo: String = ""
    private var dFrom: String = ""
    private var dTo: String = ""
    private var sCatatan: String = ""
    private var sPelanggan: String = ""
    private var sIdPelanggan: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before setupDialog attaches it to spinner4.
        adapterDropdwonKasBank = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1, listDropdownKasbank
        )
        // Both ends default to today, so the first date picker opens on the current day.
        Calendar.getInstance().apply {
            yearFrom = get(Calendar.YEAR)
            yearTo = yearFrom
            monthFrom = get(Calendar.MONTH)
            monthTo = monthFrom
            dayFrom = get(Calendar.DAY_OF_MONTH)
            dayTo = dayFrom
        }

        // Activity result launchers must be registered before the fragment starts, so both are set
        // up here and not in the click handlers.
        pickPelangganIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: androidx.activity.result.ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val idpelanggan = result.data?.getStringExtra("idpelanggan")
                // A result with no id ends the coroutine without loading anything. The load runs
                // on the IO dispatcher.
                lifecycleScope.launch(Dispatchers.IO) {
                    loadPelanggan(idpelanggan ?: return@launch)
                }
            }
        }

        pickPemasokIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: androidx.activity.result.ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val idpemasok = result.data?.getStringExtra("extra_id_pemasok")
                lifecycleScope.launch(Dispatchers.IO) {
                    loadPemasok(idpemasok ?: return@launch)
                }
            }
        }
    }

    /**
     * The filter is saved before the base dismiss runs and before the listener hears of it. If a
     * date check in updateFilter fails, the shared filter keeps its old dates.
     */
    override fun onDismiss(dialog: DialogInterface) {
        updateFilter()
        super.onDismiss(dialog)
        mListener?.onDismiss()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.dialog_filter_laporan_inout, null)
        dialog.setContentView(contentView)
        // The content view's parent is the bottom sheet container. Its layout params carry the
        // BottomSheetBehavior.
        val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        val parent = contentView.parent as View
        parent.fitsSystemWindows = true
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        contentView.measure(0, 0)
        val size = DisplayMetrics()
        // If the fragment has no activity, the metrics stay at zero and the sheet gets zero
        // height.
        activity?.windowManager?.defaultDisplay?.getMetrics(size)
        val height = size.heightPixels

        // A peek height equal to the screen height makes the sheet open fully instead of half way.
        bottomSheetBehavior.peekHeight = height
        val behavior2 = layoutParams.behavior
        if (behavior2 != null && behavior2 is BottomSheetBehavior<*>) {
            behavior2.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        // The container is also forced to the full screen height.
        layoutParams.height = height
        parent.layoutParams = layoutParams
        tvFrom = contentView.findViewById(R.id.tvStartDate)
        // 1 selects the start date and 2 selects the end date. onDateSet routes the result by this
        // value.
        tvFrom.setOnClickListener {
            showDatePicker(1)
        }
        tvErrorFrom = contentView.findViewById(R.id.tvErrorStartDate)
        tvTo = contentView.findViewById(R.id.tvEndDate)
        tvTo.setOnClickListener {
            showDatePicker(2)
        }
        tvErrorTo = contentView.findViewById(R.id.tvErrorEndDate)
        et1 = contentView.findViewById(R.id.etSearchBy)
        spinner1 = contentView.findViewById(R.id.spinnerSearchBy1)
        spinner1.onItemSelectedListener = spinnerListener
        spinner2 = contentView.findViewById(R.id.spinnerSearchBy2)
        spinner2.onItemSelectedListener = spinnerListener
        spinner3 = contentView.findViewById(R.id.spinnerSearchBy3)
        spinner3.onItemSelectedListener = spinnerListener
        spinner4 = contentView.findViewById(R.id.spinnerSearchBy4)
        spinner4.adapter = adapterDropdwonKasBank
        spinner4.onItemSelectedListener = spinnerListener

        lpick = contentView.findViewById(R.id.layoutSetDate)
        rTgl = contentView.findViewById(R.id.radio_tanggal)
        rTgl.setOnCheckedChangeListener { compoundButton, isChecked -> setClickableTgl(isChecked) }
        // The date row is clickable only while the date checkbox is checked.
        lpick.isClickable = rTgl.isChecked

        rSearchBy = contentView.findViewById(R.id.radio_search_by)
        rSearchBy.setOnCheckedChangeListener { compoundButton, isChecked ->
            setClickableSearchBy(
                isChecked
            )
        }

        rPayment = contentView.findViewById(R.id.radio_search_type_payment)
        rPayment.setOnCheckedChangeListener { compoundButton, isChecked ->
            setClickablePayment(
                isChecked
            )
        }
        rTypeKas = contentView.findViewById(R.id.radio_search_type_akun)
        rTypeKas.setOnCheckedChangeListener { compoundButton, isChecked ->
            setClickableStatusAkun(
                isChecked
            )
        }

        rStatus = contentView.findViewById(R.id.radio_search_status)
        rStatus.setOnCheckedChangeListener { compoundButton, isChecked ->
            setClickableStatusAktif(
                isChecked
            )
        }
        val tvApply = contentView.findViewById<View>(R.id.tvApply)
        // Dismissing triggers onDismiss, which saves the filter. There is no separate apply step.
        tvApply.setOnClickListener {
            Util.hideKeyboard(requireActivity())
            dismiss()
        }
        // Must come last, because the observers call applyPropertiesFilter, which touches every
        // view assigned above.
        observerViewModel()
    }

    private fun setClickableStatusAkun(isChecked: Boolean) {
        log(this, "setClickableStatusAkun : $isChecked")
        spinner4.isClickable = isChecked
        spinner4.isEnabled = isChecked
        useTipeKasbank = isChecked
        // applySpinnerSelected(4) reads rTypeKas again, so the flag ends equal to the checkbox.
        applySpinnerSelected(4, spinner4.selectedItemPosition)
    }

    private fun observerViewModel() {
        // The observer is tied to the fragment's own lifecycle. A null value resets the dialog to
        // a default filter.
        activityVM.filterLaporan.observe(this, { model: FilterLaporanInOut? ->
            log(this@DialogFilterLaporanInOut, "MFilter = $model")
            filter = model ?: FilterLaporanInOut()
            applyPropertiesFilter()
        })

        // The list contents are replaced, not the list, so the adapter keeps its backing list. For
        // example, with ids X, Y, Z and filter.typeKas equal to Y, selection becomes 1. With no
        // match it falls back to 0. setSelection then reaches spinnerListener and
        // applySpinnerSelected(4).
        activityVM.dropdownKasBank.observe(this, { result: UiState2<List<AccountModel>>? ->
            val list = result?.data
            listDropdownKasbank.clear()
            if (!list.isNullOrEmpty()) listDropdownKasbank.addAll(list)
            adapterDropdwonKasBank.notifyDataSetChanged()
            log(this@DialogFilterLaporanInOut, "dropDownList Changed. $listDropdownKasbank")
            if (listDropdownKasbank.isNotEmpty()) {
                var selection = 0
                for ((index, e) in listDropdownKasbank.withIndex()) {
                    if (e.id == filter.typeKas) {
                        selection = index
                        break
                    }
                }
                spinner4.setSelection(selection)
            }
        })

    }

    /**
     * Copies the stored filter into fields and views. The final setClickable calls then sync the
     * enabled states and flags with the checkboxes it has just set.
     */
    private fun applyPropertiesFilter() {
        useTgl = filter.useTgl
        if (useTgl) {
            // The date is split on dashes into year, month and day. The month is reduced by one
            // because Calendar months start at 0, so a month part of 03 becomes 2. Fewer than
            // three parts or a non-numeric part makes this throw.
            val dateStart = filter.startDate.split("-")
            dateStart.let {
                Calendar.getInstance().apply {
                    this@DialogFilterLaporanInOut.yearFrom = it[0].toInt()
                    this@DialogFilterLaporanInOut.monthFrom = it[1].toInt() - 1
                    this@DialogFilterLaporanInOut.dayFrom = it[2].toInt()

                    set(
                        this@DialogFilterLaporanInOut.yearFrom,
                        this@DialogFilterLaporanInOut.monthFrom, this@DialogFilterLaporanInOut.dayFrom
                    )
                    // Re-formatting rebuilds both the stored and the display strings from the
                    // parsed numbers.
                    sFrom = FORMATTER2.format(time)
                    dFrom = FORMATTER1.format(time)
                }
            }

            val dateEnd = filter.endDate.split("-")
            dateEnd.let {
                Calendar.getInstance().apply {
                    this@DialogFilterLaporanInOut.yearTo = it[0].toInt()
                    this@DialogFilterLaporanInOut.monthTo = it[1].toInt() - 1
                    this@DialogFilterLaporanInOut.dayTo = it[2].toInt()

                    set(
                        this@DialogFilterLaporanInOut.yearTo, this@DialogFilterLaporanInOut.monthTo,
                        this@DialogFilterLaporanInOut.dayTo
                    )
                    sTo = FORMATTER2.format(time)
                    dTo = FORMATTER1.format(time)
                }
            }
        }

        useStatusAktif = filter.useStatusKeaktifan
        // Stored status is turned into a spinner3 position as a string: "1" and "" give 0, "0"
        // gives 1, and anything else gives 2. This is the reverse of the mapping in updateFilter.
        sSpinner3Selected = when (filter.statusKeaktifan) {
            "" -> "0"
            "0" -> "1"
            "1" -> "0"
            else -> "2"
        }

        useTipeKasbank = filter.useTypeKas
        // Only logged afterwards. The dropdown observer picks the actual position from
        // filter.typeKas.
        sSpinner4Selected = filter.typeKas

        rTgl.isChecked = useTgl
        // Any search-related flag, or a non-empty cariid, turns the search checkbox on.
        rSearchBy.isChecked = filter.useSearchBy || filter.usePelanggan
                || filter.useKeterangan || filter.cariid.length > 0

        sPelanggan = filter.pelanggan
        sIdPelanggan = filter.idPelanggan
        usePelanggan = filter.usePelanggan
        sCatatan = filter.keterangan
        // The search text comes from the pelanggan name when usePelanggan is set. Otherwise, a
        // non-empty cariid copies that id into this dialog and shows namaPelangganPemasok.
        // Otherwise the keterangan text is used.
        val cari = when {
            usePelanggan -> sPelanggan
            filter.cariid.length > 0 -> {
                cariid = filter.cariid
                filter.namaPelangganPemasok
            }
            else -> sCatatan
        }
        if(rSearchBy.isChecked) {
            spinner1.setSelection(filter.spinner1SelectionPos)
        }
        // The watcher is detached first so that writing the restored text does not run
        // afterTextChanged. That callback would clear sPelanggan and sIdPelanggan.
        catatanWatcher?.let { et1.removeTextChangedListener(it) }
        et1.setText(cari)

        // Synced so the following applySpinnerSelected(1) sees no position change and keeps the
        // restored text.
        selectedSearchBy = spinner1.selectedItemPosition



        useTipeLaporan = filter.useTypeStatus
        rPayment.isChecked = filter.useTypeStatus
        sSpinner2Selected = filter.typeStatus
        log(this, "TipeLaporan : $sSpinner2Selected")
        if (rPayment.isChecked) {
            // A stored label is mapped back to a spinner2 position.
            spinner2.setSelection(getPosTypeLaporan(sSpinner2Selected))
        }

        rStatus.isChecked = filter.useStatusKeaktifan
        if (rStatus.isChecked) {
            // A non-numeric value falls back to position 0.
            spinner3.setSelection(sSpinner3Selected.toIntOrNull() ?: 0)
        }

        rTypeKas.isChecked = filter.useTypeKas

        setClickableTgl(rTgl.isChecked)
        setClickableSearchBy(rSearchBy.isChecked)
        setClickablePayment(rPayment.isChecked)
        setClickableStatusAkun(rTypeKas.isChecked)
        setClickableStatusAktif(rStatus.isChecked)
    }

    /**
     * Positions 0 and 1 match the two stored labels. Any other value, including an empty one,
     * gives 2.
     */
    private fun getPosTypeLaporan(selected: String): Int {
        log(this, "PosType : $selected")
        return when (selected) {
            "Pemasukkan" -> 0
            "Pengeluaran" -> 1
            else -> 2
        }
    }

    private fun setClickableTgl(isChecked: Boolean) {
        log(this, "setClickableTgl : $isChecked")
        lpick.isClickable = isChecked
        tvFrom.isEnabled = isChecked
        tvTo.isEnabled = isChecked
        // setTextFromTo reads rTgl directly, not isChecked. Labels show the picked dates or "-".
        setTextFromTo()
        useTgl = isChecked
    }

    private fun setClickableSearchBy(isChecked: Boolean) {
        log(this, "setClickableSearchBy : $isChecked")
        spinner1.isClickable = isChecked
        spinner1.isEnabled = isChecked
        // Hint and cached text follow the current spinner1 item. The rest of the search state is
        // updated by applySpinnerSelected(1).
        sSpinner1Selected = spinner1.selectedItem.toString()
        et1.isEnabled = isChecked
        et1.hint =
            when (spinner1.selectedItemPosition) {
                0 -> "Cari pembuat"
                1 -> "Ketik keterangan"
                2 -> "Cari pelanggan"
                3 -> "Cari pemasok"
                else -> ""
            }
        applySpinnerSelected(1, spinner1.selectedItemPosition)
    }

    private fun setClickablePayment(isChecked: Boolean) {
        log(this, "setClickablePayment : $isChecked")
        spinner2.isClickable = isChecked
        spinner2.isEnabled = isChecked
        sSpinner2Selected = spinner2.selectedItem.toString()
        useTipeLaporan = isChecked
        applySpinnerSelected(2, spinner2.selectedItemPosition)
    }

    private fun setClickableStatusAktif(isChecked: Boolean) {
        log(this, "setClickableStatusAktif : $isChecked")
        spinner3.isClickable = isChecked
        spinner3.isEnabled = isChecked
        // The stored status is set from spinner3 in applySpinnerSelected(3).
        useStatusAktif = isChecked
        applySpinnerSelected(3, spinner3.selectedItemPosition)
    }

    private fun setTextFromTo() {
        if (rTgl.isChecked) {
            tvFrom.text = dFrom
            tvTo.text = dTo
        } else {
            // "-" is not blank, so the blank-date check in updateFilter cannot fire while dates
            // are off.
            tvFrom.text = "-"
            tvTo.text = "-"
            setVisible(tvErrorTo, false)
            setVisible(tvErrorFrom, false)
        }

    }

    private fun showDatePicker(dateType: Int) {
        typeDatePicker = dateType
        // The picker opens on the stored day for the chosen end, with months 0-based as Calendar
        // expects.
        val datePickerDialog = DatePickerDialog(
            requireActivity(), this@DialogFilterLaporanInOut,
            if (dateType == 1) yearFrom else yearTo,
            if (dateType == 1) monthFrom else monthTo,
            if (dateType == 1) dayFrom else dayTo
        )
        // The back key cannot close the picker, so the user must confirm or use its buttons.
        datePickerDialog.setCancelable(false)
        datePickerDialog.setTitle("Select the date")
        datePickerDialog.show()
    }

    override fun onDateSet(dp: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.set keeps the current time of day. Only the date parts matter for both formats.
        val date = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        if (typeDatePicker == 1) {
            yearFrom = year
            monthFrom = month
            dayFrom = dayOfMonth
            sFrom = FORMATTER2.format(date.time)
            dFrom = FORMATTER1.format(date.time)
            tvFrom.text = dFrom
            // A date has now been picked, so any earlier blank-date error is hidden.
            setVisible(tvErrorFrom, false)
        } else {
            yearTo = year
            monthTo = month
            dayTo = dayOfMonth
            sTo = FORMATTER2.format(date.time)
            dTo = FORMATTER1.format(date.time)
            tvTo.text = dTo
            setVisible(tvErrorTo, false)
        }
    }

    /**
     * Filters are compared by their Gson JSON. An unchanged filter is not written back, so the
     * model's observers are not triggered for it.
     */
    private fun isSameFilter(newFilter: FilterLaporanInOut): Boolean {
        val gson = Gson()
        val mJsonNewDatas = gson.toJson(newFilter)
        val oldDatasJson = gson.toJson(filter)
        val isSame = oldDatasJson == mJsonNewDatas
        log(this, "SameFilter : $isSame")
        return isSame
    }

    ///////////////////////////////////////////////////////////////////////////
    // UTILITIES
    ///////////////////////////////////////////////////////////////////////////


    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback? =
        object : BottomSheetBehavior.BottomSheetCallback() {
            // Swiping the sheet away dismisses it, which runs onDismiss and so saves the filter
            // like the apply button.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }

    /**
     * Fades a view in or out over 200 ms. It acts only when the visibility actually changes.
     * Hiding sets GONE after the fade, and showing fades alpha back up from the 0 left by a
     * previous hide.
     */
    private fun setVisible(v: View?, visible: Boolean) {
        if (visible) {
            if (v != null && v.visibility == View.GONE) {
                v.visibility = View.VISIBLE
                v.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start()
            }
        } else {
            if (v != null && v.visibility == View.VISIBLE) {
                v.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .start()
                Handler().postDelayed({
                    v.visibility = View.GONE
                }, 200)
            }
        }
    }

    private val spinnerListener: AdapterView.OnItemSelectedListener? =
        object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Dispatches by spinner id: spinnerSearchBy1 to 4 map to types 1 to 4 of
                // applySpinnerSelected. This also runs when setSelection is called in code.
                when (parentView?.id) {
                    R.id.spinnerSearchBy1 -> {
                        applySpinnerSelected(1, position)
                    }
                    R.id.spinnerSearchBy2 -> {
                        applySpinnerSelected(2, position)
                    }
                    R.id.spinnerSearchBy3 -> {
                        applySpinnerSelected(3, position)
                    }
                    R.id.spinnerSearchBy4 -> {
                        applySpinnerSelected(4, position)
                    }
                }
            }
        }

    /**
     * Text of spinner1's selected item.
     */
    private var sSpinner1Selected: String = ""
    /**
     * Text of spinner2's selected item. updateFilter turns it into typeStatus.
     */
    private var sSpinner2Selected: String = ""
    /**
     * spinner3 position as a string, set by applyPropertiesFilter and applySpinnerSelected(3).
     */
    private var sSpinner3Selected: String = ""
    /**
     * Only logged. typeKas is taken from the spinner position in updateFilter.
     */
    private var sSpinner4Selected: String = ""

    private lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickPemasokIntentLauncher: ActivityResultLauncher<Intent>

    /**
     * Type 1 rewires the search field for the chosen mode. Types 2, 3 and 4 copy their checkbox
     * state into the use flag and cache the selection.
     */
    private fun applySpinnerSelected(type: Int, posSelected: Int) {
        if (type == 1) {
            sSpinner1Selected = spinner1.selectedItem.toString()
            et1.hint =
                when (spinner1.selectedItemPosition) {
                    0 -> "Cari pembuat"
                    1 -> "Ketik keterangan"
                    2 -> "Cari pelanggan"
                    3 -> "Cari pemasok"
                    else -> ""
                }
            et1.requestFocus()
            // Switching mode drops text that belongs to the previous mode. Re-selecting the same
            // position keeps it.
            if (selectedSearchBy != posSelected) et1.text = null
            selectedSearchBy = posSelected

            useSearchBy = rSearchBy.isChecked
            // Position 0 sets usePelanggan and position 1 sets useCatatan, and each only while the
            // search checkbox is checked.
            usePelanggan = rSearchBy.isChecked && posSelected == 0
            useCatatan = rSearchBy.isChecked && posSelected == 1
            log(this, "ET1_IsFocused : ${et1.isFocused}")
            // Any earlier watcher is removed, so at most one stays attached. The positions that
            // open pickers then have none.
            catatanWatcher?.let { et1.removeTextChangedListener(it) }
            when (posSelected) {
                0 -> {
                    // TYPE_NULL keeps the soft keyboard away. Tapping the field opens a picker
                    // instead of typing.
                    enableKeyboard(et1, false)
                    et1.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(requireActivity(), SalesPersonActivity::class.java)
                            intent.putExtra("pick", true)
                            intent.putExtra("title", "Pembuat transaksi")
                            intent.putExtra("hint", "Cari nama pembuat transaksi")
                            // Uses the request code 3 path, which is handled in onActivityResult,
                            // not a launcher.
                            startActivityForResult(intent, 3)
                        }
                    })
                }
                2 -> {
                    enableKeyboard(et1, false)
                    et1.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(requireActivity(), DaftarPelangganActivity::class.java)
                            intent.putExtra("pick", true)
                            intent.putExtra("extra_title", "Pilih Pelanggan")
                            // The chosen id comes back through pickPelangganIntentLauncher,
                            // registered in onCreate.
                            pickPelangganIntentLauncher.launch(intent)
                        }
                    })
                }
                3 -> {
                    enableKeyboard(et1, false)
                    et1.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(requireActivity(), PemasokActivity::class.java)
                            intent.putExtra("acticon_pick", true)
                            intent.putExtra("extra_title", "Pilih Pemasok")
                            // The chosen id comes back through pickPemasokIntentLauncher,
                            // registered in onCreate.
                            pickPemasokIntentLauncher.launch(intent)
                        }
                    })
                }
                else -> {
                    // Position 1 and any position above 3 allow free typing. The watcher stores
                    // the trimmed text as sCatatan and clears the picked name and id.
                    enableKeyboard(et1, true)
                    et1.setOnClickListener(null)
                    et1.addTextChangedListener(
                        object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                sPelanggan = ""
                                sIdPelanggan = ""
                                sCatatan = et1.text.toString().trim()
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {

                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }
                        }.also { catatanWatcher = it }
                    )
                }
            }
        } else if (type == 2) {
            // The chosen label is cached so updateFilter can map it to typeStatus.
            useTipeLaporan = rPayment.isChecked
            sSpinner2Selected = spinner2.selectedItem.toString()
            log(this, "applySpinnerSelected sSpinner2Selected " + sSpinner2Selected)
        } else if (type == 4) {
            useTipeKasbank = rTypeKas.isChecked
            log(this, "applySpinnerSelected sSpinner4Selected " + sSpinner4Selected)
        } else {
            // Reached for type 3 and any type other than 1, 2 and 4.
            useStatusAktif = rStatus.isChecked
            sSpinner3Selected = posSelected.toString()
        }
    }

    private fun enableKeyboard(et: EditText, enable: Boolean) {
        // TYPE_NULL disables text entry from the keyboard, and TYPE_CLASS_TEXT restores plain text
        // entry.
        if (enable) et.inputType = InputType.TYPE_CLASS_TEXT
        else et.inputType = InputType.TYPE_NULL
    }

    /**
     * Both are copied into the new filter only when search is checked and spinner1 is at position
     * 2 or 3.
     */
    var cariid = ""
    var namaPelangganPemasok = ""
    /**
     * The single watcher currently on et1, kept so it can be detached before the text is set in
     * code.
     */
    private var catatanWatcher: TextWatcher? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing result or extra gives id 0. The lookup runs on the IO dispatcher, and
                // the fields and text are set back on the main thread.
                val id = data?.getIntExtra("idpengguna", 0) ?: 0
                lifecycleScope.launch {
                    val pengguna =
                        withContext(
                            Dispatchers.IO
                        ) { getPengguna(id) }
                    sPelanggan = pengguna?.namapengguna ?: ""
                    sIdPelanggan = pengguna?.idpengguna?.toString() ?: ""
                    // No watcher is attached in this mode, so setting the text does not clear the
                    // name and id just stored.
                    et1.setText(sPelanggan)
                }
            }
            // Focus returns to the field whether or not a user was picked.
            et1.requestFocus()
        }
    }

    private fun updateFilter() {
        var keepDates = false
        if (useTgl) {
            // With dates on, a blank start or end label shows its error and the previous date
            // settings stay. The label is blank until a date is picked or restored. When
            // dates are off it shows "-", so the check does not apply.
            if (TextUtils.isEmpty(tvFrom.text.toString())) {
                setVisible(tvErrorFrom, true)
                keepDates = true
            }
            if (TextUtils.isEmpty(tvTo.text.toString())) {
                setVisible(tvErrorTo, true)
                keepDates = true
            }
        }

        // Free text is taken from the field only for the flagged mode. sIdPelanggan is kept as it
        // is.
        sPelanggan = if (usePelanggan) {
            et1.text.toString()
        } else ""
        sCatatan = if (useCatatan) {
            et1.text.toString()
        } else ""


        val new = FilterLaporanInOut().apply {
            // When a date label is blank, the date flag and both dates come from the old filter,
            // so a half-set range is never saved.
            useTgl = if (keepDates) filter.useTgl else this@DialogFilterLaporanInOut.useTgl
            startDate = if (keepDates) filter.startDate else sFrom
            endDate = if (keepDates) filter.endDate else sTo

            useSearchBy = this@DialogFilterLaporanInOut.useSearchBy
            usePelanggan = this@DialogFilterLaporanInOut.usePelanggan
            pelanggan = sPelanggan
            idPelanggan = sIdPelanggan
            useKeterangan = this@DialogFilterLaporanInOut.useCatatan
            keterangan = sCatatan
            useTypeStatus = this@DialogFilterLaporanInOut.useTipeLaporan
            // Saved so applyPropertiesFilter can restore the search mode on the next open.
            spinner1SelectionPos = spinner1.selectedItemPosition
            if (rSearchBy.isChecked && (spinner1.selectedItemPosition == 2 ||
                        spinner1.selectedItemPosition == 3)) {
                cariid = this@DialogFilterLaporanInOut.cariid
                // Position 2 gives "1" and position 3 gives "2".
                caritipedp = (spinner1.selectedItemPosition - 1).toString()
                namaPelangganPemasok = this@DialogFilterLaporanInOut.namaPelangganPemasok
            } else {
                cariid = ""
                caritipedp =""
            }
            // An unchecked type box empties the cached label, so typeStatus ends empty.
            if (!rPayment.isChecked) sSpinner2Selected = ""
            log(this@DialogFilterLaporanInOut, "sSpinner2Selected $sSpinner2Selected")
            // The spinner label "Pemasukan" is stored as "Pemasukkan", the form getPosTypeLaporan
            // maps back to position 0.
            typeStatus = when (sSpinner2Selected) {
                "Pemasukan" -> "Pemasukkan"
                "Pengeluaran" -> "Pengeluaran"
                else -> ""
            }
            useStatusKeaktifan = this@DialogFilterLaporanInOut.useStatusAktif
            if (useStatusAktif) {
                // Position 0 is stored as "1", position 1 as "0", and any other as "2".
                // applyPropertiesFilter reverses this.
                statusKeaktifan = when (spinner3.selectedItemPosition) {
                    0 -> "1"
                    1 -> "0"
                    else -> "2"
                }
            } else {
                statusKeaktifan = ""
            }

            useTypeKas = this@DialogFilterLaporanInOut.rTypeKas.isChecked
            // getOrNull turns an empty list or a position of -1 into an empty id, not an
            // exception.
            typeKas = if (useTypeKas) {
                listDropdownKasbank.getOrNull(spinner4.selectedItemPosition)
                    ?.id ?: ""
            } else ""
        }
        // The view model is written only when the filter changed.
        if (!isSameFilter(newFilter = new))
            activityVM.filterLaporan.value = new.also { log(this,"filter berubah") }
        else log(this,"filter tidak berubah")
    }


}
