/*
 * Fills one row from an Item by showing a progress bar, setting the title and description, and
 * having Glide load the medium thumbnail, hiding the bar once the load succeeds or fails. Tapping
 * the row opens the watch URL built from the upload's videoId.
 */
package id.dalvavik.android.main.home.slide.youtube

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

import id.dalvavik.flutter_module.aps_flutter.R

internal class ItemViewHolder(val v: View) : RecyclerView.ViewHolder(v) {

    /**
     * Looked up through the flutter module's R, while the text views use the app's own R.
     */
    private val progressBar = v.findViewById<View>(R.id.progressBar)
    private val textTitle = v.findViewById<TextView>(id.dalvavik.android.R.id.textViewTitle)
    private val textDescryption = v.findViewById<TextView>(id.dalvavik.android.R.id.textViewDescryption)

    fun bind(item: Item) {
        // Shown again on each bind because a recycled row may have hidden it after an earlier
        // load.
        progressBar.visibility = View.VISIBLE
        textTitle.text = item.snippet.title
        textDescryption.text = item.snippet.description

        Glide.with(v).load(item.snippet.thumbnails.medium.url)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        progressBar.visibility = View.INVISIBLE
                        // Returning false lets Glide carry on with its default handling for the
                        // target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        progressBar.visibility = View.INVISIBLE
                        return false
                    }

                })
                .into(v.findViewById<ImageView>(R.id.imageThumbnails))

        // Replaced on every bind so a recycled row opens its current item's video; NEW_TASK is
        // needed since the start goes through the application context.
        itemView.setOnClickListener {
            it.context.applicationContext.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=${item.contentDetails.upload.videoId}"))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
