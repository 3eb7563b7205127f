/*
 * Shows a two-level list in which each group row displays a name and a rupiah total and hosts its
 * own nested list of giro entries. Each child adapter reads back into the same listGroup through
 * the parent position it was built with. All nested lists share one view pool. Tapping a child row
 * passes that entry to Callback.onGiroClick.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanGiroChildBinding
import id.dalvavik.android.databinding.ItemLaporanGiroParentBinding

class AdapterLaporanGiroPiutang(
    val listGroup: List<LaporanGiroPiutangGroup>,
    val callback: Callback,
) : RecyclerView.Adapter<AdapterLaporanGiroPiutang.LaporanGiroPiutangParentVh>() {

    /**
     * Shared by every nested RecyclerView, so child rows scrolled out of one group can be reused
     * by another group instead of being inflated again.
     */
    val recyclerViewPool = RecyclerView.RecycledViewPool()

    /**
     * Reads listGroup[parentPos] on every bind and count, so parentPos must remain a valid index
     * into listGroup while this adapter is attached.
     */
    inner class ChildAdapter(val parentPos: Int) : RecyclerView.Adapter<LaporanGiroPiutangChildVh>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanGiroPiutangChildVh {
            val binding = ItemLaporanGiroChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LaporanGiroPiutangChildVh(binding)
        }

        override fun onBindViewHolder(holder: LaporanGiroPiutangChildVh, position: Int) {
            val piutang = listGroup[parentPos].listGiro[position]
            val binding = holder.binding

            // The listener is set again on each bind and captures the entry for this position, so
            // a recycled row reports the entry it currently shows.
            binding.root.setOnClickListener {
                callback.onGiroClick(piutang)
            }

            binding.tvTanggal.text = piutang.date
            binding.tvJumlah.text = piutang.jumlah.toRupiahString()
            binding.tvBank.text = piutang.namabank
            binding.tvNoGiro.text = piutang.nogiro
            // Maps the status code to a label; for example 2 gives "Sudah terpakai", and any value
            // outside 0 to 2 gives "Unknown".
            binding.tvStatus.text = when(piutang.statuskeaktifan) {
                0 ->  "Batal"
                1 ->  "Belum terpakai"
                2 ->  "Sudah terpakai"
                else -> "Unknown"
            }

            // The last item of a group has no divider below it
            val lastIndex = listGroup[parentPos].listGiro.size-1
            val dividerV = binding.divider
            // With 3 entries lastIndex is 2, so rows 0 and 1 show the divider and row 2 hides it.
            if (position < lastIndex) {
                dividerV.show()
            } else {
                dividerV.gone()
            }
        }

        override fun getItemCount(): Int {
            return listGroup[parentPos].listGiro.size
        }
    }

    class LaporanGiroPiutangParentVh(val binding: ItemLaporanGiroParentBinding)
        : RecyclerView.ViewHolder(binding.root)

    class LaporanGiroPiutangChildVh(val binding: ItemLaporanGiroChildBinding)
        : RecyclerView.ViewHolder(binding.root)

    interface Callback {
        fun onGiroClick(laporanGiro: LaporanGiroPiutang)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanGiroPiutangParentVh {
        val binding = ItemLaporanGiroParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LaporanGiroPiutangParentVh(binding)
    }

    override fun onBindViewHolder(holder: LaporanGiroPiutangParentVh, position: Int) {
        val group = listGroup[position]
        val binding = holder.binding
        // A fresh ChildAdapter is attached on each bind, so a recycled parent row reads the group
        // at its new position rather than the one it showed before.
        binding.recyclerView.adapter = ChildAdapter(position)
        binding.recyclerView.setRecycledViewPool(recyclerViewPool)
        binding.tvNama.text = group.namaPemasok
        binding.tvTotal.text = group.total.toRupiahString()
    }

    override fun getItemCount(): Int {
        return listGroup.size
    }
}
