/*
 * Shows groups of kontrabon report entries as a two-level list. Each outer row shows a group's
 * tanggal and holds a nested RecyclerView, whose child adapter draws that group's listKontrabon
 * entries with a radio button. A child row drops to 0.3 alpha when the entry is not selectable and
 * checks its radio button from the selected flag. Tapping a row hands the entry to Callback, so
 * selection state lives outside this adapter. The colors are looked up once, in the first
 * onCreateViewHolder, and every child adapter reads them through the outer instance.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addpelunasan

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
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.AdapterLaporanKontrabon
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutangGroup

class AdapterLaporanKontrabonSelectable(
    val list: List<LaporanKontrabonHutangGroup>,
    val callback: Callback
) : RecyclerView.Adapter<AdapterLaporanKontrabon.LaporanKontrabonParentVH>() {

    var colorRed: Int = Color.RED
    var colorPrimary: Int = Color.BLUE

    interface Callback {
        fun onLaporanItemClick(laporan: LaporanKontrabonHutang)
    }

    /**
     * Being inner lets it read the outer list, callback and colors, and parentPos fixes which
     * group it renders.
     */
    inner class AdapterLaporanKontrabonChild(val parentPos: Int) : RecyclerView.Adapter<LaporanKontrabonChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanKontrabonChildVH {
            return LaporanKontrabonChildVH(
                ItemLaporanKontrabonChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: LaporanKontrabonChildVH, position: Int) {
            val binding = holder.binding
            val parentItem = list[parentPos]
            // Index by the holder's adapter position within the group selected by parentPos.
            val laporan = parentItem.listKontrabon[holder.absoluteAdapterPosition]

            binding.root.setOnClickListener { }

            // The divider is hidden only under a group's last row, so with three entries only
            // position 2 hides it. The else branch restores it on recycled views that were last
            // rows before.
            if (position == parentItem.listKontrabon.size - 1)
                binding.divider.gone()
            else binding.divider.show()

            binding.tvNoFaktur.text = laporan.nofaktur
            binding.tvNama.text = laporan.namapemasok
            binding.tvTotal.text = laporan.jumlah.toRupiahString()
            // Negative amounts show in colorRed, for example a jumlah of -5000. Otherwise tvTotal
            // is black and tvSisa uses colorPrimary.
            binding.tvTotal.setTextColor(if (laporan.jumlah < 0) colorRed else Color.BLACK)
            binding.tvSisa.text = laporan.sisa.toRupiahString()
            binding.tvSisa.setTextColor(if (laporan.sisa < 0) colorRed else colorPrimary)

            binding.root.alpha = if (laporan.selectable) 1f else 0.3f

            // This only mirrors the model's flag, so a tap changes the check mark only after the
            // callback updates selected and the list is rebound.
            binding.radioButton.isChecked = laporan.selected

            binding.root.setOnClickListener {
                callback.onLaporanItemClick(laporan)
            }
        }

        override fun getItemCount(): Int {
            return list[parentPos].listKontrabon.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterLaporanKontrabon.LaporanKontrabonParentVH {
        // Resolve theme colors once, while they still hold the defaults
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
            colorPrimary = ResourcesCompat.getColor(parent.resources, R.color.colorPrimary, null)
        }
        return AdapterLaporanKontrabon.LaporanKontrabonParentVH(
            ItemLaporanKontrabonParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: AdapterLaporanKontrabon.LaporanKontrabonParentVH, position: Int) {
        val binding = holder.binding
        val group = list[holder.absoluteAdapterPosition]
        // Each bind creates a fresh child adapter keyed to this holder's position. Without it, a
        // recycled outer row would keep showing the rows of the group it held before.
        binding.recyclerView.adapter = AdapterLaporanKontrabonChild(holder.absoluteAdapterPosition)
        binding.tvTanggal.text = group.tanggal
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class LaporanKontrabonChildVH(val binding: ItemLaporanKontrabonChildBinding)
        : RecyclerView.ViewHolder(binding.root) {
        init {
            // Every child row shows the radio button and hides the three-dot icon, because rows in
            // this list exist to be picked.
            binding.radioButton.show()
            binding.ivTitikTiga.gone()
        }
    }
}
