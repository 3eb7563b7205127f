/*
 * Shows recently used product categories as cards, each labelled with its category name. Tapping a
 * card passes the card's current adapter position to CallBack.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import id.dalvavik.android.R

class RecentKategoriProdukListAdapter(
    val  list: MutableList<KategoriProdukWithRecent>,
    private val callBak: CallBack
) :
    RecyclerView.Adapter<KategoriProdukWithRecentVH>() {

    interface CallBack {
        fun onrecentKategoriKlik(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            KategoriProdukWithRecentVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_recent_kategori_produk,
                    parent,
                    false
                )
            )

    override fun getItemCount() = list.size

    /**
     * The click listener reads absoluteAdapterPosition when tapped, not when bound, so it reports
     * where the card is at that moment.
     */
    override fun onBindViewHolder(h: KategoriProdukWithRecentVH, pos: Int) {
        h.itemView.findViewById<AppCompatTextView>(R.id.tv).text =
            list[h.absoluteAdapterPosition].namakategoriproduk
        h.itemView.findViewById<MaterialCardView>(R.id.cardView).setOnClickListener {
            callBak.onrecentKategoriKlik(h.absoluteAdapterPosition)
        }
    }
}
