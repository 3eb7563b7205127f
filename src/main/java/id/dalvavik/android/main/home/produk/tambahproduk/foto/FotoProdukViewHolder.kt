/*
 * Holds one photo cell and attaches the adapter's per-holder ClickListener to both the camera icon
 * and the photo image, which the listener tells apart by view id.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.foto

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

class FotoProdukViewHolder(val v: View, val clickListener: FotoProdukListAdapter.ClickListener)
    : RecyclerView.ViewHolder(v) {
    init {
        v.findViewById<ImageView>(R.id.imageCamera).setOnClickListener(clickListener)
        v.findViewById<View>(R.id.imageFoto).setOnClickListener(clickListener)
    }
}
