/*
 * Shows a full-height bottom sheet for editing the balance report filter that the host activity
 * shares through TransferSaldoViewModel.filterLaporan. setupDialog binds the views and then
 * observes that LiveData, and each value is copied into private fields and widgets by
 * applyPropertiesFilter. User edits only change those private fields: the date pickers through
 * onDateSet, the spinners through applySpinnerSelected, and account choices through
 * SelectAccountActivity plus a database name lookup in onActivityResult. On dismissal,
 * updateFilter builds a new FilterReportBalance and posts it back only when its Gson JSON differs
 * from the last received filter. The "type" argument set by newInstance decides which account list
 * each picker opens and which DAO resolves the chosen id.
 */
package id.dalvavik.android.main.home.transfersaldo.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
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
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.transfersaldo.FilterReportBalance
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoViewModel
import id.dalvavik.android.main.home.transfersaldo.selectaccount.SelectAccountActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class is its own OnDateSetListener, so one onDateSet serves both date fields; typeDatePicker
 * tells them apart.
 */
class DialogFilterReportBalance : BottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener {
    private lateinit var tvFrom: TextView
    private lateinit var tvErrorFrom: TextView
    private lateinit var tvTo: TextView
    private lateinit var tvErrorTo: TextView
    private lateinit var lpick: LinearLayout
    private lateinit var spinner1: Spinner
    private lateinit var et1: EditText
    private lateinit var spinner3: Spinner

    private lateinit var rTgl: AppCompatCheckBox
    private lateinit var rSearchBy: AppCompatCheckBox
    private lateinit var rStatus: AppCompatCheckBox

    private var mListener: DialogFilterReportListener? = null

    /**
     * This is the last value received from the view model. isSameFilter compares against it, and
     * updateFilter falls back to its dates when a date text is empty.
     */
    private var filter = FilterReportBalance()

    private val activityVM: TransferSaldoViewModel by activityViewModels()

    /**
     * FORMATTER1 produces the display text kept in dFrom/dTo. FORMATTER2 produces the yyyy-MM-dd
     * strings kept in sFrom/sTo, which updateFilter writes into the filter.
     */
    var FORMATTER1 = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    var FORMATTER2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    
    private var useTgl = false
    /**
     * showDatePicker sets this before opening the picker; onDateSet treats 1 as the start date and
     * any other value as the end date.
     */
    private var typeDatePicker = 0 //1=from , 2= to
    /**
     * Month fields are zero-based as Calendar and DatePickerDialog expect; applyPropertiesFilter
     * subtracts 1 from the stored month, so "03" becomes 2.
     */
    private var yearFrom = 0
    private var monthFrom = 0
    private var dayFrom = 0
    private var yearTo = 0
    private var monthTo = 0
    private var dayTo = 0
    /**
     * The value is 0 when no argument is present. Values 0 and 1 swap which list each account
     * picker opens; any other value sends no extras, and onActivityResult ignores the result.
     */
    private val argType: Int by lazy { this.arguments?.getInt("type") ?: 0 }

    private var sFrom = ""
    private var sTo = ""
    private var dFrom = ""
    private var dTo = ""

    private var useSearchBy = false
    private var selectedSearchBy = 0
    private var accountName = ""
    private var useAccountSender = false
    private var useAccountReceive = false
    private var sSpinner1Selected = ""

