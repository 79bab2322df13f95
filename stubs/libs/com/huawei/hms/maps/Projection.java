// Stand-in for Huawei HMS Map Kit: nothing is drawn, so every screen point maps to the camera target.
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.LatLng;

public final class Projection {
    private final HuaweiMap map;

    Projection(HuaweiMap map) { this.map = map; }

    public LatLng fromScreenLocation(Point point) { return map.camera.target; }
}
