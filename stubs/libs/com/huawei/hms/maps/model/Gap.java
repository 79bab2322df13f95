// Stand-in for Huawei HMS Map Kit: a gap in a stroke pattern.
package com.huawei.hms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) { super(length); }
}
