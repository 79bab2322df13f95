// Stand-in for the Google Places SDK: a client that asks the Places web API (host from System property "calrevik.maps_host") over OkHttp.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Places {
    private static volatile String apiKey;

    public static void initialize(Context context, String key) { apiKey = key; }

    /**
     * This works even before initialize and just leaves the key out of requests, whereas the real
     * Places.createClient throws IllegalStateException when Places has not been initialized.
     */
    public static PlacesClient createClient(Context context) { return new WebClient(); }

    private static final class WebClient implements PlacesClient {
        private static final OkHttpClient HTTP = new OkHttpClient();
        private static final ExecutorService IO = Executors.newCachedThreadPool();

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            Uri.Builder url = url("autocomplete").appendQueryParameter("input", request.getQuery());
            if (request.getCountry() != null) url.appendQueryParameter("components", "country:" + request.getCountry());
            return call(() -> {
                JSONArray found = get(url).optJSONArray("predictions");
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (int i = 0; found != null && i < found.length(); i++) {
                    JSONObject p = found.getJSONObject(i);
                    JSONObject text = p.optJSONObject("structured_formatting");
                    predictions.add(new AutocompletePrediction(p.getString("place_id"),
                            text != null ? text.optString("main_text") : p.optString("description"),
                            text != null ? text.optString("secondary_text") : ""));
                }
                return new FindAutocompletePredictionsResponse(predictions);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            Uri.Builder url = url("details").appendQueryParameter("place_id", request.getPlaceId());
            return call(() -> {
                JSONObject r = get(url).getJSONObject("result");
                JSONObject at = r.getJSONObject("geometry").getJSONObject("location");
                return new FetchPlaceResponse(new Place(r.optString("name"),
                        r.optString("formatted_address"), new LatLng(at.getDouble("lat"), at.getDouble("lng"))));
            });
        }

        private static Uri.Builder url(String kind) {
            Uri.Builder b = Uri.parse(System.getProperty("calrevik.maps_host", "https://maps.googleapis.com")).buildUpon()
                    .appendEncodedPath("maps/api/place/" + kind + "/json");
            if (apiKey != null) b.appendQueryParameter("key", apiKey);
            return b;
        }

        private static JSONObject get(Uri.Builder url) throws Exception {
            try (Response response = HTTP.newCall(new Request.Builder().url(url.build().toString()).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                JSONObject json = new JSONObject(response.body().string());
                String status = json.optString("status", "OK");
                if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) throw new IOException(status);
                return json;
            }
        }

        /**
         * Failures surface as the IOException or JSON exception thrown in the work, whereas the
         * real client fails its tasks with ApiException.
         */
        private static <T> Task<T> call(Callable<T> work) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            IO.execute(() -> {
                try {
                    source.setResult(work.call());
                } catch (Exception e) {
                    source.setException(e);
                }
            });
            return source.getTask();
        }
    }
}
