/*
 * Shows category rows with a name, an icon and a show/hide toggle. It forwards both row taps and
 * toggle taps to one Callback along with the tapped view, so the receiver tells them apart by view
 * id. The list is held by reference, so the owner changes it and calls the notify methods itself.
 */
package id.dalvavik.android.main.home.penjualan.kasir.pilihkategori

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class KategoriItemListAdapter(val list:MutableList<KategoriItem>,
                              val callback: Callback
) : RecyclerView.Adapter<KategoriItemListAdapter.VH>(){
    var showIcon:Drawable? = null
    var hideIcon:Drawable? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Both eye icons are loaded once, on the first holder creation, and reused for every bind.
        if(showIcon == null){
            showIcon = ContextCompat.getDrawable(parent.context,R.drawable.ic_mata_primary)
        }
        if(hideIcon == null){
            hideIcon = ContextCompat.getDrawable(parent.context,R.drawable.ic_visibility_off)
        }
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_kategori,parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class VH(v:View) : RecyclerView.ViewHolder(v)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = list[holder.absoluteAdapterPosition]
        holder.itemView.findViewById<TextView>(R.id.textView).text =  item.text
        /**
         * Only the row at adapter position 1 gets the favourite icon; every other row gets the
         * category icon.
         */
        holder.itemView.findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(AppCompatResources.getDrawable(holder.itemView.context,
            if(holder.absoluteAdapterPosition == 1) R.drawable.ic_status_fav else R.drawable.ic_produk_kategori))
        /**
         * Rows without obj keep the toggle's space but hide it, so the toggle takes no taps.
         */
        holder.itemView.findViewById<AppCompatImageView>(R.id.imageViewShowHide).visibility = if(item.obj == null) View.INVISIBLE else View.VISIBLE
        holder.itemView.findViewById<AppCompatImageView>(R.id.imageViewShowHide).setImageDrawable(if(item.hidden) hideIcon else showIcon)
        holder.itemView.findViewById<AppCompatImageView>(R.id.imageViewShowHide).setOnClickListener {
            callback.onKategoriItemClick(item,it)
        }
        /**
         * These listeners capture this bind's item, and a later rebind replaces them with
         * listeners for the new item.
         */
        holder.itemView.setOnClickListener {
            callback.onKategoriItemClick(item,it)
        }
    }

   interface Callback{
        fun onKategoriItemClick(item: KategoriItem,view:View)
    }


}
