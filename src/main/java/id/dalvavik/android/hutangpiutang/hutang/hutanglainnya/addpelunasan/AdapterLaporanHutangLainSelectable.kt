/*
 * Shows a two-level selectable list: each outer row is a group with a tanggal label and a nested
 * RecyclerView listing that group's entries. The outer adapter binds the label and gives each
 * nested list a child adapter that holds the group's index and reads entries from the shared list
 * field. Child rows show jumlah and sisa in rupiah, dim entries that are not selectable, mirror
 * the selected flag in a radio button and pass taps to the Callback. The colors are loaded from
 * resources when the first outer view holder is created, and child rows reuse them.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.addpelunasan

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
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.LaporanHutangLainnya
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.LaporanHutangLainnyaGroup
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.AdapterLaporanKontrabon

class AdapterLaporanHutangLainSelectable(
    val list: List<LaporanHutangLainnyaGroup>,
    val callback: Callback
) : RecyclerView.Adapter<AdapterLaporanKontrabon.LaporanKontrabonParentVH>() {

    interface Callback {
        /**
         * Receives the tapped entry. The adapter never changes selected itself, so a radio button
         * changes only after the data changes and the rows are bound again.
         */
        fun onLaporanItemClick(laporan: LaporanHutangLainnya)
    }

    class LaporanKontrabonChildVH(val binding: ItemLaporanKontrabonChildBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Selectable rows show a radio button instead of the overflow menu icon
            binding.radioButton.show()
            binding.ivTitikTiga.gone()
        }
    }

    /**
     * parentPos is the group's index in list and stays fixed for this adapter. Entries are looked
     * up in list again on every bind and count.
     */
    inner class AdapterLaporanKontrabonChild(val parentPos: Int) :
        RecyclerView.Adapter<LaporanKontrabonChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanKontrabonChildVH {
            val binding =
                ItemLaporanKontrabonChildBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return LaporanKontrabonChildVH(binding)
        }

        override fun onBindViewHolder(holder: LaporanKontrabonChildVH, position: Int) {
            val binding = holder.binding
            val laporan = list[parentPos].listLaporanHutangLainnya[holder.absoluteAdapterPosition]
            binding.root.setOnClickListener {
            }
            // Hides the divider under the last row only. For example, with 3 entries the row at
            // position 2 has none.
            if (position == list[parentPos].listLaporanHutangLainnya.size - 1) {
                binding.divider.gone()
            } else {
                binding.divider.show()
            }

            binding.tvNoFaktur.text = laporan.nohutanglainnya
            binding.tvNama.text = laporan.namakontak
            binding.tvTotal.text = laporan.jumlah.toRupiahString()
            // Negative amounts are drawn in colorRed. Otherwise jumlah is black and sisa uses
            // colorPrimary.
            binding.tvTotal.setTextColor(if (laporan.jumlah < 0.0) colorRed else Color.BLACK)
            binding.tvSisa.text = laporan.sisa.toRupiahString()
            binding.tvSisa.setTextColor(if (laporan.sisa < 0.0) colorRed else colorPrimary)

            // Rows that are not selectable are drawn at 30% opacity, but their taps still reach
            // the callback.
            binding.root.alpha = if (laporan.selectable) 1.0f else 0.3f
            binding.radioButton.isChecked = laporan.selected
            binding.root.setOnClickListener {
                callback.onLaporanItemClick(laporan)
            }
        }

        override fun getItemCount(): Int {
            return list[parentPos].listLaporanHutangLainnya.size
        }

    }

    /**
     * Color.RED and Color.BLUE are only defaults. They stay until the first parent view holder is
     * created.
     */
    var colorRed: Int = Color.RED
    var colorPrimary: Int = Color.BLUE

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AdapterLaporanKontrabon.LaporanKontrabonParentVH {
        // The resource colors are loaded while colorRed still equals Color.RED. If colorRedApp
        // resolves to that exact value, the lookup runs on every creation.
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
            colorPrimary = ResourcesCompat.getColor(parent.resources, R.color.colorPrimary, null)
        }
        val binding =
            ItemLaporanKontrabonParentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return AdapterLaporanKontrabon.LaporanKontrabonParentVH(binding)
    }

    override fun onBindViewHolder(holder: AdapterLaporanKontrabon.LaporanKontrabonParentVH, position: Int) {
        val binding = holder.binding
        val laporan = list[holder.absoluteAdapterPosition]
        // A new child adapter is built on each bind, tied to this row's current position.
        binding.recyclerView.adapter = AdapterLaporanKontrabonChild(holder.absoluteAdapterPosition)
        binding.tvTanggal.text = laporan.tanggal
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
