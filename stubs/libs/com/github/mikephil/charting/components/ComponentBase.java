// Stand-in for MPAndroidChart: settings shared by chart parts, kept as set.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    boolean enabled = true;
    int textColor;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setTextColor(int color) { textColor = color; }
}
