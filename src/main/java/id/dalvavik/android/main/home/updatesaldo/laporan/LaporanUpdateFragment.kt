/*
 * Shows the balance-update report with search, pull-to-refresh, a filter screen and a permission
 * blocker. Query values live in the shared ReportParam.param map: setParam writes the search text
 * there, defaultParam resets it, and each viewModel.getReport() call reads it. Loads run on
 * resume, on refresh, after a debounced search and after a filter result. LaporanUpdateVM
 * publishes rows through laporan, which are copied into listLaporan, the list LaporanUpdateAdapter
 * reads, while uiState drives the refresh spinner. Tapping a child row opens
 * DetailLaporanUpdateActivity with the record's number and names plus viewModel.jsonPost.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.R
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.common.LaporanSaldo
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.filter.FilterLaporanActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.filter.ReportParam

class LaporanUpdateFragment : BaseFragment() {

    /**
     * Set in onAttach only when the host is UpdateSaldoActivity; used for the layout manager and
     * every Intent.
     */
    private lateinit var ctx: Context
    private lateinit var viewModel: LaporanUpdateVM

    /**
     * Shared by reference with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter sees each update.
     */
    private val listLaporan = mutableListOf<LaporanUpdateResponse.Parent>()
    private lateinit var adapter: LaporanUpdateAdapter

    override var layout: Int = R.layout.fragment_laporan_update

    /**
     * Untuk filter
     */
    private val reqFilter = 1999

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(LaporanUpdateVM::class.java)
        // The shared params are reset before the view exists, so the first load after creation
        // starts from what defaultParam sets.
        ReportParam.defaultParam()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UpdateSaldoActivity)
            ctx = context
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        // initAdapter must run before observeData, because the laporan observer calls
        // notifyDataSetChanged on the lateinit adapter. Both use requireView, which exists from
        // onViewCreated.
        initAdapter()
        observeData()

        view.findViewById<EditText>(R.id.editTextSearch)
            ?.addTextChangedListener(TextListener())

        // Clearing the text fires TextListener, which resets the search param and schedules a
        // debounced search.
        view.findViewById<ImageView>(R.id.imageClear)?.setOnClickListener {
            requireView().findViewById<EditText>(R.id.editTextSearch)?.setText("")
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.let {
            // Refresh empties the search box, which through TextListener schedules a delayed
            // search, then resets the params and loads at once.
            it.setOnRefreshListener {
                requireView().findViewById<EditText>(R.id.editTextSearch)?.setText("")
                ReportParam.defaultParam()
                viewModel.getReport()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; a RESULT_OK return from the filter screen therefore triggers
        // getReport from both onActivityResult and here.
        viewModel.getReport()
    }

    override fun onAuthReady() {

        super.onAuthReady()

        // requireActivity and requireView throw when the fragment is detached or has no view, so
        // the blocker is only touched while the fragment is added and the activity is alive.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            // Without the "UPDATESALDOKASBANK" authority the blocker view is shown over the
            // screen.
            val akses = auth.hasAuthority("UPDATESALDOKASBANK")
            requireView().findViewById<UnAuthorizedView>(R.id.blockerView)
                .visibility = if (akses) View.GONE else View.VISIBLE
        }
    }

    private fun observeData() {
        // An empty result shows tvNoData and hides rvLaporan; any rows reverse this.
        viewModel.laporan.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility =
                if (it.isEmpty()) View.VISIBLE
                else View.GONE

            requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility =
                if (it.isEmpty()) View.GONE
                else View.VISIBLE

            // Refilling in place keeps the adapter's list reference valid.
            if (listLaporan.isNotEmpty()) listLaporan.clear()
            listLaporan.addAll(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // States other than loading and done leave the spinner as it is.
            when (it.state) {
                UiState.STATE_LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                        ?.isRefreshing = (true)
                }
                UiState.STATE_LOAD_DONE -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                        ?.isRefreshing = (false)
                }
            }
        }
    }

    private fun initAdapter() {
        adapter = LaporanUpdateAdapter(listLaporan)
        adapter.setClickListener(object : LaporanUpdateAdapter.OnLaporanClickListener {

            override fun onItemClick(laporan: LaporanSaldo) {
                toDetailLaporan(laporan)
            }
        })

        val linearLayoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvLaporan)?.layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvLaporan)?.adapter = adapter
    }

    private fun toDetailLaporan(laporan: LaporanSaldo) {
        val intent = Intent(ctx, DetailLaporanUpdateActivity::class.java)
        intent.putExtra("no", laporan.noUpdateSaldoKasBank)
        // The view model's jsonPost is passed as the "param" extra along with the record's fields.
        intent.putExtra("param", viewModel.jsonPost)
        intent.putExtra("kasbank", laporan.namaKasBank)
        intent.putExtra("outlet", laporan.namaOutlet)
        startActivity(intent)
    }

    fun toFilter() {
        val intent = Intent(ctx, FilterLaporanActivity::class.java)
        startActivityForResult(intent, reqFilter)
    }

    /**
     * An empty search sets tipeFilter to "2", any other text sets "1". For example, "abc" gives
     * "1" with cariInput "abc"; whitespace-only input is trimmed by TextListener and so gives "2".
     */
    fun setParam(param: String) {
        ReportParam.param[UpdateSaldoParam.tipeFilter] =
            if (param.isEmpty()) "2"
            else "1"

        ReportParam.param[UpdateSaldoParam.cariInput] =
            param
    }

    /**
     * Reloads with whatever setParam last wrote; it sets no params itself.
     */
    fun search() {
        viewModel.getReport()
    }

    /**
     * Debounces search. Params update on every edit, but each edit cancels the pending runnable
     * and reposts it, so getReport runs only 500 ms after the last change; typing "ab" quickly
     * makes two setParam calls and one search.
     */
    inner class TextListener : TextWatcher {

        /**
         * The no-argument Handler uses the creating thread's Looper, so the search runs on the UI
         * thread.
         */
        private val handler = Handler()
        private val runnable = Runnable {
            search()
        }

        override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) {
        }

        override fun onTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) {
        }

        override fun afterTextChanged(edit: Editable?) {
            val s = edit.toString().trim()
            setParam(s)
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 500)
            // INVISIBLE keeps the clear icon's space in the layout when the text is empty.
            requireView().findViewById<ImageView>(R.id.imageClear)?.visibility =
                if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for reqFilter reloads; a cancelled filter leaves the list as it is.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == reqFilter) viewModel.getReport()
    }
}
