/*
 * Actions the current-location screen asks of its presenter: look up nearby cabs, and store the
 * user's location and address. getNearCab takes both maps' LatLng types, and isHuawei picks the
 * one that is read.
 */
package com.calrevik.ui.booking.location.current_location;

import android.content.Context;
import android.location.Location;

import com.calrevik.ui.base.MvpPresenter;

public interface CurrentLocationMvpPresenter<V extends CurrentLocationMvpView> extends MvpPresenter<V> {

    void getNearCab(com.google.android.gms.maps.model.LatLng latLng, com.huawei.hms.maps.model.LatLng hLatLng,
                    String cabType, String checkSum, boolean isHuawei);

    void saveCurrentLocation(Location location);

    void saveAddress(String address, Context context);
}
