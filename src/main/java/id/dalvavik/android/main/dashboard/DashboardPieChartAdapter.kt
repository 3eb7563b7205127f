/*
 * Shows pie-chart legend entries in a RecyclerView. setItems replaces the list, and the observable
 * property then passes the old and new lists to autoNotify so that the adapter updates its rows.
 */
package id.dalvavik.android.main.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter
import kotlin.properties.Delegates

class DashboardPieChartAdapter : RecyclerView.Adapter<DashboardPieChartVH>(), AutoUpdatableAdapter {

  private var inflater: LayoutInflater? = null
  /**
   * The lambda given to autoNotify compares entries only by their value field, so two entries with
   * equal values but different labels or colors count as matching.
   */
  private var itemList: List<PieEntryItem> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
    autoNotify(oldItems, newItems) { o, n -> o.value == n.value }
  }

  fun setItems(itemList: List<PieEntryItem>) {
    this.itemList = itemList
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardPieChartVH {
    // The first parent's context creates the inflater, which is then cached and reused for every
    // later view holder.
    val viewInflater = inflater ?: LayoutInflater.from(parent.context).apply {
      inflater = this
    }
    val view = viewInflater.inflate(R.layout.item_chartpie_entry, parent, false)
    return DashboardPieChartVH(view)
  }

  override fun onBindViewHolder(holder: DashboardPieChartVH, position: Int) {
    holder.bind(itemList[position])
  }

  override fun getItemCount(): Int = itemList.size
}
