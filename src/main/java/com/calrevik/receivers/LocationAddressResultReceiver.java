/*
 * Relays an address string from the address-lookup service to a listener through a ResultReceiver
 * callback. setListener must run before any result arrives, because onReceiveResult calls the
 * listener without a null check.
 */
package com.calrevik.receivers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.calrevik.utils.CallBack;

public class LocationAddressResultReceiver extends ResultReceiver {



    private static final String TAG = LocationAddressResultReceiver.class.getSimpleName();
    public CallBack<String> listener;
    public Context content;

    //pass listener instance to get the callback

    public void setListener(CallBack<String> listener, Context content) {
        this.listener = listener;
        this.content = content;
    }

    public LocationAddressResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 0)
            Log.d("Address", "Location null retrying");
        // Both result codes reach the listener. On code 1 this text is the service's no-address
        // message.
        String address = resultData.getString("com.calrevik.RESULT_DATA_KEY");

        listener.success(address);
    }

}
