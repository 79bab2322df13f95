// Stand-in for MPAndroidChart: the data sets of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f, valueTextSize;
    private boolean drawValues = true;

    public BarData(List<IBarDataSet> dataSets) { this.dataSets = dataSets; }

    public int getDataSetCount() { return dataSets.size(); }

    public IBarDataSet getDataSetByIndex(int index) { return dataSets.get(index); }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (IBarDataSet set : dataSets) min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (IBarDataSet set : dataSets) max = Math.max(max, set.getXMax());
        return max;
    }

    /**
     * Does nothing, whereas the library recalculates the min and max values here.
     */
    public void notifyDataChanged() { }

    public void setBarWidth(float width) { barWidth = width; }
    public void setDrawValues(boolean draw) { drawValues = draw; }
    public void setValueTextSize(float size) { valueTextSize = size; }
}
