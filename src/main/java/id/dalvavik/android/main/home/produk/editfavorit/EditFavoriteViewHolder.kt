package id.dalvavik.android.main.home.produk.editfavorit

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

/**
 * Hooks the row root, the photo and the status icon to the single ClickListener, which tells them
 * apart by view id, so the inflated layout must contain all three ids.
 */
class EditFavoriteViewHolder(v : View,val clickListener: EditFavoriteListAdapter.ClickListener) : RecyclerView.ViewHolder(v)
{
    init
    {
        itemView.findViewById<RelativeLayout>(R.id.rootItem).setOnClickListener(clickListener)
        itemView.findViewById<AppCompatImageView>(R.id.imageIcon).setOnClickListener(clickListener)
        itemView.findViewById<View>(R.id.imageStatus).setOnClickListener(clickListener)

    }
}
