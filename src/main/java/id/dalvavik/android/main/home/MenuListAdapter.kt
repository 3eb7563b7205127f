/*
 * Shows a list of MenuModel entries in a RecyclerView. onCreateViewHolder inflates and pads each
 * item view, and onBindViewHolder sets the icon and the optional lowercase title. Taps are passed
 * to the listener.
 */
package id.dalvavik.android.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util

open class MenuListAdapter(
    private val menuList: List<MenuModel>,
    private val listener: OnMenuItemClickListener,
    private val showLable: Boolean
) : RecyclerView.Adapter<MenuViewHolder>() {

    /**
     * Subclasses can override this to inflate a different layout, but that layout must still
     * contain the two view IDs that MenuViewHolder looks up.
     */
    open fun getLayoutRes(): Int {
        return R.layout.item_menu_utama
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MenuViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(getLayoutRes(), viewGroup, false)

        // When Util.isTablet() returns true, the padding is a fixed 20 px; otherwise 8 dp is
        // converted to pixels, so a density of 2.0 gives 16 px.
        val padding = if (Util.isTablet()) 20 else (8 *
                view.resources.displayMetrics.density).toInt()
        // Items with only an icon are padded on all four sides, while items with a label get
        // padding only at the bottom.
        if (!showLable) {
            view.setPadding(padding, padding, padding, padding)
        } else {
            view.setPadding(0, 0, 0, padding)
        }
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, i: Int) {
        val menu = menuList[i]
        holder.imageIcon.setImageDrawable(menu.icon)
        if (showLable) {
            holder.textTitle.text = menu.title.lowercase()
            holder.textTitle.visibility = View.VISIBLE
        } else {
            holder.textTitle.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // The second argument is true only for the last position, so in an 8-item list only
            // index 7 passes true.
            listener.onMenuItemClick(
                menu,
                i == menuList.size - 1
            )
        }
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(
            menu: MenuModel,
            menuAll: Boolean
        )
    }
}
