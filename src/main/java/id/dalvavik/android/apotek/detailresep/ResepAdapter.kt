/*
 * Lists the products of a prescription in a RecyclerView, inflating item_resep_produk rows and
 * handing each ProdukResep to RVH.bind. setItems replaces the list, and the observable delegate
 * passes the old and new lists to autoNotify, matching items by idproduk_var. The delegate reacts
 * only to assignment, so new data must arrive as a new list.
 */
package id.dalvavik.android.apotek.detailresep

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.AutoUpdatableAdapter
import kotlin.properties.Delegates

class ResepAdapter : RecyclerView.Adapter<RVH>(), AutoUpdatableAdapter {
    private var inflater: LayoutInflater? = null

    private var itemList: List<ProdukResep> by Delegates.observable(emptyList()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.idproduk_var == n.idproduk_var }
    }

    fun setItems(itemList: List<ProdukResep>) {
        this.itemList = itemList
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVH {
        // The inflater is built from the first parent's context and reused for later rows.
        val inflater = inflater ?: LayoutInflater.from(parent.context).also { this.inflater = it }
        val view = inflater.inflate(R.layout.item_resep_produk, parent, false)
        return RVH(view)
    }

    override fun onBindViewHolder(holder: RVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size

}
