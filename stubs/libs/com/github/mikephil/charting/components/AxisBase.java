// Stand-in for MPAndroidChart: axis settings, kept as set.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    float minimum, maximum, granularity = 1f;
    boolean drawAxisLine = true, drawGridLines = true, drawLabels = true;
    IAxisValueFormatter formatter;

    /**
     * Only stores the value; the library also flags the minimum as custom and updates the axis
     * range.
     */
    public void setAxisMinimum(float min) { minimum = min; }
    public void setAxisMaximum(float max) { maximum = max; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public void setDrawAxisLine(boolean draw) { drawAxisLine = draw; }
    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }
    public void setDrawLabels(boolean draw) { drawLabels = draw; }
    public void setValueFormatter(IAxisValueFormatter formatter) { this.formatter = formatter; }
}
