/*
 * Feeds a RecyclerView with LineEntryItem rows bound by DashboardLineChartVH, using the same
 * item_chartpie_entry layout as the bubble adapter. setItems replaces the whole list through
 * autoNotifyDelegate, and getItemCount reads that list's size.
 */
package id.dalvavik.android.main.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.view.autoNotifyDelegate

class DashboardLineChartAdapter : RecyclerView.Adapter<DashboardLineChartVH>(){
	private lateinit var inflater: LayoutInflater
	private var itemList: List<LineEntryItem> by autoNotifyDelegate(emptyList(), strong = true)

	fun setItems(itemList:List<LineEntryItem>){
		this.itemList = itemList
	}
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardLineChartVH {
		// Created once from the first parent's context
		if (!::inflater.isInitialized) {
			inflater = LayoutInflater.from(parent.context)
		}
		val view = inflater.inflate(R.layout.item_chartpie_entry, parent, false)
		return DashboardLineChartVH(view)
	}
	override fun onBindViewHolder(holder: DashboardLineChartVH, position: Int) {
		// Every position is bound, including rows whose holder then hides itself because isShow is
		// false.
		holder.bind(itemList[position])
	}

	override fun getItemCount() = itemList.size
}
