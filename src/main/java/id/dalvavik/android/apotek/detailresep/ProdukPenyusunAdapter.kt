/*
 * Shows the component products of a compounded prescription item as a RecyclerView list, each row
 * inflated from item_resep_produk_penyusun and filled by PPVH.bind. The caller pushes a new list
 * through setItems. The observable itemList then hands the old and new lists to autoNotify, which
 * matches rows by idproduk_var, and the binding methods read whatever list is current.
 */
package id.dalvavik.android.apotek.detailresep

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukPenyusunResep
import id.dalvavik.android.common.AutoUpdatableAdapter
import kotlin.properties.Delegates

class ProdukPenyusunAdapter :
    RecyclerView.Adapter<PPVH>(), AutoUpdatableAdapter {
    private var inflater: LayoutInflater? = null

    private var itemList: List<ProdukPenyusunResep> by Delegates.observable(emptyList()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.idproduk_var == n.idproduk_var }
    }

    fun setItems(itemList: List<ProdukPenyusunResep>) {
        this.itemList = itemList
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPVH {
        // The inflater is built from the first parent's context and reused for every later row.
        val inflater = inflater ?: LayoutInflater.from(parent.context).also { this.inflater = it }
        val view = inflater.inflate(R.layout.item_resep_produk_penyusun, parent, false)
        return PPVH(view)
    }

    override fun onBindViewHolder(holder: PPVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size

}
