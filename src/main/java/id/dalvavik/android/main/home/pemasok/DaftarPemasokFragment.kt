/*
 * Shares DaftarPemasokVM with its activity, so a filter set there shows here. Each LiveData value
 * replaces the rows and toggles the empty message. Swipe-to-refresh starts a synchronisation, and
 * every finished sync re-runs the query with the current limit. Binding the last row asks the view
 * model for another page.
 */
package id.dalvavik.android.main.home.pemasok

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.pemasok.tambah.TambahOrEditPemasokActivity

/**
 * Supplier list of PemasokActivity. In pick mode a row returns its idpemasok to the caller;
 * otherwise, and from the edit icon, it opens the supplier for editing.
 */
class DaftarPemasokFragment : BaseFragment(), PemasokListAdapter.Callback {

    override var layout: Int = R.layout.fragment_daftar_pelanggan

    private val viewModel: DaftarPemasokVM by activityViewModels()
    private val pemasokList = mutableListOf<MasterPemasok>()
    /**
     * The adapter holds this same list object, so the rows cleared and refilled in place are what
     * it shows after notifyDataSetChanged.
     */
    private val pemasokListAdapter = PemasokListAdapter(pemasokList, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = pemasokListAdapter
        viewModel.pemasokListLiveData.observe(viewLifecycleOwner) {
            pemasokList.clear()
            // A null value leaves the list empty and shows the no-data text.
            if (it != null) pemasokList.addAll(it)
            pemasokListAdapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.textViewNoData).visibility =
                if (pemasokList.isEmpty()) View.VISIBLE else View.INVISIBLE
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            SynchronizationWorker.startSyncrhronization()
        }
        SynchronizationWorker.syncStateLiveData.observe(viewLifecycleOwner) {
            // The refresh spinner follows the shared sync state, so a sync that is already running
            // shows here too.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = it.state == UiState.STATE_LOADING
            if (it.state == UiState.STATE_LOAD_DONE) viewModel.query()
        }
        // The first query runs without waiting for a sync.
        viewModel.query()
    }

    override fun onItemPemasokClick(v: View, pemasok: MasterPemasok) {
        val activity = requireActivity()
        // The edit icon always opens the editor, even in pick mode.
        if (v.id != R.id.ivEdit && activity.intent.hasExtra(PemasokActivity.ACTION_PICK)) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(PemasokActivity.EXTRA_ID_PEMASOK, pemasok.idpemasok))
            activity.finish()
        } else {
            // The supplier is sent as its toString text, and the result comes back to the activity
            // under REQUEST_CODE_TAMBAH_PEMASOK.
            activity.startActivityForResult(
                Intent(activity, TambahOrEditPemasokActivity::class.java)
                    .putExtra(TambahOrEditPemasokActivity.EXTRA_PEMASOK, pemasok.toString()),
                PemasokActivity.REQUEST_CODE_TAMBAH_PEMASOK
            )
        }
    }

    override fun onFirstItemBinded() {}

    override fun onLastItemBinded() {
        viewModel.loadMore()
    }
}
