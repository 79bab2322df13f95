// Stand-in for Huawei HMS Location Kit: location update callback.
package com.huawei.hms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) { }
}
