/*
 * RecyclerView adapter that shows a fixed list of Coa records as item rows and reports taps to the
 * Callback by position. The adapter only reads the list it was given, so changing what is shown
 * means passing a new list.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.coa

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.databinding.ItemCoaBinding

class AdapterListCoa(
    val list: List<Coa>,
    val callback: Callback
) : RecyclerView.Adapter<AdapterListCoa.CoaVH>() {

    class CoaVH(val layoutBinding: ItemCoaBinding) : RecyclerView.ViewHolder(layoutBinding.root)

    interface Callback{
        fun onCoaItemClick(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoaVH {
        val binding = ItemCoaBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CoaVH(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CoaVH, position: Int) {
        holder.layoutBinding.apply {
            // The click listener looks up absoluteAdapterPosition when the tap happens, not at
            // bind time, so it reports the row's current position even if rows have shifted since
            // binding.
            val item = list[holder.absoluteAdapterPosition]
            root.setOnClickListener {
                callback.onCoaItemClick(holder.absoluteAdapterPosition)
            }
            // client-specific name/code take precedence when set
            tvNama.text = item.namaCoaKlien.ifEmpty { item.namacoa }
            tvCode.text = item.kodeCoaKlien.ifEmpty { item.kodecoa }
            tvNamaGroup.text = item.namagrupcoa
            tvNamaKategori.text = item.namakategoricoa
        }
    }
}
