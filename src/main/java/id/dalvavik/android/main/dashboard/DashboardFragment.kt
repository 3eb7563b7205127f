/*
 * Runs a sales dashboard screen with an outlet picker, a period picker, six metric cards tied to
 * one multi-series line chart, a payment bar/pie card, a stock/sales bubble chart and a top-N
 * list. onViewCreated wires each segment so that a widget change stores the selection, often in
 * static DashboardViewModel fields, and asks the view model to load. LiveData observers then draw
 * the results. A new period reaches startEndDateObserver, which relabels the dates and calls
 * loadData to reload every segment, and a non-empty outlet list does the same. Line data sets
 * built here go back to the view model, and card toggles later flip their visibility.
 */
package id.dalvavik.android.main.dashboard

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.drawable.OvalWhiteDrawable
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.SpinnerReselect
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.MainActivityViewModel
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import android.widget.RelativeLayout
import id.dalvavik.android.common.view.CheckableCardView
import kotlinx.android.synthetic.main.fragment_dashboard.view.*
import id.dalvavik.android.common.format
import id.dalvavik.android.common.formatDecimal
import id.dalvavik.android.common.toFloatOrZero
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.IndonesianCurrency
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.unChecked
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.common.visibleOrGone
import kotlin.Pair
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.view.PieChartMarkerView
import id.dalvavik.android.common.view.XYMarkerView
import id.dalvavik.android.main.dashboard.DashboardViewModel.Companion.SPINNER_SELECTED_FOR_PIE_CHART
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import id.dalvavik.android.common.view.chartvalueformatter.CustomPercentFormatter
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import id.dalvavik.android.common.capitalizeWords
import id.dalvavik.android.main.dashboard.DashboardViewModel.Companion.SPINNER_SELECTED_BUBBLE_CHART
import id.paniclabs.barchart.BarChart as PaniclabsBarChart
import id.paniclabs.barchart.ChartItem
import id.paniclabs.barchart.ItemClickListener
import id.paniclabs.barchart.label.TextLabel
import io.pravikant.materialspinner.MaterialSpinner
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import id.dalvavik.android.common.GrafikChartValueFormatter
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.message
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.SubscribeAddOnDialog
import id.dalvavik.android.common.purchase.SubscribeAddOnDialogListener
import id.dalvavik.android.main.dashboard.ChartPenjualanResponse.GrafikPenjualan
import id.dalvavik.android.main.dashboard.PenjualanProdukResponse.PenjualanProduk.DaftarProduk
import kotlinx.coroutines.launch
import id.dalvavik.android.common.RandomColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

/**
 * Tablet layouts use radio groups for the top-ten, bar/pie and bubble modes, and other layouts use
 * spinners. isTablet() picks the branch. The radio-group branches look their views up with ?., so
 * a view missing from the layout is skipped.
 */
class DashboardFragment : BaseFragment() {

    var v: View? = null

    /**
     * Overrides the layout property inherited from BaseFragment. The synthetic accessors used in
     * setupSegmentInput, such as spinnerInput1 and ccv1, come from this same fragment_dashboard
     * layout, so the two must stay in step.
     */
    override var layout: Int = R.layout.fragment_dashboard

    /**
     * viewModels() scopes this view model to the fragment, so its LiveData outlives a view
     * recreation. activityViewModels() shares activityVM with the host activity, and the outlet
     * list, the outlet spinner position and the position value all arrive through it.
     */
    internal val viewModel: DashboardViewModel by viewModels()
    private val activityVM: MainActivityViewModel by activityViewModels()

    /**
     * Stays true until the first line chart emission. lineChartObserver then clicks ccv1 once and
     * clears the flag. It is a plain field, so a new fragment instance starts again with true.
     */
    private var isFisrtLoaded = true

    /**
     * Colour resource ids, not colour ints; updateLineChart resolves them with
     * ContextCompat.getColor. The order, colorPenjualanBersih first and colorPesananPelanggan
     * last, matches the card colours for positions 0 to 5 in updateBackgroundCardView.
     */
    private val colorsLineChart: ArrayList<Int> = arrayListOf(
        R.color.colorPenjualanBersih,
        R.color.colorLaba,
        R.color.colorPenjualanKotor,
        R.color.colorRetur,
        R.color.colorDiskon,
        R.color.colorPesananPelanggan
    )

    /**
     * Holds the rows of the line chart last drawn. updateLineChart replaces its contents, and
     * lineChartObserver empties it when an empty or null list arrives.
     */
    private val grafikList: ArrayList<ChartPenjualanResponse.GrafikPenjualan> = arrayListOf()

    /**
     * Display names of the product categories for the bubble category spinner, capitalised and
     * sorted. Whichever of the two bubble observers matches the current mode rebuilds it.
     */
    private val listCategory = ArrayList<String>()

    /**
     * Filled from nilaiStokLiveData in bubble modes 0 and 1. It is internal, and this fragment is
     * handed to DashboardFragmentBubbleReselectListener, so code outside this class can read it.
     */
    internal val listAset = ArrayList<NilaiStokResponse.ListAset>()

    /**
     * Filled from dataPenjualanProdukLiveData in bubble modes 2 and 3. It is internal for the same
     * reason as listAset, with DashboardFragmentBubbleCategoryListener as the listener given this
     * fragment.
     */
    internal val listPenjualan = ArrayList<PenjualanProdukResponse.PenjualanProduk>()

    /**
     * outletListObserver never replaces this instance. It only clears and refills it and then
     * notifies the adapter built from it, so the spinner adapter and this list stay the same
     * object.
     */
    internal val listOutlet = arrayListOf<OutletSimpleEntity>()

    /**
     * Built at field initialisation, before any view exists. setupSegmentOutlet later attaches it
     * to the outlet spinner of each new view.
     */
    private val spinnerOutletAdapter =
        CustomSpinnerAdapter(listOutlet)

    /**
     * Lazy fields belong to the fragment, not the view, so one adapter instance is reused and
     * reattached when the view is recreated. The bar chart path and the pie chart path both write
     * this one legend.
     */
    private val pieChartLegendAdapter: DashboardPieChartAdapter by lazy { DashboardPieChartAdapter() }

    private val topTenAdapter: TopTenAdapter by lazy { TopTenAdapter() }

