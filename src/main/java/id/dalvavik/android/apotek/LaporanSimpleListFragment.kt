/*
 * Shows the report list in a swipe-to-refresh screen and drives it from a view model shared with
 * the host activity. The load-state LiveData refills the list that the adapter holds by reference,
 * turns the refresh spinner on and off, and shows the message when a load fails. Filter changes
 * are stored in the view model and applied again. The adapter's first and last bind hooks reset or
 * extend paging. Tapping an entry opens the detail screen and passes it the filter and a snapshot
 * of the list through sticky events.
 */
package id.dalvavik.android.apotek

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.apotek.detailresep.ResepDokterDetailActivity
import id.dalvavik.android.apotek.tambahresep.SharedFilterToDetailEvent
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.BaseFragment
import org.greenrobot.eventbus.EventBus

class LaporanSimpleListFragment : BaseFragment(), LaporanSimpleListAdapter.Callback {
    override var layout: Int = R.layout.fragment_laporan_resep_simple_list
    private val activityVM: ResepDokterActivityVM by activityViewModels()
    private val listLaporanResepGroup: MutableList<LaporanResepGroup> = ArrayList()
    /**
     * The adapter is lazy, so it is built on first use in onViewCreated. Selection is turned off,
     * so child clicks only open the detail screen.
     */
    private val adapterLaporanList: LaporanSimpleListAdapter by lazy { LaporanSimpleListAdapter(listLaporanResepGroup, false, this) }
    private val mActivity: ResepDokterActivity by lazy { (activity as ResepDokterActivity) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterLaporanList
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).apply {
            setOnRefreshListener {
                // Pull-to-refresh resets the filter in the view model rather than reloading the
                // list directly.
                activityVM.resetFilter()
            }
        }
        activityVM.loadLaporanState.observe(viewLifecycleOwner, Observer {
            // The text is cleared on every state, so an earlier error message does not stay on
            // screen.
            requireView().findViewById<AppCompatTextView>(R.id.tvNodata).text = ""
            // state 1: loading, state 2: loaded
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = it.state == UiState.STATE_LOADING
            if(it.state == UiState.STATE_LOAD_DONE){
                // The list is cleared whether or not the load succeeded, so a failed load leaves
                // an empty list with the message shown.
                listLaporanResepGroup.clear()
                if(it.success){
                    val list = it.obj
                    // obj has no fixed type. Anything that is not a MutableList is ignored, and
                    // the cast does not check the element types.
                    if(list != null && list is MutableList<*>){
                        listLaporanResepGroup.addAll(list as MutableList<LaporanResepGroup>)
                    }
                }else{
                    requireView().findViewById<AppCompatTextView>(R.id.tvNodata).text = it.message
                }

                // This notify is needed because the adapter reads this same list instance.
                adapterLaporanList.notifyDataSetChanged()
            }
        })

        activityVM.filterLaporan.observe(viewLifecycleOwner, Observer {
            // The comparison result is only logged. The filter is stored and applied even when it
            // has not changed.
            log(this,"SameFilter "+activityVM.mFilter.isSameFilter(it))
            activityVM.mFilter = it
            activityVM.applyFilter()
        })

    }

    override fun onFirstItemBinded() {
        // The adapter calls this when the top entry is bound and calls onLastItemBinded when the
        // bottom entry is bound, so scrolling to either end drives paging in the view model.
        activityVM.resetLimit()
    }

    override fun onLastItemBinded() {
        activityVM.loadMore()
    }

    override fun onLaporanResepChildClick(groupPos: Int, laporanPost: Int, resepDokterSimple: ResepDokterSimple) {
        log(this, "onLaporanResepChildClick groupPos $groupPos, laporanPost: $laporanPost, noResep: ${resepDokterSimple.TANGGAL}")
        Util.hideKeyboard(requireActivity())
        val intent = Intent(context, ResepDokterDetailActivity::class.java).apply {
            putExtra("noResep", resepDokterSimple.noresepdokter)
            putExtra("rds_item", resepDokterSimple)
        }
        val f = SharedFilterToDetailEvent(activityVM.mFilter)
        // Sticky events stay in EventBus after posting, so the detail activity can pick them up
        // once it subscribes. Both are posted before startActivity.
        EventBus.getDefault().postSticky(f)
        // The detail screen gets a copy of the whole group list plus both positions the same way,
        // since a long list in the intent can exceed the Binder limit.
        EventBus.getDefault().postSticky(LaporanResepShared(groupPos, laporanPost, adapterLaporanList.list.toList()))
        startActivity(intent)
    }

    /**
     * Filters are compared by their Gson JSON, so two filters match when all their serialized
     * fields are equal.
     */
    private fun LaporanResepFilter.isSameFilter(newFilter: LaporanResepFilter): Boolean {
        val gson = Gson()
        val newFilterJson = gson.toJson(newFilter)
        val currFilter = gson.toJson(this)
        val same = currFilter == newFilterJson
        log(this, "isSameFilter : $same")
        return same
    }
}
