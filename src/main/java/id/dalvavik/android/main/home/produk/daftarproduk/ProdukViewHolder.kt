/*
 * Holds one product row and routes clicks on the whole row and on its image to the adapter's
 * ItemClickListener.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import id.dalvavik.android.R

class ProdukViewHolder constructor(v: View, val itemClickListener: ProdukListAdapter.ItemClickListener) :
    RecyclerView.ViewHolder(v) {

    init {
        itemView.setOnClickListener(itemClickListener)
        // The icon gets the same listener, which tells the two apart by view id.
        itemView.findViewById<AppCompatImageView>(R.id.imageIcon)
                .setOnClickListener(itemClickListener)


        // the card view is not present in every layout variant
        val cardView: MaterialCardView? = itemView.findViewById(R.id.cardView)
        // Compat padding keeps room for the card's shadow inside its bounds.
        cardView?.useCompatPadding = true
    }

}
