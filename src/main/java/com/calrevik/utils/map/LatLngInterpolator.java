/*
 * Strategy for computing an intermediate GMS LatLng. MarkerAnimation calls interpolate once per
 * frame with the current eased fraction.
 */
package com.calrevik.utils.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/**
 * A point between a and b at the given fraction of the way, used to move a marker step by step.
 */
public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /**
     * Follows the great circle from a to b.
     */
    class Spherical implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            // SphericalUtil takes the fraction last. Fraction 0 returns a and fraction 1 returns
            // b.
            return SphericalUtil.interpolate(a, b, fraction);
        }
    }
}
