// Stand-in for MPAndroidChart (not served here), written from the app's calls: not the library.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** Labels a slice with one decimal, followed by " %" when the chart shows percentages. */
public class PercentFormatter extends ValueFormatter {
    private final PieChart chart;
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return chart.isUsePercentValuesEnabled() ? format.format(value) + " %" : format.format(value);
    }
}
