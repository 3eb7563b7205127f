/*
 * Shows a cash and bank balance report as a list with a total, and reloads it when the search
 * text, a swipe refresh or a shared filter changes. Search input is debounced with a Timer before
 * asking ReportKasBankVM to load. Filters arrive through SharedViewModel.filterReportLiveData,
 * which the observer forwards to ReportKasBankVM.applyFilter. Results come back as ViewState on
 * reportLiveData and switch the screen between loading, empty, failed and loaded layouts. The
 * RecyclerView must be set up before the observers, because onDataLoaded uses the adapter.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.visibleOrGone
import id.dalvavik.android.common.model.ReportKasBankItem
import id.dalvavik.android.common.model.ReportKasBankResponse
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.updatesaldo.SharedViewModel
import id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank.LaporanMutasiKasBankActivity
import java.util.Timer
import java.util.TimerTask

class LaporanKasBankFragment : BaseFragment() {

    override var layout: Int = R.layout.fragment_kasbank

    /**
     * Scoped to this fragment; it holds the query, the filter type and the report state.
     */
    private val kasBankViewModel: ReportKasBankVM by viewModels()
    /**
     * Scoped to the activity, so the filter dialog and the host share it with this fragment.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private lateinit var mAdapter: LaporanKasBankAdapter
    /**
     * The adapter keeps this same list, so it is refilled in place and never reassigned.
     */
    private val mDataList = mutableListOf<ReportKasBankItem>()
    /**
     * Holds the pending debounced search; it is cancelled on every text change and when the view
     * is destroyed.
     */
    private var timer: Timer? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearch()
        setUpRecyclerView()
        observerViewModel()

        // Clears the search and posts a default filter; through the observer this causes the first
        // report load.
        lifecycleScope.launchWhenCreated {
            resetFilter()
        }
    }

    override fun onDestroyView() {
        // Stops a pending search so it cannot call loadReport after the view is gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    override fun onAuthReady() {
        super.onAuthReady()

        // Auth can become ready after the fragment is detached or the activity is finishing, and
        // requireView would then throw.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            val allowed = auth.hasAuthority("DAFTARKASDANBANK")
            val blockerView = requireView().findViewById<UnAuthorizedView>(R.id.blockerView)
            // Without the authority, the blocker view covers the report and the shared menu clicks
            // are disabled.
            blockerView.isVisible = !allowed
            sharedViewModel.disableClickMenu.postValue(!allowed)
        }
    }

    private fun setupSearch() {
        requireView().findViewById<EditText>(R.id.editTextSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A non-empty text shows the clear icon and becomes the query; otherwise the
                    // query is reset to an empty string.
                    if (!orFalse(s?.isEmpty())) {
                        requireView().findViewById<ImageView>(R.id.imageClear).visibleOrGone(true)
                        kasBankViewModel.cariinput = s.toString()
                    } else {
                        requireView().findViewById<ImageView>(R.id.imageClear).visibleOrGone(false)
                        kasBankViewModel.cariinput = ""
                    }
                    // Cancelling first gives the debounce: typing "abc" quickly leaves only the
                    // timer from "c", so one load runs 600 ms after the last key.
                    timer?.cancel()
                    // Passing the focus state means text set by code while the field is unfocused,
                    // as in resetFilter, does not schedule a load.
                    applySearch(
                        requireView().findViewById<EditText>(R.id.editTextSearch).isFocused
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

        requireView().findViewById<ImageView>(R.id.imageClear).setOnClickListener {
            requireView().findViewById<EditText>(R.id.editTextSearch).setText("")
            applySearch(
                requireView().findViewById<EditText>(
                    R.id.editTextSearch
                ).isFocused
            )
        }

        requireView().findViewById<EditText>(R.id.editTextSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Util.hideKeyboard(requireView().findViewById<EditText>(R.id.editTextSearch))
                kasBankViewModel.loadReport()
                return@setOnEditorActionListener true
            }
            false
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // resetFilter's posted filter then reaches the observer, which sets tipefilter to "2"
            // before applyFilter runs.
            kasBankViewModel.tipefilter = "1"
            resetFilter()
        }
    }

    private fun resetFilter() {
        requireView().findViewById<EditText>(R.id.editTextSearch).setText("")
        // postValue delivers later on the main thread, so the observer runs after this method
        // returns.
        sharedViewModel.filterReportLiveData.postValue(FilterReportKasBank())
    }

    private fun observerViewModel() {
        // Every filter emission, including the default one from resetFilter, marks the filter type
        // "2" and reloads through applyFilter.
        sharedViewModel.filterReportLiveData.observe(viewLifecycleOwner) { filter ->
            kasBankViewModel.tipefilter = "2"
            kasBankViewModel.mFilter = filter
            kasBankViewModel.applyFilter()
        }
        kasBankViewModel.reportLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Loading -> onDataLoading()
                is ViewState.Success -> {
                    // A response with success false is treated as a failure using the server
                    // message, even if the request itself succeeded.
                    if (it.data.success) {
                        log(this, "ReportSize: ${it.data.listresult.size}")
                        // A null or empty result list shows the empty state instead of an empty
                        // list.
                        if (it.data.listresult.isNullOrEmpty()) onDataEmpty() else onDataLoaded(it.data)
                    } else onDataFailed(it.data.message)
                }

                is ViewState.Failed -> onDataFailed(it.message.toString())
                is ViewState.Empty -> {}
            }
        }
    }

    private fun setUpRecyclerView() {
        // The click callback gets an adapter position and opens the mutation report for that
        // item's id and name.
        mAdapter = LaporanKasBankAdapter(mDataList, { pos ->
            val item = mDataList[pos]
            LaporanMutasiKasBankActivity.showMutasiReport(
                requireActivity(),
                item.idkasbank,
                item.namakasbank
            )
        })
        requireView().findViewById<RecyclerView>(R.id.rvKasBank).also {
            it.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter = mAdapter
            it.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    private fun applySearch(focus: Boolean) {
        // Marks the request as a search before the delayed load.
        kasBankViewModel.tipefilter = "1"
        if (focus) {
            timer = Timer()
            // TimerTask runs on a background thread, so the load is sent back to the UI thread; if
            // the activity is gone it is skipped.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        kasBankViewModel.loadReport()
                    }
                }
            }, 600)
        }
    }

    /**
     * Keeps the header with a total of "0", and hides the list with isInvisible so it still takes
     * its layout space.
     */
    private fun onDataEmpty() {
        requireView().findViewById<LoadingDots>(R.id.loading).gone()
        requireView().findViewById<TextView>(R.id.tvEmpty).show()
        requireView().findViewById<RelativeLayout>(R.id.headerLayout).show()
        requireView().findViewById<TextView>(R.id.tvTotal)
            .setText("0")
        requireView().findViewById<TextView>(R.id.tvEmpty)
            .setText("Tidak ada hasil")
        requireView().findViewById<RecyclerView>(R.id.rvKasBank).isInvisible = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setRefreshing(false)
    }

    private fun onDataFailed(errorMsg: String?) {
        // Unlike the empty state, the header is hidden because no total is known.
        requireView().findViewById<RelativeLayout>(R.id.headerLayout).gone()
        requireView().findViewById<LoadingDots>(R.id.loading).gone()
        requireView().findViewById<TextView>(R.id.tvEmpty).show()
        requireView().findViewById<TextView>(R.id.tvEmpty)
            .setText(errorMsg ?: "Gagal memuat data")
        requireView().findViewById<RecyclerView>(R.id.rvKasBank).isInvisible = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setRefreshing(false)
    }

    private fun onDataLoaded(data: ReportKasBankResponse) {
        requireView().findViewById<LoadingDots>(R.id.loading).gone()
        requireView().findViewById<TextView>(R.id.tvEmpty).gone()
        requireView().findViewById<RelativeLayout>(R.id.headerLayout).show()
        var totalSum: Double = 0.0

        // Amounts that cannot be parsed count as zero in the sum.
        data.listresult.forEach {
            val jumlah: Double = it.jumlah.toDoubleOrZero()
            totalSum += jumlah
        }

        val totalNominal: Double = data.totalnominal
        log(this, "totalSum : $totalSum, totalNominal : $totalNominal")
        // Both branches show the server's totalnominal: for items "1000" and "2500" the sum 3500
        // matches a totalnominal of 3500 and is shown; with a totalnominal of 4000 the 4000 is
        // shown. The comparison uses exact Double equality.
        if (totalSum == totalNominal) {
            requireView().findViewById<TextView>(R.id.tvTotal).text = totalSum.toRupiahString()
        } else {
            requireView().findViewById<TextView>(R.id.tvTotal)
                .setText(data.totalnominal.toRupiahString())
        }
        requireView().findViewById<RecyclerView>(R.id.rvKasBank).isVisible = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setRefreshing(false)
        // Clears and refills the shared list, then notifies the adapter so the new rows are drawn.
        mDataList.clear()
        mDataList.addAll(data.listresult)
        mAdapter.notifyDataSetChanged()
    }

    private fun onDataLoading() {
        requireView().findViewById<LoadingDots>(R.id.loading).show()
        requireView().findViewById<TextView>(R.id.tvEmpty).gone()
        requireView().findViewById<RelativeLayout>(R.id.headerLayout).gone()
        requireView().findViewById<RecyclerView>(R.id.rvKasBank).isInvisible = true
        // Also shows the swipe spinner for loads that were not started by a swipe.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setRefreshing(true)
    }


    /**
     * Opens the filter dialog; nothing is shown once the fragment is detached.
     */
    fun toFilter() {
        if (isDetached) return
        DialogFilterLaporanKasBank
            .newInstance()
            .show(parentFragmentManager, "dialogFilter")
    }

    /**
     * Loads at once with filter type "1" and the current query, and can be called from any thread
     * because the load is posted to the UI thread.
     */
    fun search() {
        if (isDetached) return
        kasBankViewModel.tipefilter = "1"
        requireActivity().runOnUiThread {
            kasBankViewModel.loadReport()
        }
    }

    /**
     * Stores the query only while the fragment is resumed and starts no load; a later search or
     * filter uses it.
     */
    fun setParam(param: String) {
        if (isDetached) return
        if (isResumed) kasBankViewModel.cariinput = param
    }
}
