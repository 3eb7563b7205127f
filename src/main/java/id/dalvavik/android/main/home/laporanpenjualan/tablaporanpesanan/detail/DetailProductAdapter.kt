/*
 * Feeds DetilprodukItem rows into a RecyclerView. setItems replaces the list, and its observable
 * delegate passes the old and new lists to autoNotify, matching items by idprodukVar. Each bind
 * hands the row and the bolehLihatHarga flag to DetailProductVH.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import kotlin.properties.Delegates

class DetailProductAdapter(val bolehLihatHarga:Boolean) : RecyclerView.Adapter<DetailProductVH>(), AutoUpdatableAdapter {

    private var itemList by Delegates.observable(emptyList<DetilprodukItem>()) { _, oldValue, newValue ->
        autoNotify(oldValue, newValue) { o, n -> o.idprodukVar == n.idprodukVar }
    }

    fun setItems(itemList: List<DetilprodukItem>) { this.itemList = itemList }

    private lateinit var inflater:LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailProductVH {
        // The inflater comes from the first parent's context and is reused for every later row.
        if (!this::inflater.isInitialized) inflater = LayoutInflater.from(parent.context)

        return DetailProductVH(inflater.inflate(R.layout.item_lp_pesanan_detail_produk, parent, false), bolehLihatHarga)
    }

    override fun onBindViewHolder(holder: DetailProductVH, position: Int) = holder.bind(itemList[position])

    override fun getItemCount() = itemList.size

}
