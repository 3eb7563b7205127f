/*
 * Fills the three text columns of an item_top_ten row from a TopTenItem. The label goes through
 * capitalizeWords, and value and quantity go through formatDecimal.
 */
package id.dalvavik.android.main.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.capitalizeWords
import id.dalvavik.android.common.formatDecimal

class TopTenVH constructor(val view: View) : RecyclerView.ViewHolder(view){

    /**
     * The three TextViews are looked up again on every bind, not cached in the holder.
     */
    fun bind(item: TopTenItem) {
        view.findViewById<TextView>(R.id.txtRowColumn1).text = capitalizeWords(item.label)
        view.findViewById<TextView>(R.id.txtRowColumn2).text = formatDecimal(item.value)
        view.findViewById<TextView>(R.id.txtRowColumn3).text = formatDecimal(item.quantity)
    }
}
