/*
 * Adapter that shows menu groups as titled sections, each with a nested list of shortcut items.
 * Every group always shows its children; there is no expanded state here. A tap hands the
 * MenuItemChild itself to the callback lambda instead of positions.
 */
package id.dalvavik.android.common.view.menusamping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.databinding.ItemMenuShortcutBinding
import id.dalvavik.android.databinding.ItemShortcutMenuGrupBinding

class ShortcutMenuAdapter(
    val list: List<MenuItemParent>,
    val callback: (MenuItemChild) -> Unit
) : RecyclerView.Adapter<ShortcutMenuAdapter.ShortcutMenuParentVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutMenuParentVH {
        val binding = ItemShortcutMenuGrupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShortcutMenuParentVH(binding)
    }

    override fun onBindViewHolder(holder: ShortcutMenuParentVH, position: Int) {
        holder.binding.tvTitle.setText(list[holder.absoluteAdapterPosition].resTitle)
        // Each bind makes a new child adapter tied to the group's current position. The nested
        // list then reads list[parentPos].subList for both its count and its items.
        holder.binding.recyclerView.adapter = ShortcutMenuChildAdapter(holder.absoluteAdapterPosition)
    }

    override fun getItemCount(): Int = list.size

    class ShortcutMenuParentVH(val binding: ItemShortcutMenuGrupBinding) : RecyclerView.ViewHolder(binding.root)
    class ShortcutMenuChildVH(val binding: ItemMenuShortcutBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ShortcutMenuChildAdapter(val parentPos: Int) : RecyclerView.Adapter<ShortcutMenuChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutMenuChildVH {
            val binding = ItemMenuShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ShortcutMenuChildVH(binding)
        }

        override fun onBindViewHolder(holder: ShortcutMenuChildVH, position: Int) {
            // The child is looked up once at bind time and captured by the click listener below. A
            // tap therefore delivers the item that was drawn, even if the list changed after
            // binding.
            val child = list[parentPos].subList[holder.absoluteAdapterPosition]
            with(holder.binding) {
                imageView.setImageResource(child.resIcon)
                textView.setText(child.resTitle)
                // The "new" badge is shown per child here, whereas the side menu shows it per
                // parent.
                tvNew.visibility = if (child.showNewIcon) View.VISIBLE else View.GONE
                root.setOnClickListener {
                    callback(child)
                }
            }
        }

        /**
         * Counted from the shared list on each call, so this count and onBindViewHolder stay
         * consistent for the same parentPos.
         */
        override fun getItemCount(): Int = list[parentPos].subList.size

    }
}
