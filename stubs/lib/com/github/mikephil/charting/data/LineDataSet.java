// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by any registry; a
// plain stand-in: charts keep their data and settings, nothing is plotted): a line of a line chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidth = 2.5f;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
