/*
 * Shows a paged stock card list and narrows it by date-range chips, a custom date-range picker,
 * free-text search, a product status choice, a category from the host activity and scanned
 * barcodes. Each input writes its value into the fragment's view model (filter, page, date range,
 * category or search type) and then asks it to reload. The list observer renders differently when
 * `vm.page` is 1 (replace the list) and when it is higher (append a load-more page). Scanner
 * on/off state lives in the activity-scoped view model, so the host activity and this fragment
 * share it, and that flag drives the scan icon and the scanner layout. A finished background sync
 * triggers a refresh, and once auth is ready an add-on subscription check decides whether the user
 * stays on the screen.
 */
package id.dalvavik.android.main.home.produk.kartustok

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.UserDictionary
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.cancelButton
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.formatLocalDateToString
import id.dalvavik.android.common.format
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.okButton
import id.dalvavik.android.common.setChildrenEnabled
import id.dalvavik.android.common.show
import id.dalvavik.android.common.title
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.view.CustomLoadMoreView
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.kartustok.KartuStokActivity
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.produk.ProdukActivityViewModel
import id.dalvavik.android.main.home.produk.kartustok.data.KartuStokModel
import id.dalvavik.android.main.home.produk.kartustok.detail.KartuStokDetailActivity

import org.threeten.bp.LocalDate

import kotlinx.coroutines.launch

/**
 * The fragment is its own click, barcode, torch and refresh listener, so one `onClick` dispatches
 * by view id and the camera scanner reports results and torch changes straight back here.
 */
