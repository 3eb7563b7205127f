/*
 * Bar chart data set that picks each bar's colour by the text label at that bar's index instead of
 * cycling through the colour list. Each known label maps to a fixed slot in the colour list.
 */
package id.dalvavik.android.common.view.chartvalueformatter

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * labels is read by bar index, so its order must match the entries in yVals.
 */
class MyBarDataSet(yVals: List<BarEntry>, val labels: ArrayList<String>) : BarDataSet(yVals, " ") {

    override fun getColor(index: Int): Int {
        // Stays 0 when index is past the end of labels, because the block below is skipped.
        var finalColor = 0
        // Lowercasing makes the match ignore case, so "GoPay" resolves to slot 4. The colour list
        // needs at least eleven colours, or a matched label throws an index error.
        labels.getOrNull(index)?.let {
            // Any other label makes the result 0 at once; otherwise the colour for the label at
            // this index is returned.
            when (it.lowercase()) {
                "tunai" -> finalColor = mColors[0]
                "kartu kredit" -> finalColor = mColors[1]
                "kartu debit" -> finalColor = mColors[2]
                "t-cash" -> finalColor = mColors[3]
                "gopay" -> finalColor = mColors[4]
                "ovo" -> finalColor = mColors[5]
                "cashlez" -> finalColor = mColors[6]
                "dp/uang muka" -> finalColor = mColors[7]
                "piutang" -> finalColor = mColors[8]
                "pembulatan" -> finalColor = mColors[9]
                "lain-lain" -> finalColor = mColors[10]
                else -> return 0
            }
        }
        return finalColor
    }

    override fun getEntryIndex(e: BarEntry?): Int {
        TODO("not implemented")
    }

}
