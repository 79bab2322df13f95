/*
 * Looks up a street address for a latitude and longitude given in an intent and sends it as text
 * to the ResultReceiver given in the same intent. onHandleIntent first asks the platform Geocoder
 * for one address and joins its lines. If that yields nothing, getAddressFromApi queries the
 * Geocoding web API asynchronously and delivers the answer from the Retrofit callback. Every
 * delivery goes through deliverResultToReceiver, with code 0 for an address and code 1 with a
 * no-address message. The receiver field is shared between intents, so the web path copies it
 * before the call is enqueued.
 */
package com.calrevik.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.data.request.MyLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and a
 * location through an intent. Tries to fetch the address for the location using a Geocoder, and
 * sends the result to the ResultReceiver.
 */
public class FetchAddressIntentService extends IntentService {

    private static final String IDENTIFIER = "FetchAddressIntentService";
    private static final String TAG = FetchAddressIntentService.class.getSimpleName();
    /**
     * Holds the host only; the path and query are added in getAddressFromApi.
     */
    private static final String GOOGLE_API = "maps.googleapis.com";
    protected ResultReceiver receiver;
    /**
     * prefixAddress holds the last formatted address from the web API. cityName, townShip and
     * country are filled by parseCityTown from address components.
     */
    private String prefixAddress = "";
    private String cityName = "";
        private String townShip = "";
    private String country = "";

    public FetchAddressIntentService() {
        super(IDENTIFIER);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String errorMessage = "";

        if (intent == null) {
            return;
        }

        // Both extras are required. A missing location throws a NullPointerException at the
        // Geocoder call, which neither catch handles, and a missing receiver fails at send.
        receiver = intent.getParcelableExtra("com.calrevik.RECEIVER");
        MyLocation mLocation =
                (MyLocation) intent.getSerializableExtra("com.calrevik.LOCATION_DATA_EXTRA");

        Geocoder geocoder = new Geocoder(getApplicationContext());
        List<Address> addresses = null;

        try {
            // Asks for at most one result. The call blocks, which the IntentService worker thread
            // allows.
            addresses = geocoder.getFromLocation(
                    mLocation.getLatitude(),
                    mLocation.getLongitude(),
                    1);
        } catch (IOException ioException) {
            // The error message is only logged. Either failure leaves addresses null, which leads
            // to the web API fallback below.
            errorMessage = mLocation.getLatitude() + " , " + mLocation.getLongitude();
            Log.e(TAG, errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = getString(R.string.invalid_lat_long_used);
            Log.e(TAG, errorMessage + ". " +
                    "Latitude = " + mLocation.getLatitude() +
                    ", Longitude = " +
                    mLocation.getLongitude(), illegalArgumentException);
        }

        if (addresses == null || addresses.size() == 0) {
            // Geocoder gave nothing, fall back to the Geocoding web API
            getAddressFromApi(mLocation.getLatitude(), mLocation.getLongitude());
            return;
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // getMaxAddressLineIndex is the index of the last line, so the bound is inclusive. It
            // is -1 when there are no lines, which gives an empty string.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            Log.i(TAG, getString(R.string.address_found));
            // For the lines "1 Main St" and "Springfield", the message is those two joined by the
            // platform line separator, sent with code 0.
            deliverResultToReceiver(receiver, 0,
                    TextUtils.join(System.getProperty("line.separator"), addressFragments));
        }
    }

    /**
     * Sends a resultCode and message to the given receiver.
     */
    private void deliverResultToReceiver(ResultReceiver receiver, int resultCode, String message) {
        Log.e("Result Receiver", ">>>" + message);
        Bundle bundle = new Bundle();
        bundle.putString("com.calrevik.RESULT_DATA_KEY", message);
        // A null receiver throws here, on whichever thread is delivering.
        receiver.send(resultCode, bundle);
    }

    private void getAddressFromApi(double latitude, double longitude) {
        OwayApplication owayApplication = OwayApplication.getInstance();
        // Copied to a final local because the callback runs after onHandleIntent has returned,
        // when a later intent may have replaced the field.
        final ResultReceiver callerReceiver = receiver;

        String URL;
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority(GOOGLE_API)
                .appendPath("maps")
                .appendPath("api")
                .appendPath("geocode")
                .appendPath("json")
                .appendQueryParameter("latlng", latitude + "," + longitude)
                .appendQueryParameter("key", OwayApplication.GOOGLE_DIRECTION_KEY);
        URL = builder.toString();

        Call<ResponseBody> responseCall = owayApplication.getGoogleApiManager().getGeocodeApi(URL);
        // enqueue returns at once, so this method and onHandleIntent end before any answer.
        // Results are delivered only from Retrofit's callback.
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    final String addressNoLocation = getString(R.string.no_address_found);

                    JSONObject jsonObject;
                    final ResponseBody responseBody = response.body();
                    // A missing body or malformed JSON throws into the catch below. That catch
                    // only prints the trace, so the receiver is not told in that case.
                    final String strResponse = responseBody.string();
                    jsonObject = new JSONObject(strResponse);
                    Log.e("Geocode Api Result", ">>>" + new Gson().toJson(jsonObject));
                    String status = jsonObject.getString("status");

                    // A status other than OK sends code 1 with the no-address text, and so does an
                    // OK with an empty results list.
                    if (status.equalsIgnoreCase("OK")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("results");
                        if (jsonArray.length() > 0) {
                            JSONObject obj = jsonArray.getJSONObject(0);
                            // Only the first result's formatted_address is used.
                            prefixAddress = obj.getString("formatted_address");
                            deliverResultToReceiver(callerReceiver, 0, prefixAddress);
                        } else {
                            deliverResultToReceiver(callerReceiver, 1, addressNoLocation);
                        }
                    } else {
                        deliverResultToReceiver(callerReceiver, 1, addressNoLocation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or conversion failure also sends code 1.
                deliverResultToReceiver(callerReceiver, 1, getString(R.string.no_address_found));
            }
        });
    }

