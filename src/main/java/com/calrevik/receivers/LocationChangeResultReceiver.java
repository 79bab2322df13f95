/*
 * Turns the latitude and longitude sent by the location-change service into a Location and passes
 * it to the listener set by setListener. The listener must be set before the first result arrives.
 */
package com.calrevik.receivers;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.calrevik.utils.CallBack;

public class LocationChangeResultReceiver extends ResultReceiver {

    private static final String TAG = LocationChangeResultReceiver.class.getSimpleName();
    public CallBack<Location> listener;
    public Context content;

    //pass listener instance to get the callback

    public void setListener(CallBack<Location> listener, Context content) {
        this.listener = listener;
        this.content = content;
    }

    public LocationChangeResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Result code 1 (no location) ends here; code 0 carries the location.
        if (resultCode == 1) {
            Log.d(TAG, "Location Change >> null retrying");
            return;
        }

        // These keys match the service's bundle. Code 1 arrives with a null bundle, so the early
        // return above is what keeps these reads from failing.
        double currentLat = resultData.getDouble("currentLat");
        double currentLng = resultData.getDouble("currentLng");

        // Only latitude and longitude are set, so the time, the accuracy and the empty provider
        // name stay at their defaults.
        Location location = new Location("");
        location.setLatitude(currentLat);
        location.setLongitude(currentLng);

        listener.success(location);
    }

}
