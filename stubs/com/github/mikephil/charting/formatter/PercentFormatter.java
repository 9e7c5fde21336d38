// Stand-in for the chart library MPAndroidChart 3.0.x (served by no registry here): only what ResultActivity uses.
package com.github.mikephil.charting.formatter;

/**
 * Writes a value as a percentage with one decimal.
 */
public class PercentFormatter {
    /**
     * Unlike the library's, this takes only the value and adds no thousands separators.
     */
    public String getFormattedValue(float value) {
        return String.format("%.1f %%", value);
    }
}
