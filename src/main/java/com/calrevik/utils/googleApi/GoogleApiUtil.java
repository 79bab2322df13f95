/*
 * Turns coordinates into address parts, and fetches, caches and draws driving routes on either a
 * Google map or a Huawei map. For reverse geocoding, geoCoderToAdressInit starts a
 * GeoCoderAddressAsyn on the platform Geocoder. Its onPostExecute either reports through
 * passInformation or falls back to getAddressFromApi, which calls the Geocoding web service and
 * fills the parts through parseCityTown. showPolyline and showPolylineForHuaweimap either reuse a
 * ferry route saved in preferences or request one through getDirection or getDirectionForHuawei,
 * then pass the decoded points to the directionPolyline methods, which add the route, markers,
 * dotted connector arcs and camera moves. Static fields hold the latest drawn polylines and the
 * pending Retrofit calls, while instance fields cache the last geocoded point and its parts.
 */
package com.calrevik.utils.googleApi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.Dot;
import com.huawei.hms.maps.model.Gap;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.PolylineOptions;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.booking.destination.DestinationFragment;
import com.calrevik.ui.booking.destination.DestinationObj;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppConstants;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.FragmentChangeListener;
import com.calrevik.utils.googleApi.model.DirectionModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleApiUtil {

    /**
     * Latest route and connector arc drawn on a Google map, shared by all callers. Each new draw
     * overwrites the reference, so removePolyline can reach only the most recent pair.
     */
    private static Polyline polyline, curvedPolyline;
    /**
     * Huawei-map equivalents of the two fields above, assigned by directionPolylineForHuaweiMap
     * and showCurvedPolylineForHuaweiMap.
     */
    private static com.huawei.hms.maps.model.Polyline hpolyline, hcurvedPolyline;
    /**
     * Host used for both the Geocoding and the Directions requests built below.
     */
    private final static String GOOGLE_API = "maps.googleapis.com";
    private static final String TAG = GoogleApiUtil.class.getCanonicalName();

    /**
     * Each enqueued call is added here right after enqueue and removed in its callback. Vector
     * synchronises add and remove.
     */
    private static Vector<Call> apiCalls = new Vector<>();

    /**
     * Parts of the last lookup. cityName and townShip are cleared when the coordinates change,
     * while prefixAddress and country change only when a new result overwrites them.
     */
    private String prefixAddress = "", cityName = "", townShip = "", country = "";
    /**
     * Created on the first lookup with Locale.ENGLISH and reused for later lookups.
     */
    private Geocoder geocoder;
    /**
     * When true, a lookup counts as complete only once townShip is non-empty as well as cityName.
     */
    private boolean isTownShip;

    /**
     * Receives the result array. Only success is ever called on it from this class.
     */
    private CallBack<String[]> listener;
    /**
     * Slots are 0 address, 1 city, 2 township, 3 latitude text, 4 longitude text and 5 country.
     * The same array is passed on every success, so a listener that keeps it sees later lookups
     * overwrite it.
     */
    private String[] result = new String[6];
    /**
     * Last requested point. Because a lookup also runs whenever cityName is empty, the first
     * request still runs even for 0,0.
     */
    private double lat = 0, lng = 0;

    /**
     * The background lookup now in flight, replaced by each new lookup.
     */
    private GeoCoderAddressAsyn addressAsyn;

    /**
     * Starts a lookup when the point differs from the last one, when the city is still unknown, or
     * when a township is wanted but unknown. Otherwise it answers at once from the cached parts.
     * For example, after a lookup that found a city, a second call with the same point and
     * iisTownShip false goes straight to passInformation, and the listener is called before this
     * method returns.
     */
    public void geoCoderToAdressInit(Context context, CallBack<String[]> listener, double latd, double lngd, boolean iisTownShip) {
        Log.i(TAG, latd + "," + lngd);
        this.listener = listener;
        if (latd != lat || lngd != lng || (TextUtils.isEmpty(cityName) || (iisTownShip && TextUtils.isEmpty(townShip)))) {
            // Only a change of point discards city and township. A repeat call for the same point
            // keeps the known city, and onPostExecute then fills only the blank fields.
            if (latd != lat || lngd != lng) {
                cityName = "";
                townShip = "";
            }
            lat = latd;
            lng = lngd;
            isTownShip = iisTownShip;
            if (geocoder == null) {
                geocoder = new Geocoder(context, Locale.ENGLISH);
            }
            // Cancelling the previous task keeps its onPostExecute from running, so a stale result
            // cannot overwrite the parts for the new point.
            if (addressAsyn == null) {
                addressAsyn = new GeoCoderAddressAsyn(this);
            } else {
                addressAsyn.cancel(true);
                addressAsyn = null;
                addressAsyn = new GeoCoderAddressAsyn(this);
            }
            // The task reads lat and lng when it runs in the background. Its result comes back on
            // the main thread in onPostExecute.
            addressAsyn.execute();

        } else {
            passInformation(latd, lngd, true);
        }
    }

    /**
     * Copies the current fields into the shared array in every case, but calls the listener only
     * when ok is true. A failed lookup therefore leaves the caller with no callback at all.
     */
    private void passInformation(double latd, double lngd, boolean ok) {
        result[0] = prefixAddress;
        result[1] = cityName;
        result[2] = townShip;
        result[3] = String.valueOf(latd);
        result[4] = String.valueOf(lngd);
        result[5] = country;
        Log.i(TAG, "List:" + Arrays.toString(result));
        if (ok) {
            listener.success(result);
        }
    }

    /**
     * Fallback reverse geocode through the Geocoding web service, with path maps/api/geocode/json
     * and latlng sent as "lat,lng". It uses AppConstants.GOOGLE_URL_KEY unless that is empty, in
     * which case it uses the application's direction key.
     */
    private void getAddressFromApi(double latd, double lngd) {
        OwayApplication application = OwayApplication.getInstance();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority(GOOGLE_API)
                .appendPath("maps")
                .appendPath("api")
                .appendPath("geocode")
                .appendPath("json")
                .appendQueryParameter("latlng", latd + "," + lngd)
                .appendQueryParameter("key", AppConstants.GOOGLE_URL_KEY.equalsIgnoreCase("") ?
                        OwayApplication.GOOGLE_DIRECTION_KEY : AppConstants.GOOGLE_URL_KEY);
        Call<ResponseBody> call = application.getGoogleApiManager().getGeocodeApi(builder.toString());
        call.enqueue(new Callback<ResponseBody>() {
            // Reads the raw body as JSON and uses only the first result. Any parse error is caught
            // and logged, and the listener is not told.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-successful HTTP response body() is null, so this line throws and
                    // the catch below handles it.
                    JSONObject obj = new JSONObject(response.body().string());
                    if (obj.getString("status").equalsIgnoreCase("OK")) {
                        JSONArray jArray = obj.getJSONArray("results");
                        if (jArray.length() > 0) {
                            JSONObject jsonObject = jArray.getJSONObject(0);
                            prefixAddress = jsonObject.getString("formatted_address");
                            // Overwrites cityName, townShip and country with whatever components
                            // the web result carries, replacing values the platform geocoder may
                            // have set.
                            parseCityTown(jsonObject.getJSONArray("address_components"));

                            passInformation(latd, lngd, true);
                        } else {
                            passInformation(latd, lngd, false);
                        }
                    } else {
                        passInformation(latd, lngd, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether parsing succeeded or not, so the call is always dropped from the
                // pending list after a response.
                apiCalls.remove(call);
            }

            // Network failure reports nothing to the listener, because passInformation is called
            // with ok false.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                passInformation(latd, lngd, false);
            }
        });
        // Added after enqueue. The callback arrives later on the main thread and removes it.
        apiCalls.add(call);
    }

    /**
     * Works in two passes. The first gathers every type of every component into one list and picks
     * a city type, preferring administrative_area_level_2 over level_1, and a town type,
     * preferring sublocality_level_1 over level_2. The second pass assigns the long_name of each
     * component carrying a chosen type, so with several matches the last one wins. For example, if
     * the components carry locality, administrative_area_level_1 and country, level_2 is absent
     * and level_1 is chosen. No sublocality is found, so townShip is left as it was.
     */
    private void parseCityTown(JSONArray jsonArray) throws JSONException {
        String[] cityType = {"administrative_area_level_2", "administrative_area_level_1"};
        String[] townType = {"sublocality_level_1", "sublocality_level_2"};
        String mCityType = "", mTownType = "";
        List<String> list = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            JSONArray types = object.getJSONArray("types");
            int jLength = types.length();
            for (int j = 0; j < jLength; j++) {
                list.add(types.getString(j));
            }
        }
        String type;
        if (list.contains(cityType[0])) {
            mCityType = cityType[0];
        } else {
            if (list.contains(cityType[1])) {
                mCityType = cityType[1];
            }
        }
        if (list.contains(townType[0])) {
            mTownType = townType[0];
        } else {
            if (list.contains(townType[1])) {
                mTownType = townType[1];
            }
        }
        for (int i = 0; i < length; i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            JSONArray types = object.getJSONArray("types");
            int jLength = types.length();
            for (int j = 0; j < jLength; j++) {
                type = types.getString(j);
                // If no city type was found, mCityType stays empty and cityName is not touched
                // here.
                if (!TextUtils.isEmpty(mCityType) && type.equalsIgnoreCase(mCityType)) {
                    cityName = object.getString("long_name");
                }
                if (!TextUtils.isEmpty(mTownType) && type.equalsIgnoreCase(mTownType)) {
                    townShip = object.getString("long_name");
                }

                // Country is taken from any component typed "country", independent of the chosen
                // city and town types.
                if ("country".equalsIgnoreCase(types.getString(j))) {
                    country = object.getString("long_name");
                }
            }
        }
    }

    /**
     * Clears the saved ferry route before requesting, so it is gone even if this request fails.
     * The caller's waypoints list is changed in place: the first and last entries are dropped, the
     * rest is thinned, and each point is joined as "lat,lng|". For example, four points leave two,
     * giving "a,b|c,d|". Only the ferry branch sends the waypoints, with optimize:true and mode
     * driving. departure_time is always "now", whatever time holds.
     */
    public static void getDirection(String origin, String destination, final long time, List<LatLng> waypoints, boolean isFerryRoute, final CallBack<DirectionModel> callBack) {
        OwayApplication.getAppPreferencesHelper().setFerryRouteData(AppPreferencesHelper.FERRY_ROUTE_DATA, null);

        OwayApplication application = OwayApplication.getInstance();
        Uri.Builder builder = new Uri.Builder();
        Log.d(TAG, "is ferry route== " + isFerryRoute);
        String finalWaypoints = "";
        if (waypoints != null && waypoints.size() > 0) {

            Log.d(TAG, "waypoints list>>" + waypoints.toString());

            // With a single waypoint the list is now empty, and the size check below avoids
            // removing index -1.
            waypoints.remove(0);
            if (waypoints.size() > 0) {
                waypoints.remove(waypoints.size() - 1);
            }
            Log.d(TAG, "waypoints list remove first>>" + waypoints.toString());


            // Above 25 points, elements at even positions are removed as the list shrinks, pass
            // after pass, until the count is within the Directions waypoint limit.
            while (waypoints.size() > 25) {
                // Each removal shifts later items left, so one pass removes the original items at
                // 0, 3, 6 and so on. With 30 points, removals happen at i = 0, 2, … 18 while i is
                // below the shrinking size, which is 10 removals, leaving 20. That ends the outer
                // loop.
                for (int i = 0; i < waypoints.size(); i++) {
                    if (i % 2 == 0) {
                        waypoints.remove(waypoints.get(i));
                    }
                }
            }
            Log.d(TAG, "waypoints remove even list>>" + waypoints.toString() + "final waypoints");

            // Every point, the last one included, is followed by "|".
            for (int i = 0; i < waypoints.size(); i++) {
                finalWaypoints = finalWaypoints + waypoints.get(i).latitude + ","
                        + waypoints.get(i).longitude + "|";

            }

            Log.d(TAG, "waypoints final list>>" + waypoints.toString() + "final waypoints" + finalWaypoints);
        }


        // The ferry branch adds mode, sensor and the optimised waypoint list. The other branch
        // sends only origin, destination and traffic settings.
        if (isFerryRoute) {


            builder.scheme("https")
                    .authority(GOOGLE_API)
                    .appendPath("maps")
                    .appendPath("api")
                    .appendPath("directions")
                    .appendPath("json")
                    .appendQueryParameter("origin", origin)
                    .appendQueryParameter("destination", destination)
                    .appendQueryParameter("departure_time", "now")
                    .appendQueryParameter("traffic_model", "best_guess")
                    .appendQueryParameter("mode", "driving")
                    .appendQueryParameter("sensor", "false")
                    .appendQueryParameter("waypoints", "optimize:true|" + finalWaypoints)
                    .appendQueryParameter("key", OwayApplication.GOOGLE_DIRECTION_KEY);

        } else {
            builder.scheme("https")
                    .authority(GOOGLE_API)
                    .appendPath("maps")
                    .appendPath("api")
                    .appendPath("directions")
                    .appendPath("json")
                    .appendQueryParameter("origin", origin)
                    .appendQueryParameter("destination", destination)
                    .appendQueryParameter("departure_time", "now")
                    .appendQueryParameter("traffic_model", "best_guess")
                    .appendQueryParameter("key", OwayApplication.GOOGLE_DIRECTION_KEY);
        }
        // The response is parsed straight into DirectionModel by the API manager.
        Call<DirectionModel> call = application.getGoogleApiManager().getDirectionsApi(builder.toString());
        call.enqueue(new Callback<DirectionModel>() {
            // success fires only when the HTTP call succeeded, a body exists and its status equals
            // "ok" ignoring case. Any other outcome, such as a non-ok status, produces no
            // callback, and responseFailure is never called here.
            @Override
            public void onResponse(Call<DirectionModel> call, Response<DirectionModel> response) {
                DirectionModel model = response.body();
                if (response.isSuccessful() && model != null && model.status.equalsIgnoreCase("ok")) {
                    callBack.success(model);
                }
                apiCalls.remove(call);
            }

            // Network failure is the only error passed back, through connectionFailure.
            @Override
            public void onFailure(Call<DirectionModel> call, Throwable t) {
                apiCalls.remove(call);
                callBack.connectionFailure(t);
            }
        });
        apiCalls.add(call);
    }

    /**
     * Same request and the same Directions web service as getDirection, with the same in-place
     * trimming and thinning of waypoints. Only the point type of the list differs, since it is
     * read just for latitude and longitude.
     */
    public static void getDirectionForHuawei(String origin, String destination, final long time, List<com.huawei.hms.maps.model.LatLng> waypoints, boolean isFerryRoute, final CallBack<DirectionModel> callBack) {
        OwayApplication.getAppPreferencesHelper().setFerryRouteData(AppPreferencesHelper.FERRY_ROUTE_DATA, null);

        OwayApplication application = OwayApplication.getInstance();
        Uri.Builder builder = new Uri.Builder();
        Log.d(TAG, "is ferry route== " + isFerryRoute);
        String finalWaypoints = "";
        if (waypoints != null && waypoints.size() > 0) {

            Log.d(TAG, "waypoints list>>" + waypoints.toString());

            waypoints.remove(0);
            if (waypoints.size() > 0) {
                waypoints.remove(waypoints.size() - 1);
            }
            Log.d(TAG, "waypoints list remove first>>" + waypoints.toString());


            // Above 25 points, even-position entries are removed pass after pass, as in
            // getDirection.
            while (waypoints.size() > 25) {
                for (int i = 0; i < waypoints.size(); i++) {
                    if (i % 2 == 0) {
                        waypoints.remove(waypoints.get(i));
                    }
                }
            }
            Log.d(TAG, "waypoints remove even list>>" + waypoints.toString() + "final waypoints");

            for (int i = 0; i < waypoints.size(); i++) {
                finalWaypoints = finalWaypoints + waypoints.get(i).latitude + ","
                        + waypoints.get(i).longitude + "|";

            }

            Log.d(TAG, "waypoints final list>>" + waypoints.toString() + "final waypoints" + finalWaypoints);
        }


        if (isFerryRoute) {


            builder.scheme("https")
                    .authority(GOOGLE_API)
                    .appendPath("maps")
                    .appendPath("api")
                    .appendPath("directions")
                    .appendPath("json")
                    .appendQueryParameter("origin", origin)
                    .appendQueryParameter("destination", destination)
                    .appendQueryParameter("departure_time", "now")
                    .appendQueryParameter("traffic_model", "best_guess")
                    .appendQueryParameter("mode", "driving")
                    .appendQueryParameter("sensor", "false")
                    .appendQueryParameter("waypoints", "optimize:true|" + finalWaypoints)
                    .appendQueryParameter("key", OwayApplication.GOOGLE_DIRECTION_KEY);

        } else {
            builder.scheme("https")
                    .authority(GOOGLE_API)
                    .appendPath("maps")
                    .appendPath("api")
                    .appendPath("directions")
                    .appendPath("json")
                    .appendQueryParameter("origin", origin)
                    .appendQueryParameter("destination", destination)
                    .appendQueryParameter("departure_time", "now")
                    .appendQueryParameter("traffic_model", "best_guess")
                    .appendQueryParameter("key", OwayApplication.GOOGLE_DIRECTION_KEY);
        }
        Call<DirectionModel> call = application.getGoogleApiManager().getDirectionsApi(builder.toString());
        call.enqueue(new Callback<DirectionModel>() {
            @Override
            public void onResponse(Call<DirectionModel> call, Response<DirectionModel> response) {
                DirectionModel model = response.body();
                if (response.isSuccessful() && model != null && model.status.equalsIgnoreCase("ok")) {
                    callBack.success(model);
                }
                apiCalls.remove(call);
            }

            @Override
            public void onFailure(Call<DirectionModel> call, Throwable t) {
                apiCalls.remove(call);
                callBack.connectionFailure(t);
            }
        });
        apiCalls.add(call);
    }


    /**
     * Runs the platform Geocoder off the main thread for one GoogleApiUtil. Being static, it
     * reaches that instance only through the field it is given, and reads the point from it when
     * it runs.
     */
    private static class GeoCoderAddressAsyn extends AsyncTask<Void, LatLng, List<Address>> {

        private GoogleApiUtil googleApiUtil;

        GeoCoderAddressAsyn(GoogleApiUtil googleApiUtil) {
            this.googleApiUtil = googleApiUtil;
        }

        /**
         * Asks for at most one address. IOException, IllegalArgumentException and
         * NullPointerException all end as null, which sends onPostExecute to the web-service
         * fallback.
         */
        @Override
        protected List<Address> doInBackground(Void... voids) {
            try {
                return googleApiUtil.geocoder.getFromLocation(googleApiUtil.lat, googleApiUtil.lng, 1);
            } catch (IOException e) {
                e.printStackTrace();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            } catch (NullPointerException e) {
                e.printStackTrace();

            }
            return null;
        }

        /**
         * Fills city and township only where they are still empty, and always replaces country.
         * Address lines are joined, each followed by ", ", so lines "A" and "B" give "A, B, ". An
         * index of -1 means no lines, and prefixAddress keeps its old value. Example: locality
         * found but subLocality empty while a township is wanted, so the check below fails and
         * getAddressFromApi runs.
         */
        @Override
        protected void onPostExecute(List<Address> aVoid) {
            super.onPostExecute(aVoid);
            if (aVoid != null && aVoid.size() > 0) {
                Address address = aVoid.get(0);
                if (TextUtils.isEmpty(googleApiUtil.cityName)) {
                    googleApiUtil.cityName = address.getLocality();
                }
                if (TextUtils.isEmpty(googleApiUtil.townShip) && googleApiUtil.isTownShip) {
                    googleApiUtil.townShip = address.getSubLocality();
                }
                googleApiUtil.country = address.getCountryName();
                StringBuilder strAddress = new StringBuilder();
                int i = address.getMaxAddressLineIndex();
                if (i != -1) {
                    for (int n = 0; n <= i; n++) {
                        strAddress.append(address.getAddressLine(n));
                        strAddress.append(", ");
                    }
                    googleApiUtil.prefixAddress = strAddress.toString();
                }
                Log.i(TAG, googleApiUtil.prefixAddress + googleApiUtil.cityName + "," + googleApiUtil.townShip);
                // Complete means a city is known and either a township is known or none was asked
                // for. Anything less falls back to the web service.
                if (!TextUtils.isEmpty(googleApiUtil.cityName) && (!TextUtils.isEmpty(googleApiUtil.townShip) || !googleApiUtil.isTownShip)) {
                    googleApiUtil.passInformation(googleApiUtil.lat, googleApiUtil.lng, true);
                } else {
                    googleApiUtil.getAddressFromApi(googleApiUtil.lat, googleApiUtil.lng);
                }
            } else {
                googleApiUtil.getAddressFromApi(googleApiUtil.lat, googleApiUtil.lng);
            }
        }
    }

    /*
     * draws a dotted arc between p1 and p2, k controls the curvature
     * */
    public static void showCurvedPolylineForHuaweiMap(HuaweiMap googleMap, final com.huawei.hms.maps.model.LatLng p1, final com.huawei.hms.maps.model.LatLng p2, double k) {

        // k is the sagitta divided by half the chord and must be non-zero, because x and cx divide
        // by 2k. d is the chord length in metres and h is the heading from p1 to p2.
        double d = HuaweiMathUtil.computeDistanceBetween(p1, p2);
        double h = HuaweiMathUtil.computeHeading(p1, p2);


        // p is the chord's midpoint, half the distance along the heading from p1.
        com.huawei.hms.maps.model.LatLng p = HuaweiMathUtil.computeOffset(p1, d * 0.5, h);

        // x is the circle's radius, (a² + s²)/2s with half chord a = d/2 and sagitta s = k·a. For
        // d = 1000 and k = 0.1, x = 500 · 1.01 / 0.2 = 2525 m.
        double x = 0.5 * d * (1 + k * k) / (2 * k);

        // cx is the distance from the midpoint to the centre, x − s. For the same numbers, 2475 m,
        // so the arc bulges 50 m from the chord.
        double cx = 0.5 * d * (1 - k * k) / (2 * k);

        // The centre lies 90° to the left of the p1→p2 heading, so the arc bows to the right of
        // that direction.
        com.huawei.hms.maps.model.LatLng c = HuaweiMathUtil.computeOffset(p, cx, h - 90.0);

        com.huawei.hms.maps.model.PolylineOptions options = new PolylineOptions();
        List<PatternItem> pattern = Arrays.asList(
                new Dot(), new Gap(20.0f)
        );

        // Despite its name, radius holds the start angle, the heading from the centre to p1.
        // diffAngle is the raw heading difference up to the heading to p2.
        double radius = HuaweiMathUtil.computeHeading(c, p1);
        double diffAngle = HuaweiMathUtil.computeHeading(c, p2) - radius;

        // 100 equal angle steps. Points use i from 0 to 99, so the last point stops one step short
        // of p2.
        double astep = diffAngle / (double) 100;

        for (int i = 0; i < 100; ++i) {
            double aNext = radius + astep * i;

            com.huawei.hms.maps.model.LatLng pi = HuaweiMathUtil.computeOffset(c, x, aNext);
            options.add(pi);
        }

        // Dotted pattern with 20 px gaps, 16 px wide, dark grey. geodesic is false so the computed
        // points are joined straight.
        hcurvedPolyline = googleMap.addPolyline(options.width(16.0f).color(Color.DKGRAY).geodesic(false).pattern(pattern));


    }

    /**
     * Same arc construction as the Huawei version, using SphericalUtil. It stores the result in
     * curvedPolyline, where removePolyline can reach it.
     */
    public static void showCurvedPolyline(GoogleMap googleMap, final LatLng p1, final LatLng p2, double k) {

        double d = SphericalUtil.computeDistanceBetween(p1, p2);
        double h = SphericalUtil.computeHeading(p1, p2);


        LatLng p = SphericalUtil.computeOffset(p1, d * 0.5, h);

        double x = 0.5 * d * (1 + k * k) / (2 * k);

        double cx = 0.5 * d * (1 - k * k) / (2 * k);

        LatLng c = SphericalUtil.computeOffset(p, cx, h - 90.0);

        com.google.android.gms.maps.model.PolylineOptions options = new com.google.android.gms.maps.model.PolylineOptions();
        List<com.google.android.gms.maps.model.PatternItem> pattern = Arrays.asList(
                new com.google.android.gms.maps.model.Dot(), new com.google.android.gms.maps.model.Gap(20.0f));

        double radius = SphericalUtil.computeHeading(c, p1);
        double diffAngle = SphericalUtil.computeHeading(c, p2) - radius;

        double astep = diffAngle / (double) 100;

        for (int i = 0; i < 100; ++i) {
            double aNext = radius + astep * i;

            LatLng pi = SphericalUtil.computeOffset(c, x, aNext);
            options.add(pi);
        }

        curvedPolyline = googleMap.addPolyline(options.width(16.0f).color(Color.DKGRAY).geodesic(false).pattern(pattern));
    }


    /**
     * Renders the marker layout, with the pickup address and pickup icon, to a bitmap and adds it
     * at the pickup point, then centres the camera there at zoom 16. context must be an Activity,
     * for loadBitmapFromView, and a FragmentChangeListener, for the click handler. Setting the
     * listener replaces any earlier marker listener on the map. Returning false keeps the map's
     * default click behaviour.
     */
    public static void showPickUpMarkerForHuawei(final Context context, HuaweiMap map, final DestinationObj destinationObj, final String source, final String selectedCabTypes) {
        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.lay_marker_title_location, null);
        ((FontTextView) marker.findViewById(R.id.tv_location)).setText(destinationObj.getPickupAddress());
        ((ImageView) marker.findViewById(R.id.iv_marker)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pickup));

        map.addMarker(new MarkerOptions().position(new com.huawei.hms.maps.model.LatLng(destinationObj.getPickupMyLocation().getLatitude(), destinationObj.getPickupMyLocation().getLongitude())).zIndex(1000).snippet(destinationObj.getPickupAddress()).icon(BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(marker, context))));
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .target(new com.huawei.hms.maps.model.LatLng(destinationObj.getPickupMyLocation().getLatitude(), destinationObj.getPickupMyLocation().getLongitude())).zoom(16f).build()));

        map.setOnMarkerClickListener(marker1 ->
        {
            // Only the "booking" source opens the pickup editor, passing mode 1. Other sources
            // just get the default marker behaviour.
            if (source.equalsIgnoreCase("booking")) {
                Fragment fragment = DestinationFragment.pickupInstance(selectedCabTypes, destinationObj.getPickupAddress(), destinationObj.getPickupMyLocation(), 1);
                ((FragmentChangeListener) context).replaceFragment(fragment);
            }
            return false;
        });
    }

    /**
     * Google-map counterpart of showPickUpMarkerForHuawei with identical steps and listener
     * behaviour.
     */
    public static void showPickUpMarker(final Context context, GoogleMap map, final DestinationObj destinationObj, final String source, final String selectedCabTypes) {
        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.lay_marker_title_location, null);
        ((FontTextView) marker.findViewById(R.id.tv_location)).setText(destinationObj.getPickupAddress());
        ((ImageView) marker.findViewById(R.id.iv_marker)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pickup));

        map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new LatLng(destinationObj.getPickupMyLocation().getLatitude(), destinationObj.getPickupMyLocation().getLongitude())).zIndex(1000).snippet(destinationObj.getPickupAddress()).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(marker, context))));
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(com.google.android.gms.maps.model.CameraPosition.builder()
                .target(new LatLng(destinationObj.getPickupMyLocation().getLatitude(), destinationObj.getPickupMyLocation().getLongitude())).zoom(16f).build()));

        map.setOnMarkerClickListener(marker1 ->
        {
            if (source.equalsIgnoreCase("booking")) {
                Fragment fragment = DestinationFragment.pickupInstance(selectedCabTypes, destinationObj.getPickupAddress(), destinationObj.getPickupMyLocation(), 1);
                ((FragmentChangeListener) context).replaceFragment(fragment);
            }
            return false;
        });
    }


    /**
     * Draws the route in the drop_off colour, adds pickup and drop-off markers, joins each exact
     * point to the route's nearest end with a dotted arc of k = 0.1, and fits the camera to pickup
     * and drop-off with 200 px padding. The route points themselves are not in the bounds.
     * latLngList must be non-empty, since the arcs read its first and last entries. A null
     * destinationObj marks a ferry leg: the pickup label is hidden and the snippets read "Ferry
     * Start" and "Ferry End".
     */
    public static void directionPolylineForHuaweiMap(final Context context, List<com.huawei.hms.maps.model.LatLng> latLngList, HuaweiMap map, com.huawei.hms.maps.model.LatLng pickUpLatLng, com.huawei.hms.maps.model.LatLng dropOffLatLng, final DestinationObj destinationObj, String mstate, String destinationBundle) {

        if (latLngList != null && map != null) {
            hpolyline = map.addPolyline(new PolylineOptions().addAll(latLngList).color(context.getResources().getColor(R.color.drop_off)));
        }


        // Starts a 2000 ms zoom to level 12, before the bounds animation further down is issued.
        map.animateCamera(CameraUpdateFactory.zoomTo(12f), 2000, null);


        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.lay_marker_title_location, null);
        View markerDropOff = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.lay_marker_title_location, null);
        if (destinationObj != null) {
            ((FontTextView) marker.findViewById(R.id.tv_location)).setText(destinationObj.getPickupAddress());
            ((ImageView) marker.findViewById(R.id.iv_marker)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pickup));

            ((FontTextView) markerDropOff.findViewById(R.id.tv_location)).setText(destinationObj.getDropOffAddress());
            ((ImageView) markerDropOff.findViewById(R.id.iv_marker)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drop));
        } else {
            marker.findViewById(R.id.tv_location).setVisibility(View.GONE);
            ((ImageView) markerDropOff.findViewById(R.id.iv_marker)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drop));
        }
        map.addMarker(new MarkerOptions().position(pickUpLatLng).zIndex(1000).snippet(destinationObj != null ? destinationObj.getPickupAddress() : "Ferry Start").icon(BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(marker, context))));
        map.addMarker(new MarkerOptions().position(dropOffLatLng).zIndex(1000).snippet(destinationObj != null ? destinationObj.getDropOffAddress() : "Ferry End").icon(BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(markerDropOff, context))));

        if (pickUpLatLng != null)
            showCurvedPolylineForHuaweiMap(map, pickUpLatLng, latLngList.get(0), 0.1);
        if (dropOffLatLng != null)
            showCurvedPolylineForHuaweiMap(map, dropOffLatLng, latLngList.get(latLngList.size() - 1), 0.1);

        Log.d(TAG, "directionPolyline: polyline size " + latLngList.size());
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(pickUpLatLng);
        builder.include(dropOffLatLng);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

        // TextUtils.equals treats null as unequal, so a null mstate still installs the click
        // listener. Only "trip" skips it.
        if (!TextUtils.equals("trip", mstate)) {
            map.setOnMarkerClickListener(marker1 ->
            {
                if (destinationObj != null) {
                    // Copies the address text into the pickup location object before it is handed
                    // to the editor in mode 0.
                    destinationObj.getPickupMyLocation().setAddress(destinationObj.getPickupAddress());
                    Fragment fragment = DestinationFragment.pickupInstance(destinationBundle, destinationObj.getPickupAddress(), destinationObj, 0);
                    ((FragmentChangeListener) context).replaceFragment(fragment);
                }
                return false;
            });

        }
    }


    /**
     * Google-map counterpart of directionPolylineForHuaweiMap. It stores the route in polyline and
     * the drop-off arc in curvedPolyline, because the second showCurvedPolyline call overwrites
     * the first.
     */
    public static void directionPolyline(final Context context, List<LatLng> latLngList, GoogleMap mMap, LatLng pickUpLatLng, LatLng dropOffLatLng, final DestinationObj destinationObj, String mstate, String destinationBundle) {
        if (latLngList != null && mMap != null) {

            polyline = mMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions().addAll(latLngList).color(context.getResources().getColor(R.color.drop_off)));

        }

        mMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(12f), 2000, null);


        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.lay_marker_title_location, null);
        View markerDropOff = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.lay_marker_title_location, null);
        if (destinationObj != null) {
            ((FontTextView) marker.findViewById(R.id.tv_location)).setText(destinationObj.getPickupAddress());
            ((ImageView) marker.findViewById(R.id.iv_marker)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pickup));

            ((FontTextView) markerDropOff.findViewById(R.id.tv_location)).setText(destinationObj.getDropOffAddress());
            ((ImageView) markerDropOff.findViewById(R.id.iv_marker)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drop));
        } else {
            marker.findViewById(R.id.tv_location).setVisibility(View.GONE);
            ((ImageView) markerDropOff.findViewById(R.id.iv_marker)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drop));
        }
        mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(pickUpLatLng).zIndex(1000).snippet(destinationObj != null ? destinationObj.getPickupAddress() : "Ferry Start").icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(marker, context))));
        mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(dropOffLatLng).zIndex(1000).snippet(destinationObj != null ? destinationObj.getDropOffAddress() : "Ferry End").icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(markerDropOff, context))));

        if (pickUpLatLng != null)
            showCurvedPolyline(mMap, pickUpLatLng, latLngList.get(0), 0.1);
        if (dropOffLatLng != null)
            showCurvedPolyline(mMap, dropOffLatLng, latLngList.get(latLngList.size() - 1), 0.1);

        Log.d(TAG, "directionPolyline: polyline size " + latLngList.size());
        com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
        builder.include(pickUpLatLng);
        builder.include(dropOffLatLng);
        mMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

        if (!TextUtils.equals("trip", mstate)) {
            mMap.setOnMarkerClickListener(marker1 ->
            {
                if (destinationObj != null) {
                    destinationObj.getPickupMyLocation().setAddress(destinationObj.getPickupAddress());
                    Fragment fragment = DestinationFragment.pickupInstance(destinationBundle, destinationObj.getPickupAddress(), destinationObj, 0);
                    ((FragmentChangeListener) context).replaceFragment(fragment);
                }
                return false;
            });
        }
    }

    /**
     * Each inner list is read as latitude at index 0 and longitude at index 1, and extra values
     * are ignored. Null or shorter entries are skipped, so [[1.3, 103.8], [5.0]] yields one point.
     */
    public static List<LatLng> convertToLatLngObj(ArrayList<ArrayList<Double>> coordinates) {
        List<LatLng> latLngList = new ArrayList<>();
        for (ArrayList<Double> latLngDoublesArr : coordinates) {
            if (latLngDoublesArr != null && latLngDoublesArr.size() > 1)
                latLngList.add(new LatLng(latLngDoublesArr.get(0), latLngDoublesArr.get(1)));
        }
        return latLngList;
    }

    /**
     * Same conversion as convertToLatLngObj, producing Huawei LatLng objects.
     */
    public static List<com.huawei.hms.maps.model.LatLng> convertToLatLngObjForHawei(ArrayList<ArrayList<Double>> coordinates) {
        List<com.huawei.hms.maps.model.LatLng> latLngList = new ArrayList<>();
        for (ArrayList<Double> latLngDoublesArr : coordinates) {
            if (latLngDoublesArr != null && latLngDoublesArr.size() > 1)
                latLngList.add(new com.huawei.hms.maps.model.LatLng(latLngDoublesArr.get(0), latLngDoublesArr.get(1)));
        }
        return latLngList;
    }


    /*
     * showing polyline for huawei map
     * */
    public static void showPolylineForHuaweimap(final Context context, final com.huawei.hms.maps.model.LatLng pickUpLatLng,
                                                final com.huawei.hms.maps.model.LatLng dropOffLatLng,
                                                final HuaweiMap mMap, final DestinationObj destinationObj,
                                                final String mstate, final String destinationBundle,
                                                List<com.huawei.hms.maps.model.LatLng> waypoints, boolean isFerryRoute, boolean isUpdateRoute) {

        // Truncates the current time to whole seconds, so 12,345 ms becomes 12. The value is
        // passed to the direction request as time.
        Date date = Calendar.getInstance().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        long currentDate = calendar.getTime().getTime() / 1000;
        // Gson returns null for a null string, so with no saved route dirModel is null and a fresh
        // request is made.
        String routeDatastr = OwayApplication.getAppPreferencesHelper().getFerryRouteData(AppPreferencesHelper.FERRY_ROUTE_DATA);
        DirectionModel dirModel = new Gson().fromJson(routeDatastr, DirectionModel.class);
        Log.d(TAG, "direction model==" + new Gson().toJson(dirModel));


        // Reuses the saved route only for a ferry leg that is not being updated. Every other case
        // asks the Directions service again.
        if (isFerryRoute && !isUpdateRoute && dirModel != null) {
            DirectionModel.Route route = dirModel != null && dirModel.routes.size() > 0 ? dirModel.routes.get(0) : null;
            List<com.huawei.hms.maps.model.LatLng> latLngList = PolyUtilHuawei.decode(route.overviewPolyline.points);

            if (latLngList != null && latLngList.size() > 0 && mMap != null)
                directionPolylineForHuaweiMap(context, latLngList, mMap, pickUpLatLng, dropOffLatLng, destinationObj, mstate, destinationBundle);
            Log.d(TAG, "is ferry route and update route is false");
        } else {

            Log.d(TAG, "update route is true");


            getDirectionForHuawei(pickUpLatLng.latitude + "," + pickUpLatLng.longitude, dropOffLatLng.latitude + "," + dropOffLatLng.longitude, currentDate, waypoints, isFerryRoute, new CallBack<DirectionModel>() {
                @Override
                public void success(DirectionModel result) {

                    // Only the first route is drawn. Ferry results are saved as JSON so a later
                    // call with isUpdateRoute false can redraw without a request.
                    if (result.routes.size() > 0) {
                        DirectionModel.Route route = result.routes.get(0);
                        if (isFerryRoute) {
                            OwayApplication.getAppPreferencesHelper().setFerryRouteData(AppPreferencesHelper.FERRY_ROUTE_DATA, new Gson().toJson(result));
                        }
                        List<com.huawei.hms.maps.model.LatLng> latLngList = PolyUtilHuawei.decode(route.overviewPolyline.points);
                        if (latLngList != null && latLngList.size() > 0 && mMap != null)
                            directionPolylineForHuaweiMap(context, latLngList, mMap, pickUpLatLng, dropOffLatLng, destinationObj, mstate, destinationBundle);
                    }
                }

                @Override
                public void responseFailure(int code, ResponseBody body) {
                    Log.d(TAG, "responseFailure: " + body);
                }

                @Override
                public void connectionFailure(Throwable t) {
                }
            });
        }
    }


    /*
     * showing polyline on google map
     * */
    public static void showPolyline(final Context context, final LatLng pickUpLatLng,
                                    final LatLng dropOffLatLng,
                                    final GoogleMap mMap, final DestinationObj destinationObj,
                                    final String mstate, final String destinationBundle,
                                    List<LatLng> waypoints, boolean isFerryRoute, boolean isUpdateRoute) {

        // Google-map counterpart of showPolylineForHuaweimap. It uses the same cache rule and
        // PolyUtil to decode the overview polyline.
        Date date = Calendar.getInstance().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        long currentDate = calendar.getTime().getTime() / 1000;
        String routeDatastr = OwayApplication.getAppPreferencesHelper().getFerryRouteData(AppPreferencesHelper.FERRY_ROUTE_DATA);
        DirectionModel dirModel = new Gson().fromJson(routeDatastr, DirectionModel.class);
        Log.d(TAG, "direction model==" + new Gson().toJson(dirModel));


        // The saved ferry route is reused only when it exists and no update was asked for.
        if (isFerryRoute && !isUpdateRoute && dirModel != null) {
            DirectionModel.Route route = dirModel != null && dirModel.routes.size() > 0 ? dirModel.routes.get(0) : null;
            List<LatLng> latLngList = PolyUtil.decode(route.overviewPolyline.points);

            if (latLngList != null && latLngList.size() > 0 && mMap != null)
                directionPolyline(context, latLngList, mMap, pickUpLatLng, dropOffLatLng, destinationObj, mstate, destinationBundle);
            Log.d(TAG, "is ferry route and update route is false");
        } else {

            Log.d(TAG, "update route is true");


            getDirection(pickUpLatLng.latitude + "," + pickUpLatLng.longitude, dropOffLatLng.latitude + "," + dropOffLatLng.longitude, currentDate, waypoints, isFerryRoute, new CallBack<DirectionModel>() {
                @Override
                public void success(DirectionModel result) {

                    // As in the Huawei version, the route is drawn only if the response holds at
                    // least one route.
                    if (result.routes.size() > 0) {
                        DirectionModel.Route route = result.routes.get(0);
                        if (isFerryRoute) {
                            OwayApplication.getAppPreferencesHelper().setFerryRouteData(AppPreferencesHelper.FERRY_ROUTE_DATA, new Gson().toJson(result));
                        }
                        List<LatLng> latLngList = PolyUtil.decode(route.overviewPolyline.points);
                        if (latLngList != null && latLngList.size() > 0 && mMap != null)
                            directionPolyline(context, latLngList, mMap, pickUpLatLng, dropOffLatLng, destinationObj, mstate, destinationBundle);
                    }
                }

                @Override
                public void responseFailure(int code, ResponseBody body) {
                    Log.d(TAG, "responseFailure: " + body);
                }

                @Override
                public void connectionFailure(Throwable t) {
                }
            });
        }
    }

    /**
     * Removes only the latest Google route and arc. Markers, the pickup-side arc and anything
     * drawn earlier stay on the map, because each draw overwrites these static references.
     */
    public static void removePolyline() {
        if (polyline != null) {
            polyline.remove();
        }
        if (curvedPolyline != null) {
            curvedPolyline.remove();
        }
    }


    /**
     * context must be an Activity. The screen sizes are passed as raw measure specs, whose mode
     * bits are zero, so the view measures itself unconstrained. The bitmap takes the view's own
     * measured size, not the screen size.
     */
    public static Bitmap loadBitmapFromView(View v, Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width 52 is in pixels, not density-scaled, and the height wraps the content.
        v.setLayoutParams(new ViewGroup.LayoutParams(
                52, ViewGroup.LayoutParams.WRAP_CONTENT));
        v.measure(dm.widthPixels, dm.heightPixels);
        v.layout(0, 0, dm.widthPixels, dm.heightPixels);
        v.buildDrawingCache();
        Bitmap btm = Bitmap.createBitmap(v.getMeasuredWidth(),
                v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(btm);
        v.draw(canvas);
        return btm;
    }


    /**
     * Returns null when there is no map. A negative angle is raised to 0, so -30 becomes 0 while
     * 370 is kept. The marker is flat, so its rotation follows the map. It is registered with the
     * shared MapAnimator before being returned.
     */
    public static com.google.android.gms.maps.model.Marker createAndGetMarker(final GoogleMap googleMap, final com.google.android.gms.maps.model.LatLng latLng, final float rotationAngle, BitmapDescriptor bitmapDescriptor) {
        if (googleMap == null) return null;
        float newAngle = rotationAngle;
        if (rotationAngle < 0)
            newAngle = 0.0f;

        com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions().position(latLng);

        options.icon(bitmapDescriptor);
        com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(options);
        marker.setFlat(true);
        marker.setRotation(newAngle);
        MapAnimator.getInstance().addMarkerAnimate(marker);
        return marker;
    }

    /**
     * Huawei counterpart of createAndGetMarker, with the same null check, angle rule and
     * registration through addMarkerAnimateForHuawei.
     */
    public static com.huawei.hms.maps.model.Marker createAndGetMarkerForHuawei(final HuaweiMap huaweiMap, final com.huawei.hms.maps.model.LatLng latLng, final float rotationAngle, com.huawei.hms.maps.model.BitmapDescriptor bitmapDescriptor) {
        if (huaweiMap == null) return null;
        float newAngle = rotationAngle;
        if (rotationAngle < 0)
            newAngle = 0.0f;

        MarkerOptions options = new MarkerOptions().position(latLng);

        options.icon(bitmapDescriptor);


        com.huawei.hms.maps.model.Marker marker = huaweiMap.addMarker(options);
        marker.setFlat(true);
        marker.setRotation(newAngle);
        MapAnimator.getInstance().addMarkerAnimateForHuawei(marker);
        return marker;
    }

}
