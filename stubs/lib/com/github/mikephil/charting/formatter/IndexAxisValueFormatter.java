// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by any registry; a
// plain stand-in: charts keep their data and settings, nothing is plotted): names the x values 0, 1, 2... by
// the texts given; any other value gets "".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Collection;

public class IndexAxisValueFormatter implements IAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || index != (int) value) {
            return "";
        }
        return values[index];
    }
}
