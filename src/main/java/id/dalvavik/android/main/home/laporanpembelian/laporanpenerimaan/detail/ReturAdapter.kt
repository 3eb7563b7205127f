/*
 * Shows returned products in a RecyclerView. setItems replaces the list, and the observable
 * delegate hands the old and new lists to autoNotify. Each row is inflated from
 * item_lp_retur_produk and filled by ReturVH.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilreturproduk
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.ReturVH

import kotlin.properties.Delegates

class ReturAdapter: RecyclerView.Adapter<ReturVH>(), AutoUpdatableAdapter {
    /**
     * Every assignment runs autoNotify with both lists, and the lambda tells it that items with
     * equal idprodukVar are the same entry.
     */
    private var itemList: List<Detilreturproduk> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        autoNotify(oldValue, newValue) { o, n -> o.idprodukVar == n.idprodukVar }
    }

    private lateinit var inflater: LayoutInflater

    fun setItems(itemList: List<Detilreturproduk>) {
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturVH {
        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }

        val view = inflater.inflate(R.layout.item_lp_retur_produk, parent, false)

        return ReturVH(view)
    }

    override fun onBindViewHolder(holder: ReturVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size
}
