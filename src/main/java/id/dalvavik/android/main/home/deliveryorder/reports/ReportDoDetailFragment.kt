/*
 * Shows a list of delivery-order reports beside the detail of the selected one, driven by LiveData
 * on the activity-scoped DeliveryOrderVm. A row click in the adapter is passed to the view model
 * through onLaporanResepChildClick and comes back through onLaporanClickLiveData. That observer
 * highlights and scrolls to the row, then requests the detail. The detail state switches between
 * progress, error and content panels, and on success fills the text fields and two nested lists. A
 * successful cancel shows a dialog whose OK button marks the cancelled row and reloads the detail,
 * using the number and positions kept from the last click.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderVm
import id.dalvavik.android.main.home.deliveryorder.ReportDoClicked

class ReportDoDetailFragment : BaseFragment(), ReportDoAdapter.Callback {
    override var layout: Int = R.layout.fragment_reports_do_detail
    private var progressDialog: AlertDialog? = null

    private val infoShippingAdapter: InfoShippingAdapter by lazy { InfoShippingAdapter() }

    /**
     * Scoped to the hosting activity, so this fragment reads and writes the same LiveData values
     * as anything else sharing that activity's view model.
     */
    internal val activityVm: DeliveryOrderVm by activityViewModels()
    /**
     * The same list instance is handed to the adapter below, so the clear and addAll in the list
     * observer change the adapter's data in place and must be followed by a notify call.
     */
    private val listLaporan = mutableListOf<ListLaporanDo>()
    /**
     * Set on each row click and reused by the cancel-success dialog to reload the detail for that
     * delivery order.
     */
    var numberDo: String = ""
    /**
     * True only between a row click and the next successful list load, so click positions held by
     * the LiveData are applied only to the list they were taken from.
     */
    private var clickedPositionsCurrent = false
    internal val adapterLaporanList by lazy { ReportDoAdapter(listLaporan, true, this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log(
            this,
            "rv_mini_laporan isVisible : ${requireView().findViewById<RecyclerView>(R.id.rv_mini_laporan).isVisible}"
        )

        requireView()
            .findViewById<RecyclerView>(R.id.rv_mini_laporan)
            .adapter = adapterLaporanList

        requireView()
            .findViewById<RecyclerView>(R.id.rv_mini_laporan)
            .layoutManager = LinearLayoutManager(requireContext())

        // Loading and Failed leave the current list and panels untouched; only Success replaces
        // the rows.
        activityVm.dataListLiveData.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Loading -> {
                }
                is ViewState.Failed -> {
                }
                is ViewState.Success -> {
                    listLaporan.clear()
                    listLaporan.addAll(viewState.data)
                    adapterLaporanList.notifyDataSetChanged()
                    // A new list can put different rows at the old positions, so the highlight is
                    // dropped and the click is no longer treated as current.
                    adapterLaporanList.clearSelection()
                    clickedPositionsCurrent = false
                    // The detail area is shown only when at least one report exists and hidden for
                    // an empty result.
                    if (listLaporan.isNotEmpty()) {
                        requireView().findViewById<FrameLayout>(R.id.detailLayout)?.show()
                    }else{
                        requireView().findViewById<FrameLayout>(R.id.detailLayout)?.gone()
                    }
                }
                else -> {}
            }
        }

        activityVm.filterLaporan.observe(viewLifecycleOwner) { filter ->
            activityVm.mFilter = filter
            activityVm.applyFilter()

        }
        // LiveData can hold a null event, which is ignored.
        activityVm.onLaporanClickLiveData.observe(viewLifecycleOwner) { event ->
            event?.let { clicked ->
                // Proses data laporan anak
                numberDo = clicked.laporanDo.nodeliveryorder
                clickedPositionsCurrent = true
                // Scrolls to the parent position so the highlighted group is on screen before the
                // child row is selected.
                requireView().findViewById<RecyclerView>(R.id.rv_mini_laporan).scrollToPosition(clicked.parentPos)
                adapterLaporanList.setSelectedItem(clicked.parentPos, clicked.childPos)
                activityVm.loadLaporanDetail(clicked.laporanDo.nodeliveryorder)

            }
        }

        activityVm.cancelDoLiveData.observe(viewLifecycleOwner) { viewState ->
            if (viewState is ViewState.Loading) {
                // The progress dialog is created on the first Loading state and reused for later
                // ones rather than stacked.
                if (progressDialog == null) {
                    progressDialog = Util.showProgressDialog(
                        requireContext(),
                        false
                    )
                }
                progressDialog?.show()
            } else if (viewState is ViewState.Failed) {
                progressDialog?.dismiss()
                alertDialog {
                    // Falls back to a fixed message when the failure carries none.
                    message(viewState.message ?: "Terjadi kesalahan")
                    setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }
                    show()
                }
            } else if (viewState is ViewState.Success) {
                progressDialog?.dismiss()
                alertDialog {
                    message(viewState.data)
                    setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                        // The click event is still held by the LiveData after the cancel succeeds,
                        // so its parent and child positions mark the cancelled row. If no click
                        // was recorded since the list last loaded, only the detail reload runs.
                        val event: ReportDoClicked? = activityVm.onLaporanClickLiveData.value
                        // For example, a click at parent 2 and child 0 followed by a successful
                        // cancel calls setBatalDo(2, 0), but nothing is marked if the list was
                        // reloaded after that click.
                        event?.takeIf { clickedPositionsCurrent }?.let { clicked ->
                            adapterLaporanList.setBatalDo(clicked.parentPos, clicked.childPos)
                        }
                        activityVm.loadLaporanDetail(numberDo)
                    }
                    show()
                }
            }
        }

        // Each state leaves exactly one of the progress, error and content panels visible.
        activityVm.detailReportDoLiveData.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Loading -> {
                    requireView().findViewById<RelativeLayout>(R.id.layoutProgress).show()
                    requireView().findViewById<RelativeLayout>(R.id.layoutError).gone()
                    requireView().findViewById<NestedScrollView>(R.id.parent_lap_resep_detail).gone()
                }
                is ViewState.Failed -> {
                    requireView().findViewById<RelativeLayout>(R.id.layoutProgress).gone()
                    requireView().findViewById<RelativeLayout>(R.id.layoutError).show()
                    // Shows a fixed "not found" text when the failure has no message.
                    requireView().findViewById<TextView>(R.id.tvError).text =
                        viewState.message ?: "Data tidak ditemukan"
                    requireView().findViewById<NestedScrollView>(R.id.parent_lap_resep_detail).gone()
                }
                is ViewState.Success -> {
                    requireView().findViewById<RelativeLayout>(R.id.layoutProgress).gone()
                    requireView().findViewById<RelativeLayout>(R.id.layoutError).gone()
                    requireView().findViewById<NestedScrollView>(R.id.parent_lap_resep_detail).show()

                    updateView(viewState.data)
                }
                else -> {}
            }
        }
    }

    private fun updateView (data: DetilLaporanDo) {
        setupInfoSegmentOne(data)
        setupInfoShippingView(data.listteamekspedisi)
        setupInfoProductView(data.listproduk)
    }

    private fun setupInfoProductView(list: List<ListProduk>) {
        // A fresh product adapter and layout manager are attached on every successful detail load,
        // replacing the previous ones.
        val adapter = InfoProductDoAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvProduk).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvProduk).layoutManager = LinearLayoutManager(requireContext())
        // The product list does not take part in nested scrolling.
        requireView().findViewById<RecyclerView>(R.id.rvProduk).isNestedScrollingEnabled = false

        adapter.setItems(list)
    }

    private fun setupInfoSegmentOne(data: DetilLaporanDo) {
        requireView().findViewById<LinearLayout>(R.id.layoutKeterangan).apply {
            // The note section is hidden whenever the note text is empty.
            setVisibility(if (data.catatan.isNotEmpty()) View.VISIBLE else View.GONE)
        }
        // Date and time are joined by a hyphen before the colon prefix is added.
        requireView().findViewById<TextView>(R.id.tvTgl).text = "${data.tanggal}-${data.jam}".formatRowText()
        requireView().findViewById<TextView>(R.id.tvNoDo).text = data.nodeliveryorder.formatRowText()
        // An empty sales-contract number is displayed as the literal "Sample".
        requireView().findViewById<TextView>(R.id.tvNoSo).text = (if (data.nokontrakpenjualan.isNotEmpty()) data.nokontrakpenjualan else "Sample").formatRowText()
        requireView().findViewById<TextView>(R.id.tvStatus).text = data.statuskeaktifan.formatRowText()
        requireView().findViewById<TextView>(R.id.tvNamaPelanggan).text = data.namapelanggan.formatRowText()
        requireView().findViewById<TextView>(R.id.tvNamaPembuat).text = data.namapembuat.formatRowText()
        requireView().findViewById<TextView>(R.id.tvOutletName).text = data.namaoutlet.formatRowText()
        requireView().findViewById<TextView>(R.id.tvOutletTujuan).text = data.namaoutlettujuan.formatRowText()
        // The note is the only field set without the colon prefix.
        requireView().findViewById<AppCompatTextView>(R.id.tvCatatan).text = data.catatan
    }

    private fun setupInfoShippingView(list: List<ListTeamEkspedisi>) {
        requireView().findViewById<CardView>(R.id.layoutInfoShipping).apply {
            setVisibility(if (list.isNotEmpty()) View.VISIBLE else View.GONE)
        }

        // On tablets the shipping team is laid out in a two-column grid, otherwise in a single
        // vertical list.
        val layoutManger = if (isTablet()) GridLayoutManager(requireContext(), 2) else LinearLayoutManager(requireContext())

        // Unlike the product list, the shipping list reuses one lazily created adapter across
        // loads and only swaps its items.
        requireView().findViewById<RecyclerView>(R.id.rvShippingTeam).adapter = infoShippingAdapter
        requireView().findViewById<RecyclerView>(R.id.rvShippingTeam).layoutManager = layoutManger

        infoShippingAdapter.setItems(list)
    }

    /**
     * Prefixes a value with a colon and a space, so "DO-1" becomes ": DO-1".
     */
    private fun String.formatRowText(): String = java.lang.String.format(": %s", this)

    /**
     * Forwards the click to the view model, and the result returns through onLaporanClickLiveData
     * rather than being handled here.
     */
    override fun onLaporanResepChildClick(groupPos: Int, laporanPost: Int, laporanDetail: LaporanDo) {
        activityVm.onLaporanClick(groupPos, laporanPost, laporanDetail)
    }

    /**
     * The adapter's first-item bind callback is deliberately ignored.
     */
    override fun onFirstItemBinded() {
        // Do nothing
    }

    /**
     * The adapter's last-item bind callback is deliberately ignored.
     */
    override fun onLastItemBinded() {
        // Do nothing
    }
}
