/*
 * A chart marker that shows the selected pie slice's label and its formatted value. The text view
 * is looked up once from the marker layout, filled in on each selection, and the marker is then
 * placed by its offset.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import id.dalvavik.android.R
import id.dalvavik.android.common.formatDecimal

class PieChartMarkerView(context: Context) : MarkerView(context, R.layout.custom_marker_view) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    // call back each time a chartcell is selected
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e == null) return

        // Only works with pie entries, because any other Entry subtype makes this cast throw.
        val pieEntry = e as PieEntry
        tvContent.text = "${pieEntry.label} : ${pieEntry.value.formatDecimal()}"
        // Runs after the text is set, so the base class handles the marker with its new content.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centers the marker horizontally and puts it above the touched point. A 120×40 marker
        // gets the offset (-60, -40).
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
