/*
 * Shows a two-level report list loaded by LaporanInOutViewModel, reloads it on search typing, the
 * keyboard search key, swipe-to-refresh and signals from the activity-wide SharedVm, and lets the
 * user cancel a single entry. mDataList is the one list the adapter reads; each successful load
 * replaces its contents in place. Cancelling runs in stages: the row popup stores the parent and
 * child positions in the view model and starts a check. The check result opens a confirmation
 * dialog, an alert or BatalInOutDialogFragment, and a confirmed cancel marks the entry inactive
 * when cancelLaporanLiveData reports success. Both stages share one progress dialog.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.snackbar.Snackbar
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.title
import id.dalvavik.android.common.visibleOrGone
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.pemasukanpengeluaran.FilterLaporanInOut
import id.dalvavik.android.main.home.pemasukanpengeluaran.SharedVm
import java.util.Timer
import java.util.TimerTask

class LaporanInOutFragment : BaseFragment() {

    override var layout = R.layout.fragment_laporan_inout

    /**
     * Scoped to this fragment, so the report data and the selected positions live as long as the
     * fragment does.
     */
    private val vm by viewModels<LaporanInOutViewModel>()
    /**
     * Shared across the activity, so other screens can push filters, search text and sync signals
     * into this list.
     */
    private val activityVM by activityViewModels<SharedVm>()
    /**
     * Assigned in onViewCreated before observeViewModel runs, so observers that notify it always
     * find it set.
     */
    private lateinit var mAdapter: LaporanInOutAdapter
    /**
     * The adapter keeps this same instance, so its contents are changed with clear and addAll and
     * the list is never reassigned.
     */
    private val mDataList: MutableList<LaporanInOutModel> = mutableListOf()

    /**
     * Built once on first use and reused by both the check and the cancel flows; it cannot be
     * cancelled, so each flow must dismiss it.
     */
    private val progressDialog : AlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(R.layout.dialog_progress)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting a default filter here means the filterLaporan observer receives it once
        // registered, which sets filter mode 2 and calls applyFilter for the first load.
        resetFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchLayout: CardView = requireView().findViewById(R.id.searchLayout)
        searchLayout.visibility = if (isTablet) View.GONE else View.VISIBLE

        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val rvLaporan: RecyclerView = requireView().findViewById(R.id.rvLaporan)
        rvLaporan.isNestedScrollingEnabled = false
        rvLaporan.layoutManager = manager
        // The callback gets the parent row and child row positions; for example, (2, 0) reads
        // mDataList[2].mChildList[0] as a LaporanInOutItem.
        mAdapter = LaporanInOutAdapter(mDataList) { parentPos, childPos ->
            log(this,"ParentPos $parentPos , childPos $childPos ")
            val model = mDataList[parentPos]
            val selectedItem = model.mChildList[childPos] as LaporanInOutItem
            // "0" is the status written after a successful cancel, so cancelled entries never get
            // the menu again.
            if (selectedItem.statuskeaktifan != "0") {
                // Looks up the tapped child row's view to anchor the popup; the chain gives null
                // if the row has no view holder, such as when it is off-screen.
                manager.findViewByPosition(parentPos)
                ?.findViewById<RecyclerView>(R.id.rvItemChild)
                ?.findViewHolderForAdapterPosition(childPos)?.itemView
                .let {
                    val ivMore = it?.findViewById<ImageView>(R.id.itemIvMore)
                    // Without the more icon, the popup anchors on the RecyclerView child at index
                    // parentPos instead.
                    PopupMenu(requireContext(),ivMore ?: rvLaporan[parentPos]).apply {
                        inflate(R.menu.menu_cancel)
                        setOnMenuItemClickListener { item ->
                            if (item.itemId == R.id.item_cancel) {
                                // Positions are stored before the check starts because the later
                                // observers read them to find the entry.
                                vm.parenPost = parentPos
                                vm.childPos = childPos
                                // check if kodecoa terisi
                                vm.cekKodeCoaTerisiUntukPembatalan(selectedItem.noFaktur)
                                return@setOnMenuItemClickListener true
                            }
                            return@setOnMenuItemClickListener false
                        }
                    }.show()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvLaporan).adapter = mAdapter

        // search event
        requireView().findViewById<EditText>(R.id.editTextSearch)
            .apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Typing puts the view model in search mode 1; the filter observer sets mode
                    // 2.
                    vm.tipefilter = 1
                    if (!(s?.length==0).orFalse()) {
                        requireView().findViewById<ImageView>(R.id.imageClear).visibleOrGone(true)
                        vm.cariinput = s.toString()
                    } else {
                        requireView().findViewById<ImageView>(R.id.imageClear).visibleOrGone(false)
                        vm.cariinput = ""
                    }
                    // Debounces typing: each change cancels the pending load, so typing "abc"
                    // quickly loads only once, 600 ms after the "c".
                    timer?.cancel()
                    // A load is scheduled only while the field has focus.
                    applySearch(requireView().findViewById<EditText>(R.id.editTextSearch).isFocused)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }

        requireView().findViewById<ImageView>(R.id.imageClear).setOnClickListener {
            // setText also runs the watcher above, which hides the clear icon and resets cariinput
            // to "".
            requireView().findViewById<EditText>(R.id.editTextSearch).setText("")
            applySearch(requireView().findViewById<EditText>(R.id.editTextSearch).isFocused)
        }

        // The keyboard search key loads at once, skipping the 600 ms delay; returning true
        // consumes the action.
        requireView().findViewById<EditText>(R.id.editTextSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Util.hideKeyboard(requireView().findViewById<EditText>(R.id.editTextSearch))
                vm.loadDataLaporan()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            vm.tipefilter = 1
            // The default filter is posted, so after this direct load the filterLaporan observer
            // runs again, switching to mode 2 and calling applyFilter.
            resetFilter()
            vm.loadDataLaporan()
        }

        // Registered only after mAdapter is set, because the list observers notify it.
        observeViewModel()
    }

    /**
     * Holds the pending delayed load so the next keystroke can cancel it; each schedule creates a
     * new Timer.
     */
    private var timer: Timer?= null
    /**
     * With false nothing is scheduled. The task runs on the Timer's own thread, so the load is
     * posted to the UI thread and is skipped when the fragment has no activity.
     */
    private fun applySearch(b: Boolean){
        if (b){
            timer = Timer().apply {
                schedule(object : TimerTask(){
                    override fun run() {
                        activity?.runOnUiThread {
                            vm.loadDataLaporan()
                        }
                    }
                },600)
            }
        }
    }

    private fun resetFilter() {
        // postValue delivers the new filter later on the main thread, to every observer of the
        // shared view model.
        activityVM.filterLaporan.postValue(
            FilterLaporanInOut()
        )
    }

    private fun showCancelDialog(parentPos: Int, childPos: Int) {
                // Only users with the BATALTRANSAKSI authority get the confirmation; others see a
                // refusal alert.
                if (auth.hasAuthority("BATALTRANSAKSI")){
                    val item = mDataList[parentPos].mChildList[childPos] as LaporanInOutItem
                    AlertDialog.Builder(requireContext())
                        .setTitle("Konfirmasi Pembatalan")
                        .setMessage("Apakah Anda yakin akan membatalkan transaksi ${item.noFaktur} ini?")
                        .setPositiveButton("YA, LANJUTKAN PEMBATALAN") { _, _ ->
                          if (Util.isNetworkConnected(requireContext())) {
                              vm.cancelLaporan(item.noFaktur)
                          }
                            else{
                              AlertDialog.Builder(requireContext())
                                  .setMessage("Tidak ada koneksi internet,Periksa koneksi anda dan coba lagi")
                                  .setPositiveButton("Ok",null)
                                  .show()
                          }
                        }
                        .setNeutralButton("CANCEL", null)
                        .show()
                }else{
                    alert(this){
                        title("Dialarang")
                        message(R.string.no_auth_batal_laporan_transaksi)
                        setPositiveButton("OK",null)
                    }
                }
    }

    private fun observeViewModel() {
        // A search started on another screen copies the shared text and schedules the delayed load
        // even when the field has no focus.
        activityVM.runSearch.observe(viewLifecycleOwner){
            if (it){
                vm.tipefilter = 1
                vm.cariinput = activityVM.cariInput
                applySearch(true)
            }
        }

        activityVM.filterLaporan.observe(viewLifecycleOwner){
            log(this,"" + javaClass.simpleName + " filterLaporan changed")
            // Every filter change switches to filter mode 2, replacing any search in progress.
            vm.tipefilter = 2
            vm.mFilter = it

            vm.applyFilter()
        }

        activityVM.syncLaporan.observe(viewLifecycleOwner){
            if (it){
                vm.loadDataLaporan()
            }
        }

        vm.laporanListLiveData.observe(viewLifecycleOwner){
            when(it){
                is ViewState.Loading -> {
                    log(this,"LoadingData")
                    // INVISIBLE keeps the list's space in the layout while loading dots are shown.
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tvEmpty).gone()

                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
                    requireView().findViewById<LoadingDots>(R.id.loading).show()
                }
                is ViewState.Success -> {
                    requireView().findViewById<LoadingDots>(R.id.loading).gone()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility = View.VISIBLE
                    log(this,"LoadingData Success ${it.data.size}")
                    // An empty or null result still clears the list below, so old rows do not
                    // remain.
                    if (it.data.isNullOrEmpty()){
                        requireView().findViewById<TextView>(R.id.tvEmpty).show()
                        requireView().findViewById<TextView>(R.id.tvEmpty).text = "Tidak ada hasil"
                    }else{
                        requireView().findViewById<TextView>(R.id.tvEmpty).gone()
                    }
                    mDataList.clear()
                    mDataList.addAll(it.data)
                    // The whole list is redrawn because the row count and child lists may all
                    // change.
                    mAdapter.notifyDataSetChanged()
                }
                is ViewState.Failed -> {
                    log(this,"LoadingData Failed : ${it.message}")
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    requireView().findViewById<LoadingDots>(R.id.loading).gone()
                    requireView().findViewById<RecyclerView>(R.id.rvLaporan).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tvEmpty).show()
                    // Messages containing "cancel", in any letter case, leave the empty text
                    // blank; any other message is shown as it is.
                    requireView().findViewById<TextView>(R.id.tvEmpty).text = if (it.message?.contains("cancel",true).orFalse()) "" else it.message
                }
                is ViewState.Empty -> {}
            }
        }

        vm.cancelLaporanLiveData.observe(viewLifecycleOwner){
            when(it) {
                is ViewState.Loading -> {
                    progressDialog.show()
                }
                is ViewState.Success -> {
                    progressDialog.dismiss()
                    val response = it.data
                    // Marking the entry "0" hides its popup menu; this relies on vm.parenPost and
                    // vm.childPos still pointing at the same entry in mDataList.
                    if (response.success) {
                        ((mDataList[vm.parenPost].mChildList[vm.childPos]) as LaporanInOutItem ).statuskeaktifan = "0"
                        // Only the parent row is redrawn, which rebuilds its child list with the
                        // new status.
                        mAdapter.notifyItemChanged(vm.parenPost)
                        Snackbar.make(requireView().findViewById(R.id.rvLaporan), "Pembatalan Berhasil", Snackbar.LENGTH_SHORT)
                            .show()
                    }
                    else{
                        AlertDialog.Builder(requireContext())
                            .setMessage(it.data.message)
                            .setPositiveButton("Ok",null)
                            .show()
                    }
                }
                is ViewState.Failed -> {
                    progressDialog.dismiss()
                    AlertDialog.Builder(requireContext())
                        .setMessage("Terjadi kesalahan, silahkan coba lagi")
                        .setPositiveButton("Ok",null)
                        .show()
                }
                is ViewState.Empty -> {}
            }
            // A handled result is reset so a recreated view does not show it again
            if (it is ViewState.Success || it is ViewState.Failed) vm.cancelLaporanLiveData.value = ViewState.Empty(null)
        }

        vm.cekKodeCoaTerisiState.observe(viewLifecycleOwner) {
            // While the check is loading the shared progress dialog is shown once; any other state
            // closes it first.
            if (it != null && it.state == UiState2.STATE_LOADING) {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            }
            else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

                // A null state, set once a result is handled, only closes the dialog.
                it ?: return@observe
                // A successful check leads to the authority-gated confirmation. A failure with a
                // message shows that message, and a failure with an empty message opens the
                // BatalInOutDialogFragment.
                if (it.state == UiState2.STATE_LOAD_DONE) {
                    if (it.success) {
                        showCancelDialog(vm.parenPost, vm.childPos)
                    }
                    else {
                        if (it.message.isNotEmpty()) {
                            alert(this) {
                                setCancelable(true)
                                setMessage(it.message)
                            }
                        }
                        else {
                            val item = mDataList[vm.parenPost].mChildList[vm.childPos] as LaporanInOutItem
                            // Passes the invoice number, note and cash or bank name of the
                            // selected entry; pressing OK sends the same cancel request as the
                            // confirmation dialog.
                            BatalInOutDialogFragment.getInstance(item.noFaktur, item.catatan, item.namakasbank).apply {
                                this.callback = object : BatalInOutDialogFragment.Callback {
                                    override fun onOk() {
                                      vm.cancelLaporan(item.noFaktur)
                                    }
                                }
                                // Using the child fragment manager ties the dialog's lifetime to
                                // this fragment.
                                show(this@LaporanInOutFragment.childFragmentManager, "dialog")
                            }
                        }
                    }
                    // Reset so a recreated view is not handed the same result again
                    vm.cekKodeCoaTerisiState.value = null
                }
            }
        }
    }
}
