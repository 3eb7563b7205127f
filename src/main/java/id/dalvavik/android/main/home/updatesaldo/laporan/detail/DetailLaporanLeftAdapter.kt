/*
 * Lists report groups, one row per date, and each row holds its own vertical list of entries drawn
 * by DetailLaporanLeftChildAdapter. The adapter keeps the list it was given, so a caller that
 * changes that list and calls notifyDataSetChanged() sees its rows change. The click listener is
 * handed to each child adapter when a group row is bound, so it has to be set before binding for
 * taps to reach it.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.getTanggalYearFront
import id.dalvavik.android.main.home.updatesaldo.common.LaporanSaldo
import id.dalvavik.android.main.home.updatesaldo.laporan.LaporanUpdateResponse

class DetailLaporanLeftAdapter(
    val laporan: List<LaporanUpdateResponse.Parent>
) : RecyclerView.Adapter<DetailLaporanLeftAdapter.DetailLaporanLeftViewHolder>() {

    interface OnLaporanClickListener {
        fun onItemClick(view: View, laporan: LaporanSaldo)
    }

    var listener: OnLaporanClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailLaporanLeftViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_laporan_update_saldo_parent, parent, false)
        return DetailLaporanLeftViewHolder(view)
    }

    fun setClickListener(listener: OnLaporanClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = laporan.size

    override fun onBindViewHolder(holder: DetailLaporanLeftViewHolder, position: Int) {
        val laporan: LaporanUpdateResponse.Parent = laporan[holder.adapterPosition]
        val view: View = holder.view

        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // shows the entries of the group it held before.
        val adapter = DetailLaporanLeftChildAdapter(laporan.listLaporan, listener)
        val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)

        view.findViewById<TextView>(R.id.tvTitle).text = getTanggalYearFront(laporan.tanggal)
        // The group total is hidden here, so only the date title and the entries are shown.
        view.findViewById<TextView>(R.id.tvTotal).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.rvUpdateChilds).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.rvUpdateChilds).adapter = adapter

        adapter.notifyDataSetChanged()

    }


    class DetailLaporanLeftViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
