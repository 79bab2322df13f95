/*
 * Bridges the HMS LatLng type to the android-maps-utils PolyUtil functions, which work on GMS
 * LatLng. Each point is converted with HuaweiMathUtil before or after the library call.
 */
package com.calrevik.utils.googleApi;

import com.google.maps.android.PolyUtil;
import com.huawei.hms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Encoded-polyline decoding and point-in-polygon tests for the Huawei map's LatLng.
 */
public class PolyUtilHuawei {

    public static List<LatLng> decode(String encodedPath) {
        List<LatLng> path = new ArrayList<>();
        for (com.google.android.gms.maps.model.LatLng latLng : PolyUtil.decode(encodedPath)) {
            path.add(HuaweiMathUtil.toHms(latLng));
        }
        return path;
    }

    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        List<com.google.android.gms.maps.model.LatLng> gmsPolygon = new ArrayList<>();
        for (LatLng latLng : polygon) {
            gmsPolygon.add(HuaweiMathUtil.toGms(latLng));
        }
        // The whole polygon is copied on every call, so repeated tests against one large polygon
        // pay for that conversion each time.
        return PolyUtil.containsLocation(HuaweiMathUtil.toGms(point), gmsPolygon, geodesic);
    }
}
