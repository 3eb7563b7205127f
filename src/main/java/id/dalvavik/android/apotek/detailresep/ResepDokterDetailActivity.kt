/*
 * Shows one doctor's prescription in detail, optionally beside a side list of prescription groups,
 * and offers copy, edit, cancel and new-prescription actions. At creation it reads the "noResep"
 * and "rds_item" extras and any sticky LaporanResepShared event, and each list selection updates
 * noResepExtra and resepDokterItem before asking the view model to load that prescription. The
 * view model's LiveData streams decide which of the progress, error and content layouts is
 * visible, and a detail response fills the header rows and the product list. A new prescription
 * passes through a customer pick, a doctor pick and then TambahResepActivity, chained in
 * onActivityResult, while EventBus sticky events carry the filter between this screen and the list
 * screen.
 */
package id.dalvavik.android.apotek.detailresep

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.apotek.FilterLaporanResepDialogFragment
import id.dalvavik.android.apotek.LaporanResepFilter
import id.dalvavik.android.apotek.LaporanResepGroup
import id.dalvavik.android.apotek.LaporanResepShared
import id.dalvavik.android.apotek.LaporanSimpleListAdapter
import id.dalvavik.android.apotek.ResepDokterActivityVM
import id.dalvavik.android.apotek.ResepDokterSimple
import id.dalvavik.android.apotek.dokter.Dokter
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.apotek.tambahresep.RefreshLoadResepEvent
import id.dalvavik.android.apotek.tambahresep.SharedFilterToDetailEvent
import id.dalvavik.android.apotek.tambahresep.SharedFilterToListEvent
import id.dalvavik.android.apotek.tambahresep.TambahResepActivity
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.orStrip
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.visibleOrGone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResepDokterDetailActivity : BaseLogedinActivity(), LaporanSimpleListAdapter.Callback {
    /**
     * Both edge callbacks are left empty, so reaching either end of the side list triggers nothing
     * on this screen.
     */
    override fun onFirstItemBinded() {
    }

    override fun onLastItemBinded() {
    }

    private val viewModel by viewModels<ResepDokterActivityVM>()

    private val resepAdapter by lazy { ResepAdapter() }
    /**
     * The adapter holds this same list, so every change to it must be followed by
     * notifyDataSetChanged, as onCreate and the loadLaporanState observer do.
     */
    private val listLaporanResepGroup = mutableListOf<LaporanResepGroup>()
    private val adapterLaporanList: LaporanSimpleListAdapter by lazy {
        LaporanSimpleListAdapter(listLaporanResepGroup, true, this)
    }

    /**
     * The bottom-sheet callback swaps between these two icons on the more button when the sheet
     * expands or collapses.
     */
    internal val moreDrawableOn by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_on) }
    internal val moreDrawableOff by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_off) }

    /**
     * Set in onCreate before any menu listener can run; each menu action collapses the sheet
     * before acting.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>

    /**
     * Created on the first Loading state of a cancel and reused afterwards, so a repeated cancel
     * shows the same dialog again instead of stacking a new one.
     */
    private var waitDialog: Dialog? = null

    /**
     * Debounce: each text change or search action removes the pending runnable and posts it again
     * 300 ms later, so typing "a" then "b" within 300 ms runs one search, for "ab".
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val searchRunnable: Runnable by lazy {
        Runnable {
            viewModel.apply {
                // The field is read when the runnable runs, not when it was posted, so the query
                // is the text left at the end of the delay.
                cariresepdokter = findViewById<EditText>(R.id.editText)?.text.toString()
                loadLaporanResep()
            }
        }
    }


    /**
     * Number of the prescription on show; loadData, edit and cancel all send it, and it stays
     * empty when there is neither an extra nor a list selection.
     */
    private var noResepExtra: String = ""
    /**
     * Only this row's TANGGAL and jam are read, in bindUiSegmentOne; the rest of the header comes
     * from the detail response.
     */
    private var resepDokterItem: ResepDokterSimple? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resep_dokter_detail)
        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }

        val rvLaporanList = findViewById<RecyclerView>(R.id.rv_mini_laporan_resep)
        rvLaporanList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvLaporanList.adapter = adapterLaporanList

        // The group list comes as a sticky event from the list screen and stays there until this
        // screen finishes, so a recreated screen reads it again. Without it, dataEx is null and
        // the prescription of the "noResep" extra is loaded alone.
        lifecycleScope.launchWhenCreated {
            // orEmpty keeps the field non-null when the extra is missing.
            noResepExtra = intent.getStringExtra("noResep").orEmpty()

            resepDokterItem = intent.getParcelableExtra("rds_item")

            val dataEx = EventBus.getDefault().getStickyEvent(LaporanResepShared::class.java)
            dataEx?.apply {

                listLaporanResepGroup.apply {
                    addAll(data)
                }.also {
                    adapterLaporanList.notifyDataSetChanged()
                }

                // With groups present, the entry at parentPos and childPos from the event is
                // loaded through onLaporanResepChildClick, which expects both indices to be inside
                // the list; an empty group list falls back to loading noResepExtra.
                if (listLaporanResepGroup.isNotEmpty()) {
                    // Position 0 is already at the top, so scrolling only matters from the second
                    // group on.
                    if (parentPos >= 1) {
                        findViewById<RecyclerView>(R.id.rv_mini_laporan_resep)
                                .scrollToPosition(parentPos)
                    }

                    onLaporanResepChildClick(
                            parentPos,
                            childPos,
                            listLaporanResepGroup[parentPos].childList[childPos] as ResepDokterSimple
                    )
                    // Marks the same entry in the adapter so the highlight matches the
                    // prescription being loaded.
                    adapterLaporanList.setSelectedItem(parentPos, childPos)
                }
                else {
                    loadData()
                }
            } ?: loadData()
        }

        val bs = findViewById<View>(R.id.bottom_sheet_master)
        // Tablets get 48 dp side margins on the sheet; density turns dp into pixels, so a density
        // of 2.0 gives 96 px on each side.
        if (isTablet()) {
            val params = bs.layoutParams as CoordinatorLayout.LayoutParams
            params.marginEnd = (resources.displayMetrics.density * 48f).toInt()
            params.marginStart = (resources.displayMetrics.density * 48f).toInt()
        }
        bSheet = BottomSheetBehavior.from(bs)
        // This view collapses the sheet when tapped; the callback below keeps it visible only
        // while the sheet is expanded.
        val orderBtn = findViewById<View>(R.id.layout_menu_more)
        orderBtn.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val btnMore = findViewById<ImageView>(R.id.imageMore)
        btnMore.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Only the expanded and collapsed states change the icon; dragging and settling leave it
        // as it is.
        bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    btnMore.setImageDrawable(moreDrawableOn)
                    orderBtn.visibility = View.VISIBLE
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    btnMore.setImageDrawable(moreDrawableOff)
                    orderBtn.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // The add, search and filter controls are wired on tablets only.
        if (isTablet()) {
            buildMenuForTablet()
        }

        buildMenuMore()

        observerViewModel()

    }

    /**
     * Each lookup uses a safe call, so a view absent from the inflated layout just gets no
     * listener.
     */
    private fun buildMenuForTablet(){
        findViewById<CardView>(R.id.addResep)?.setOnClickListener {
            tambahResepBaru()
        }

        findViewById<EditText>(R.id.editText)?.apply {

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    this@ResepDokterDetailActivity.handler.apply {
                        removeCallbacks(searchRunnable)
                        postDelayed(searchRunnable, 300)
                    }
                    this@ResepDokterDetailActivity.findViewById<ImageView>(R.id.imageClear)?.apply {
                        // INVISIBLE rather than GONE keeps the clear icon's space, so the field
                        // does not shift as the text empties and fills.
                        visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        findViewById<ImageView>(R.id.imageClear)?.setOnClickListener {
            findViewById<EditText>(R.id.editText)?.setText("")
            Util.hideKeyboard(this)
            // Emptying a non-empty field also fires afterTextChanged, which posts a debounced
            // search with empty text, while resetFilter resets the view model's filter.
            viewModel.resetFilter()
        }

        findViewById<AppCompatImageView>(R.id.imageFilter)?.setOnClickListener {
            showFilterDialog()
        }

        //click magnifying button
        setVisible(findViewById<CardView>(R.id.contentSearch), false)
        findViewById<ImageView>(R.id.imageViewSearch)?.setOnClickListener {
            // Toggles the search card; hiding it also closes the keyboard so it does not stay over
            // the screen.
            if (!findViewById<CardView>(R.id.contentSearch)?.isVisible.orFalse()) {
                setVisible(findViewById<CardView>(R.id.contentSearch), true)
            } else {
                Util.hideKeyboard(this)
                setVisible(findViewById<CardView>(R.id.contentSearch), false)
            }
        }

        //setup listener on search field editor
        findViewById<EditText>(R.id.editText)?.apply {

            // Only the search action is consumed, with true; other actions return false and keep
            // the default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    this@ResepDokterDetailActivity.handler.apply {
                        removeCallbacks(searchRunnable)
                        postDelayed(searchRunnable, 300)
                    }
                    Util.hideKeyboard(this@ResepDokterDetailActivity)
                    true
                } else {
                    false
                }

            }
        }

    }

    private fun showFilterDialog() {
        // filterType is passed to the dialog; onSharedFilterDetailEvent sets it to 1 when a filter
        // arrives from the list screen.
        val dlg = FilterLaporanResepDialogFragment.newInstance(viewModel.filterType)
        dlg.show(supportFragmentManager, "filter_dialog")
    }

    /**
     * Acts only when the view is in the opposite state, so repeated calls do nothing; showing sets
     * VISIBLE and fades alpha to 1, hiding fades to 0 over 200 ms and then sets GONE.
     */
    private fun setVisible(v: View?, visible: Boolean) {
        if (visible) {
            if (v != null && v.visibility == View.GONE) {
                v.visibility = View.VISIBLE
                v.animate().alpha(1f).setDuration(200).start()
            }
        } else {
            if (v != null && v.visibility == View.VISIBLE) {
                v.animate().alpha(0f).setDuration(200).start()
                // The delay matches the 200 ms fade, so the view is removed from layout only after
                // it has faded out.
                Handler().postDelayed({
                    v.visibility = View.GONE
                }, 200)
            }
        }

    }

    /**
     * First step of the new-prescription chain; the picked customer comes back to onActivityResult
     * under REQUEST_CODE_PICK_PELANGGAN.
     */
    private fun tambahResepBaru() {
        val intent = Intent(this, DaftarPelangganActivity::class.java)
        intent.putExtra("pick", true)
        intent.putExtra("from_resep_dokter", true)
        startActivityForResult(intent, REQUEST_CODE_PICK_PELANGGAN)
    }

    private fun loadData() {
        viewModel.loadResep(noResepExtra)
    }

    private fun buildMenuMore() {

        // The listener below tells items apart by tag, not by title, so titles can change without
        // touching the when branches.
        val menuList = listOf(
            BottomMenuNavigation.BottomItem(
                "Copy Resep", R.drawable.ic_icon_more_copy_resep,
                false, false, true
            )
                .apply { tag = "copy_resep" },
            BottomMenuNavigation.BottomItem(
                "Edit Resep", R.drawable.ic_icon_more_edit_resep,
                false, false, true
            )
                .apply { tag = "edit_resep" },
            BottomMenuNavigation.BottomItem(
                "Batal Resep", R.drawable.ic_icon_more_batal_resep,
                false, false, true
            )
                .apply { tag = "batal_resep" }
        )

        findViewById<BottomMenuNavigation>(R.id.bottom_nav).apply {
            setCountSpace(if (isTablet()) {
                5
            }
            else {
                4
            })

            setListMenu(menuList)
            setSelectedMode(false)
            setListener { _, item ->
                when (item.tag) {
                    "copy_resep" -> {
                        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        val intent = Intent(this@ResepDokterDetailActivity, TambahResepActivity::class.java)
                        intent.putExtra("extra_type_resep_dokter", 1)

                        //set obat resep untuk copy
                        viewModel.detailResepDokterResponse?.apply {
                            // Each product's perkirakanPembulatan runs before the response is
                            // turned into the string sent as "extra_resep_dokter".
                            listproduk.forEach { it.perkirakanPembulatan() }
                        }
                        intent.putExtra(
                            "extra_resep_dokter",
                            viewModel.detailResepDokterResponse.toString()
                        )
                        startActivity(intent)
                        // Finishing here means leaving TambahResepActivity does not come back to
                        // this detail screen.
                        finish()
                    }
                    "edit_resep" -> {
                        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        val resepDokterLoaded = viewModel.detailResepDokterResponse
                        // Only a loaded response with resepsudahdigunakan true blocks editing;
                        // everything else goes to TambahResepActivity with type 2 and the current
                        // number.
                        if (resepDokterLoaded?.resepsudahdigunakan == true) {
                            alert {
                                setMessage("Resep sudah digunakan, tidak dapat diedit")
                                setPositiveButton("OK", null)
                            }
                        } else {
                            val intent = Intent(this@ResepDokterDetailActivity, TambahResepActivity::class.java)
                            intent.putExtra("extra_type_resep_dokter", 2)
                            intent.putExtra("extra_no_resep_dokter", noResepExtra)
                            viewModel.detailResepDokterResponse?.apply {
                                listproduk.forEach { it.perkirakanPembulatan() }
                            }
                            intent.putExtra(
                                "extra_resep_dokter",
                                viewModel.detailResepDokterResponse.toString()
                            )
                            startActivity(intent)

                            finish()
                        }
                    }
                    "batal_resep" -> {
                        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        // Cancelling needs confirmation; the outcome arrives through the
                        // cancelResepResponse observer.
                        alert {
                            setMessage("Batalkan resep ini?")
                            setPositiveButton("Ya") { _, _ -> cancelResep() }
                            setNegativeButton("Tidak", null)
                        }
                    }
                }
            }
        }.also {
            it.buildMenu()
        }
    }

    internal fun cancelResep() {
        viewModel.cancelResep(noResepExtra)
    }

    private fun observerViewModel() {
        viewModel.filterLaporan.observe(this,
            Observer { newFilter ->

                val isSame = viewModel.mFilter.isSameFilter(newFilter)

                log("SameFilter $isSame")

                viewModel.mFilter = newFilter
                viewModel.applyFilter()
            }
        )

        // Drives the three layouts for the prescription detail; Empty leaves them as they are.
        viewModel.detailResponseLiveData.observe(this,
            Observer { state ->
                when (state) {
                    is ViewState.Loading -> {
                        findViewById<RelativeLayout>(R.id.layoutProgress).show()
                        findViewById<RelativeLayout>(R.id.layoutError).gone()
                        findViewById<View>(R.id.layoutContent).gone()
                    }
                    is ViewState.Failed -> {
                        onLoadFailed(state.message)
                    }
                    is ViewState.Success -> {
                        findViewById<RelativeLayout>(R.id.layoutProgress).gone()
                        findViewById<RelativeLayout>(R.id.layoutError).gone()
                        findViewById<View>(R.id.layoutContent).show()
                        onLoadSuccess(state.data)
                    }
                    is ViewState.Empty -> {}
                }
            })
        viewModel.cancelResepResponse.observe(this,
            Observer { state ->
                when (state) {
                    is ViewState.Loading -> {
                        // Shows the existing dialog again if it was dismissed, otherwise builds a
                        // non-cancelable one with the deleting message.
                        if (waitDialog != null) {
                            if (waitDialog?.isShowing == false) waitDialog?.show()
                        } else {
                            val view = View.inflate(this, R.layout.dialog_progress, null)
                            view.findViewById<TextView>(R.id.textMessage).text = getString(R.string.deleting)
                            waitDialog = AlertDialog.Builder(this)
                                .setView(view)
                                .setCancelable(false)
                                .show()
                        }
                    }
                    is ViewState.Failed -> {
                        waitDialog?.apply {
                            if (isShowing) dismiss()
                        }
                        alert {
                            setMessage(state.message)
                            setPositiveButton("OK", null)
                        }
                    }
                    is ViewState.Success -> {
                        // The confirmation cannot be cancelled, so OK is the only way out, and it
                        // posts the refresh event and finishes.
                        waitDialog?.apply {
                            if (isShowing) dismiss()
                        }
                        alert {
                            setMessage("Resep berhasil dibatalkan")
                            setCancelable(false)
                            setPositiveButton("OK") { _, _ ->
                                refreshOnBack()
                                finish()
                            }
                        }
                    }
                    is ViewState.Empty -> {}
                }
            })
        // Each completed list load replaces the side list and then selects an entry or shows the
        // error.
        viewModel.loadLaporanState.observe(this, { model: UiState ->
            when (model.state) {
                UiState.STATE_LOADING -> {
                    findViewById<RelativeLayout>(R.id.layoutProgress).show()
                    findViewById<RelativeLayout>(R.id.layoutError).gone()
                    findViewById<View>(R.id.layoutContent).gone()

                }
                UiState.STATE_LOAD_DONE -> {
                    // Clearing before the success check means a failed load also leaves the side
                    // list empty.
                    listLaporanResepGroup.clear()
                    adapterLaporanList.notifyDataSetChanged()
                    if (model.success) {
                        findViewById<RelativeLayout>(R.id.layoutProgress).gone()
                        findViewById<RelativeLayout>(R.id.layoutError).gone()
                        findViewById<View>(R.id.layoutContent).show()

                        val obj = model.obj
                        if (obj != null && obj is List<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val newData = obj as List<LaporanResepGroup>
                            listLaporanResepGroup.addAll(newData)
                            adapterLaporanList.notifyDataSetChanged()
                        }
                        // A non-empty result selects and loads the first child of the first group,
                        // which must have at least one child; an empty result hides the content
                        // and clears the selection.
                        if (listLaporanResepGroup.isNotEmpty()) {

                            onLaporanResepChildClick(
                                0,
                                0,
                                listLaporanResepGroup[0].childList[0] as ResepDokterSimple
                            )
                            adapterLaporanList.setSelectedItem(0, 0)
                        } else {
                            findViewById<View>(R.id.layoutContent).gone()
                            adapterLaporanList.clearSelection()
                        }

                    } else {
                        onLoadFailed(model.message)
                    }
                }
            }

        })
    }

    /**
     * Posted sticky so the list screen receives it even when it subscribes after this screen
     * finishes.
     */
    internal fun refreshOnBack() {
        EventBus.getDefault().postSticky(RefreshLoadResepEvent(true))
    }

    private fun onLoadFailed(message: String?) {
        findViewById<RelativeLayout>(R.id.layoutProgress).gone()
        findViewById<View>(R.id.layoutContent).gone()
        findViewById<RelativeLayout>(R.id.layoutError).show()
        findViewById<TextView>(R.id.tvError).text = message
        // Retry is hidden only for the exact message "Data tidak ditemukan"; any other message,
        // null included, shows Retry, which reloads noResepExtra.
        findViewById<Button>(R.id.btnRetry).visibility =
                if (message == "Data tidak ditemukan") View.GONE else View.VISIBLE
        findViewById<Button>(R.id.btnRetry).setOnClickListener { loadData() }
    }

    private fun onLoadSuccess(responseData: DetailResepDokterResponse) {
        bindUiSegmentOne(responseData)
        bindUiSegmentTwo(responseData)
    }

    /**
     * Prefixes a colon for the table rows, so "Budi" becomes ": Budi" and null becomes ": null".
     */
    private fun formatRowText(value: String?) = String.format(": %s", value)

    private fun bindUiSegmentOne(responseData: DetailResepDokterResponse) {

        // Date and time come from the selected list row rather than the response, so with no row
        // this reads ": null-null".
        findViewById<TextView>(R.id.tvTgl).text =
            formatRowText("${resepDokterItem?.TANGGAL}-${resepDokterItem?.jam}")
        findViewById<TextView>(R.id.tvApoteker).text = formatRowText(responseData.namapembuat)

        findViewById<TextView>(R.id.tvNamaResep).text =
            formatRowText("${responseData.namapasien} - ${responseData.namadokter}")
        findViewById<TextView>(R.id.tvNomorResep).text = formatRowText(noResepExtra)

        findViewById<TextView>(R.id.tvPasien).text = formatRowText(responseData.namapasien)
        findViewById<TextView>(R.id.tvDokter).text = formatRowText(responseData.namadokter)

        findViewById<TextView>(R.id.tvCatatan).text = formatRowText(responseData.catatan.orStrip())
        // The notes row is hidden when catatan is empty.
        findViewById<TableRow>(R.id.tableCatatan).visibleOrGone(responseData.catatan.isNotEmpty())

        // Only "1" shows Sukses; any other value shows Batal.
        findViewById<TextView>(R.id.tvStatus).text =
            formatRowText(if (responseData.statuskeaktifan == "1") "Sukses" else "Batal")
        findViewById<TextView>(R.id.tvTotal).text = formatRowText(responseData.totalharga.toRupiahString())
    }

    private fun bindUiSegmentTwo(responseData: DetailResepDokterResponse) {
        findViewById<RecyclerView>(R.id.rvResep).apply {
            adapter = resepAdapter
            // Turns off this list's own vertical scrolling, so it does not scroll by itself.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            lifecycleScope.launch {
                // The IO context only reads the listproduk property; setItems then runs back on
                // the main thread in the lifecycle scope.
                val resepItems = withContext(Dispatchers.IO) {
                    responseData.listproduk
                }
                resepAdapter.setItems(resepItems)
            }
        }
    }

    /**
     * Used for taps in the side list and by the automatic selections in onCreate and the list
     * observer; groupPos and laporanPost are not used here.
     */
    override fun onLaporanResepChildClick(groupPos: Int, laporanPost: Int, rds: ResepDokterSimple) {
        noResepExtra = rds.noresepdokter
        resepDokterItem = rds

        loadData()
    }

    companion object {
        const val DO_BUAT_RESEP_BARU = "do_buat_resep_baru"

        /**
         * Chain of request codes: 11 customer pick, 12 doctor pick, 13 TambahResepActivity, whose
         * result is not handled in onActivityResult.
         */
        const val REQUEST_CODE_PICK_PELANGGAN = 11
        const val REQUEST_CODE_PICK_DOKTER = 12
        const val REQUEST_CODE_TAMBAH_RESEP = 13
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, which ends the new-prescription chain at
        // that step.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PICK_PELANGGAN -> {
                    val idPelanggan = data?.getStringExtra("idpelanggan").orEmpty()
                    // A missing id becomes an empty string; viewModel.pelanggan is what the doctor
                    // step later serializes.
                    viewModel.loadPelanggan(idPelanggan)

                    val dokterIntent = Intent(this, DokterActivity::class.java).apply {
                        putExtra("action_pick", true)
                    }
                    startActivityForResult(
                        dokterIntent,
                        REQUEST_CODE_PICK_DOKTER
                    )
                }
                REQUEST_CODE_PICK_DOKTER -> {
                    val dokterExtra = data?.getStringExtra("extra_dokter").orEmpty()

                    // Parsed only when the extra starts with "{"; otherwise viewModel.dokter keeps
                    // its earlier value, and if that is null a toast is shown instead of
                    // continuing.
                    if (dokterExtra.startsWith("{")) {
                        viewModel.dokter =
                                Gson().fromJson<Dokter>(dokterExtra, Dokter::class.java)
                    }

                    if (viewModel.dokter == null) {
                        toast(getString(R.string.terjadi_kesalahan))
                    } else {
                        val intent = Intent(this, TambahResepActivity::class.java)
                        // Whatever viewModel.pelanggan holds at this moment is serialized, and the
                        // doctor extra is passed on as received.
                        intent.putExtra("extra_pelanggan", Gson().toJson(viewModel.pelanggan))
                        intent.putExtra("extra_dokter", dokterExtra)

                        startActivityForResult(
                            intent,
                            REQUEST_CODE_TAMBAH_RESEP
                        )
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Sticky, so the list screen picks up this screen's current filter when it next
        // subscribes.
        EventBus.getDefault().postSticky(SharedFilterToListEvent(viewModel.mFilter))
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The shared group list is dropped only when the screen is finishing, so a recreated
        // screen can still read it.
        if (isFinishing) EventBus.getDefault().removeStickyEvent(LaporanResepShared::class.java)
        super.onDestroy()
    }


    /**
     * Sticky delivery hands over a filter posted before registration; removing the event
     * afterwards applies it only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSharedFilterDetailEvent(event: SharedFilterToDetailEvent?) {
        event?.let {
            log("onSharedFilterEvent Detail: ${Gson().toJson(it.filter)}")
            viewModel.filterType = 1
            viewModel.mFilter = it.filter
            EventBus.getDefault().removeStickyEvent(it)
        }
    }

    // Compare old & new filter
    private fun LaporanResepFilter.isSameFilter(newFilter: LaporanResepFilter): Boolean {
        // Equality is judged by comparing Gson JSON strings, so two filters match when their
        // serialized fields are identical.
        val gson = Gson()
        val strNewFilter = gson.toJson(newFilter)

        val same = gson.toJson(this) == strNewFilter
        log("isSameFilter : $same")
        return same
    }
}
