// Stand-in for MPAndroidChart: the chart legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
