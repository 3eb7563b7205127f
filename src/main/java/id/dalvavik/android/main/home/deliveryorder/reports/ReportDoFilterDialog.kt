/*
 * Builds and edits the filter for a delivery-order report in a bottom sheet, with three optional
 * criteria: a date range, a search-by value and a status. The current LaporanDoFilter comes from
 * the activity-scoped DeliveryOrderVm, through the filterLaporan LiveData or, on tablets, mFilter.
 * applyPropertiesFilter copies it into fields and widgets. Checkbox, spinner, date-picker and
 * picker-activity callbacks then update those fields. Customers, creators and shipping teams are
 * chosen in separate activities under request codes 333, 444 and 555. On dismiss, updateFilter
 * builds a new filter from the fields and posts it back to filterLaporan only if its JSON differs
 * from the one last received.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderVm
import id.dalvavik.android.main.home.deliveryorder.shipping.SelectShippingTeamActivity
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom-sheet fragment that also serves as the DatePickerDialog callback, so both the start and
 * end pickers report to onDateSet.
 */
class ReportDoFilterDialog : BottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener {

    private lateinit var rTgl: AppCompatCheckBox
    private lateinit var rSearchBy: AppCompatCheckBox

    private lateinit var tvFrom: TextView
    internal lateinit var etSearchBy: EditText
    private lateinit var spinnerSearchBy: Spinner
    private lateinit var spinnerStatus: Spinner
    private lateinit var rStatus: AppCompatCheckBox
    private lateinit var tvSearchBy: TextView
    private lateinit var lpick: LinearLayout
    /**
     * Holds 1 while the start-date picker is open and 2 while the end-date picker is open;
     * onDateSet reads it to decide which half of the range it received.
     */
    private var typeDatePicker = 0


    /**
     * Search-by spinner position last applied (0 customer picker, 1 and 2 free text, 3 shipping
     * team, 4 creator); updateFilter saves it as typeSearchBy.
     */
    private var selectedSearchBy = 0

    /**
     * Date parts for the two pickers; months are zero-based as in Calendar, and onActivityCreated
     * starts them all at today's date.
     */
    private var yearFrom = 0
    private var yearTo = 0
    private var monthFrom = 0
    private var monthTo = 0
    private var dayFrom = 0
    private var dayTo = 0
    private var mListener: DialogDismissListener? = null

    private lateinit var tvErrorFrom: TextView

    private var useTgl = false

    /**
     * FORMATTER1 gives the text shown to the user, while FORMATTER2 gives the yyyy-MM-dd form
     * stored in the filter and split on "-" by applyPropertiesFilter.
     */
    var FORMATTER1: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    var FORMATTER2: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Filter last received from the view model; isSameFilter compares the edited result against it
     * to avoid posting an unchanged filter.
     */
    private var filter: LaporanDoFilter = LaporanDoFilter()

    private val activityVM: DeliveryOrderVm by activityViewModels()

    /**
     * sFrom and sTo hold the stored yyyy-MM-dd form of the range, and dFrom and dTo hold the
     * display form.
     */
    private var sFrom = ""
    private var sTo = ""
    private var dFrom = ""
    private var dTo = ""

    private var useSearchBy = false

    private var sSpinnerSearchBySelected = ""
    /**
     * Status as a string; the spinner paths store a spinner position here, and updateFilter maps
     * it through getStatusSelected.
     */
    private var sSpinnerStatusSelected = "0"
    private var shippingTeamName = "" //untuk menampilkan nama tim ekspedisi kalau ada yang terpilih

    internal var querySearchBy = "" //bisa berisi id pelanggan, id pengguna, id tim ekspedisi atau teks pencarian

    /**
     * When false, updateFilter writes status "1" whatever the spinner shows.
     */
    private var useStatus = true

