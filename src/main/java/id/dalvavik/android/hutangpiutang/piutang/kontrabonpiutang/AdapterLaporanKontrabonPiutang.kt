/*
 * A two-level RecyclerView adapter shows a report grouped by date. Each outer row shows its
 * group's date and a nested RecyclerView. The nested list gets a fresh
 * AdapterLaporanKontrabonChild that reads the shared list through the group's index. Because the
 * child adapter is an inner class, it uses the outer adapter's list, colors and callback. Tapping
 * a child row reports the group and child positions through Callback.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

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

class AdapterLaporanKontrabonPiutang(
    val list: List<LaporanKontrabonPiutangGroup>,
    val callback: Callback,
) : RecyclerView.Adapter<AdapterLaporanKontrabonPiutang.LaporanKontrabonPiutangGroupVH>() {

    /**
     * Color.RED acts as a marker for colors not resolved yet; onCreateViewHolder replaces both
     * colors with the app's theme colors.
     */
    var colorRed = Color.RED
    var colorPrimary = Color.BLUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanKontrabonPiutangGroupVH {
        // Resolve theme colors once, on the first view holder
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
            colorPrimary = ResourcesCompat.getColor(parent.resources, R.color.colorPrimary, null)
        }
        val binding = ItemLaporanKontrabonParentBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return LaporanKontrabonPiutangGroupVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LaporanKontrabonPiutangGroupVH, position: Int) {
        val binding = holder.binding
        // Uses the holder's absolute position to pick the group.
        val group = list[holder.absoluteAdapterPosition]
        // A new child adapter is created on every bind, so the nested list always reflects the
        // group at this index.
        binding.recyclerView.adapter = AdapterLaporanKontrabonChild(holder.absoluteAdapterPosition)
        binding.tvTanggal.text = group.tanggal
    }

    class LaporanKontrabonPiutangGroupVH(val binding: ItemLaporanKontrabonParentBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so it can read the outer list, the resolved colors and the callback.
     */
    inner class AdapterLaporanKontrabonChild(val parentPos: Int) : RecyclerView.Adapter<LaporanKontrabonChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanKontrabonChildVH {
            val binding = ItemLaporanKontrabonChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LaporanKontrabonChildVH(binding)
        }

        override fun getItemCount(): Int {
            // The row count comes from the group at parentPos, so the child list must not change
            // without notifying this adapter.
            return list[parentPos].listKontrabon.size
        }

        override fun onBindViewHolder(holder: LaporanKontrabonChildVH, position: Int) {
            val binding = holder.binding
            val piutang = list[parentPos].listKontrabon[holder.absoluteAdapterPosition]

            binding.root.setOnClickListener {
            }

            // The last item of a group has no divider
            if (position == list[parentPos].listKontrabon.size - 1) {
                binding.divider.gone()
            } else {
                binding.divider.show()
            }

            binding.tvNoFaktur.text = piutang.nofaktur
            // A jatuhtempo value of "1" marks the invoice number in red.
            binding.tvNoFaktur.setTextColor(if (piutang.jatuhtempo == "1") colorRed else Color.BLACK)
            binding.tvNama.text = piutang.namapelanggan
            binding.tvTotal.text = toRupiahString(piutang.jumlah)
            // Negative totals show in red; the remaining balance below is red when negative and
            // primary color otherwise.
            binding.tvTotal.setTextColor(if (piutang.jumlah < 0) colorRed else Color.BLACK)
            binding.tvSisa.text = toRupiahString(piutang.sisa)
            binding.tvSisa.setTextColor(if (piutang.sisa < 0) colorRed else colorPrimary)
            // Replaces the empty listener set earlier and reports the group index with the
            // position passed to this bind.
            binding.root.setOnClickListener {
                callback.onPiutangKlik(parentPos, position)
            }
        }
    }

    class LaporanKontrabonChildVH(val binding: ItemLaporanKontrabonChildBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the host to receive taps on child rows.
     */
    interface Callback {
        fun onPiutangKlik(parentPos: Int, childPos: Int)
    }
}
