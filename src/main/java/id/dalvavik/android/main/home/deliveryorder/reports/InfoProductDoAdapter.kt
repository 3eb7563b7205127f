/*
 * Shows the products of a delivery order report as a RecyclerView list, one row per ListProduk
 * with its name, a rounded quantity and an optional note. Each row holds a nested RecyclerView,
 * filled by a new InfoProductDoChildAdapter with that product's listprodukpenyusun and hidden when
 * that list is null or empty. Callers replace the whole list through setItems. Each assignment
 * passes the old and new lists to autoNotify, with two products counted as the same item when
 * their idprodukVar values are equal.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import id.dalvavik.android.common.toDoubleOrZero
import kotlinx.android.synthetic.main.item_laporan_produk_do.view.*

import kotlin.math.roundToInt
import kotlin.properties.Delegates

class InfoProductDoAdapter : RecyclerView.Adapter<InfoProductDoAdapter.InfoProductDoVH>(), AutoUpdatableAdapter {

    private var itemList: List<ListProduk> by Delegates.observable(emptyList()) {
            _, oldList, newList ->
        autoNotify(oldList, newList) { o, n -> o.idprodukVar == n.idprodukVar }
    }
    private var inflater: LayoutInflater? = null

    fun setItems(itemList: List<ListProduk>) {
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoProductDoVH {
        // The inflater is built from the first parent's context and then reused for every later
        // row.
        val inflater = inflater ?: LayoutInflater.from(parent.context).also{ inflater = it }
        return InfoProductDoVH(inflater.inflate(R.layout.item_laporan_produk_do, parent, false))
    }

    override fun onBindViewHolder(holder: InfoProductDoVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount() = itemList.size

    inner class InfoProductDoVH(val view: View): RecyclerView.ViewHolder(view) {
        fun bind(item: ListProduk) {
            itemView.layoutSubProduk.visibility = if (item.listprodukpenyusun.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.tvProductName.text = item.namaproduk
            itemView.tvProductStok.text = "x${item.jumlah.toDoubleOrZero().roundToInt()}"
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            itemView.rvSubProduk.isNestedScrollingEnabled = false
            itemView.rvSubProduk.layoutManager = LinearLayoutManager(itemView.context)
            itemView.tvCatatan.visibility = if (item.catatan.isEmpty()) View.GONE else View.VISIBLE
            itemView.tvCatatan.text = item.catatan
            // A new child adapter on every bind stops a recycled row from keeping the sub-products
            // of the product it showed before.
            itemView.rvSubProduk.adapter = InfoProductDoChildAdapter().also {
                it.setItems(item.listprodukpenyusun)
            }
        }
    }
}
