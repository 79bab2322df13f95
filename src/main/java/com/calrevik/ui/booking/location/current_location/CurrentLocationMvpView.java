/*
 * Callbacks the presenter uses to move the map to a point, given in both LatLng types, and to
 * place the nearby cabs it loaded.
 */
package com.calrevik.ui.booking.location.current_location;

import com.calrevik.data.network.data.model.CabObj;
import com.calrevik.ui.base.MvpView;

import java.util.List;

public interface CurrentLocationMvpView extends MvpView {

    void setCurrentLocation(com.google.android.gms.maps.model.LatLng latLng, com.huawei.hms.maps.model.LatLng hLatLng);

    void setNearestCabsOnMap(List<CabObj> cabObjList);
}
