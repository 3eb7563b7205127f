/*
 * Shows each ProdukRacikan as one text row with a delete icon. It works directly on the
 * MutableList passed in, so a removal changes the caller's own list without any callback.
 */
package id.dalvavik.android.apotek.obatracikan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.apotek.tambahresep.ProdukRacikan

class ProdukRacikanListAdapter(
    val list: MutableList<ProdukRacikan>
) : RecyclerView.Adapter<ProdukRacikanListAdapter.ProdukRacikanVH>() {

    class ProdukRacikanVH(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukRacikanVH {
        val inflater = LayoutInflater.from(parent.context)
        return ProdukRacikanVH(
            inflater.inflate(
                R.layout.item_produk_obat_racikan,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ProdukRacikanVH, position: Int) {
        val item = holder.itemView
        val racikan = list[position]
        // The name comes first, then each non-empty variant after " - ". For example, name "X"
        // with varian1 "V1" and an empty varian2 shows "X - V1".
        item.findViewById<AppCompatTextView>(R.id.editText).text = buildString {
            append(racikan.namaproduk)
            if (racikan.varian1.isNotEmpty()) {
                append(" - ${racikan.varian1}")
            }
            if (racikan.varian2.isNotEmpty()) {
                append(" - ${racikan.varian2}")
            }
        }

        item.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {
            list.removeAt(position)
            // A full rebind follows the removal, so every visible row is bound again with its new
            // position.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
