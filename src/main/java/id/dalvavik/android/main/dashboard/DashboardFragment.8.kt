package id.dalvavik.android.main.dashboard

import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import id.dalvavik.android.R
import id.dalvavik.android.common.GrafikChartValueFormatter
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.SubscribeAddOnDialog
import id.dalvavik.android.common.purchase.SubscribeAddOnDialogListener
import id.dalvavik.android.common.toFloatOrZero
import id.dalvavik.android.common.view.CheckableCardView
import id.dalvavik.android.common.view.XYMarkerView
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.dashboard.ChartPenjualanResponse.GrafikPenjualan
import id.dalvavik.android.main.dashboard.PenjualanProdukResponse.PenjualanProduk.DaftarProduk
import id.paniclabs.barchart.ChartItem
import id.paniclabs.barchart.label.TextLabel
import kotlinx.coroutines.launch

class DashboardFragment : BaseFragment() {

    private val colorsLineChart = ArrayList<Int>()
    private val grafikList = ArrayList<GrafikPenjualan>()

    /**
     * Builds the bubble items for the product chart. The metric shown comes from
     * DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART.
     */
    private fun getBarData2(listProduct: List<DaftarProduk>) : ArrayList<ChartItem> {

        val chartItemList = arrayListOf<ChartItem>()
        // Ranks run from size down to 1, so the top seller gets position 1.0. With 4 products the
        // positions are 1.0, 0.75, 0.5 and 0.25. Products skipped below keep their rank, which
        // leaves gaps.
        val positions = (listProduct.size downTo 1).toList()

        // The order always follows nilaiOmset, even when the bubble value is nilaiLaba (selection
        // 3).
        listProduct.sortedByDescending { it.nilaiOmset.toFloatOrZero() }.forEachIndexed { index, produk ->

            // Determine product value for bubble chart
            val value: Float = when (DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART) {
                2 -> produk.nilaiOmset.toFloatOrZero()
                3 -> produk.nilaiLaba.toFloatOrZero()
                else -> 0f
            }

            // Only positive values become bubbles. Any selection other than 2 or 3 gives 0 for
            // every product, so the returned list is empty.
            if (value > 0) {
                chartItemList.add(
                    ChartItem(
                        label = produk.nameProduct,
                        position = positions[index].toFloat() / listProduct.size.toFloatOrZero(),
                        value = value.toString(),
                        descriptionLabel = TextLabel(produk.nameProduct),
                        descriptionTextColor = ContextCompat.getColor(
                            requireContext(),
                            R.color.colorBlack
                        ),
                        gradientStartColor = randomColor(),
                        gradientCenterColor = randomColor(),
                        gradientEndColor = randomColor(),
                        bubbleTextColor = ContextCompat.getColor(requireContext(), R.color.grey_700),
                        bubbleBackgroundColor = randomColor()
                    )
                )
            }

        }

        return chartItemList
    }
    /**
     * Runs once auth is available, so auth.namapengguna can be read here.
     */
    override fun onAuthReady() {

        // Set Name
        requireView().findViewById<TextView>(R.id.textUserName).text = auth.namapengguna

        val inAppPurchaseRepository = InAppPurchaseRepository(requireContext())
        lifecycleScope.launch {

        }
    }
    private fun showSubscribeDialog(dataAddOn: DataAddOn) {
        // The dialog is built for the add-on's tipeAddon. It is shown under the tag
        // "SubscribeAddOnDialog" in the parent fragment manager.
        val dialog = SubscribeAddOnDialog.newInstance(dataAddOn.tipeAddon)
        dialog.setListener(object : SubscribeAddOnDialogListener {
            override fun onSubscribeSuccess(message: String) {
                alert {
                }
            }

            override fun onSubscribeFailed(message: String) {
                alert {
                }
            }
        })

        dialog.show(parentFragmentManager, "SubscribeAddOnDialog")
    }
    private fun requestFreeTrial(idaddon: String, inAppPurchaseRepository: InAppPurchaseRepository) {
        lifecycleScope.launch {

        }
    }

