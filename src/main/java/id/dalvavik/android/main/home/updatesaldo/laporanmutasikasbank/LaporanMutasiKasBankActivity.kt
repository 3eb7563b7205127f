/*
 * Shows the cash/bank mutation report for one account named by intent extras, as a list that opens
 * a detail dialog for the tapped row. Filter changes go through viewModel.filterReport: each
 * posted FilterMutasiKasBank reaches the observer, which clears the search box, stores the filter
 * and calls applyFilter. Results come back through reportLiveData as ViewState values, which
 * switch the screen between loading, empty, failed and loaded views. Typing in search is debounced
 * by a Timer before loadData runs. Printing reads the stored active cashier printers, may first
 * ask to pick a printer or enable Bluetooth, and then runs again when that activity returns
 * RESULT_OK.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ReportMutasiItem
import id.dalvavik.android.common.model.ReportMutasiKasBankResponse
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.common.visibleOrGone
import id.dalvavik.android.main.home.laporanpenjualan.BottomMenuBuilder
import id.dalvavik.android.main.home.printer.PrinterActivity
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaporanMutasiKasBankActivity : BaseLogedinActivity() {

    companion object {

        /**
         * Puts the id and name under the keys idKasBank and namaKasBank, the same keys idExtra and
         * nameExtra read back, so both sides must change together.
         */
        fun showMutasiReport(
            context: Context,
            idKasBank: String?,
            namaKasBank: String?
        ) {
            val intent = Intent(context, LaporanMutasiKasBankActivity::class.java)
            intent.putExtra("idKasBank", idKasBank)
            intent.putExtra("namaKasBank", namaKasBank)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only when the layout has R.id.bottomSheet; toggleBottomSheet reads it without a
     * check, so every toggle needs that view present.
     */
    lateinit var bSheet: BottomSheetBehavior<CardView>
    private lateinit var mAdapter: RvAdapter
    /**
     * Shared by reference with RvAdapter: onDataLoaded refills this same list in place before
     * notifying, and the click callback indexes it by adapter position.
     */
    private val mDataList: MutableList<ReportMutasiItem> = mutableListOf()
    /**
     * Lazy, so the intent is read on first use, and a missing extra becomes an empty string.
     */
    private val idExtra: String by lazy { intent.getStringExtra("idKasBank").orEmpty() }
    private val nameExtra: String by lazy { intent.getStringExtra("namaKasBank").orEmpty() }
    /**
     * Holds the pending debounce task; each text change cancels it before any new one is
     * scheduled.
     */
    private var timer: Timer? = null
    internal val viewModel: MutasiKasBankVM by viewModels()

    /**
     * Request code for the Bluetooth enable prompt; onActivityResult does not check request codes,
     * so this value only labels the call.
     */
    private val reqPrinter = 8

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_laporan_mutasi_kasbank)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        // Sets idKasBank on the view model before resetFilter posts the default filter, so the
        // applyFilter call in the filterReport observer sees the account id.
        lifecycleScope.launchWhenCreated {
            findViewById<TextView>(R.id.textTitle).text = "Mutasi $nameExtra"
            viewModel.idKasBank = idExtra
            resetFilter()
        }

        setUpRecyclerView()
        setupBottomSheet()
        setupBottomMenu()

        findViewById<View>(R.id.viewDim)?.setOnClickListener { toggleBottomSheet() }

        findViewById<AppCompatImageView>(R.id.imageViewMore)?.setOnClickListener { toggleBottomSheet() }

        findViewById<AppCompatImageView>(R.id.imageFilter)?.setOnClickListener { onFilter() }

        // On tablets the search card starts hidden and the search icon fades it in or out, and
        // printing is reached from the action menu; on phones only imageClose is wired, to clear
        // the text.
        if (isTablet()) {
            findViewById<LinearLayout>(R.id.layout_action_menu)?.show()
            findViewById<CardView>(R.id.contentSearch).setVisible(false)
            findViewById<ImageView>(R.id.imageViewSearch)?.setOnClickListener {
                if (!findViewById<CardView>(R.id.contentSearch)?.isVisible.orFalse()) {
                    findViewById<CardView>(R.id.contentSearch).setVisible(true)
                } else {
                    Util.hideKeyboard(this)
                    findViewById<CardView>(R.id.contentSearch).setVisible(false)
                }
            }

            findViewById<ImageView>(R.id.imageClear)?.setOnClickListener { findViewById<EditText>(R.id.editText)?.setText("") }

            findViewById<AppCompatImageView>(R.id.imagePrint)?.setOnClickListener { onPrintMutasi() }
        } else {
            findViewById<ImageView>(R.id.imageClose)?.setOnClickListener { findViewById<EditText>(R.id.editText)?.setText("") }
        }

        findViewById<EditText>(R.id.editText)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every text change marks tipefilter as "1", shows the clear icons only while text
            // exists, and copies the text into cariInput, with "" for an empty field.
            override fun afterTextChanged(s: Editable?) {
                viewModel.tipefilter = "1"
                if (s?.length == 0) {
                    findViewById<ImageView>(R.id.imageClear)?.visibleOrGone(false)
                    findViewById<ImageView>(R.id.imageClose)?.visibleOrGone(false)
                    viewModel.cariInput = ""
                } else {
                    findViewById<ImageView>(R.id.imageClear)?.visibleOrGone(true)
                    findViewById<ImageView>(R.id.imageClose)?.visibleOrGone(true)
                    viewModel.cariInput = s.toString()
                }

                timer?.cancel()

                // Debounce: reload only after typing pauses
                if (findViewById<EditText>(R.id.editText).isFocused) {
                    timer = Timer()
                    timer?.schedule(
                        object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the Timer's own thread, so loadData is posted
                                // to the main thread.
                                runOnUiThread { viewModel.loadData() }
                            }
                        }, 600
                    )
                }
            }
        })

        // The keyboard search action loads at once instead of waiting for the debounce, and
        // consumes only that action.
        findViewById<EditText>(R.id.editText)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Util.hideKeyboard(this)
                viewModel.loadData()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        // Pull-to-refresh clears the search and posts a fresh default filter, which reloads
        // through the filterReport observer.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            viewModel.tipefilter = "1"
            resetFilter()
        }

        observerViewModel()
    }

    /**
     * Clearing the text first updates cariInput to ""; the posted filter then reaches the observer
     * on the main thread.
     */
    private fun resetFilter() {
        findViewById<EditText>(R.id.editText).setText("")
        viewModel.filterReport.postValue(FilterMutasiKasBank())
    }

    private fun setUpRecyclerView() {
        // Chooses the detail dialog by namatransaksi. "Update saldo", "Pemasukkan" and
        // "Pengeluaran" must match exactly, and the two Pelunasan names match ignoring case, so
        // "pelunasan HUTANG" opens DialogPelunasanHutang while "update saldo" in lower case falls
        // to the transfer dialog, as does every other name.
        mAdapter = RvAdapter(mDataList) { adapterPosition: Int ->

            val model: ReportMutasiItem = mDataList[adapterPosition]!!
            when {
                model.namatransaksi == "Update saldo" -> {
                    val infoTrx =
                        DialogInfoUpdateSaldo.newInstance(model.nofaktur, model.tindakan)
                    infoTrx.isCancelable = true
                    infoTrx.show(supportFragmentManager, "InfoUpdateSaldoDialog")
                }
                model.namatransaksi == "Pemasukkan" || model.namatransaksi == "Pengeluaran" -> {
                    val infoTrx =
                        DialogPemasukanPengeluaran.newInstance(model.nofaktur, model.namatransaksi)
                    infoTrx.isCancelable = true
                    infoTrx.show(supportFragmentManager, "InfoPemasukkanPengeluaran")
                }
                model.namatransaksi.equals("Pelunasan hutang", true) -> {
                    val infoTrx = DialogPelunasanHutang.newInstance(model.nofaktur, model.namatransaksi)
                    infoTrx.isCancelable = true
                    infoTrx.show(supportFragmentManager, "InfoPelunasanHutang")
                }
                model.namatransaksi.equals("Pelunasan piutang", true) -> {
                    val infoTrx = DialogPelunasanPiutang.newInstance(model.nofaktur, model.namatransaksi)
                    infoTrx.isCancelable = true
                    infoTrx.show(supportFragmentManager, "InfoPelunasanPiutang")
                }
                else -> {
                    val infoTrx =
                        DialogInfoTransferSaldo.newInstance(model.nofaktur)
                    infoTrx.isCancelable = true
                    infoTrx.show(supportFragmentManager, "InfoTransferSaldoDialog")
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = mAdapter
        }
    }

    /**
     * Fades a view over 200 ms. Showing acts only on a GONE view and hiding only on a visible one,
     * so repeated calls do not restart the animation. GONE is posted after 200 ms so the fade
     * finishes first, and a null receiver does nothing.
     */
    private fun View?.setVisible(visible: Boolean) {
        if (visible) {
            if (this?.isGone.orFalse()) {
                this?.visibility = View.VISIBLE
                this?.animate()?.alpha(1.0F)?.setDuration(200)?.start()
            }
        } else {
            if (this?.isVisible.orFalse()) {
                this?.animate()?.alpha(0.0F)?.setDuration(200)?.start()
                Handler().postDelayed({ this?.visibility = View.GONE }, 200)
            }
        }
    }

    private fun onFilter() {
        val dialogFilter = DialogFilterMutasiKasBank.newInstance()
        dialogFilter.show(supportFragmentManager, "Dialog Filter")
    }

    /**
     * While the sheet slides, the dim overlay is shown with alpha equal to slideOffset, going from
     * 0 when collapsed to 1 when expanded. On collapse the overlay is removed and the inactive
     * more icon returns; on expand the active icon is shown.
     */
    private fun setupBottomSheet() {
        findViewById<CardView>(R.id.bottomSheet)?.let {
            bSheet = BottomSheetBehavior.from(it)

            bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            findViewById<AppCompatImageView>(R.id.imageViewMore)?.setImageResource(
                                R.drawable.ic_icon_more_aktif
                            )
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            findViewById<View>(R.id.viewDim)?.visibility = View.GONE
                            findViewById<AppCompatImageView>(R.id.imageViewMore)?.setImageResource(
                                R.drawable.ic_icon_more_non_aktif
                            )
                        }
                    }
                }

                override fun onSlide(bSheet: View, slideOffset: Float) {
                    findViewById<View>(R.id.viewDim)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.viewDim)?.alpha = slideOffset
                }
            })
        }
    }

    /**
     * Menu items are told apart by tag: "print" prints and "tampilkan_semua" drops the date
     * filter. Any selection, including other tags, then toggles the sheet, and false selection
     * mode keeps no item highlighted.
     */
    private fun setupBottomMenu() {
        findViewById<BottomMenuNavigation>(R.id.bottomNav)?.let {
            val bottomMenuBuilder = BottomMenuBuilder.getInstance()
            bottomMenuBuilder.init(this)
            val listMenu = bottomMenuBuilder.bottomLaporanMutasiKasBank

            it.setBackground(Color.WHITE)
                .setListMenu(listMenu)
                .setSelectedMode(false) // Klo false gk ada yg kepilih
                .setListener { _, bottomItem ->

                    when (bottomItem.tag) {
                        "print" -> onPrintMutasi()
                        "tampilkan_semua" -> tampilkanSemua()
                    }

                    toggleBottomSheet()
                }
                .buildMenu()
        }
    }

    /**
     * Posts a filter with empty start and end dates and useDate false; like any posted filter, it
     * also clears the search text in the observer.
     */
    private fun tampilkanSemua() {
        val filter = FilterMutasiKasBank()
        filter.startDate = ""
        filter.endDate = ""
        filter.useDate = false
        viewModel.filterReport.postValue(filter)
    }

    /**
     * Any state other than expanded, such as collapsed or dragging, leads to expanded; the
     * keyboard is hidden first so it does not cover the sheet.
     */
    private fun toggleBottomSheet() {
        Util.hideKeyboard(this)
        if (bSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun observerViewModel() {

        // Each emitted filter clears the search box, which through afterTextChanged resets
        // cariInput to "" and tipefilter to "1", before the filter is stored and applied.
        viewModel.filterReport.observe(this) {
            findViewById<EditText>(R.id.editText).setText("")
            viewModel.filter = it
            viewModel.applyFilter()
        }

        // A Success with success true and a null or empty listresult shows the empty view, and a
        // non-empty one fills the list. A Success with success false shows the server message as a
        // failure, and Empty changes nothing.
        viewModel.reportLiveData.observe(this) { it ->
            when (it) {
                is ViewState.Loading -> onDataLoading()
                is ViewState.Failed -> onDataFailed(it.message.toString())
                is ViewState.Success -> {
                    if (it.data.success) {
                        log("ReportSize: ${it.data.listresult.size}")
                        if (it.data.listresult.isNullOrEmpty()) {
                            onDataEmpty()
                        } else {
                            onDataLoaded(it.data)
                        }
                    } else {
                        onDataFailed(it.data.message)
                    }
                }
                is ViewState.Empty -> {}
            }
        }
    }

    /**
     * Replaces the whole list rather than appending, then redraws every row.
     */
    private fun onDataLoaded(data: ReportMutasiKasBankResponse) {
        findViewById<LoadingDots>(R.id.loading).gone()
        findViewById<TextView>(R.id.tvEmpty).gone()
        findViewById<TextView>(R.id.tvGuide).gone()
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        mDataList.clear()
        mDataList.addAll(data.listresult)
        mAdapter.notifyDataSetChanged()
    }

    private fun onDataEmpty() {
        findViewById<LoadingDots>(R.id.loading).gone()
        findViewById<TextView>(R.id.tvEmpty).show()
        findViewById<TextView>(R.id.tvEmpty).text = "Data tidak ditemukan"
        findViewById<TextView>(R.id.tvGuide).show()
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    /**
     * A null message falls back to "Gagal memuat data"; the guide text is shown as it is for empty
     * results.
     */
    private fun onDataFailed(msg: String?) {
        findViewById<LoadingDots>(R.id.loading).gone()
        findViewById<TextView>(R.id.tvEmpty).show()
        findViewById<TextView>(R.id.tvEmpty).text = msg ?: "Gagal memuat data"
        findViewById<TextView>(R.id.tvGuide).show()
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    private fun onDataLoading() {
        findViewById<LoadingDots>(R.id.loading).show()
        findViewById<TextView>(R.id.tvEmpty).gone()
        findViewById<TextView>(R.id.tvGuide).gone()
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
    }

    /**
     * Reads the active cashier printers on Dispatchers.Default, then acts on the main thread. With
     * none, PrinterActivity opens in pick mode. If any printer has typeConnection 1 while the
     * Bluetooth adapter is off, the enable prompt opens and nothing prints. Otherwise one preview
     * screen starts per printer, so two active printers open two previews, each with the account,
     * the current filter and that printer.
     */
    private fun onPrintMutasi() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.Default) {
                AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
            }

            if (list.isEmpty()) {
                val intent = Intent(
                    this@LaporanMutasiKasBankActivity,
                    PrinterActivity::class.java
                )
                intent.putExtra("pilih", true)
                startActivityForResult(intent, 1)
            } else {
                // Bluetooth printers need the adapter enabled before printing
                for (printerEntity in list) {
                    if (printerEntity.typeConnection == 1
                        && !BluetoothAdapter.getDefaultAdapter().isEnabled
                    ) {
                        startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            reqPrinter
                        )
                        return@launch
                    }
                }

                for (printerEntity in list) {
                    val intent = Intent(
                        this@LaporanMutasiKasBankActivity,
                        LaporanMutasiKasBankPrintPreview::class.java
                    )
                    intent.putExtra("idKasBank", viewModel.idKasBank)
                    intent.putExtra("nameKasBank", nameExtra)
                    intent.putExtra("filterMutasi", viewModel.filter)
                    intent.putExtra(
                        "extra_printer_entity_ui",
                        printerEntity.toString()
                    )
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Any RESULT_OK, from picking a printer or enabling Bluetooth, runs onPrintMutasi again, which
     * now finds a printer or an enabled adapter; a cancelled result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            onPrintMutasi()
        }
    }
}
