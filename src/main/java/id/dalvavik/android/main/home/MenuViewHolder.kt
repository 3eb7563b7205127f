/*
 * Keeps the icon and title child views of one menu item, found once by ID, for reuse on each bind.
 */
package id.dalvavik.android.main.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

class MenuViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
    val imageIcon: ImageView = v.findViewById(R.id.imageView)
    val textTitle: TextView = v.findViewById(R.id.textView)

}
