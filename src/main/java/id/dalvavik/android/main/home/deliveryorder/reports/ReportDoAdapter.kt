/*
 * Renders a two-level list in which each outer row shows a group's tanggal title and hosts a
 * nested RecyclerView, whose ChildListAdapter binds that group's laporan entries cast to
 * LaporanDo. Selection and cancellation state live on the LaporanDo objects themselves.
 * setSelectedItem, clearSelection and setBatalDo change those objects and then call
 * notifyDataSetChanged on the outer adapter, which rebinds the groups and gives each a new child
 * adapter. A child click updates selection first and then reports to Callback, and binding the
 * first or last child also notifies Callback.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import kotlinx.android.synthetic.main.item_laporan_do_child.view.*
import kotlinx.android.synthetic.main.item_laporan_do_parent.view.*

class ReportDoAdapter(
    val list: List<ListLaporanDo>,
    val useSelectable: Boolean = false,
    val callback: Callback
) : RecyclerView.Adapter<ReportDoAdapter.LaporanDoGroupVH>() {

    // The host receives child clicks with their group and child indexes, plus signals when edge
    // children get bound.
    interface Callback {
        fun onLaporanResepChildClick(groupPos: Int, laporanPost: Int, laporanDetail: LaporanDo)
        fun onFirstItemBinded()
        fun onLastItemBinded()
    }

    private val rvPool = RecyclerView.RecycledViewPool()
    private var colorPrimarySoft = Color.CYAN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanDoGroupVH {
        return LaporanDoGroupVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_laporan_do_parent,
                parent,
                false
            ), rvPool
        )
    }

    override fun onBindViewHolder(holder: LaporanDoGroupVH, position: Int) {
        holder.itemView.apply {
            val lld = list[position]
            item_laporan_title.text = lld.tanggal
            // This replaces the rvPool set in LaporanDoGroupVH's init, so nested lists actually
            // share recycledViewPool.
            item_laporan_childs.setRecycledViewPool(recycledViewPool)
            // A fresh child adapter is built on each bind, with the outer position stored as
            // parentPost.
            item_laporan_childs.adapter = ChildListAdapter(position, lld, callback)
        }
    }

    override fun getItemCount() = list.size

    fun setBatalDo(parentPos: Int, childPos: Int) {
        (list[parentPos].laporan[childPos] as LaporanDo).apply {
            statuskeaktifan = "Batal"
        }
        // Both branches end in a full refresh, because clearSelection calls notifyDataSetChanged
        // itself.
        if (useSelectable) clearSelection() else notifyDataSetChanged()
    }

    // This does nothing unless useSelectable is set. For example, parentPos 1 and childPos 2 leave
    // only group 1's third entry selected and every other entry deselected.
    fun setSelectedItem(parentPos: Int, childPos: Int) {
        if (useSelectable) {
            for (i in list.indices) {
                if (i == parentPos) {
                    for (j in list[i].laporan.indices) {
                        (list[i].laporan[j] as LaporanDo).selected = j == childPos
                    }
                } else {
                    for (j in list[i].laporan.indices) {
                        (list[i].laporan[j] as LaporanDo).selected = false
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    fun clearSelection() {
        for (i in list.indices) {
            for (j in list[i].laporan.indices) {
                (list[i].laporan[j] as LaporanDo).selected = false
            }
        }
        notifyDataSetChanged()
    }

    private val recycledViewPool = RecyclerView.RecycledViewPool()

    inner class ChildListAdapter(
        val parentPost: Int,
        val laporanGroup: ListLaporanDo,
        private val callback: Callback
    ) :
        RecyclerView.Adapter<LaporanDoSimpleVH>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanDoSimpleVH {

            return LaporanDoSimpleVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_laporan_do_child,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: LaporanDoSimpleVH, position: Int) {
            holder.itemView.setOnClickListener {
                // Selection changes before the callback runs, so the host already sees refreshed
                // state. The position used is the one captured at bind time.
                setSelectedItem(parentPost, position)
                callback.onLaporanResepChildClick(
                    parentPost,
                    position,
                    (list[parentPost].laporan[position] as LaporanDo)
                )
            }
            holder.itemView.apply {
                val ld = laporanGroup.laporan[position] as LaporanDo
                // Setting isSelected lets selector drawables in the child layout show the selected
                // state.
                isSelected = ld.selected
                item_status.visibility =
                    if (ld.statuskeaktifan == "Batal") View.VISIBLE else View.GONE
                item_laporan_jam.text = ld.jam
                item_nama_pelanggan.text = ld.namapelanggan
                item_no_do.text = ld.nodeliveryorder
                // An empty contract number is shown as the literal text Sample.
                item_no_so.text =
                    if (ld.nokontrakpenjualan.isEmpty()) "Sample" else ld.nokontrakpenjualan
                // Only one branch can fire. With a single group holding a single entry, only
                // onFirstItemBinded is called.
                when {
                    parentPost == 0 && position == 0 -> {
                        callback.onFirstItemBinded()
                    }
                    // For example, with three groups and four entries in the last one, this
                    // matches when group 2, position 3 is bound.
                    parentPost == list.size - 1 && position == list[parentPost].laporan.size - 1 -> {
                        callback.onLastItemBinded()
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return laporanGroup.laporan.size
        }
    }

    class LaporanDoSimpleVH(v: View) : RecyclerView.ViewHolder(v)

    // The pool given here is overwritten on each bind by recycledViewPool.
    class LaporanDoGroupVH(v: View, rvPool: RecyclerView.RecycledViewPool) :
        RecyclerView.ViewHolder(v) {
        init {
            v.apply {
                item_laporan_childs.setRecycledViewPool(rvPool)
            }
        }
    }
}
