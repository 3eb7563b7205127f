package id.dalvavik.android.main.dashboard

import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.ViewPortHandler
import id.dalvavik.android.R
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.IndonesianCurrency
import id.dalvavik.android.common.RandomColor
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.view.CheckableCardView
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardFragment : BaseFragment() {
    private var isFisrtLoaded: Boolean = false
    private val grafikList = arrayListOf<ChartPenjualanResponse.GrafikPenjualan>()

    private val listOutlet = arrayListOf<OutletSimpleEntity>()

    private lateinit var spinnerOutletAdapter: CustomSpinnerAdapter

    companion object {
        // Value formatter for the line chart: positive values as currency, otherwise "0"
        private fun formatChartValue(value: Float, entry: Entry, index: Int, handler: ViewPortHandler): String{
            return if(value > 0){
                IndonesianCurrency(value).wrap(true).parse()
            } else  {
                "0"
            }
        }

    }

    private fun lineChartObserver(): Observer<List<ChartPenjualanResponse.GrafikPenjualan>> {
        return Observer { list ->
            if (isFisrtLoaded) {
                requireView().findViewById<CheckableCardView>(R.id.ccv1).performClick()
                isFisrtLoaded = false
            }

            // A null or empty list clears the cached series and the chart. It then resets all six
            // segment inputs, so no stale totals remain.
            if (list != null && list.isNotEmpty()) {

                updateLineChart(list)

            } else {

                grafikList.clear()
                requireView().findViewById<LineChart>(R.id.lineChart).clear()
                // The chart is notified after clear() so it redraws in its empty state.
                requireView().findViewById<LineChart>(R.id.lineChart).notifyDataSetChanged()

                updateUiSegmentInput(
                    requireView().findViewById(R.id.ccv1),
                    requireView().findViewById(R.id.spinnerInput1),
                    requireView().findViewById(R.id.txtValue1)
                )
                updateUiSegmentInput(
                    requireView().findViewById(R.id.ccv2),
                    requireView().findViewById(R.id.spinnerInput2),
                    requireView().findViewById(R.id.txtValue2)
                )
                updateUiSegmentInput(
                    requireView().findViewById(R.id.ccv3),
                    requireView().findViewById(R.id.spinnerInput3),
                    requireView().findViewById(R.id.txtValue3)
                )
                updateUiSegmentInput(
                    requireView().findViewById(R.id.ccv4),
                    requireView().findViewById(R.id.spinnerInput4),
                    requireView().findViewById(R.id.txtValue4)
                )
                updateUiSegmentInput(
                    requireView().findViewById(R.id.ccv5),
                    requireView().findViewById(R.id.spinnerInput5),
                    requireView().findViewById(R.id.txtValue5)
                )
                updateUiSegmentInput(
                    requireView().findViewById(R.id.ccv6),
                    requireView().findViewById(R.id.spinnerInput6),
                    requireView().findViewById(R.id.txtValue6)
                )
            }
        }
    }
    private fun randomColor() = RandomColor.getInstance(resources).randomColor


    private fun startEndDateObserver(): Observer<Pair<String, String>> {
        return Observer {
            if (it != null) {
                // When start and end are the same day, one date is shown; otherwise the range is
                // shown. txtDate and txtDateSp always get the same text.
                if (it.first == it.second) {
                    requireView().findViewById<TextView>(R.id.txtDate).text = DateUtils.getFormatDate(it.first).toString()
                    requireView().findViewById<TextView>(R.id.txtDateSp).text = DateUtils.getFormatDate(it.first).toString()
                } else {
                    requireView().findViewById<TextView>(R.id.txtDate).text = "${DateUtils.getFormatDate(it.first)} s/d ${DateUtils.getFormatDate(it.second)}"
                    requireView().findViewById<TextView>(R.id.txtDateSp).text = "${DateUtils.getFormatDate(it.first)} s/d ${DateUtils.getFormatDate(it.second)}"
                }
                // Every non-null date range reloads all dashboard data.
                loadData()
            }

        }
    }

    internal fun loadData() {
        viewModel.loadDataGrafikPenjualan()
        viewModel.loadDataForPieChart()
        viewModel.loadDataTopTen()

        // Segments 1 to 5 load sales by index, while segment 6 loads customer orders; the numbers
        // match ccv1 to ccv6.
        viewModel.loadDataPenjualan(1)
        viewModel.loadDataPenjualan(2)
        viewModel.loadDataPenjualan(3)
        viewModel.loadDataPenjualan(4)
        viewModel.loadDataPenjualan(5)
        viewModel.loadPesananPelanggan(6)

        if (isTablet()) {
            // The ?. calls leave these views untouched when findViewById finds none in the layout.
            requireView().findViewById<RadioButton>(R.id.rbNsHpp)?.isChecked = true
            requireView().findViewById<TextView>(R.id.txtBarChartInfo)?.text = getString(R.string.stock_value_hpp)

        }

        // The bubble chart selection goes back to the first item before it reloads; the field is
        // shared through DashboardViewModel.
        DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART = 0
        viewModel.loadDataForBubbleChart()

    }

    private fun outletListObserver(): Observer<List<OutletSimpleEntity>> {
        return Observer {list->
            if (list != null) {
                listOutlet.clear()
                listOutlet.addAll(list)
                spinnerOutletAdapter.notifyDataSetChanged()
                // An empty outlet list still refreshes the spinner but loads no data.
                if (listOutlet.size > 0) {
                    GlobalScope.launch {
                        // loadData touches views, so it runs on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            loadData()
                        }
                    }.start()
                }
            }
        }
    }

}
