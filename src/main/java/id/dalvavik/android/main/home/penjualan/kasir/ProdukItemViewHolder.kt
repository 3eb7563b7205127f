/*
 * Product row holder; for tipe 1 it sends clicks on the icon and the product layout to
 * clickListener, which must also be a View.OnClickListener or the cast throws.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class ProdukItemViewHolder(
    v: View,
    val clickListener: ProdukListAdapter.ItemClickListener,
    tipe: Int
) : RecyclerView.ViewHolder(v) {
    init {
        if (tipe == 1) {
            itemView.findViewById<AppCompatImageView>(R.id.imageIcon).setOnClickListener(clickListener as View.OnClickListener)
            itemView.findViewById<View>(R.id.layoutProduk).setOnClickListener(clickListener as View.OnClickListener)
        }
    }
}
