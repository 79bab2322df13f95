/*
 * Animates a GMS or HMS marker toward a target. Each public method captures the start position,
 * then start() runs one eased ValueAnimator from 0 to 1. Its update listener moves the marker to
 * the point the given interpolator returns for the current fraction.
 */
package com.calrevik.utils.map;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Glides a marker from where it is to a new position; a null marker (map not ready yet) is left
 * alone.
 */
public class MarkerAnimation {

    /**
     * One second for every move, whatever the distance.
     */
    private static final long DURATION_MS = 1000;

    public static void animateMarkerToGB(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        if (marker == null || finalPosition == null) {
            return;
        }
        // Captured once so every frame interpolates between fixed ends. Reading the marker's
        // position per frame would make each step start from the previous step.
        final LatLng startPosition = marker.getPosition();
        start(animation -> marker.setPosition(latLngInterpolator.interpolate(
                animation.getAnimatedFraction(), startPosition, finalPosition)));
    }

    public static void animateMarkerToGBForHuawei(final com.huawei.hms.maps.model.Marker marker,
                                                  final com.huawei.hms.maps.model.LatLng finalPosition,
                                                  final LatLngInterpolatorForHuawei latLngInterpolator) {
        if (marker == null || finalPosition == null) {
            return;
        }
        final com.huawei.hms.maps.model.LatLng startPosition = marker.getPosition();
        start(animation -> marker.setPosition(latLngInterpolator.interpolate(
                animation.getAnimatedFraction(), startPosition, finalPosition)));
    }

    /**
     * ValueAnimator needs a thread with a Looper, normally the main thread, and the listener's
     * setPosition runs there.
     */
    private static void start(ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        // Eases in and out, so getAnimatedFraction changes slowly near 0 and 1 and fastest around
        // 0.5.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.start();
    }
}
