// Stand-in for MPAndroidChart: a bar chart view that keeps its data, axes, legend and description (it draws nothing).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private BarData data;
    private boolean drawBarShadow, drawGridBackground, drawValueAboveBar, pinchZoom, scaleEnabled, touchEnabled;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }

    public void setData(BarData data) { this.data = data; invalidate(); }
    public BarData getData() { return data; }
    public BarData getBarData() { return data; }
    /**
     * Only asks for a redraw; MPAndroidChart also recomputes axis ranges, offsets and legend here.
     */
    public void notifyDataSetChanged() { invalidate(); }
    /**
     * No animation runs, unlike the library, which animates the chart over the given milliseconds.
     */
    public void animateXY(int durationX, int durationY) { invalidate(); }

    public void setDrawBarShadow(boolean draw) { drawBarShadow = draw; }
    public void setDrawGridBackground(boolean draw) { drawGridBackground = draw; }
    public void setDrawValueAboveBar(boolean draw) { drawValueAboveBar = draw; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
}
