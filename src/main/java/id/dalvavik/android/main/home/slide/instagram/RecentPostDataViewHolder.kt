/*
 * Binds one Edge to a grid row: bindView shows a spinner, has Glide load the node's thumbnail into
 * the ImageView and hides the spinner however the load ends, then makes a tap open the post's web
 * page built from its short code.
 */
package id.dalvavik.android.main.home.slide.instagram

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import id.dalvavik.android.main.home.Edge
import id.dalvavik.flutter_module.aps_flutter.R

class RecentPostDataViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
    val image = v.findViewById<ImageView>(R.id.image)
    val progressBar = v.findViewById<View>(R.id.progressBar)

    fun bindView(edge: Edge) {
        // Shown again on each bind, since a recycled row may still have it hidden from an earlier
        // load.
        progressBar.visibility = View.VISIBLE

        // The replace removes each "amp;", so an escaped "&amp;" in the URL becomes "&" before
        // Glide requests it.
        Glide
            .with(image)
            .load(edge.node.thumbnailSrc.replace("amp;", ""))
            .addListener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    // Returning false lets Glide go on and set the drawable, or the failure, on
                    // the ImageView itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(image)

        // Set on every bind so a recycled row opens the edge it shows now, not an earlier one.
        itemView.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.instagram.com/p/${edge.node.shortCode}")
            )
            // The activity is started in a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            v.context.startActivity(intent)
        }
    }
}
