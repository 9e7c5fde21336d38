// Stand-in for the chart library MPAndroidChart 3.0.x (served by no registry here): only what ResultActivity uses.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    /**
     * Only y is kept here; the library's Entry also holds an x value.
     */
    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