    private fun updateLineChart(list: List<GrafikPenjualan>) {

        // The cache is replaced, not appended, so it holds only the latest response.
        grafikList.clear()
        grafikList.addAll(list)

        // The six segments share one layout pattern: card, spinner and value text, with ids ending
        // in 1 to 6.
        var ccv = requireView().findViewById<CheckableCardView>(R.id.ccv1)
        var spinnerInputs = requireView().findViewById<Spinner>(R.id.spinnerInput1)
        var textView = requireView().findViewById<TextView>(R.id.txtValue1)
        updateUiSegmentInput(ccv, spinnerInputs, textView)

        ccv = requireView().findViewById<CheckableCardView>(R.id.ccv2)
        spinnerInputs = requireView().findViewById<Spinner>(R.id.spinnerInput2)
        textView = requireView().findViewById<TextView>(R.id.txtValue2)
        updateUiSegmentInput(ccv, spinnerInputs, textView)

        ccv = requireView().findViewById<CheckableCardView>(R.id.ccv3)
        spinnerInputs = requireView().findViewById<Spinner>(R.id.spinnerInput3)
        textView = requireView().findViewById<TextView>(R.id.txtValue3)
        updateUiSegmentInput(ccv, spinnerInputs, textView)

        ccv = requireView().findViewById<CheckableCardView>(R.id.ccv4)
        spinnerInputs = requireView().findViewById<Spinner>(R.id.spinnerInput4)
        textView = requireView().findViewById<TextView>(R.id.txtValue4)
        updateUiSegmentInput(ccv, spinnerInputs, textView)

        ccv = requireView().findViewById<CheckableCardView>(R.id.ccv5)
        spinnerInputs = requireView().findViewById<Spinner>(R.id.spinnerInput5)
        textView = requireView().findViewById<TextView>(R.id.txtValue5)
        updateUiSegmentInput(ccv, spinnerInputs, textView)

        ccv = requireView().findViewById<CheckableCardView>(R.id.ccv6)
        spinnerInputs = requireView().findViewById<Spinner>(R.id.spinnerInput6)
        textView = requireView().findViewById<TextView>(R.id.txtValue6)
        updateUiSegmentInput(ccv, spinnerInputs, textView)

        val laba: MutableList<Entry> = ArrayList()
        val omsetBersih: MutableList<Entry> = ArrayList()
        val penjualanKotor: MutableList<Entry> = ArrayList()
        val diskon: MutableList<Entry> = ArrayList()
        val retur: MutableList<Entry> = ArrayList()
        val pesanan: MutableList<Entry> = ArrayList()
        val timeList: MutableList<String> = ArrayList()
        // The x value is the item's index, not its time. timeList keeps the label for each index,
        // so the formatter and the marker can map x back to waktu.
        for ((i, salesData) in list.withIndex()) {
            laba.add(Entry(i.toFloatOrZero(), salesData.laba.toFloatOrZero()))
            omsetBersih.add(Entry(i.toFloatOrZero(), salesData.penjualanBersih.toFloatOrZero()))
            retur.add(Entry(i.toFloatOrZero(), salesData.retur.toFloatOrZero()))
            penjualanKotor.add(Entry(i.toFloatOrZero(), salesData.penjualanKotor.toFloatOrZero()))
            diskon.add(Entry(i.toFloatOrZero(), salesData.diskon.toFloatOrZero()))
            pesanan.add(Entry(i.toFloatOrZero(), salesData.pesanan.toFloatOrZero()))
            timeList.add(salesData.waktu)
        }

        val set2 = LineDataSet(omsetBersih, "Penjualan Bersih")
        // colorsLineChart must hold at least six color resource ids. Indices 0 to 5 map to set2,
        // set1, set3, set4, set5 and set6, and a shorter list throws IndexOutOfBoundsException
        // here or below.
        set2.color = ContextCompat.getColor(requireContext(), colorsLineChart[0])
        set2.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[0])
        set2.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[0])
        set2.lineWidth = 2f
        set2.valueTextSize = 6f

        val set1 = LineDataSet(laba, "Laba")
        set1.color = ContextCompat.getColor(requireContext(), colorsLineChart[1])
        set1.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[1])
        set1.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[1])
        set1.lineWidth = 2f
        set1.valueTextSize = 6f


        val set3 = LineDataSet(penjualanKotor, "Penjualan Kotor")
        set3.color = ContextCompat.getColor(requireContext(), colorsLineChart[2])
        set3.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[2])
        set3.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[2])
        set3.lineWidth = 2f
        set3.valueTextSize = 6f

        val set4 = LineDataSet(retur, "Retur Penjualan")
        set4.color = ContextCompat.getColor(requireContext(), colorsLineChart[3])
        set4.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[3])
        set4.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[3])
        set4.lineWidth = 2f
        set4.valueTextSize = 6f

        val set5 = LineDataSet(diskon, "Diskon")
        set5.color = ContextCompat.getColor(requireContext(), colorsLineChart[4])
        set5.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[4])
        set5.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[4])
        set5.lineWidth = 2f
        set5.valueTextSize = 6f

        val set6 = LineDataSet(pesanan, "Pesanan Pelanggan")
        set6.color = ContextCompat.getColor(requireContext(), colorsLineChart[5])
        set6.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[5])
        set6.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[5])
        set6.lineWidth = 2f
        set6.valueTextSize = 6f

        val chart = requireView().findViewById<LineChart>(R.id.lineChart)
        // The list must not be empty, because first() throws NoSuchElementException on an empty
        // list. The first item's type sets the axis mode and the label formatter for the whole
        // series.
        if (list.first().type != "HOURLY") {
            // Set the axis fields directly, bypassing the custom min/max flags
            chart.xAxis.mAxisMinimum = 5f
            chart.xAxis.mAxisRange = 10f
        }
        val formatter =
            GrafikChartValueFormatter(
                list.first().type,
                timeList
            )
        chart.xAxis.valueFormatter = formatter

        val mv = XYMarkerView(requireContext(), formatter)
        mv.chartView = chart
        chart.marker = mv
        // The order of addDataSet fixes each set's index in LineData: set2 at 0, set1 at 1, then
        // set3 to set6.
        val data = LineData()
        data.addDataSet(set2)
        data.addDataSet(set1)
        data.addDataSet(set3)
        data.addDataSet(set4)
        data.addDataSet(set5)
        data.addDataSet(set6)

        // Only language 1 changes the value labels. The other languages keep the chart's default
        // formatter.
        when (Util.getLanguage(requireContext())) {
            1 -> {
                // Grouping commas become dots with no decimals, so 1234567.4 shows as "1.234.567".
                data.setValueFormatter { value: Float, _: Entry?, _: Int, _: ViewPortHandler? ->
                    String.format(
                        "%,.0f",
                        value
                    ).replace(",", ".")
                }
            }
        }

        chart.data = data

        // All six series start hidden, so the chart draws no line until a set's isVisible is
        // turned on.
        set2.isVisible = false
        set1.isVisible = false
        set3.isVisible = false
        set4.isVisible = false
        set5.isVisible = false
        set6.isVisible = false

        chart.invalidate()
        // The Y-axis animation runs for 1000 ms.
        chart.animateY(1000)

        // The view model gets the same LineDataSet objects the chart holds, so a change made to
        // one of them appears on the chart's next redraw.
        viewModel.setDataSetOmset(set2)
        viewModel.setDataSetLaba(set1)
        viewModel.setDataSetPenjualanKotor(set3)
        viewModel.setDataSetRetur(set4)
        viewModel.setDataSetDiskon(set5)
        viewModel.setDataSetPesananPelanggan(set6)

    }


}
