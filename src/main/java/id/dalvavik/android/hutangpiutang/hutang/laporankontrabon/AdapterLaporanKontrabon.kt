/*
 * Shows a two-level list in which each parent row is a date group with its own inner RecyclerView
 * of that group's kontrabon entries. Every parent bind builds a new child adapter that holds only
 * the group index and reads its rows back from the shared list. Colors are resolved on the first
 * parent view holder and reused by the child rows, and a tap on a child row reports both indexes
 * through Callback.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanKontrabonChildBinding
import id.dalvavik.android.databinding.ItemLaporanKontrabonParentBinding

class AdapterLaporanKontrabon(
    val list: List<LaporanKontrabonHutangGroup>,
    val callback: Callback,
) : RecyclerView.Adapter<AdapterLaporanKontrabon.LaporanKontrabonParentVH>() {

    /**
     * Child rows read these colors while binding. They are already resolved by then, because a
     * parent holder is always created before any of its children bind.
     */
    var colorRed = Color.RED
    var colorPrimary = Color.BLUE

    interface Callback {
        fun onHutangKlik(parentPos: Int, childPos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanKontrabonParentVH {

        // Resolve the app colors once, while they still hold their placeholder values
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
            colorPrimary = ResourcesCompat.getColor(parent.resources, R.color.colorPrimary, null)
        }

        val binding = ItemLaporanKontrabonParentBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return LaporanKontrabonParentVH(binding)
    }

    override fun onBindViewHolder(holder: LaporanKontrabonParentVH, position: Int) {
        val binding = holder.binding
        val item = list[holder.absoluteAdapterPosition]
        // A new child adapter on each bind makes a recycled parent row show the group at its
        // current position, not the group it was last bound to.
        binding.recyclerView.adapter = AdapterLaporanKontrabonChild(holder.absoluteAdapterPosition)
        binding.tvTanggal.text = item.tanggal
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class LaporanKontrabonParentVH(val binding: ItemLaporanKontrabonParentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LaporanKontrabonChildVH(val binding: ItemLaporanKontrabonChildBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AdapterLaporanKontrabonChild(
        val parentPos: Int,
    ) : RecyclerView.Adapter<LaporanKontrabonChildVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanKontrabonChildVH {
            val binding = ItemLaporanKontrabonChildBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return LaporanKontrabonChildVH(binding)
        }

        override fun onBindViewHolder(holder: LaporanKontrabonChildVH, position: Int) {
            val binding = holder.binding
            val item = list[parentPos].listKontrabon[holder.absoluteAdapterPosition]

            binding.root.setOnClickListener {

            }

            // Only the last row hides its divider. With 3 entries, position 2 hides it and
            // positions 0 and 1 show it. The show branch is needed because recycled holders may
            // come back with the divider hidden.
            if (position == list[parentPos].listKontrabon.size - 1) {
                binding.divider.gone()
            } else {
                binding.divider.show()
            }

            binding.tvNoFaktur.text = item.nofaktur
            binding.tvNama.text = item.namapemasok
            binding.tvTotal.text = item.jumlah.toRupiahString()
            // Negative amounts are red and others are black. The remaining balance below uses the
            // primary color instead of black.
            binding.tvTotal.setTextColor(if (item.jumlah < 0) colorRed else Color.BLACK)
            binding.tvSisa.text = item.sisa.toRupiahString()
            binding.tvSisa.setTextColor(if (item.sisa < 0) colorRed else colorPrimary)

            binding.root.setOnClickListener {
                // Passes the group index with the position captured at bind time, so the receiver
                // can look up list[parentPos].listKontrabon[position].
                callback.onHutangKlik(parentPos, position)
            }

        }

        override fun getItemCount(): Int {
            return list[parentPos].listKontrabon.size
        }
    }
}
