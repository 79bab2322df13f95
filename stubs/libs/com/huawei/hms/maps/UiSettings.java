// Stand-in for Huawei HMS Map Kit: map UI switches, kept as set.
package com.huawei.hms.maps;

public final class UiSettings {
    boolean compass, mapToolbar, myLocationButton, rotateGestures, tiltGestures, zoomControls;

    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
