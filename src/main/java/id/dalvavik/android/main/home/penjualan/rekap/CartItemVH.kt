/*
 * Holds a cart item row and sends clicks from the row and from each of its controls to the single
 * listener passed in, which receives the clicked view and can tell them apart.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

class CartItemVH(v: View, val klikListener: CartListAdapter.KlikListener): RecyclerView.ViewHolder(v) {
    init {
        itemView.setOnClickListener(klikListener)
        itemView.findViewById<ImageView>(R.id.imageViewPlus).setOnClickListener(klikListener)
        itemView.findViewById<ImageView>(R.id.imageViewMin).setOnClickListener(klikListener)
        // viewMin and viewPlus are wired along with the two icons, so each pair reaches the same
        // listener.
        itemView.findViewById<View>(R.id.viewMin).setOnClickListener(klikListener)
        itemView.findViewById<View>(R.id.viewPlus).setOnClickListener(klikListener)
        itemView.findViewById<AppCompatImageView>(R.id.imageViewCatatan).setOnClickListener(klikListener)
        // If any of these ids is missing from the inflated layout, the null result makes this
        // setup throw a NullPointerException.
        itemView.findViewById<TextView>(R.id.editTextJumlah).setOnClickListener(klikListener)
    }
}
