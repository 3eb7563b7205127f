/*
 * Shows a non-cancelable dialog that collects a date range through two chained date pickers and
 * passes it to the callback given to getInstance as yyyy-MM-dd strings. Tapping the start-date
 * field opens the start picker. Choosing a start date stores it and immediately opens the end
 * picker, and only the end choice commits both values and writes "start - end" into the field.
 * Save calls the callback only when that field has text, otherwise it shows a toast. Each side
 * keeps its last picked year, month and day, seeded with today, so a reopened picker starts there.
 */
package id.dalvavik.android.main.home.deliveryorder

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.R
import id.dalvavik.android.common.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DialogEksporDo : DialogFragment(), DatePickerDialog.OnDateSetListener
{
    // Set by getInstance. A dialog the system recreates starts with this no-op instead.
    private var onDismissDialog: (String,String) -> Unit = { _, _ -> }
    private lateinit var tvFrom:TextView
    private lateinit var tvErrorFrom:TextView
    // 1 selects the start picker and any other value the end picker; onDateSet reads it to decide
    // which side a picked date belongs to.
    private var typeDatePicker = 0

    // Months are zero-based, as Calendar and DatePickerDialog use them, so 0 is January.
    private var yearFrom : Int = 0
    private var yearTo  : Int = 0
    private var monthFrom  : Int = 0
    private var monthTo : Int = 0
    private var dayFrom  : Int = 0
    private var dayTo  : Int = 0
    // FORMATTER1 gives the day, the full month name in the default locale and the year for the
    // text in the field; FORMATTER2 gives the form handed to the callback.
    var FORMATTER1 = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    var FORMATTER2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private var sFrom = ""
    private var sTo = ""
    // Holds the start choice until an end date is picked, so sFrom and sTo only change together;
    // if the end picker is cancelled, the earlier committed range stays.
    private var pendingFrom = ""
    private var dFrom = ""
    private var dTo = ""

    private val v by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.dialog_ekspor_do, null, false)
    }

    companion object {

        fun getInstance(onDismissDialog: (String, String) -> Unit): DialogEksporDo
        {
            return DialogEksporDo().apply { this.onDismissDialog = onDismissDialog }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = AlertDialog.Builder(requireActivity())
                .setView(v)
        b.setCancelable(false)

        setupUi()

        // DialogFragment applies its own isCancelable flag to the dialog it shows, so setting it
        // here keeps back presses and outside taps from closing it.
        isCancelable = false

        return b.create()
    }

    @SuppressLint("CutPasteId", "SetTextI18n")
    private fun setupUi()
    {
        v.apply {
            tvFrom           = findViewById(R.id.tvStartDate)
            tvFrom.setOnClickListener {
                showDatePicker(1)
            }
            tvErrorFrom = findViewById(R.id.tvErrorStartDate)

            findViewById<ImageView>(R.id.btnCancel).setOnClickListener { dismiss() }
            findViewById<CardView>(R.id.btnSave).setOnClickListener {
                // In this code the field gets text only when an end date is picked, so non-empty
                // text means sFrom and sTo were set together.
                if (tvFrom.text.toString().trim().isNotEmpty()) {
                    onDismissDialog(sFrom,sTo)
                    dismiss()
                } else toast("Periode tanggal harus diisi")
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before any picker can open, so the first start and end pickers both show today.
        with(Calendar.getInstance())
        {
            yearFrom = get(Calendar.YEAR)
            yearTo = yearFrom
            monthFrom = get(Calendar.MONTH)
            monthTo = monthFrom
            dayFrom = get(Calendar.DAY_OF_MONTH)
            dayTo = dayFrom
        }
    }

    private fun showDatePicker(typeDatePicker: Int)
    {
        this.typeDatePicker = typeDatePicker
        val y = if (typeDatePicker == 1) yearFrom else yearTo
        val m = if (typeDatePicker == 1) monthFrom else monthTo
        val d = if (typeDatePicker == 1) dayFrom else dayTo
        // The picked date comes back to this fragment's onDateSet.
        val d1 = DatePickerDialog(requireActivity(), this, y, m, d)
        d1.setCancelable(false)
        d1.setTitle(if (typeDatePicker == 1) "Pilih tanggal mulai" else "Pilih tanggal akhir")
        d1.show()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int)
    {
        val c = Calendar.getInstance()
        // Only the date fields change here, which is all both formats print.
        c.set(year,month,dayOfMonth)
        if (typeDatePicker == 1)
        {
            yearFrom = year
            monthFrom = month
            dayFrom = dayOfMonth
            pendingFrom = FORMATTER2.format(c.time)
            dFrom = FORMATTER1.format(c.time)
            // Chains straight into the end picker, seeded from the end side's last values.
            showDatePicker(2)
        }
        else
        {
            yearTo = year
            monthTo = month
            dayTo = dayOfMonth
            sFrom = pendingFrom
            sTo = FORMATTER2.format(c.time)
            dTo = FORMATTER1.format(c.time)
            tvFrom.text = "$dFrom - $dTo"
            setVisible(tvErrorFrom, false)
        }
    }

    // Fades the view over 200 ms; hiding sets GONE only after the fade ends, and a view that is
    // INVISIBLE is left untouched either way.
    private fun setVisible(v: View?, b: Boolean) {

        if (b) {
            if (v != null && v.visibility == View.GONE) {
                v.apply {
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(200).start()
                }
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
}
