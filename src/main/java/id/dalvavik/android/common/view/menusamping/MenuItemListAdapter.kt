/*
 * Adapter for a side menu of expandable parent rows, each of which holds its own nested list of
 * child rows. Binding a parent row builds a fresh SubListAdapter tied to that row's position. Both
 * levels report taps to the shared Callback as positions, not items. Expanded state, children and
 * the new badge are read from each MenuItemParent at bind time, so a change there shows only after
 * the row is bound again.
 */
package id.dalvavik.android.common.view.menusamping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show

class MenuItemListAdapter(
    val parentList: List<MenuItemParent>,
    val callback: Callback
) : RecyclerView.Adapter<MenuItemListAdapter.MenuItemVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_samping_parent, parent, false)
        return MenuItemVH(view)
    }

    override fun getItemCount(): Int = parentList.size

    override fun onBindViewHolder(holder: MenuItemVH, position: Int) {
        val view = holder.itemView
        // Uses the holder's current position rather than the position argument. Both point to the
        // same parent while the row is being bound.
        val parent = parentList[holder.absoluteAdapterPosition]

        if (parent.showNewIcon) {
            view.findViewById<AppCompatTextView>(R.id.tvNew).show()
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvNew).gone()
        }

        // The position is read when the tap happens, not at bind time. It can be
        // RecyclerView.NO_POSITION (-1) if the row is leaving the list.
        view.setOnClickListener {
            callback.onParentItemClick(holder.absoluteAdapterPosition)
        }
        // A new child adapter is made on every bind, so the nested list always reflects this
        // parent's current subList.
        view.findViewById<RecyclerView>(R.id.rvChildList).adapter = SubListAdapter(holder.absoluteAdapterPosition)
        // A collapsed parent hides its children entirely. The arrow below switches between up and
        // down to match.
        view.findViewById<RecyclerView>(R.id.rvChildList).visibility = if (parent.expanded) View.VISIBLE else View.GONE
        view.findViewById<AppCompatImageView>(R.id.ivIconItemParent).setImageDrawable(AppCompatResources.getDrawable(view.context, parent.resIcon))
        view.findViewById<AppCompatTextView>(R.id.tvItemParent).text = view.context.getString(parent.resTitle)
        view.findViewById<AppCompatImageView>(R.id.ivDropdown).setImageDrawable(AppCompatResources.getDrawable(view.context,
                if (parent.expanded) R.drawable.ic_arrow_drop_up_black_24dp else R.drawable.ic_arrow_drop_down_black_24dp)
        )
        // With no children the arrow is hidden, but the row still reports taps through
        // onParentItemClick.
        view.findViewById<AppCompatImageView>(R.id.ivDropdown).visibility = if (parent.subList.isEmpty()) View.GONE else View.VISIBLE
    }

    class MenuItemVH(v: View) : RecyclerView.ViewHolder(v)
    class SubMenuItemVH(v: View) : RecyclerView.ViewHolder(v)

    /**
     * An inner class, so it reads the outer parentList and callback. parentPost is the parent
     * index captured when the adapter was built.
     */
    inner class SubListAdapter(val parentPost: Int) : RecyclerView.Adapter<SubMenuItemVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubMenuItemVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_samping_child, parent, false)
            return SubMenuItemVH(view)
        }

        /**
         * The count is read from parentList on each call, so items added to subList appear once
         * this adapter is notified.
         */
        override fun getItemCount(): Int = parentList[parentPost].subList.size

        override fun onBindViewHolder(holder: SubMenuItemVH, position: Int) {
            val view = holder.itemView
            val child = parentList[parentPost].subList[holder.absoluteAdapterPosition]
            view.setOnClickListener {
                // Sends the parent index captured at construction together with the child's
                // position at the moment of the tap.
                callback.onChildItemClick(parentPost, holder.absoluteAdapterPosition)
            }
            view.findViewById<AppCompatImageView>(R.id.ivIconItemChild).setImageDrawable(AppCompatResources.getDrawable(view.context, child.resIcon))
            view.findViewById<AppCompatTextView>(R.id.tvItemChild).text = view.context.getString(child.resTitle)
        }

    }

    /**
     * Receives positions only. The listener looks the item up again in parentList itself.
     */
    interface Callback {
        fun onParentItemClick(parentPos: Int)
        fun onChildItemClick(parentPos: Int, childPos: Int)
    }
}