    /**
     * Inflates the layout, sizes the sheet, binds the widgets and listeners, and then loads the
     * current filter into them.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = View.inflate(context, R.layout.dialog_filter_laporan_do, null)
        dialog.setContentView(view)
        setupBottomSheet(view)

        tvFrom = view.findViewById(R.id.tvStartDate)
        tvFrom.setOnClickListener { showDatePicker(1) }

        tvErrorFrom = view.findViewById(R.id.tvErrorStartDate)


        tvSearchBy = view.findViewById(R.id.tvSearchBy)
        etSearchBy = view.findViewById(R.id.etSearchBy)
        spinnerSearchBy = view.findViewById(R.id.spinnerSearchBy)
        spinnerSearchBy.onItemSelectedListener = spinnerListener

        spinnerStatus = view.findViewById(R.id.spinnerStatus)
        // Set before the listener is attached, so this default does not go through
        // applySpinnerSelected; position 1 maps to status value 0 in getStatusSelected.
        spinnerStatus.setSelection(1)
        spinnerStatus.onItemSelectedListener = spinnerListener

        lpick = view.findViewById(R.id.layoutSetDate)

        rTgl = view.findViewById(R.id.radio_tanggal)
        rTgl.setOnCheckedChangeListener { _, isChecked -> setClickableTgl(isChecked) }
        lpick.isClickable = rTgl.isChecked

        rSearchBy = view.findViewById(R.id.radio_search_by)
        rSearchBy.setOnCheckedChangeListener { _, isChecked -> setClickableSearchBy(isChecked) }
        rStatus = view.findViewById(R.id.radio_search_status)
        rStatus.setOnCheckedChangeListener { _, isChecked -> setClickableStatusAktif(isChecked) }

        val cancel = view.findViewById<View>(R.id.cancel)
        cancel.setOnClickListener {
            Util.hideKeyboard(requireActivity())
            dismiss()
        }

        // Each new filterLaporan value replaces filter and is re-applied to the widgets while this
        // fragment's lifecycle is active.
        activityVM.filterLaporan.observe(this) {
            filter = it
            applyPropertiesFilter()
        }

        // On tablet layouts the filter is also read from mFilter at once; a later filterLaporan
        // emission still overwrites it.
        if (resources.getBoolean(R.bool.is_tablet)) {
            filter = activityVM.mFilter
            applyPropertiesFilter()
        }
    }

    /**
     * Copies filter into the date, search-by and status fields and restores the matching widget
     * states.
     */
    private fun applyPropertiesFilter() {
        // The date range counts as used only if the flag is set and both dates are non-empty.
        useTgl = filter.useTgl && filter.startDate.isNotEmpty() && filter.endDate.isNotEmpty()

        if (useTgl) {
            if (filter.startDate.isNotEmpty()) {
                // A stored value split on "-" gives year, month and day; the month part minus one
                // matches Calendar, so a month part of "07" becomes 6.
                val fromSplit = filter.startDate.split("-")
                val cal = Calendar.getInstance()
                yearFrom =
                    Integer.parseInt(fromSplit[0])
                monthFrom =
                    Integer.parseInt(fromSplit[1]) - 1
                dayFrom =
                    Integer.parseInt(fromSplit[2])
                // Calendar.set(year, month, day) through Kotlin's indexed-set operator;
                // reformatting normalises the text, so a month part of "7" comes back as "07".
                cal[yearFrom, monthFrom] = dayFrom
                sFrom = FORMATTER2.format(cal.time)
                dFrom = FORMATTER1.format(cal.time)
            }
            if (filter.endDate.isNotEmpty()) {
                val toSplit = filter.endDate.split("-")
                val cal = Calendar.getInstance()
                yearTo =
                    Integer.parseInt(toSplit[0])
                monthTo =
                    Integer.parseInt(toSplit[1]) - 1
                dayTo =
                    Integer.parseInt(toSplit[2])
                cal[yearTo, monthTo] = dayTo
                sTo = FORMATTER2.format(cal.time)
                dTo = FORMATTER1.format(cal.time)
            }
        }
        useStatus = filter.useStatus
        sSpinnerStatusSelected = filter.status

        // Changing isChecked runs the checkbox listeners only if the state really changes; the
        // explicit setClickable calls at the end cover the unchanged case.
        rTgl.isChecked = useTgl
        rSearchBy.isChecked = filter.useSearchBy

        querySearchBy = filter.querySearchBy
        // selectedSearchBy is set before spinnerSearchBy.setSelection runs in the coroutine. When the
        // spinner listener fires, applySpinnerSelected sees an unchanged position and does not
        // clear the restored text.
        selectedSearchBy = filter.typeSearchBy.toIntOrNull() ?:0

        // Shows the text field or the picker label for the saved type before the coroutine below
        // finishes.
        showHideEditTextSearchBy(selectedSearchBy)

        // Restores the search-by widgets. Types 0 and 4 look up the display name in the local
        // database on the IO dispatcher and then continue on the main thread. A spinner position
        // is selected only when the search-by checkbox is checked and, for 0 and 4, only when the
        // record exists.
        lifecycleScope.launch {
            when(selectedSearchBy){
                0->{
                    val pelanggan = withContext(Dispatchers.IO){
                        AppDatabase.getInstance().commonDao().queryPelangganById(querySearchBy)
                    }
                    if (pelanggan!=null && rSearchBy.isChecked){
                        spinnerSearchBy.setSelection(0)
                        tvSearchBy.text = pelanggan.namapelanggan
                    }
                }

                1->{
                    if (rSearchBy.isChecked) {
                        spinnerSearchBy.setSelection(1)
                        // Setting the text also runs any text watchers already added, which copy
                        // the trimmed text back into querySearchBy.
                        etSearchBy.setText(querySearchBy)
                    }
                }
                2->{
                    if (rSearchBy.isChecked) {
                        spinnerSearchBy.setSelection(2)
                        etSearchBy.setText(querySearchBy)
                    }
                }

                3->{
                    // The team name is restored even when search-by is unchecked, so updateFilter
                    // carries it into the next filter.
                    shippingTeamName = filter.shippingTeamName
                    if (rSearchBy.isChecked) {
                        spinnerSearchBy.setSelection(3)
                        tvSearchBy.text = filter.shippingTeamName
                    }
                }

                4->{
                    val pengguna = withContext(Dispatchers.IO){
                        AppDatabase.getInstance().penggunaDao().getPengguna(querySearchBy)
                    }
                    if (pengguna!=null && rSearchBy.isChecked){
                        spinnerSearchBy.setSelection(4)
                        tvSearchBy.text = pengguna.namapengguna
                    }
                }

            }
        }

        rStatus.isChecked = filter.useStatus
        if (rStatus.isChecked) {
            // The stored status value is mapped to a spinner position; a value that does not parse
            // as a number is treated as 0, which selects position 1.
            val positionSelected = getStatusSelected(filter.status.toIntOrNull() ?: 0)
            spinnerStatus.setSelection(positionSelected)
        }

        // Run without conditions so that the enabled state of the widgets matches the checkboxes
        // even when setting isChecked fired no listener.
        setClickableTgl(rTgl.isChecked)
        setClickableSearchBy(rSearchBy.isChecked)
        setClickableStatusAktif(rStatus.isChecked)
    }