    /**
     * Makes two passes over a Geocoding address_components array. The first gathers every type
     * name, and the second copies long_name from the components that carry the chosen types. For
     * the city, administrative_area_level_2 wins over level_1; for the township,
     * sublocality_level_1 wins over level_2. A component typed country always sets country.
     */
    private void parseCityTown(JSONArray addressComponent) throws JSONException {
        String[] cities =
                new String[]{"administrative_area_level_2", "administrative_area_level_1"};
        String[] townShips = new String[]{"sublocality_level_1", "sublocality_level_2"};
        List<String> addrssType = new ArrayList<>();

        int length = addressComponent.length();
        for (int i = 0; i < addressComponent.length(); i++) {
            JSONArray types = addressComponent.getJSONObject(i).getJSONArray("types");
            int typesLength = types.length();
            for (int j = 0; j < typesLength; j++) {
                addrssType.add(types.getString(j));
            }
        }

        // Empty means no preferred type was found, and the isEmpty checks then skip matching.
        String neededType = "";
        String townShipType = "";
        if (addrssType.contains(cities[0])) {
            neededType = cities[0];
        } else if (addrssType.contains(cities[1])) {
            neededType = cities[1];
        }

        if (addrssType.contains(townShips[0])) {
            townShipType = townShips[0];
        } else if (addrssType.contains(townShips[1])) {
            townShipType = townShips[1];
        }

        for (int i = 0; i < addressComponent.length(); i++) {
            JSONObject types = addressComponent.getJSONObject(i);
            JSONArray typeArray = types.getJSONArray("types");
            int typesLength = typeArray.length();
            for (int j = 0; j < typesLength; j++) {
                if (!TextUtils.isEmpty(neededType)) {
                    // If several components carry the chosen type, the last one in the array wins.
                    // For example, components [locality], [administrative_area_level_2 "North"]
                    // and [administrative_area_level_1 "State"] give cityName "North".
                    if (typeArray.getString(j).equalsIgnoreCase(neededType)) {
                        cityName = types.getString("long_name");
                    }
                }

                if (!TextUtils.isEmpty(townShipType)) {
                    if (typeArray.getString(j).equalsIgnoreCase(townShipType)) {
                        townShip = types.getString("long_name");
                    }
                }

                if ("country".equalsIgnoreCase(typeArray.getString(j))) {
                    country = types.getString("long_name");
                }
            }
        }
    }
}
