/*
 * Shows a map with a fixed pin image over it for choosing a location, backed by Google Play
 * services or Huawei Mobile Services, whichever getPhoneType finds. startMapInit inflates the
 * layout, picks the pin icon, shows the matching map view, and wires map callbacks that pass
 * clicks and camera-idle centre positions to a CoordinateListener. The isMapDragging flag is
 * shared: touch moves set it, and the update and addMarkers methods clear it, so a centre position
 * is reported only after the user moves the map. startMapInit must run first, since the map, hMap
 * and marker fields stay null until then.
 */
package com.calrevik.ui.widgets;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.model.LatLng;
import com.calrevik.R;
import com.calrevik.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MapPlacePicker extends FrameLayout {

    /**
     * Set only in the Google onMapReady callback, so it is null before that or on a device without
     * Google services.
     */
    private GoogleMap map;
    private HuaweiMap hMap;
    private ImageView marker;
    private LatLng hLatLng;
    private com.google.android.gms.maps.model.LatLng latLng;
    private final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private MapView mMapView;
    /**
     * Shared by both backends; the float-taking update methods reuse it when they are passed zero,
     * and it starts at 0 until a position is set.
     */
    private float zoomLevel;

    /**
     * Read by both camera-idle listeners; true means the next idle camera position came from the
     * user and should be reported.
     */
    private boolean isMapDragging = false;

    public List < Marker > markerList = new ArrayList < > ();
    public List < com.huawei.hms.maps.model.Marker > hMarkerList = new ArrayList < > ();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MOVE and ACTION_UP set the flag and ACTION_DOWN leaves it unchanged; every event
        // is still passed to super so the map gets its gestures.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN: {}
            break;
            case MotionEvent.ACTION_MOVE: {
                isMapDragging = true;
            }
            break;
            case MotionEvent.ACTION_UP: {
                isMapDragging = true;
            }
            break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public MapPlacePicker(Context context) {
        super(context);
    }

    public MapPlacePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapPlacePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Google services are tried first; Huawei services are checked only when Google's result is
     * not SUCCESS, and UNDEFINED is returned when neither is available.
     */
    public AppUtils.PhoneType getPhoneType(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            //GMS is available on this device
            return AppUtils.PhoneType.GMS;
        } else {
            HuaweiApiAvailability huaweiApiAvailability = HuaweiApiAvailability.getInstance();
            int hResultCode = huaweiApiAvailability.isHuaweiMobileServicesAvailable(context);
            if (hResultCode == ConnectionResult.SUCCESS) {
                //HMS is available on this device
                return AppUtils.PhoneType.HMS;
            }
        }
        return AppUtils.PhoneType.UNDEFINED;
    }

    public void startMapInit(AppCompatActivity activity, Bundle mapSavedInstanceState, final CoordinateListener listener, int code) {

        // Inflated without attaching and then added, so the picker's own children are the map
        // layout and the pin image above it.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.widget_location_picker_map, this, false);
        addView(rootView);
        marker = rootView.findViewById(R.id.iv_marker);
        // A code of 101 shows the pickup icon; any other value shows the drop icon.
        if(code==101){
            marker.setImageResource(R.drawable.ic_pickup);
        } else {
            marker.setImageResource(R.drawable.ic_drop);
        }

        mMapView = rootView.findViewById(R.id.mapView);

        switch (getPhoneType(activity.getApplicationContext())) {
            case GMS:
                MapsInitializer.initialize(activity);
                break;
            case HMS:
                com.huawei.hms.maps.MapsInitializer.initialize(activity);
                break;

            default:
                break;
        }

        SupportMapFragment mapFragment = (SupportMapFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        // Only one map surface stays visible: Google shows the fragment and hides the MapView,
        // Huawei does the reverse, and UNDEFINED changes neither and sets up no map, so OnReady is
        // never called.
        switch (getPhoneType(activity)) {
            case GMS:
                activity.getSupportFragmentManager().beginTransaction().show(mapFragment).commit();
                mMapView.setVisibility(GONE);
                break;
            case HMS:
                activity.getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();
                mMapView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

        switch (getPhoneType(activity.getApplicationContext())) {

            case GMS:
                if (mapFragment != null) {
                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            //initializing map
                            map = googleMap;
                            //map click listener

                            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                @Override
                                public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                                    listener.onMapClick();
                                }
                            });
                            // Returning true marks the click as handled, so the map does not run
                            // its own marker click behaviour.
                            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker) {
                                    //setting marker click listener.
                                    listener.markerClick(marker, null);
                                    return true;
                                }
                            });

                            //dragging the map & taking the position
                            map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                                @Override
                                public void onCameraIdle() {
                                    // Idle events after programmatic moves are ignored because the
                                    // update methods clear the flag before moving the camera.
                                    if (isMapDragging) {
                                        com.google.android.gms.maps.model.LatLng latLng = getCenterLatlng();
                                        listener.centerLocation(latLng, null);
                                    }
                                }
                            });

                            UiSettings settings = map.getUiSettings();
                            settings.setZoomControlsEnabled(false);
                            settings.setTiltGesturesEnabled(false);
                            settings.setRotateGesturesEnabled(false);
                            settings.setMapToolbarEnabled(false);
                            settings.setRotateGesturesEnabled(false);
                            settings.setCompassEnabled(false);
                            settings.setMyLocationButtonEnabled(false);
                            //updating map lat, lng
                            updateLatLng(latLng, false);

                            // OnReady comes last, after the listeners, the UI settings and the
                            // style are in place.
                            AppUtils.applyGoogleMapNightModeStyle(activity, map , null);
                            //for checking the map initialized & ready we create it
                            listener.OnReady();

                        }
                    });
                }
                break;
            case HMS:

                // Saved map state is read from the bundle under MAPVIEW_BUNDLE_KEY; with no saved
                // state the MapView is created from null.
                Bundle mapViewBundle = null;
                if (mapSavedInstanceState != null) {
                    mapViewBundle = mapSavedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
                }
                mMapView.onCreate(mapViewBundle);

                if (mMapView != null) {
                    mMapView.getMapAsync(new com.huawei.hms.maps.OnMapReadyCallback() {
                        @Override
                        public void onMapReady(HuaweiMap huaweiMap) {
                            //initializing map
                            hMap = huaweiMap;
                            //map click listener
                            hMap.setOnMapClickListener(new HuaweiMap.OnMapClickListener() {
                                @Override
                                public void onMapClick(LatLng latLng) {
                                    listener.onMapClick();
                                }
                            });
                            // Same wiring as the Google branch, but with Huawei types, and the
                            // listener receives null in the Google slot.
                            hMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(com.huawei.hms.maps.model.Marker marker) {
                                    //setting marker click listener.
                                    listener.markerClick(null, marker);
                                    return true;
                                }
                            });

                            //dragging the map & taking the position
                            hMap.setOnCameraIdleListener(new HuaweiMap.OnCameraIdleListener() {
                                @Override
                                public void onCameraIdle() {
                                    if (isMapDragging) {
                                        LatLng latLng = getCenterLatlngForHuawei();
                                        listener.centerLocation(null, latLng);
                                    }
                                }
                            });

                            com.huawei.hms.maps.UiSettings settings = hMap.getUiSettings();
                            settings.setZoomControlsEnabled(false);
                            settings.setTiltGesturesEnabled(false);
                            settings.setRotateGesturesEnabled(false);
                            settings.setMapToolbarEnabled(false);
                            settings.setRotateGesturesEnabled(false);
                            settings.setCompassEnabled(false);
                            settings.setMyLocationButtonEnabled(false);
                            //updating map lat, lng
                            updateLatLngForHuawei(hLatLng, false);
                            AppUtils.applyHuaweiMapNightModeStyle(activity, hMap , null);

                            //for checking the map initialized & ready we create it
                            listener.OnReady();
                        }
                    });
                }

                break;

            default:
                break;
        }

    }

    /**
     * Each callback that carries map data has one Google and one Huawei parameter; the backend
     * that is not in use passes null in its slot.
     */
    public interface CoordinateListener {
        void OnReady();

        void centerLocation(com.google.android.gms.maps.model.LatLng gmsLatLng, LatLng hmsLatLng);

        void markerClick(Marker gmsMarker, com.huawei.hms.maps.model.Marker hmsMarker);

        void onMapClick();
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }

    public void mapDrag(){

    }

    /**
     * The point is the bottom centre of the pin image, so the reported location is where the tip
     * of the pin sits. For example, left 500, width 80 and bottom 900 give screen point (540,
     * 900), which the projection turns into a map coordinate.
     */
    public com.google.android.gms.maps.model.LatLng getCenterLatlng() {
        int[] location = new int[2];
        marker.getLocationInWindow(location);

        Point point = new Point(marker.getLeft() + marker.getWidth() / 2, marker.getBottom());
        return map.getProjection().fromScreenLocation(point);
    }

    /**
     * Works like getCenterLatlng but projects through the Huawei map, so it needs hMap to be
     * ready.
     */
    public LatLng getCenterLatlngForHuawei() {
        int[] location = new int[2];
        marker.getLocationInWindow(location);

        Point point = new Point(marker.getLeft() + marker.getWidth() / 2, marker.getBottom());
        return hMap.getProjection().fromScreenLocation(point);
    }

    /**
     * Always uses zoom 16 and stores it; isMove true animates the camera, false jumps at once. A
     * null position, or a map that is not ready, is still stored for onMapReady to apply later.
     */
    public void updateLatLng(com.google.android.gms.maps.model.LatLng latLng, boolean isMove) {
        //setting false, not to trigger OnMapDragListener
        isMapDragging = false;
        this.latLng = latLng;
        if (map != null && latLng != null) {
            this.zoomLevel = 16;
            if (isMove) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }
    }

    /**
     * Huawei version of the fixed-zoom update, with the same storing and null handling.
     */
    public void updateLatLngForHuawei(LatLng hLatLng, boolean isMove) {
        //setting false, not to trigger OnMapDragListener
        isMapDragging = false;
        this.hLatLng = hLatLng;
        if (hMap != null && hLatLng != null) {
            this.zoomLevel = 16;
            if (isMove) {
                hMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(hLatLng, 16));
            } else {
                hMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(hLatLng, 16));
            }
        }
    }


    /**
     * A zoom of 0 keeps the last stored zoom; for example, after an earlier fixed-zoom call,
     * passing 0 animates at 16. This overload always animates and never jumps.
     */
    public void updateLatLng(com.google.android.gms.maps.model.LatLng latLng, float zoomLevel) {
        //setting false, not to trigger OnMapDragListener
        isMapDragging = false;
        this.latLng = latLng;
        if (map != null && latLng != null) {
            if (zoomLevel != 0.0) {
                this.zoomLevel = zoomLevel;
            }
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(this.latLng, this.zoomLevel));
        }
    }

    /**
     * Huawei version of the zoom-keeping update, sharing the same stored zoomLevel.
     */
    public void updateLatLngForHuawei(LatLng hLatLng, float zoomLevel) {
        //setting false, not to trigger OnMapDragListener
        isMapDragging = false;
        this.hLatLng = hLatLng;
        if (hMap != null && hLatLng != null) {
            if (zoomLevel != 0.0) {
                this.zoomLevel = zoomLevel;
            }
            hMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(this.hLatLng, this.zoomLevel));
        }
    }

    /**
     * Each earlier marker in markerList is removed from the map, then one entrance marker is added
     * for each point. The entrance label comes from the entrance list at the same index.
     */
    public void addMarkers(ArrayList<com.google.android.gms.maps.model.LatLng> latlngList, com.google.android.gms.maps.model.LatLng latLng, List<String> entrance , String bldName, String societyName, String bldCode, String projectId) {

        for (int i = 0; i < markerList.size(); i++) {
            markerList.get(i).remove();
        }

        for (int i = 0; i < latlngList.size(); i++) {
            try {
                // The title is "society, entrance, building" when societyName is not empty, and
                // "entrance ,building" otherwise. Building code and project id are then appended,
                // each after the literal separator ##@@##.
                Marker marker = map.addMarker(new MarkerOptions()
                        .title( !societyName.equals("") ? societyName + ", "+  entrance.get(i)+ ", " +bldName + "##@@##"+ bldCode+ "##@@##"+  projectId : entrance.get(i) + " ," + bldName + "##@@##"+ bldCode+ "##@@##" + projectId  )
                        .icon(AppUtils.bitmapDescriptorFromVector(getContext(), R.drawable.ic_entrance_marker))
                        .position(latlngList.get(i)));
                // Any exception while building one marker, such as the entrance list being shorter
                // than the point list, skips only that marker and the loop goes on.
                markerList.add(marker);

            } catch (Exception e) {

            }
        }

        //updating map lat, lng
        this.latLng = latLng;
        //setting false, not to trigger OnMapDragListener
        isMapDragging = false;
    }
}
