/*
 * Shows a list of sent-balance reports, grouped as parent rows that each hold child transactions,
 * and lets an authorised user cancel one child transaction. Search and filter signals come from
 * the activity-scoped TransferSaldoViewModel and are copied into the fragment-scoped
 * ReportSendBalanceVM. That view model's report LiveData refills mDataList and redraws the
 * adapter. Typing in the search box is debounced with a Timer before a load. Swipe refresh posts a
 * fresh filter, which the filterLaporan observer hands to applyFilter. Before a cancel request,
 * the parent and child positions are stored in the view model so the success handler can mark that
 * child as inactive.
 */
package id.dalvavik.android.main.home.transfersaldo.reportssend

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import id.dalvavik.android.common.model.ReportBalanceItem
import id.dalvavik.android.common.model.ReportBalanceModel
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.transfersaldo.FilterReportBalance
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoViewModel
import java.util.Timer
import java.util.TimerTask

class ReportSendBalanceFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated before observeViewModel registers its observers, which call notify
     * methods on it.
     */
    private lateinit var mAdapter: ReportSendAdapter
    /**
     * Holds the pending debounce task so that each new text change can cancel it before a new one
     * is scheduled.
     */
    private var timer: Timer? = null
    private val vm: ReportSendBalanceVM by viewModels()
    private val activityVM: TransferSaldoViewModel by activityViewModels()
    override var layout: Int = R.layout.fragment_report_balance
    /**
     * The adapter keeps this same list instance, so it is always changed in place. The positions
     * passed to the click callback index into it as mDataList[parent].mChildList[child].
     */
    private val mDataList = mutableListOf<ReportBalanceModel>()
    /**
     * Built on first use, when a cancel request reports Loading, and then reused. It is not
     * cancelable, so only the Failed or Success branch of the cancel observer closes it.
     */
    private val progressDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(R.layout.dialog_progress)
            .create()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchLayout = requireView().findViewById<CardView>(R.id.searchLayout)
        // On tablets the search card is hidden.
        searchLayout.visibility = if (isTablet()) View.GONE else View.VISIBLE
        // postValue delivers the default filter to the filterLaporan observer, which is registered
        // later in this method.
        lifecycleScope.launchWhenCreated {
            resetFilter()
        }

        val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.rvLaporan).run {
            isNestedScrollingEnabled = false
            layoutManager = manager
            // The callback receives the parent row position and the child position inside that
            // row. The authority check comes first, so a user without it sees the refusal dialog
            // whatever the row status is.
            mAdapter = ReportSendAdapter(mDataList) { pos, childPos ->
                this@ReportSendBalanceFragment.log("ParentPos $pos , childPos $childPos ")
                if (!auth.hasAuthority("BATALTRANSAKSI")) {
                    showAlertCantCancel()
                    return@ReportSendAdapter
                }

                val data = mDataList[pos].mChildList[childPos]

                // A status of "0" ignores the click and "2" explains that the transfer has already
                // been received. Any other status falls through to the cancel menu. A successful
                // cancel sets the status to "0", so later clicks on that child do nothing.
                if (data.statuskeaktifan == "0") {
                    //View Only
                    return@ReportSendAdapter
                } else if (data.statuskeaktifan == "2") {
                    //Already received
                    alert {
                        setCancelable(true)
                        setMessage("Pengiriman Saldo ini tidak dapat dibatal, karena sudah diterima. Silakan koordinasi " +
                                "dengan akun penerima untuk melakukan pembatalan")
                        setPositiveButton(R.string.close, null)
                    }
                    return@ReportSendAdapter
                }

                // Looks for the child row's more icon to anchor the popup. This gives null when
                // the parent or child view is not laid out, and then the popup anchors to the
                // RecyclerView child at index pos.
                val view = manager.findViewByPosition(pos)?.findViewById<RecyclerView>(R.id.rvItemChild)
                    ?.findViewHolderForAdapterPosition(childPos)
                    ?.itemView?.findViewById<ImageView>(R.id.itemIvMore)

                PopupMenu(requireContext(), view ?: requireView().findViewById<RecyclerView>(R.id.rvLaporan)[pos]).run {
                    inflate(R.menu.menu_cancel)
                    setOnMenuItemClickListener {
                        // Only the cancel entry consumes the click; any other menu id returns
                        // false.
                        if (it.itemId == R.id.item_cancel) {
                            showDeleteDialog(data, pos, childPos)
                            return@setOnMenuItemClickListener true
                        }

                        return@setOnMenuItemClickListener false
                    }
                    show()
                }
            }
            adapter = mAdapter
        }

        requireView().findViewById<EditText>(R.id.editTextSearch).hint = "Cari nama akun / no kirim saldo"
        requireView().findViewById<EditText>(R.id.editTextSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Typing switches the view model to filter type 1, while an applied filter sets
                // type 2.
                vm.tipefilter = 1

                // Non-empty text shows the clear icon and becomes the search input; empty text
                // hides the icon and clears the input.
                if (!(s?.isEmpty()).orFalse()) {
                    requireView().findViewById<ImageView>(R.id.imageClear).visibleOrGone(true)
                    vm.cariinput = s.toString()
                } else {
                    requireView().findViewById<ImageView>(R.id.imageClear).visibleOrGone(false)
                    vm.cariinput = ""
                }

                // Cancelling the earlier timer means only the last change starts a load. For
                // example, typing "a" and then "b" 300 ms later gives a single load 600 ms after
                // "b".
                timer?.cancel()
                // A load is scheduled only while the field has focus. That way resetFilter's
                // setText("") on an unfocused field does not start a search load next to the
                // filter reload.
                applySearch(requireView().findViewById<EditText>(R.id.editTextSearch).isFocused)

            }
        })

        requireView().findViewById<ImageView>(R.id.imageClear).setOnClickListener {
            // setText fires afterTextChanged above, which hides the clear icon and empties the
            // search input.
            requireView().findViewById<EditText>(R.id.editTextSearch).setText("")
            applySearch(requireView().findViewById<EditText>(R.id.editTextSearch).isFocused)
        }

        requireView().findViewById<EditText>(R.id.editTextSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The IME search action loads at once instead of waiting for the debounce.
                Util.hideKeyboard(requireView().findViewById<EditText>(R.id.editTextSearch))
                vm.loadReport()
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // resetFilter posts a new filter, and the filterLaporan observer then changes the type
            // to 2.
            vm.tipefilter = 1
            resetFilter()
        }

        observeViewModel()
    }

    /**
     * A modal notice with an OK button that closes it.
     */
    private fun showAlertCantCancel() = AlertDialog.Builder(requireContext())
        .setMessage(R.string.no_auth_batal_laporan_transaksi)
        .setCancelable(false)
        .setPositiveButton("OK") { it, _ ->
            it.dismiss()
        }
        .show()


    /**
     * Clears the search text and posts a new default FilterReportBalance to the activity view
     * model. This reaches the filterLaporan observer below.
     */
    private fun resetFilter() {
        requireView().findViewById<EditText>(R.id.editTextSearch).setText("")
        activityVM.filterLaporan.postValue(
            FilterReportBalance()
        )
    }

    private fun applySearch(focused: Boolean) {
        if (focused) {
            // debounce: load the report 600 ms after the last change
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            vm.loadReport()
                        }
                    }
                }, 600)
            }
        }
    }

    /**
     * Asks for confirmation before cancelling the transaction number noTsPengirim. Without a
     * network connection it only shows a notice. The `!!` throws if noTsPengirim is null.
     */
    private fun showDeleteDialog(item: ReportBalanceItem, parentPos: Int, childPos: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle("Konfirmasi Pembatalan")
            .setMessage("Apakah Anda yakin akan membatalkan transaksi ${item.noTsPengirim} ini?")
            .setPositiveButton("YA, BATALKAN") { dialog, id ->
                if (Util.isNetworkConnected(requireContext())) {
                    // The positions are saved before the request so the cancel Success branch
                    // knows which child to update.
                    vm.parenPost = parentPos
                    vm.childPos = childPos
                    vm.cancelReport(item.run { noTsPengirim!! })
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage("Tidak ada koneksi internet,Periksa koneksi anda dan coba lagi")
                        .setPositiveButton("Ok", null)
                        .show()
                }
            }
            .setNeutralButton(
                "CANCEL",
                null
            ).show()
    }

    fun observeViewModel() {
        // When the activity signals a search, its input is copied and a debounced load is
        // scheduled, even if the search field does not have focus.
        activityVM.runSearch.observe(viewLifecycleOwner) {
            if (it) {
                vm.tipefilter = 1
                vm.cariinput = activityVM.cariInput
                applySearch(true)
            }
        }

        // Every posted filter is applied, including one equal to the current filter. isSameFilter
        // is only logged here.
        activityVM.filterLaporan.observe(viewLifecycleOwner) {
            val curFilter = vm.mFilter

            log("SameFilter ${isSameFilter(curFilter, it)}")

            vm.tipefilter = 2
            vm.mFilter = it
            vm.applyFilter()
        }

        vm.reportListLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Loading -> {
                    log("LoadingData")
                    // INVISIBLE hides the old rows but keeps the layout space. Both the refresh
                    // spinner and the loading dots show during the load.
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tvEmpty).gone()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
                    requireView().findViewById<LoadingDots>(R.id.loading).show()
                }
                is ViewState.Success -> {
                    requireView().findViewById<LoadingDots>(R.id.loading).gone()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility = View.VISIBLE

                    log("LoadingData Success ${it.data.size}")

                    // With empty data the message shows, and the list is still cleared below so no
                    // old rows remain.
                    if (it.data.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvEmpty).show()
                        requireView().findViewById<TextView>(R.id.tvEmpty).text = "Tidak ada hasil"
                    } else {
                        requireView().findViewById<TextView>(R.id.tvEmpty).gone()
                    }

                    // Refilled in place rather than replaced because the adapter reads this same
                    // list.
                    mDataList.clear()
                    mDataList.addAll(it.data)

                    mAdapter.notifyDataSetChanged()

                }
                is ViewState.Failed -> {

                    log("LoadingData Failed : ${it.message}")

                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    requireView().findViewById<LoadingDots>(R.id.loading).gone()
                    // On failure the old items stay in mDataList but are hidden behind the error
                    // text.
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tvEmpty).show()
                    requireView().findViewById<TextView>(R.id.tvEmpty).text = "Gagal memuat data"
                }
                is ViewState.Empty -> {}
            }
        }

        vm.cancelReportLiveData.observe(viewLifecycleOwner) {
            when (it) {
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
                    if (it.data.success) {
                        // Uses the positions saved in showDeleteDialog. They index whatever
                        // mDataList holds when the response arrives. notifyItemChanged on the
                        // parent rebinds that row together with its child list.
                        mDataList[vm.parenPost].mChildList[vm.childPos].statuskeaktifan = "0"
                        mAdapter.notifyItemChanged(vm.parenPost)

                        Snackbar.make(
                            requireView().findViewById<RecyclerView>(R.id.rvLaporan),
                            "Pembatalan Berhasil",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else {
                        // When the server reports success as false, its message is shown as is.
                        AlertDialog.Builder(requireContext())
                            .setMessage(it.data.message)
                            .setPositiveButton("Ok", null)
                            .show()
                    }
                }
                is ViewState.Empty -> {}
            }

        }
    }

    /**
     * Two filters count as equal when Gson writes identical JSON for them, meaning every
     * serialized field has the same value.
     */
    private fun isSameFilter(filter: FilterReportBalance, newFilter: FilterReportBalance): Boolean {
        val gson = Gson()

        val result = gson.toJson(newFilter) == gson.toJson(filter)

        filter.log("isSameFilter : $result")
        return result
    }


}
