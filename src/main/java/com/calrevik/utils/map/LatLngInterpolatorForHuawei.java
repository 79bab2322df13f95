/*
 * Same contract as LatLngInterpolator, but on HMS LatLng, reusing the GMS SphericalUtil math.
 */
package com.calrevik.utils.map;

import com.google.maps.android.SphericalUtil;
import com.huawei.hms.maps.model.LatLng;

/**
 * LatLngInterpolator for the Huawei map's LatLng.
 */
public interface LatLngInterpolatorForHuawei {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class Spherical implements LatLngInterpolatorForHuawei {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            // Both ends are copied into GMS LatLng by latitude and longitude, interpolated, and
            // the result is copied back into a new HMS LatLng, so three objects are allocated per
            // frame.
            com.google.android.gms.maps.model.LatLng p = SphericalUtil.interpolate(
                    new com.google.android.gms.maps.model.LatLng(a.latitude, a.longitude),
                    new com.google.android.gms.maps.model.LatLng(b.latitude, b.longitude), fraction);
            return new LatLng(p.latitude, p.longitude);
        }
    }
}
