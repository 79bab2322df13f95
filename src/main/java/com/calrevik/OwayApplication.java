/*
 * Sets up app-wide state when the process starts. onCreate stores the single instance, reads the
 * maps key, builds the dependency component and injects into itself, then picks the typeface from
 * the stored language. Static getters give the instance and a preferences helper to code that has
 * no context of its own. The maps web-API client is built on first request, and every request it
 * sends is rewritten to one configured host, so callers pass full URLs but traffic always goes to
 * that host.
 */
package com.calrevik;

import android.app.Application;
import android.graphics.Typeface;

import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.component.ApplicationComponent;
import com.calrevik.di.component.DaggerApplicationComponent;
import com.calrevik.di.module.ApplicationModule;
import com.calrevik.utils.googleApi.model.DirectionModel;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The application: builds the application component, keeps the app-wide typeface and the
 * client of Google's maps web API (geocode, directions).
 */
public class OwayApplication extends Application {

    /**
     * Key sent with the maps web-API calls (setting: R.string.google_maps_key).
     */
    public static String GOOGLE_DIRECTION_KEY = "";

    /**
     * Set in onCreate and read by the static getters, which only work after that point.
     */
    private static OwayApplication instance;

    private ApplicationComponent mApplicationComponent;

    private Typeface typeface;

    private GoogleApiManager googleApiManager;

    /**
     * Google's maps web API; the callers build the whole URL.
     */
    public interface GoogleApiManager {
        /**
         * Left as a raw body without conversion, while directions responses are turned into
         * DirectionModel by the Gson converter.
         */
        @GET
        Call<ResponseBody> getGeocodeApi(@Url String url);

        @GET
        Call<DirectionModel> getDirectionsApi(@Url String url);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: getAppPreferencesHelper, called a few lines below, builds its helper
        // from this static field.
        instance = this;
        GOOGLE_DIRECTION_KEY = getString(R.string.google_maps_key);
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();
        // Injection happens after the component exists and before the typeface lookup, so injected
        // members are ready for anything that runs later.
        mApplicationComponent.inject(this);
        typeface = typefaceFor(getAppPreferencesHelper().getSessionValue("language"));
    }

    /**
     * The app's font for a language code: the Myanmar font for "my", Roboto for any other.
     */
    public Typeface typefaceFor(String language) {
        // Any value other than "my" in any letter case, including null (equalsIgnoreCase on the
        // literal just returns false), falls to Roboto.
        return Typeface.createFromAsset(getAssets(),
                "my".equalsIgnoreCase(language) ? "fonts/mynamar-zawgyi.ttf" : "fonts/Roboto-Regular.ttf");
    }

    public static OwayApplication getInstance() {
        return instance;
    }

    /**
     * Builds a new helper on every call rather than caching one, using the instance stored in
     * onCreate.
     */
    public static AppPreferencesHelper getAppPreferencesHelper() {
        return new AppPreferencesHelper(instance);
    }

    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Base URL of the app's backend (setting: system property calrevik.base_domain, else
     * R.string.base_domain); ends with "/".
     */
    public String getBaseDomain() {
        // A set system property wins over the string resource. For example, with no property set,
        // the resource value is returned unchanged.
        return System.getProperty("calrevik.base_domain", getString(R.string.base_domain));
    }

    /**
     * Every maps web-API request goes to this host (setting: system property calrevik.maps_host,
     * else R.string.maps_host), whatever host its URL names.
     */
    public GoogleApiManager getGoogleApiManager() {
        // Built on the first call and reused by every later call.
        if (googleApiManager == null) {
            HttpUrl host = HttpUrl.get(System.getProperty("calrevik.maps_host", getString(R.string.maps_host)));
            // The interceptor keeps each request's path and query but replaces scheme, host and
            // port with those of host. For example, a geocode URL naming any other host is sent to
            // the configured host with the same path.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(chain.request().url().newBuilder().scheme(host.scheme())
                                    .host(host.host()).port(host.port()).build())
                            .build()))
                    .build();
            // The base URL matters only for relative paths. Callers pass absolute @Url values,
            // which the interceptor then re-targets.
            googleApiManager = new Retrofit.Builder()
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(GoogleApiManager.class);
        }
        return googleApiManager;
    }
}
