/*
 * Shows a two-level list in which each DoGroup row displays its date as a title above its own
 * nested list of DO rows. Clicking a DO row passes that record to the Callback. Each nested child
 * adapter reads the outer list through the group index it was given at bind time, so its rows
 * follow whatever that index holds.
 */
package id.dalvavik.android.main.home.penjualan.deliveryorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.getTanggalYearFront
import kotlinx.android.synthetic.main.item_laporan_do_child.view.*
import kotlinx.android.synthetic.main.item_laporan_do_parent.view.*

class DoGroupListAdapter(
    val list: List<DoGroup>,
    val callback: Callback
) :RecyclerView.Adapter<DoGroupListAdapter.DoGroupVH>(){

    // Every group's child list shares this pool, so DO row views can be reused across groups
    // instead of being inflated again for each group.
    private val rvPool = RecyclerView.RecycledViewPool()

    interface Callback {
        fun onDoItemClick(doItem: DO)

    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DoGroupVH(
        LayoutInflater.from(parent.context).inflate(R.layout.item_laporan_do_parent,parent,false),
        rvPool
    )

    override fun onBindViewHolder(holder: DoGroupVH, position: Int) {
        val doGroup = list[holder.adapterPosition]
        holder.itemView.apply {
            item_laporan_title.text = doGroup.tanggal.getTanggalYearFront()

            // A fresh child adapter is made on each bind and tied to this group's index, so a
            // recycled parent row shows the new group's DOs.
            item_laporan_childs.adapter = DoChildAdapter(holder.adapterPosition)
        }
    }

    inner class DoChildAdapter(val parentPosition: Int): RecyclerView.Adapter<DoChildVH>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DoChildVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_laporan_do_child,parent,false)
        )

        /**
         * The count is read from the outer list on each call, so it tracks that group's current
         * doList size.
         */
        override fun getItemCount() = list[parentPosition].doList.size

        override fun onBindViewHolder(holder: DoChildVH, position: Int) {
            val v = list[parentPosition].doList[holder.adapterPosition]
            holder.itemView.apply {
                item_laporan_jam.text = v.jam
                item_nama_pelanggan.text = v.namapelanggan
                item_no_do.text = v.nolisttx
                // An empty contract number is shown as the label "Sample" instead of a blank.
                item_no_so.text = if(v.nokontrakpenjualan.isEmpty()) "Sample" else v.nokontrakpenjualan
                
                setOnClickListener {
                    callback.onDoItemClick(v)
                }
            }
        }

    }

    class DoChildVH(v: View): RecyclerView.ViewHolder(v)
    class DoGroupVH(v: View,rvPool: RecyclerView.RecycledViewPool): RecyclerView.ViewHolder(v){
        init {
            // child lists of all groups share one view pool
            v.item_laporan_childs.setRecycledViewPool(rvPool)
        }
    }
}
