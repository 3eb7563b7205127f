/*
 * Adapter for TopTenItem rows: setItems swaps the list, and the observable delegate passes the old
 * and new lists to autoNotify. Each row inflates item_top_ten and is filled by TopTenVH.
 */
package id.dalvavik.android.main.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import kotlin.properties.Delegates

class TopTenAdapter : RecyclerView.Adapter<TopTenVH>(), AutoUpdatableAdapter {

    private var inflater: LayoutInflater? = null

    /**
     * The comparer given to autoNotify matches rows by label only, so two items with the same
     * label count as one row.
     */
    private var itemList:List<TopTenItem>
        by Delegates.observable(emptyList()) { _, old, new ->
            autoNotify(old, new) { o, n -> o.label == n.label }
        }

    fun setItems(itemList: List<TopTenItem>) {
        this.itemList = itemList;
    }

    override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): TopTenVH {
        // One inflater is built from the first parent's context and reused for every later row.
        if(this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.context)
        }

        return TopTenVH(
            this.inflater!!.inflate(
                R.layout.item_top_ten,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TopTenVH, position: Int) {
        holder.bind(this.itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
