// Stand-in for Huawei HMS Map Kit: map-ready callback.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
