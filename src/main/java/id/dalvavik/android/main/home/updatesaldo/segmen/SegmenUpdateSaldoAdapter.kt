/*
 * Shows invoices grouped by date, one row per group. Each row has a date label, a radio button and
 * a nested vertical list of that group's Faktur items. On bind, a new FakturAdapter is built for
 * the group and given the shared listener, the row position and the group count. Clicks on the row
 * or its radio button go to the listener as the group plus its current adapter position. Call
 * setClickListener before rows are bound so that the nested adapters receive the listener too.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.getTanggalFromDdMMMMyyyy
import id.dalvavik.android.main.home.updatesaldo.common.Faktur

class SegmenUpdateSaldoAdapter(
    val groupList: List<FakturGroup>
) :
    RecyclerView.Adapter<SegmenUpdateSaldoAdapter.ResultsViewHolder>() {

    val recyclerViewPool = RecyclerView.RecycledViewPool()

    /**
     * When this is null, clicks are ignored because every callback uses a safe call.
     */
    var listener: ReturClickListener? = null

    class ResultsViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    interface ReturClickListener {

        fun onReturClick(retur: FakturGroup, position: Int)

        fun onFakturClick(faktur: Faktur, returPos: Int, fakturPos: Int)

        fun onLastItemBinding()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultsViewHolder {
        return ResultsViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_penjualan_retur, parent, false)
        )
    }

    fun setClickListener(listener: ReturClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = groupList.size

    override fun onBindViewHolder(holder: ResultsViewHolder, position: Int) {

        // The group is looked up by the holder's absolute adapter position, while the nested
        // adapter below is given the position parameter.
        val item = groupList[holder.absoluteAdapterPosition]
        val view = holder.view

        view.findViewById<AppCompatTextView>(R.id.tvTanggal).setText(getTanggalFromDdMMMMyyyy(item.tanggal))

        val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        // The listener is copied in at bind time, so setting a new listener later only reaches
        // nested lists once their rows are rebound.
        val adapter = FakturAdapter(item.listFaktur,listener, position, groupList.size)
        // Each bind gives the nested list a fresh pool, so inner item views are never shared
        // between rows.
        view.findViewById<RecyclerView>(R.id.rvFaktur).setRecycledViewPool(RecyclerView.RecycledViewPool())
        view.findViewById<RecyclerView>(R.id.rvFaktur).setLayoutManager(layoutManager)
        view.findViewById<RecyclerView>(R.id.rvFaktur).setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // The checked state is taken from item.selected on every bind, so the group model must be
        // updated and the row rebound to keep the two in step.
        view.findViewById<AppCompatRadioButton>(R.id.rbRetur).isChecked = item.selected

        // Both the radio button and the whole row send the same callback, and the position is read
        // at click time so it reflects any moves since binding.
        view.findViewById<AppCompatRadioButton>(R.id.rbRetur).setOnClickListener {
            listener?.onReturClick(
                item,
                holder.absoluteAdapterPosition
            )
        }

        view.setOnClickListener {
            listener?.onReturClick(
                item,
                holder.absoluteAdapterPosition
            )
        }
    }

}
