/*
 * Specialises MenuListAdapter for the product list by supplying a landscape item layout. On
 * tablets it also enlarges each item's icon after the base class has created the holder.
 */
package id.dalvavik.android.main.home.produk

import android.view.ViewGroup
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.main.home.MenuListAdapter
import id.dalvavik.android.main.home.MenuModel
import id.dalvavik.android.main.home.MenuViewHolder
import kotlin.math.roundToInt

class CustomMenuListAdapter(
        list: List<MenuModel>,
        listener: MenuListAdapter.OnMenuItemClickListener
) : MenuListAdapter(list, listener, true) {


    override fun getLayoutRes(): Int {
        return R.layout.item_menu_daftarproduk_land
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MenuViewHolder {
        val viewHolder = super.onCreateViewHolder(viewGroup, viewType)
        val imageIcon = viewHolder.imageIcon

        // The icon is set to 70 dp converted to pixels, so at density 2.0 it becomes 140 px.
        // Phones keep the size from the layout. The params are changed before the first layout, so
        // no extra request is needed.
        val density = imageIcon.context.resources.displayMetrics.density

        if (Util.isTablet(imageIcon.context)) {
            val layoutParams = imageIcon.layoutParams
            layoutParams.width = (70 * density).roundToInt()
            layoutParams.height = (70 * density).roundToInt()
        }

        return viewHolder
    }

}
