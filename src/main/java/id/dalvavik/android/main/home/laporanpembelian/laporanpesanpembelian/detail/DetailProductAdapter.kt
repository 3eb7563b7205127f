/*
 * Lists ordered products in a RecyclerView using item_lp_pesanan_detail_produk rows. setItems
 * swaps the list through an observable delegate that calls autoNotify. Each bind passes the
 * current akses flag to DetailProductVH.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter

import kotlin.properties.Delegates

class DetailProductAdapter: RecyclerView.Adapter<DetailProductVH>(), AutoUpdatableAdapter {

    private var itemList: List<Detilproduk> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        autoNotify(oldValue, newValue) { o, n -> o.idprodukVar == n.idprodukVar }
    }
    private lateinit var inflater: LayoutInflater

    fun setItems(itemList: List<Detilproduk>) {
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailProductVH {
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }

        val view = inflater.inflate(R.layout.item_lp_pesanan_detail_produk, parent, false)

        return DetailProductVH(view)
    }

    override fun onBindViewHolder(holder: DetailProductVH, position: Int) {
        // akses is read at bind time, so changing it affects only rows bound afterwards, and rows
        // already on screen keep the old value until they are rebound.
        holder.bind(itemList[position], akses)
    }

    override fun getItemCount(): Int = itemList.size

    var akses: Boolean = false
}
