/*
 * Shows the report groups on the left of the detail screen and handles selection of one entry. It
 * shares DetailLaporanUpdateVM with its activity, asks it for the groups when the view is created,
 * and copies each emitted list into listLaporan, which the adapter reads. A tap on an entry moves
 * the highlight to that row, stores the entry's number and cash/bank name in the view model, and
 * calls getData().
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.updatesaldo.common.LaporanSaldo
import id.dalvavik.android.main.home.updatesaldo.laporan.LaporanUpdateResponse

class DetailLaporanLeftFragment : BaseFragment() {

    override var layout: Int = R.layout.fragment_laporan_update

    private val viewModel by activityViewModels<DetailLaporanUpdateVM>()
    lateinit var adapter: DetailLaporanLeftAdapter
    private val listLaporan = mutableListOf<LaporanUpdateResponse.Parent>()

    /**
     * Assigned in onAttach only when the host is DetailLaporanUpdateActivity. initAdapter reads it
     * for the highlight color and the layout manager.
     */
    lateinit var ctx: Context

    /**
     * Tracks the highlighted entry row. One field serves the whole fragment, so a new selection
     * clears the previous highlight whichever group it was in.
     */
    private var oldView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The adapter must exist before observing, because the observer calls
        // notifyDataSetChanged() on this lateinit field.
        initAdapter()
        observeData()

        viewModel.getDataParent()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DetailLaporanUpdateActivity) {
            ctx = context
        }
    }

    private fun observeData() {
        viewModel.laporan.observe(viewLifecycleOwner) {
            // The contents are replaced in place instead of swapping the list, because the adapter
            // holds this same list object.
            if (listLaporan.isNotEmpty()) listLaporan.clear()
            listLaporan.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun initAdapter() {
        adapter = DetailLaporanLeftAdapter(listLaporan)
        adapter.listener = object : DetailLaporanLeftAdapter.OnLaporanClickListener {
            override fun onItemClick(view: View, laporan: LaporanSaldo) {
                oldView?.setBackgroundColor(Color.TRANSPARENT)

                oldView = view
                view.setBackgroundColor(
                    ContextCompat.getColor(ctx, R.color.colorPrimaryUltraSoft)
                )

                viewModel.noUpdateSaldo = laporan.noUpdateSaldoKasBank
                viewModel.namaKasbank = laporan.namaKasBank

                viewModel.getData()
            }
        }

        val llm = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rvLaporan)?.layoutManager = llm
        view?.findViewById<RecyclerView>(R.id.rvLaporan)?.adapter = adapter
    }

}
