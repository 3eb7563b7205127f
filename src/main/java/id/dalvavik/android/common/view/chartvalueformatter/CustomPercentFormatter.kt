/*
 * Formats chart values as a number with one decimal place followed by a separate percent sign.
 */
package id.dalvavik.android.common.view.chartvalueformatter

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat

/**
 * Labels pie slices drawn with percent values: one decimal and a percent sign, e.g. 12.345 gives
 * "12.3 %".
 */
class CustomPercentFormatter : IValueFormatter {
    /**
     * The pattern groups thousands and always keeps one decimal, so 1234.56 gives "1,234.6". The
     * symbols come from the default locale.
     */
    private val format = DecimalFormat("###,###,##0.0")

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String =
        format.format(value) + " %"
}
