/*
 * Streams the device location to a ResultReceiver as latitude and longitude bundles. It sends code
 * 0 with a fix, and code 1 with no bundle when location permission is missing. onHandleIntent
 * reads the receiver and the phone type. Once GpsUtils calls back, it builds a Google or Huawei
 * request and callback and reads the last location. Location is read through the platform
 * LocationManager, which also registers this service as a GPS listener until onDestroy removes it.
 */
package com.calrevik.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.GpsUtils;

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and a
 * phone type through an intent. Listens for location updates and sends each latitude and
 * longitude to the ResultReceiver.
 */
public class LocationChangeService extends IntentService implements LocationListener {

    private static final String TAG = "LocationChangeService";

    Location location;
    ResultReceiver receiver;
    /**
     * Declaring the Location Callback object
     */
    LocationCallback hlocationCallback;
    /**
     * Only one of the two callback fields and one of the two request fields is set, chosen by
     * phoneType.
     */
    com.google.android.gms.location.LocationCallback locationCallback;
    /**
     * Declaring the Location Request object
     */
    LocationRequest hlocationRequest;
     com.google.android.gms.location.LocationRequest locationRequest;
    LocationManager locationManager;
    /**
     * Expected to be "GMS" or "HMS". Null throws in the switch statements, and any other value
     * leaves all four request and callback fields null.
     */
    String phoneType;

    public LocationChangeService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (null != locationManager) {
            // Stops the GPS updates registered with this service as listener. The manager is null
            // when no location was ever read.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        receiver = intent.getParcelableExtra("com.calrevik.RECEIVER");
        phoneType = intent.getStringExtra("PHONETYPE");

        GpsUtils gpsUtils = new GpsUtils(this);
        // The flag is ignored: once GpsUtils calls back, the three steps run whatever it reports,
        // and the request and callback are built before the location is read.
        gpsUtils.turnGPSOn(isGPSEnable -> {
            checkForLocationRequest();
            createCallbackLocation();
            getLastLocation();
        });
    }

    /**
     * Method to get the last location
     */
    private void getLastLocation() {
        // A service cannot ask for the permission; without it the receiver gets code 1 (no
        // location) and no location is read during this call.
        if (!AppUtils.checkLocationPermissions(getApplicationContext())) {
            // Sends a null bundle, which LocationChangeResultReceiver accepts only because it
            // returns on code 1 before reading it.
            receiver.send(1, null);
        } else {
            getLastLocationByLocationManager();
        }
    }


    /**
     * Sends the latitude and longitude to the receiver.
     */
    private void deliverResultToReceiver( double lat, double lng) {
        Bundle bundle = new Bundle();
        bundle.putDouble("currentLat", lat);
        bundle.putDouble("currentLng", lng);
        // Code 0 carries a location, as in FetchAddressIntentService; 1 means none.
        receiver.send(0, bundle);
    }

    private void checkForLocationRequest(){
        switch (phoneType){
            case "GMS":{
                locationRequest = com.google.android.gms.location.LocationRequest.create();
                // Asks for updates about every 1000 ms at balanced power accuracy.
                locationRequest.setInterval(1000);
                locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;
            }
            case "HMS":{
                hlocationRequest = LocationRequest.create();
                hlocationRequest.setInterval(1000);
                hlocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;
            }
        }
    }

    /**
     * Callback for Location events.
     */
    private void createCallbackLocation() {
        switch (phoneType) {
            case "GMS": {
                locationCallback = new com.google.android.gms.location.LocationCallback() {
                    @Override
                    public void onLocationResult(com.google.android.gms.location.LocationResult locationResult) {
                        // A null result falls back to the LocationManager, which registers the GPS
                        // listener again and sends the last known fix.
                        if (locationResult == null) {
                            getLastLocationByLocationManager();
                            return;
                        }

                        // Each non-null location in the batch is sent as its own result.
                        for (Location location : locationResult.getLocations()) {
                            if (location != null) {
                                deliverResultToReceiver(location.getLatitude(), location.getLongitude());
                            }
                        }
                    }
                };
                break;
            }
            case "HMS": {
                hlocationCallback =  new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        getLastLocationByLocationManager();
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            deliverResultToReceiver(location.getLatitude(), location.getLongitude());
                        }
                    }
                }
            };
                break;
            }
        }
    }

    private void getLastLocationByLocationManager() {
        locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        // Request GPS updates and deliver the last known GPS location right away
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        if (locationManager != null) {
            // This may be null when GPS has no cached fix. Then nothing is sent until
            // onLocationChanged fires.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                deliverResultToReceiver(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            deliverResultToReceiver(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Provider state changes are ignored; only location values are forwarded.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
