/*
 * Shows a full-screen filter dialog for the cash/bank mutation report, with a date range (preset
 * chips or two date pickers) and a transaction-name spinner, each switched on or off by a
 * checkbox. It shares its state with the host activity through `activityVM.filterReport`. The
 * observer copies each incoming filter into local fields and widgets. On dismiss, a new
 * `FilterMutasiKasBank` is built from those fields and posted only if its JSON differs from the
 * current one. `onViewCreated` wires the listeners before it starts observing, because every
 * applied filter goes through `setClickableTgl`, which reads those widgets and re-registers the
 * chip listener.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.content.DialogInterface

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.log

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The dialog acts as its own `OnDateSetListener`, so both date fields share one `onDateSet`, and
 * `typeDatePicker` tells which field the result belongs to.
 */
class DialogFilterMutasiKasBank : DialogFragment() ,DatePickerDialog.OnDateSetListener {

    companion object {
        fun newInstance(): DialogFilterMutasiKasBank {
            return DialogFilterMutasiKasBank()
        }
    }

    /**
     * Callback run from `onDismiss`, before the new filter is built and posted.
     */
    interface DialogFilterMutasiListener {
        fun onDismiss()
    }

    private var mListener: DialogFilterMutasiListener? = null

    /**
     * Index of the preset chip, from 0 to 5: today, yesterday, this week, last week, this month,
     * last month. `setupChipDateGroup` and `setClickableTgl` both use this order, and it is saved
     * as `chipPosition`.
     */
    private var chipPos = 0

    /**
     * Calendar-style parts of the range, with a zero-based month, used to open the pickers on the
     * current dates. They stay 0 until a chip, a picker or an applied filter sets them.
     */
    private var yearFrom = 0
    private var monthFrom = 0
    private var dayFrom = 0
    private var yearTo = 0
    private var monthTo = 0
    private var dayTo = 0

    /**
     * 1 means the start-date picker is open; any other value means the end-date picker.
     */
    private var typeDatePicker = 0

    /**
     * `FORMATTER1` builds the text shown in the date fields. `FORMATTER2` builds the
     * `startDate`/`endDate` strings kept in the filter, which `applyPropertiesFilter` later splits
     * on "-" as year, month, day.
     */
    var FORMATTER1: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    var FORMATTER2: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val activityVM: MutasiKasBankVM by activityViewModels()