    private var useStatusAktif = true
    /**
     * This holds the status spinner position as a string and starts at "3", matching
     * spinner3.setSelection(3) in setupDialog.
     */
    private var sSpinner3Selected = "3"

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is called before updateFilter, so it runs before any new filter is posted.
        mListener?.onDismiss()
        // This runs on every dismissal, including the outside-tap handler and the hidden-state
        // callback, so closing the sheet is what commits the edits.
        updateFilter()

    }

    override fun setupDialog(dialog: Dialog, style: Int) {

        val contentView = View.inflate(context, R.layout.dialog_filter_report_balance, null)

        dialog.setContentView(contentView)
        // The inflated view's parent is the sheet container inside a CoordinatorLayout, so its
        // layout params carry the BottomSheetBehavior.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }

        (contentView.parent as View).fitsSystemWindows = true

        val bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        // measure(0, 0) passes UNSPECIFIED specs, so the content is measured at its natural size.
        contentView.measure(0, 0)


        val displayMetrics = DisplayMetrics()
        // If the activity is null, getMetrics is skipped and heightPixels stays at its default of
        // 0.
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val maxHeight = (height)
        // Peek height and container height both equal the full display height, so the sheet opens
        // completely expanded.
        bottomSheetBehavior.peekHeight = maxHeight

        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }

        params.height = maxHeight
        (contentView.parent as View).layoutParams = params

        tvFrom = contentView.findViewById(R.id.tvStartDate)
        tvFrom.setOnClickListener { showDatePicker(1) }
        tvErrorFrom = contentView.findViewById(R.id.tvErrorStartDate)

        tvTo = contentView.findViewById(R.id.tvEndDate)
        tvTo.setOnClickListener { showDatePicker(2) }
        tvErrorTo = contentView.findViewById(R.id.tvErrorEndDate)

        et1 = contentView.findViewById(R.id.etSearchBy)

        spinner1 = contentView.findViewById(R.id.spinnerSearchBy1)
        spinner1.onItemSelectedListener = spinnerListener

        spinner3 = contentView.findViewById(R.id.spinnerSearchBy3)
        // Position 3 matches the default sSpinner3Selected; the observer may change it later.
        spinner3.setSelection(3)
        spinner3.onItemSelectedListener = spinnerListener

        lpick = contentView.findViewById(R.id.layoutSetDate)

        rTgl = contentView.findViewById(R.id.radio_tanggal)
        rTgl.setOnCheckedChangeListener { _, isChecked -> setClickableTgl(isChecked) }
        // This only initialises clickability; setClickableTgl keeps lpick in sync with the
        // checkbox afterwards.
        lpick.isClickable = rTgl.isChecked

        rSearchBy = contentView.findViewById(R.id.radio_search_by)
        rSearchBy.setOnCheckedChangeListener { _, isChecked ->
            setClickableSearchBy(isChecked)
        }

        rStatus = contentView.findViewById(R.id.radio_search_status)
        rStatus.setOnCheckedChangeListener { _, isChecked ->
            setClickableStatusAktif(isChecked)
        }

        // The outer area acts as a close button; dismiss() leads to onDismiss and therefore
        // updateFilter.
        contentView.findViewById<View>(R.id.ftLayoutTightDialog).setOnClickListener {
            Util.hideKeyboard(requireActivity())
            this.dismiss()
        }

        // Observing comes last because applyPropertiesFilter touches every lateinit view, and an
        // unbound one would throw.
        observerViewModel()
    }

    private fun observerViewModel() {
        // With the fragment as owner, LiveData delivers its current value once started, so the
        // sheet opens showing the stored filter.
        activityVM.filterLaporan.observe(this) {
            log(this, "MFilter = $it")
            filter = it ?: FilterReportBalance()
            applyPropertiesFilter()
        }
    }

    /**
     * Copies the received filter into fields and widgets. Stored dates must split on "-" into
     * three numeric parts; fewer parts or a non-numeric part throws.
     */
    private fun applyPropertiesFilter() {

        useTgl = filter.useTgl
        if (useTgl) {
            var c = Calendar.getInstance()
            var st = filter.startDate.split("-")
            yearFrom = st[0].toInt()
            monthFrom = st[1].toInt() - 1
            dayFrom = st[2].toInt()
            // This is Calendar.set(year, month, day) on a lenient calendar, so an out-of-range day
            // rolls into the next month before reformatting.
            c[yearFrom, monthFrom] = dayFrom
            sFrom = FORMATTER2.format(c.time)
            dFrom = FORMATTER1.format(c.time)

            c = Calendar.getInstance()
            st = filter.endDate.split("-")

            yearTo = st[0].toInt()
            monthTo = st[1].toInt() - 1
            dayTo = st[2].toInt()
            c[yearTo, monthTo] = dayTo
            sTo = FORMATTER2.format(c.time)
            dTo = FORMATTER1.format(c.time)
        }

        useStatusAktif = filter.useStatusKeaktifan
        sSpinner3Selected = filter.statusKeaktifan

        // Setting isChecked fires the checkbox listener only when the state changes, which is why
        // the setClickable calls at the end run regardless.
        rTgl.isChecked = useTgl
        rSearchBy.isChecked = filter.useSearchBy || filter.useAccountSender || filter.useAccountReceive

        accountName = filter.accountName
        useAccountSender = filter.useAccountSender
        useAccountReceive = filter.useAccountReceive

        if (rSearchBy.isChecked) {
            // Position 1 means the sender flag and 0 otherwise, the same mapping
            // applySpinnerSelected uses when writing the flags back.
            val pos = if (useAccountSender) 1 else 0
            spinner1.setSelection(pos)
            // This is set before any posted onItemSelected callback arrives, so
            // applySpinnerSelected sees the same position and does not clear et1.
            selectedSearchBy = pos
            et1.setText(accountName)
        }

        rStatus.isChecked = filter.useStatusKeaktifan
        if (rStatus.isChecked) {
            // An empty stored status selects position 4; a non-numeric string throws
            // NumberFormatException.
            spinner3.setSelection(if(filter.statusKeaktifan.isEmpty()) 4 else filter.statusKeaktifan.toInt())
        }

        setClickableTgl(rTgl.isChecked)
        setClickableSearchBy(rSearchBy.isChecked)
        setClickableStatusAktif(rStatus.isChecked)

    }

    /**
     * Seeds both date pickers with today. Any later applyPropertiesFilter with useTgl set
     * overwrites these values with the stored dates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val calendar = Calendar.getInstance()
        yearTo = calendar[Calendar.YEAR]
        yearFrom = yearTo

        monthTo = calendar[Calendar.MONTH]
        monthFrom = monthTo

        dayTo = calendar[Calendar.DAY_OF_MONTH]
        dayFrom = dayTo
    }

    private fun setClickableTgl(isChecked: Boolean) {
        log(this, "setClickableTgl : $isChecked")
        lpick.isClickable = isChecked
        tvFrom.isEnabled = isChecked
        tvTo.isEnabled = isChecked
        // setTextFromTo reads rTgl.isChecked rather than this parameter, so it must be called with
        // both in agreement.
        setTextFromTo()
        useTgl = isChecked
    }

    private fun setClickableSearchBy(isChecked: Boolean) {
        log(this, "setClickableSearchBy : $isChecked")
        spinner1.isClickable = isChecked
        spinner1.isEnabled = isChecked
        sSpinner1Selected = spinner1.selectedItem.toString()

        et1.isEnabled = isChecked
        et1.hint = if (isChecked) "Ketik $sSpinner1Selected" else ""

        // Re-applying the current position recomputes the account flags, so unchecking the box
        // clears both of them.
        applySpinnerSelected(1, spinner1.selectedItemPosition)

    }

    private fun setClickableStatusAktif(isChecked: Boolean) {
        log(this, "setClickableStatusAktif : $isChecked")

        spinner3.isClickable = isChecked
        spinner3.isEnabled = isChecked
        useStatusAktif = isChecked
        // Status fields are refreshed from the current spinner position whenever the checkbox
        // toggles.
        applySpinnerSelected(3, spinner3.selectedItemPosition)
    }

    private fun setTextFromTo() {
        if (rTgl.isChecked) {
            tvFrom.text = dFrom
            tvTo.text = dTo
        } else {
            // "-" is shown while dates are off, and both error labels are hidden.
            tvFrom.text = "-"
            tvTo.text = "-"
            setVisible(tvErrorTo, false)
            setVisible(tvErrorFrom, false)
        }
    }

    private fun showDatePicker(i: Int) {
        typeDatePicker = i
        val year = if (i == 1) yearFrom else yearTo
        val month = if (i == 1) monthFrom else monthTo
        val day = if (i == 1) dayFrom else dayTo
        val d = DatePickerDialog(requireActivity(), this, year, month, day)
        // Back presses and outside taps do not close the picker; only its own buttons do.
        d.setCancelable(false)
        d.setTitle("Select the date")
        d.show()
    }

    /**
     * Stores the picked date in all three forms (numeric, storage and display) for the side chosen
     * by typeDatePicker, and hides that side's error label.
     */
    override fun onDateSet(dp: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        c[year, month] = dayOfMonth
        if (typeDatePicker == 1) {
            yearFrom = year
            monthFrom = month
            dayFrom = dayOfMonth

            sFrom = FORMATTER2.format(c.time)
            dFrom = FORMATTER1.format(c.time)
            tvFrom.text = dFrom
            setVisible(tvErrorFrom, false)

        } else {
            yearTo = year
            monthTo = month
            dayTo = dayOfMonth
            sTo = FORMATTER2.format(c.time)
            dTo = FORMATTER1.format(c.time)
            tvTo.text = dTo
            setVisible(tvErrorTo, false)
        }
    }

    /**
     * Compares the serialized JSON, so equality covers every field Gson serializes without relying
     * on FilterReportBalance.equals.
     */
    private fun isSameFilter(newFilter: FilterReportBalance): Boolean {
        val gson = Gson()
        val MInputJSONStr = gson.toJson(newFilter)
        val oldInputJSONStr = gson.toJson(filter)
        val isSame = oldInputJSONStr == MInputJSONStr
        log(this, "SameFilter : $isSame")
        return isSame
    }


    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet away dismisses it, which routes through onDismiss and commits
                // the filter.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    /**
     * Only GONE to VISIBLE and VISIBLE to GONE transitions are handled; an INVISIBLE view is left
     * unchanged.
     */
    private fun setVisible(v: View?, visible: Boolean) {
        if (visible) {
            if (v?.visibility == View.GONE) {
                v.visibility = View.VISIBLE
                v.animate().alpha(1f).setDuration(200).start()
            }
        } else {
            if (v?.visibility == View.VISIBLE) {
                v.animate().alpha(0f).setDuration(200).start()
                // The GONE switch is delayed by the 200 ms fade so the animation can finish first;
                // Handler() binds to the calling thread's looper.
                Handler().postDelayed({ v.visibility = View.GONE }, 200)
            }
        }
    }

    /**
     * Both spinners share this listener and are told apart by view id; any other id is ignored.
     */
    private val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parentView: AdapterView<*>?, selectedItemView: View?, position: Int, p3: Long
        ) {
            when (parentView?.id) {
                R.id.spinnerSearchBy1 -> applySpinnerSelected(1, position)

                R.id.spinnerSearchBy3 -> applySpinnerSelected(3, position)

            }
        }

        override fun onNothingSelected(parentView: AdapterView<*>?) {

        }
    }

    /**
     * A type of 1 updates the search-by state; any other type updates the status state.
     */
    private fun applySpinnerSelected(type: Int, pos: Int) {

        //Search By
        if (type == 1) {

            sSpinner1Selected = spinner1.selectedItem.toString()
            et1.hint = "Ketik $sSpinner1Selected"
            et1.requestFocus()
            // Text is cleared only when the position really changes, so re-applying the same
            // position keeps a name already picked.
            if (selectedSearchBy != pos) {
                et1.setText("")
            }
            selectedSearchBy = pos
            useSearchBy = rSearchBy.isChecked

            if(rSearchBy.isChecked) {
                // Position 0 sets the receive flag and position 1 sets the sender flag; any other
                // position leaves both false.
                useAccountReceive = pos == 0
                useAccountSender = pos == 1
            }else{
                useAccountReceive = false
                useAccountSender = false
            }

            // AKUN PENERIMA
            if (pos == 0) {
                // Input type TYPE_NULL blocks typing, so et1 only gets text from the picker
                // result.
                enableKeyboard(et1, false)
                et1.setOnClickListener {
                    val intent = Intent(requireContext(), SelectAccountActivity::class.java)
                    // extra_type "2" is always paired with allAccountKasBankDao in
                    // onActivityResult and "1" with connectedAccountKasBankDao, so argType swaps
                    // which list each position uses.
                    when (argType) {
                        0 -> {
                            intent.putExtra("extra_type", "2")
                            intent.putExtra("extra_title", "Pilih Akun Penerima")
                        }
                        1 -> {
                            intent.putExtra("extra_type", "1")
                            intent.putExtra("extra_title", "Pilih Akun Penerima")
                        }
                    }

                    // onActivityResult treats request code 333 as the result of the position-0
                    // picker.
                    startActivityForResult(intent, 333)
                }
            } else {
                //AKUN PENGIRIM
                enableKeyboard(et1, false)
                et1.setOnClickListener {
                    val intent = Intent(requireContext(), SelectAccountActivity::class.java)

                    when (argType) {
                        0 -> {
                            intent.putExtra("extra_type", "1")
                            intent.putExtra("extra_title", "Pilih Akun Pengirim")
                        }
                        1 -> {
                            intent.putExtra("extra_type", "2")
                            intent.putExtra("extra_title", "Pilih Akun Pengirim")
                        }
                    }

                    // onActivityResult treats request code 222 as the result of the position-1
                    // picker, which uses the opposite DAO pairing.
                    startActivityForResult(intent, 222)
                }
            }

        } else {
            //Status
            useStatusAktif = rStatus.isChecked
            // The status is kept as a position string, and updateFilter writes it only while the
            // status checkbox is on.
            sSpinner3Selected = pos.toString()
        }

    }

    /**
     * Resolves the returned "extra_account" id to a name on Dispatchers.IO, then writes it to et1
     * back on the main thread. Cancelled or unknown results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 333 && resultCode == Activity.RESULT_OK){
            val idAccount = data?.getStringExtra("extra_account") ?: ""

            lifecycleScope.launch {
                accountName = when (argType) {
                    0 -> withContext(Dispatchers.IO) {
                        AppDatabase.getInstance().allAccountKasBankDao()
                            .findById(idAccount)?.name
                    }
                    1 -> withContext(Dispatchers.IO) {
                        AppDatabase.getInstance().connectedAccountKasBankDao().findById(idAccount)?.name
                    }
                    else -> return@launch
                } ?: ""
                et1.setText(accountName)
                et1.requestFocus()
            }

        }else if(requestCode == 222 && resultCode == Activity.RESULT_OK) {
            val idAccount = data?.getStringExtra("extra_account") ?: ""

            lifecycleScope.launch {
                accountName = when (argType) {
                    0 -> withContext(Dispatchers.IO) {
                        AppDatabase.getInstance().connectedAccountKasBankDao()
                            .findById(idAccount)?.name
                    }
                    1 -> withContext(Dispatchers.IO) {
                        AppDatabase.getInstance().allAccountKasBankDao()
                            .findById(idAccount)?.name
                    }
                    else -> return@launch
                } ?: ""
                et1.setText(accountName)
                et1.requestFocus()
            }
        }
    }

    /**
     * Builds a FilterReportBalance from the current fields and posts it. When the date filter is
     * on and either date text is still empty, it shows that field's error and keeps the previous
     * date settings while the other changes are still posted.
     */
    private fun updateFilter() {

        var keepDates = false
        if (useTgl) {
            // Only empty text counts as missing; the "-" placeholder is not empty.
            if (TextUtils.isEmpty(tvFrom.text.toString())) {
                setVisible(tvErrorFrom, true)
                keepDates = true
            }

            if (TextUtils.isEmpty(tvTo.text.toString())) {
                setVisible(tvErrorTo, true)
                keepDates = true
            }

        }

        // The name is kept only while an account flag is set; otherwise it is dropped even if et1
        // holds text.
        accountName = if(useAccountSender || useAccountReceive) et1.text.toString() else ""

        val newFilter = FilterReportBalance().apply {
            // When keepDates is set, useTgl, startDate and endDate all come from the previous
            // filter together, so the dates stay consistent.
            this.useTgl = if (keepDates) filter.useTgl else this@DialogFilterReportBalance.useTgl
            this.startDate = if (keepDates) filter.startDate else sFrom
            this.endDate = if (keepDates) filter.endDate else sTo

            this.useSearchBy = this@DialogFilterReportBalance.useSearchBy
            this.useAccountReceive = this@DialogFilterReportBalance.useAccountReceive
            this.accountName = this@DialogFilterReportBalance.accountName
            this.useAccountSender = this@DialogFilterReportBalance.useAccountSender

            this.useStatusKeaktifan = this@DialogFilterReportBalance.useStatusAktif
            if (this@DialogFilterReportBalance.useStatusAktif) {
                this.statusKeaktifan = this@DialogFilterReportBalance.sSpinner3Selected
            } else {
                // With the status filter off, "3" is written, the same value as the default.
                this.statusKeaktifan = "3"
            }
        }

        if (!isSameFilter(newFilter)) {
            // Skipping identical filters means observers of filterLaporan are not re-notified for
            // no change. postValue delivers the value asynchronously on the main thread.
            activityVM.filterLaporan.postValue(newFilter)
        }

    }

    private fun enableKeyboard(editText: EditText, enable: Boolean) {
        if (enable) {
            editText.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            // TYPE_NULL suppresses the soft keyboard while the field still receives clicks.
            editText.inputType = InputType.TYPE_NULL
        }
    }

    /**
     * This is optional; without a listener, dismissal still commits the filter.
     */
    fun setListener(listener: DialogFilterReportListener) {
        this.mListener = listener
    }

    companion object {
        fun newInstance(type: Int) : DialogFilterReportBalance {
            val dialog = DialogFilterReportBalance()
            // The type is stored under "type", which argType reads lazily.
            dialog.arguments = bundleOf("type" to type)
            return dialog
        }

    }

}
