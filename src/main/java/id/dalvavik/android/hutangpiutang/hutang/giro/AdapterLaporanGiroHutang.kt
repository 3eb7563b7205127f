/*
 * Shows a two-level list in which each outer row is one LaporanGiroHutangGroup, showing the name
 * from getNamaPemasok and the group total. Each outer row holds its own inner RecyclerView that
 * lists that group's giro entries through ChildAdapter. Child rows read straight from listGroup by
 * the outer position, and a tap on a child forwards its entry to the Callback.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanGiroChildBinding
import id.dalvavik.android.databinding.ItemLaporanGiroParentBinding

class AdapterLaporanGiroHutang(
    val listGroup: List<LaporanGiroHutangGroup>,
    val callback: Callback
) : RecyclerView.Adapter<AdapterLaporanGiroHutang.LaporanGiroHutangParentVh>() {

    /**
     * One pool is shared by every inner RecyclerView, so child view holders that scroll out of one
     * group can be reused in another instead of being inflated again.
     */
    val recyclerViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LaporanGiroHutangParentVh(
        ItemLaporanGiroParentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: LaporanGiroHutangParentVh, position: Int) {
        val group = listGroup[position]
        holder.binding.also { binding ->
            binding.recyclerView.adapter = ChildAdapter(position)
            binding.recyclerView.setRecycledViewPool(recyclerViewPool)
            binding.tvNama.text = group.getNamaPemasok()
            binding.tvTotal.text = group.getTotal().toRupiahString()
        }
    }

    override fun getItemCount() = listGroup.size

    inner class ChildAdapter(val parentPos: Int) :
        RecyclerView.Adapter<LaporanGiroHutangChildVh>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = LaporanGiroHutangChildVh(
            ItemLaporanGiroChildBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun onBindViewHolder(holder: LaporanGiroHutangChildVh, position: Int) {
            val hutang = listGroup[parentPos].listGiro[position]
            holder.binding.also { binding ->
                binding.root.setOnClickListener {
                    callback.onGiroClick(hutang)
                }
                binding.tvTanggal.text = hutang.getDate()
                binding.tvJumlah.text = hutang.jumlah.toRupiahString()
                binding.tvBank.text = hutang.namabank
                binding.tvNoGiro.text = hutang.nogiro
                // Maps the numeric status to a label; any code other than 0, 1 or 2, such as 3,
                // shows as Unknown.
                binding.tvStatus.text = when (hutang.statuskeaktifan) {
                    0 -> "Batal"
                    1 -> "Belum terpakai"
                    2 -> "Sudah terpakai"
                    else -> "Unknown"
                }
                // The divider separates rows, so the last row hides it; with three entries,
                // positions 0 and 1 show it and position 2 does not.
                if (position < listGroup[parentPos].listGiro.size - 1) {
                    binding.divider.show()
                } else {
                    binding.divider.gone()
                }
            }
        }

        override fun getItemCount() = listGroup[parentPos].listGiro.size

    }

    interface Callback {
        fun onGiroClick(laporanGiro: LaporanGiroHutang)
    }

    class LaporanGiroHutangParentVh(val binding: ItemLaporanGiroParentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LaporanGiroHutangChildVh(val binding: ItemLaporanGiroChildBinding) :
        RecyclerView.ViewHolder(binding.root)
}
