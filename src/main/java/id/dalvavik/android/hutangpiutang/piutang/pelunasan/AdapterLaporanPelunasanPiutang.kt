/*
 * Shows a grouped report of receivable payments as a nested list. Each outer row takes one
 * LaporanPelunasanPiutangGroup and shows its date and total. That row gets its own inner adapter,
 * which lists the group's entries. The inner adapter is an inner class, so it reads the outer
 * list, the shared colours and the callback directly. Tapping an entry passes it to the callback.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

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

class AdapterLaporanPelunasanPiutang(
    val list: List<LaporanPelunasanPiutangGroup>,
    val callback: Callback?
) : RecyclerView.Adapter<LaporanPelunasanPiutangParentVH>() {
    // Placeholder colours, replaced by the theme colours on the first onCreateViewHolder
    var colorPrimary = Color.BLUE
    var colorRed = Color.RED
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LaporanPelunasanPiutangParentVH {
        // The colour resources are loaded once, and the untouched placeholder red is the sign that
        // they have not been read yet.
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
            colorPrimary = ResourcesCompat.getColor(parent.resources, R.color.colorPrimary, null)
        }
        val binding =
            ItemLaporanPelunasanHutangParentBinding.inflate(LayoutInflater.from(parent.context))
        return LaporanPelunasanPiutangParentVH(binding)
    }

    override fun onBindViewHolder(
        holder: LaporanPelunasanPiutangParentVH,
        position: Int
    ) {
        // The group is found by the holder's current adapter position, not by the position
        // argument.
        val item = list[holder.absoluteAdapterPosition]
        holder.binding.apply {
            tvTanggal.text = item.tanggal
            val total = item.getTotal()
            tvTotal.text = total.toRupiahString()
            // Negative totals show in red and all others in the primary colour, so a total of
            // -50000 is drawn red.
            tvTotal.setTextColor(if (total < 0) colorRed else colorPrimary)

            // A new child adapter is attached on every bind, built with the group's index so that
            // its rows read that group's entries from the outer list.
            recyclerView.adapter = AdapterLaporanPelunasanPiutangChild(holder.absoluteAdapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface Callback {
        fun onPelunasanPiutangItemClick(laporanPelunasanPiutang: LaporanPelunasanPiutang)
    }

    inner class AdapterLaporanPelunasanPiutangChild(val parentPos: Int) :
        RecyclerView.Adapter<LaporanPelunasanPiutangChildVH>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LaporanPelunasanPiutangChildVH {
            val binding = ItemLaporanPelunasanHutangChildBinding.inflate(
                LayoutInflater.from(parent.context)
            )
            return LaporanPelunasanPiutangChildVH(binding)
        }

        override fun onBindViewHolder(
            holder: LaporanPelunasanPiutangChildVH,
            position: Int
        ) {
            val item = list[parentPos].listLaporanPeluansanPiutang[holder.absoluteAdapterPosition]
            holder.binding.apply {
                // The entry is looked up again inside the listener, so a tap uses the holder's
                // position at that moment rather than the item captured at bind time. When the
                // callback is null, a tap does nothing.
                root.setOnClickListener {
                    val childItem =
                        list[parentPos].listLaporanPeluansanPiutang[holder.absoluteAdapterPosition]
                    callback?.onPelunasanPiutangItemClick(childItem)
                }
                tvJam.text = item.jam
                tvNoFaktur.text = item.nopembayaranpiutang
                tvNama.text = item.namapelanggan
                tvNominal.text = item.jumlah.toRupiahString()
                // Negative amounts are red and all others black.
                tvNominal.setTextColor(if (item.jumlah < 0) colorRed else Color.BLACK)
                // The divider is hidden only under the group's last entry. With three entries,
                // positions 0 and 1 show it and position 2 does not.
                divider.isVisible = position != list[parentPos].listLaporanPeluansanPiutang.size - 1
            }
        }

        override fun getItemCount(): Int {
            return list[parentPos].listLaporanPeluansanPiutang.size
        }
    }
}

class LaporanPelunasanPiutangParentVH(val binding: ItemLaporanPelunasanHutangParentBinding) : RecyclerView.ViewHolder(binding.root)

class LaporanPelunasanPiutangChildVH(val binding: ItemLaporanPelunasanHutangChildBinding) : RecyclerView.ViewHolder(binding.root)
