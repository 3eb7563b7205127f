/*
 * Shows the report grouped by date, one parent row per LaporanUpdateResponse.Parent. Each row has
 * a formatted date title, the day total and a nested RecyclerView listing that day's LaporanSaldo
 * records through LaporanUpdatChildeAdapter. The listener stored here is handed to each child
 * adapter when its row binds, so setClickListener must run before rows bind for taps to reach it.
 * The adapter keeps the list it was given, so the owner changes that same list in place and then
 * notifies.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.getTanggalYearFront
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.common.LaporanSaldo

class LaporanUpdateAdapter(val laporan: List<LaporanUpdateResponse.Parent>) :
    RecyclerView.Adapter<LaporanUpdateAdapter.LaporanViewHolder>() {

    /**
     * Null until setClickListener; each child adapter gets whatever value this holds at bind time.
     */
    var listener: OnLaporanClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LaporanViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_laporan_update_saldo_parent, parent, false)

        return LaporanViewHolder(view)
    }

    fun setClickListener(listener: OnLaporanClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return laporan.size
    }

    override fun onBindViewHolder(holder: LaporanViewHolder, position: Int) {
        val data = laporan[holder.adapterPosition]
        val view = holder.view

        // A new child adapter and layout manager are built on every bind, so a recycled row's
        // nested list always shows data.listLaporan for its current position.
        val childAdapter = LaporanUpdatChildeAdapter(data.listLaporan, listener)
        val linearLayoutManager = LinearLayoutManager(
            view.context, RecyclerView.VERTICAL, false
        )

        view.findViewById<TextView>(R.id.tvTitle).text = data.tanggal.getTanggalYearFront()
        view.findViewById<TextView>(R.id.tvTotal).text = data.total.toRupiahString()

        // Only negative day totals turn red.
        if (data.total < 0)
            view.findViewById<TextView>(R.id.tvTotal).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.colorRedApp
                )
            )

        view.findViewById<RecyclerView>(R.id.rvUpdateChilds).layoutManager = linearLayoutManager
        view.findViewById<RecyclerView>(R.id.rvUpdateChilds).adapter = childAdapter
        // Asks the nested list to redraw from the child adapter just assigned.
        childAdapter.notifyDataSetChanged()
    }

    class LaporanViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Implemented by the owner of this adapter; it receives the LaporanSaldo of the tapped child
     * row, never the parent day.
     */
    interface OnLaporanClickListener {
        fun onItemClick(laporan: LaporanSaldo)
    }
}
