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

class DashboardFragment : BaseFragment() {

    internal var lastSelection = 0

    var v: View? = null

    override var layout: Int = R.layout.fragment_dashboard

    internal val viewModel: DashboardViewModel by viewModels()
    private val activityVM: MainActivityViewModel by activityViewModels()

    private var isFisrtLoaded = true

    private val colorsLineChart: ArrayList<Int> = arrayListOf(
        R.color.colorPenjualanBersih,
        R.color.colorLaba,
        R.color.colorPenjualanKotor,
        R.color.colorRetur,
        R.color.colorDiskon,
        R.color.colorPesananPelanggan
    )

    private val grafikList: ArrayList<ChartPenjualanResponse.GrafikPenjualan> = arrayListOf()

    private val listCategory = ArrayList<String>()

    internal val listAset = ArrayList<NilaiStokResponse.ListAset>()

    internal val listPenjualan = ArrayList<PenjualanProdukResponse.PenjualanProduk>()

    internal val listOutlet = arrayListOf<OutletSimpleEntity>()

    private val spinnerOutletAdapter =
        CustomSpinnerAdapter(listOutlet)

    private val pieChartLegendAdapter: DashboardPieChartAdapter by lazy { DashboardPieChartAdapter() }

    private val topTenAdapter: TopTenAdapter by lazy { TopTenAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers use the fragment's own lifecycle and are registered once in onCreate,
        // not once for each view that is created.
        activityVM.outletListLiveData.observe(this, outletListObserver())
        activityVM.outletSpinnerPositionLiveData.observe(this, spinnerPositionObser())

        activityVM.positionLiveData.observe(
            this
        ) {
            // The stock check only runs when the shared position becomes 1. Other positions do
            // nothing here.
            if (it == 1) {
                viewModel.cekAdaStokMinus()
            }
        }
    }

    private fun setupSegmentTopTen() {
        view!!.findViewById<SpinnerReselect>(R.id.spinnerFilterTop).apply {
            background = OvalWhiteDrawable()

            adapter = ReselectSpinnerAdapter(
                this@DashboardFragment.resources.getStringArray(R.array.filter_top_array).toList()
            )
        }

        // The first item is selected before the listener is set, so position 0 (a count of 3) is
        // the default.
        view!!.findViewById<SpinnerReselect>(R.id.spinnerFilterTop).setSelection(0)

        view!!.findViewById<SpinnerReselect>(R.id.spinnerFilterTop)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // Maps the filter spinner position to the top count: 0→3, 1→5, 2→10, 3→30,
                    // 4→50. Any other position keeps the previous SPINNER_TOP_FILTER value.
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
                    // The reload runs for every selection, even one outside 0..4, and then uses
                    // whatever filter value was stored before.
                    viewModel.loadDataTopTen()
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // do nothing
                }
            })

        if (isTablet()) {
            // This is checked before the listener is attached, so the default choice does not call
            // loadDataTopTen from here.
            view!!.findViewById<RadioButton>(R.id.rbTopOmset)?.isChecked = true
            // Tablets pick the top-ten type with a radio group and phones with a spinner. Both
            // write the same 0/1/2 value to SPINNER_TOPTEN_SELECTED.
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
                    // The spinner position is stored as is, so top_ten_array must keep the same
                    // order as the radio group: 0 omset, 1 profit, 2 category.
                    DashboardViewModel.SPINNER_TOPTEN_SELECTED = position
                    // The reload starts before the column headers change. Positions above 2 leave
                    // the headers as they were.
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

        // The RecyclerView is set up before the observers below, so the first emitted list already
        // has an adapter to go into.
        view!!.findViewById<RecyclerView>(R.id.rvTopTen).apply {
            adapter = topTenAdapter
            layoutManager = TopTenLayoutManager(context)
        }

        // These use viewLifecycleOwner, so their observers stop when the view is destroyed and are
        // added again each time this setup runs.
        viewModel.loadingTopTensLiveData.observe(viewLifecycleOwner) {
            if (it.orFalse()) {
                view!!.findViewById<ProgressBar>(R.id.pbTopTen).show()
            } else {
                view!!.findViewById<ProgressBar>(R.id.pbTopTen).gone()
            }
        }

        viewModel.topTensLiveData.observe(viewLifecycleOwner) {
            // A null list and an empty list are treated the same way: the empty message is shown
            // and the adapter gets an empty list.
            if (it.isNullOrEmpty()) {
                view!!.findViewById<TextView>(R.id.txtEmptyTopTen).show()
                topTenAdapter.setItems(listOf())
            } else {
                view!!.findViewById<TextView>(R.id.txtEmptyTopTen).gone()
                topTenAdapter.setItems(it)
            }
        }
    }

    private fun setupSegmentOutlet() {
        view!!.findViewById<TextView>(R.id.textVersi).text = "v. 13.1.8"

        view!!.findViewById<Spinner>(R.id.spinner).background = OvalWhiteDrawable()

        view!!.findViewById<Spinner>(R.id.spinner).adapter = spinnerOutletAdapter

        view!!.findViewById<Spinner>(R.id.spinner).onItemSelectedListener =
            OutletItemSelectedListener(this)
    }

    // Keeps the outlet spinner in sync with the position shared through the activity view model
    private fun spinnerPositionObser(): Observer<Int> = Observer {
        // A null position is ignored and the current selection stays.
        if (it != null) {
            // setSelection is skipped when the spinner already shows this position, so the shared
            // value does not select the same item again.
            if (view!!.findViewById<Spinner>(R.id.spinner).selectedItemPosition != it) {
                view!!.findViewById<Spinner>(R.id.spinner).setSelection(it)
            }
        }
    }

    private fun setupSegmentChart() {
        setupCardLineChart()
        setupCardPieChart()
        setupCardBubbleChart()
    }

}
