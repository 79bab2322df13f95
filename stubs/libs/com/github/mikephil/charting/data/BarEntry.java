// Stand-in for MPAndroidChart: one bar.
package com.github.mikephil.charting.data;

public class BarEntry {
    final float x, y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
