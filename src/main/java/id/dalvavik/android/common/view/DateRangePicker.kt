/*
 * Builds an alert dialog holding two stacked date pickers, one for the start and one for the end
 * of a range. Whenever the start picker changes, the end picker's minimum moves to the start of
 * that day. Pressing OK reads both pickers at that moment and passes them to the listener as
 * LocalDate values.
 */
package id.dalvavik.android.common.view

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Dialog with a start and an end date; OK reports both to the listener. The end date cannot be
 * set before the start date.
 */
class DateRangePicker : DialogFragment() {

    /**
     * When null, OK just closes the dialog and reports nothing.
     */
    private var listener: ((startDate: LocalDate, endDate: LocalDate) -> Unit)? = null

    /**
     * Returns this so the call can be chained straight into show.
     */
    fun setOnDateRangeSelectedListener(listener: (startDate: LocalDate, endDate: LocalDate) -> Unit): DateRangePicker {
        this.listener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val start = DatePicker(context)
        val end = DatePicker(context)
        // DatePicker months run from 0 while LocalDate months run from 1, so picker month 0
        // becomes month 1. minDate takes epoch milliseconds, so the day is converted at local
        // midnight in the device zone.
        end.minDate = LocalDate.of(start.year, start.month + 1, start.dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Each change to the start picker moves the end picker's lower limit with it.
        start.setOnDateChangedListener { _, year, month, day ->
            end.minDate = LocalDate.of(year, month + 1, day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        // Each picker sits under its own label in one vertical column.
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Dari" })
            addView(start)
            addView(TextView(context).apply { text = "Sampai" })
            addView(end)
        }
        // The column is wrapped in a ScrollView so both pickers stay reachable on a short screen.
        // Cancel has no handler and only dismisses the dialog.
        return AlertDialog.Builder(context)
            .setView(ScrollView(context).apply { addView(layout) })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.invoke(
                    LocalDate.of(start.year, start.month + 1, start.dayOfMonth),
                    LocalDate.of(end.year, end.month + 1, end.dayOfMonth)
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
