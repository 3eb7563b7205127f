/*
 * Holds a cart row view and routes clicks on the whole row and on its imageViewHapus icon to one
 * shared listener.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

class CartDiskonTransaksiVH(v: View, val klikListener: CartListAdapter.KlikListener): RecyclerView.ViewHolder(v) {
    init {
        itemView.setOnClickListener(klikListener)
        // Both views share one listener, so the clicked View handed to it is what distinguishes a
        // row tap from an icon tap.
        itemView.findViewById<ImageView>(R.id.imageViewHapus).setOnClickListener(klikListener)
    }
}
