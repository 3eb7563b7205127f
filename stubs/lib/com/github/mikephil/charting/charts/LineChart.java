// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by any registry; a
// plain stand-in: charts keep their data and settings, nothing is plotted): the line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
