/*
 * Binds a list of Foto items to thumbnail views in a RecyclerView and passes taps on to the
 * callback's onItemClick by adapter position.
 */
package id.dalvavik.android.main.home.penjualan

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.dalvavik.android.R
import id.dalvavik.android.main.home.produk.daftarproduk.Foto

class FotoListAdapter(
    val list: List<Foto>,
    val callback: Callback
): RecyclerView.Adapter<FotoVH> () {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FotoVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_foto_thumbnail, parent, false)
        return FotoVH(view)
    }

    override fun onBindViewHolder(holder: FotoVH, position: Int) {
        val pos = holder.adapterPosition
        val item = list[pos]
        val v = holder.itemView

        // With an empty FOTOPRODUK no load happens, so a recycled view keeps the image it showed
        // before.
        if (item.FOTOPRODUK.isNotEmpty()) {
            // The cast requires the thumbnail layout's root view to be an ImageView itself.
            Glide.with(v).load(item.FOTOPRODUK).into(v as ImageView)
        }

        v.setOnClickListener {
            // The position is read when the click happens, so the index stays current if items
            // move after binding.
            callback.onItemClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
