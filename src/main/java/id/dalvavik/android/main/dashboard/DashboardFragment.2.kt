package id.dalvavik.android.main.dashboard

import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import id.dalvavik.android.R
import id.dalvavik.android.common.view.CheckableCardView
import id.dalvavik.android.main.BaseFragment
import kotlinx.android.synthetic.main.fragment_dashboard.view.*

class DashboardFragment : BaseFragment() {

    private var layout = R.layout.fragment_dashboard

    private fun setupSegmentInput() {
        // Each spinner starts on a different position (0 to 5), so the six slots open showing six
        // different items. Only spinner 6 starts on position 5, so it is the only slot that
        // initially loads customer-order data.
        view.spinnerInput1.setSelection(0)
        view.spinnerInput1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Position 5 loads customer-order data, while every other position loads sales
                // data. The argument 1 tells the view model which of the six slots made the
                // request.
                if (position == 5) {
                    viewModel.loadPesananPelanggan(1)
                } else {
                    viewModel.loadDataPenjualan(1)
                }
                updateBackgroundCardView(position, this@DashboardFragment.view.ccv1, this@DashboardFragment.view.dpLayout1)
                updateUiSegmentInput(this@DashboardFragment.view.ccv1, this@DashboardFragment.view.spinnerInput1, this@DashboardFragment.view.txtValue1)
            }
        }
        view.ccv1.setOnClickListener {
            // The card is toggled before updateUiSegmentInput runs, so the UI update and the chart
            // visibility both read the new checked state.
            view.ccv1.toggle()
            updateUiSegmentInput(view.ccv1, view.spinnerInput1, view.txtValue1)
            // The spinner's current position is passed along, so the chart decision follows the
            // item this slot now shows.
            showOrHideLineChart(view.ccv1, view.spinnerInput1.selectedItemPosition)
        }

        view.spinnerInput2.setSelection(1)
        view.spinnerInput2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                if (position == 5) {
                    viewModel.loadPesananPelanggan(2)
                } else {
                    viewModel.loadDataPenjualan(2)
                }
                updateBackgroundCardView(position, this@DashboardFragment.view.ccv2, this@DashboardFragment.view.dpLayout2)
                updateUiSegmentInput(this@DashboardFragment.view.ccv2, this@DashboardFragment.view.spinnerInput2, this@DashboardFragment.view.txtValue2)
            }
        }
        view.ccv2.setOnClickListener {
            view.ccv2.toggle()
            updateUiSegmentInput(view.ccv2, view.spinnerInput2, view.txtValue2)
            showOrHideLineChart(view.ccv2, view.spinnerInput2.selectedItemPosition)
        }

        view.spinnerInput3.setSelection(2)
        view.spinnerInput3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                if (position == 5) {
                    viewModel.loadPesananPelanggan(3)
                } else {
                    viewModel.loadDataPenjualan(3)
                }
                updateBackgroundCardView(position, this@DashboardFragment.view.ccv3, this@DashboardFragment.view.dpLayout3)
                updateUiSegmentInput(this@DashboardFragment.view.ccv3, this@DashboardFragment.view.spinnerInput3, this@DashboardFragment.view.txtValue3)
            }
        }
        view.ccv3.setOnClickListener {
            view.ccv3.toggle()
            updateUiSegmentInput(view.ccv3, view.spinnerInput3, view.txtValue3)
            showOrHideLineChart(view.ccv3, view.spinnerInput3.selectedItemPosition)
        }

        view.spinnerInput4.setSelection(3)
        view.spinnerInput4.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                if (position == 5) {
                    viewModel.loadPesananPelanggan(4)
                } else {
                    viewModel.loadDataPenjualan(4)
                }
                updateBackgroundCardView(position, this@DashboardFragment.view.ccv4, this@DashboardFragment.view.dpLayout4)
                updateUiSegmentInput(this@DashboardFragment.view.ccv4, this@DashboardFragment.view.spinnerInput4, this@DashboardFragment.view.txtValue4)
            }
        }
        view.ccv4.setOnClickListener {
            updateUiSegmentInput(view.ccv4, view.spinnerInput4, view.txtValue4)
            showOrHideLineChart(view.ccv4, view.spinnerInput4.selectedItemPosition)
        }

        view.spinnerInput5.setSelection(4)
        view.spinnerInput5.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                if (position == 5) {
                    viewModel.loadPesananPelanggan(5)
                } else {
                    viewModel.loadDataPenjualan(5)
                }
                updateBackgroundCardView(position, this@DashboardFragment.view.ccv5, this@DashboardFragment.view.dpLayout5)
                updateUiSegmentInput(this@DashboardFragment.view.ccv5, this@DashboardFragment.view.spinnerInput5, this@DashboardFragment.view.txtValue5)

            }
        }
        view.ccv5.setOnClickListener {
            updateUiSegmentInput(view.ccv5, view.spinnerInput5, view.txtValue5)
            showOrHideLineChart(view.ccv5, view.spinnerInput5.selectedItemPosition)
        }

        // Position 5 is the customer-order item, so this slot's first load goes through
        // loadPesananPelanggan(6).
        view.spinnerInput6.setSelection(5)
        view.spinnerInput6.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                if (position == 5) {
                    viewModel.loadPesananPelanggan(6)
                } else {
                    viewModel.loadDataPenjualan(6)
                }
                updateBackgroundCardView(position, this@DashboardFragment.view.ccv6, this@DashboardFragment.view.dpLayout6)
                updateUiSegmentInput(this@DashboardFragment.view.ccv6, this@DashboardFragment.view.spinnerInput6, this@DashboardFragment.view.txtValue6)
            }
        }
        view.ccv6.setOnClickListener {
            updateUiSegmentInput(view.ccv6, view.spinnerInput6, view.txtValue6)
            showOrHideLineChart(view.ccv6, view.spinnerInput6.selectedItemPosition)
        }

        // These observers are bound to viewLifecycleOwner, so they stop delivering once the
        // fragment's view is destroyed. That keeps them from touching views that no longer exist.
        // Both response streams drive the same displayLoading call.
        viewModel.dataPesananPelangganResponseLiveData.observe(viewLifecycleOwner) {
            displayLoading(view, it)
        }
        viewModel.dataPesananPelangganLiveData.observe(viewLifecycleOwner) {
            // The pair carries the chart data in first and a second value in second. Both are
            // passed to the pie chart.
            pieChartAnalytic(it.first, view.pieChart1, it.second)
        }
        viewModel.dataPenjualanResponseLiveData.observe(viewLifecycleOwner) {
            displayLoading(view, it)
        }
        viewModel.dataPenjualanLiveData.observe(viewLifecycleOwner) {
            // Sales results always go to the single shared lineChart, whichever slot requested
            // them.
            lineChart(it.first, view.lineChart, it.second)
        }
    }

}
