/*
 * Shows report entries grouped by tanggal. Each outer row is one LaporanHutangLainnyaGroup and
 * holds a nested RecyclerView that lists that group's listLaporanHutangLainnya. The child adapter
 * is an inner class, so it reads the outer list and callback directly and finds its group by the
 * parent position captured when the outer row was bound. Tapping a child row hands its
 * LaporanHutangLainnya to Callback.onHutangItemClick.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanHutangLainnyaChildBinding
import id.dalvavik.android.databinding.ItemLaporanKontrabonParentBinding

class AdapterLaporanHutangLainnya(
    val list: List<LaporanHutangLainnyaGroup>,
    val callback: Callback
) : RecyclerView.Adapter<LaporanHutangLainnyaParentVH>() {

    interface Callback {
        fun onHutangItemClick(hutangLainnya: LaporanHutangLainnya)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LaporanHutangLainnyaParentVH {
        val binding = ItemLaporanKontrabonParentBinding.inflate(LayoutInflater.from(parent.context))

        return LaporanHutangLainnyaParentVH(binding)
    }

    override fun onBindViewHolder(holder: LaporanHutangLainnyaParentVH, position: Int) {
        val laporanKontrabonGroup = list[holder.absoluteAdapterPosition]
        val binding = holder.binding

        // A fresh child adapter is built on every bind with the group index of that moment, so a
        // recycled outer row shows the group it was last bound to.
        binding.recyclerView.adapter = AdapterLaporanHutangLainnyaChild(holder.absoluteAdapterPosition)

        binding.tvTanggal.text = laporanKontrabonGroup.tanggal
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class AdapterLaporanHutangLainnyaChild(val parentPos: Int) :
        RecyclerView.Adapter<LaporanHutangLainnyaChildVH>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LaporanHutangLainnyaChildVH {
            val binding =
                ItemLaporanHutangLainnyaChildBinding.inflate(LayoutInflater.from(parent.context))

            return LaporanHutangLainnyaChildVH(binding)
        }

        override fun onBindViewHolder(holder: LaporanHutangLainnyaChildVH, position: Int) {
            // Looks up the group by the parentPos fixed at construction, then takes the entry
            // within it.
            val lainnya = list[parentPos].listLaporanHutangLainnya[holder.absoluteAdapterPosition]
            val binding = holder.binding

            binding.root.setOnClickListener {
            }

            binding.tvNoHutang.text = lainnya.nohutanglainnya
            binding.tvRef.text = lainnya.noreferensi

            binding.tvNama.text = lainnya.namakontak
            binding.tvTotal.text = toRupiahString(lainnya.jumlah)
            binding.tvSisa.text = toRupiahString(lainnya.sisa)

            // The divider is hidden only on a group's last entry; with three entries, positions 0
            // and 1 show it and position 2 does not.
            if (position == list[parentPos].listLaporanHutangLainnya.size - 1) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            // The listener captures this bind's entry, so a recycled row reports the entry it
            // currently shows.
            binding.root.setOnClickListener {
                callback.onHutangItemClick(lainnya)
            }
        }

        override fun getItemCount(): Int {
            // Sized by the group at parentPos, which must still be a valid index into list.
            return list[parentPos].listLaporanHutangLainnya.size
        }
    }
}

class LaporanHutangLainnyaParentVH(val binding: ItemLaporanKontrabonParentBinding) : RecyclerView.ViewHolder(binding.root)

class LaporanHutangLainnyaChildVH(val binding: ItemLaporanHutangLainnyaChildBinding) : RecyclerView.ViewHolder(binding.root)
