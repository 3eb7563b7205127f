/*
 * Shows a two-level report in which each outer row holds one LaporanPiutangLainnyaGroup,
 * displaying its tanggal above a nested RecyclerView of that group's listLaporanPiutangLainnya
 * entries. The nested adapter is an inner class, so it reads the outer list and callback directly
 * and finds its group through parentPos. Tapping any entry passes that LaporanPiutangLainnya to
 * Callback.onPiutangItemClick.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanHutangLainnyaChildBinding
import id.dalvavik.android.databinding.ItemLaporanKontrabonParentBinding

class AdapterLaporanPiutangLainnya(
    val list: List<LaporanPiutangLainnyaGroup>,
    val callback: Callback
) : RecyclerView.Adapter<LaporanPiutangLainnyaParentVH>() {

    interface Callback {
        fun onPiutangItemClick(hutangLainnya: LaporanPiutangLainnya)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LaporanPiutangLainnyaParentVH {
        return LaporanPiutangLainnyaParentVH(
            ItemLaporanKontrabonParentBinding.inflate(LayoutInflater.from(parent.context))
        )
    }

    override fun onBindViewHolder(holder: LaporanPiutangLainnyaParentVH, position: Int) {
        // Indexes by absoluteAdapterPosition instead of the position parameter, and builds a fresh
        // child adapter on every bind so a recycled row never keeps another group's entries.
        holder.absoluteAdapterPosition.let { pos ->
            val item = list[pos]
            holder.binding.recyclerView.adapter = AdapterLaporanPiutangLainnyaChild(pos)
            holder.binding.tvTanggal.text = item.tanggal
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * parentPos is fixed at creation, so binding and counting always read whatever group sits at
     * that index of list.
     */
    inner class AdapterLaporanPiutangLainnyaChild(val parentPos: Int) :
        RecyclerView.Adapter<LaporanPiutangLainnyaChildVH>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LaporanPiutangLainnyaChildVH {
            return LaporanPiutangLainnyaChildVH(
                ItemLaporanHutangLainnyaChildBinding.inflate(LayoutInflater.from(parent.context))
            )
        }

        override fun onBindViewHolder(holder: LaporanPiutangLainnyaChildVH, position: Int) {
            val hutangLainnya =
                list[parentPos].listLaporanPiutangLainnya[holder.absoluteAdapterPosition]

            holder.binding.also { binding ->
                binding.root.setOnClickListener {  }
                binding.tvNoHutang.text = hutangLainnya.nopiutanglainnya
                binding.tvRef.text = hutangLainnya.noreferensi
                binding.tvNama.text = hutangLainnya.namakontak
                binding.tvTotal.text = hutangLainnya.jumlah.toRupiahString()
                binding.tvSisa.text = hutangLainnya.sisa.toRupiahString()
                // Hides the divider under the last entry only: with 3 entries, positions 0 and 1
                // show it and position 2 does not.
                binding.divider.visibility =
                    if (position == list[parentPos].listLaporanPiutangLainnya.size - 1) View.GONE else View.VISIBLE
                binding.root.setOnClickListener {
                    callback.onPiutangItemClick(hutangLainnya)
                }
            }
        }

        override fun getItemCount(): Int {
            // The row count follows the group at parentPos, so an empty group gives an empty
            // nested list.
            return list[parentPos].listLaporanPiutangLainnya.size
        }
    }
}

class LaporanPiutangLainnyaParentVH(val binding: ItemLaporanKontrabonParentBinding) : RecyclerView.ViewHolder(binding.root)

class LaporanPiutangLainnyaChildVH(val binding: ItemLaporanHutangLainnyaChildBinding) : RecyclerView.ViewHolder(binding.root)
