/*
 * Fragment that lists users in a RecyclerView. It copies each list from the ViewModel into the
 * list it shares with the adapter, and shows a no-data text when that list is empty. A
 * swipe-to-refresh starts a sync, and the sync state drives the refresh spinner. Search text comes
 * in through query and becomes the ViewModel's filter. When the host activity was started with a
 * "pick" extra, tapping a row returns that user's id as the activity result.
 */
package id.dalvavik.android.main.home.pengguna

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.R
import id.dalvavik.android.common.OnListItemClickListener
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.BaseFragment

class DaftarPenggunaFragmet : BaseFragment(), OnListItemClickListener {

    private lateinit var viewModel: DaftarPenggunaFragmentVM
    /**
     * This page reuses the customer list layout, so the view ids below belong to that layout.
     */
    override var layout: Int = R.layout.fragment_daftar_pelanggan

    /**
     * The adapter holds this same list object, so the observer below changes it in place and does
     * not replace it.
     */
    private val penggunaList: MutableList<PenggunaUi> = ArrayList()
    private val penggunaListAdapter = PenggunaListAdapter(penggunaList, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DaftarPenggunaFragmentVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = penggunaListAdapter
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        // The list is cleared before it is refilled. A null value leaves the list empty, which
        // shows the no-data text.
        viewModel.penggunaListListLiveData.observe(viewLifecycleOwner) {
            penggunaList.clear()
            if (it != null) penggunaList.addAll(it)

            penggunaListAdapter.notifyDataSetChanged()
            requireView()
                .findViewById<TextView>(R.id.textViewNoData)
                .visibility = if (penggunaList.isEmpty()) View.VISIBLE else View.INVISIBLE
        }
        requireView()
            .findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout)
            .setOnRefreshListener {
                SynchronizationWorker.startSyncrhronization()
            }

        SynchronizationWorker
            .syncStateLiveData
            .observe(viewLifecycleOwner) {
                requireView()
                    .findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout)
                    .isRefreshing = it.state == UiState.STATE_LOADING
            }
    }

    override fun query(s: String) {
        viewModel.filter = s
    }

    /**
     * Clicks do nothing unless the activity was started with the "pick" extra. In pick mode the
     * keyboard is hidden first, then the activity finishes with RESULT_OK and the "idpengguna"
     * extra.
     */
    override fun onListItemClick(position: Int) {
        val activity = activity
        if (activity != null && activity.intent.hasExtra("pick")) {
            requireActivity().currentFocus?.let {
                val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(it.windowToken, 0)
            }

            val resultIntent = Intent()
            resultIntent.putExtra("idpengguna", penggunaList[position].idpengguna)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }

    }
}
