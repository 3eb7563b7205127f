/*
 * Chart marker that shows the highlighted entry as "formatted x : formatted y". It is placed
 * centred above the touched point.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import id.dalvavik.android.R
import id.dalvavik.android.common.formatDecimal

class XYMarkerView(
  context: Context,
  private val xAxisValueFormatter: IAxisValueFormatter
) : MarkerView(context, R.layout.custom_marker_view) {

  private val tvContent: TextView = findViewById(R.id.tvContent)

  override fun refreshContent(e: Entry?, highlight: Highlight?) {
    // For a null entry the text keeps its old value and super.refreshContent is not called.
    e?.let { entry ->
      tvContent.text = "${xAxisValueFormatter.getFormattedValue(entry.x, null)} : ${entry.y.formatDecimal()}"
      super.refreshContent(entry, highlight)
    }
  }

  override fun getOffset(): MPPointF {
    // Shifts the marker left by half its width and up by its full height. A 120x40 marker gets the
    // offset (-60, -40), so its bottom centre sits on the point.
    return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
  }
}
