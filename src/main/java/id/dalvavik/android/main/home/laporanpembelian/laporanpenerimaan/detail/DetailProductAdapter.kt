/*
 * Feeds a list of Detilproduk rows into RecyclerView cards and passes every holder the shared
 * akses flag, which decides whether price fields are shown.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import kotlin.properties.Delegates

class DetailProductAdapter: RecyclerView.Adapter<DetailProductVH>(), AutoUpdatableAdapter {
    private var inflater: LayoutInflater? = null
    /**
     * Read only at bind time and its setter sends no notification, so rows that are already bound
     * keep their old visibility until they are bound again.
     */
    var akses: Boolean = false

    /**
     * Every assignment hands the old and new lists to autoNotify, with equal idprodukVar marking
     * the same item.
     */
    private var itemList: List<Detilproduk> by Delegates.observable(emptyList()) { _, oldList, newList ->
        autoNotify(oldList, newList) { o, n -> o.idprodukVar == n.idprodukVar }
    }

    fun setItems(itemList: List<Detilproduk>) {
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailProductVH {

        val context = parent.context
        // The inflater is created from the first parent's context and then cached for all later
        // calls.
        val inflater = inflater ?: LayoutInflater.from(context).also { this.inflater = it }

        val view = inflater.inflate(R.layout.item_lp_detail_produk, parent, false)
        return DetailProductVH(view)
    }

    override fun onBindViewHolder(holder: DetailProductVH, position: Int) {
        val item = itemList[position]
        holder.bind(item, akses)
    }

    override fun getItemCount() = itemList.size
}
