/*
 * Displays report groups as a two-level list. Each outer row shows a group's date and
 * selling-price total, and hosts a nested RecyclerView whose ChildListAdapter renders that group's
 * entries. A child click calls setSelectedItem, which rewrites the selected flag across the whole
 * shared list and rebinds everything, then passes the entry to Callback. Binding the very first
 * child, or the last child of the last group, also fires Callback hooks so the host can reset or
 * extend paging. The adapter keeps the caller's list and reads it live, so the caller must notify
 * after changing it.
 */
package id.dalvavik.android.apotek

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString

/**
 * The adapter holds the caller's list reference, so the fragment changes this same instance and
 * then notifies. With useSelectable false, setSelectedItem returns without doing anything.
 */
class LaporanSimpleListAdapter(val list: MutableList<LaporanResepGroup>, val useSelectable: Boolean = false, val callback: Callback) : RecyclerView.Adapter<LaporanSimpleListAdapter.LaporanResepGroupVH>() {
    private val rvPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    private var colorPrimarySoft = Color.CYAN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanResepGroupVH {
        val layout = R.layout.item_laporan_resep_parent
        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return LaporanResepGroupVH(v, rvPool)
    }

    override fun onBindViewHolder(holder: LaporanResepGroupVH, position: Int) {
        holder.itemView.apply {
            val laporanResepGroup = list[position]
            findViewById<TextView>(R.id.item_laporan_jual_title).text = laporanResepGroup.tanggal
            findViewById<TextView>(R.id.item_laporan_jual_total).text = laporanResepGroup.getTotalHargaJual().toRupiahString()
            findViewById<RecyclerView>(R.id.item_laporan_jual_childs).apply {
                // This runs on every bind and replaces the rvPool set in the holder's init, so all
                // nested lists end up sharing recycledViewPool.
                setRecycledViewPool(this@LaporanSimpleListAdapter.recycledViewPool)
                // A new child adapter is built on each bind and captures this position and group.
                // After notifyDataSetChanged every group rebinds and gets a new adapter that reads
                // the current selected flags.
                adapter = ChildListAdapter(position, laporanResepGroup, callback)
            }
        }
    }

    override fun getItemCount(): Int = list.size
    /**
     * Example: parentPos 1 and childPos 2 leave only list[1].childList[2] selected and clear every
     * other flag, so at most one entry is selected. A childPos outside the group's range clears
     * that group as well.
     */
    fun setSelectedItem(parentPos: Int, childPos: Int) {
        if (!useSelectable) return
        for (i in 0 until list.size) {
            if (i == parentPos) {
                for (j in 0 until list[i].childList.size) {
                    list[i].childList[j].selected = j == childPos
                }
            } else {
                for (j in 0 until list[i].childList.size) {
                    list[i].childList[j].selected = false
                }
            }
        }
        // A full rebind is needed because any group may have lost or gained the selected entry.
        notifyDataSetChanged()
    }

    /**
     * Unlike setSelectedItem, this clears the flags even when useSelectable is false.
     */
    fun clearSelection() {
        for (i in 0 until list.size) {
            for (j in 0 until list[i].childList.size) {
                list[i].childList[j].selected = false
            }
        }
        notifyDataSetChanged()
    }

    interface Callback {
        fun onLaporanResepChildClick(groupPos: Int, laporanPost: Int, resepDokterSimple: ResepDokterSimple)
        fun onFirstItemBinded()
        fun onLastItemBinded()
    }

    /**
     * Both holder types only wrap the view, and every view lookup happens in onBindViewHolder
     * through findViewById.
     */
    class LaporanResepGroupVH(v: View, rvPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(v){
        init {
            v.findViewById<RecyclerView>(R.id.item_laporan_jual_childs).setRecycledViewPool(rvPool)
        }
    }

    class LaporanResepSimpleVH(v: View) : RecyclerView.ViewHolder(v)
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * This class is inner so that it can call setSelectedItem and read the outer list when
     * checking for the last group.
     */
    inner class ChildListAdapter(val parentPost: Int, val laporanGroup: LaporanResepGroup, private val callback: Callback) : RecyclerView.Adapter<LaporanResepSimpleVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanResepSimpleVH {
            val layout = R.layout.item_laporan_resep_child
            val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return LaporanResepSimpleVH(v)
        }

        override fun onBindViewHolder(holder: LaporanResepSimpleVH, position: Int) {
            holder.itemView.apply {
                // The click handler uses the position captured at bind time and relies on the
                // rebind from setSelectedItem's notify to stay in step. The entry passed to the
                // callback is read from the outer list, not from laporanGroup.
                setOnClickListener {
                    setSelectedItem(parentPost, position)
                    callback.onLaporanResepChildClick(parentPost, position, list[parentPost].childList[position])
                }
                val detailResep = laporanGroup.childList[position]
                // The row's selected state follows the entry's flag, so the layout can style the
                // chosen entry.
                isSelected = detailResep.selected
                val vStatus = findViewById<TextView>(R.id.itemTvStatus)
                // The label shows only when statuskeaktifan equals the string "0". Null or any
                // other value hides it.
                vStatus.visibility = if (detailResep.statuskeaktifan == "0") View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.item_laporan_jual_jam).text = detailResep.jam
                findViewById<TextView>(R.id.item_laporan_jual_kode).text = detailResep.namaresep
                findViewById<TextView>(R.id.item_laporan_jual_subtotal).text = detailResep.totalharga.toRupiahString()
                findViewById<TextView>(R.id.item_laporan_jual_pelanggan).text = "${detailResep.totalresep} resep"
                findViewById<TextView>(R.id.item_laporan_jual_id_trx).text = detailResep.noresepdokter
                // Example: with 3 groups where the last has 4 children, binding (0,0) calls
                // onFirstItemBinded and binding (2,3) calls onLastItemBinded. With a single group
                // holding one child, only the first hook fires because of the else.
                if(parentPost == 0 && position == 0){
                    callback.onFirstItemBinded()
                }else if(parentPost == list.size -1 && position == list[parentPost].childList.size -1){
                    callback.onLastItemBinded()
                }
            }
        }

        override fun getItemCount(): Int = laporanGroup.childList.size
    }

}
