// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by any registry; a
// plain stand-in: charts keep their data and settings, nothing is plotted): writes large values short, in at
// most five characters: 1500 as "1.5k", 2300000 as "2.3m" (k, m, b, t; digits past the room are cut).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private static final int MAX_LENGTH = 5;

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return makePretty(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return makePretty(value);
    }

    private static String makePretty(double number) {
        double v = Math.abs(number);
        int group = 0;
        while (v >= 1000 && group < SUFFIX.length - 1) {
            v /= 1000;
            group++;
        }
        String sign = number < 0 ? "-" : "";
        int room = MAX_LENGTH - sign.length() - SUFFIX[group].length() - String.valueOf((long) v).length() - 1;
        DecimalFormat format = new DecimalFormat("0");
        format.setMaximumFractionDigits(Math.max(0, room));
        format.setRoundingMode(RoundingMode.DOWN);
        return sign + format.format(v) + SUFFIX[group];
    }
}
