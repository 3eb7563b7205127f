package id.dalvavik.android.main.dashboard

import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import id.dalvavik.android.R
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.IndonesianCurrency
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.drawable.OvalWhiteDrawable
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.unChecked
import id.dalvavik.android.common.view.CheckableCardView
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.common.view.SpinnerReselect
import id.dalvavik.android.common.visibleOrGone
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import kotlin.Pair

class DashboardFragment : BaseFragment() {

    /**
     * Maps a card position (0..5) to its data set LiveData and its dpLayout. Positions outside
     * 0..5 do nothing. Each call registers another observer, and each observer applies the card's
     * checked state whenever its data set is emitted.
     */
    private fun showOrHideLineChart(ccv: CheckableCardView, selectedPosition: Int) {

        when(selectedPosition) {

            0 -> {
                viewModel.dataSetPenjualanBersihLiveData.observe(viewLifecycleOwner) { set ->
                    set?.isVisible = ccv.isChecked
                    // Changing isVisible does not redraw the chart, so invalidate is needed for
                    // the change to show.
                    requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
                    requireView().findViewById<RelativeLayout>(R.id.dpLayout1).visibleOrGone(ccv.isChecked)
                }
            }
            1 ->  {
                viewModel.dataSetLabaLiveData.observe(viewLifecycleOwner) { set ->
                    set?.isVisible = ccv.isChecked
                    requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
                    requireView().findViewById<RelativeLayout>(R.id.dpLayout2).visibleOrGone(ccv.isChecked)
                }
            }
            2 -> {
                viewModel.dataSetPenjualanKotorLiveData.observe(viewLifecycleOwner) { set ->
                    set?.isVisible = ccv.isChecked
                    requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
                    requireView().findViewById<RelativeLayout>(R.id.dpLayout3).visibleOrGone(ccv.isChecked)
                }
            }
            3 -> {
                viewModel.dataSetReturLiveData.observe(viewLifecycleOwner) { set ->
                    set?.isVisible = ccv.isChecked
                    requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
                    requireView().findViewById<RelativeLayout>(R.id.dpLayout4).visibleOrGone(ccv.isChecked)
                }
            }
            4 -> {
                viewModel.dataSetDiskonLiveData.observe(viewLifecycleOwner) { set ->
                    set?.isVisible = ccv.isChecked
                    requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
                    requireView().findViewById<RelativeLayout>(R.id.dpLayout5).visibleOrGone(ccv.isChecked)
                }
            }
            5 -> {
                viewModel.dataSetPesananPelangganLiveData.observe(viewLifecycleOwner) { set ->
                    set?.isVisible = ccv.isChecked
                    requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
                    requireView().findViewById<RelativeLayout>(R.id.dpLayout6).visibleOrGone(ccv.isChecked)
                }
            }
        }
    }

    /**
     * Resets card pos to its unchecked colour and hides the matching line. When the chart has
     * data, pos must be below the number of data set labels, or get(pos) throws.
     */
    private fun updateBackgroundCardView(pos: Int, cv: CheckableCardView, dpLayout: RelativeLayout) {
        dpLayout.gone()
        val label = requireView().findViewById<LineChart>(R.id.lineChart).data?.dataSetLabels?.get(pos)
        log("LabelDataSetUpdate $pos : $label")
        when(pos) {
            0 -> {
                cv.colorChecked(R.color.colorPenjualanBersih)
                cv.unChecked()
                // The false argument makes the label match case-sensitive.
                val dataSet = requireView().findViewById<LineChart>(R.id.lineChart).data?.getDataSetByLabel(label, false)
                dataSet?.isVisible = false
                requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
            }
            1 -> {
                cv.colorChecked(R.color.colorLaba)
                cv.unChecked()
                val dataSet = requireView().findViewById<LineChart>(R.id.lineChart).data?.getDataSetByLabel(label, false)
                dataSet?.isVisible = false
                requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
            }
            2 -> {
                cv.colorChecked(R.color.colorPenjualanKotor)
                cv.unChecked()
                val dataSet = requireView().findViewById<LineChart>(R.id.lineChart).data?.getDataSetByLabel(label, false)
                dataSet?.isVisible = false
                requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
            }
            3 -> {
                cv.colorChecked(R.color.colorRetur)
                cv.unChecked()
                val dataSet = requireView().findViewById<LineChart>(R.id.lineChart).data?.getDataSetByLabel(label, false)
                dataSet?.isVisible = false
                requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
            }
            4 -> {
                cv.colorChecked(R.color.colorDiskon)
                cv.unChecked()
                val dataSet = requireView().findViewById<LineChart>(R.id.lineChart).data?.getDataSetByLabel(label, false)
                dataSet?.isVisible = false
                requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
            }
            5 -> {
                cv.colorChecked(R.color.colorPesananPelanggan)
                cv.unChecked()
                val dataSet = requireView().findViewById<LineChart>(R.id.lineChart).data?.getDataSetByLabel(label, false)
                dataSet?.isVisible = false
                requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
            }
        }
    }

