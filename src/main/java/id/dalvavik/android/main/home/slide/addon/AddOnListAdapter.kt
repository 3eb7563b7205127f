/*
 * Lists slider add-ons by loading each item's FOTOSLIDER image into its row with Glide. Each row's
 * progress indicator is hidden once the request ends, whether the image loaded or failed. This
 * works through a RequestListener attached before into().
 */
package id.dalvavik.android.main.home.slide.addon

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import id.dalvavik.android.R

class AddOnListAdapter(val list: List<AddOn>) : RecyclerView.Adapter<AddOnViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnViewHolder
            = AddOnViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.item_addon, parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AddOnViewHolder, position: Int) {
        // Glide.with(holder.image) ties the request to that view's lifecycle, and into() on a
        // recycled view cancels the earlier request for it.
        Glide
            .with(holder.image)
            .load(list[position].FOTOSLIDER)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.INVISIBLE
                    // Returning false lets Glide carry on with its default failure handling, such
                    // as showing any error drawable set on the request.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.INVISIBLE
                    // Returning false lets Glide still set the resource on the target itself.
                    return false
                }
            })
            .into(holder.image)
    }
}
