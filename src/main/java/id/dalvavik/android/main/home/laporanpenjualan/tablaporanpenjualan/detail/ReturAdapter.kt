/*
 * Feeds a RecyclerView with return-line items. setItems replaces the list, and the observable
 * delegate passes the old and new lists to autoNotify. Each bound row is handed to ReturVH.bind.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter

import kotlin.properties.Delegates

class ReturAdapter : RecyclerView.Adapter<ReturVH>() ,
    AutoUpdatableAdapter {
    private lateinit var inflater: LayoutInflater
    /**
     * Every assignment, including the one in setItems, triggers autoNotify. Two entries with equal
     * idprodukVar are treated as the same row.
     */
    private var itemList: List<Detilreturproduk> by Delegates.observable(emptyList()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.idprodukVar== n.idprodukVar }
    }

    fun setItems(itemList: List<Detilreturproduk>){
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturVH {
        // The inflater is created once, from the first parent's context, and is reused for every
        // later row.
        if (!(::inflater.isInitialized))
            inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_lp_retur_produk, parent, false)
        return ReturVH(view)
    }

    override fun onBindViewHolder(holder: ReturVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