    private fun setupSegmentPeriod() {
        requireView().findViewById<SpinnerReselect>(R.id.spinnerPriode).background = OvalWhiteDrawable()
        requireView().findViewById<SpinnerReselect>(R.id.spinnerPriode).adapter = CustomSpinnerAdapter(
            resources.getStringArray(R.array.date_period_array).toList()
        )
        // Index 1 is the "today" preset handled in onItemSelected, so this is the default period.
        // The order of date_period_array must match positions 0..8 below.
        requireView().findViewById<SpinnerReselect>(R.id.spinnerPriode).setSelection(1)
        requireView().findViewById<SpinnerReselect>(R.id.spinnerPriode).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                toast("onNothingSelected ${parent?.selectedItemPosition}")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 opens a custom range picker, the others are preset periods
                when(position) {
                    0 -> {
                        // The date only updates when a range is picked in the dialog. Closing it
                        // without a choice leaves startEndDate unchanged.
                        DateRangePicker().setOnDateRangeSelectedListener { startDate, endDate ->
                            viewModel.updateDate(Pair(startDate, endDate))
                        }
                            .show(childFragmentManager, null)
                    }
                    1 -> viewModel.updateDate(Pair(DateUtils.getTodayDate(), DateUtils.getTodayDate()))
                    2 -> viewModel.updateDate(Pair(DateUtils.getYesterdayDate(), DateUtils.getYesterdayDate()))
                    3 -> viewModel.updateDate(Pair(DateUtils.getStartOfWeek(), DateUtils.getEndOfWeek()))
                    4 -> viewModel.updateDate(Pair(DateUtils.getStartPreviousOfWeek(), DateUtils.getEndPreviousOfWeek()))
                    5 -> viewModel.updateDate(Pair(DateUtils.getStartOfMonth(), DateUtils.getEndOfMonth()))
                    // Both ends take the same 1L offset, so the range covers a single month.
                    // Position 8 works the same way for years.
                    6 -> viewModel.updateDate(Pair(DateUtils.getStartOfMonth(1L), DateUtils.getEndOfMonth(1L)))
                    7 -> viewModel.updateDate(Pair(DateUtils.getStartOfYear(), DateUtils.getEndOfYear()))
                    8 -> viewModel.updateDate(Pair(DateUtils.getStartOfYear(1L), DateUtils.getEndOfYear(1L)))
                }
            }
        }
        viewModel.startEndDate.observe(viewLifecycleOwner, startEndDateObserver())
    }

    /**
     * Recolours the card's text, spinner text and spinner background: white while checked, black
     * otherwise.
     */
    private fun updateUiSegmentInput(
        ccv: CheckableCardView,
        spinnerInputs: Spinner,
        textView: TextView
    ) {
        if (ccv.isChecked) {
            // SRC_ATOP tints only the pixels the background already draws, so its shape is kept.
            spinnerInputs.background.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            // selectedView is null until the spinner has laid out its selected item. The cast
            // assumes the adapter's item view is a TextView and throws ClassCastException
            // otherwise.
            spinnerInputs.selectedView?.let { v ->
                v as TextView
                v.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBlack
                )
            )
            spinnerInputs.selectedView?.let { v ->
                v as TextView
                v.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBlack
                    )
                )
            }
            spinnerInputs.background.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBlack
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun setupCardLineChart() {
        val lineChart = requireView().findViewById<LineChart>(R.id.lineChart)
        // This text is shown while the chart's data is null.
        lineChart.setNoDataText(getString(R.string.no_stats))
        lineChart.setNoDataTextColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
        lineChart.description.isEnabled = false
        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 stops the x-axis from showing labels between whole indices.
        lineChart.xAxis.granularity = 1f
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.granularity = 1f
        // Language 2 uses compact labels, for example 1500000 becomes "1.5m". Every other language
        // uses the rupiah formatter.
        lineChart.axisLeft.valueFormatter = if (Util.getLanguage(requireContext()) == 2) {
            LargeValueFormatter()
        } else {
            IAxisValueFormatter { value, _ -> IndonesianCurrency(value).wrap(true).parse() }
        }
        lineChart.legend.isEnabled = false
        lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null) {
                    log("ValueSelected LineChart Null")
                    return
                }
                val x = e.x
                val y = e.y
                log("ValueSelected LineChart Entry : $e")
                log("ValueSelected LineChart X : $x")
                log("ValueSelected LineChart Y : $y")

                // Highlights the touched entry explicitly and redraws the chart.
                requireView().findViewById<LineChart>(R.id.lineChart).highlightValue(h)
            }

            override fun onNothingSelected() = Unit
        })
        viewModel.loadingChartLiveData.observe(viewLifecycleOwner) { b ->
            if (b.orFalse()) {
                requireView().findViewById<ProgressBar>(R.id.pbLineChart).show()
                requireView().findViewById<LineChart>(R.id.lineChart).gone()
            } else {
                requireView().findViewById<ProgressBar>(R.id.pbLineChart).gone()
                requireView().findViewById<LineChart>(R.id.lineChart).show()
            }
        }
        // The chart observer is attached 500 ms later. The view may be destroyed by then, and
        // viewLifecycleOwner throws IllegalStateException when there is no view, so the check
        // below guards the call.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view != null) {
                viewModel.grafikListLiveData.observe(viewLifecycleOwner, lineChartObserver())
            }
        }, 500L)
    }
}
