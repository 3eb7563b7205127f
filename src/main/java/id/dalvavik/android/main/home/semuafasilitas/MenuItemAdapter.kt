/*
 * Shows a two-level menu: an outer list of titled sections, each holding its own grid of tappable
 * entries whose taps go to Callback. Binding a section sets its title and gives its inner
 * RecyclerView a GridLayoutManager and a new ChildAdapter that keeps the section's position.
 * ChildAdapter reads that section's childList from the outer list on every count and bind. The
 * grid's column count, 6 or 4, comes from isTablet, which is read at construction.
 */
package id.dalvavik.android.main.home.semuafasilitas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import java.util.Locale

class MenuItemAdapter(
    val list: List<MenuItemParent>,
    val callback: Callback
) : RecyclerView.Adapter<MenuItemAdapter.MenuItemParentVH>() {
    interface Callback {
        fun onMenuItemChildClick(child: MenuItemChild)
    }

    /**
     * Set once at construction; since it is a var, a new value only affects sections bound
     * afterwards.
     */
    var isTablet: Boolean
    init {
        isTablet = Util.isTablet()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemParentVH
            = MenuItemParentVH(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_parent_semua_fasilitas,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: MenuItemParentVH, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv).text = list[position].title
        // The layout manager and adapter are replaced on each bind, so a recycled section row
        // shows only the current section's entries.
        holder.itemView.findViewById<RecyclerView>(R.id.rv).layoutManager =
            GridLayoutManager(holder.itemView.context, if (isTablet) 6 else 4)
        holder.itemView.findViewById<RecyclerView>(R.id.rv).adapter =
            ChildAdapter(position)
    }

    class MenuItemParentVH(v: View) : RecyclerView.ViewHolder(v)
    class MenuItemChildVH(v: View) : RecyclerView.ViewHolder(v)
    /**
     * parentPost is an index into the outer list; as an inner class it reads list and callback
     * from the enclosing adapter.
     */
    inner class ChildAdapter(val parentPost: Int) : RecyclerView.Adapter<MenuItemChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemChildVH
                = MenuItemChildVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_menu_utama, parent, false)
        )

        override fun getItemCount(): Int = list[parentPost].childList.size

        override fun onBindViewHolder(holder: MenuItemChildVH, position: Int) {
            val child = list[parentPost].childList[position]
            holder.itemView.findViewById<TextView>(R.id.textView).text =
                    child.title.lowercase(Locale.getDefault())
            holder.itemView.findViewById<ImageView>(R.id.imageView).setImageDrawable(child.icon)
            // The listener captures the child bound here, so a tap reports the entry shown at bind
            // time.
            holder.itemView.setOnClickListener {
                callback.onMenuItemChildClick(child)
            }
        }
    }
}
