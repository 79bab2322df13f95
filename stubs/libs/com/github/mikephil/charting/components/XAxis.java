// Stand-in for MPAndroidChart: the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * The library also has TOP and BOTH_SIDED, among others.
     */
    public enum XAxisPosition { BOTTOM }

    XAxisPosition position;

    public void setPosition(XAxisPosition position) { this.position = position; }
}
