// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by any registry; a
// plain stand-in: charts keep their data and settings, nothing is plotted): what a chart's data asks of each data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet {

    String getLabel();

    boolean isVisible();

    void setVisible(boolean visible);

    void setValueFormatter(IValueFormatter formatter);

    void setValueTextColor(int color);

    void setValueTextSize(float size);
}
