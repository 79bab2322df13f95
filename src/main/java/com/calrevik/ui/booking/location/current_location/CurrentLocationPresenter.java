/*
 * Each call goes through the DataManager. getNearCab answers asynchronously, through a callback
 * that reports to whatever view is attached when the reply arrives. The save methods write strings
 * into the session at once.
 */
package com.calrevik.ui.booking.location.current_location;

import android.content.Context;
import android.location.Location;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.model.CabObj;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Loads the cabs near a point and keeps the user's last location and address in the session.
 */
public class CurrentLocationPresenter<V extends CurrentLocationMvpView> extends BasePresenter<V>
        implements CurrentLocationMvpPresenter<V> {

    @Inject
    public CurrentLocationPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * The point is sent as "lat,lng", taken from the Huawei LatLng when isHuawei is set.
     */
    @Override
    public void getNearCab(com.google.android.gms.maps.model.LatLng latLng, com.huawei.hms.maps.model.LatLng hLatLng,
                           String cabType, String checkSum, boolean isHuawei) {
        // Only the LatLng chosen by isHuawei is read, so the other may be null; a point at 16.8,
        // 96.15 is sent as "16.8,96.15".
        String point = isHuawei ? hLatLng.latitude + "," + hLatLng.longitude
                : latLng.latitude + "," + latLng.longitude;
        getDataManager().getNearestDriver(point, cabType, checkSum, new CallBack<List<CabObj>>() {
            @Override
            public void success(List<CabObj> cabs) {
                // The view may have detached while the request ran, so each callback checks it
                // before use.
                if (getMvpView() != null) {
                    getMvpView().setNearestCabsOnMap(cabs);
                }
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                // Failures only hide the loader; the cabs already on the map are left as they
                // were.
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                }
            }

            @Override
            public void connectionFailure(Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                }
            }
        });
    }

    @Override
    public void saveCurrentLocation(Location location) {
        // Stored as decimal strings, so a latitude of 16.8 is saved as "16.8" and must be parsed
        // back by whoever reads it.
        getDataManager().setSessionKeyValue("latitude", String.valueOf(location.getLatitude()));
        getDataManager().setSessionKeyValue("longitude", String.valueOf(location.getLongitude()));
    }

    @Override
    public void saveAddress(String address, Context context) {
        getDataManager().setSessionKeyValue("address", address);
    }
}
