/*
 * Runs the splash screen's start-up checks and routes the user onward. checkGoogleOrHuaweiService
 * confirms that the stored service stack ("GMS" or "HMS") is usable and, if so, asks the view for
 * a location. getVersionUpgradeData fetches the core configuration only while GPS is on, then
 * either shows an upgrade dialog or lets decideNextActivity pick the next screen. The
 * isApiCompleted flag is the shared state: navigation does nothing until the config check or
 * updateCompleteApiCall sets it. Location, address, phone type and the direct download URL are
 * kept as session values in the DataManager.
 */
package com.calrevik.ui.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.GetCoreConfigResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Splash.
 */
public class SplashPresenter<V extends SplashMvpView> extends BasePresenter<V>
        implements SplashMvpPresenter<V> {

    private String downloadURL;
    /**
     * Gate for decideNextActivity. It starts false and is only ever set to true, so once it is
     * set, every later call to decideNextActivity navigates.
     */
    private boolean isApiCompleted = false;

    @Inject
    public SplashPresenter(DataManager dataManager) {
        super(dataManager);
    }


    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }


    @Override
    public void checkGoogleOrHuaweiService(Context context) {
        Log.d("Google or Huawei", "Google or Huawei " + getPhoneType());
        // Only "GMS" and "HMS" are handled; any other stored string matches no case and calls
        // nothing on the view.
        switch (getPhoneType()) {
            case "GMS":
                int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                // SERVICE_VERSION_UPDATE_REQUIRED is treated like SUCCESS, so services that only
                // need an update still lead to a location request. Any other failure code reports
                // an error instead.
                if (resultCode != ConnectionResult.SUCCESS) {
                    if (resultCode != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                        getMvpView().onError("App request Play Servier.");
                    } else {
                        getMvpView().getCurrentLocation();
                    }
                } else {
                    getMvpView().getCurrentLocation();
                }
                break;
            case "HMS":
                int HresultCode = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
                // Same rule as the Google branch, folded into one condition: proceed on SUCCESS or
                // SERVICE_VERSION_UPDATE_REQUIRED, report an error otherwise.
                if (HresultCode != com.huawei.hms.api.ConnectionResult.SUCCESS && HresultCode != com.huawei.hms.api.ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    getMvpView().onError("App request Play Servier.");
                } else {
                    getMvpView().getCurrentLocation();
                }
                break;

        }
    }

    @Override
    public void getVersionCode(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            getMvpView().setAppVersion("Version " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveCurrentLocation(Location location, Context context) {
        // Coordinates are stored as decimal strings under the "latitude" and "longitude" session
        // keys. The Context argument is not used.
        getDataManager().setSessionKeyValue("latitude", String.valueOf(location.getLatitude()));
        getDataManager().setSessionKeyValue("longitude", String.valueOf(location.getLongitude()));
    }


    @Override
    public void getVersionUpgradeData(Context context) {
        // GPS must be on before the server is asked anything. If the provider check throws,
        // gps_enabled stays false and the GPS error message is shown instead of calling the API.
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        if (gps_enabled) {
            getDataManager().getCoreConfig(new CallBack<GetCoreConfigResponse>() {
                @Override
                public void success(GetCoreConfigResponse response) {
                    // Stays 0 if the package lookup fails. In that case, unless 0 is in the
                    // deprecated list, any positive server version code brings up the optional
                    // update dialog.
                    int versionCode = 0;
                    try {
                        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        versionCode = pInfo.versionCode;
                        Log.d("Version Code", "success: " + versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.d("Version Upgrade", "success: " + new Gson().toJson(response));
                    // The direct download link is saved before any decision is made, so
                    // getDirectDownloadURL returns it once this callback has run.
                    getDataManager().setSessionKeyValue(AppPreferencesHelper.DOWNLOAD_URL, String.valueOf(response.getUpdateObject().getDirectDownload()));
                    // Deprecation outranks the version comparison. With deprecated list [38, 39]
                    // and server code 42: installed 39 gets the forced dialog (forceUpdate and
                    // directDownload true); installed 40 gets the optional dialog (both false);
                    // installed 42 or higher sets isApiCompleted and navigates. The last argument
                    // is true whenever a direct download link is present.
                    if (response.getUpdateObject().getDeprecatedList() != null &&
                            response.getUpdateObject().getDeprecatedList().contains(versionCode)) {
                        getMvpView().showVersionUpgradeDialog(response.getUpdateObject().getUpdateMessage(), true, true,
                                !TextUtils.isEmpty(response.getUpdateObject().getDirectDownload()));
                    } else if (response.getUpdateObject().getVersionCode() > versionCode)
                        getMvpView().showVersionUpgradeDialog(response.getUpdateObject().getUpdateMessage(), false, false,
                                !TextUtils.isEmpty(response.getUpdateObject().getDirectDownload()));
                    else {
                        isApiCompleted = true;
                        decideNextActivity();
                    }
                }

                @Override
                public void responseFailure(int errorCode, ResponseBody errorResponse) {
                    // Both failure paths hide the loading indicator but leave isApiCompleted
                    // false, so decideNextActivity does nothing until updateCompleteApiCall runs.
                    handleApiError(errorCode, errorResponse);
                    getMvpView().hideLoading();

                }

                @Override
                public void connectionFailure(Throwable t) {
                    showApiError(t);
                    if (getMvpView() != null)
                        getMvpView().hideLoading();
                }
            });
        } else {
            if(getMvpView() != null) {
                getMvpView().showErrorMessage(context.getResources().getString(R.string.dia_t_gps));
            }
        }

    }

    @Override
    public void updateCompleteApiCall() {
        // Sets the gate without navigating; the next decideNextActivity call does the routing.
        isApiCompleted = true;
    }

    public void decideNextActivity() {
        // Returns without effect until the config check has passed or updateCompleteApiCall has
        // run.
        if (!isApiCompleted)
            return;
        if(getMvpView() != null) {
            // An active booking wins over login state: a non-empty "booking_id" opens the in-trip
            // screen before the logged-out check is reached. Otherwise, logged-out users go to
            // login and everyone else goes to the main screen.
            if (!getDataManager().getSessionValue("booking_id").isEmpty()) {
                getMvpView().openTripInActivity();
            } else {
                if (getDataManager().getCurrentUserLoggedInMode() == DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType()) {
                   getMvpView().openLoginActivity();
                } else {
                    getMvpView().openMainActivity();
                }
            }
        }
    }

    /**
     * Applies the stored language to the app; a rider who never chose one gets English, as the
     * sign-in screen's toggle takes an empty one.
     */
    public void setLanguage(Activity mActivity) {
        if (getDataManager().getSessionValue("language").isEmpty()) {
            getDataManager().setSessionKeyValue("language", "en");
        }
        ((BaseActivity) mActivity).setLanguage();
    }

    public void detectPhoneType(String phoneType) {
        getDataManager().setPhoneType(phoneType);
    }

    public String getPhoneType() {
        // Read under the key "PREF_KEY_PHONE_TYPE"; checkGoogleOrHuaweiService matches the result
        // against "GMS" and "HMS".
        return getDataManager().getPhoneType("PREF_KEY_PHONE_TYPE");
    }

    @Override
    public String getDirectDownloadURL() {
        return getDataManager().getSessionValue(AppPreferencesHelper.DOWNLOAD_URL);
    }

    @Override
    public void showGPSAlertDialog(Activity mActivity) {
        // OK opens the system location settings. No dismisses the dialog and immediately shows a
        // new one, so that button never closes it for good.
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.dia_t_gps)
                .setMessage(R.string.gps_alert_body)
                .setPositiveButton(R.string.ok,
                        (dialog, whichButton) -> {
                            mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }).setNegativeButton(R.string.no,
                (dialog, whichButton) -> {
                    dialog.dismiss();
                    showGPSAlertDialog(mActivity);
                }).show();
    }

    @Override
    public void saveCurrentAddress(String address) {
        getDataManager().setSessionKeyValue("address", address);
        getDataManager().setSessionKeyValue("address", address);
    }
}
