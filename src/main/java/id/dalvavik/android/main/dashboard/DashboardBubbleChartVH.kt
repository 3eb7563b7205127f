/*
 * Holds one legend row and fills its label, value text and colour swatch from a PieEntryItem,
 * looking up the views again on each bind.
 */
package id.dalvavik.android.main.dashboard

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class DashboardBubbleChartVH(val view: View): RecyclerView.ViewHolder(view) {

	fun bind(item: PieEntryItem){
		view.findViewById<TextView>(R.id.entryPieLabel).text = item.label
		view.findViewById<TextView>(R.id.entryPieValue).text = item.value.toString()
		view.findViewById<View>(R.id.entryPieColor).setBackgroundColor(item.color)
	}
}
