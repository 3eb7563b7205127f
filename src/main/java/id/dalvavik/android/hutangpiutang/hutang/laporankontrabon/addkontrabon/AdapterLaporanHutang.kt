/*
 * Shows debt report entries as a two-level list: each parent row is a LaporanHutangGroup with its
 * date and a nested RecyclerView of that group's LaporanHutang items. A child adapter is built for
 * each parent bind and reads the outer list by parent index. All nested lists share one view pool.
 * Taps on a child only report the item to the Callback, so selection state comes from the data the
 * owner supplies.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanKontrabonChildBinding
import id.dalvavik.android.databinding.ItemLaporanKontrabonParentBinding

class AdapterLaporanHutang(
    val list: List<LaporanHutangGroup>,
    val callback: Callback
) : RecyclerView.Adapter<LaporanHutangParentVH>() {

    /**
     * One pool shared by every nested RecyclerView, so child item views can be reused across
     * parent rows instead of inflated per group.
     */
    val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    interface Callback {
        fun onLaporanItemClick(laporan: LaporanHutang)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanHutangParentVH {
        return LaporanHutangParentVH(
            ItemLaporanKontrabonParentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: LaporanHutangParentVH, position: Int) {
        // Indexes by the holder's absoluteAdapterPosition rather than the position argument.
        list[holder.absoluteAdapterPosition].run {
            holder.binding.run {
                recyclerView.setRecycledViewPool(recycledViewPool)
                tvTanggal.text = tanggal
                // A fresh child adapter is attached on every bind and holds the parent index, so a
                // recycled parent row shows the new group's items.
                recyclerView.adapter = LaporanHutangChildAdapter(holder.absoluteAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Inner so it reads the outer list on each call; changes to list[parentPos] show on the next
     * bind or count.
     */
    inner class LaporanHutangChildAdapter(val parentPos: Int) : RecyclerView.Adapter<LaporanHutangChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanHutangChildVH {
            return LaporanHutangChildVH(
                ItemLaporanKontrabonChildBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: LaporanHutangChildVH, position: Int) {
            list[parentPos].listLaporanHutang[holder.absoluteAdapterPosition].run laporan@{
                holder.binding.run {
                    tvSisa.text = jumlah.toRupiahString()
                    tvNoFaktur.text = nopenerimaanproduk
                    tvNama.text = namapemasok
                    // Hides the divider only under the last child, e.g. with 3 items the one at
                    // index 2 gets none.
                    if (holder.absoluteAdapterPosition == list[parentPos].listLaporanHutang.size - 1) {
                        divider.gone()
                    } else {
                        divider.show()
                    }

                    // Unselectable items stay tappable but are dimmed to 30% opacity.
                    root.alpha = if (selectable) 1f else .3f
                    radioButton.isChecked = selected

                    // Passes the item itself to the callback; the adapter never changes selected
                    // on its own.
                    root.setOnClickListener {
                        callback.onLaporanItemClick(this@laporan)
                    }
                }
            }
        }

        override fun getItemCount(): Int = list[parentPos].listLaporanHutang.size
    }
}

class LaporanHutangParentVH(val binding: ItemLaporanKontrabonParentBinding) : RecyclerView.ViewHolder(binding.root)