    /**
     * The parent of the inflated view is the sheet container laid out by a CoordinatorLayout; its
     * peek height and its height are both set to the screen height, so the sheet opens at full
     * height.
     */
    private fun setupBottomSheet(inflatedView: View) {
        val params = (inflatedView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        val coordinatorLayout = inflatedView.parent as View;
        coordinatorLayout.fitsSystemWindows = true
        val bottomSheetBehavior = BottomSheetBehavior.from(coordinatorLayout)
        inflatedView.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        // If the fragment has no activity, displayMetrics keeps its defaults of zero, and both
        // heights become 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val screenHeight = displayMetrics.heightPixels
        bottomSheetBehavior.peekHeight = screenHeight
        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior =
                params.behavior as BottomSheetBehavior<*>?
            bottomSheetBehavior?.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        params.height = screenHeight
        coordinatorLayout.layoutParams = params
    }

    /**
     * When the sheet is swiped fully hidden it is dismissed, which runs onDismiss and so
     * updateFilter.
     */
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }


    /**
     * Enables or disables the search-by widgets, then re-applies the current spinner position so
     * that useSearchBy follows the checkbox.
     */
    private fun setClickableSearchBy(checked: Boolean) {
        log(this, "setClickableSearchBy : $checked")
        spinnerSearchBy.isClickable = checked
        spinnerSearchBy.isEnabled = checked
        sSpinnerSearchBySelected = spinnerSearchBy.selectedItem.toString()
        tvSearchBy.isEnabled = checked
        etSearchBy.isEnabled = checked

        applySpinnerSelected(1, spinnerSearchBy.selectedItemPosition)

    }

