// Stand-in for Huawei HMS Map Kit: a dot in a stroke pattern.
package com.huawei.hms.maps.model;

public final class Dot extends PatternItem {
    public Dot() { super(0f); }
}
