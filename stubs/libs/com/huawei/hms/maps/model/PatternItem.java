// Stand-in for Huawei HMS Map Kit: one piece of a polyline stroke pattern.
package com.huawei.hms.maps.model;

public class PatternItem {
    final float length;

    PatternItem(float length) { this.length = length; }
}
