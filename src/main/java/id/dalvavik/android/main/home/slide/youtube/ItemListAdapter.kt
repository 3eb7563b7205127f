/*
 * Shows a fixed list of Item in a RecyclerView, inflating one item_slide_youtube row per entry and
 * filling it through ItemViewHolder.bind.
 */
package id.dalvavik.android.main.home.slide.youtube

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

internal class ItemListAdapter(val list: List<Item>) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches each row itself.
     */
    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(
            LayoutInflater.from(vg.context).inflate(R.layout.item_slide_youtube, vg, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(vh: ItemViewHolder, position: Int) {
        vh.bind(list[position])
    }
}