    /**
     * Passes spinner type 3; any type other than 1 takes the status branch of
     * applySpinnerSelected, just like type 2 from the listener.
     */
    private fun setClickableStatusAktif(checked: Boolean) {
        log(this, "setClickableStatusAktif : $checked")
        spinnerStatus.isClickable = checked
        spinnerStatus.isEnabled = checked

        useStatus = checked

        applySpinnerSelected(3, spinnerStatus.selectedItemPosition)
    }

    /**
     * setTextFromTo reads the checkbox directly, so it does not matter that useTgl is updated
     * after it.
     */
    private fun setClickableTgl(checked: Boolean) {
        log(this, "setClickableTgl : $checked")
        lpick.isClickable = checked
        tvFrom.isEnabled = checked

        setTextFromTo()

        useTgl = checked
    }

    /**
     * Shows the chosen range when dates are enabled, otherwise a dash, and hides the date error.
     */
    private fun setTextFromTo() {
        if (rTgl.isChecked) {
            tvFrom.text = dFrom + " - " + dTo
        } else {
            tvFrom.text = "-"
            setVisible(tvErrorFrom, false)
        }
    }

    /**
     * A single listener serves both spinners and is dispatched by view id; setSelection calls made
     * in code also reach it when the position changes.
     */
    private val spinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener{
        override fun onItemSelected(
            parentView: AdapterView<*>?,
            selectedItemView: View?,
            position: Int,
            id: Long
        ) {
            when(parentView?.id){
                R.id.spinnerSearchBy-> applySpinnerSelected(1, position)
                R.id.spinnerStatus-> applySpinnerSelected(2, position)
            }
        }

        override fun onNothingSelected(parentView: AdapterView<*>?) {

        }

    }


    /**
     * Type 1 handles the search-by spinner; any other type stores the status position.
     */
    private fun applySpinnerSelected(spinnerType: Int, selectedPos: Int) {
        if (spinnerType == 1) {
            sSpinnerSearchBySelected = spinnerSearchBy.selectedItem.toString()


            // Hints are built from the spinner label, so a label "X" gives "Pilih X" on the picker
            // label and "Ketik X" on the text field.
            tvSearchBy.hint = "Pilih $sSpinnerSearchBySelected"
            etSearchBy.hint = "Ketik $sSpinnerSearchBySelected"

            etSearchBy.requestFocus()

            // Entered text is cleared only when the type really changes, which keeps restored or
            // picked values when the same position is applied again.
            if (selectedSearchBy != selectedPos) {
                tvSearchBy.text = ""
                etSearchBy.setText("")
            }

            selectedSearchBy = selectedPos

            useSearchBy = rSearchBy.isChecked

            if (rSearchBy.isChecked) {
                showHideEditTextSearchBy(selectedPos)

                // The watcher captures selectedPos, so it copies the trimmed text into
                // querySearchBy only when registered for free-text positions 1 or 2; picker types
                // get querySearchBy from onActivityResult.
                etSearchBy.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        when (selectedPos) {
                            1 -> {
                                querySearchBy = etSearchBy.text.toString().trim()
                            }
                            2 -> {
                                querySearchBy = etSearchBy.text.toString().trim()
                            }
                        }

                    }
                })

