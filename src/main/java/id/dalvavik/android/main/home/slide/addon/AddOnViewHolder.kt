/*
 * Caches the image view and progress indicator of one add-on row; both are looked up once, when
 * the holder is created.
 */
package id.dalvavik.android.main.home.slide.addon

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.flutter_module.aps_flutter.R

class AddOnViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
    val image = v.findViewById<ImageView>(R.id.imageView)
    val progressBar = v.findViewById<View>(R.id.progressBar)
}