    /**
     * These three observers use the fragment itself as lifecycle owner rather than
     * viewLifecycleOwner, so one registration survives view recreation. Their bodies touch the
     * view, so they rely on values arriving while a view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityVM.outletListLiveData.observe(this, outletListObserver())
        activityVM.outletSpinnerPositionLiveData.observe(this, spinnerPositionObser())

        activityVM.positionLiveData.observe(
            this
        ) {
            // Only the value 1 triggers cekAdaStokMinus; any other position is ignored.
            if (it == 1) {
                viewModel.cekAdaStokMinus()
            }
        }
    }

    /**
     * Sets up the five segments in turn. Each one binds its widgets and registers its LiveData
     * observers on viewLifecycleOwner, so all of them are dropped when this view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSegmentOutlet()
        setupSegmentInput()
        setupSegmentChart()
        setupSegmentTopTen()
        setupSegmentPeriod()
    }

    /**
     * Two values feed the top list: the spinnerFilterTop position becomes a row count in
     * SPINNER_TOP_FILTER, and the tablet radio group or the phone spinner sets
     * SPINNER_TOPTEN_SELECTED. Both are static DashboardViewModel fields written before
     * loadDataTopTen is called.
     */
    private fun setupSegmentTopTen() {
        view!!.findViewById<SpinnerReselect>(R.id.spinnerFilterTop).apply {
            background = OvalWhiteDrawable()

            adapter = ReselectSpinnerAdapter(
                this@DashboardFragment.resources.getStringArray(R.array.filter_top_array).toList()
            )
        }

        // The initial selection is made before the listener is attached below, so setSelection
        // itself does not reach the listener here.
        view!!.findViewById<SpinnerReselect>(R.id.spinnerFilterTop).setSelection(0)

        view!!.findViewById<SpinnerReselect>(R.id.spinnerFilterTop)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // Maps the spinner position to a row count; for example, position 3 stores 30.
                    // A position outside 0 to 4 keeps the previous count but still reloads.
                    if (position == 0) {
                        DashboardViewModel.SPINNER_TOP_FILTER = 3
                    } else if (position == 1) {
                        DashboardViewModel.SPINNER_TOP_FILTER = 5
                    } else if (position == 2) {
                        DashboardViewModel.SPINNER_TOP_FILTER = 10
                    } else if (position == 3) {
                        DashboardViewModel.SPINNER_TOP_FILTER = 30
                    } else if (position == 4) {
                        DashboardViewModel.SPINNER_TOP_FILTER = 50
                    }
                    viewModel.loadDataTopTen()
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // do nothing
                }
            })

        // rbTopOmset is checked before the group listener is attached, so this default does not
        // start a load of its own.
        if (isTablet()) {
            view!!.findViewById<RadioButton>(R.id.rbTopOmset)?.isChecked = true
            // The listener ignores checkedId and asks each button whether it is checked. The modes
            // are 0 for rbTopOmset, 1 for rbTopLaba and 2 for rbTopCategory, the same numbers the
            // phone spinner uses by position.
            view!!.findViewById<RadioGroup>(R.id.radioGroupTopTen)
                ?.setOnCheckedChangeListener { group, checkedId ->
                    if (view!!.findViewById<RadioButton>(R.id.rbTopOmset)?.isChecked.orFalse()) {
                        view!!.findViewById<TextView>(R.id.txtTopTenInfo)
                            ?.text = getString(R.string.top_ten_omset)
                        DashboardViewModel.SPINNER_TOPTEN_SELECTED = 0
                        viewModel.loadDataTopTen()
                    } else if (view!!.findViewById<RadioButton>(R.id.rbTopLaba)?.isChecked.orFalse()) {
                        view!!.findViewById<TextView>(R.id.txtTopTenInfo)
                            ?.text = getString(R.string.top_ten_profit)
                        DashboardViewModel.SPINNER_TOPTEN_SELECTED = 1
                        viewModel.loadDataTopTen()
                    } else if (view!!.findViewById<RadioButton>(R.id.rbTopCategory)
                            ?.isChecked.orFalse()
                    ) {
                        view!!.findViewById<TextView>(R.id.txtTopTenInfo)
                            ?.text = getString(R.string.top_ten_category)
                        DashboardViewModel.SPINNER_TOPTEN_SELECTED = 2
                        viewModel.loadDataTopTen()
                    }
                }
        } else {
            // Phone layout: the spinner position is the mode itself, so the top_ten_array order
            // must stay omset, profit, category to match the column headers set below.
            view!!.findViewById<SpinnerReselect>(R.id.spinnerTopTen)?.apply {
                background = OvalWhiteDrawable()

                adapter = ReselectSpinnerAdapter(
                    this@DashboardFragment.resources.getStringArray(R.array.top_ten_array).toList()
                )
            }

            view!!.findViewById<SpinnerReselect>(R.id.spinnerTopTen)?.setSelection(0)

            view!!.findViewById<SpinnerReselect>(R.id.spinnerTopTen)?.setOnItemSelectedListener(object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // The mode is stored and the load requested before the headers change.
                    // Positions 0 and 1 keep produk as column 1 and switch column 2 between omset
                    // and profit. Position 2 shows category and omset. Any higher position leaves
                    // the headers unchanged.
                    DashboardViewModel.SPINNER_TOPTEN_SELECTED = position
                    viewModel.loadDataTopTen()
                    if (position == 0) {
                        view!!.findViewById<TextView>(R.id.txtHeaderColumn1)
                            .setText(getString(R.string.produk))
                        view!!.findViewById<TextView>(R.id.txtHeaderColumn2)
                            .setText(getString(R.string.omset))
                    } else if (position == 1) {
                        view!!.findViewById<TextView>(R.id.txtHeaderColumn1)
                            .setText(getString(R.string.produk))
                        view!!.findViewById<TextView>(R.id.txtHeaderColumn2)
                            .setText(getString(R.string.profit))
                    } else if (position == 2) {
                        view!!.findViewById<TextView>(R.id.txtHeaderColumn1)
                            .setText(getString(R.string.category))
                        view!!.findViewById<TextView>(R.id.txtHeaderColumn2)
                            .setText(getString(R.string.omset))
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // do nothing
                }
            })
        }

        // TopTenLayoutManager takes the RecyclerView's context. The adapter is the lazy field, so
        // its items survive a view recreation.
        view!!.findViewById<RecyclerView>(R.id.rvTopTen).apply {
            adapter = topTenAdapter
            layoutManager = TopTenLayoutManager(context)
        }

        // orFalse turns a null loading value into false, so null hides the progress bar.
        viewModel.loadingTopTensLiveData.observe(viewLifecycleOwner) {
            if (it.orFalse()) {
                view!!.findViewById<ProgressBar>(R.id.pbTopTen).show()
            } else {
                view!!.findViewById<ProgressBar>(R.id.pbTopTen).gone()
            }
        }

        // A null or empty list shows txtEmptyTopTen and gives the adapter an empty list rather
        // than leaving the old rows.
        viewModel.topTensLiveData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                view!!.findViewById<TextView>(R.id.txtEmptyTopTen).show()
                topTenAdapter.setItems(listOf())
            } else {
                view!!.findViewById<TextView>(R.id.txtEmptyTopTen).gone()
                topTenAdapter.setItems(it)
            }
        }
    }

    /**
     * The version text is a literal set on every view creation. The outlet spinner shares
     * spinnerOutletAdapter and listOutlet, and OutletItemSelectedListener is given this fragment.
     */
    private fun setupSegmentOutlet() {
        view!!.findViewById<TextView>(R.id.textVersi).text = "v. 13.1.8"

        view!!.findViewById<Spinner>(R.id.spinner).background = OvalWhiteDrawable()

        view!!.findViewById<Spinner>(R.id.spinner).adapter = spinnerOutletAdapter

        view!!.findViewById<Spinner>(R.id.spinner).onItemSelectedListener =
            OutletItemSelectedListener(this)
    }

    // Keeps the outlet spinner in sync with the position shared through the activity view model
    private fun spinnerPositionObser(): Observer<Int> = Observer {
        // A null position is ignored. Only a position that differs from the spinner's current one
        // is applied, so echoing the current selection triggers no new selection.
        if (it != null) {
            if (view!!.findViewById<Spinner>(R.id.spinner).selectedItemPosition != it) {
                view!!.findViewById<Spinner>(R.id.spinner).setSelection(it)
            }
        }
    }

    /**
     * Card order does not matter here: each card only configures its own views and observers. The
     * line chart observer is attached with a delay inside setupCardLineChart.
     */
    private fun setupSegmentChart() {
        setupCardLineChart()
        setupCardPieChart()
        setupCardBubbleChart()
    }

    /**
     * Six slots, numbered 1 to 6, each pair a spinner with a CheckableCardView. Spinner positions
     * are metrics: 0 Penjualan Bersih, 1 Laba, 2 Penjualan Kotor, 3 Retur Penjualan, 4 Diskon, 5
     * Pesanan Pelanggan. Slot N starts at position N-1, so the six cards begin on six different
     * metrics.
     */
    private fun setupSegmentInput() {
        val view = requireView()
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
                // Position 5 takes the orders path and every other position the sales path. The
                // slot number travels with the request so that the reply comes back tagged for
                // this card in the Pair observers below.
                if (position == 5) {
                    viewModel.loadPesananPelanggan(1)
                } else {
                    viewModel.loadDataPenjualan(1)
                }
                // A metric change first resets the card (unchecked, new colour, its series hidden)
                // and then repaints the spinner and value text for the now unchecked state. The
                // order matters because updateUiSegmentInput reads ccv.isChecked.
                updateBackgroundCardView(position, this@DashboardFragment.requireView().ccv1, this@DashboardFragment.requireView().dpLayout1)
                updateUiSegmentInput(this@DashboardFragment.requireView().ccv1, this@DashboardFragment.requireView().spinnerInput1, this@DashboardFragment.requireView().txtValue1)
            }
        }
        // Toggles the checked state, repaints, and then shows or hides the line series for the
        // slot's current metric. showOrHideLineChart reads ccv.isChecked after the toggle.
        view.ccv1.setOnClickListener {
            view.ccv1.toggle()
            updateUiSegmentInput(view.ccv1, view.spinnerInput1, view.txtValue1)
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
                updateBackgroundCardView(position, this@DashboardFragment.requireView().ccv2, this@DashboardFragment.requireView().dpLayout2)
                updateUiSegmentInput(this@DashboardFragment.requireView().ccv2, this@DashboardFragment.requireView().spinnerInput2, this@DashboardFragment.requireView().txtValue2)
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
                updateBackgroundCardView(position, this@DashboardFragment.requireView().ccv3, this@DashboardFragment.requireView().dpLayout3)
                updateUiSegmentInput(this@DashboardFragment.requireView().ccv3, this@DashboardFragment.requireView().spinnerInput3, this@DashboardFragment.requireView().txtValue3)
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
                updateBackgroundCardView(position, this@DashboardFragment.requireView().ccv4, this@DashboardFragment.requireView().dpLayout4)
                updateUiSegmentInput(this@DashboardFragment.requireView().ccv4, this@DashboardFragment.requireView().spinnerInput4, this@DashboardFragment.requireView().txtValue4)
            }
        }
        // Slots 4 to 6 route clicks to named handlers that find their views by id and do the same
        // toggle, repaint and show-or-hide steps as slots 1 to 3.
        view.ccv4.setOnClickListener { onCard4Click(it) }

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
                updateBackgroundCardView(position, this@DashboardFragment.requireView().ccv5, this@DashboardFragment.requireView().dpLayout5)
                updateUiSegmentInput(this@DashboardFragment.requireView().ccv5, this@DashboardFragment.requireView().spinnerInput5, this@DashboardFragment.requireView().txtValue5)

            }
        }
        view.ccv5.setOnClickListener { onCard5Click(it) }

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
                updateBackgroundCardView(position, this@DashboardFragment.requireView().ccv6, this@DashboardFragment.requireView().dpLayout6)
                updateUiSegmentInput(this@DashboardFragment.requireView().ccv6, this@DashboardFragment.requireView().spinnerInput6, this@DashboardFragment.requireView().txtValue6)
            }
        }
        view.ccv6.setOnClickListener { onCard6Click(it) }

        // The Response observers fill the fixed tv*Value summary fields. The Pair observers carry
        // a slot number and update only that card's txtValue.
        viewModel.dataPesananPelangganResponseLiveData.observe(viewLifecycleOwner) {
            showPesananPelanggan(it)
        }
        viewModel.dataPesananPelangganLiveData.observe(viewLifecycleOwner) {
            updatePesananPelangganValue(it)
        }
        viewModel.dataPenjualanResponseLiveData.observe(viewLifecycleOwner) {
            showDataPenjualan(it)
        }
        viewModel.dataPenjualanLiveData.observe(viewLifecycleOwner) {
            updatePenjualanValue(it)
        }
    }

    /**
     * Toggles ccv4 and applies its new checked state to spinnerInput4, txtValue4 and the line
     * series for spinnerInput4's selected metric.
     */
    private fun onCard4Click(v: View) {
        requireView().findViewById<CheckableCardView>(R.id.ccv4).toggle()
        updateUiSegmentInput(
            requireView().findViewById(R.id.ccv4),
            requireView().findViewById(R.id.spinnerInput4),
            requireView().findViewById(R.id.txtValue4)
        )
        showOrHideLineChart(
            requireView().findViewById(R.id.ccv4),
            requireView().findViewById<Spinner>(R.id.spinnerInput4).selectedItemPosition
        )
    }

    /**
     * Same steps as onCard4Click, for ccv5, spinnerInput5 and txtValue5.
     */
    private fun onCard5Click(v: View) {
        requireView().findViewById<CheckableCardView>(R.id.ccv5).toggle()
        updateUiSegmentInput(
            requireView().findViewById(R.id.ccv5),
            requireView().findViewById(R.id.spinnerInput5),
            requireView().findViewById(R.id.txtValue5)
        )
        showOrHideLineChart(
            requireView().findViewById(R.id.ccv5),
            requireView().findViewById<Spinner>(R.id.spinnerInput5).selectedItemPosition
        )
    }

    /**
     * Same steps as onCard4Click, for ccv6, spinnerInput6 and txtValue6.
     */
    private fun onCard6Click(v: View) {
        requireView().findViewById<CheckableCardView>(R.id.ccv6).toggle()
        updateUiSegmentInput(
            requireView().findViewById(R.id.ccv6),
            requireView().findViewById(R.id.spinnerInput6),
            requireView().findViewById(R.id.txtValue6)
        )
        showOrHideLineChart(
            requireView().findViewById(R.id.ccv6),
            requireView().findViewById<Spinner>(R.id.spinnerInput6).selectedItemPosition
        )
    }

    /**
     * A null response or a null jumlahpesanan shows "0". Otherwise the count goes through
     * formatDecimal.
     */
    private fun showPesananPelanggan(response: PesananPelangganResponse?) {
        requireView().findViewById<TextView>(R.id.tvPesananPelangganValue).text =
            response?.jumlahpesanan?.let { formatDecimal(it) } ?: "0"
    }

    /**
     * first is the slot number sent with loadPesananPelanggan. The value is written only if that
     * slot's spinner is still on position 5, so a reply for a slot the user has since switched to
     * another metric is dropped. Numbers outside 1 to 6 are ignored.
     */
    private fun updatePesananPelangganValue(it: Pair<Number, PesananPelangganResponse>) {
        when (it.first.toInt()) {
            1 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput1).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue1).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            2 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput2).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue2).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            3 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput3).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue3).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            4 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput4).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue4).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            5 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput5).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue5).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            6 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput6).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue6).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
        }
    }

    /**
     * A null response is ignored, and the summary fields keep their previous text.
     */
    private fun showDataPenjualan(response: DataPenjualanResponse?) {
        response?.let {
            requireView().findViewById<TextView>(R.id.tvTpbValue).text =
                formatDecimal(it.totalPenjualanBersih)
            requireView().findViewById<TextView>(R.id.tvPkValue).text =
                formatDecimal(it.totalpenjualankotor)
            requireView().findViewById<TextView>(R.id.tvRpValue).text =
                formatDecimal(it.totalReturPenjualan)
            // Discount is the sum of the three discount strings parsed with toFloatOrZero and
            // turned back into a string. For example, "1000", "500" and "250" give 1750.0, which
            // is formatted from the string "1750.0".
            requireView().findViewById<TextView>(R.id.tvDiskonValue).text = formatDecimal(
                (it.totalDiskonPerProduk.toFloatOrZero()
                    .plus(it.totalDiskonPromo.toFloatOrZero())
                        + it.totalDiskonTambahan.toFloatOrZero()).toString()
            )
            requireView().findViewById<TextView>(R.id.tvLabaValue).text =
                formatDecimal(it.totalLaba)
        }
    }

    /**
     * Routes a sales reply to the card whose slot number is first. The inner when picks the field
     * by that card's current spinner position, so position 5, Pesanan Pelanggan, writes nothing
     * here. For example, slot 3 with spinnerInput3 on 1 shows totalLaba in txtValue3.
     */
    private fun updatePenjualanValue(it: Pair<Number, DataPenjualanResponse>?) {
        if (it != null) {
            // Computed once per reply with the same three-term sum as showDataPenjualan, whichever
            // metric ends up being shown.
            val diskon = (it.second.totalDiskonPerProduk.toFloatOrZero()
                .plus(it.second.totalDiskonPromo.toFloatOrZero())
                    + it.second.totalDiskonTambahan.toFloatOrZero()).toString()
            when (it.first.toInt()) {
                1 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput1).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                2 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput2).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                3 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput3).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                4 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput4).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                5 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput5).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                6 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput6).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
            }
        }
    }

    /**
     * selectedPosition is a metric, not a slot: it picks which view-model LiveData holds that
     * metric's line data set. The observer sets the set's visibility to the card's checked state,
     * redraws the chart and shows the dpLayout with the same metric number plus one.
     */
    private fun showOrHideLineChart(ccv: CheckableCardView, selectedPosition: Int) {

        when(selectedPosition) {

            0 -> {
                viewModel.dataSetPenjualanBersihLiveData.observe(viewLifecycleOwner) { set ->
                    set?.isVisible = ccv.isChecked
                    requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
                    // dpLayout is chosen by metric, so metric 0 always drives dpLayout1 whichever
                    // card was clicked.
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
     * Called when a card's spinner changes metric. It hides the card's dpLayout, gives the card
     * the metric's colour, unchecks it and hides the matching line series. It does not redraw the
     * value text; the caller does that next.
     */
    private fun updateBackgroundCardView(pos: Int, cv: CheckableCardView, dpLayout: RelativeLayout) {
        dpLayout.gone()
        // The label comes from the data set at index pos, which updateLineChart fixes by its
        // addDataSet order. For example, pos 1 gives "Laba". With no chart data yet, label is null
        // and only the colour and uncheck steps have any effect.
        val label = requireView().findViewById<LineChart>(R.id.lineChart).data?.dataSetLabels?.get(pos)
        log("LabelDataSetUpdate $pos : $label")
        when(pos) {
            0 -> {
                cv.colorChecked(R.color.colorPenjualanBersih)
                cv.unChecked()
                // Looks the set up again by that label with case-sensitive matching (false), so it
                // finds the same set read above, or null if the chart holds no data.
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

    /**
     * Presets run from position 1 to 8 and position 0 opens DateRangePicker. Each choice ends in
     * viewModel.updateDate with a start and end pair, and startEndDate then drives the reload.
     */
    private fun setupSegmentPeriod() {
        requireView().findViewById<SpinnerReselect>(R.id.spinnerPriode).background = OvalWhiteDrawable()
        requireView().findViewById<SpinnerReselect>(R.id.spinnerPriode).adapter = CustomSpinnerAdapter(
            resources.getStringArray(R.array.date_period_array).toList()
        )
        // Position 1 is the default, today to today.
        requireView().findViewById<SpinnerReselect>(R.id.spinnerPriode).setSelection(1)
        requireView().findViewById<SpinnerReselect>(R.id.spinnerPriode).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                toast("onNothingSelected ${parent?.selectedItemPosition}")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 opens a custom range picker, the others are preset periods
                when(position) {
                    // The picker reports Date values that format() turns into strings for
                    // updateDate. Nothing is sent until the user confirms a range, so the previous
                    // period stays in effect meanwhile.
                    0 -> {
                        DateRangePicker().setOnDateRangeSelectedListener { startDate, endDate ->
                            viewModel.updateDate(Pair(startDate.format(), endDate.format()))
                        }
                            .show(childFragmentManager, null)
                    }
                    // Presets 1 and 2 send the same day as start and end, so startEndDateObserver
                    // shows a single date instead of a range. Positions 6 and 8 call the month and
                    // year helpers with 1L instead of no argument.
                    1 -> viewModel.updateDate(Pair(DateUtils.getTodayDate(), DateUtils.getTodayDate()))
                    2 -> viewModel.updateDate(Pair(DateUtils.getYesterdayDate(), DateUtils.getYesterdayDate()))
                    3 -> viewModel.updateDate(Pair(DateUtils.getStartOfWeek(), DateUtils.getEndOfWeek()))
                    4 -> viewModel.updateDate(Pair(DateUtils.getStartPreviousOfWeek(), DateUtils.getEndPreviousOfWeek()))
                    5 -> viewModel.updateDate(Pair(DateUtils.getStartOfMonth(), DateUtils.getEndOfMonth()))
                    6 -> viewModel.updateDate(Pair(DateUtils.getStartOfMonth(1L), DateUtils.getEndOfMonth(1L)))
                    7 -> viewModel.updateDate(Pair(DateUtils.getStartOfYear(), DateUtils.getEndOfYear()))
                    8 -> viewModel.updateDate(Pair(DateUtils.getStartOfYear(1L), DateUtils.getEndOfYear(1L)))
                }
            }
        }
        viewModel.startEndDate.observe(viewLifecycleOwner, startEndDateObserver())
    }

    /**
     * Paints one slot for its checked state: white on a checked card and colorBlack on an
     * unchecked one. The same colour goes to the spinner background tint (SRC_ATOP), the value
     * text and the spinner's selected row.
     */
    private fun updateUiSegmentInput(
        ccv: CheckableCardView,
        spinnerInputs: Spinner,
        textView: TextView
    ) {
        if (ccv.isChecked) {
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
            // selectedView is null before the spinner has laid out a row, and then that step is
            // skipped. When present it is cast to TextView, so the spinner's item layout must be a
            // TextView.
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

    /**
     * Configures the shared line chart once per view: bottom x-axis with step 1, no right axis, no
     * legend or description. The data itself arrives through lineChartObserver.
     */
    private fun setupCardLineChart() {
        val lineChart = requireView().findViewById<LineChart>(R.id.lineChart)
        lineChart.setNoDataText(getString(R.string.no_stats))
        lineChart.setNoDataTextColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
        lineChart.description.isEnabled = false
        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        lineChart.xAxis.granularity = 1f
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.granularity = 1f
        // Language code 2 gets compact large-value labels on the left axis, and any other code
        // gets currency labels from IndonesianCurrency with wrap(true).
        lineChart.axisLeft.valueFormatter = if (Util.getLanguage(requireContext()) == 2) {
            LargeValueFormatter()
        } else {
            IAxisValueFormatter { value, _ -> IndonesianCurrency(value).wrap(true).parse() }
        }
        lineChart.legend.isEnabled = false
        // A tap only logs the entry and re-applies the highlight the chart passed in. The marker
        // set in updateLineChart shows the value. A null entry is logged and ignored.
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

                requireView().findViewById<LineChart>(R.id.lineChart).highlightValue(h)
            }

            override fun onNothingSelected() = Unit
        })
        // While loading, the progress bar replaces the chart and the chart is gone. null counts as
        // not loading.
        viewModel.loadingChartLiveData.observe(viewLifecycleOwner) { b ->
            if (b.orFalse()) {
                requireView().findViewById<ProgressBar>(R.id.pbLineChart).show()
                requireView().findViewById<LineChart>(R.id.lineChart).gone()
            } else {
                requireView().findViewById<ProgressBar>(R.id.pbLineChart).gone()
                requireView().findViewById<LineChart>(R.id.lineChart).show()
            }
        }
        // The series observer is attached 500 ms later on the main looper, and only if the
        // fragment still has a view then. Until then no line data is drawn, even if the view model
        // already holds it.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view != null) {
                viewModel.grafikListLiveData.observe(viewLifecycleOwner, lineChartObserver())
            }
        }, 500L)
    }

    /**
     * Modes 0 to 4 are kept in SPINNER_SELECTED_FOR_PIE_CHART. Modes 0 and 1 draw in spBarChart
     * and modes 2 to 4 in pieChart, and both charts share the RecyclerView legend. Tablets choose
     * the mode with radio buttons and phones with spinnerSp.
     */
    private fun setupCardPieChart() {
        if (isTablet()) {
            // The default mode 0 shows the bar chart. The button is checked before the group
            // listener is attached, so this does not load by itself.
            requireView().findViewById<RadioButton>(R.id.rbSp)?.isChecked = true
            requireView().findViewById<BarChart>(R.id.spBarChart).show()
            requireView().findViewById<PieChart>(R.id.pieChart).gone()
            // The mode comes from whichever button is checked: rbSp 0, rbPp 1, rbSt 2, rbPl 3,
            // rbBl 4. The load is requested before the chart swap below.
            requireView().findViewById<RadioGroup>(R.id.radioGroup)
                ?.setOnCheckedChangeListener { _, _ ->
                    when {
                        requireView().findViewById<RadioButton>(R.id.rbSp)?.isChecked.orFalse() -> {
                            requireView().findViewById<TextView>(R.id.txtPieChartInfo)
                                ?.text = getString(R.string.source_payment)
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
                    // Same rule as the phone spinner: mode 0 or 1 shows the bar chart and 2 to 4
                    // the pie chart. For example, rbSt gives 2 and shows the pie.
                    if (SPINNER_SELECTED_FOR_PIE_CHART <= 1) {
                        requireView().findViewById<BarChart>(R.id.spBarChart).show()
                        requireView().findViewById<PieChart>(R.id.pieChart).gone()
                    } else {
                        requireView().findViewById<PieChart>(R.id.pieChart).show()
                        requireView().findViewById<BarChart>(R.id.spBarChart).gone()
                    }
                }
        }
        // The built-in legend and entry labels are off because rvLegendPieChart lists the slices.
        // Rotation is fixed at 280 degrees with rotation by touch off.
        requireView().findViewById<PieChart>(R.id.pieChart).apply {
            setNoDataText(getString(R.string.no_stats))
            setNoDataTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            rotationAngle = 280f
            isRotationEnabled = false
            setExtraOffsets(10f, 10f, 10f, 10f)
            // Percent mode makes the chart turn slice values into shares of the total before the
            // value formatter sees them.
            setUsePercentValues(true)
            setHighlightPerTapEnabled(true)
            description.isEnabled = false
            isDrawHoleEnabled = false
            setDrawEntryLabels(false)
            legend.isEnabled = false
            // Each tap on a slice builds a new PieChartMarkerView bound to pieChart, sets it as
            // the marker and then highlights the tapped slice so the marker appears. A null entry
            // is only logged.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {

                    if (e != null) {
                        val xValue = e.x
                        val yValue = e.y
                        val entryString = e.toString()
                        log("ValueSelected Pie Entry : $entryString")
                        log("ValueSelected Pie X : $xValue")
                        log("ValueSelected Pie Y : $yValue")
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
        // One adapter serves both charts. Whichever chart observer ran last decides what the
        // legend lists.
        requireView().findViewById<RecyclerView>(R.id.rvLegendPieChart).apply {
            adapter = pieChartLegendAdapter
            layoutManager = PieLegendLayoutManager(context)
        }
        requireView().findViewById<SpinnerReselect>(R.id.spinnerSp)
            .background = OvalWhiteDrawable()
        // The spinner position is the mode number, so sumber_pembayaran_array must list its
        // entries in mode order 0 to 4.
        requireView().findViewById<SpinnerReselect>(R.id.spinnerSp).apply {
            adapter =
                ReselectSpinnerAdapter(this@DashboardFragment.resources.getStringArray(R.array.sumber_pembayaran_array).toList())
            setSelection(0)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The mode is stored first and the chart swapped before loadDataForPieChart,
                    // so the reply lands in the chart already visible.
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
        // The progress bar shows over whichever chart is visible; null counts as not loading.
        viewModel.loadingPieChartLiveData.observe(viewLifecycleOwner) {
            if (it.orFalse()) {
                requireView().findViewById<ProgressBar>(R.id.pbPieChart).show()
            } else {
                requireView().findViewById<ProgressBar>(R.id.pbPieChart).gone()
            }
        }


        // Setup for the bar chart used by modes 0 and 1. Touch stays on so that a tapped bar is
        // highlighted and the marker can show.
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
            // The x-axis is hidden, but its value formatter is still replaced per reply because
            // the marker uses the same index-to-name converter.
            xAxis.apply {
                isEnabled = false
                position = XAxis.XAxisPosition.BOTTOM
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

        // Mode 0 reply: one bar per payment source, x being its list index. A null or empty list
        // clears the bar chart and the legend.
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
                dataEntry.forEachIndexed { index, spModel ->
                    val value = spModel.jumlahPembayaran.toDoubleOrZero()
                    entries.add(
                        BarEntry(
                            index.toFloat(),
                            value.toFloat()
                        )
                    )
                    // The regex replacement only changes the shown name; getLineColor still gets
                    // the original name. For example, "DP/uang muka" is shown as "Penggunaan Saldo
                    // DP" and coloured with bank colour 7.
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
                // One data set holds every bar, and colors, labels and legend are filled in the
                // same index order, so bar i, its colour and legend row i belong together.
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
                // IndexAxisValueFormatter turns x index i into labels[i]. The marker gets the same
                // converter, so the axis and the marker name a bar the same way.
                val converter =
                    com.github.mikephil.charting.formatter.IndexAxisValueFormatter(labels)
                val data = BarData(dataSets)
                data.setValueTextSize(10f)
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
                // For language code 1 the currency formatter is set on the whole BarData as well
                // as on the set above.
                if (Util.getLanguage(requireContext()) == 1) {
                    data.setValueFormatter(IValueFormatter { value, _, _, _ ->
                        IndonesianCurrency(value.toDouble())
                            .wrap(plusIdr = true)
                            .parse()
                    })
                }
                requireView().findViewById<BarChart>(R.id.spBarChart).invalidate()
                requireView().findViewById<BarChart>(R.id.spBarChart).animateY(1_000)
                // The legend is updated last, after the chart has been given its data and started
                // its animation.
                pieChartLegendAdapter.setItems(legend)

            }
        }
        // Mode 1 (income and expense) and modes 2 to 4 (pie entries) are handled by helpers that
        // take the fragment explicitly.
        viewModel.dataInOutBarChartLiveData.observe(viewLifecycleOwner) {
            onCardPieChartResponse(this, it)
        }
        viewModel.dataEntryPieChartLiveData.observe(viewLifecycleOwner) {
            onCardPieChartEntries(this, it)
        }
    }

    /**
     * Draws the mode 1 bar chart from five fixed fields in a fixed order, x 0 to 4. The same index
     * picks the axis name, the legend row and the colour from inout_colors_array, which therefore
     * needs at least five entries. A null response clears the chart and the legend.
     */
    private fun onCardPieChartResponse(fragment: DashboardFragment, response: PPResponse?)
    {
        if (response == null)
        {
            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).clear()
            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).notifyDataSetChanged()
            fragment.pieChartLegendAdapter.setItems(emptyList())
        }
        else
        {
            val data = ArrayList<BarEntry>()
            val colors = ArrayList<Int>()
            val xvalues = ArrayList<String>()
            val legendItems = ArrayList<PieEntryItem>()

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
            // With language code 1, values are formatted as currency both on the data set and,
            // further down, on the BarData.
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
            chartData.barWidth = 0.6f

            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).data = chartData

            val formatter = IndexAxisValueFormatter(xvalues)

            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).xAxis.valueFormatter = formatter

            // A fresh XYMarkerView is built for each reply so that it uses this reply's formatter
            // and names.
            val mv = XYMarkerView(fragment.requireContext(), formatter)
            mv.chartView = fragment.requireView().findViewById<BarChart>(R.id.spBarChart)
            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).marker = mv

            if (Util.getLanguage(fragment.requireContext()) == 1)
            {
                chartData.setValueFormatter(IValueFormatter { value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler? ->
                    IndonesianCurrency(value).wrap(true).parse()
                })
            }

            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).invalidate()
            fragment.requireView().findViewById<BarChart>(R.id.spBarChart).animateY(1000)

            fragment.pieChartLegendAdapter.setItems(legendItems)
        }
    }

    /**
     * Draws modes 2 to 4 as a pie. A null or empty list clears the legend and the chart.
     */
    private fun onCardPieChartEntries(fragment: DashboardFragment, cardCharts: List<PieEntry>?)
    {
        if (cardCharts.isNullOrEmpty())
        {
            fragment.pieChartLegendAdapter.setItems(emptyList())
            fragment.requireView().findViewById<PieChart>(R.id.pieChart).clear()
            fragment.requireView().findViewById<PieChart>(R.id.pieChart).notifyDataSetChanged()
        }
        else
        {
            // only slices with a positive value are drawn
            val noZeroCards = ArrayList<PieEntry>()
            for (each in cardCharts)
            {
                if (each.value > 0f) noZeroCards.add(each)
            }

            // Entries that are all zero or negative clear the chart the same way an empty list
            // does.
            if (noZeroCards.isEmpty())
            {
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).clear()
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).notifyDataSetChanged()
                fragment.pieChartLegendAdapter.setItems(emptyList())
            }
            else
            {
                // Colours follow slice order here, not payment names as in getLineColor. Legend
                // row i uses colors[idx], so bank_colors_array needs at least as many entries as
                // there are positive slices.
                val colorArray = fragment.resources.getIntArray(R.array.bank_colors_array)
                val colors = colorArray.toMutableList()

                // For example, entries 40, 0 and 60 keep two slices, 40 and 60, coloured colors[0]
                // and colors[1]. In percent mode they are drawn as 40 and 60 parts of 100 and
                // formatted by CustomPercentFormatter outside the slices.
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
                // Clears any highlight left over from earlier data before the redraw, so an old
                // highlighted slice is not carried onto new slices.
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).highlightValues(null)
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).invalidate()
                fragment.requireView().findViewById<PieChart>(R.id.pieChart).animateY(1000)

                // legend entries take the same colours as the slices, in order
                val sample = ArrayList<PieEntryItem>()
                for ((idx, each) in noZeroCards.withIndex())
                {
                    // Legend values are the raw positive entry values, not the percentages shown
                    // on the slices.
                    val ls = PieEntryItem(each.value.toDouble(), each.label, colors[idx])
                    sample.add(ls)
                }
                fragment.pieChartLegendAdapter.setItems(sample)
            }
        }
    }

    /**
     * pos indexes inout_colors_array directly with no bounds check, so it must be a valid index;
     * onCardPieChartResponse passes 0 to 4.
     */
    private fun getLineColorInOut(pos: Int): Int
    {
        val colorArray = resources.getIntArray(R.array.inout_colors_array)
        return colorArray[pos]
    }

    /**
     * Matches the lowercased payment name, so "OVO" and "ovo" both get colors[5]. Any unknown name
     * falls back to colors[0], the same colour as "tunai". bank_colors_array needs at least eleven
     * entries for "lain-lain" to resolve.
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

    /**
     * Used as the initial selection when the stock category spinner is rebuilt. It starts at 0,
     * and this class never assigns it; it is internal, so other code may.
     */
    internal var lastSelection = 0

    /**
     * Bubble modes in SPINNER_SELECTED_BUBBLE_CHART: 0 uses nilaiHpp, 1 nilaiHargaJual, 2
     * nilaiOmset, 3 nilaiLaba. Modes 0 and 1 are answered through nilaiStokLiveData and modes 2
     * and 3 through dataPenjualanProdukLiveData. Each observer ignores replies while the mode
     * belongs to the other one.
     */
    private fun setupCardBubbleChart() {

        // The tablet branch selects mode 0 and loads it right away. The button is checked before
        // the group listener is attached, so only the explicit call here loads.
        if (isTablet()) {
            view!!.findViewById<RadioButton>(R.id.rbNsHpp)?.isChecked = true
            view!!.findViewById<TextView>(R.id.txtBarChartInfo)?.text = getString(R.string.stock_value_hpp)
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

        // Labels and texts inside the bubbles are off. Item details are only shown through the
        // click dialog below.
        view!!.findViewById<PaniclabsBarChart>(R.id.bubbleChart).isLabelVisible = false
        view!!.findViewById<PaniclabsBarChart>(R.id.bubbleChart).isTextLabelVisible = false
        view!!.findViewById<PaniclabsBarChart>(R.id.bubbleChart).isTextVisible = false
        view!!.findViewById<PaniclabsBarChart>(R.id.bubbleChart).isSelectable = true

        // Marks the tapped item as selected and builds the message from the selected category
        // name, the item name capitalised by capitalizeWords, and item.additional formatted with
        // formatDecimal.
        view!!.findViewById<PaniclabsBarChart>(R.id.bubbleChart).clicks = object : ItemClickListener {
            override fun onItemClick(item: ChartItem) {
                view!!.findViewById<PaniclabsBarChart>(R.id.bubbleChart).selectedItem = item
                val selectedCategory = view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).selectedItem.toString()
                // Modes 0 and 1 share one message template; modes 2 and 3 each have their own. Any
                // other mode yields an empty message and no dialog.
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
                // The message is parsed as HTML in legacy mode, so the string resources may carry
                // markup. The OK button only closes the dialog.
                if (messages.isNotEmpty()) {
                    val builder: AlertDialog.Builder =
                        AlertDialog.Builder(requireActivity())
                    builder.setMessage(HtmlCompat.fromHtml(messages, HtmlCompat.FROM_HTML_MODE_LEGACY))
                    builder.setPositiveButton("Ok") { _, _ -> }
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
            }

            override fun onItemLongClick(item: ChartItem) {

            }
        }
        // The phone spinner position is the bubble mode directly, so bubble_chart_array must list
        // its entries in mode order 0 to 3.
        view!!.findViewById<SpinnerReselect>(R.id.spinnerBubble).background = OvalWhiteDrawable()
        view!!.findViewById<SpinnerReselect>(R.id.spinnerBubble).adapter = ReselectSpinnerAdapter(resources.getStringArray(R.array.bubble_chart_array).toList())
        view!!.findViewById<SpinnerReselect>(R.id.spinnerBubble).setSelection(0)

        view!!.findViewById<SpinnerReselect>(R.id.spinnerBubble).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Re-selecting through SpinnerReselect sets the same mode again and reloads.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                SPINNER_SELECTED_BUBBLE_CHART = position
                viewModel.loadDataForBubbleChart()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // null counts as not loading and hides the progress bar.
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
                    // Sales modes rebuild the category names and listPenjualan from the same
                    // reply. The spinner is reset to position 0 and gets a new
                    // DashboardFragmentBubbleCategoryListener on every reply.
                    listCategory.clear()
                    penjualan.listpenjualanproduk.forEach { category ->
                        listCategory.add(category.nameCategoryProduct.capitalizeWords())
                    }
                    listCategory.sort()
                    listPenjualan.clear()
                    listPenjualan.addAll(penjualan.listpenjualanproduk)
                    // An empty sales list calls setBarChartEmpty, and the steps below still run
                    // with an empty category array.
                    if (listPenjualan.isEmpty()) setBarChartEmpty()
                    view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).show()
                    view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).items = listCategory.toTypedArray()
                    view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).spinner.setSelection(0)
                    view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).spinner.onItemSelectedListener =
                        DashboardFragmentBubbleCategoryListener(this)
                }
            }
        })

        // In stock modes an empty or null listAset only calls setBarChartEmpty. listAset then
        // keeps its previous contents because it is cleared only in the non-empty branch.
        viewModel.nilaiStokLiveData.observe(viewLifecycleOwner, Observer { nilaiStok ->
            nilaiStok?.let { stock ->
                if (SPINNER_SELECTED_BUBBLE_CHART in listOf(0, 1)) {
                    listCategory.clear()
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

                        // Stock replies restore lastSelection instead of resetting to 0, and then
                        // attach a new DashboardFragmentBubbleReselectListener.
                        view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).spinner.setSelection(lastSelection)
                        view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).spinner.onItemSelectedListener = DashboardFragmentBubbleReselectListener(this)
                    }
                }
            }
        })
    }

    /**
     * Hides the category spinner and shows txtEmptyBar. The two observers show the spinner again
     * on their non-empty paths.
     */
    private fun setBarChartEmpty() {
        view!!.findViewById<MaterialSpinner>(R.id.spinnerBubbleCategory).gone()
        view!!.findViewById<TextView>(R.id.txtEmptyBar).show()
    }

    /**
     * Turns one category's products into bubble items for modes 0 and 1, skipping products whose
     * value is not positive. Colours are random on each call, so the same data is drawn with
     * different colours each time.
     */
    internal fun getBarDataStok(listProduct: List<NilaiStokResponse.ListAset.ListProduk>): ArrayList<ChartItem> {
        val dataList = mutableListOf<ChartItem>()
        // Relative bubble sizes, stepping down from the largest by sorted position
        val colors = (listProduct.size downTo 1).toList()

        // Products are ranked by nilaiHpp even in mode 1, where the value comes from
        // nilaiHargaJual. With four products the positions are 4/4, 3/4, 2/4 and 1/4, that is 1.0,
        // 0.75, 0.5 and 0.25.
        val newListProduct = listProduct.sortedByDescending { it.nilaiHpp.toFloatOrZero() }
        newListProduct.forEachIndexed { index, item ->
            val value = when (SPINNER_SELECTED_BUBBLE_CHART) {
                0 -> item.nilaiHpp.toFloatOrZero()
                1 -> item.nilaiHargaJual.toFloatOrZero()
                else -> 0f
            }
            // A skipped product still uses up its rank. For example, if the second of four has
            // value 0, the items left have positions 1.0, 0.5 and 0.25. The value is stored as the
            // Float's string, such as "1500.0".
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

        // mutableListOf gives a java.util.ArrayList on the JVM, which is why this cast succeeds.
        return dataList as ArrayList<ChartItem>
    }

    /**
     * Sales counterpart of getBarDataStok for modes 2 and 3. Any other mode gives value 0f for
     * every product and so an empty list.
     */
    internal fun getBarDataPenjualan(listProduct: List<DaftarProduk>) : ArrayList<ChartItem> {

        val chartItemList = arrayListOf<ChartItem>()
        val positions = (listProduct.size downTo 1).toList()

        // Ranking always uses nilaiOmset, also in mode 3 where the value is nilaiLaba. An empty
        // list makes no pass, so the division by the list size never runs with zero.
        listProduct.sortedByDescending { it.nilaiOmset.toFloatOrZero() }.forEachIndexed { index, produk ->

            // Determine product value for bubble chart
            val value: Float = when (DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART) {
                2 -> produk.nilaiOmset.toFloatOrZero()
                3 -> produk.nilaiLaba.toFloatOrZero()
                else -> 0f
            }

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
     * Shows the user name from auth and then runs the two-argument onAuthReady in lifecycleScope.
     * That scope follows the fragment, not the view, so the coroutine is cancelled only when the
     * fragment is destroyed.
     */
    override fun onAuthReady() {

        // Set Name
        requireView().findViewById<TextView>(R.id.textUserName).text = auth.namapengguna

        // A new repository is created on every call, including the calls made again after a
        // successful free-trial request.
        val inAppPurchaseRepository = InAppPurchaseRepository(requireContext())
        lifecycleScope.launch {
            onAuthReady(this@DashboardFragment, inAppPurchaseRepository)
        }
    }
    /**
     * Shows the subscription dialog for this add-on's tipeAddon. Success and failure both show the
     * message the dialog reports in an alert with a single OK button that only dismisses it.
     */
    internal fun showSubscribeDialog(dataAddOn: DataAddOn) {
        val dialog = SubscribeAddOnDialog.newInstance(dataAddOn.tipeAddon)
        dialog.setListener(object : SubscribeAddOnDialogListener {
            override fun onSubscribeSuccess(message: String) {
                alert {
                    message(message)
                    setPositiveButton("OK") { di, _ ->
                        di.dismiss()
                    }
                }
            }

            override fun onSubscribeFailed(message: String) {
                alert {
                    message(message)
                    setPositiveButton("OK") { di, _ ->
                        di.dismiss()
                    }
                }
            }
        })

        // Shown through parentFragmentManager under the tag "SubscribeAddOnDialog".
        dialog.show(parentFragmentManager, "SubscribeAddOnDialog")
    }
    internal fun requestFreeTrial(idaddon: String, inAppPurchaseRepository: InAppPurchaseRepository) {
        // The outlet count is fetched first because the request needs it. Both steps run in order
        // inside lifecycleScope and stop if the fragment is destroyed.
        lifecycleScope.launch {
            val totalOutlet = inAppPurchaseRepository.getTotalOutlet()
            val result = inAppPurchaseRepository.requestFreeTrial(idaddon, totalOutlet)
            // The server's answer is shown either way; on success OK checks the add-on again.
            alert {
                message(result.message)
                setPositiveButton("OK") { di, _ ->
                    di.dismiss()
                    if (result.success) onAuthReady()
                }
            }
        }
    }

    /**
     * Draws the six sales series from a non-empty list, one point per row with x equal to the row
     * index. All six sets start hidden and are handed to the view model, and showOrHideLineChart
     * later sets each set's visibility from its card.
     */
    private fun updateLineChart(list: List<GrafikPenjualan>) {

        grafikList.clear()
        grafikList.addAll(list)

        var ccv = requireView().findViewById<CheckableCardView>(R.id.ccv1)
        var spinnerInputs = requireView().findViewById<Spinner>(R.id.spinnerInput1)
        var textView = requireView().findViewById<TextView>(R.id.txtValue1)
        // The six slots are repainted first so that each card's colours match its current checked
        // state before the new data is drawn.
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
        // Each row adds one point to every series plus its waktu label. For example, three rows
        // give x values 0, 1 and 2 in all six series and three labels in timeList.
        for ((i, salesData) in list.withIndex()) {
            laba.add(Entry(i.toFloatOrZero(), salesData.laba.toFloatOrZero()))
            omsetBersih.add(Entry(i.toFloatOrZero(), salesData.penjualanBersih.toFloatOrZero()))
            retur.add(Entry(i.toFloatOrZero(), salesData.retur.toFloatOrZero()))
            penjualanKotor.add(Entry(i.toFloatOrZero(), salesData.penjualanKotor.toFloatOrZero()))
            diskon.add(Entry(i.toFloatOrZero(), salesData.diskon.toFloatOrZero()))
            pesanan.add(Entry(i.toFloatOrZero(), salesData.pesanan.toFloatOrZero()))
            timeList.add(salesData.waktu)
        }

        val omsetBersihSet = LineDataSet(omsetBersih, "Penjualan Bersih")
        // colorsLineChart must hold at least six color resource ids. Indices 0 to 5 map to
        // omsetBersihSet, labaSet, penjualanKotorSet, returSet, diskonSet and pesananSet, and a
        // shorter list throws IndexOutOfBoundsException here or below.
        omsetBersihSet.color = ContextCompat.getColor(requireContext(), colorsLineChart[0])
        omsetBersihSet.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[0])
        omsetBersihSet.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[0])
        omsetBersihSet.lineWidth = 2f
        omsetBersihSet.valueTextSize = 6f

        val labaSet = LineDataSet(laba, "Laba")
        labaSet.color = ContextCompat.getColor(requireContext(), colorsLineChart[1])
        labaSet.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[1])
        labaSet.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[1])
        labaSet.lineWidth = 2f
        labaSet.valueTextSize = 6f


        val penjualanKotorSet = LineDataSet(penjualanKotor, "Penjualan Kotor")
        penjualanKotorSet.color = ContextCompat.getColor(requireContext(), colorsLineChart[2])
        penjualanKotorSet.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[2])
        penjualanKotorSet.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[2])
        penjualanKotorSet.lineWidth = 2f
        penjualanKotorSet.valueTextSize = 6f

        val returSet = LineDataSet(retur, "Retur Penjualan")
        returSet.color = ContextCompat.getColor(requireContext(), colorsLineChart[3])
        returSet.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[3])
        returSet.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[3])
        returSet.lineWidth = 2f
        returSet.valueTextSize = 6f

        val diskonSet = LineDataSet(diskon, "Diskon")
        diskonSet.color = ContextCompat.getColor(requireContext(), colorsLineChart[4])
        diskonSet.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[4])
        diskonSet.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[4])
        diskonSet.lineWidth = 2f
        diskonSet.valueTextSize = 6f

        val pesananSet = LineDataSet(pesanan, "Pesanan Pelanggan")
        pesananSet.color = ContextCompat.getColor(requireContext(), colorsLineChart[5])
        pesananSet.valueTextColor = ContextCompat.getColor(requireContext(), colorsLineChart[5])
        pesananSet.circleColor = ContextCompat.getColor(requireContext(), colorsLineChart[5])
        pesananSet.lineWidth = 2f
        pesananSet.valueTextSize = 6f

        val chart = requireView().findViewById<LineChart>(R.id.lineChart)
        // first() needs rows, which lineChartObserver guarantees by calling this method only for a
        // non-empty list. The first row's type decides both the x-axis bounds and the label
        // formatter for every row.
        if (list.first().type != "HOURLY") {
            // Set the axis fields directly, bypassing the custom min/max flags
            chart.xAxis.mAxisMinimum = 5f
            chart.xAxis.mAxisRange = 10f
        }
        // The formatter gets the type and the waktu labels in row order, so the label for x index
        // i comes from row i. The same formatter is given to the marker.
        val formatter =
            GrafikChartValueFormatter(
                list.first().type,
                timeList
            )
        chart.xAxis.valueFormatter = formatter

        val mv = XYMarkerView(requireContext(), formatter)
        mv.chartView = chart
        chart.marker = mv
        // The order of addDataSet fixes each set's index in LineData: omsetBersihSet at 0,
        // labaSet at 1, then penjualanKotorSet to pesananSet.
        val data = LineData()
        data.addDataSet(omsetBersihSet)
        data.addDataSet(labaSet)
        data.addDataSet(penjualanKotorSet)
        data.addDataSet(returSet)
        data.addDataSet(diskonSet)
        data.addDataSet(pesananSet)

        when (Util.getLanguage(requireContext())) {
            1 -> {
                // %,.0f rounds to a whole number with grouping separators, and then commas become
                // dots. With a comma-grouping default locale, 1234567.6 becomes "1,234,568" and is
                // shown as "1.234.568".
                data.setValueFormatter { value: Float, _: Entry?, _: Int, _: ViewPortHandler? ->
                    String.format(
                        "%,.0f",
                        value
                    ).replace(",", ".")
                }
            }
        }

        // The data is assigned before the sets are hidden, and the redraw comes after that, so the
        // first frame draws no series until the card observers make some visible.
        chart.data = data

        omsetBersihSet.isVisible = false
        labaSet.isVisible = false
        penjualanKotorSet.isVisible = false
        returSet.isVisible = false
        diskonSet.isVisible = false
        pesananSet.isVisible = false

        chart.invalidate()
        chart.animateY(1000)

        // The six sets handed to the view model are the ones showOrHideLineChart later receives.
        // Each chart update replaces them, so visibility must be applied again to the new sets.
        viewModel.setDataSetOmset(omsetBersihSet)
        viewModel.setDataSetLaba(labaSet)
        viewModel.setDataSetPenjualanKotor(penjualanKotorSet)
        viewModel.setDataSetRetur(returSet)
        viewModel.setDataSetDiskon(diskonSet)
        viewModel.setDataSetPesananPelanggan(pesananSet)

    }

    companion object {
        // Value formatter for the line chart: positive values as currency, otherwise "0"
        private fun formatChartValue(value: Float, entry: Entry, index: Int, handler: ViewPortHandler): String{
            // Zero and negative values both give "0"; only strictly positive values pass through
            // IndonesianCurrency with wrap(true).
            return if(value > 0){
                IndonesianCurrency(value).wrap(true).parse()
            } else  {
                "0"
            }
        }

    }

    /**
     * Receives the sales rows for the line chart. A non-empty list redraws the chart, and an empty
     * or null list clears it and repaints the six cards.
     */
    private fun lineChartObserver(): Observer<List<ChartPenjualanResponse.GrafikPenjualan>?> {
        return Observer { list ->
            if (isFisrtLoaded) {
                // On the first emission only, card 1 is clicked, which checks it and wires its
                // metric's series visibility. This runs before the chart gets data, so the series
                // shown comes from the set the view model holds.
                requireView().findViewById<CheckableCardView>(R.id.ccv1).performClick()
                isFisrtLoaded = false
            }

            if (list != null && list.isNotEmpty()) {

                updateLineChart(list)

            } else {

                // The chart and grafikList are cleared, but the card checked states are left as
                // they are; only their colours are repainted.
                grafikList.clear()
                requireView().findViewById<LineChart>(R.id.lineChart).clear()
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
    /**
     * Takes a colour from the RandomColor instance for these resources; each call can return a
     * different colour.
     */
    private fun randomColor() = RandomColor.getInstance(resources).randomColor


    /**
     * Shows the period on txtDate and txtDateSp and then reloads everything. A null value is
     * ignored.
     */
    private fun startEndDateObserver(): Observer<Pair<String, String>> {
        return Observer {
            if (it != null) {
                // Equal start and end, as for today or yesterday, show one formatted date.
                // Otherwise both labels read "start s/d end".
                if (it.first == it.second) {
                    requireView().findViewById<TextView>(R.id.txtDate).text = DateUtils.getFormatDate(it.first).toString()
                    requireView().findViewById<TextView>(R.id.txtDateSp).text = DateUtils.getFormatDate(it.first).toString()
                } else {
                    requireView().findViewById<TextView>(R.id.txtDate).text = "${DateUtils.getFormatDate(it.first)} s/d ${DateUtils.getFormatDate(it.second)}"
                    requireView().findViewById<TextView>(R.id.txtDateSp).text = "${DateUtils.getFormatDate(it.first)} s/d ${DateUtils.getFormatDate(it.second)}"
                }
                // Every period change ends here, so one date change reloads every segment.
                loadData()
            }

        }
    }

    /**
     * Reloads the line chart, the bar/pie card, the top list and the six slots, and then puts the
     * bubble chart back to mode 0 and loads it. The bubble category and mode are not kept across a
     * reload.
     */
    internal fun loadData() {
        viewModel.loadDataGrafikPenjualan()
        viewModel.loadDataForPieChart()
        viewModel.loadDataTopTen()

        // Each segment loads customer orders when its spinner is at position 5 and sales
        // otherwise; the numbers match ccv1 to ccv6.
        loadSegment(1, requireView().findViewById(R.id.spinnerInput1))
        loadSegment(2, requireView().findViewById(R.id.spinnerInput2))
        loadSegment(3, requireView().findViewById(R.id.spinnerInput3))
        loadSegment(4, requireView().findViewById(R.id.spinnerInput4))
        loadSegment(5, requireView().findViewById(R.id.spinnerInput5))
        loadSegment(6, requireView().findViewById(R.id.spinnerInput6))

        // On tablets, checking rbNsHpp calls the group listener only when the check actually
        // changes. The explicit load below runs either way.
        if (isTablet()) {
            requireView().findViewById<RadioButton>(R.id.rbNsHpp)?.isChecked = true
            requireView().findViewById<TextView>(R.id.txtBarChartInfo)?.text = getString(R.string.stock_value_hpp)

        } else {
            requireView().findViewById<SpinnerReselect>(R.id.spinnerBubble).setSelection(0)
        }

        // The mode is forced to 0 after the widget reset, so the load below always asks for mode 0
        // data.
        DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART = 0
        viewModel.loadDataForBubbleChart()

    }

    /**
     * Same rule as the slot spinners' listeners: position 5 loads orders for the slot and any
     * other position loads sales for it.
     */
    private fun loadSegment(slot: Int, spinner: Spinner) {
        if (spinner.selectedItemPosition == 5) {
            viewModel.loadPesananPelanggan(slot)
        } else {
            viewModel.loadDataPenjualan(slot)
        }
    }

    /**
     * A null list is ignored. Otherwise the outlet list is replaced in place and the spinner
     * adapter notified.
     */
    private fun outletListObserver(): Observer<List<OutletSimpleEntity>> {
        return Observer {list->
            if (list != null) {
                listOutlet.clear()
                listOutlet.addAll(list)
                spinnerOutletAdapter.notifyDataSetChanged()
                // An empty outlet list updates the spinner but starts no load. A non-empty one
                // calls loadData in a lifecycleScope coroutine on the main dispatcher.
                if (listOutlet.size > 0) {
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            loadData()
                        }
                    }.start()
                }
            }
        }
    }
}
