/*
 * Lets Huawei map coordinates use the Google maps utility SphericalUtil by copying latitude and
 * longitude into a Google LatLng, computing there, and copying back when a point is returned.
 */
package com.calrevik.utils.googleApi;

import com.google.maps.android.SphericalUtil;
import com.huawei.hms.maps.model.LatLng;

/**
 * Spherical geometry (metres, degrees clockwise from north) for the Huawei map's LatLng.
 */
public class HuaweiMathUtil {

    public static double computeDistanceBetween(LatLng from, LatLng to) {
        // Great-circle distance in metres.
        return SphericalUtil.computeDistanceBetween(toGms(from), toGms(to));
    }

    public static double computeHeading(LatLng from, LatLng to) {
        // Heading from the first point to the second, in degrees between -180 and 180.
        return SphericalUtil.computeHeading(toGms(from), toGms(to));
    }

    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        // Moves distance metres from the start along heading and returns a new Huawei LatLng.
        return toHms(SphericalUtil.computeOffset(toGms(from), distance, heading));
    }

    static com.google.android.gms.maps.model.LatLng toGms(LatLng latLng) {
        return new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    static LatLng toHms(com.google.android.gms.maps.model.LatLng latLng) {
        return new LatLng(latLng.latitude, latLng.longitude);
    }
}
