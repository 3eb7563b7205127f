/*
 * Shows other receivables grouped by date as a two-level list for choosing items to settle. The
 * outer adapter binds one date group per row, reusing the kontrabon parent view holder, and gives
 * each row a nested inner adapter that reads that group's items from the shared list by index.
 * Child rows show a radio button and the item's selected flag, dim unselectable items, and pass
 * taps to the callback; the adapter itself never changes selection state.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.addpelunasan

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
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.LaporanPiutangLainnya
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.LaporanPiutangLainnyaGroup

class AdapterLaporanPiutangLainSelectable(
    val list: List<LaporanPiutangLainnyaGroup>,
    val callback: Callback
) : RecyclerView.Adapter<AdapterLaporanKontrabon.LaporanKontrabonParentVH>() {

    /**
     * colorRed also acts as a flag: while it still equals Color.RED, the theme colors have not
     * been resolved, and colorPrimary holds only its default.
     */
    var colorRed: Int = Color.RED
    var colorPrimary: Int = Color.BLUE

    interface Callback {
        fun onLaporanItemClick(laporan: LaporanPiutangLainnya)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterLaporanKontrabon.LaporanKontrabonParentVH {
        // Resolve theme colors once, while they still hold the default placeholder values
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
            colorPrimary = ResourcesCompat.getColor(parent.resources, R.color.colorPrimary, null)
        }
        val binding = ItemLaporanKontrabonParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdapterLaporanKontrabon.LaporanKontrabonParentVH(binding)
    }

    override fun onBindViewHolder(holder: AdapterLaporanKontrabon.LaporanKontrabonParentVH, position: Int) {
        holder.binding.run {
            val laporanPLGroup = list[holder.absoluteAdapterPosition]
            // A new child adapter is made on every bind, tied to this position, so a recycled row
            // never keeps a previous group's items.
            recyclerView.adapter = AdapterLaporanKontrabonChild(holder.absoluteAdapterPosition)
            tvTanggal.text = laporanPLGroup.tanggal
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Child rows are set up for selection once, at creation: radio button shown, ivTitikTiga
     * hidden.
     */
    class LaporanKontrabonChildVH(val binding: ItemLaporanKontrabonChildBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.radioButton.show()
            binding.ivTitikTiga.gone()
        }
    }

    /**
     * Inner so it can read the outer list, callback and colors; parentPos must stay a valid index
     * into list.
     */
    inner class AdapterLaporanKontrabonChild(val parentPos: Int) : RecyclerView.Adapter<LaporanKontrabonChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanKontrabonChildVH {
            val binding = ItemLaporanKontrabonChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LaporanKontrabonChildVH(binding)
        }

        override fun onBindViewHolder(holder: LaporanKontrabonChildVH, position: Int) {
            holder.binding.run {
                val lainnya = list[parentPos].listLaporanPiutangLainnya[holder.absoluteAdapterPosition]
                root.setOnClickListener {}
                // The divider is hidden only under the group's last item; with 3 items, position 2
                // has none.
                if (position == list[parentPos].listLaporanPiutangLainnya.size - 1) divider.gone() else divider.show()
                tvNoFaktur.text = lainnya.nopiutanglainnya
                tvNama.text = lainnya.namakontak
                tvTotal.text = lainnya.jumlah.toRupiahString()
                // Negative values show in red; otherwise jumlah is black and sisa uses the primary
                // color.
                tvTotal.setTextColor(if (lainnya.jumlah < 0) colorRed else Color.BLACK)
                tvSisa.text = lainnya.sisa.toRupiahString()
                tvSisa.setTextColor(if (lainnya.sisa < 0) colorRed else colorPrimary)

                // Unselectable items are dimmed to 30% opacity, yet a tap still reaches the
                // callback.
                root.alpha = if (lainnya.selectable) 1f else 0.3f
                radioButton.isChecked = lainnya.selected

                root.setOnClickListener {
                    callback.onLaporanItemClick(lainnya)
                }
            }
        }

        override fun getItemCount(): Int = list[parentPos].listLaporanPiutangLainnya.size
    }

}
