/*
 * Shows the shipping teams of a delivery order as key and value rows: the team's category name is
 * the key and the team name is the value. Callers replace the list through setItems. The
 * assignment passes the old and new lists to autoNotify with a comparator on namateamekspedisi.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import kotlinx.android.synthetic.main.item_shipping_team.view.*

import kotlin.properties.Delegates

class InfoShippingAdapter : RecyclerView.Adapter<InfoShippingAdapter.InfoShippingVH>(), AutoUpdatableAdapter {

    /**
     * Because items are matched only by namateamekspedisi, two teams that share a name count as
     * the same item even when their categories differ.
     */
    private var itemList: List<ListTeamEkspedisi> by Delegates.observable(emptyList()) {
            _, oldList, newList ->
        autoNotify(oldList, newList) { o, n -> o.namateamekspedisi == n.namateamekspedisi }
    }
    private var inflater: LayoutInflater? = null

    fun setItems(itemList: List<ListTeamEkspedisi>) {
        this.itemList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoShippingVH {
        // The inflater is built from the first parent's context and then reused for every later
        // row.
        val inflater = inflater ?: LayoutInflater.from(parent.context).also{ inflater = it }
        return InfoShippingVH(inflater.inflate(R.layout.item_shipping_team, parent, false))
    }

    override fun onBindViewHolder(holder: InfoShippingVH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount() = itemList.size

    inner class InfoShippingVH(val view: View): RecyclerView.ViewHolder(view) {
        fun bind(item: ListTeamEkspedisi) {
            itemView.tvItemKey.text = item.namakategoriteamekspedisi
            itemView.tvItemValue.text = item.namateamekspedisi
        }
    }
}
