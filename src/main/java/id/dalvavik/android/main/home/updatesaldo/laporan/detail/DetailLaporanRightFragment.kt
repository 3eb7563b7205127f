/*
 * Shows the line items of one report in the rvFaktur list. The view model is activity-scoped, so
 * the host activity and this fragment share one DetailLaporanUpdateVM and its noUpdateSaldo.
 * onViewCreated sets up the adapter and subscribes to detailLaporan before it calls getData, so
 * the adapter exists before any value arrives.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.updatesaldo.common.DetailLaporanSaldo

class DetailLaporanRightFragment: BaseFragment() {
    override var layout = R.layout.fragment_detail_laporan_update
    /**
     * Set only when the host is DetailLaporanUpdateActivity. initAdapter reads it, and reading an
     * unset lateinit throws.
     */
    lateinit var ctx: Context
    private lateinit var adapter: DetailLaporanRightAdapter
    /**
     * The same instance backs the adapter, so it is only cleared and refilled, never reassigned.
     */
    private val listLaporan: MutableList<DetailLaporanSaldo> = mutableListOf()
    private val viewModel: DetailLaporanUpdateVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        observeData()
        viewModel.getData()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DetailLaporanUpdateActivity){
            ctx  = context
        }
    }

    private fun initAdapter() {
        adapter = DetailLaporanRightAdapter(listLaporan)
        val lineItem = DividerItemDecoration(ctx, RecyclerView.VERTICAL)
        val layoutM = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        // The safe calls skip each step quietly if the layout has no rvFaktur.
        requireView().findViewById<RecyclerView>(R.id.rvFaktur)?.layoutManager = layoutM
        requireView().findViewById<RecyclerView>(R.id.rvFaktur)?.addItemDecoration(lineItem)
        requireView().findViewById<RecyclerView>(R.id.rvFaktur)?.adapter = adapter
    }

    private fun observeData() {
        // Bound to the view lifecycle. The LiveData outlives the view, so a recreated view first
        // gets the last response and then the new one from getData.
        viewModel.detailLaporan.observe(viewLifecycleOwner, {
            if (listLaporan.isNotEmpty()) listLaporan.clear()
            listLaporan.addAll(it.listisifaktur)
            adapter.notifyDataSetChanged()

        })
    }
}
