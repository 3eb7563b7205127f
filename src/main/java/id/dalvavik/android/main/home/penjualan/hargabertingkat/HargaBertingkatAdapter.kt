/*
 * Binds each tier price of a variant to a row of item_harga_bertingkat, showing its category name
 * and its selling price formatted by toRupiahString. The adapter keeps no selection of its own: a
 * tap passes the row's position to Callback, and the receiver looks the entry up in the same list.
 */
package id.dalvavik.android.main.home.penjualan.hargabertingkat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.toRupiahString

/**
 * Tier prices of one product variant: category name and selling price; a tap reports the position.
 */
class HargaBertingkatAdapter(
    val list: List<MasterHargaBertingkat>,
    val callback: Callback,
) : RecyclerView.Adapter<HargaBertingkatAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_harga_bertingkat, parent, false))
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(vh: VH, position: Int) {
        val harga = list[vh.absoluteAdapterPosition]
        vh.itemView.findViewById<TextView>(R.id.textTitle).text = harga.namaKategoriHargaBertingkat
        vh.itemView.findViewById<TextView>(R.id.textHarga).text = harga.hargaJual.toRupiahString()
        // The position is read when the tap happens, so it gives the row's place in the list at
        // that moment, not at bind time.
        vh.itemView.setOnClickListener {
            callback.onItemHargaBertingkatClick(vh.absoluteAdapterPosition)
        }
    }

    interface Callback {
        fun onItemHargaBertingkatClick(pos: Int)
    }
}
