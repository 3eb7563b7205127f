/*
 * Shows a fixed list of SegmentOneItem rows in a RecyclerView, each with an icon, a label and a
 * value drawn in its own colour. The list is given at construction and is never replaced here, so
 * no change notifications are issued. Every bind looks up the row's views again.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class SegmentOneAdapter(val list:List<SegmentOneItem>):RecyclerView.Adapter<SegmentOneItemVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentOneItemVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_laporan_segmen_one,parent,false)
        return SegmentOneItemVH(view)
    }

    override fun onBindViewHolder(holder: SegmentOneItemVH, position: Int) {
        // Reads the item at holder.adapterPosition rather than position; with a list that never
        // changes, the two agree at bind time.
        val current = list[holder.adapterPosition]
        val context = holder.itemView.context
        with(holder.itemView){
            // icon is a drawable resource id, resolved through AppCompatResources against the
            // row's context.
            findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(AppCompatResources.getDrawable(context, current.icon))
            findViewById<AppCompatTextView>(R.id.tvLable).text = current.lable
            findViewById<AppCompatTextView>(R.id.tvValue).text = current.value
            // valueColor is a colour int rather than a resource id, so it is applied directly.
            findViewById<AppCompatTextView>(R.id.tvValue).setTextColor(current.valueColor)
        }
    }

    override fun getItemCount(): Int = list.size
}
