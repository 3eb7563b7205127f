/*
 * Shows a list of received balance transfers, grouped into parent rows that each hold a nested
 * list of child transactions, and lets an authorised user cancel a child transfer. Typing in the
 * search field, an activity-level search request, swipe-to-refresh and the activity-level filter
 * all set fields on vm and then call its load or filter methods. The fragment observes the
 * resulting LiveData states to render the list. The cancel flow runs from a popup menu to a
 * confirm dialog to vm.cancelReport. It stores the tapped positions in vm first, so the success
 * handler can mark that child row as cancelled in mDataList, the list the adapter shares.
 */
package id.dalvavik.android.main.home.transfersaldo.reportsaccept

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.visibleOrGone
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.ReportBalanceItem
import id.dalvavik.android.common.model.ReportBalanceModel
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.transfersaldo.FilterReportBalance
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoViewModel
import java.util.Timer
import java.util.TimerTask

class ReportAcceptBalanceFragment : BaseFragment() {
    /**
     * Scoped to this fragment, while activityVM is shared with the host activity and carries the
     * filter, search text and search trigger from outside.
     */
    private val vm: ReportAcceptBalanceVm by viewModels()
    private val activityVM: TransferSaldoViewModel by activityViewModels()
    private lateinit var mAdapter: ReportAcceptAdapter
    override var layout: Int = R.layout.fragment_report_balance
    /**
     * Holds the pending delayed search; each keystroke cancels it, and onDestroyView cancels it so
     * no load fires after the view is gone.
     */
    private var timer: Timer? = null
    /**
     * The adapter gets this same instance, so results are copied into it in place rather than
     * replacing the reference.
     */
    private val mDataList: MutableList<ReportBalanceModel> = mutableListOf()

    /**
     * Lazy because the builder needs a context that only exists once the fragment is attached; it
     * is built on the first cancel Loading state and then reused.
     */
    private val progressDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(R.layout.dialog_progress)
            .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CardView>(R.id.searchLayout).visibility =
            if (isTablet()) View.GONE else View.VISIBLE

        // Posts a fresh default filter, which reaches the filterLaporan observer below and
        // triggers vm.applyFilter for the first load.
        lifecycleScope.launchWhenCreated {
            resetFilter()
        }

