/*
 * Shows a two-level list of debt payment reports. Each outer row shows a group's tanggal and its
 * total, and holds a nested RecyclerView fed by an inner adapter listing that group's entries.
 * Because the child adapter is an inner class, it reads the outer list, the resolved colors and
 * the callback directly, and finds its group by the parent position captured at bind time. Tapping
 * an entry passes that entry to the optional callback.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanPelunasanHutangChildBinding
import id.dalvavik.android.databinding.ItemLaporanPelunasanHutangParentBinding

/** adapter laporan hutang */
class AdapterLaporanPelunasanHutang(
    val list: List<LaporanPelunasanHutangGroup>,
    val callback: Callback?
) : RecyclerView.Adapter<LaporanPelunasanHutangParentVH>() {

    /**
     * Receives the entry the user tapped in any nested list.
     */
    interface Callback {
        fun onPelunasanHutangItemClick(laporanPelunasanHutang: LaporanPelunasanHutang)
    }

    /**
     * Color.RED and Color.BLUE are placeholders until the first onCreateViewHolder loads the real
     * colors from resources.
     */
    var colorRed = Color.RED
    var colorPrimary = Color.BLUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanPelunasanHutangParentVH {
        // Color.RED marks the colors as not yet loaded, so the resources are read once and later
        // calls skip this step.
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
            colorPrimary = ResourcesCompat.getColor(parent.resources, R.color.colorPrimary, null)
        }

        val binding = ItemLaporanPelunasanHutangParentBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return LaporanPelunasanHutangParentVH(binding)
    }

    override fun onBindViewHolder(holder: LaporanPelunasanHutangParentVH, position: Int) {
        val item = list[holder.absoluteAdapterPosition]
        val binding = holder.binding
        binding.apply {
            tvTanggal.text = item.tanggal
            tvTotal.text = item.total.toRupiahString()
            // A negative total is shown in red and anything else in the primary color, so -5000.0
            // is red and 0.0 is primary.
            tvTotal.setTextColor(if (item.total < 0.0) colorRed else colorPrimary)
            // A fresh child adapter is built on each bind, tied to this row's current position in
            // the list.
            recyclerView.adapter = AdapterLaporanPelunasanHutangChild(holder.absoluteAdapterPosition)
        }
    }

    override fun getItemCount() = list.size

    inner class AdapterLaporanPelunasanHutangChild(
        val parentPos: Int
    ) : RecyclerView.Adapter<LaporanPelunasanHutangChildVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanPelunasanHutangChildVH {
            val binding = ItemLaporanPelunasanHutangChildBinding.inflate(
                LayoutInflater.from(parent.context)
            )
            return LaporanPelunasanHutangChildVH(binding)
        }

        override fun onBindViewHolder(holder: LaporanPelunasanHutangChildVH, position: Int) {
            val item = list[parentPos].listLaporanPeluansanHutang[holder.absoluteAdapterPosition]
            val binding = holder.binding
            binding.apply {
                // The click reads the entry again through the holder's position at click time, not
                // the item captured during binding.
                root.setOnClickListener {
                    callback?.onPelunasanHutangItemClick(
                        list[parentPos].listLaporanPeluansanHutang[holder.absoluteAdapterPosition]
                    )
                }
                tvJam.text = item.jam
                tvNoFaktur.text = item.nopembayaranhutang
                tvNama.text = item.namapemasok
                tvNominal.text = item.jumlah.toRupiahString()
                // Entries use black rather than the primary color for amounts that are not
                // negative.
                tvNominal.setTextColor(if (item.jumlah < 0.0) colorRed else Color.BLACK)
                // The divider is hidden only under the last entry, so with 3 entries positions 0
                // and 1 show it and position 2 does not.
                divider.isVisible = position != list[parentPos].listLaporanPeluansanHutang.size - 1
            }
        }

        override fun getItemCount() = list[parentPos].listLaporanPeluansanHutang.size

    }


}

class LaporanPelunasanHutangParentVH(val binding: ItemLaporanPelunasanHutangParentBinding) : RecyclerView.ViewHolder(binding.root)

class LaporanPelunasanHutangChildVH(val binding: ItemLaporanPelunasanHutangChildBinding) : RecyclerView.ViewHolder(binding.root)
