// Stand-in for MPAndroidChart: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /**
     * The library also has INSIDE_CHART.
     */
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    YAxisLabelPosition position;
    float spaceTop;
    boolean drawZeroLine;

    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public void setSpaceTop(float percent) { spaceTop = percent; }
    public void setDrawZeroLine(boolean draw) { drawZeroLine = draw; }
}
