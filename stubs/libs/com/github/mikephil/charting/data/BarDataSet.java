// Stand-in for MPAndroidChart: bars with their colours and label.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private List<Integer> colors;
    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) { this.values = values; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    public void setDrawIcons(boolean draw) { drawIcons = draw; }

    /**
     * Min and max are scanned from the list on each call, so edits to the list show up without the
     * notifyDataSetChanged that MPAndroidChart needs.
     */
    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry e : values) min = Math.min(min, e.x);
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : values) max = Math.max(max, e.x);
        return max;
    }
}