class KartuStokFragment : BaseFragment(), View.OnClickListener, BarcodeCallback, DecoratedBarcodeView.TorchListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only by the `onTorchOn`/`onTorchOff` callbacks, not by the flash click, so the flash
     * button picks `setTorchOff` or `setTorchOn` from the state the scanner last reported.
     */
    var torchOn = false
    override var layout: Int = R.layout.fragment_kartu_stok

    /**
     * `vm` is scoped to this fragment, while `activityVM` is shared with the host activity, which
     * is how the scanner flag and the selected category id reach this screen from outside it.
     */
    internal val vm: KartuStokViewModel by viewModels()
    private val activityVM: ProdukActivityViewModel by activityViewModels()

    /**
     * Created with the fragment rather than the view, so the same adapter instance is attached
     * again if the view is rebuilt.
     */
    val mAdapter: KartuStokAdapter = KartuStokAdapter()

    /**
     * Lazy because `requireContext()` fails before the fragment is attached, and the icons are
     * first needed by the scanner-state observer.
     */
    protected val icQrOff: Drawable? by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_off) }
    protected val icQrOn: Drawable? by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_aktif) }

    /**
     * Shared by both debounced runnables, so a pending search or scan can be cancelled by
     * reference and both are removed in `onDestroyView`.
     */
    private val handler: Handler by lazy { Handler() }

    // Applies the search text as filter and reloads from the first page
    private val searchRunnable: Runnable by lazy {
        // Reads the field when it runs, not when it is posted, so only the latest text counts.
        // Blank text clears the filter, and resetting `page` to 1 makes the list observer clear
        // the old rows.
        Runnable {
            val text = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.text?.toString()?.trim() ?: ""
            vm.filter = text
            vm.page = 1
            vm.applyFilter()
        }
    }

    // Applies a scanned code as filter, then clears the scanner input
    private val scannerRunnable: Runnable by lazy {
        // Does nothing when the field is empty. Clearing the field afterwards fires the scanner
        // watcher with empty text, which that watcher ignores, so no second reload follows.
        Runnable {
            val text = requireView().findViewById<EditText>(R.id.editTextScanner)?.text?.toString()?.trim() ?: ""
            if (text.isNotEmpty()) {
                vm.filter = text
                vm.page = 1
                vm.applyFilter()
                requireView().findViewById<EditText>(R.id.editTextScanner)?.setText("")
                requireView().findViewById<EditText>(R.id.editTextScanner)?.clearFocus()
            }
        }
    }

    /**
     * `setupChips` checks today's chip before it attaches its listener, so that first check does
     * not call `setRangeDate`; the observers below are registered against `viewLifecycleOwner` so
     * they stop with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChips()
        setupRecyclerView()
        setupClickView()

        requireView().findViewById<ImageView>(R.id.imageViewBackSearch).setOnClickListener(this);
        requireView().findViewById<AppCompatImageView>(R.id.imageViewSearch).setOnClickListener(this);
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(this);

        // When the view model reports "today", every chip is unchecked and disabled, and the
        // period chip shows today's date as both ends of the range. Otherwise the chips are
        // re-enabled and today's chip is checked, which through the group listener sets the range
        // to today.
        vm.isTodayLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // `clearCheck` reports no checked id to the group listener, which matches no
                // branch there, so it loads nothing by itself.
                requireView().findViewById<ChipGroup>(R.id.chipGroup).clearCheck();
                clearChipPeriod()
                requireView().findViewById<ChipGroup>(R.id.chipGroup)
                    .setChildrenEnabled(false);

                requireView().findViewById<Chip>(R.id.chipPeriod).text =
                    "${LocalDate.now().format("dd/MM/YYYY")} - ${
                        LocalDate.now().format(
                            "dd/MM/YYYY"
                        )
                    }"
            } else {
                requireView().findViewById<ChipGroup>(R.id.chipGroup)
                    .setChildrenEnabled(true);
                requireView().findViewById<Chip>(R.id.chipToday).isChecked = true;
            }
        }

        // Keeps the scan icon and the scanner layout in step with the shared flag, whichever of
        // this fragment or the host activity changed it.
        activityVM.scannerBarcodeIsOnLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(
                if (it == true) {
                    icQrOn
                } else {
                    icQrOff
                }
            )
            requireView().findViewById<LinearLayout>(R.id.layoutScanner).visibility =
                if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // The swipe spinner mirrors the sync worker's loading state, and a finished sync reloads
        // the list through `onRefresh`.
        SynchronizationWorker.syncStateLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = it?.state == UiState.STATE_LOADING
            if (it?.state == UiState.STATE_LOAD_DONE) {
                onRefresh()
            }
        }
    }

    /**
     * Wires the search, scanner and category controls, and subscribes to the category id coming
     * from the host activity.
     */
    private fun setupClickView() {
        requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setOnClickListener(this);
        requireView().findViewById<TextView>(R.id.textViewKategori).setOnClickListener(this);

        // An empty listener makes the scanner view consume taps, so they do not fall through to
        // the views beneath it.
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.imageViewBackScanner)?.setOnClickListener(this);

        requireView().findViewById<ImageView>(R.id.imageViewBackSearch)?.setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.imageViewSearch)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageViewClear)?.setOnClickListener(this)

        // Each edit shows or hides the clear icon and restarts a 200 ms timer. Typing "abc"
        // quickly therefore cancels two pending runs and reloads once, 200 ms after the "c".
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.text?.toString()?.trim() ?: ""
                requireView().findViewById<ImageView>(R.id.imageViewClear)?.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE

                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 200L)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The keyboard's search action reschedules the same runnable, at 300 ms, and hides the
        // keyboard. Returning true marks the action as handled; other actions fall through.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 300L)
                Util.hideKeyboard(requireActivity())
                true
            } else false
        }

        requireView().findViewById<LinearLayout>(R.id.searchLayout)?.setOnClickListener(null)

        // Scanner Input
        requireView().findViewById<EditText>(R.id.editTextScanner)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    handler.removeCallbacks(scannerRunnable)
                    handler.postDelayed(scannerRunnable, 300L)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<ImageView>(R.id.flash).setOnClickListener(this)

        val uri = UserDictionary.Words.CONTENT_URI

        requireView().findViewById<ImageView>(R.id.imageViewBackScanner)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.zxing_status_view).visibility = View.VISIBLE

        // Leading zeros are stripped before the id is used as a filter, so "007" becomes "7" and
        // "000" becomes an empty string.
        activityVM.idCategoryProdukLiveData.observe(viewLifecycleOwner, Observer { id ->
            if (id !== null) {
                vm.idCategoryProduk = id.trimStart('0')
                vm.applyFilter()
            }
        })
    }

    /**
     * Sets up the list, item taps opening the detail screen, and paging through the view model.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        mAdapter.animationEnable = true
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // The tapped row is cast to `KartuStokModel` and passed along with the current start and
        // end date strings, so the detail screen uses the same range as this list.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as KartuStokModel
            val detailIntent = Intent(requireActivity(), KartuStokDetailActivity::class.java).apply {
                putExtra("ktm", item)
                putExtra("startDate", vm.startDate)
                putExtra("endDate", vm.endDate)
            }
            startActivity(detailIntent)
        }

        // Load-more only runs once the first page fills the screen. Each trigger bumps `page` and
        // reloads through `applyFilter`, and the observer appends the result because `page` is
        // then above 1.
        mAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                vm.page += 1
                vm.applyFilter()
            }
        }

        // Every branch checks `vm.page`. On page 1 the list, the loading dots, the spinner and the
        // no-data text change; on later pages only the adapter's load-more footer does.
        vm.kartuStokListLiveData.observe(viewLifecycleOwner) {
            when(it) {
                is ViewState.Loading -> {
                    // Clearing the rows as soon as a first-page load starts keeps results from a
                    // previous filter from mixing with the new ones.
                    if (vm.page == 1) {
                        mAdapter.data.clear()
                        mAdapter.notifyDataSetChanged()
                        requireView().findViewById<LoadingDots>(R.id.loadingDot).show()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
                        requireView().findViewById<AppCompatTextView>(R.id.tvNodata).gone()
                    }
                }
                is ViewState.Success -> {
                    // An empty or null first page shows the no-data text instead of the list;
                    // otherwise the rows replace whatever the adapter held.
                    if (vm.page == 1) {
                        requireView().findViewById<LoadingDots>(R.id.loadingDot).gone()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                        if (it.data.isNullOrEmpty()) {
                            requireView().findViewById<AppCompatTextView>(R.id.tvNodata).show()
                            requireView().findViewById<AppCompatTextView>(R.id.tvNodata).text = "Tidak ada hasil"
                        } else {
                            requireView().findViewById<AppCompatTextView>(R.id.tvNodata).gone()
                            mAdapter.setNewInstance(it.data.toMutableList())
                        }
                    } else {
                        // A later page is appended and the footer is marked complete. An empty
                        // page also ends load-more and sets `page` back to 1.
                        mAdapter.addData(it.data)
                        mAdapter.loadMoreModule.loadMoreComplete()
                        if (it.data.isNullOrEmpty()) {
                            vm.page = 1
                            mAdapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
                is ViewState.Failed -> {
                    // A first-page failure shows the error message in place of the list; a failed
                    // later page only marks the load-more footer as failed.
                    if (vm.page == 1) {
                        requireView().findViewById<LoadingDots>(R.id.loadingDot).gone()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                        requireView().findViewById<AppCompatTextView>(R.id.tvNodata).show()
                        requireView().findViewById<AppCompatTextView>(R.id.tvNodata).text = it.message
                    } else {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }
                is ViewState.Empty -> {}
            }
        }
    }

    /**
     * Maps each preset chip to a start and end date from `DateUtils`. Each preset first clears the
     * custom period, so the picker chip and its stored selection never disagree with the active
     * range.
     */
    private fun setupChips() {
        requireView().findViewById<ChipGroup>(R.id.chipGroup).check(R.id.chipToday)
        requireView().findViewById<ChipGroup>(R.id.chipGroup).setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                R.id.chipSemua -> {
                    clearChipPeriod()
                    vm.setRangeDate(DateUtils.getStartOfMonth(1L), DateUtils.getEndOfMonth(1L))
                }
                R.id.chipToday -> {
                    clearChipPeriod()
                    vm.setRangeDate(DateUtils.getTodayDate(), DateUtils.getTodayDate())
                }
                R.id.chipYesterday -> {
                    clearChipPeriod()
                    vm.setRangeDate(DateUtils.getYesterdayDate(), DateUtils.getYesterdayDate())
                }
                R.id.chipWeek -> {
                    clearChipPeriod()
                    vm.setRangeDate(DateUtils.getStartOfWeek(), DateUtils.getEndOfWeek())
                }
                R.id.chipPreviousWeek -> {
                    clearChipPeriod()
                    vm.setRangeDate(DateUtils.getStartPreviousOfWeek(), DateUtils.getEndPreviousOfWeek())
                }
                R.id.chipMonth -> {
                    clearChipPeriod()
                    vm.setRangeDate(DateUtils.getStartOfMonth(), DateUtils.getEndOfMonth())
                }
            }
        }

        // The period chip opens the range picker instead of acting as a plain preset.
        requireView().findViewById<Chip>(R.id.chipPeriod).setOnClickListener {
            openDatePicker()
        }
    }

    /**
     * Dropping `mRangeDateSelected` means the next picker opens with no preselected range. The
     * chip label is reset to its default text.
     */
    private fun clearChipPeriod() {
        vm.mRangeDateSelected = null
        requireView().findViewById<Chip>(R.id.chipPeriod).isChecked = false
        requireView().findViewById<Chip>(R.id.chipPeriod).text = "Pilih Periode"
    }

    /**
     * The calendar is capped at the current month, and a previously picked range is shown again.
     * On confirm, when both ends are set, the pair is kept, each end is converted to a
     * `LocalDate`, the range is sent to the view model as formatted strings, and the chip is
     * checked with a readable label.
     */
    private fun openDatePicker() {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        builder.setTitleText("Pilih Periode")
        val constraintsBuilder = CalendarConstraints.Builder()
            .setEnd(MaterialDatePicker.thisMonthInUtcMilliseconds())
        builder.setCalendarConstraints(constraintsBuilder.build())
        vm.mRangeDateSelected?.let { builder.setSelection(it) }
        val picker = builder.build()
        picker.show(parentFragmentManager, picker.toString())
        picker.addOnPositiveButtonClickListener { pair ->
            if (pair.first != null && pair.second != null) {
                vm.mRangeDateSelected = pair
                val d1 = DateUtils.toLocalDate(pair.first!!)
                val d2 = DateUtils.toLocalDate(pair.second!!)
                vm.setRangeDate(d1.format(), d2.format())
                requireView().findViewById<Chip>(R.id.chipPeriod).isChecked = true
                requireView().findViewById<Chip>(R.id.chipPeriod).text = d1.formatLocalDateToString() + " - " + d2.formatLocalDateToString()
            }
        }
    }

    /**
     * Pending debounced runnables call `requireView()`, which throws once the view is gone, so
     * they are removed before the view is destroyed.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(searchRunnable)
        handler.removeCallbacks(scannerRunnable)
        super.onDestroyView()
    }

    /**
     * 767 is the request code used when opening `SelectStatusProdukActivity` from `onClick`. The
     * result pairs a numeric status with its label; status 0 becomes an empty search type, and any
     * other value is sent as its decimal string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 767 && resultCode == Activity.RESULT_OK) {
            val selected = SelectStatusProdukActivity.getStatusSelected(data);
            requireView().findViewById<TextView>(R.id.textViewKategori).text = selected.second
            vm.setTipeCari(if (selected.first != 0) selected.first.toString() else "")
            vm.statusProdukSelected.postValue(selected)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Hiding the search bar also clears its text. That fires the search watcher, so 200 ms later
     * the filter resets to empty and the list reloads from page 1.
     */
    private fun toggleSearchLayoutVisibility() {
        val imm: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if(requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility == View.VISIBLE) {

            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.setText("")
            requireView().findViewById<LinearLayout>(R.id.searchLayout)?.visibility = View.GONE
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.let {
                imm?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch).requestFocus()
            imm?.showSoftInput(requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch), 0)
        }
    }

    /**
     * Every registered control routes here by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.flash -> {
                if (torchOn) {
                    requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
                } else {
                    requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
                }
            }
            R.id.imageViewScan -> {
                if(activityVM.scannerBarcodeIsOnLiveData.value == true) {
                    stopScanner()
                } else {
                    startScanner()
                }
            }
            R.id.imageViewBackScanner -> stopScanner()
            // Search open/close is ignored while the camera scanner view is visible.
            R.id.imageViewSearch, R.id.imageViewBackSearch -> {
                if (requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility != View.VISIBLE)
                    toggleSearchLayoutVisibility()
            }
            R.id.imageViewClear -> requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch).setText("")
            R.id.textViewKategori -> {
                val intent = Intent(requireActivity(), SelectStatusProdukActivity::class.java).apply {
                    putExtra("extra_type", 1)
                }
                startActivityForResult(intent, 767)
            }
        }
    }

    /**
     * Hides the flash button, pauses the camera and stops decoding, hides the scanner view, and
     * asks the host activity to stop its own scanner. Setting the shared flag to false then makes
     * the observer hide the scanner layout and show the off icon.
     */
    fun stopScanner() {
        requireView().findViewById<ImageView>(R.id.flash).visibility = View.GONE
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
        if (requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility != View.GONE)
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility = View.GONE
        when (activity) {
            is ProdukActivity -> (activity as ProdukActivity).stopMpopScanner()
            is KartuStokActivity -> (activity as KartuStokActivity).stopMpopScanner()
        }
        activityVM.scannerBarcodeIsOnLiveData.value = false
    }

    /**
     * The reader type from `Util` chooses the path. Type 1 uses the camera; type 2 relies on an
     * external device typing into the focused search field and sets the flag directly; any other
     * value hands scanning to the host activity.
     */
    fun startScanner() {

        when (Util.getBarcodeReaderTipe()) {
            1 -> runCameraScanner()
            2 -> {
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.requestFocus();
                activityVM.scannerBarcodeIsOnLiveData.value = true
                toast("External input device scanner");
            }
            else -> {
                when (activity) {
                    is ProdukActivity -> (activity as ProdukActivity).startMpopScanner()
                    is KartuStokActivity -> (activity as KartuStokActivity).startMpopScanner()
                }
            }
        }
    }

    /**
     * The scanner view is shown first. If the camera permission is missing, the request is sent
     * and the flow resumes in `onRequestPermissionsResult`. Otherwise, after a 200 ms delay, the
     * flash is shown, one decode is requested, the camera is resumed and the torch listener is
     * attached before the shared flag is set.
     */
    fun runCameraScanner() {
        if (requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).getVisibility() != View.VISIBLE) requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setVisibility(
            View.VISIBLE)
        if (isCamerePermissionGranted()) {
            Handler().postDelayed({
                requireView().findViewById<ImageView>(R.id.flash).setVisibility(View.VISIBLE)
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).decodeSingle(this@KartuStokFragment)
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(this@KartuStokFragment)
                activityVM.scannerBarcodeIsOnLiveData.setValue(true)
            }, 200L)
        }
    }

    /**
     * Runtime permission checks apply only from API 23 up. Any result other than an existing grant
     * returns false at once; the request (after a rationale dialog when the system asks for one)
     * answers later, asynchronously.
     */
    private fun isCamerePermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
            alert {
                setTitle(R.string.penggunaan_kamera)
                setMessage(R.string.aplikasi_akan_mengakses_kamera)
                setPositiveButton("OK") { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        8,
                    )
                }
            }
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 8)
        }
        return false
    }

    /**
     * Request code 8 matches the camera request above. A grant re-enters `runCameraScanner`, which
     * now passes the permission check; a denial, or any other code, goes to the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 8 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runCameraScanner()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * A null result becomes an empty string. The code is written into the scanner field, whose
     * watcher debounces it into a filter. On tablets it is also copied into the host activity's
     * search field. Because `decodeSingle` delivers one result, the scanner is then stopped.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        log("barcode result: $result")
        val barcode: String = result?.text ?: ""
        requireView().findViewById<EditText>(R.id.editTextScanner)?.setText(barcode)
        if (isTablet) {
            when (activity) {
                is ProdukActivity -> {
                    (activity as ProdukActivity).etSearch?.setText(barcode)
                }
                is KartuStokActivity -> {
                    (activity as KartuStokActivity).etSearch?.setText(barcode)
                }
            }
        }
        stopScanner()
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        // do nothing
    }

    /**
     * The icon and `torchOn` follow the scanner's own report, so the next flash tap toggles from
     * the real torch state.
     */
    override fun onTorchOn() {
        requireView().findViewById<ImageView>(R.id.flash)
            .setImageDrawable(
                AppCompatResources
                    .getDrawable(
                        requireContext(),
                        R.drawable.ic_flash_on_black_24dp
                    )
            );
        torchOn = true

    }

    /**
     * Mirrors `onTorchOn`: the off icon is shown and `torchOn` is cleared.
     */
    override fun onTorchOff() {
        requireView().findViewById<ImageView>(R.id.flash)
            .setImageDrawable(
                AppCompatResources
                    .getDrawable(
                        requireContext(),
                        R.drawable.ic_flash_off_black_24dp
                    )
            );
        torchOn = false
    }

    /**
     * Host activities push hardware-scanner results here, and they take the same debounced path
     * through the scanner field as camera results.
     */
    fun scannerResult(result: String) {
        requireView().findViewById<EditText>(R.id.editTextScanner)?.setText(result);
    }

    /**
     * Export needs both dates set. After confirmation, the view model builds the data from `auth`
     * and the current range, the data is added to a fixed web address as its `data` query value,
     * and the address is opened with `ACTION_VIEW`.
     */
    fun eksporKartuStok() {

        if (vm.startDate.isNotEmpty() && vm.endDate.isNotEmpty()) {
            alert {
                title("Ekspor Kartu Stok?")
                setCancelable(false)
                okButton("YA") {
                    val data = vm.getJsonEkspor(auth, vm.startDate, vm.endDate)
                    val eksporUrl = "https://member.store.example/ekspor_kartustok_index.php?data=$data"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(eksporUrl))
                    startActivity(intent)
                }
                cancelButton("TIDAK")
            }
        } else {
            toast("Tanggal awal dan akhir belum di set")
        }
    }

    /**
     * Unlike the debounced runnables, this calls `loadKartuStokList(true)` directly instead of
     * `applyFilter`.
     */
    fun search(string: String) {
        vm.filter = string
        vm.page = 1
        vm.loadKartuStokList(true)
    }

    /**
     * The add-on lookup runs in a coroutine on `lifecycleScope`. If no add-on is found, no
     * listener is set and nothing changes. A missing or expired subscription opens the purchase
     * flow and leaves the screen. An active one shows or hides the blocker by the "KARTUSTOK"
     * authority, but only while the fragment is attached and the activity is not finishing.
     */
    override fun onAuthReady() {
        super.onAuthReady()
        lifecycleScope.launch {
            val dataAddOn: DataAddOn? = InAppPurchaseRepository(requireContext()).findAddOn("2")
            dataAddOn?.setOnCheckStatusAddonListener(
                object : OnCheckStatusAddonListener {
                    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                        openInAppPurchase(dataAddOn, requireContext())
                        requireActivity().onBackPressed()
                    }

                    override fun onExpired(dataAddOn: DataAddOn) {
                        openInAppPurchase(dataAddOn, requireContext())
                        requireActivity().onBackPressed()
                    }

                    override fun onOK(dataAddOn: DataAddOn) {
                        if (isAdded && activity?.isFinishing() == false) {
                            requireView().findViewById<UnAuthorizedView>(R.id.blockerView).visibility =
                                if (auth.hasAuthority("KARTUSTOK")) View.GONE else View.VISIBLE
                        }
                    }

                    override fun onFailed() {
                    }
                }
            )
        }

    }

    /**
     * Both pull-to-refresh and a finished sync end here, so the view model's filter reset decides
     * what is reloaded.
     */
    override fun onRefresh() {
        vm.resetFilter()
    }
}
