// Stand-in for Huawei HMS Location Kit: reports the device at the place that System property "stub.location" ("lat,lng") names.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FusedLocationProviderClient {
    private static final Set<LocationCallback> ACTIVE = ConcurrentHashMap.newKeySet();

    FusedLocationProviderClient() { }

    static Location current() {
        String[] p = System.getProperty("stub.location", "16.7800,96.1500").split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(p[0].trim()));
        location.setLongitude(Double.parseDouble(p[1].trim()));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public Task<Location> getLastLocation() { return new Task<>(current(), null); }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        ACTIVE.add(callback);
        // Posts a single fix and ignores the request's interval, while the real client keeps
        // sending updates until they are removed.
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            if (ACTIVE.contains(callback)) callback.onLocationResult(new LocationResult(Collections.singletonList(current())));
        });
        return new Task<>(null, null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        ACTIVE.remove(callback);
        return new Task<>(null, null);
    }
}
