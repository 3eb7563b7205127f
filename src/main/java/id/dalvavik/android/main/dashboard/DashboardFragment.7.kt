package id.dalvavik.android.main.dashboard

import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer

import id.dalvavik.android.R
import id.dalvavik.android.common.capitalizeWords
import id.dalvavik.android.common.formatDecimal
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toFloatOrZero
import id.dalvavik.android.common.drawable.OvalWhiteDrawable
import id.dalvavik.android.common.view.SpinnerReselect
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.dashboard.DashboardViewModel.Companion.SPINNER_SELECTED_BUBBLE_CHART
import id.paniclabs.barchart.BarChart
import id.paniclabs.barchart.ChartItem
import id.paniclabs.barchart.ItemClickListener
import id.paniclabs.barchart.label.TextLabel

import io.pravikant.materialspinner.MaterialSpinner

class DashboardFragment : BaseFragment() {

    /**
     * Index into the category spinner, reapplied whenever stock data is rebound.
     */
    internal var lastSelection = 0

    private val listCategory = arrayListOf<String>()
    internal val listAset = arrayListOf<NilaiStokResponse.ListAset>()
    internal val listPenjualan = arrayListOf<PenjualanProdukResponse.PenjualanProduk>()

    private fun setupCardBubbleChart() {

        // Tablets drive the mode through the radio group. HPP is checked and loaded up front, so
        // the chart is not blank before the first change.
        if (isTablet()) {
            view!!.findViewById<RadioButton>(R.id.rbNsHpp)?.isChecked = true
            view!!.findViewById<TextView>(R.id.txtBarChartInfo)?.text = getString(R.string.stock_value_hpp)
            // SPINNER_SELECTED_BUBBLE_CHART lives in the ViewModel companion and picks the
            // dataset: 0 stock at HPP, 1 stock at selling price, 2 sales, 3 profit. It must be set
            // before loadDataForBubbleChart, which the observers below then filter on.
            SPINNER_SELECTED_BUBBLE_CHART = 0
            viewModel.loadDataForBubbleChart()
            view!!.findViewById<RadioGroup>(R.id.radioGroupBarChart)?.setOnCheckedChangeListener { _, _ ->
                when {
                    view!!.findViewById<RadioButton>(R.id.rbNsHpp)?.isChecked.orFalse() -> {
                        view!!.findViewById<TextView>(R.id.txtBarChartInfo)?.text = getString(R.string.stock_value_hpp)
                        SPINNER_SELECTED_BUBBLE_CHART = 0
                        viewModel.loadDataForBubbleChart()
                    }
                    view!!.findViewById<RadioButton>(R.id.rbNsHj)?.isChecked.orFalse() -> {
                        view!!.findViewById<TextView>(R.id.txtBarChartInfo)?.text = getString(R.string.stock_value_bhj)
                        SPINNER_SELECTED_BUBBLE_CHART = 1
                        viewModel.loadDataForBubbleChart()
                    }
                    view!!.findViewById<RadioButton>(R.id.rbPenjualan)?.isChecked.orFalse() -> {
                        view!!.findViewById<TextView>(R.id.txtBarChartInfo)?.text = getString(R.string.sales)
                        SPINNER_SELECTED_BUBBLE_CHART = 2
                        viewModel.loadDataForBubbleChart()
                    }
                    view!!.findViewById<RadioButton>(R.id.rbLaba)?.isChecked.orFalse() -> {
                        view!!.findViewById<TextView>(R.id.txtBarChartInfo)?.text = getString(R.string.profit)
                        SPINNER_SELECTED_BUBBLE_CHART = 3
                        viewModel.loadDataForBubbleChart()
                    }
                }
            }
        }

        // Labels and text are hidden because bubble details appear only in the click dialog.
        view!!.findViewById<BarChart>(R.id.bubbleChart).isLabelVisible = false
        view!!.findViewById<BarChart>(R.id.bubbleChart).isTextLabelVisible = false
        view!!.findViewById<BarChart>(R.id.bubbleChart).isTextVisible = false
        view!!.findViewById<BarChart>(R.id.bubbleChart).isSelectable = true

        view!!.findViewById<BarChart>(R.id.bubbleChart).clicks = object : ItemClickListener {
            override fun onItemClick(item: ChartItem) {
                // Marking the clicked item as selected lets the chart highlight it while the
                // dialog is open.
                view!!.findViewById<BarChart>(R.id.bubbleChart).selectedItem = item
                val selectedCategory = view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).selectedItem.toString()
                // Modes 0 and 1 share one message template. Any other mode yields an empty string,
                // and then no dialog is shown.
                val messages: String = when (SPINNER_SELECTED_BUBBLE_CHART) {
                    0 -> String.format(
                        getString(R.string.dialog_chart_messages),
                        selectedCategory,
                        item.name.capitalizeWords(),
                        item.additional.formatDecimal()
                    )
                    1 -> String.format(
                        getString(R.string.dialog_chart_messages),
                        selectedCategory,
                        item.name.capitalizeWords(),
                        item.additional.formatDecimal()
                    )
                    2 -> String.format(
                        getString(R.string.dialog_chart_sales_messages),
                        selectedCategory,
                        item.name.capitalizeWords(),
                        item.additional.formatDecimal()
                    )
                    3 -> String.format(
                        getString(R.string.dialog_chart_profit_messages),
                        selectedCategory,
                        item.name.capitalizeWords(),
                        item.additional.formatDecimal()
                    )
                    else -> ""
                }
                if (messages.isNotEmpty()) {
                    val builder: AlertDialog.Builder =
                        AlertDialog.Builder(requireActivity())
                    // The message templates contain HTML markup, so they are parsed instead of
                    // shown as raw text.
                    builder.setMessage(HtmlCompat.fromHtml(messages, HtmlCompat.FROM_HTML_MODE_LEGACY))
                    builder.setPositiveButton("Ok") { _, _ -> }
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
            }

            override fun onItemLongClick(item: ChartItem) {

            }
        }
        view!!.findViewById<SpinnerReselect>(R.id.spinnerBubble).background = OvalWhiteDrawable()
        view!!.findViewById<SpinnerReselect>(R.id.spinnerBubble).adapter = ReselectSpinnerAdapter(resources.getStringArray(R.array.bubble_chart_array).toList())
        // The initial selection is made before the listener below is attached.
        view!!.findViewById<SpinnerReselect>(R.id.spinnerBubble).setSelection(0)

        view!!.findViewById<SpinnerReselect>(R.id.spinnerBubble).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position is used directly as the mode, so the order of
                // bubble_chart_array must match modes 0–3.
                SPINNER_SELECTED_BUBBLE_CHART = position
                viewModel.loadDataForBubbleChart()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        viewModel.loadingBubbleChartLiveData.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading.orFalse()) {
               view!!.findViewById<ProgressBar>(R.id.pbBubbleChart).show()
            } else {
                view!!.findViewById<ProgressBar>(R.id.pbBubbleChart).gone()
            }
        })

        viewModel.dataPenjualanProdukLiveData.observe(viewLifecycleOwner, Observer { penjualanProduk ->
            penjualanProduk?.let { penjualan ->
                if (SPINNER_SELECTED_BUBBLE_CHART in listOf(2, 3)) {
                    listCategory.clear()
                    penjualan.listpenjualanproduk.forEach { category ->
                        listCategory.add(category.nameCategoryProduct.capitalizeWords())
                    }
                    listCategory.sort()
                    listPenjualan.clear()
                    listPenjualan.addAll(penjualan.listpenjualanproduk)
                    if (listPenjualan.isEmpty()) setBarChartEmpty()
                    view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).show()
                    view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).items = listCategory.toTypedArray()
                    view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).spinner.setSelection(0)
                    view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).spinner.onItemSelectedListener =
                        DashboardFragmentBubbleCategoryListener(this)
                }
            }
        })

        viewModel.nilaiStokLiveData.observe(viewLifecycleOwner, Observer { nilaiStok ->
            nilaiStok?.let { stock ->
                if (SPINNER_SELECTED_BUBBLE_CHART in listOf(0, 1)) {
                    listCategory.clear()
                    // With no assets, the category spinner is hidden and the empty-state text is
                    // shown. The previous listAset is kept.
                    if (stock.listAset.isNullOrEmpty()) {
                        setBarChartEmpty()
                    } else {
                        stock.listAset.forEach { category ->
                            listCategory.add(category.nameCategoryProduct.capitalizeWords())
                        }
                        listCategory.sort()
                        listAset.clear()
                        listAset.addAll(stock.listAset)
                        view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).show()
                        view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).items = listCategory.toTypedArray()

                        // Stock data restores the category the user last picked. Sales data always
                        // resets to the first category.
                        view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).spinner.setSelection(lastSelection)
                        view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).spinner.onItemSelectedListener = DashboardFragmentBubbleReselectListener(this)
                    }
                }
            }
        })
    }

    private fun setBarChartEmpty() {
        view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).gone()
        view!!.findViewById<TextView>(R.id.txtEmptyBar).show()
    }

    internal fun getBarData1(listProduct: List<NilaiStokResponse.ListAset.ListProduk>): ArrayList<ChartItem> {
        val dataList = mutableListOf<ChartItem>()
        // Relative bubble sizes, stepping down from the largest by sorted position
        val colors = (listProduct.size downTo 1).toList()

        // Products are ranked by nilaiHpp in every mode, so in mode 1 the bubble sizes follow HPP
        // order rather than selling price.
        val newListProduct = listProduct.sortedByDescending { it.nilaiHpp.toFloatOrZero() }
        newListProduct.forEachIndexed { index, item ->
            val value = when (SPINNER_SELECTED_BUBBLE_CHART) {
                0 -> item.nilaiHpp.toFloatOrZero()
                1 -> item.nilaiHargaJual.toFloatOrZero()
                else -> 0f
            }
            // Products with a zero, negative or unparsable value get no bubble. Modes 2 and 3 map
            // every value to 0f, so this returns an empty list for them.
            if (value > 0f) {
                dataList.add(
                    ChartItem(
                        item.nameProduct, colors[index].toFloat() / listProduct.size.toFloatOrZero(),
                        value.toString(), TextLabel(item.nameProduct),
                        ContextCompat.getColor(requireContext(), R.color.colorBlack),
                        randomColor(), randomColor(), randomColor(),
                        ContextCompat.getColor(requireContext(), R.color.grey_700),
                        randomColor()
                    )
                )
            }
        }

        // On the JVM, mutableListOf is backed by java.util.ArrayList, so this cast succeeds.
        return dataList as ArrayList<ChartItem>
    }

}
