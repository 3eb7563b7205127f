// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by any registry; a
// plain stand-in: charts keep their data and settings, nothing is plotted): the drawing area of a chart
// (handed to value formatters; nothing is drawn here).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
