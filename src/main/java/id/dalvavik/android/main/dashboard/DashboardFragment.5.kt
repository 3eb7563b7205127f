package id.dalvavik.android.main.dashboard

import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import id.dalvavik.android.R
import id.dalvavik.android.common.IndonesianCurrency
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.drawable.OvalWhiteDrawable
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.view.PieChartMarkerView
import id.dalvavik.android.common.view.SpinnerReselect
import id.dalvavik.android.common.view.XYMarkerView
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.dashboard.DashboardViewModel.Companion.SPINNER_SELECTED_FOR_PIE_CHART

class DashboardFragment : BaseFragment() {

    /**
     * Wires the payment chart card: a radio group on tablets or a spinner otherwise picks one of
     * five views (0 to 4), stored in SPINNER_SELECTED_FOR_PIE_CHART. Views 0 and 1 render in the
     * bar chart and views 2 to 4 in the pie chart.
     */
    private fun setupCardPieChart() {
        if (isTablet()) {
            // Checked before the change listener is attached, so this initial state triggers no
            // load and the bar chart is shown by hand below.
            requireView().findViewById<RadioButton>(R.id.rbSp)?.isChecked = true
            requireView().findViewById<BarChart>(R.id.spBarChart).show()
            requireView().findViewById<PieChart>(R.id.pieChart).gone()
            requireView().findViewById<RadioGroup>(R.id.radioGroup)
                ?.setOnCheckedChangeListener { _, _ ->
                    when {
                        requireView().findViewById<RadioButton>(R.id.rbSp)?.isChecked.orFalse() -> {
                            requireView().findViewById<TextView>(R.id.txtPieChartInfo)
                                ?.text = getString(R.string.source_payment)
                            // The index is written before loadDataForPieChart is called; keep that
                            // order in every branch.
                            SPINNER_SELECTED_FOR_PIE_CHART = 0
                            viewModel.loadDataForPieChart()
                        }
                        requireView().findViewById<RadioButton>(R.id.rbPp)?.isChecked.orFalse() -> {
                            requireView().findViewById<TextView>(R.id.txtPieChartInfo)
                                ?.text = getString(R.string.pemasukan_pengeluaran)
                            SPINNER_SELECTED_FOR_PIE_CHART = 1
                            viewModel.loadDataForPieChart()
                        }
                        requireView().findViewById<RadioButton>(R.id.rbSt)?.isChecked.orFalse() -> {
                            requireView().findViewById<TextView>(R.id.txtPieChartInfo)
                                ?.text = getString(R.string.source_transaction)
                            SPINNER_SELECTED_FOR_PIE_CHART = 2
                            viewModel.loadDataForPieChart()
                        }
                        requireView().findViewById<RadioButton>(R.id.rbPl)?.isChecked.orFalse() -> {
                            requireView().findViewById<TextView>(R.id.txtPieChartInfo)
                                ?.text = getString(R.string.other_income)
                            SPINNER_SELECTED_FOR_PIE_CHART = 3
                            viewModel.loadDataForPieChart()
                        }
                        requireView().findViewById<RadioButton>(R.id.rbBl)?.isChecked.orFalse() -> {
                            requireView().findViewById<TextView>(R.id.txtPieChartInfo)
                                ?.text = getString(R.string.other_expenses)
                            SPINNER_SELECTED_FOR_PIE_CHART = 4
                            viewModel.loadDataForPieChart()
                        }
                    }
                    // Runs even when no button matched, reusing the previous index. Rule: 0 and 1
                    // use the bar chart, 2 to 4 the pie chart, as in the spinner handler.
                    if (SPINNER_SELECTED_FOR_PIE_CHART <= 1) {
                        requireView().findViewById<BarChart>(R.id.spBarChart).show()
                        requireView().findViewById<PieChart>(R.id.pieChart).gone()
                    } else {
                        requireView().findViewById<PieChart>(R.id.pieChart).show()
                        requireView().findViewById<BarChart>(R.id.spBarChart).gone()
                    }
                }
        }
        requireView().findViewById<PieChart>(R.id.pieChart).apply {
            setNoDataText(getString(R.string.no_stats))
            setNoDataTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            // The start angle stays fixed because rotation is turned off.
            rotationAngle = 280f
            isRotationEnabled = false
            setExtraOffsets(10f, 10f, 10f, 10f)
            // Slices are labelled as percentages of the total, not as raw amounts.
            setUsePercentValues(true)
            setHighlightPerTapEnabled(true)
            description.isEnabled = false
            isDrawHoleEnabled = false
            setDrawEntryLabels(false)
            // The built-in legend is off; the RecyclerView below shows it instead.
            legend.isEnabled = false
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {

                    if (e != null) {
                        val xValue = e.x
                        val yValue = e.y
                        val entryString = e.toString()
                        log("ValueSelected Pie Entry : $entryString")
                        log("ValueSelected Pie X : $xValue")
                        log("ValueSelected Pie Y : $yValue")
                        // A fresh marker is built on every tap so it is bound to the current chart
                        // view before the highlight is drawn.
                        requireContext()
                            .let { PieChartMarkerView(it) }
                            .apply {
                                chartView =
                                    requireView().findViewById(R.id.pieChart)
                            }.also {
                                requireView().findViewById<PieChart>(R.id.pieChart).marker = it
                                requireView().findViewById<PieChart>(R.id.pieChart)
                                    .highlightValue(h)
                            }
                    } else {
                        log("ValueSelected Pie Null")
                    }
                }

                override fun onNothingSelected() {
                }
            })
        }
        // Shared legend list: the bar-chart observer below also fills this adapter.
        requireView().findViewById<RecyclerView>(R.id.rvLegendPieChart).apply {
            adapter = pieChartLegendAdapter
            layoutManager = PieLegendLayoutManager(context)
        }
        requireView().findViewById<SpinnerReselect>(R.id.spinnerSp)
            .background = OvalWhiteDrawable()
        requireView().findViewById<SpinnerReselect>(R.id.spinnerSp).apply {
            adapter =
                ReselectSpinnerAdapter(this@DashboardFragment.resources.getStringArray(R.array.sumber_pembayaran_array).toList())
            // Starts on view 0, matching the bar chart shown by default on tablets.
            setSelection(0)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The spinner position is used directly as the view index, so the order of
                    // sumber_pembayaran_array must match the radio-button codes 0 to 4.
                    SPINNER_SELECTED_FOR_PIE_CHART = position
                    if (position == 0 || position == 1) {
                        requireView().findViewById<BarChart>(R.id.spBarChart).show()
                        requireView().findViewById<PieChart>(R.id.pieChart).gone()
                    } else {
                        requireView().findViewById<PieChart>(R.id.pieChart).show()
                        requireView().findViewById<BarChart>(R.id.spBarChart).gone()
                    }
                    viewModel.loadDataForPieChart()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        // A null loading flag counts as false and hides the progress bar.
        viewModel.loadingPieChartLiveData.observe(viewLifecycleOwner) {
            if (it.orFalse()) {
                requireView().findViewById<ProgressBar>(R.id.pbPieChart).show()
            } else {
                requireView().findViewById<ProgressBar>(R.id.pbPieChart).gone()
            }
        }


        requireView().findViewById<BarChart>(R.id.spBarChart).apply {
            setTouchEnabled(true)
            setNoDataText(getString(R.string.no_stats))
            setNoDataTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (e != null) {
                        val xValue = e.x
                        val yValue = e.y
                        val entryString = e.toString()
                        log("ValueSelected Entry : $entryString")
                        log("ValueSelected X : $xValue")
                        log("ValueSelected Y : $yValue")
                        requireView().findViewById<BarChart>(R.id.spBarChart).highlightValue(h)
                    } else {
                        log("ValueSelected Null")
                    }

                }

                override fun onNothingSelected() {
                }
            })
            xAxis.apply {
                isEnabled = false
                position = XAxis.XAxisPosition.BOTTOM
                // Step 1 keeps axis labels on whole numbers, which are the bar indices set below.
                granularity = 1f
            }

            axisRight.isEnabled = false

            axisLeft.apply {
                granularity = 1f
                setDrawAxisLine(true)
                setDrawGridLines(true)
                // Language code 2 gets compact large-value labels, any other one rupiah labels
                valueFormatter = if (Util.getLanguage(requireContext()) == 2) {
                    LargeValueFormatter()
                } else {
                    IAxisValueFormatter { value, _ ->
                        IndonesianCurrency(value.toDouble())
                            .wrap(plusIdr = true)
                            .parse()
                    }
                }
            }

            description.isEnabled = false
            legend.isEnabled = false
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            isDoubleTapToZoomEnabled = false
        }

        // A null or empty list clears both the chart and the legend, so no stale bars stay after a
        // switch.
        viewModel.dataEntryBarChartLiveData.observe(viewLifecycleOwner) { dataEntry ->
            if (dataEntry.isNullOrEmpty()) {
                requireView().findViewById<BarChart>(R.id.spBarChart).clear()
                requireView().findViewById<BarChart>(R.id.spBarChart).notifyDataSetChanged()
                pieChartLegendAdapter.setItems(emptyList<PieEntryItem>())
            } else {
                val entries: ArrayList<BarEntry> = ArrayList<BarEntry>()
                val colors = ArrayList<Int>()
                val labels = ArrayList<String>()
                val legend = ArrayList<PieEntryItem>()
                // Each bar's x is its list index; the index formatter below maps it back to the
                // label at that position.
                dataEntry.forEachIndexed { index, spModel ->
                    val value = spModel.jumlahPembayaran.toDoubleOrZero()
                    entries.add(
                        BarEntry(
                            index.toFloat(),
                            value.toFloat()
                        )
                    )
                    // The "DP/uang muka" name is shown as "Penggunaan Saldo DP" in labels and
                    // legend, but the colour is still looked up by the raw name.
                    labels.add(spModel.namaPembayaran.replace("DP/uang muka".toRegex(),"Penggunaan Saldo DP"))
                    colors.add(getLineColor(spModel.namaPembayaran))
                    legend.add(
                        PieEntryItem(
                            value,
                            spModel.namaPembayaran.replace("DP/uang muka".toRegex(),"Penggunaan Saldo DP"),
                            getLineColor(spModel.namaPembayaran)
                        )
                    )
                }
                // The dataset label is a blank space because the chart legend is disabled.
                val set = BarDataSet(entries, " ")
                set.colors = colors
                set.setDrawIcons(false)
                set.setDrawValues(false)
                // Language code 1 shows values as rupiah
                if (Util.getLanguage(requireContext()) == 1) {
                    set.valueFormatter = IValueFormatter { value, _, _, _ ->
                        IndonesianCurrency(value.toDouble())
                            .wrap(plusIdr = true)
                            .parse()
                    }
                }
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set)
                // One formatter serves both the x axis and the marker, so a tapped bar shows the
                // same label as its axis position.
                val converter =
                    com.github.mikephil.charting.formatter.IndexAxisValueFormatter(labels)
                val data = BarData(dataSets)
                data.setValueTextSize(10f)
                // Each bar takes 0.6 of one x unit, leaving a 0.4 gap between neighbours.
                data.barWidth = 0.6f
                requireView().findViewById<BarChart>(R.id.spBarChart).data = data
                requireView().findViewById<BarChart>(R.id.spBarChart).xAxis.valueFormatter =
                    converter
                requireContext()
                    .let { XYMarkerView(it, converter) }
                    .apply {
                        chartView = requireView().findViewById(R.id.spBarChart)
                    }.also {
                        requireView().findViewById<BarChart>(R.id.spBarChart).marker = it
                    }
                if (Util.getLanguage(requireContext()) == 1) {
                    data.setValueFormatter(IValueFormatter { value, _, _, _ ->
                        IndonesianCurrency(value.toDouble())
                            .wrap(plusIdr = true)
                            .parse()
                    })
                }
                // The chart is redrawn with the new data, then the bars grow over 1000 ms.
                requireView().findViewById<BarChart>(R.id.spBarChart).invalidate()
                requireView().findViewById<BarChart>(R.id.spBarChart).animateY(1_000)
                // Legend items are built in the same loop as the bars, so item i matches bar i in
                // value, label and colour.
                pieChartLegendAdapter.setItems(legend)

            }
        }
        // The in/out bar data and the pie data are drawn by shared handlers that take this
        // fragment.
        viewModel.dataInOutBarChartLiveData.observe(viewLifecycleOwner) {
            onDataInOutBarChart(this, it)
        }
        viewModel.dataEntryPieChartLiveData.observe(viewLifecycleOwner) {
            onDataEntryPieChart(this, it)
        }
    }
}
