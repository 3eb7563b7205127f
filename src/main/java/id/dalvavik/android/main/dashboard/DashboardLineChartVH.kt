/*
 * Binds a LineEntryItem into a legend row. isShow decides whether the root layout is visible, and
 * then the label, formatted value and swatch colour are set.
 */
package id.dalvavik.android.main.dashboard

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.formatDecimal
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show

class DashboardLineChartVH(val view: View): RecyclerView.ViewHolder(view) {

	fun bind(item: LineEntryItem){
		// Rows are recycled, so both branches are needed. Setting only one state would leave a
		// reused row hidden or shown as it was for its previous item.
		if(item.isShow){
			view.findViewById<RelativeLayout>(R.id.rootV).show()
		}
		else {
			view.findViewById<RelativeLayout>(R.id.rootV).gone()
		}
		// Label, value and colour are filled even when the row is hidden.
		view.findViewById<TextView>(R.id.entryPieLabel).text = item.label
		view.findViewById<TextView>(R.id.entryPieValue).text = item.value.formatDecimal()
		view.findViewById<View>(R.id.entryPieColor).setBackgroundColor(item.color)
	}
}
