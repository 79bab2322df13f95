/*
 * Runs the startup screen: it animates the logo, asks the presenter for the version and upgrade
 * data, and collects the device location and street address before the presenter picks the next
 * screen. Location comes from the GMS or HMS fused client, chosen by getPhoneType(). When no last
 * fix exists it falls back to LocationManager plus active updates. Each fix goes to
 * mPresenter.saveCurrentLocation, and the last fix of a batch is reverse-geocoded by
 * FetchAddressIntentService, which replies through addressResultReceiver. The upgrade prompt can
 * open the store, download an APK, or let the presenter continue; flag, isFlag and isPause gate
 * navigation and re-checks on resume.
 */
package com.calrevik.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.login.LoginActivity;
import com.calrevik.receivers.LocationAddressResultReceiver;
import com.calrevik.services.FetchAddressIntentService;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.widgets.dialog.VersionUpdateDialogFragment;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.GpsUtils;
import com.calrevik.utils.VersionUpdateUtils;
import com.calrevik.utils.ViewUtils;

import java.util.List;
import java.util.Timer;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements
        SplashMvpView,
        EasyPermissions.PermissionCallbacks,
        LocationListener {


    private static final String TAG = SplashActivity.class.getSimpleName();
    private static AppPreferencesHelper sessionManager;
    protected static long MIN_UPDATE_INTERVAL = 1000 * 1;
    private ImageView appIcon;
    private FontTextView versionTV;
    private Timer timer;
    /**
     * Stays true unless a request-code-34 result in onActivityResult or onRequestPermissionsResult
     * comes back negative; while it is false, openLoginActivity does nothing and the screen stays
     * put.
     */
    private boolean flag = true;
    private VersionUpdateUtils versionUpdateUtils;
    @Inject
    SplashPresenter<SplashMvpView> mPresenter;
    ProgressDialog progressDialog;
    /**
     * Copies of the last upgrade-dialog arguments, kept so that onActivityResult can show the same
     * dialog again after the unknown-sources settings screen or a cancelled request 104.
     */
    private boolean isForceUpdate, isNeedToClearSession, isDownloadable;
    private String updateMessage = "";
    @Inject
    com.google.android.gms.location.LocationRequest locationRequest;
    @Inject
    com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient;
    /**
     * Assigned in getlocation or onAnimationEnd; getLastLocationByLocationManager passes it to
     * requestLocationUpdates, so that method relies on one of those having run first.
     */
    private com.google.android.gms.location.LocationCallback locationCallback;
    @Inject
    FusedLocationProviderClient hfusedLocationProviderClient;
    private LocationCallback hLocationCallBack;
    /**
     * Field injection in onCreate assigns this field, which replaces the instance built by the
     * initializer; the injected request is the one getLastLocationByLocationManager uses.
     */
    @Inject
    com.huawei.hms.location.LocationRequest hLocationRequest = new com.huawei.hms.location.LocationRequest();

    /**
     * Handed to FetchAddressIntentService inside each address intent; its listener is attached in
     * setUp, before any location callback can call getAddress.
     */
    private LocationAddressResultReceiver addressResultReceiver;
    private String currentAddress;
    private ConstraintLayout laymain;
    /**
     * isPause is set in onPause, and isFlag is set by getlocation and its GPS callbacks; onResume
     * acts only when both are true.
     */
    boolean isPause = false;
    boolean isFlag = false;

    /**
     * NEW_TASK together with CLEAR_TASK drops every activity in the task, so the startup flow
     * restarts with an empty back stack and the caller does not need to finish itself.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Injection must come before onAttach and every other use of mPresenter or the injected
        // location clients, or those fields are still null.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(SplashActivity.this);
        // The static helper is replaced on every onCreate and is the same instance passed to
        // getPushToken below.
        sessionManager = new AppPreferencesHelper(this);
        // Runs before setUp, which switches on getPhoneType() in several places.
        mPresenter.detectPhoneType(showDevicesState());

        // The lambda opens this package's unknown-app-sources settings screen with request code
        // 103; the 103 branch of onActivityResult then installs the APK or shows the upgrade
        // dialog again.
        versionUpdateUtils = new VersionUpdateUtils(this, () -> {
            final Intent unknownSrcIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse(String.format("package:%s", getPackageName())));
            startActivityForResult(unknownSrcIntent, 103);
        });
        mPresenter.setLanguage(this);
        setUp();
        getPushToken(SplashActivity.this, sessionManager);
    }

    @Override
    protected void setUp() {
        versionTV = findViewById(R.id.tv_version_code);
        appIcon = findViewById(R.id.ic_oway_ride);
        laymain = findViewById(R.id.splash_container);
        YoYo.with(Techniques.DropOut)
                .duration(2000)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(findViewById(R.id.app_name_tv));
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_animation_fall_down);
        appIcon.startAnimation(animation);
        // new Handler() binds to the looper of the thread running setUp, here the main thread, so
        // address results are delivered there.
        addressResultReceiver = new LocationAddressResultReceiver(new Handler());
        // The start of the icon animation triggers the version-code lookup; its end starts a
        // second location attempt, but only when the network is connected.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


                mPresenter.getVersionCode(getApplicationContext());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isNetworkConnected()) {
                    switch (getPhoneType()) {
                        case GMS:
                            // Saves every non-null fix and unregisters this callback after the
                            // first one, then geocodes the batch's last location; for a batch of
                            // two fixes both are saved and only the second is turned into an
                            // address.
                            locationCallback = new com.google.android.gms.location.LocationCallback() {
                                @Override
                                public void onLocationResult(LocationResult locationResult) {
                                    if (locationResult == null) {
                                        return;
                                    }
                                    for (Location location : locationResult.getLocations()) {
                                        if (location != null) {
                                            Log.i(TAG, "save location");
                                            mPresenter.saveCurrentLocation(location, SplashActivity.this);
                                            mFusedLocationClient.removeLocationUpdates(this);

                                        }
                                    }
                                    MyLocation myLocation
                                            = new MyLocation(locationResult.getLastLocation().getLatitude(),
                                            locationResult.getLastLocation().getLongitude());
                                    getAddress(myLocation);
                                }
                            };
                            // getCurrentLocation runs now and again from gpsStatus whatever
                            // isGPSEnable holds, so a fix is tried both before and after the GPS
                            // prompt is answered.
                            getCurrentLocation();
                            GpsUtils gpsUtils = new GpsUtils(SplashActivity.this);

                            gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
                                @Override
                                public void gpsStatus(boolean isGPSEnable) {

                                    getCurrentLocation();
                                }
                            });
                            break;
                        // Same flow as the GMS branch, using the HMS client and the HMS result
                        // type.
                        case HMS:
                            hLocationCallBack = new LocationCallback() {
                                @Override
                                public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                                    if (locationResult == null) {
                                        return;
                                    }
                                    for (Location location : locationResult.getLocations()) {
                                        if (location != null) {
                                            Log.i(TAG, "save huawei location");
                                            Log.d(TAG, "Current Location is " + location.getLatitude() + " " + location.getLongitude() + " ");
                                            mPresenter.saveCurrentLocation(location, SplashActivity.this);
                                            hfusedLocationProviderClient.removeLocationUpdates(this);

                                        }
                                    }
                                    MyLocation myLocation
                                            = new MyLocation(locationResult.getLastLocation().getLatitude(),
                                            locationResult.getLastLocation().getLongitude());
                                    getAddress(myLocation);

                                }
                            };
                            getCurrentLocation();
                            GpsUtils gpsUtils1 = new GpsUtils(SplashActivity.this);

                            gpsUtils1.turnGPSOn(new GpsUtils.onGpsListener() {
                                @Override
                                public void gpsStatus(boolean isGPSEnable) {

                                    getCurrentLocation();
                                }
                            });
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without a network the animation end only shows a snackbar; getlocation has
                    // still already run from setUp.
                    AppUtils.showSnackToast(laymain,
                            getString(R.string.dia_newtwork_des), null, null, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        // A successful lookup stores the address and persists it through the presenter; the
        // failure callbacks do nothing, so on failure currentAddress keeps its previous value,
        // which is null at first.
        addressResultReceiver.setListener(new CallBack<String>() {
            @Override
            public void success(String response) {
                currentAddress = response;
                mPresenter.saveCurrentAddress(currentAddress);
            }

            @Override
            public void connectionFailure(Throwable t) {

            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {

            }
        }, getApplicationContext());
        // Both calls run at once, not after the animation, so location may be requested here and
        // again in onAnimationEnd.
        getlocation();
        mPresenter.getVersionUpgradeData(this);

        Log.d(TAG, "IS Pause==" + isPause);
    }

    /**
     * Reads whether the GPS provider is enabled; if that check throws, gps_enabled stays false and
     * the GPS error message is shown. isFlag becomes true on both paths, so a later pause and
     * resume re-requests upgrade data.
     */
    private void getlocation() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        if (gps_enabled) {
            isFlag = true;
            switch (getPhoneType()) {
                case GMS:
                    locationCallback = new com.google.android.gms.location.LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            if (locationResult == null) {
                                return;
                            }
                            for (Location location : locationResult.getLocations()) {
                                if (location != null) {
                                    Log.i(TAG, "save location");
                                    mPresenter.saveCurrentLocation(location, SplashActivity.this);
                                    mFusedLocationClient.removeLocationUpdates(this);

                                }
                            }
                            MyLocation myLocation
                                    = new MyLocation(locationResult.getLastLocation().getLatitude(),
                                    locationResult.getLastLocation().getLongitude());
                            getAddress(myLocation);
                        }
                    };
                    getCurrentLocation();
                    GpsUtils gpsUtils = new GpsUtils(SplashActivity.this);

                    gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
                        @Override
                        public void gpsStatus(boolean isGPSEnable) {

                            getCurrentLocation();
                            // Set again once the GPS prompt is answered, because onResume may
                            // already have cleared it while the prompt had the activity paused.
                            SplashActivity.this.isFlag = true;
                        }
                    });
                    break;
                case HMS:
                    hLocationCallBack = new LocationCallback() {
                        @Override
                        public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                            if (locationResult == null) {
                                return;
                            }
                            for (Location location : locationResult.getLocations()) {
                                if (location != null) {
                                    Log.i(TAG, "save huawei location");
                                    Log.d(TAG, "Current Location is " + location.getLatitude() + " " + location.getLongitude() + " ");
                                    mPresenter.saveCurrentLocation(location, SplashActivity.this);
                                    hfusedLocationProviderClient.removeLocationUpdates(this);

                                }
                            }
                            MyLocation myLocation
                                    = new MyLocation(locationResult.getLastLocation().getLatitude(),
                                    locationResult.getLastLocation().getLongitude());
                            getAddress(myLocation);

                        }
                    };
                    getCurrentLocation();
                    GpsUtils gpsUtils1 = new GpsUtils(SplashActivity.this);

                    gpsUtils1.turnGPSOn(new GpsUtils.onGpsListener() {
                        @Override
                        public void gpsStatus(boolean isGPSEnable) {

                            getCurrentLocation();
                            SplashActivity.this.isFlag = true;
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            isFlag = true;
            showErrorMessage(getResources().getString(R.string.dia_t_gps));
        }
    }

    /**
     * Without a platform geocoder it shows a toast and stops. Otherwise it starts
     * FetchAddressIntentService with the receiver and location under extra keys that have to match
     * the ones the service reads.
     */
    private void getAddress(MyLocation myLocation) {
        if (!Geocoder.isPresent()) {
            Toast.makeText(getApplicationContext(),
                    "Can't find current address, ",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "getAddress: " + new Gson().toJson(myLocation));
        Intent intent = new Intent(this, FetchAddressIntentService.class);
        intent.putExtra("com.calrevik.RECEIVER", addressResultReceiver);
        intent.putExtra("com.calrevik.LOCATION_DATA_EXTRA", myLocation);
        startService(intent);


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stays true from then on, since nothing in this class sets it back to false.
        isPause = true;
        Log.d(TAG, "IS Pause==" + isPause);

    }

    /**
     * Example: getlocation sets isFlag, then the GPS dialog or a settings screen pauses the
     * activity; on return, upgrade data is requested once and isFlag is cleared, so later resumes
     * skip the call until isFlag is set again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "IS Pause & isFlag==" + isPause + isFlag);
        if (isFlag && isPause) {
            mPresenter.getVersionUpgradeData(SplashActivity.this);
            isFlag = false;
        }


    }

    @Override
    public void openLoginActivity() {

        // A denied location permission turns flag off, which keeps the user on this screen instead
        // of going to login.
        if (flag) {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            // CLEAR_TOP with NEW_TASK, followed by finish, leaves the splash out of the back
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void openMainActivity() {
        // finish() keeps the back button from returning to the splash.
        startActivity(MainActivity.instance(SplashActivity.this));
        finish();


    }

    @Override
    public void openTripInActivity() {
        // The true argument is passed as it stands; finish() removes the splash from the stack.
        TripInProgressActivity.startActivity(this, true);
        finish();
    }

    /**
     * If permission is missing it only requests it, and the grant result comes back to
     * onRequestPermissionsResult, which calls this method again. Otherwise it asks the fused
     * client for its last fix and falls back to active updates when that fix is null.
     */
    @Override
    public void getCurrentLocation() {
        if (!AppUtils.checkLocationPermissions(SplashActivity.this)) {
            AppUtils.requestLocationPermissions(SplashActivity.this);
        } else {
            Log.i(TAG, "fetch location");
            switch (getPhoneType()) {
                case GMS:
                    Log.i(TAG, "fetch location");
                    mFusedLocationClient.getLastLocation()
                            .addOnSuccessListener(SplashActivity.this, location -> {

                                if (location != null) {
                                    Log.e(TAG, "save location" + location.getLongitude() + " " + location.getLatitude());
                                    mPresenter.saveCurrentLocation(location, SplashActivity.this);
                                } else {
                                    Log.e("Last Location", "can't get");
                                    getLastLocationByLocationManager();
                                }

                            });
                    break;
                case HMS:
                    Log.i(TAG, "fetch location HMS");
                    hfusedLocationProviderClient.getLastLocation().
                            addOnSuccessListener(SplashActivity.this, location -> {
                                if (location != null) {

                                    Log.e(TAG, "save huawei location" + location.getLongitude() + " " + location.getLatitude());
                                    mPresenter.saveCurrentLocation(location, SplashActivity.this);
                                } else {
                                    Log.e("Last Location", "can't get");
                                    getLastLocationByLocationManager();
                                }
                            });
                    break;
                // Any other phone type uses the GMS client, like the GMS branch.
                default:
                    Log.i(TAG, "fetch location default");
                    mFusedLocationClient.getLastLocation()
                            .addOnSuccessListener(SplashActivity.this, location -> {

                                if (location != null) {
                                    Log.e(TAG, "save location" + location.getLongitude() + " " + location.getLatitude());
                                    mPresenter.saveCurrentLocation(location, SplashActivity.this);
                                } else {
                                    Log.e("Last Location", "can't get");
                                    getLastLocationByLocationManager();
                                }

                            });
                    break;


            }

        }
    }

    /**
     * Registers this activity for GPS updates with 0 ms and 0 m thresholds, starts fused updates
     * on the current looper with the callback built earlier, and then saves the network provider's
     * last known fix right away if there is one. Updates stop when the fused callback unregisters
     * itself and when onDestroy removes this listener.
     */
    private void getLastLocationByLocationManager() {
        switch (getPhoneType()) {
            case GMS:
                LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, this);
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

                if (mLocationManager != null) {
                    Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        mPresenter.saveCurrentLocation(location, SplashActivity.this);

                    }
                }
                break;
            case HMS:
                LocationManager hLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                hLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, this);
                hfusedLocationProviderClient.requestLocationUpdates(hLocationRequest, hLocationCallBack, Looper.myLooper());

                if (hLocationManager != null) {
                    Location location = hLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        mPresenter.saveCurrentLocation(location, SplashActivity.this);

                    }
                }
                break;
            // Phone types other than GMS and HMS get no fallback, so no location is saved.
            default:
                break;
        }

    }

    @Override
    public void setAppVersion(String version) {
        versionTV.setText(version);
    }

    /**
     * Stores the arguments for a later re-show, then builds a dialog fragment that cannot be
     * cancelled, so the user has to pick update, direct download or later.
     */
    @Override
    public void showVersionUpgradeDialog(String versionMessage, boolean isForceUpdate, boolean isNeedToClearSession, boolean isDownloadable) {
        this.updateMessage = versionMessage;
        this.isForceUpdate = isForceUpdate;
        this.isNeedToClearSession = isNeedToClearSession;
        this.isDownloadable = isDownloadable;

        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("version_update_dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            VersionUpdateDialogFragment fragment = new VersionUpdateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", versionMessage);
            bundle.putBoolean("isForceUpdate", isForceUpdate);
            bundle.putBoolean("isDownloadable", isDownloadable);
            fragment.setArguments(bundle);
            fragment.setCancelable(false);
            fragment.setListener(new VersionUpdateDialogFragment.VersionUpdateListener() {

                @Override
                public void onClickUpdate() {
                    dismissUpdateDialog();
                    final String appPackageName = getPackageName();
                    try {
                        if (isNeedToClearSession) ViewUtils.clearSession(SplashActivity.this, mPresenter.getDataManager());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        // Runs only when nothing can handle the web store URL, and retries with
                        // the market scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    }
                    finish();

                }

                @Override
                public void onClickDirectDownload() {
                    dismissUpdateDialog();
                    if (isNeedToClearSession) ViewUtils.clearSession(SplashActivity.this, mPresenter.getDataManager());
                    checkWritePermissions();

                }

                @Override
                public void onClickLater() {
                    dismissUpdateDialog();
                    mPresenter.updateCompleteApiCall();
                    mPresenter.decideNextActivity();
                }
            });
            fragment.show(getSupportFragmentManager(), "version_update_dialog");

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Looks the dialog up by the same tag used in show, so it works even after the fragment has
     * been recreated.
     */
    private void dismissUpdateDialog() {
        Fragment prev = getSupportFragmentManager().findFragmentByTag("version_update_dialog");
        if (prev != null) {
            ((VersionUpdateDialogFragment) prev).dismiss();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        AppUtils.showSnackToast(
                laymain,
                message,
                null, null, 0);

    }

    /**
     * The 34 branch re-fetches location and allows login navigation only on RESULT_OK. The 103
     * branch checks canRequestPackageInstalls itself rather than resultCode, because that settings
     * screen returns no useful result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 34:
                if (resultCode == RESULT_OK) {
                    getCurrentLocation();
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            case 103:
                if (getPackageManager().canRequestPackageInstalls()) {
                    dismissDialog();
                    versionUpdateUtils.installAPK();
                } else {
                    showVersionUpgradeDialog(updateMessage, isForceUpdate, isNeedToClearSession, isDownloadable);
                }
                break;
            // Only a cancelled result brings the upgrade dialog back; any other result leaves the
            // screen as it is.
            case 104:
                if (resultCode == RESULT_CANCELED)
                    showVersionUpgradeDialog(updateMessage, isForceUpdate, isNeedToClearSession, isDownloadable);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 34:
                // An empty grantResults array counts as a denial and sets flag to false.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // do location related task you need to do.
                    flag = true;
                    getCurrentLocation();
                } else {
                    flag = false;
                }
                break;

            default:
                break;
        }
        // Forwarding to EasyPermissions is what makes the @AfterPermissionGranted methods run
        // again after a grant and what drives onPermissionsGranted and onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SplashActivity.this);
    }

    /**
     * The progress dialog is built once and then reused; it cannot be cancelled, so it stays until
     * dismissDialog runs when install permission is confirmed or the activity is destroyed.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Downloading...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Request code 102 ties this method to EasyPermissions, which calls it again once storage
     * access is granted, so the download starts without another tap.
     */
    @AfterPermissionGranted(102)
    private void checkWritePermissions() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Already have permission, do the thing
            showDialog();
            versionUpdateUtils.downloadAPK(mPresenter.getDirectDownloadURL());
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.permission_write_external_storage),
                    102, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Requests fine location under code 105 only when it is missing; after a grant EasyPermissions
     * calls this again, and then it does nothing.
     */
    @AfterPermissionGranted(105)
    private void checkGPSPermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_location),
                    105, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Removes the LocationManager listener registered in getLastLocationByLocationManager and
     * detaches the presenter before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        mPresenter.onDetach();
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissDialog();
        }
        super.onDestroy();

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d("TAG", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    /**
     * Permanently denied permissions lead to the app settings dialog. Otherwise a retry-or-close
     * dialog appears, and its text always describes storage whatever the request code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d("TAG", "onPermissionsDenied:" + requestCode + ":" + perms.size());


         if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {

            String message = getString(R.string.permission_write_external_storage);
            String title = getString(R.string.pm_storage);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(AppUtils.setDialogMessageFontFace(title));
            builder.setMessage(AppUtils.setDialogMessageFontFace(message));
            builder.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Retry asks for the storage permission again; close finishes only this
                    // activity.
                    checkWritePermissions();
                }
            });
            builder.setNegativeButton(getString(R.string.close_app), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    SplashActivity.this.finish();
                }
            });
            final AlertDialog pmDialog = builder.create();
            // The typeface is applied in the show listener because AlertDialog.getButton returns
            // null until the dialog has been shown.
            pmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Typeface typeface = OwayApplication.getInstance().getTypeface();
                    Button buttonYes = pmDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button buttonNo = pmDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    buttonYes.setTypeface(typeface);
                    buttonNo.setTypeface(typeface);
                }
            });

            pmDialog.show();
        }

    }

    /**
     * The LocationManager listener methods are empty, so fixes delivered here are dropped;
     * locations are saved only through the fused callbacks and the last-known reads.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