        val mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.rvLaporan).apply {
            isNestedScrollingEnabled = false
            layoutManager = mLayoutManager
        }

        // The callback gets the parent row index and the child index inside that row's nested
        // list; the guards below run in order and each returns early.
        mAdapter = ReportAcceptAdapter(mDataList) { parentPos, childPos ->
            log("ParentPos $parentPos , childPos $childPos ")

            if (!auth.hasAuthority("BATALTRANSAKSI")) {
                showAlertCantCancel()
                return@ReportAcceptAdapter
            }

            val trx = mDataList[parentPos].mChildList[childPos]

            // A "0" here is what a successful cancel writes locally, so taps on already-cancelled
            // rows do nothing.
            if (trx.statuskeaktifan == "0") {
                return@ReportAcceptAdapter
            }

            // A missing receipt number means the transfer was not received yet; this guard is also
            // what makes the !! in showDeleteDialog hold.
            if (trx.noTsPenerima.isNullOrEmpty()) {
                alert {
                    setCancelable(true)
                    setMessage("Transfer ini belum diterima, silakan koordinasi dengan akun pengirim untuk membatalkan nya")
                    setPositiveButton(R.string.close, null)
                }
                return@ReportAcceptAdapter
            }

            // findViewByPosition returns null when the parent row is not laid out, which makes
            // menuView null and sends the popup to the fallback anchor.
            val childView = mLayoutManager.findViewByPosition(parentPos)
            val listRv = childView?.findViewById<RecyclerView>(R.id.rvLaporan)

            val menuView = listRv?.findViewHolderForAdapterPosition(childPos)
                ?.itemView?.findViewById<ImageView>(R.id.itemIvMore)

            // Anchor the popup on the item's "more" icon, or on the parent row if it is not laid out
            val popup = PopupMenu(requireContext(), menuView ?: requireView().findViewById<RecyclerView>(R.id.rvLaporan).get(parentPos))
            popup.inflate(R.menu.menu_cancel)

            popup.setOnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.item_cancel -> {
                        showDeleteDialog(trx, parentPos, childPos)
                        true
                    }
                    else -> false
                }
            }

            popup.show()
        }

        requireView().findViewById<RecyclerView>(R.id.rvLaporan).adapter = mAdapter

        requireView().findViewById<EditText>(R.id.editTextSearch).hint = "Cari nama akun / no terima saldo"

        requireView().findViewById<EditText>(R.id.editTextSearch).addTextChangedListener(object :
            TextWatcher {
            // Runs for user typing and for programmatic setText, such as in resetFilter or the
            // clear icon.
            override fun afterTextChanged(s: Editable?) {
                vm.tipefilter = 1
                if (!s?.isEmpty().orFalse()) {
                    requireView().findViewById<ImageView>(R.id.imageClear)
                        .visibleOrGone(true)
                    vm.cariinput = s.toString()
                } else {
                    requireView().findViewById<ImageView>(R.id.imageClear)
                        .visibleOrGone(false)
                    vm.cariinput = ""
                }

                // Debounces: typing "ab" quickly cancels the timer scheduled after "a", so only
                // one load runs, 600 ms after "b".
                timer?.cancel()

                // Schedules only while the field has focus, so clearing the text programmatically
                // while unfocused does not start a search.
                applySearch(requireView().findViewById<EditText>(R.id.editTextSearch).isFocused)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })

        requireView().findViewById<ImageView>(R.id.imageClear).setOnClickListener {
            requireView().findViewById<EditText>(R.id.editTextSearch).setText("")

            applySearch(requireView().findViewById<EditText>(R.id.editTextSearch).isFocused)
        }

        requireView().findViewById<EditText>(R.id.editTextSearch)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // The keyboard search action loads at once without waiting for the debounce
                    // delay.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Util.hideKeyboard(requireView().findViewById<EditText>(R.id.editTextSearch))
                        vm.loadReport()
                        return true
                    }
                    return false
                }
            })

        // Sets tipefilter to 1 before resetting. The observer changes it to 2 only if the posted
        // default filter differs from vm.mFilter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            vm.tipefilter = 1
            resetFilter()
        }

        observeViewModel()
    }

    private fun showAlertCantCancel() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.no_auth_batal_laporan_transaksi)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * postValue delivers the new filter on the main thread later, after the text has already been
     * cleared.
     */
    private fun resetFilter() {
        requireView().findViewById<EditText>(R.id.editTextSearch).setText("")
        activityVM.filterLaporan.postValue(FilterReportBalance())
    }

    /**
     * Only the true branch does anything. TimerTask runs on the Timer's own thread, so the load is
     * moved to the UI thread; if the fragment is detached, activity is null and the load is
     * skipped.
     */
    private fun applySearch(runSearch: Boolean) {
        if (runSearch) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        vm.loadReport()
                    }
                }
            }, 600)
        }
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    /**
     * The positions go into vm before the request, because the cancelReportLiveData success
     * handler reads them back to find the row to update.
     */
    private fun showDeleteDialog(trxBalance: ReportBalanceItem, parentPos: Int, childPos: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle("Konfirmasi Pembatalan")
            .setMessage("Apakah Anda yakin akan membatalkan transaksi ${trxBalance.noTsPenerima} ini?")
            .setPositiveButton("YA, BATALKAN") { _, _ ->
                if (Util.isNetworkConnected(requireContext())) {
                    vm.parenPost = parentPos
                    vm.childPos = childPos
                    vm.cancelReport(trxBalance.noTsPenerima!!)
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage("Tidak ada koneksi internet,Periksa koneksi anda dan coba lagi")
                        .setPositiveButton("Ok", null)
                        .show()
                }
            }
            .setNeutralButton("CANCEL", null)
            .show()
    }

    fun observeViewModel() {
        // Copies activityVM.cariInput into vm and uses the same delayed path as typing.
        activityVM.runSearch.observe(viewLifecycleOwner, { runSearch ->
            if (runSearch) {
                vm.tipefilter = 1
                vm.cariinput = activityVM.cariInput

                applySearch(true)
            }
        })

        // Filters are compared by content, not identity. Example: a reset posts a default filter
        // equal to the current one, so tipefilter keeps its value, yet applyFilter still runs.
        activityVM.filterLaporan.observe(viewLifecycleOwner, { filter ->
            if (!vm.mFilter.isSameFilter(filter)) {
                vm.tipefilter = 2
                vm.mFilter = filter
            }

            vm.applyFilter()
        })

        vm.reportListLiveData.observe(viewLifecycleOwner, { state ->
            when (state) {
                is ViewState.Loading -> {
                    log("LoadingData")
                    // INVISIBLE, not GONE, keeps the list's space in the layout while the loading
                    // dots show.
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tvEmpty).gone()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                        true
                    requireView().findViewById<LoadingDots>(R.id.loading).show()
                }

                is ViewState.Success -> {
                    requireView().findViewById<LoadingDots>(R.id.loading).gone()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                        false
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility =
                        View.VISIBLE

                    log("LoadingData Success ${state.data.size}")

                    // The list is hidden during loading and shown again here even when empty, with
                    // the text view reporting no results.
                    if (state.data.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvEmpty).show()
                        requireView().findViewById<TextView>(R.id.tvEmpty).text = "Tidak ada hasil"
                    } else {
                        requireView().findViewById<TextView>(R.id.tvEmpty).gone()
                    }

                    // Clearing and refilling the shared list keeps the adapter's reference valid
                    // before the full rebind.
                    mDataList.clear()
                    mDataList.addAll(state.data)
                    mAdapter.notifyDataSetChanged()
                }

                is ViewState.Failed -> {
                    log("LoadingData Failed : ${state.message}")
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                        false
                    requireView().findViewById<LoadingDots>(R.id.loading).gone()
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tvEmpty).show()
                    requireView().findViewById<TextView>(R.id.tvEmpty).text = "Gagal memuat data"
                }
                is ViewState.Empty -> {}
            }
        })

        vm.cancelReportLiveData.observe(viewLifecycleOwner, { state ->
            when (state) {
                is ViewState.Loading -> {
                    progressDialog.show()
                }

                is ViewState.Failed -> {
                    progressDialog.dismiss()
                    AlertDialog.Builder(requireContext())
                        .setMessage("Terjadi kesalahan, silahkan coba lagi")
                        .setPositiveButton("Ok", null)
                        .show()
                }

                is ViewState.Success -> {
                    progressDialog.dismiss()

                    val result: BaseApiResponse = state.data
                    // The server answered but refused the cancel, so its own message is shown and
                    // the row is left unchanged.
                    if (!result.success) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(result.message)
                            .setPositiveButton("Ok", null)
                            .show()
                    } else {
                        // Marks the child as cancelled locally instead of reloading, and rebinds
                        // only the parent row that holds it. Later taps on it then stop at the "0"
                        // check in the click callback.
                        mDataList[vm.parenPost].mChildList[vm.childPos].statuskeaktifan = "0"
                        mAdapter.notifyItemChanged(vm.parenPost)
                        Snackbar.make(
                            requireView().findViewById<RecyclerView>(R.id.rvLaporan),
                            "Pembatalan Berhasil",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
                is ViewState.Empty -> {}
            }
        })
    }

    /**
     * Compares both filters by their Gson JSON output. This means field values decide equality,
     * whatever FilterReportBalance's equals does. A new Gson is created on each call.
     */
    private fun FilterReportBalance.isSameFilter(newFilter: FilterReportBalance): Boolean {
        val gson = Gson()
        val result = gson.toJson(newFilter) == gson.toJson(this)
        log("isSameFilter : $result")
        return result
    }
}
