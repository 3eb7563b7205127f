/*
 * Shows a searchable, filterable list of invoice groups for one segment, and lets the user select
 * groups or single invoices so the view model can update a balance. The segment type and optional
 * cash/bank id arrive as intent extras. Both are written into the shared FilterParam object before
 * anything reads it. Search text, the filter screen and pull-to-refresh all change FilterParam and
 * then ask the view model to reload. Results come back through LiveData into the results list the
 * adapter was built with.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.makeTitleBold
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.common.Faktur
import id.dalvavik.android.main.home.updatesaldo.segmen.filter.FilterParam
import id.dalvavik.android.main.home.updatesaldo.segmen.filter.FilterSegmenActivity

import kotlinx.android.synthetic.main.activity_penjualan_retur.*

class SegmenUpdateSaldoActivity : BaseLogedinActivity() {

    // The same list instance is handed to the adapter in initAdapter, so it is refilled in place
    // and never replaced.
    private val results = mutableListOf<FakturGroup>()
    lateinit var adapter: SegmenUpdateSaldoAdapter
    lateinit var viewModel: SegmenUpdateSaldoVM
    val saldo = MutableLiveData<Double>()
    // Request code that onActivityResult checks before reloading after the filter screen.
    private val reqFilter = 2000

    // Posted with a delay from onLastItemBinding, so repeated bindings of the last row lead to a
    // single loadMore call.
    private val runnubleLoadMore = Runnable {
        viewModel.loadMore()
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_penjualan_retur)

        // FilterParam.tipe must be set before initToolbar, because getTitleToolbar reads it; a
        // missing extra stores "" and later gives the default title.
        intent?.let {
            val tipeSegmen = it.getStringExtra(UpdateSaldoParam.intentToSegmen) ?: ""
            FilterParam.tipe = tipeSegmen
        }

        viewModel = ViewModelProvider(this).get(SegmenUpdateSaldoVM::class.java)

        // -1 is the default for a missing extra, so idKasbank is only overwritten when the caller
        // supplied one.
        val idKasbank = intent?.getIntExtra(UpdateSaldoParam.intentIdKasbank, -1)
        if (idKasbank != null && idKasbank != -1) FilterParam.idKasbank = "$idKasbank"
        FilterParam.defaultParam()

        initAdapter()
        initToolbar()
        observeData()

        etSearch.addTextChangedListener(TextListener())

        ivClear.setOnClickListener { etSearch.setText("") }

        btnUpdateSaldo.setOnClickListener { finish() }

        swipeRefresh.setOnRefreshListener {
            // setText runs TextListener at once, so its writes to FilterParam.param happen before
            // defaultParam is called.
            etSearch.setText("")
            FilterParam.defaultParam()
            viewModel.refresh()
        }

        viewModel.getDataFaktur()
    }

    private fun observeData() {
        viewModel.apply {
            resultLiveData.observe(this@SegmenUpdateSaldoActivity) { data ->
                val isEmpty = data.isEmpty()
                // The empty view and the list are toggled together, so exactly one of them is
                // visible.
                tvNoData.visibility = if (isEmpty) View.VISIBLE else View.GONE
                rvPenjualan.visibility = if (isEmpty) View.GONE else View.VISIBLE
                if (results.isNotEmpty()) results.clear()
                results.addAll(data)
                adapter.notifyDataSetChanged()
            }

            saldo.observe(this@SegmenUpdateSaldoActivity) {
                tvSaldo.text = it.toRupiahString()
            }

            uiState.observe(this@SegmenUpdateSaldoActivity) { ui ->
                when (ui.state) {
                    // Only loading and load-done change the spinner; other states leave it as it
                    // is.
                    UiState.STATE_LOADING -> swipeRefresh.isRefreshing = true
                    UiState.STATE_LOAD_DONE -> swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    inner class TextListener : TextWatcher {

        private val handler = Handler()
        private val runnable = Runnable {
            viewModel.page = 1
            viewModel.getDataFaktur()
        }

        override fun afterTextChanged(s: Editable?) {
            val input = s.toString().trim()
            // An empty query sets the filter type to "2" and a non-empty one to "1"; the trimmed
            // text is stored either way.
            FilterParam.param[UpdateSaldoParam.tipeFilter] = if (input.isEmpty()) "2" else "1"
            FilterParam.param[UpdateSaldoParam.cariInput] = input
            // debounce the search so data is only reloaded after typing pauses
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 500)
            ivClear.visibility = if (input.isEmpty()) View.INVISIBLE else View.VISIBLE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    // Selection changes are applied to the shared objects first, and then the view model
    // recomputes the balance from the changed group or invoice.
    private fun initAdapter() {
        adapter = SegmenUpdateSaldoAdapter(results)
        adapter.setClickListener(object : SegmenUpdateSaldoAdapter.ReturClickListener {
            override fun onReturClick(fakturGroup: FakturGroup, position: Int) {
                // Toggling a group also forces every invoice in it to the group's new state, e.g.
                // selecting a group of three selects all three.
                fakturGroup.selected = !fakturGroup.selected
                fakturGroup.listFaktur.forEach { it.selected = fakturGroup.selected }
                viewModel.updateSaldo(fakturGroup)
                results[position] = fakturGroup
                adapter.notifyItemChanged(position)
            }

            override fun onFakturClick(faktur: Faktur, grupPos: Int, fakturPos: Int) {
                faktur.selected = !faktur.selected
                val group = results[grupPos]
                // Deselecting one invoice clears the group flag, but selecting one never sets it,
                // even if all its siblings are selected.
                if (!faktur.selected) group.selected = false
                group.listFaktur[fakturPos] = faktur
                results[grupPos] = group
                viewModel.updateSaldo(faktur)
                adapter.notifyItemChanged(grupPos)
            }

            override fun onLastItemBinding() {
                handler.removeCallbacks(runnubleLoadMore)
                handler.postDelayed(runnubleLoadMore, 300)
            }
        })

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvPenjualan?.layoutManager = layoutManager
        // With no item animator, notifyItemChanged redraws the row at once, without a change
        // animation.
        rvPenjualan.itemAnimator = null
        rvPenjualan?.adapter = adapter
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val drawable = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black)
        drawable?.setBounds(10, 10, 30, 30)
        toolbar?.navigationIcon = drawable

        toolbar?.setNavigationOnClickListener { finish() }

        // The title is set at 174 before this delayed call runs, so makeTitleBold acts on the
        // final title.
        toolbar?.postDelayed({ toolbar?.makeTitleBold() }, 200)
        toolbar?.title = getTitleToolbar()

        ivSearchToggle?.setOnClickListener {
            if (cvSearch?.visibility == View.VISIBLE) {
                cvSearch?.visibility = View.GONE
                // Clearing the text when hiding the search box triggers TextListener, which resets
                // the query and schedules a reload.
                etSearch.setText("")
            } else {
                cvSearch?.visibility = View.VISIBLE
            }
        }

        ivMenu?.setOnClickListener { finish() }

        ivFilter?.setOnClickListener { toFilter() }
        tvTitle?.text = getTitleToolbar()
    }

    private fun getTitleToolbar(): String {
        // Any tipe not matched below, including "", falls through to the adjustment title.
        return when (FilterParam.tipe) {

            UpdateSaldoParam.segmen_penjualan -> resources.getString(R.string.penjualan_n_retur)
            UpdateSaldoParam.segmen_pesanan -> resources.getString(R.string.dp_pesanan_pelanggan)
            UpdateSaldoParam.segmen_penerimaan -> resources.getString(R.string.penerimaan_n_Retur)
            UpdateSaldoParam.segmen_pengeluaran -> resources.getString(R.string.pemasukan_pengeluaran)
            else -> resources.getString(R.string.penyesuaian)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_penjualan_retur, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> toFilter()
        }
        // The filter item still falls through to the superclass after opening the filter screen.
        return super.onOptionsItemSelected(item)
    }

    private fun toFilter() {
        // Clearing the search first makes TextListener remove the text query from FilterParam
        // before the filter screen opens.
        etSearch.setText("")
        val intent = Intent(this, FilterSegmenActivity::class.java)
        startActivityForResult(intent, reqFilter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled filter screen leaves the list as it is; on OK the list restarts from page 1
        // with the updated FilterParam.
        if (requestCode == reqFilter && resultCode == Activity.RESULT_OK) {
            viewModel.page = 1
            viewModel.getDataFaktur()
        }
    }
}
