/*
 * Binds a list of MoreOption entries to rows of icon and label and reports taps by type code. The
 * icon and the label of a row each call Callback.onMoreItemClick with that entry's type, so the
 * receiver only needs to switch on the MoreOption type constants.
 */
package id.dalvavik.android.main.home.penjualan.kasir.more

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class MoreOptionListAdapter(val list: List<MoreOption>,
                            val callback: Callback) : RecyclerView.Adapter<MoreOptionVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreOptionVH {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_more_penjualan, parent, false)
        return MoreOptionVH(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MoreOptionVH, position: Int) {
        // position is captured once at bind time and reused by the click listeners
        val adapterPosition = holder.adapterPosition
        holder.itemView.findViewById<ImageView>(R.id.imageView).setImageDrawable(AppCompatResources.getDrawable(holder.itemView.context,list[adapterPosition].iconRes))
        holder.itemView.findViewById<TextView>(R.id.textView).setText(list[adapterPosition].titleRes)
        holder.itemView.findViewById<ImageView>(R.id.imageView).setOnClickListener { callback.onMoreItemClick(list[adapterPosition].type) }
        holder.itemView.findViewById<TextView>(R.id.textView).setOnClickListener { callback.onMoreItemClick(list[adapterPosition].type) }
    }

    /**
     * The receiver gets only the type code, never the entry or its position.
     */
    interface Callback{
        fun onMoreItemClick(type:Int)
    }
}
