/*
 * Feeds a RecyclerView with PieEntryItem rows. Each row is inflated from item_chartpie_entry and
 * filled by DashboardBubbleChartVH. Callers pass a new list to setItems, which assigns it through
 * autoNotifyDelegate. getItemCount and onBindViewHolder both read whatever list is current at that
 * moment.
 */
package id.dalvavik.android.main.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.view.autoNotifyDelegate

class DashboardBubbleChartAdapter : RecyclerView.Adapter<DashboardBubbleChartVH>(){
	private lateinit var inflater: LayoutInflater
	private var itemList: List<PieEntryItem> by autoNotifyDelegate(emptyList(), strong = true)

	fun setItems(itemList:List<PieEntryItem>){
		this.itemList = itemList
	}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardBubbleChartVH {
		// Created once from the first parent's context
		if (!::inflater.isInitialized) {
			inflater = LayoutInflater.from(parent.context)
		}
		val view = inflater.inflate(R.layout.item_chartpie_entry, parent, false)
		return DashboardBubbleChartVH(view)
	}

	override fun onBindViewHolder(holder: DashboardBubbleChartVH, position: Int) {
		// Writes the current item count to the log on every bind, not once per list.
		log("Line_Adapter : $itemCount")
		// RecyclerView only passes positions below getItemCount, so this index stays in range as
		// long as the list matches the count it last reported.
		holder.bind(itemList[position])
	}

	override fun getItemCount() = itemList.size
}
