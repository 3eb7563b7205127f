/*
 * Feeds a fixed list of Edge items to a RecyclerView: each row inflates the Instagram item layout
 * once and is then rebound through RecentPostDataViewHolder.bindView when it comes into position.
 */
package id.dalvavik.android.main.home.slide.instagram

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.main.home.Edge

class RecentPostListAdapter(
    val list: List<Edge>
) : RecyclerView.Adapter<RecentPostDataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentPostDataViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_slide_instagram, parent, false)
        return RecentPostDataViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecentPostDataViewHolder, position: Int) {
        holder.bindView(list[position])
    }

}
