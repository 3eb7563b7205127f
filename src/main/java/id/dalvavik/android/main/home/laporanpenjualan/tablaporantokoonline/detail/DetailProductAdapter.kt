/*
 * Shows the product lines of an online-store order in a RecyclerView. The caller passes a list
 * through setItems, and the observable item list compares the old and new lists through
 * autoNotify. Each visible row is created from a layout inflater and filled in by
 * DetailProductVH.bind.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.Detilproduk
import kotlin.properties.Delegates

class DetailProductAdapter()
    : RecyclerView.Adapter<DetailProductVH>(), id.dalvavik.android.common.AutoUpdatableAdapter{
    private lateinit var inflater: LayoutInflater

    /**
     * Each assignment passes the old and new lists to autoNotify, with a predicate that treats two
     * items as the same when their idprodukVar values are equal.
     */
    private var itemList: List<Detilproduk> by Delegates.observable(emptyList()) { prop, old, new ->
        autoNotify(old, new) { o, n -> o.idprodukVar == n.idprodukVar }
    }

    fun setItems(itemList: List<Detilproduk>) {
        this.itemList=itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailProductVH {
        // The inflater is created once, from the context of the first parent, and reused for later
        // rows.
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }
        val itemView = inflater.inflate(R.layout.item_lp_pesanan_detail_produk, parent, false)
        return DetailProductVH(itemView)
    }

    override fun onBindViewHolder(holder: DetailProductVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size
}
