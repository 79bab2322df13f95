// Stand-in for MPAndroidChart: a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
    float getXMin();
    float getXMax();
}
