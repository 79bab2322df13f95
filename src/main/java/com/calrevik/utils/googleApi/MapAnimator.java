/*
 * Shared animator for map markers. Every public method goes through animate, which runs a
 * ValueAnimator from 0 to 1 and feeds its fraction to a per-call update, with an optional action
 * at the end. Google and Huawei markers get parallel methods with the same logic, and each call
 * starts its own animation without tracking or cancelling one already running for that marker.
 */
package com.calrevik.utils.googleApi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Animates cab markers: fading in when added, fading out before removal, and gliding to a new
 * position with a new bearing.
 */
public class MapAnimator {

    private static final long FADE_MS = 500;
    private static final long MOVE_MS = 1000;

    private static MapAnimator mapAnimator;

    /**
     * Created on the first call and reused after that; it holds no per-marker state.
     */
    public static MapAnimator getInstance() {
        if (mapAnimator == null) {
            mapAnimator = new MapAnimator();
        }
        return mapAnimator;
    }

    public void addMarkerAnimate(Marker marker) {
        // Starts invisible so the marker does not flash at full opacity before the first frame.
        marker.setAlpha(0f);
        animate(FADE_MS, a -> marker.setAlpha(a.getAnimatedFraction()), null);
    }

    public void addMarkerAnimateForHuawei(com.huawei.hms.maps.model.Marker marker) {
        marker.setAlpha(0f);
        animate(FADE_MS, a -> marker.setAlpha(a.getAnimatedFraction()), null);
    }

    public void removeMarkerWithAnimation(Marker marker) {
        // Fades from 1 to 0 and removes the marker only when the animation ends.
        animate(FADE_MS, a -> marker.setAlpha(1f - a.getAnimatedFraction()), marker::remove);
    }

    public void removeMarkerWithAnimationForHuawei(com.huawei.hms.maps.model.Marker marker) {
        animate(FADE_MS, a -> marker.setAlpha(1f - a.getAnimatedFraction()), marker::remove);
    }

    public void animateMarker(Marker marker, LatLng to, float bearing) {
        // A null marker returns before anything is read or changed.
        if (marker == null) {
            return;
        }
        // Start point taken when the call begins, so the glide starts from wherever the marker is
        // now.
        LatLng from = marker.getPosition();
        // Rotation jumps to the new bearing at once; only the position is animated.
        marker.setRotation(bearing);
        animate(MOVE_MS, a -> {
            float t = a.getAnimatedFraction();
            // Linear mix of start and target by the eased fraction, e.g. from (16.80, 96.10) to
            // (16.82, 96.14) at t = 0.5 gives (16.81, 96.12).
            marker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * t,
                    from.longitude + (to.longitude - from.longitude) * t));
        }, null);
    }

    public void animateMarkerForHuawei(com.huawei.hms.maps.model.Marker marker,
                                       com.huawei.hms.maps.model.LatLng to, float bearing) {
        if (marker == null) {
            return;
        }
        com.huawei.hms.maps.model.LatLng from = marker.getPosition();
        // As in the Google version, the bearing is applied immediately and only latitude and
        // longitude move over MOVE_MS.
        marker.setRotation(bearing);
        animate(MOVE_MS, a -> {
            float t = a.getAnimatedFraction();
            marker.setPosition(new com.huawei.hms.maps.model.LatLng(from.latitude + (to.latitude - from.latitude) * t,
                    from.longitude + (to.longitude - from.longitude) * t));
        }, null);
    }

    private void animate(long duration, ValueAnimator.AnimatorUpdateListener update, Runnable end) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(update);
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also runs when the animator is cancelled, because onAnimationEnd follows
                    // onAnimationCancel.
                    end.run();
                }
            });
        }
        // Must be started on a thread with a Looper, normally the main thread that also owns the
        // markers.
        animator.start();
    }
}