    /**
     * These fields mirror the checkboxes, the chip and the spinner while the dialog is open.
     * `dFrom`/`dTo` hold display text. `mFilter` is the last filter received from the ViewModel
     * and serves as the baseline for `isSameFilter` and for the kept-dates fallback.
     */
    private var useTransaction = true
    private var useDate = true
    private var useChip = true
    private var startDate = ""
    private var endDate = ""
    private var dFrom = ""
    private var dTo = ""
    private var transPos = 0
    private var mFilter = FilterMutasiKasBank()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in `onCreate`, before the dialog is built. With `isCancelable`
        // off, back presses and outside touches do not close it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                // Done in `onStart` because the dialog window exists by then; MATCH_PARENT on both
                // axes makes it fill the screen.
                window.setLayout(width, height)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                //fullscreen
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) // hide nav bar
            }
        }
    }

    fun setListener(listener: DialogFilterMutasiListener) {
        mListener = listener
    }

    /**
     * The listener is notified before updateFilter runs, so it fires even when a date is missing
     * and the previous dates are kept. The dialog cannot be cancelled, so the back icon's dismiss() is the
     * route that reaches here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
        updateFilter()
    }

    private fun updateFilter() {
        //validation
        var keepDates = false
        if (useDate) {
            // With the date filter on, both date fields must hold text. Otherwise the matching
            // error is shown and the previous date settings are kept.
            if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tvStartDate).text.toString())) {
                setVisible(view!!.findViewById<TextView>(R.id.tvErrorStartDate), true)
                keepDates = true
            }
            if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tvEndDate).text.toString())) {
                setVisible(view!!.findViewById<TextView>(R.id.tvErrorEndDate), true)
                keepDates = true
            }
        }
        //update
        val newFilter = FilterMutasiKasBank()
        newFilter.useDate = useDate
        // Keeping dates also restores the old `useDate`, so a date filter with an empty field
        // falls back entirely to the previous date state. Chip and transaction settings still come
        // from the dialog.
        if (keepDates) {
            newFilter.useDate = mFilter.useDate
            newFilter.startDate = mFilter.startDate
            newFilter.endDate = mFilter.endDate
        } else if (useDate) {
            newFilter.startDate = startDate
            newFilter.endDate = endDate
        }else{
            newFilter.startDate = ""
            newFilter.endDate = ""
        }
        newFilter.useChip = useChip
        newFilter.chipPosition = chipPos
        newFilter.useTransaction = useTransaction
        newFilter.transactionPosition = transPos
        // The stored name is derived from the position, so the two never disagree within one
        // filter.
        newFilter.transactionName = newFilter.getTransName(transPos)

        // Posting only on change keeps observers from reacting when the dialog closes without
        // edits.
        if (!isSameFilter(newFilter)){
            activityVM.filterReport.postValue(newFilter)
        }
    }

    /**
     * Compares the Gson JSON of both filters, so every serialized field counts. For example, the
     * same dates with a different `chipPosition` still count as a change.
     */
    private fun isSameFilter(nf: FilterMutasiKasBank): Boolean {
        val gson = Gson()
        val newJson = gson.toJson(nf)
        val currentJson = gson.toJson(mFilter)
        val isSame = newJson.equals(currentJson)
        log(this,"SameFilter : ${isSame}")
        return isSame
    }//func()

    private val spinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parentView: AdapterView<*>?,
            selectedItemView: View?,
            position: Int,
            id: Long
        ) {
            // Only the transaction spinner is handled; other spinners sharing this listener are
            // ignored.
            when (parentView?.id) {
                R.id.spinnerTransactionName -> {
                    applySpinnerSelected(position)
                }
            }
        }

        // With nothing selected, `transPos` keeps its previous value.
        override fun onNothingSelected(parentView: AdapterView<*>?) {
            return
        }
    }//listener

    private fun applySpinnerSelected(position: Int) {
        // The checkbox state is read again here, so a selection made while the spinner is disabled
        // still records the current enable flag.
        useTransaction = view!!.findViewById<AppCompatCheckBox>(R.id.cbTransactionName).isChecked
        transPos = position
    }//func()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_filter_mutasi_kasbank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<ImageView>(R.id.iconBack).setOnClickListener {
            dismiss()
        }
        // The checked state is set before the listener is attached, so this initial value does not
        // run `setClickableTransaction`.
        this.view!!.findViewById<AppCompatCheckBox>(R.id.cbTransactionName).isChecked = useTransaction
        this.view!!.findViewById<AppCompatCheckBox>(R.id.cbTransactionName).setOnCheckedChangeListener { buttonView, isChecked ->
            setClickableTransaction(isChecked)
        }
        this.view!!.findViewById<Spinner>(R.id.spinnerTransactionName)
            .setOnItemSelectedListener(spinnerListener)

        setupDateLayout()
        observerViewModel()
    }//func()

    private fun setClickableTransaction(b: Boolean) {
        log(this,"setClickableTransaction : ${b}")
        // Unchecking disables the spinner and makes it unclickable; `transPos` is then reset to
        // whatever the spinner currently shows.
        view!!.findViewById<Spinner>(R.id.spinnerTransactionName).isClickable = b
        view!!.findViewById<Spinner>(R.id.spinnerTransactionName).isEnabled = b
        useTransaction = b
        transPos = view!!.findViewById<Spinner>(R.id.spinnerTransactionName).selectedItemPosition
    }

    private fun observerViewModel() {
        activityVM.filterReport.observe(this, object : Observer<FilterMutasiKasBank?> {
            override fun onChanged(f: FilterMutasiKasBank?) {
                log(this@DialogFilterMutasiKasBank,"MFilter = ${f}")
                // A null value becomes a default filter, so `applyPropertiesFilter` always has an
                // object to read.
                mFilter = f ?: FilterMutasiKasBank()
                applyPropertiesFilter()
            }
        })
    }//func()

    private fun applyPropertiesFilter() {
        log(this,"ApplyFilter ${mFilter}")
        useTransaction = mFilter.useTransaction
        useDate = mFilter.useDate
        useChip = mFilter.useChip
        chipPos = mFilter.chipPosition
        transPos = mFilter.transactionPosition

        //update
        view!!.findViewById<AppCompatCheckBox>(R.id.cbTransactionName).isChecked =
            mFilter.useTransaction
        // The spinner is moved only when transactions are on. `setSelection` can fire
        // `spinnerListener`, which rewrites `transPos` from the new position.
        if (view!!.findViewById<AppCompatCheckBox>(R.id.cbTransactionName).isChecked) {
            view!!.findViewById<Spinner>(R.id.spinnerTransactionName)
                .setSelection(mFilter.transactionPosition)
        }

        // A stored `startDate` such as year-"05"-day splits into three parts; month 5 minus 1
        // gives Calendar month index 4. This parsing requires both dates to be non-empty whenever
        // `useDate` is true.
        if (useDate) {
            //////////////////Update Date/////////////////////////////////////////////
            var partsFrom = mFilter.startDate.split("-")
            var calFrom = Calendar.getInstance()
            yearFrom = partsFrom[0].toInt()
            monthFrom = partsFrom[1].toInt() - 1 //<-- month minus 1
            dayFrom = partsFrom[2].toInt()
            calFrom.set(yearFrom, monthFrom, dayFrom)
            startDate = FORMATTER2.format(calFrom.time)
            dFrom = FORMATTER1.format(calFrom.time)
            // endDAte
            var partsTo = mFilter.endDate.split("-")
            var calTo = Calendar.getInstance()
            yearTo = partsTo[0].toInt()
            monthTo = partsTo[1].toInt() - 1 //<-- month minus 1
            dayTo = partsTo[2].toInt()
            calTo.set(yearTo, monthTo, dayTo)
            endDate = FORMATTER2.format(calTo.time)
            dTo = FORMATTER1.format(calTo.time)
        } else {
            // The checkbox is forced off only here. When the date filter is on, the checkbox keeps
            // the state set in `setupDateLayout` or by the user. Changing it fires its listener,
            // which runs `setClickableTgl(false)`.
            view!!.findViewById<AppCompatCheckBox>(R.id.cbDate).isChecked = useDate
        }
        // When `useChip` is true, this call overwrites the dates just parsed with the chip's
        // range, recomputed from `DateUtils` at this moment.
        setClickableTgl(view!!.findViewById<AppCompatCheckBox>(R.id.cbDate).isChecked)

        setClickableTransaction(view!!.findViewById<AppCompatCheckBox>(R.id.cbTransactionName).isChecked)
    }//func()

    private fun setupDateLayout() {
        view!!.findViewById<TextView>(R.id.tvStartDate).setOnClickListener {
            showDatePicker(1)
        }
        view!!.findViewById<TextView>(R.id.tvEndDate).setOnClickListener {
            showDatePicker(2)
        }

        view!!.findViewById<AppCompatCheckBox>(R.id.cbDate).isChecked = useDate
        view!!.findViewById<AppCompatCheckBox>(R.id.cbDate).setOnCheckedChangeListener { buttonView, isChecked ->
            setClickableTgl(isChecked)
        }
    }

    private fun setupChipDateGroup() {
        // Each chip maps to its `chipPos` and a range from `DateUtils`, whose strings are parsed
        // in `updateDateSelected` as year-month-day. An unmatched id, such as the one after
        // `clearCheck`, changes nothing.
        view!!.findViewById<ChipGroup>(R.id.chipGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.chipToday -> {
                    chipPos = 0
                    val s = DateUtils.getTodayDate() //<--Date pertama
                    val e = DateUtils.getTodayDate() //<--Date terakhir
                    updateDateSelected(s, e)
                }
                R.id.chipYesterday -> {
                    chipPos = 1
                    val s = DateUtils.getYesterdayDate()
                    val e = DateUtils.getYesterdayDate()
                    updateDateSelected(s, e)
                }
                R.id.chipThisWeek -> {
                    chipPos = 2
                    val s = DateUtils.getStartOfWeek()
                    val e = DateUtils.getEndOfWeek()
                    updateDateSelected(s, e)
                }
                R.id.chipLastWeek -> {
                    chipPos = 3
                    val s = DateUtils.getStartPreviousOfWeek()
                    val e = DateUtils.getEndPreviousOfWeek()
                    updateDateSelected(s, e)
                }
                R.id.chipThisMonth -> {
                    chipPos = 4
                    val s = DateUtils.getStartOfMonth()
                    val e = DateUtils.getEndOfMonth()
                    updateDateSelected(s, e)
                }
                R.id.chipLastMonth -> {
                    chipPos = 5
                    val s = DateUtils.getStartOfMonth(1)
                    val e = DateUtils.getEndOfMonth(1)
                    updateDateSelected(s, e)
                }

            }
        }
    }//func()

    private fun showDatePicker(pos: Int) {
        typeDatePicker = pos
        val y = if (pos == 1) yearFrom else yearTo
        val m = if (pos == 1) monthFrom else monthTo
        val d = if (pos == 1) dayFrom else dayTo
        // The picker opens on the stored fields, whose month is already zero-based as
        // `DatePickerDialog` expects. Before any date is set, these are all 0.
        var picker = DatePickerDialog(requireActivity(), this, y, m, d)
        // Not cancelable, so the picker closes only through its own buttons.
        picker.setCancelable(false)
        picker.setTitle("Select the date")
        picker.show()
    }//func()

    /**
     * Selecting a chip marks the range as chip-driven, so `setClickableTgl` recomputes it the next
     * time the date filter is toggled or a filter is applied.
     */
    private fun updateDateSelected(sDate: String, eDate: String) {
        useChip = true
        val `as` = sDate.split("-")
        var calFrom = Calendar.getInstance()
        yearFrom = `as`[0].toInt()
        monthFrom = `as`[1].toInt() - 1 //<-- month minus 1
        dayFrom = `as`[2].toInt()
        // Rebuilding the date through a Calendar and both formatters keeps `startDate`, `dFrom`
        // and the picker fields consistent with one another.
        calFrom.set(yearFrom, monthFrom, dayFrom)
        startDate = FORMATTER2.format(calFrom.time)
        dFrom = FORMATTER1.format(calFrom.time)
        // endDAte
        val _as = eDate.split("-")
        var calTo = Calendar.getInstance()
        yearTo = _as[0].toInt()
        monthTo = _as[1].toInt() - 1 //<-- month minus 1
        dayTo = _as[2].toInt()
        calTo.set(yearTo, monthTo, dayTo)
        endDate = FORMATTER2.format(calTo.time)
        dTo = FORMATTER1.format(calTo.time)

        view!!.findViewById<TextView>(R.id.tvStartDate).text = dFrom
        view!!.findViewById<TextView>(R.id.tvEndDate).text = dTo
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // A manual date clears `useChip` and the checked chip, so later `setClickableTgl` calls
        // will not replace the picked date with a chip range.
        useChip = false
        this.view!!.findViewById<ChipGroup>(R.id.chipGroup).clearCheck()

        var cal = Calendar.getInstance()
        // The month from the picker is already zero-based, so unlike the string parsing there is
        // no minus 1 here.
        cal.set(year, month, dayOfMonth)
        if (typeDatePicker == 1) { //Date From
            yearFrom = year
            monthFrom = month
            dayFrom = dayOfMonth
            //start date
            startDate = FORMATTER2.format(cal.time)
            dFrom = FORMATTER1.format(cal.time)
            this.view!!.findViewById<TextView>(R.id.tvStartDate).text = "${dFrom}"
            // Choosing a date hides the "missing date" error that `updateFilter` may have shown.
            setVisible(this.view!!.findViewById<TextView>(R.id.tvErrorStartDate), false)
        } else {
            yearTo = year
            monthTo = month
            dayTo = dayOfMonth
            //end date
            endDate = FORMATTER2.format(cal.time)
            dTo = FORMATTER1.format(cal.time)
            this.view!!.findViewById<TextView>(R.id.tvEndDate).text = "${dTo}"
            setVisible(this.view!!.findViewById<TextView>(R.id.tvErrorEndDate), false)
        }
    }//func()

    /**
     * Enables or disables every date control together. If a chip drives the range, it re-checks
     * that chip and recomputes its dates. Because the chip listener is registered only afterwards,
     * the first `check` call does not run it, so `updateDateSelected` is called directly.
     */
    private fun setClickableTgl(b: Boolean){
        log(this,"setClickableTgl : ${b}")
        view!!.findViewById<Chip>(R.id.chipToday).isEnabled = b
        view!!.findViewById<Chip>(R.id.chipYesterday).isEnabled = b
        view!!.findViewById<Chip>(R.id.chipThisWeek).isEnabled = b
        view!!.findViewById<Chip>(R.id.chipLastWeek).isEnabled = b
        view!!.findViewById<Chip>(R.id.chipThisMonth).isEnabled = b
        view!!.findViewById<Chip>(R.id.chipLastMonth).isEnabled = b
        view!!.findViewById<LinearLayout>(R.id.layoutSetDate).isClickable = b
        view!!.findViewById<TextView>(R.id.tvStartDate).isEnabled = b
        view!!.findViewById<TextView>(R.id.tvEndDate).isEnabled = b

        //update chip Now
        when (chipPos) {
            0 -> if (useChip){
                view!!.findViewById<ChipGroup>(R.id.chipGroup).check(R.id.chipToday)
                updateDateSelected(DateUtils.getTodayDate(), DateUtils.getTodayDate())
            }
            1 -> if (useChip) {
                view!!.findViewById<ChipGroup>(R.id.chipGroup).check(R.id.chipYesterday)
                updateDateSelected(DateUtils.getYesterdayDate() , DateUtils.getYesterdayDate())
            }
            2 -> if (useChip) {
                view!!.findViewById<ChipGroup>(R.id.chipGroup).check(R.id.chipThisWeek)
                updateDateSelected(DateUtils.getStartOfWeek(),DateUtils.getEndOfWeek())
            }
            3 -> if (useChip) {
                view!!.findViewById<ChipGroup>(R.id.chipGroup).check(R.id.chipLastWeek)
                updateDateSelected(DateUtils.getStartPreviousOfWeek(),DateUtils.getEndPreviousOfWeek())
            }
            4 -> if (useChip) {
                view!!.findViewById<ChipGroup>(R.id.chipGroup).check(R.id.chipThisMonth)
                updateDateSelected(DateUtils.getStartOfMonth(),DateUtils.getEndOfMonth())
            }
            5 -> if (useChip) {
                view!!.findViewById<ChipGroup>(R.id.chipGroup).check(R.id.chipLastMonth)
                updateDateSelected(DateUtils.getStartOfMonth(1),DateUtils.getEndOfMonth(1))
            }
        }
        // This call is made on every toggle; each call replaces the previous chip listener.
        setupChipDateGroup()
        setTextFromTo()

        // `useDate` is updated last, after the chip and text updates that read the checkbox
        // itself.
        useDate = b
    }//func()

    private fun setTextFromTo(){
        if (view!!.findViewById<AppCompatCheckBox>(R.id.cbDate).isChecked){
            view!!.findViewById<TextView>(R.id.tvStartDate).text = "${dFrom}"
            view!!.findViewById<TextView>(R.id.tvEndDate).text = "${dTo}"
        }else{
            // When the date filter is off, "-" is shown and the errors are hidden; `updateFilter`
            // validates the text only when `useDate` is true.
            view!!.findViewById<TextView>(R.id.tvStartDate).text = "-"
            view!!.findViewById<TextView>(R.id.tvEndDate).text = "-"
            setVisible(view!!.findViewById<TextView>(R.id.tvErrorStartDate), false)
            setVisible(view!!.findViewById<TextView>(R.id.tvErrorEndDate), false)
        }
    }//func()

    /**
     * Fades a view in or out over 200 ms. Each branch acts only from GONE or from VISIBLE, so
     * repeated calls do not restart an animation, and INVISIBLE views are left alone.
     */
    private fun setVisible(v: View?, b: Boolean) {
        if (b) {
            if (v?.visibility == View.GONE) {
                v?.visibility = View.VISIBLE
                v?.animate()?.alpha(1f)?.setDuration(200L)?.start()
            }
        } else {
            if (v?.visibility == View.VISIBLE) {
                v?.animate()?.alpha(0f)?.setDuration(200)?.start()
                // GONE is applied after the 200 ms fade, posted through a `Handler` on the calling
                // thread's looper.
                Handler().postDelayed({ v?.visibility = View.GONE }, 200L)
            }
        }
    }//func()


}//class()
