/*
 * Shows Detilproduk rows in a RecyclerView. Each assignment through setItems goes through an
 * observable delegate, which hands the old and new lists to autoNotify and treats two items as the
 * same when their idprodukVar matches. Each row is bound by DetailProductVH, which receives
 * bolehLihatHarga so it can blank out prices.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter

import kotlin.properties.Delegates

class DetailProductAdapter(val bolehLihatHarga: Boolean): RecyclerView.Adapter<DetailProductVH>(), AutoUpdatableAdapter {
    private var inflater: LayoutInflater? = null
    private var itemList: List<Detilproduk> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        autoNotify(oldItems, newItems) { o, n -> o.idprodukVar == n.idprodukVar }
    }

    fun setItems(itemList: List<Detilproduk>){
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailProductVH {
        // The first inflater is cached from the first parent's context and reused for every later
        // view.
        val useLocalInflater = inflater ?: LayoutInflater
                    .from(parent.context).also { inflater = it }

        val useView = useLocalInflater.inflate(R.layout.item_lp_detail_produk, parent, false)
                return DetailProductVH(useView, bolehLihatHarga)

    }

    override fun onBindViewHolder(holder: DetailProductVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size


}
