/*
 * Turns chart axis positions into label text for an MPAndroidChart axis. The float position is
 * truncated to an index into xAxisListBottom, and the entry at that index is returned either
 * reformatted through DateUtils or unchanged, depending on the type key given at construction.
 */
package id.dalvavik.android.common

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class GrafikChartValueFormatter(private val type: String, private val xAxisListBottom: List<String>) : IAxisValueFormatter {

    /**
     * Every branch returns an empty string when the truncated index falls outside the list, so
     * out-of-range ticks get no label.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return when (type) {
            "WEEKLY" -> {
                var valueInt = value.toInt()
                // Example: 2.9 truncates to 2, so with three entries the third one is read; -0.5
                // truncates to 0 and also passes this check.
                if (xAxisListBottom.size > valueInt && valueInt >= 0) {
                    DateUtils.formatDateToReadableString(xAxisListBottom[valueInt], "dMMM")
                } else {
                    ""
                }
            }
            "DAILY" -> {
                var valueInt = value.toInt()
                if (xAxisListBottom.size > valueInt && valueInt >= 0) {
                    DateUtils.formatDateToReadableString(xAxisListBottom[valueInt], "dMMM")
                } else {
                    ""
                }
            }
            "MONTHLY" -> {
                var valueInt = value.toInt()
                if (xAxisListBottom.size > valueInt && valueInt >= 0) {
                    // MONTHLY passes the pattern "dMMMuu" instead of the "dMMM" used by WEEKLY and
                    // DAILY.
                    DateUtils.formatDateToReadableString(xAxisListBottom[valueInt], "dMMMuu")
                } else {
                    ""
                }
            }
            "HOURLY" -> {
                // HOURLY and any unrecognised type return the stored string without date
                // formatting.
                var valueInt = value.toInt()
                if (xAxisListBottom.size > valueInt && valueInt >= 0) {
                    xAxisListBottom[valueInt]
                } else {
                    ""
                }
            }
            else -> {
                var valueInt = value.toInt()
                if (xAxisListBottom.size > valueInt && valueInt >= 0) {
                    xAxisListBottom[valueInt]
                } else {
                    ""
                }
            }
        }
    }
}
