// Stand-in for Huawei HMS Map Kit: a polyline on the map, holding its options.
package com.huawei.hms.maps.model;

public class Polyline {
    final PolylineOptions options;

    public Polyline(PolylineOptions options) { this.options = options; }
}
