/*
 * Shows the items of a supplier purchase order so the user can select them, change quantities and
 * search by name, then passes the selection on to the goods-receipt flow. The view model emits a
 * filtered item list; each emission is copied into the adapter's shared list, and summary rows for
 * transaction discount, tax, shipping and note are added when the order detail has them. Search
 * text is debounced through a handler before the filter runs. When the activity is copying a
 * transaction, a successful detail load schedules a runnable that either cancels the order or
 * clicks the edit button. The edit button and a successful cancellation both open
 * PenerimaanActivity. The pay button checks an add-on subscription and the PENERIMAANPRODUK
 * authority before showing the receipt validation dialog.
 */
package id.dalvavik.android.main.home.pesanankepemasok.rekappesanan

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.eyalbira.loadingdots.LoadingDots

import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.pesanankepemasok.BasePesananPembelianFragment
import id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan.DataPesananSimple
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.ProdukPesananListAdapter
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.ValidasiPenerimaanDialogFragment
import id.dalvavik.android.R
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener

import kotlinx.coroutines.launch

class RekapPesananFragment : BasePesananPembelianFragment(),
    ProdukPesananListAdapter.Callback {
    override var layout: Int = R.layout.fragment_pesanan_pelanggan_rekap
    private val viewModel: RekapPesaanFragmentVM by viewModels()
    /**
     * Mixed rows: the product items from the view model followed by DiskonTransaksiDanLainLain
     * summary rows; the adapter holds this same instance, so it is cleared and refilled in place
     * and then followed by a notify call.
     */
    private val list: MutableList<Any> = mutableListOf()
    private val adapter: ProdukPesananAdapter by lazy {
        ProdukPesananAdapter(list, this)
    }

    /**
     * Set to false while the fragment sets the select-all checkbox from list data, so that change
     * does not call selectAll or deSelectAll; it is set back to true 300 ms later.
     */
    private var listenCheckboxChange = true

    private val handler by lazy {
        Handler()
    }

    /**
     * Shared by removeCallbacks and postDelayed, so the same instance must be used for a pending
     * filter run to be cancelled.
     */
    private val filterRunnable by lazy {
        Runnable {
            viewModel.applyFilter()
        }
    }

    /**
     * Built on the first loading state of a cancellation and reused for later ones.
     */
    var pembatalanDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel.pesananSimpleLiveData.observe(this, Observer<DataPesananSimple?> { dataPesananSimple ->
            viewModel.pesananSimple = dataPesananSimple
        })

        // The pull-to-refresh spinner follows the loading state. On a successful load, any pending
        // cancel runnable is removed before posting a new one, so several successes within 300 ms
        // run it once.
        viewModel.penerimaanDetailState.observe(this) { rs ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayoutDaftarProduk).isRefreshing =
                rs.state == UiState.STATE_LOADING
            if (rs != null && rs.state == UiState.STATE_LOAD_DONE && rs.success) {
                handlerBatalkanPesanan.removeCallbacks(runnubleBatalkanPesanan)
                handlerBatalkanPesanan.postDelayed(runnubleBatalkanPesanan, 300)
            }
        }

        // Rebuilds the rows on every filtered-list emission and updates the button opacity, the
        // select-all checkbox and the grand total.
        viewModel.filteredListLiveData.observe(this) { list ->
            lifecycleScope.launch {
                this@RekapPesananFragment.list.clear()
                // selected becomes true if any item is selected. sisa0 stays true only while every
                // unselected item has zero remaining quantity. For example, a selected item with
                // sisa 5 and an unselected item with sisa 0 give selected = true and sisa0 = true,
                // so the checkbox is shown as checked.
                var selected = false
                var sisa0 = true
                if (list != null) {
                    this@RekapPesananFragment.list.addAll(list)
                    for (a in list)
                        if (a.selected)
                            selected = true
                        else if (a.sisa != 0.0) {
                            sisa0 = false
                        }
                }
                // Summary rows are appended only after at least one product row, so an empty
                // filter result shows no discount, tax, shipping or note rows.
                if (this@RekapPesananFragment.list.isNotEmpty()) {
                    viewModel.pesananDetilResponse?.let { penjualanDetil ->
                        if (penjualanDetil.diskontambahan1 > 0) {
                            val lain = DiskonTransaksiDanLainLain().apply {
                                diskon1 = penjualanDetil.diskontambahan1
                                diskon2 = penjualanDetil.diskontambahan2
                                text = "Diskon per Transaksi"
                                totalRp = penjualanDetil.getDiskonTransaksiRp()
                            }

                            this@RekapPesananFragment.list.add(lain)
                        }
                        // Needs both a positive rupiah amount and a positive percentage; either
                        // one at zero hides the row.
                        if (penjualanDetil.getPajakRp() > 0 && penjualanDetil.persentasepajak > 0) {
                            val lain = DiskonTransaksiDanLainLain().apply {
                                text = "Pajak"
                                diskon1 = penjualanDetil.getPajakPersen()
                                totalRp = penjualanDetil.getPajakRp()
                                type = 4
                            }

                            this@RekapPesananFragment.list.add(lain)
                        }

                        // Shipping is shown only when useongkir is the string "1" and the shipping
                        // total is positive.
                        if (penjualanDetil.useongkir == "1" && penjualanDetil.totalongkir > 0) {
                            val lain = DiskonTransaksiDanLainLain().apply {
                                text = "Ongkir"
                                diskon1 = 0.0
                                totalRp = penjualanDetil.totalongkir
                                type = 2
                            }

                            this@RekapPesananFragment.list.add(lain)
                        }

                        if (penjualanDetil.catatan.isNotEmpty()) {
                            val lain = DiskonTransaksiDanLainLain().apply {
                                text = "Catatan"
                                type = 5
                                obj = penjualanDetil.catatan
                            }
                            this@RekapPesananFragment.list.add(lain)
                        }
                    }
                }
                // A full refresh is used because the whole list was rebuilt.
                adapter.notifyDataSetChanged()
                log("any checked: ${selected}")

                // Only dims the button area to 0.3 when nothing is selected; its click listeners
                // stay active.
                requireView().findViewById<ConstraintLayout>(R.id.layoutButton).alpha =
                    if (selected) 1f else 0.3f
                listenCheckboxChange = false
                // Because summary rows exist only next to products, this isNotEmpty check matches
                // having at least one product.
                requireView().findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked =
                    sisa0 && this@RekapPesananFragment.list.isNotEmpty()
                requireView().findViewById<AppCompatCheckBox>(R.id.checkbox)?.postDelayed(
                    {
                        listenCheckboxChange = true
                    }, 300
                )
                // Falls back to 0.0 when the order detail is not loaded yet.
                requireView().findViewById<TextView>(R.id.textViewTotal)
                    .setText((viewModel.pesananDetilResponse?.getGrandTotal() ?: 0.0).toRupiahString())
            }
        }

        // Applies the quantity and note returned by JumlahPesananDialog, then clears the value so
        // a LiveData redelivery to a new observer does not apply it twice.
        activityViewModel.produkDetilFromDialogLiveData.observe(this) {
            if (it != null) {
                viewModel.jumlahDanCatatanProduk(it)
                activityViewModel.produkDetilFromDialogLiveData.value = null
            }
        }

        // Shows a loading dialog while a cancellation runs. On failure it shows an alert whose OK
        // leaves the screen on non-tablets. On success it clicks the edit button after 300 ms. The
        // state is then reset to null so a redelivered value is not handled again.
        viewModel.batalPesananState.observe(this) { rs ->
            if (rs != null && rs.state == UiState.STATE_LOADING) {
                if (pembatalanDialog == null) {
                    val parent = FrameLayout(requireContext())
                    val loadingDots = LoadingDots(requireContext())
                    loadingDots.dotsColor = ResourcesCompat.getColor(
                        resources,
                        R.color.colorPrimary, null
                    )
                    val fp = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Centers the loading dots horizontally inside the dialog's custom view.
                    fp.gravity = Gravity.CENTER_HORIZONTAL
                    parent.addView(loadingDots, fp)

                    pembatalanDialog = AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.harap_tunggu))
                        .setView(parent)
                        .create()
                }

                pembatalanDialog?.let {
                    if (!it.isShowing) it.show()
                }
            } else if (rs != null && rs.state == UiState.STATE_LOAD_DONE) {
                pembatalanDialog?.let {
                    if (it.isShowing) it.dismiss()
                }
                if (!rs.success) {
                    alert {
                        setTitle(getString(R.string.terjadi_kesalahan))
                        setMessage(rs.message)
                        setPositiveButton("OK") { _, _ ->
                            if (!isTablet()) {
                                requireActivity().onBackPressed()
                            }
                        }
                    }
                } else {
                    requireView().findViewById<CardView>(R.id.buttonEdit).postDelayed({
                        requireView().findViewById<CardView>(R.id.buttonEdit)
                            .callOnClick()
                    }, 300)
                }
                viewModel.batalPesananState.value = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.editText).hint =
            getString(R.string.cari_nama_produk)
        requireView().findViewById<TextView>(R.id.textViewTotal).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        // Pull-to-refresh reloads the order data, which then comes back through
        // penerimaanDetailState and the filtered list.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayoutDaftarProduk).setOnRefreshListener {
            viewModel.loadDataPesanan()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProduk).adapter = adapter
        requireView().findViewById<TextView>(R.id.tvKirim)
            .setText(getString(R.string.terima))
        // User taps select or deselect every item. Changes made by the fragment are ignored while
        // listenCheckboxChange is false.
        requireView().findViewById<AppCompatCheckBox>(R.id.checkbox)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (listenCheckboxChange) {
                    if (isChecked) {
                        viewModel.selectAll()
                    } else viewModel.deSelectAll()
                }
            }

        requireView().findViewById<EditText>(R.id.editText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The filter text is stored right away so the delayed runnable reads the
                    // latest text. Typing "abc" quickly cancels the pending run on each keystroke,
                    // so the filter runs once, 300 ms after the last key.
                    viewModel.filter = s?.toString() ?: ""
                    handler.removeCallbacks(filterRunnable)
                    handler.postDelayed(filterRunnable, 300)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) { }

            })

        // Converts the order with the argument true and stops if the result is null. It saves the
        // converted order for editing, opens PenerimaanActivity in mode 1 when copying and mode 2
        // otherwise, and finishes this activity.
        requireView().findViewById<CardView>(R.id.buttonEdit).apply {
            setOnClickListener {
                lifecycleScope.launch {
                    val penerimaan =
                        viewModel.convertToRekapPenerimaan(true)
                            ?: return@launch
                    // The copy flag is copied into the view model before saving, so
                    // simpanUntukEditPesanan sees the activity's current value.
                    viewModel.isCopyTransaksi = activityViewModel.isCopyTransaksi
                    viewModel.simpanUntukEditPesanan(penerimaan)

                    PenerimaanActivity.start(
                        requireContext(),
                        if (activityViewModel.isCopyTransaksi) 1 else 2
                    )
                    requireActivity().finish()
                }
            }
        }

        // Converts the selected items without the edit argument and stops on null. It then checks
        // add-on "2": an expired or never-bought add-on opens the purchase screen, a failed check
        // shows a toast, and a valid one goes on to the authority check.
        requireView().findViewById<CardView>(R.id.buttonBayar).apply {
            setOnClickListener {
                lifecycleScope.launch {
                    val penerimaan =
                        viewModel.convertToRekapPenerimaan()
                            ?: return@launch

                    // If findAddOn returns null, the safe call skips the listener and nothing more
                    // happens on this tap.
                    InAppPurchaseRepository(requireContext()).findAddOn("2")
                        ?.setOnCheckStatusAddonListener(object : OnCheckStatusAddonListener {
                            override fun onExpired(dataAddOn: DataAddOn) {
                                dataAddOn.openInAppPurchase(requireContext())
                            }

                            override fun onFailed() {
                                toast(getString(R.string.terjadi_kesalahan))
                            }

                            override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                                dataAddOn.openInAppPurchase(requireContext())
                            }

                            override fun onOK(dataAddOn: DataAddOn) {
                                // Only users with the PENERIMAANPRODUK authority get the
                                // validation dialog; everyone else sees a cancelable "forbidden"
                                // alert naming that authority.
                                if (auth?.hasAuthority("PENERIMAANPRODUK") == true) {

                                    ValidasiPenerimaanDialogFragment.getInstance(
                                        penerimaan
                                    ).show(childFragmentManager, "d")
                                } else {
                                    alert {
                                        setTitle(R.string.dilarang)

                                        setMessage(
                                            getString(
                                                R.string.anda_tidak_memiliki_hak_akses_fasilitas_,
                                                "PENERIMAANPRODUK"
                                            )
                                        )

                                        setCancelable(true)
                                    }
                                }
                            }

                        })


                }
            }
        }
    }

    /**
     * Clicks are routed by the id of the clicked child view; the plus and minus buttons change the
     * quantity at the adapter position in the view model.
     */
    override fun onItemClick(view: View, position: Int) {
        when (view.id) {
            R.id.imageViewPlus -> viewModel.increment(position)
            R.id.imageViewMin -> viewModel.decrement(position)
            R.id.radioButton -> {
                // An item with nothing left to receive cannot be selected; the row is rebound from
                // unchanged data so the radio button shows its previous state.
                if (list[position] is DetilprodukPesanan &&
                    (list[position] as DetilprodukPesanan).sisa == 0.0
                ) {
                    toast("Produk ini sudah diterima semua")
                    adapter.notifyItemChanged(position)
                    return
                }
                viewModel.invertSelection(position)
            }
            else -> if (list[position] is DetilprodukPesanan) {
                JumlahPesananDialog.getInstance(list[position].toString())
                    .show(childFragmentManager, "dialog_jumlah")
            }
        }
    }

    /**
     * Acts only when copying a transaction: it cancels the order when batalKan is set, and
     * otherwise clicks the edit button after 300 ms. The cancellation result arrives through
     * batalPesananState, which clicks edit itself on success.
     */
    val runnubleBatalkanPesanan = Runnable {
        if (activityViewModel.isCopyTransaksi) {
            if (activityViewModel.batalKan)
                viewModel.batalkanPesanan()
            else requireView().findViewById<CardView>(R.id.buttonEdit).postDelayed(
                {
                    requireView().findViewById<CardView>(R.id.buttonEdit)
                        .callOnClick()
                }, 300
            )
        }
    }

    /**
     * Bound to the main looper so the runnable touches views on the UI thread and removeCallbacks
     * in the observer can cancel a pending run.
     */
    val handlerBatalkanPesanan = Handler(Looper.getMainLooper())
}
