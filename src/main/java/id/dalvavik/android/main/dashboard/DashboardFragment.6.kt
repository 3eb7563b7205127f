package id.dalvavik.android.main.dashboard

import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import id.dalvavik.android.R
import id.dalvavik.android.common.IndonesianCurrency
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toFloatOrZero
import id.dalvavik.android.common.view.XYMarkerView
import id.dalvavik.android.common.view.chartvalueformatter.CustomPercentFormatter
import id.dalvavik.android.main.BaseFragment

class DashboardFragment : BaseFragment()
{
    private fun onCardPieChartResponse(fragment: DashboardFragment, response: PPResponse?)
    {
        // A null response empties the bar chart and the legend instead of keeping the previous
        // figures.
        if (response == null)
        {
            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).clear()
            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).notifyDataSetChanged()
            fragment.getPieChartLegendAdapter().setItems(emptyList())
        }
        else
        {
            val data = ArrayList<BarEntry>()
            val colors = ArrayList<Int>()
            val xvalues = ArrayList<String>()
            val legendItems = ArrayList<PieEntryItem>()

            // The index is the bar's x value. The IndexAxisValueFormatter below labels x = i with
            // xvalues[i], so the order of entries, labels, colours and legend items must stay in
            // step.
            data.add(BarEntry(0f, response.pemasukanBank.toFloatOrZero()))
            data.add(BarEntry(1f, response.pemasukanKas.toFloatOrZero()))
            data.add(BarEntry(2f, response.pengeluaranBank.toFloatOrZero()))
            data.add(BarEntry(3f, response.pengeluaranKas.toFloatOrZero()))
            data.add(BarEntry(4f, response.pengeluaranPembelian.toFloatOrZero()))

            xvalues.add("Pemasukan Bank")
            xvalues.add("Pemasukan Kas")
            xvalues.add("Pengeluaran Bank")
            xvalues.add("Pengeluaran Kas")
            xvalues.add("Pengeluaran kas untuk pembelian")

            // Colour i comes from inout_colors_array, so that array needs at least five entries.
            colors.add(fragment.getLineColorInOut(0))
            colors.add(fragment.getLineColorInOut(1))
            colors.add(fragment.getLineColorInOut(2))
            colors.add(fragment.getLineColorInOut(3))
            colors.add(fragment.getLineColorInOut(4))

            val lsItem1 = PieEntryItem(response.pemasukanBank.toDoubleOrZero(), "Pemasukan Bank", fragment.getLineColorInOut(0))
            legendItems.add(lsItem1)

            val lsItem2 = PieEntryItem(response.pemasukanKas.toDoubleOrZero(), "Pemasukan Kas", fragment.getLineColorInOut(1))
            legendItems.add(lsItem2)

            val lsItem3 = PieEntryItem(response.pengeluaranBank.toDoubleOrZero(), "Pengeluaran Bank", fragment.getLineColorInOut(2))
            legendItems.add(lsItem3)

            val lsItem4 = PieEntryItem(response.pengeluaranKas.toDoubleOrZero(), "Pengeluaran Kas", fragment.getLineColorInOut(3))
            legendItems.add(lsItem4)

            val lsItem5 = PieEntryItem(response.pengeluaranPembelian.toDoubleOrZero(), "Pengeluaran kas untuk pembelian", fragment.getLineColorInOut(4))
            legendItems.add(lsItem5)

            val dataSet = BarDataSet(data, " ")
            dataSet.setColors(colors)
            dataSet.setDrawIcons(false)
            dataSet.setDrawValues(false)
            // IndonesianCurrency formats values only when Util.getLanguage returns 1. Otherwise
            // the chart's default formatting applies.
            if (Util.getLanguage(fragment.requireContext()) == 1)
            {
                dataSet.valueFormatter = IValueFormatter { value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler? ->
                    IndonesianCurrency(value).wrap(true).parse()
                }
            }

            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(dataSet)

            val chartData = BarData(dataSets)
            chartData.setValueTextSize(10f)
            // Bars sit one x unit apart (x = 0 to 4). A width of 0.6 leaves a gap of 0.4 between
            // neighbours.
            chartData.barWidth = 0.6f

            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).data = chartData

            val formatter = IndexAxisValueFormatter(xvalues)

            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).xAxis.valueFormatter = formatter

            // The marker shares the axis formatter, so a highlighted bar shows its category name
            // rather than its index.
            val mv = XYMarkerView(fragment.requireContext(), formatter)
            mv.chartView = fragment.requireView().findViewById<BarChart>(R.id.spBarChart)
            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).marker = mv

            // This sets the formatter on every data set held by chartData, not just dataSet.
            if (Util.getLanguage(fragment.requireContext()) == 1)
            {
                chartData.setValueFormatter(IValueFormatter { value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler? ->
                    IndonesianCurrency(value).wrap(true).parse()
                })
            }

            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).invalidate()
            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).animateY(1000)

            fragment.getPieChartLegendAdapter().setItems(legendItems)
        }
    }

    /**
     * Fills the pie chart and its legend. Null or empty input, or input with no positive value,
     * leaves both empty.
     */
    private fun onCardPieChartEntries(fragment: DashboardFragment, cardCharts: List<PieEntry>?)
    {
        if (cardCharts.isNullOrEmpty())
        {
            fragment.getPieChartLegendAdapter().setItems(emptyList())
            fragment.requireView().findViewById<PieChart>(R.id.pieChart).clear()
            fragment.requireView().findViewById<PieChart>(R.id.pieChart).notifyDataSetChanged()
        }
        else
        {
            // only slices with a positive value are drawn
            val noZeroCards = ArrayList<PieEntry>()
            for (each in cardCharts)
            {
                // Zero and negative values are dropped from both the chart and the legend. For
                // example, values 5, 0, 3 give two slices.
                if (each.value > 0f) noZeroCards.add(each)
            }

            if (noZeroCards.isEmpty())
            {
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).clear()
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).notifyDataSetChanged()
                fragment.getPieChartLegendAdapter().setItems(emptyList())
            }
            else
            {
                // colors[idx] in the legend loop needs bank_colors_array to hold at least as many
                // entries as there are positive slices.
                val colorArray = fragment.resources.getIntArray(R.array.bank_colors_array)
                val colors = colorArray.toMutableList()

                val dataSet = PieDataSet(noZeroCards, "")
                dataSet.setColors(colors)
                dataSet.valueFormatter = CustomPercentFormatter()
                dataSet.sliceSpace = 3f
                dataSet.selectionShift = 5f
                dataSet.valueLinePart1OffsetPercentage = 60f
                dataSet.valueLinePart1Length = 0.8f
                dataSet.valueLinePart2Length = 0.8f
                dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                val data = PieData()
                data.dataSet = dataSet
                data.setValueTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorBlack))
                data.setValueTextSize(12f)
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).data = data
                // Clears any selection left from earlier data so no highlight points at a slice
                // that has been replaced.
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).highlightValues(null)
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).invalidate()
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).animateY(1000)

                // legend entries take the same colours as the slices, in order
                val sample = ArrayList<PieEntryItem>()
                for ((idx, each) in noZeroCards.withIndex())
                {
                    val ls = PieEntryItem(each.value.toDouble(), each.label, colors[idx])
                    sample.add(ls)
                }
                fragment.getPieChartLegendAdapter().setItems(sample)
            }
        }
    }

    /**
     * pos must be a valid index into inout_colors_array.
     */
    private fun getLineColorInOut(pos: Int): Int
    {
        val colorArray = resources.getIntArray(R.array.inout_colors_array)
        return colorArray[pos]
    }

    /**
     * The label is matched case-insensitively, so "OVO" and "ovo" get the same colour. Unknown
     * labels fall back to colors[0], the same colour as "tunai". Only the matched branch indexes
     * the array, but "lain-lain" needs at least eleven entries.
     */
    private fun getLineColor(label: String): Int
    {
        val colorArray = resources.getIntArray(R.array.bank_colors_array)
        val colors = colorArray.toMutableList()
        return when (label.lowercase())
        {
            "tunai" -> colors[0]
            "kartu kredit" -> colors[1]
            "kartu debit" -> colors[2]
            "t-cash" -> colors[3]
            "gopay" -> colors[4]
            "ovo" -> colors[5]
            "cashlez" -> colors[6]
            "dp/uang muka" -> colors[7]
            "piutang" -> colors[8]
            "pembulatan" -> colors[9]
            "lain-lain" -> colors[10]
            else -> colors[0]
        }
    }

}
