/*
 * Lists the component products of one parent product inside that product's row, each showing a
 * name and a quantity rounded to a whole number with an x in front. InfoProductDoAdapter creates
 * one of these on every bind and fills it through setItems. Each assignment passes the old and new
 * lists to autoNotify, matching items by idprodukVar.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import id.dalvavik.android.common.toDoubleOrZero
import kotlinx.android.synthetic.main.item_laporan_produk_do_child.view.*

import kotlin.math.roundToInt
import kotlin.properties.Delegates

class InfoProductDoChildAdapter : RecyclerView.Adapter<InfoProductDoChildAdapter.InfoProductDoChildVH>(), AutoUpdatableAdapter {

    private var itemList: List<ListProduk> by Delegates.observable(emptyList()) {
            _, oldList, newList ->
        autoNotify(oldList, newList) { o, n -> o.idprodukVar == n.idprodukVar }
    }
    private var inflater: LayoutInflater? = null

    fun setItems(itemList: List<ListProduk>) {
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoProductDoChildVH {
        // The inflater is built from the first parent's context and then reused for every later
        // row.
        val inflater = inflater ?: LayoutInflater.from(parent.context).also{ inflater = it }
        return InfoProductDoChildVH(inflater.inflate(R.layout.item_laporan_produk_do_child, parent, false))
    }

    override fun onBindViewHolder(holder: InfoProductDoChildVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount() = itemList.size

    inner class InfoProductDoChildVH(val view: View): RecyclerView.ViewHolder(view) {
        fun bind(item: ListProduk) {
            itemView.tvSubProductName.text = item.namaproduk
            // roundToInt rounds halves upward, so a value of 1.5 shows as x2 and 0.4 shows as x0.
            itemView.tvSubProductStok.text = "x${item.jumlah.toDoubleOrZero().roundToInt()}"
        }
    }
}