                // A tap on the label opens the picker for the current type; positions 1 and 2 do
                // nothing here because they use the text field.
                tvSearchBy.setOnClickListener {
                    when (selectedPos) {
                        0 -> pickPelanggan()
                        3 -> pickTimEkspedisi()
                        4 -> pickPembuat()
                    }
                }

            }

        } else {
            useStatus = rStatus.isChecked
            sSpinnerStatusSelected = selectedPos.toString()
        }
    }

    /**
     * Positions 1 and 2 show the free-text field and positions 0, 3 and 4 show the picker label;
     * any other position leaves visibility as it is.
     */
    private fun showHideEditTextSearchBy(selectedPos: Int) {

        when (selectedPos) {
            0 -> {
                gone(etSearchBy)
                show(tvSearchBy)
            }
            1 -> {
                show(etSearchBy)
                gone(tvSearchBy)
            }
            2 -> {
                show(etSearchBy)
                gone(tvSearchBy)
            }
            3 -> {
                gone(etSearchBy)
                show(tvSearchBy)
            }
            4 -> {
                gone(etSearchBy)
                show(tvSearchBy)
            }
        }


    }

    /**
     * Request codes 444, 555 and 333 in these pickers must match the branches in onActivityResult.
     */
    private fun pickPembuat() {
        val intent = Intent(requireActivity(), SalesPersonActivity::class.java)
        intent.putExtra("pick", true)
        intent.putExtra("title", "Pembuat")
        intent.putExtra("hint", "Cari nama pembuat")
        startActivityForResult(intent, 444)
    }

    private fun pickTimEkspedisi() {
        val intent = Intent(requireActivity(), SelectShippingTeamActivity::class.java)
        intent.putExtra("pick", true)
        startActivityForResult(intent, 555)

    }

    private fun pickPelanggan() {
        val intent = Intent(requireContext(), DaftarPelangganActivity::class.java)
        intent.putExtra("pick", true)
        startActivityForResult(intent, 333)
    }

    /**
     * Selecting the start date stores it and at once opens the end picker, so a range is chosen in
     * two steps; only the end step updates the text shown and hides the error.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        val cal = Calendar.getInstance()
        cal[year, month] = dayOfMonth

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

            tvFrom.text = "$dFrom - $dTo"
            setVisible(tvErrorFrom, false)
        }

    }

    /**
     * Opens at the stored parts for the requested end of the range; setCancelable(false) stops a
     * back press or an outside tap from closing the picker.
     */
    private fun showDatePicker(type: Int) {
        typeDatePicker = type

        val year = if (typeDatePicker == 1) yearFrom else yearTo
        val month = if (typeDatePicker == 1) monthFrom else monthTo
        val dayOfMonth = if (typeDatePicker == 1) dayFrom else dayTo

        val datePickerDialog = DatePickerDialog(requireActivity(), this, year, month, dayOfMonth)
        datePickerDialog.setCancelable(false)
        datePickerDialog.setTitle(if (typeDatePicker == 1) "Pilih tanggal mulai" else "Pilih tanggal akhir")
        datePickerDialog.show()
    }

    /**
     * Fades a view in or out over 200 ms and acts only on a GONE view when showing or a VISIBLE
     * view when hiding; on hide, visibility is set to GONE after the fade through a delayed
     * Handler post.
     */
    private fun setVisible(v: View?, status: Boolean) {
        if (status) {
            if (null != v && v.visibility == View.GONE) {
                v.visibility = View.VISIBLE
                v.animate().alpha(1f).setDuration(200).start()
            }
        } else {
            if (null != v && v.visibility == View.VISIBLE) {
                v.animate().alpha(0f).setDuration(200).start()
                Handler().postDelayed({ v.visibility = View.GONE }, 200)
            }
        }
    }

    /**
     * Sets both pickers to open at today's date.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cal = Calendar.getInstance()
        yearTo = cal[Calendar.YEAR]
        yearFrom = yearTo

        monthTo = cal[Calendar.MONTH]
        monthFrom = monthTo

        dayTo = cal[Calendar.DATE]
        dayFrom = dayTo

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled, so a cancelled picker leaves querySearchBy and the label
        // unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    333 -> {
                        // A missing customer id becomes an empty string; the label and checkbox
                        // change only if the database has that customer.
                        val idPelanggan = data?.getStringExtra("idpelanggan") ?: ""
                        querySearchBy = idPelanggan
                        log(this,"querySearchBy Pelanggan ; $querySearchBy")


                        lifecycleScope.launch {
                            val mPelanggan = withContext(Dispatchers.IO){
                                AppDatabase.getInstance().commonDao().queryPelangganById(idPelanggan)
                            }
                            mPelanggan?.let {
                                rSearchBy.isChecked = true
                                tvSearchBy.text = mPelanggan.namapelanggan
                            }
                        }


                    }
                    444 -> {
                        data?.let{
                            // The creator id arrives as an int extra, defaults to 0 when absent,
                            // and is stored as a string.
                            querySearchBy = data.getIntExtra("idpengguna",0).toString()
                            log(this,"querySearchBy Pembuat ; $querySearchBy")

                            lifecycleScope.launch {
                                val mPengguna = withContext(Dispatchers.IO){
                                    AppDatabase.getInstance().penggunaDao().getPengguna(querySearchBy)
                                }
                                mPengguna?.let {
                                    rSearchBy.isChecked = true
                                    tvSearchBy.text = mPengguna.namapengguna
                                }
                            }
                        }
                    }
                    555 -> {
                        // requireNotNull throws IllegalArgumentException with this message if the
                        // result carries no selected team.
                        val selectTeamEkspedisi = requireNotNull(SelectShippingTeamActivity.getSelectedShipping(data)) { "Tim Expedisi null" }
                        shippingTeamName = selectTeamEkspedisi.namateamekspedisi
                        querySearchBy = selectTeamEkspedisi.idteamekspedisi
                        log(this,"querySearchBy shippingTeam ; $querySearchBy")

                        rSearchBy.isChecked = true
                        tvSearchBy.text = selectTeamEkspedisi.namateamekspedisi
                    }
                }

            }
        }
    }

    /**
     * Turns the edited fields into a new LaporanDoFilter and publishes it; when dates are enabled
     * but the range text is empty, it shows the error and returns without publishing or setting
     * typeFilter.
     */
    private fun updateFilter() {
        log(this, "updateFilter")
        if (useTgl) {
            if (TextUtils.isEmpty(tvFrom.text.toString())) {
                setVisible(tvErrorFrom, true)
                return
            }
        }

        val newFilter = LaporanDoFilter()

        newFilter.useTgl = useTgl
        if (useTgl) {
            newFilter.startDate = sFrom
            newFilter.endDate = sTo
        } else {
            newFilter.startDate = ""
            newFilter.endDate = ""
        }

        newFilter.useSearchBy = useSearchBy
        newFilter.shippingTeamName = shippingTeamName
        newFilter.typeSearchBy = selectedSearchBy.toString()
        newFilter.querySearchBy = querySearchBy

        newFilter.useStatus = useStatus
        // With status disabled the filter still carries "1", and enabled positions map back
        // through getStatusSelected.
        if (useStatus) {
            newFilter.status = getStatusSelected(sSpinnerStatusSelected.toIntOrNull() ?: 0).toString()
        } else {
            newFilter.status = "1"
        }

        if (!isSameFilter(newFilter)) {
            // postValue delivers the value on the main thread later, so observers, this dialog
            // included, see it after onDismiss returns.
            activityVM.filterLaporan.postValue(newFilter)
        }

        // Set on every call that gets past the date check, even when the filter is unchanged.
        activityVM.typeFilter = "0"

    }

    /**
     * Compares the two filters field by field through their Gson JSON, so any differing field,
     * including shippingTeamName, makes them differ.
     */
    private fun isSameFilter(newFilter: LaporanDoFilter): Boolean {
        val gson = Gson()
        val gString = gson.toJson(newFilter)
        val fString = gson.toJson(filter)
        val isSame = fString == gString
        log(this, "SameFilter : $isSame")
        return isSame
    }

    fun setListener(listener: DialogDismissListener) {
        mListener = listener
    }

    /**
     * The listener is called before updateFilter, so at that point the new filter has not yet been
     * posted.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
        updateFilter()
    }

    interface DialogDismissListener {
        fun onDismiss()
    }

    companion object {

        /**
         * Each call returns a new dialog with no listener set.
         */
        fun getInstance(): ReportDoFilterDialog {
            return ReportDoFilterDialog()
        }
    }

    // posisi spinner status -> nilai status pada filter
    private fun getStatusSelected(selectedPos: Int): Int {
        // The mapping swaps 0 and 1 and keeps 2, so it is its own inverse; applyPropertiesFilter
        // uses it to turn a status value into a position, and updateFilter uses it to turn a
        // position back into a value.
        return when(selectedPos){
            0 -> 1
            1 -> 0
            2 -> 2
            else -> 1
        }
    }


}
