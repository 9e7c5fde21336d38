// Stand-in for the chart library MPAndroidChart 3.0.x (served by no registry here): only what ResultActivity uses.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

/**
 * One data set and how its values are written on the slices (text size in sp).
 */
public class PieData {
    private final PieDataSet dataSet;
    /**
     * The library's data starts with a plain number formatter; this stub starts with
     * PercentFormatter.
     */
    private PercentFormatter valueFormatter = new PercentFormatter();
    private float valueTextSize = 13f;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
