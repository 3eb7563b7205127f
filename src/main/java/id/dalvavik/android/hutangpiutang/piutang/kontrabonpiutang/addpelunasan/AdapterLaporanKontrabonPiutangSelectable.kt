/*
 * Shows receivable kontrabon records as a two-level list: each group row shows its tanggal and
 * holds a nested adapter over that group's listKontrabon. The outer adapter owns the group list
 * and the two resolved colors, and the inner adapter reads them directly. Child rows show rupiah
 * amounts colored by their sign, fade items that are not selectable, mirror the selected flag in a
 * radio button and pass every tap to the Callback.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addpelunasan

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
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.AdapterLaporanKontrabon.LaporanKontrabonParentVH
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutangGroup

class AdapterLaporanKontrabonPiutangSelectable(val list: List<LaporanKontrabonPiutangGroup>,
                                               val callback: Callback) :
    RecyclerView.Adapter<LaporanKontrabonParentVH>() {

    var colorPrimary = Color.BLUE
    var colorRed = Color.RED
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
    LaporanKontrabonParentVH {
        // Resolve the app colors once, while they still hold their defaults
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
            colorPrimary = ResourcesCompat.getColor(parent.resources, R.color.colorPrimary, null)
        }
        return LaporanKontrabonParentVH(
            ItemLaporanKontrabonParentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: LaporanKontrabonParentVH, position: Int) {
        val binding = holder.binding
        val data = list[holder.absoluteAdapterPosition]

        // Each bind attaches a fresh child adapter bound to this group's index, so it reads
        // whatever group is at list[parentPos] at that moment.
        binding.recyclerView.adapter = AdapterLaporanKontrabonChild(holder.absoluteAdapterPosition)

        binding.tvTanggal.text = data.tanggal
    }

    override fun getItemCount(): Int = list.size

    inner class AdapterLaporanKontrabonChild(val parentPos: Int) :
        RecyclerView.Adapter<LaporanKontrabonChildVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanKontrabonChildVH {
            return LaporanKontrabonChildVH(
                ItemLaporanKontrabonChildBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: LaporanKontrabonChildVH, position: Int) {
            val binding = holder.binding
            val item = list[parentPos].listKontrabon[holder.absoluteAdapterPosition]

            binding.root.setOnClickListener {
            }

            // Only the last row of a group hides its divider: with 3 items, position 2 hides it
            // and positions 0 and 1 show it. Both branches are needed because holders are
            // recycled.
            if (position == list[parentPos].listKontrabon.size - 1) binding.divider.gone()
            else binding.divider.show()

            binding.tvNoFaktur.text = item.nofaktur
            binding.tvNama.text = item.namapelanggan
            binding.tvTotal.text = item.jumlah.toRupiahString()
            // Negative totals use the app red and all others use black, so jumlah -5000 is red and
            // 0 is black.
            binding.tvTotal.setTextColor(if (item.jumlah < 0)
                colorRed else Color.BLACK)

            binding.tvSisa.text = item.sisa.toRupiahString()
            // The remaining balance uses the same sign rule but falls back to the primary color
            // instead of black.
            binding.tvSisa.setTextColor(if (item.sisa < 0)
                colorRed else colorPrimary)


            // Items that are not selectable are only faded to 30% opacity, and the click listener
            // below is still set for them.
            binding.root.alpha = if (item.selectable) 1f else 0.3f
            binding.radioButton.isChecked = item.selected

            // Every tap passes the item to the callback. The radio button changes only after the
            // item's selected flag is updated and the row is bound again.
            binding.root.setOnClickListener {
                callback.onLaporanItemClick(item)
            }
        }

        override fun getItemCount(): Int = list[parentPos].listKontrabon.size
    }

    class LaporanKontrabonChildVH(val binding: ItemLaporanKontrabonChildBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once for each created holder, so every child row shows the radio button and hides
         * ivTitikTiga whatever item it is bound to.
         */
        init {
            binding.radioButton.show()
            binding.ivTitikTiga.gone()
        }
    }

    /**
     * Receives the record from any tapped child row.
     */
    interface Callback {
        fun onLaporanItemClick(laporan: LaporanKontrabonPiutang)
    }
}
