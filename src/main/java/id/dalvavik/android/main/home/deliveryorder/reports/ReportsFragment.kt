/*
 * Shows delivery-order reports in a list driven by the activity-scoped DeliveryOrderVm. The
 * fragment observes the view model's list state to switch the refresh spinner and the no-data
 * message, and to refill the list the adapter reads. Swipe-to-refresh resets the filter, and each
 * emitted filter is stored and applied. The adapter calls back when its first or last item is
 * bound, to reset the limit or load more. A child click records the clicked positions before the
 * detail screen opens, so a later successful cancel can mark that row.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderActivity
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderVm

class ReportsFragment : BaseFragment(), ReportDoAdapter.Callback {
    override var layout: Int = R.layout.fragment_reports_do
    private val activityVM: DeliveryOrderVm by activityViewModels()
    private val listLaporan = mutableListOf<ListLaporanDo>()
    /**
     * The adapter receives this same listLaporan instance, so clearing or filling the list here
     * changes what the adapter shows.
     */
    private val adapterLaporanList: ReportDoAdapter by lazy { ReportDoAdapter(listLaporan, false, this) }
    /**
     * The host activity is cast to DeliveryOrderActivity on first use, so this fragment must be
     * hosted by that activity.
     */
    private val mActivity by lazy { activity as DeliveryOrderActivity }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterLaporanList
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener { activityVM.resetFilter() }
        activityVM.dataListLiveData.observe(viewLifecycleOwner) {
            if (it is ViewState.Loading) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
                requireView().findViewById<AppCompatTextView>(R.id.tvNodata).gone()
            } else if (it is ViewState.Failed) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                // On failure the old rows are dropped and the adapter is notified, so no stale
                // data stays beside the error text.
                listLaporan.clear()
                adapterLaporanList.notifyDataSetChanged()
                requireView().findViewById<AppCompatTextView>(R.id.tvNodata).show()
                requireView().findViewById<AppCompatTextView>(R.id.tvNodata).text = it.message
            } else if (it is ViewState.Success) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                requireView().findViewById<AppCompatTextView>(R.id.tvNodata).visibility =
                    if (it.data.isNullOrEmpty()) View.VISIBLE else View.GONE


                // The text is reset on every success because the Failed branch overwrites it with
                // the error message.
                requireView().findViewById<AppCompatTextView>(R.id.tvNodata).text = "Data tidak ditemukan"
                listLaporan.clear()
                listLaporan.addAll(it.data)
                adapterLaporanList.clearSelection()
            }
        }
        activityVM.filterLaporan.observe(viewLifecycleOwner) {
            // The comparison result is only logged; the filter is stored and applied whether or
            // not it changed.
            log("SameFilter ${isSameFilter(activityVM.mFilter, it)}")
            activityVM.mFilter = it
            activityVM.applyFilter()
        }
        activityVM.cancelDoLiveData.observe(viewLifecycleOwner) {
            if (it is ViewState.Success) {
                val laporanClicked = activityVM.onLaporanClickLiveData.value
                // Only after a cancel succeeds is the clicked row marked, using the positions
                // saved by onLaporanClick; with no clicked row, or a list reloaded since the click,
                // nothing changes.
                laporanClicked?.takeIf { listLaporan.getOrNull(it.parentPos)?.laporan?.getOrNull(it.childPos) === it.laporanDo }?.let {laporanClicked ->
                    adapterLaporanList.setBatalDo(laporanClicked.parentPos, laporanClicked.childPos)
                }
            }
        }
    }

    /**
     * Binding the first item resets the paging limit, and binding the last item below asks for the
     * next page.
     */
    override fun onFirstItemBinded() {
        activityVM.resetLimit()
    }

    override fun onLastItemBinded() {
        activityVM.loadMore()
    }

    override fun onLaporanResepChildClick(groupPos:Int,laporanPost:Int,laporanDetail: LaporanDo) {
        activityVM.onLaporanClick(groupPos,laporanPost,laporanDetail)
        mActivity.showDetailFragment()
    }

    /**
     * Compares two filters by their Gson JSON output, so filters with equal field values count as
     * the same even when they are different objects.
     */
    private fun isSameFilter(oldFilter: LaporanDoFilter, newFilter: LaporanDoFilter): Boolean {
        val gson = Gson()
        val newFilterJson = gson.toJson(newFilter)
        val oldFilterJson = gson.toJson(oldFilter)
        oldFilter.log("isSameFilter : ${newFilterJson == oldFilterJson}")
        return oldFilterJson == newFilterJson
    }
}
