/*
 * Lets the user edit a report filter held in the shared activity view model, covering a date
 * range, a customer or doctor search and a status, inside a bottom sheet. Each value observed on
 * activityVM.filterLaporan is copied into the fragment's fields and widgets by
 * applyPropertiesFilter. From then on, checkbox and spinner listeners keep the use* flags and the
 * selected values in step with the screen. The date range comes from two chained
 * DatePickerDialogs, and the customer or doctor comes from picker activities started with request
 * codes 333 and 222. On dismiss, updateFilter builds a fresh LaporanResepFilter and posts it only
 * if its Gson JSON differs from the filter last loaded.
 */
package id.dalvavik.android.apotek

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.DisplayMetrics
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.apotek.dokter.Dokter
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements OnDateSetListener so that both the start and end DatePickerDialogs report back to
 * onDateSet, which uses typeDatePicker to tell them apart.
 */
class FilterLaporanResepDialogFragment : BottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * @argType :
     * * 0 = Default
     * */
    private val argType: Int by lazy { arguments?.getInt("argType", 0) ?: 0 }

    /**
     * Shared with the host activity, so the activity and this sheet read and write the same
     * filterLaporan, mFilter and filterType.
     */
    private val activityVM: ResepDokterActivityVM by activityViewModels()
    /**
     * Builds the display text shown in tvFrom, with the day, the full month name and the year in
     * the default locale.
     */
    var FORMATTER1 = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    /**
     * Builds the stored form that goes into the filter; applyPropertiesFilter splits this form on
     * "-" when it reads a filter back.
     */
    var FORMATTER2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * The filter last loaded from the view model. isSameFilter compares the edited result against
     * it to decide whether to post.
     */
    private var filter: LaporanResepFilter = LaporanResepFilter()
    private var useTgl = false
    /**
     * sFrom and sTo hold the stored yyyy-MM-dd strings, while dFrom and dTo hold the display
     * strings; all four stay empty until a date is loaded or picked.
     */
    private var sFrom = ""
    private var sTo = ""
    private var dFrom = ""
    private var dTo = ""

    /**
     * Mirrors the search checkbox. usePasien and useDokter record which list the query refers to,
     * and at most one of them is set by applySpinnerSelected.
     */
    private var useSearchBy = false
    var querySearchBy = ""
    private var usePasien = false
    private var useDokter = false

    /**
     * Starts true, but setClickableStatusAktif overwrites it from the status checkbox whenever
     * that box changes or a filter is applied.
     */
    private var useStatus = true


    /**
     * Seed values for the date pickers. Months are zero-based as in Calendar, so March is stored
     * as 2.
     */
    private var yearFrom: Int = 0
    private var monthFrom: Int = 0
    private var dayFrom: Int = 0
    private var yearTo: Int = 0
    private var monthTo: Int = 0
    private var dayTo: Int = 0

    private lateinit var tvFrom: TextView
    private lateinit var spinnerSearchBy: Spinner
    private lateinit var spinnerStatus: Spinner
    private lateinit var lpick: LinearLayout

    private lateinit var tvErrorFrom: TextView

    private lateinit var rTgl: AppCompatCheckBox
    private lateinit var rSearchBy: AppCompatCheckBox
    private lateinit var rStatus: AppCompatCheckBox
    private lateinit var tvSearchBy: TextView

    /**
     * Set to 1 while the start date is being picked and to any other value for the end date;
     * onDateSet branches on it.
     */
    private var typeDatePicker = 0

    interface DialogDismissListener {
        fun onDismiss()
    }

    /**
     * Notified from onDismiss before the edited filter is built and posted.
     */
    private var mListener: DialogDismissListener? = null

    companion object {
        /**
         * Stores argType in the arguments bundle so the fragment framework keeps it across
         * recreation. Only the value 1 changes behaviour, and only on tablets.
         */
        fun newInstance(argType: Int = 0): FilterLaporanResepDialogFragment {
            return FilterLaporanResepDialogFragment().apply {
                arguments = bundleOf(
                    "argType" to argType
                )
            }
        }
    }

    /**
     * Inflates the layout, sizes the sheet to the full display height, looks up and wires every
     * widget, and then starts observing the view model's filter.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        var contentView: View = View.inflate(context, R.layout.dialog_filter_laporan_resep, null)
        dialog.setContentView(contentView);
        var params: CoordinatorLayout.LayoutParams =
            (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams

        var behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            // Lets a swipe to STATE_HIDDEN dismiss the fragment, which in turn runs onDismiss and
            // updateFilter.
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        var parentBS = contentView.parent as View
        parentBS.fitsSystemWindows = true
        val bottomSheetBehaviorTmp: BottomSheetBehavior<View> = BottomSheetBehavior.from(parentBS)
        contentView.measure(0, 0)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Uses the whole display height as both peek height and sheet height, so the sheet opens
        // at full screen height instead of half-expanded.
        val peekHeight = displayMetrics.heightPixels
        bottomSheetBehaviorTmp.peekHeight = peekHeight

        // Callback BottomSheetBehavior
        val behavior1 = params.behavior
        if (behavior1 is BottomSheetBehavior<*>) {
            behavior1.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        params.height = peekHeight
        parentBS.layoutParams = params


        tvFrom = contentView.findViewById<TextView>(R.id.tvStartDate)
        // Tapping the date text starts the two-step pick with the start date (type 1).
        tvFrom.setOnClickListener { showDatePicker(1) }
        tvErrorFrom = contentView.findViewById<TextView>(R.id.tvErrorStartDate)

        tvSearchBy = contentView.findViewById<TextView>(R.id.tvSearchBy)
        spinnerSearchBy = contentView.findViewById<Spinner>(R.id.spinnerSearchBy)
        spinnerSearchBy.onItemSelectedListener = spinnerListener

        spinnerStatus = contentView.findViewById<Spinner>(R.id.spinnerStatus)
        // Status position 1 is the default. applyPropertiesFilter falls back to the same position
        // when a filter's status is empty.
        spinnerStatus.setSelection(1)
        spinnerStatus.onItemSelectedListener = spinnerListener




        lpick = contentView.findViewById<LinearLayout>(R.id.layoutSetDate)
        rTgl = contentView.findViewById<AppCompatCheckBox>(R.id.radio_tanggal)
        rTgl.setOnCheckedChangeListener { compoundButton, isChecked ->
            setClickableTgl(isChecked)
        }
        // The date row is only clickable while the date checkbox is checked; setClickableTgl keeps
        // this in sync afterwards.
        lpick.isClickable = rTgl.isChecked


        rSearchBy = contentView.findViewById<AppCompatCheckBox>(R.id.radio_search_by)
        rSearchBy.setOnCheckedChangeListener { compoundButton, isChecked ->
            setClickableSearchBy(isChecked)
        }


        rStatus = contentView.findViewById<AppCompatCheckBox>(R.id.radio_search_status)
        rStatus.setOnCheckedChangeListener { compoundButton, isChecked ->
            setClickableStatusAktif(isChecked)
        }


        contentView.findViewById<View>(R.id.btnClose).setOnClickListener {
            Util.hideKeyboard(requireActivity())
            dismiss()
        }

        // Observed with the fragment as owner. Every emission replaces filter and re-applies it to
        // the widgets, including the value posted by updateFilter.
        activityVM.filterLaporan.observe(this) {
            filter= it
            applyPropertiesFilter()
        }
        if (resources.getBoolean(R.bool.is_tablet)) {
            // TABLET

            if (argType == 1) {
                // On tablets, argType 1 applies the view model's mFilter straight away rather than
                // waiting for an emission.
                filter= activityVM.mFilter
                applyPropertiesFilter()
            }
        }
    }

    /**
     * Jika filter belum update, ikuti data terkait dengan filter nya
     * */
    private fun applyPropertiesFilter(){
        log(this@FilterLaporanResepDialogFragment, "applyPropertiesFilter")
        // Dates count as used only when the flag is set and both strings are present. For example,
        // useTgl true with an empty endDate gives false.
        useTgl= filter.useTgl && filter.startDate.isNotEmpty() && filter.endDate.isNotEmpty()
        if (useTgl) {
            if (filter.startDate.isNotEmpty()) {
                // Expects yyyy-MM-dd. The month part is reduced by one for Calendar, so "03"
                // becomes 2. A part that is not a number throws NumberFormatException.
                var tmp = filter.startDate.split("-")
                val cal= Calendar.getInstance()
                yearFrom= tmp[0].toInt()
                monthFrom= tmp[1].toInt() - 1
                dayFrom= tmp[2].toInt()
                cal.set(yearFrom, monthFrom, dayFrom)
                // Rebuilds both the stored string and the display string from the parsed date, so
                // sFrom and dFrom agree with each other.
                sFrom = FORMATTER2.format(cal.time)
                dFrom = FORMATTER1.format(cal.time)

            }
            if (filter.endDate.isNotEmpty()) {
                var tmp = filter.endDate.split("-")
                val cal= Calendar.getInstance()
                yearTo= tmp[0].toInt()
                monthTo= tmp[1].toInt() - 1
                dayTo= tmp[2].toInt()
                cal.set(yearTo, monthTo, dayTo)
                sTo = FORMATTER2.format(cal.time)
                dTo = FORMATTER1.format(cal.time)
            }
        }

        useStatus = filter.useStatus
        sSpinnerStatusSelected= filter.status

        // Assigning isChecked fires the checked-change listeners registered in setupDialog when
        // the state changes, so the setClickable* methods also run at this point.
        rTgl.isChecked= useTgl
        // The search box is shown as checked if any of the three search flags is set in the
        // filter.
        rSearchBy.isChecked= filter.useSearchBy || filter.usePasien || filter.useDokter
        querySearchBy= filter.query
        usePasien= filter.usePasien
        useDokter= filter.useDokter
        if (rSearchBy.isChecked) {
            // Spinner position 1 means doctor and 0 means customer; the same mapping is used in
            // applySpinnerSelected.
            selectedSearchBy= if (useDokter) 1 else 0
            spinnerSearchBy.setSelection(selectedSearchBy)
        }

        // Only for a customer search: the customer is looked up by the id held in the query on the
        // IO dispatcher, and the name is shown back on the main thread. Nothing changes if no
        // customer is found.
        lifecycleScope.launch{
            if (!usePasien) return@launch
            val plg= withContext(Dispatchers.IO) {
                AppDatabase.getInstance().commonDao().queryPelangganById(querySearchBy)
            }
            plg?.let {
                if (rSearchBy.isChecked) {
                    val pos= if (useDokter) 1 else 0
                    spinnerSearchBy.setSelection(pos)
                    selectedSearchBy= pos
                    tvSearchBy.text= plg.namapelanggan
                }
            }
        }

        rStatus.isChecked= filter.useStatus
        if (rStatus.isChecked) {
            // The status is stored as a spinner position string, so "2" selects position 2. An
            // empty status selects 1, and a non-numeric status throws.
            val pos= if (filter.status.isEmpty()) 1 else filter.status.toInt()
            spinnerStatus.setSelection(pos)
        }

        // Runs the three enable/flag updates so the widgets and use* fields match the checkbox
        // states just set.
        setClickableTgl(rTgl.isChecked)
        setClickableSearchBy(rSearchBy.isChecked)
        setClickableStatusAktif(rStatus.isChecked)

    }


    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            // Only the hidden state matters here; any other state and sliding are ignored.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    /**
     * Enables or disables the status spinner, records the flag, and passes the current position
     * through applySpinnerSelected; any type other than 1 takes its status branch.
     */
    private fun setClickableStatusAktif(isChecked: Boolean) {
        log(this, "setClickableStatusAktif : $isChecked")
        spinnerStatus.isClickable = isChecked
        spinnerStatus.isEnabled = isChecked
        useStatus= isChecked
        applySpinnerSelected(3, spinnerStatus.selectedItemPosition)
    }

    private fun setClickableTgl(isChecked: Boolean) {
        log(this, "setClickableTgl : $isChecked")
        lpick.isClickable = isChecked
        tvFrom.isEnabled = isChecked
        // setTextFromTo reads rTgl directly, so it does not depend on useTgl being assigned after
        // it.
        setTextFromTo()
        useTgl= isChecked
    }

    private fun setTextFromTo(){
        if (rTgl.isChecked) {
            // With no dates loaded, dFrom and dTo are empty and the text becomes " - ".
            tvFrom.text= "$dFrom - $dTo"
        }else {
            tvFrom.text= "-"
            setVisible(tvErrorFrom, false)
        }

    }

    /**
     * Only acts when the visibility actually changes, so repeated calls do nothing. When hiding,
     * the view becomes GONE after the 200 ms fade has finished.
     */
    private fun setVisible(v: View?, visible: Boolean) {
        if (visible) {
            if (v != null && v.visibility == View.GONE) {
                v.visibility = View.VISIBLE
                v.animate().alpha(1f).setDuration(200).start()
            }
        } else {
            if (v != null && v.visibility == View.VISIBLE) {
                v.animate().alpha(0f).setDuration(200).start()
                Handler().postDelayed({
                    v.visibility = View.GONE
                }, 200)
            }
        }
    }

    /**
     * Seeds both pickers with today's date so that the first picker opens on today.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val cal = Calendar.getInstance()
        yearFrom = cal.get(Calendar.YEAR)
        yearTo = yearFrom
        monthFrom = cal.get(Calendar.MONTH)
        monthTo = monthFrom
        dayFrom = cal.get(Calendar.DAY_OF_MONTH)
        dayTo = dayFrom
    }

    private fun showDatePicker(typeDatePicker: Int) {
        // Remembered for onDateSet, which has no other way to know which date was picked.
        this.typeDatePicker = typeDatePicker
        val year = if (typeDatePicker == 1) yearFrom else yearTo
        val month = if (typeDatePicker == 1) monthFrom else monthTo
        val day = if (typeDatePicker == 1) dayFrom else dayTo
        val dialog = DatePickerDialog(requireActivity(), this, year, month, day)
        // Not cancelable, so a back press or an outside tap cannot close the picker partway
        // through the range.
        dialog.setCancelable(false)
        dialog.setTitle(if (typeDatePicker == 1) "Pilih tanggal mulai" else "Pilih tanggal akhir")
        dialog.show()
    }

    /**
     * Enables or disables the search widgets, sets the "Ketik <item>" hint from the selected
     * spinner text, and re-applies the selection so that usePasien and useDokter follow the
     * checkbox.
     */
    private fun setClickableSearchBy(isChecked: Boolean) {
        log(this, "setClickableSearchBy : $isChecked")
        spinnerSearchBy.isClickable = isChecked
        spinnerSearchBy.isEnabled = isChecked
        sSpinnerSearchBySelected = spinnerSearchBy.selectedItem.toString()


        tvSearchBy.isEnabled = isChecked
        tvSearchBy.hint = if (isChecked) "Ketik $sSpinnerSearchBySelected" else ""

        applySpinnerSelected(1, spinnerSearchBy.selectedItemPosition)
    }

    /**
     * Type 1 handles the search-by spinner. Every other type (2 from the spinner listener, 3 from
     * the status checkbox) updates the status.
     */
    private fun applySpinnerSelected(type: Int, pos: Int) {
        if (type == 1) {
            sSpinnerSearchBySelected = spinnerSearchBy.selectedItem.toString()
            tvSearchBy.hint = "Ketik $sSpinnerSearchBySelected"
            tvSearchBy.requestFocus()
            // Switching between customer and doctor clears the shown name and the query, since the
            // previous choice belongs to the other list.
            if (selectedSearchBy != pos) {
                tvSearchBy.text= ""
                querySearchBy= ""
            }
            selectedSearchBy = pos
            useSearchBy= rSearchBy.isChecked
            if (rSearchBy.isChecked) {
                // When checked, position 0 sets usePasien and position 1 sets useDokter; when
                // unchecked, both are cleared.
                usePasien= pos == 0
                useDokter= pos == 1
            }else{
                usePasien= false
                useDokter= false
            }
            // Points a tap on the search text at the matching picker activity, whose result
            // returns to onActivityResult under code 333 or 222.
            if (pos == 0) {
                // Pelanggan
                tvSearchBy.setOnClickListener {
                    val intent = Intent(
                        requireContext(),
                        DaftarPelangganActivity::class.java
                    )
                    intent.putExtra("pick", true)
                    intent.putExtra("from_resep_dokter", true)
                    startActivityForResult(intent, 333)
                }

            } else {
                // Dokter
                tvSearchBy.setOnClickListener {
                    val intent = Intent(
                        requireContext(),
                        DokterActivity::class.java
                    )
                    intent.putExtra("action_pick", true)
                    startActivityForResult(intent, 222)
                }
            }
        } else {
            useStatus= rStatus.isChecked
            // The position is kept as a string, so position 2 becomes "2", which
            // applyPropertiesFilter parses back with toInt.
            sSpinnerStatusSelected = pos.toString()
        }
    }

    /**
     * The search-by position last applied, compared in applySpinnerSelected to detect a switch
     * between lists.
     */
    private var selectedSearchBy= 0
    private var sSpinnerSearchBySelected= ""
    private var sSpinnerStatusSelected= "0"



    private fun enableKeyboard(editText: EditText, enable: Boolean) {
        editText.inputType = if (enable) InputType.TYPE_CLASS_TEXT else InputType.TYPE_NULL
    }

    /**
     * One listener serves both spinners and dispatches by view id. A spinner also reports its
     * initial selection, so applySpinnerSelected runs when the sheet first lays out.
     */
    private val spinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parentView: AdapterView<*>?,
            selectedItemView: View?,
            position: Int,
            id: Long
        ) {

            // AdapterView: sources of data (Spinner, ListView, RecyclerView, and Adapter: that returns individual item
            when (parentView?.id) {
                R.id.spinnerSearchBy -> applySpinnerSelected(1, position)
                R.id.spinnerStatus -> applySpinnerSelected(2, position)
            }
        }

        override fun onNothingSelected(parentView: AdapterView<*>?) {
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        // Uses the indexed set operator, which is Calendar.set(year, month, dayOfMonth).
        cal[year, month] = dayOfMonth

        // A start pick stores its values and immediately opens the end picker; only the end pick
        // updates the range text and hides the error.
        if (typeDatePicker == 1) {
            yearFrom = year
            monthFrom = month
            dayFrom = dayOfMonth
            sFrom = FORMATTER2.format(cal.time)
            dFrom = FORMATTER1.format(cal.time)
            showDatePicker(2)
        } else {
            yearTo = year
            monthTo = month
            dayTo = dayOfMonth
            sTo = FORMATTER2.format(cal.time)
            dTo = FORMATTER1.format(cal.time)
            tvFrom.text= "$dFrom - $dTo"
            setVisible(tvErrorFrom, false)
        }
    }

    private fun updateFilter() {
        log(this, "updateFilter")
        // When dates are in use and the range text is empty, the error is shown and nothing is
        // posted.
        if (useTgl) {
            if (tvFrom.text.toString().isEmpty()) {
                setVisible(tvErrorFrom, true)
                return
            }
        }

        val filter= LaporanResepFilter().apply {
            this.useTgl= this@FilterLaporanResepDialogFragment.useTgl
            this.startDate= sFrom
            this.endDate= sTo
            this.useSearchBy= this@FilterLaporanResepDialogFragment.useSearchBy
            this.query= querySearchBy
            this.usePasien= this@FilterLaporanResepDialogFragment.usePasien
            this.useDokter= this@FilterLaporanResepDialogFragment.useDokter
            this.useStatus= this@FilterLaporanResepDialogFragment.useStatus
            // A disabled status is always written as "0", whatever the spinner shows.
            this.status= if (useStatus) this@FilterLaporanResepDialogFragment.sSpinnerStatusSelected else "0"
        }

        // Posts only when something changed, so an unchanged filter causes no new emission.
        // filterType is reset to 0 in either case.
        if (!isSameFilter(filter)) activityVM.filterLaporan.postValue(filter)
        activityVM.filterType= 0

    }

    /**
     * Compares the Gson JSON of both filters, so any field that Gson serializes and that differs
     * makes them unequal.
     */
    private fun isSameFilter(newFilter: LaporanResepFilter): Boolean{
        val gson= Gson()
        val jsonNew= gson.toJson(newFilter)
        val jsonOld= gson.toJson(this@FilterLaporanResepDialogFragment.filter)
        val sameFilter= jsonOld == jsonNew
        log(this@FilterLaporanResepDialogFragment, "SameFilter : $sameFilter")
        return sameFilter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, leave the fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // From DokterActivity
                222 -> {
                    val json = data?.getStringExtra("extra_dokter") ?: ""
                    val dokter =
                        if (json.startsWith("{")) Gson().fromJson(json, Dokter::class.java) else null
                    dokter?.let {
                        // Checking the box fires setClickableSearchBy; the query and the name are
                        // set after it.
                        rSearchBy.isChecked= true
                        querySearchBy= it.iddokter
                        tvSearchBy.text= dokter.namadokter
                    }
                }
                // From DaftarPelangganActivity
                333 -> {
                    val idp= data?.getStringExtra("idpelanggan") ?: ""
                    // The customer id is stored at once, even if the lookup below finds no
                    // customer and the shown name stays unchanged.
                    querySearchBy= idp
                    log(this@FilterLaporanResepDialogFragment, "querySearchBy ; " + querySearchBy)

                    lifecycleScope.launch{
                        val plg= withContext(Dispatchers.IO) {
                            AppDatabase.getInstance().commonDao().queryPelangganById(idp)
                        }
                        plg?.let {
                            rSearchBy.isChecked= true
                            tvSearchBy.text= it.namapelanggan
                        }
                    }
                }
            }
        }

    }


    /**
     * Replaces any listener set before.
     */
    fun setListener(listener: DialogDismissListener) {
        mListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs before updateFilter, and postValue delivers its value later on the main thread, so
        // the listener sees the view model as it was before this edit.
        mListener?.onDismiss()

        updateFilter()
    }
}
