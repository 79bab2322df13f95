// Stand-in for Huawei HMS Map Kit: a marker on the map, holding its options; remove() takes it off the map.
package com.huawei.hms.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public LatLng getPosition() { return options.position; }
    public void setPosition(LatLng position) { options.position = position; }
    public void setIcon(BitmapDescriptor icon) { options.icon = icon; }
    public void setRotation(float rotation) { options.rotation = rotation; }
    public void setFlat(boolean flat) { options.flat = flat; }
    private float alpha = 1f; public void setAlpha(float alpha) { this.alpha = alpha; }
    public void remove() { map.remove(this); }
}
