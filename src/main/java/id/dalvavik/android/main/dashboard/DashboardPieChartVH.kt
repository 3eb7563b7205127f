/*
 * Fills one legend row with a pie entry: its label, its value formatted by toRupiahString, and its
 * color as the swatch background.
 */
package id.dalvavik.android.main.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString

class DashboardPieChartVH(val view: View) : RecyclerView.ViewHolder(view) {

  /**
   * Each bind looks up all three views again with findViewById instead of keeping references.
   */
  fun bind(item: PieEntryItem) {
    view.findViewById<TextView>(R.id.entryPieLabel).text = item.label
    view.findViewById<TextView>(R.id.entryPieValue).text = toRupiahString(item.value)
    view.findViewById<View>(R.id.entryPieColor).setBackgroundColor(item.color)
  }
}
