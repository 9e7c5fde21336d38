// Stand-in for the chart library MPAndroidChart 3.0.x (served by no registry here): only what ResultActivity uses.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * MATERIAL_COLORS here holds other shades than the library's, in the same hue order.
 */
public class ColorTemplate {
    /** Green, amber, red and blue: four slices told apart at a glance. */
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(67, 160, 71), Color.rgb(255, 179, 0), Color.rgb(229, 57, 53), Color.rgb(30, 136, 229)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
