/*
 * Binds a TypeAddonItem into a RecyclerView row, loading its icon with Glide and setting its title
 * and description text.
 */
package id.dalvavik.android.common.purchase

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.dalvavik.android.R
import id.dalvavik.android.common.model.TypeAddonItem

class VH(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: TypeAddonItem) {
        view.run {
            // Each bind looks the views up again with findViewById rather than keeping them in the
            // holder.
            Glide.with(context).load(item.icon).into(findViewById<ImageView>(R.id.icon))
            findViewById<TextView>(R.id.title).text = item.title
            findViewById<TextView>(R.id.description).text = item.description
        }
    }

}
